/*
 * Checks that DBHelperManager hands back the same DBHelper3 for a properties file until the file's
 * modification time changes. It runs against a SQLite database in a temporary folder.
 */
package com.syneren.database.oracle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class DBHelperManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void keepsOneHelperPerUnchangedFile() throws Exception {
		File properties = folder.newFile("oracle.properties");
		FileWriter writer = new FileWriter(properties);
		// The file sets url and driverClassName, pointing the helper at a SQLite file beside it.
		writer.write("url=jdbc:sqlite:" + new File(folder.getRoot(), "oracle.db").getPath()
				+ "\ndriverClassName=org.sqlite.JDBC\n");
		writer.close();

		DBHelper3 db = DBHelperManager.getDBHelper(properties.getPath());
		assertSame(db, DBHelperManager.getDBHelper(properties.getPath()));
		db.excute("create table t (id integer, name text)");
		// excute returns the affected row count, 1 for one insert.
		assertEquals(1, db.excute("insert into t values (?, ?)", 7, "seven"));
		List<Map<String, Object>> rows = db.select("select id, name from t where id = ?", 7);
		assertEquals("seven", rows.get(0).get("name"));

		// Moving the modification time back a minute counts as a change, so the next lookup builds
		// a new helper.
		assertTrue(properties.setLastModified(properties.lastModified() - 60000));
		assertNotSame(db, DBHelperManager.getDBHelper(properties.getPath()));
	}
}
