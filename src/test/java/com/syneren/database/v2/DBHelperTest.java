/*
 * Exercises the generic v2 DBHelper against a SQLite file written for each test. It covers inserts
 * with plain and batched parameters, row maps keyed by lower-case column names, single-column
 * selects, and the empty values given on failure.
 */
package com.syneren.database.v2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class DBHelperTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each tag gets its own properties and database file, so the two tests share no tables.
	 */
	private DBHelper<Object> helper(String tag) throws Exception {
		File properties = folder.newFile(tag + ".properties");
		FileWriter writer = new FileWriter(properties);
		writer.write("url=jdbc:sqlite:" + new File(folder.getRoot(), tag + ".db").getPath()
				+ "\ndriverClassName=org.sqlite.JDBC\n");
		writer.close();
		return new DBHelper<Object>(tag, properties.getPath());
	}

	@Test
	public void writesAndReadsRows() throws Exception {
		DBHelper<Object> db = helper("v2-rows");
		db.excute("create table person (ID integer, NAME text)");
		assertEquals(1, db.excute("insert into person values (?, ?)", 1, "张三"));
		// A batch of two Parameter rows, for which the call is expected to return 1 rather than
		// the row count.
		assertEquals(1, db.excute("insert into person values (?, ?)", Arrays.asList(
				new DBHelper.Parameter(new Object[] { 2, "李四" }),
				new DBHelper.Parameter(new Object[] { 3, null }))));

		List<Map<String, Object>> rows = db.select("select * from person where ID > ? order by ID", 1);
		assertEquals(2, rows.size());
		assertEquals("李四", rows.get(0).get("name"));
		// Keys come back lower-cased even though the table declares ID and NAME, and a NULL name
		// reads as an empty string.
		assertEquals(3, rows.get(1).get("id"));
		assertEquals("", rows.get(1).get("name"));
		// Passing a column name returns just that column's values as a list.
		assertEquals(Arrays.<Object>asList("张三", "李四"), db.select("select NAME from person where NAME is not null order by ID", "NAME"));
	}

	@Test
	public void failuresGiveTheirEmptyValues() throws Exception {
		try {
			// A missing properties file makes the constructor throw with the message 配置文件不存在.
			new DBHelper<Object>("v2-missing", new File(folder.getRoot(), "none.properties").getPath());
			fail();
		} catch (Exception e) {
			assertEquals("配置文件不存在", e.getMessage());
		}
		DBHelper<Object> db = helper("v2-errors");
		// On a failing statement the map form of select gives null, the column form an empty list
		// and excute 0.
		assertNull(db.select("select * from nowhere"));
		assertTrue(db.select("select name from nowhere", "name").isEmpty());
		assertEquals(0, db.excute("insert into nowhere values (?)", 1));
	}
}
