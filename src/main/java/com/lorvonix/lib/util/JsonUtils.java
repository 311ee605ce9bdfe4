package com.lorvonix.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON text to objects with Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The object of the given type, or null when the text is not such JSON.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
