package com.sl.sellmachine.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON 工具
 */
public class JsonKit {

    /**
     * The map as a JSON object, keys in the map's order.
     */
    public JSONObject mapToJson(Map<String, Object> map) {
        // Each call builds a new JSONObject from the map's current entries.
        return new JSONObject(map);
    }
}
