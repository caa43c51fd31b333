/*
 * Single helper that returns one member of a JSON object as JSON text.
 */
package com.ixtalor.qingkcloud.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class GsonUtils {
    private GsonUtils() {
    }

    // A JSON string keeps its quotes.
    public static String getNoteJsonString(String json, String key) {
        // Null input or a missing key gives null; example: {"a":{"b":1}} with key a gives {"b":1}.
        if (json == null) {
            return null;
        }
        JsonElement child = JsonParser.parseString(json).getAsJsonObject().get(key);
        return child == null ? null : child.toString();
    }
}
