/*
 * Reads MyString's private static unusedList by reflection to check that toString puts the builder
 * back in the pool and getInstance takes one out.
 */
package com.syneren.string;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;

public class MyStringTest {

    @Test
    public void toStringReturnsTheBuilderToThePool() throws Exception {
        Field field = MyString.class.getDeclaredField("unusedList");
        field.setAccessible(true);
        List<?> unused = (List<?>) field.get(null);
        MyString first = MyString.getInstance();
        // Recorded after first is taken, so both size checks are relative to this moment.
        int pooled = unused.size();
        assertEquals("", first.toString());
        assertEquals(pooled + 1, unused.size());
        assertNotNull(MyString.getInstance());
        assertEquals(pooled, unused.size());
    }
}
