/*
 * Turns a string-keyed map into one JSON text through org.json's JSONObject.
 */
package com.fast.mixsdk.utils;

import org.json.JSONObject;

import java.util.Map;

public class FastUtils {
    /** The map as JSON text, e.g. {"userID":"u1","time":1700000000000}. */
    public static String createJsonDataFormHashMap(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
