/*
 * Tests the named in-memory SQLite helper: the same name gives the same instance, and stored text
 * comes back URL-encoded. UPPER_CASE selects return lower-case keys with string values, and
 * failures give -1 or an empty list.
 */
package com.syneren.sqlite;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class MemSqliteHelperTest {

    @Test
    public void storesEncodedValuesAndSelects() throws Exception {
        MemSqliteHelper helper = MemSqliteHelper.newInstance("test", "create table person (ID integer, NAME text)");
        assertSame(helper, MemSqliteHelper.newInstance("test"));
        assertEquals(1, helper.execute("insert into person values (?, ?)", "1", "a b中"));

        List<Map<String, String>> rows = helper.select("select * from person where ID = ?", MemSqliteHelper.UPPER_CASE, "1");
        assertEquals(1, rows.size());
        // The space became + and 中 became its UTF-8 bytes in percent form.
        assertEquals("a+b%E4%B8%AD", rows.get(0).get("name"));
        assertEquals("1", rows.get(0).get("id"));
        // The encoded text still contains b, so a LIKE on the stored column matches.
        assertEquals(1, helper.select("select * from person where NAME like '%b%' and ID = ?", MemSqliteHelper.UPPER_CASE, "1").size());

        assertEquals(-1, helper.execute("insert into nowhere values (?)", "1"));
        assertTrue(helper.select("select * from person", 0).isEmpty());
    }
}
