/*
 * Checks that JSONUtils.INSTANCE.fromJson into a LinkedHashMap keeps the text's key order and
 * gives each number the narrowest type. 1 becomes an Integer, 3000000000 is above the int maximum
 * 2147483647 and becomes a Long, and 1.5 becomes a Double. Malformed text must return null rather
 * than throw.
 */
package com.draroro.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JSONUtilsTest {

    @Test
    public void mapsKeepKeyOrderAndTheNarrowestNumbers() {
        LinkedHashMap<?, ?> map = JSONUtils.INSTANCE.fromJson(
                "{\"z\":1,\"a\":3000000000,\"m\":1.5,\"s\":\"x\",\"b\":true}", LinkedHashMap.class);
        assertEquals(Arrays.asList("z", "a", "m", "s", "b"), new ArrayList<>(map.keySet()));
        assertEquals(1, map.get("z"));
        assertEquals(3000000000L, map.get("a"));
        assertEquals(1.5, map.get("m"));
        assertEquals(true, map.get("b"));
    }

    @Test
    public void badJsonGivesNull() {
        assertNull(JSONUtils.INSTANCE.fromJson("{not json", LinkedHashMap.class));
    }
}
