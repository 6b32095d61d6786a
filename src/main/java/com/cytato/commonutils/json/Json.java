package com.cytato.commonutils.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Shared Gson wrapper: Json.get().toJson(obj) and Json.get().toObject(text, Type.class).
 */
public class Json {

    private static final Json INSTANCE = new Json();
    /**
     * Gson instances are thread-safe, so one serves every caller.
     */
    private final Gson gson = new Gson();

    private Json() {
    }

    public static Json get() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for null, malformed or mismatched text instead of an exception.
     */
    public <T> T toObject(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
