package com.drasalin.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to entities and back with Gson; JSON keys are the entities' field names.
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    /** The object, or null when the text is not the JSON asked for. */
    public static <T> T json2object(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            Mlog.w("JsonParser", "not a " + cls.getSimpleName() + ": " + json);
            return null;
        }
    }

    public static String object2json(Object object) {
        return gson.toJson(object);
    }
}
