/*
 * Recursively turns an object tree into org.json values and takes String.valueOf of the result.
 * Map keys become String.valueOf(key).
 */
package com.lantedex.utils;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Turns maps, lists, byte arrays (as base64 text) and plain values into JSON text.
 */
public class JsonUtils {

    private static final JsonUtils instance = new JsonUtils();

    public static JsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object o) {
        return String.valueOf(wrap(o));
    }

    private Object wrap(Object o) {
        // null becomes JSONObject.NULL, so null map values keep their key and toJson(null) gives
        // "null".
        if (o == null) {
            return JSONObject.NULL;
        }
        // Checked before JSONObject.wrap, which would turn a byte array into a JSON array of
        // numbers. NO_WRAP keeps the Base64 text on one line.
        if (o instanceof byte[]) {
            return Base64.encodeToString((byte[]) o, Base64.NO_WRAP);
        }
        if (o instanceof Map) {
            JSONObject object = new JSONObject();
            try {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
            } catch (Exception e) {
                // If any put throws, for example on a non-finite double, the whole map is replaced
                // by its toString text.
                return String.valueOf(o);
            }
            return object;
        }
        if (o instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) o) {
                array.put(wrap(item));
            }
            return array;
        }
        // Values that JSONObject.wrap cannot wrap come back as null.
        return JSONObject.wrap(o);
    }
}
