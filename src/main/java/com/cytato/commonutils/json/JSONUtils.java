package com.cytato.commonutils.json;

/**
 * Static form of {@link Json} for message objects: getString writes JSON, toObject reads it and
 * answers null for text it cannot parse.
 */
public class JSONUtils {

    private JSONUtils() {
    }

    /**
     * Both methods share the one Gson instance of Json.
     */
    public static String getString(Object object) {
        return Json.get().toJson(object);
    }

    /**
     * Null or unreadable text gives null.
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        return Json.get().toObject(json, clazz);
    }
}
