/*
 * Gson adapter for a Boolean field carried as 0/1: serialize writes 1 only for Boolean.TRUE, so
 * null and false both become 0; deserialize accepts JSON booleans, numbers and strings.
 */
package com.cytato.commonutils.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * For boolean fields sent as 0/1: reads 1 (any non-zero number, "1" or true) as true and
 * writes true as 1 and false as 0.
 */
public class Int2BooleanJsonSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(Boolean.TRUE.equals(src) ? 1 : 0);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // JSON null, objects and arrays all read as false instead of failing.
        if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            // The number is compared as a double, so 0 and 0.0 are false and any other value, such
            // as 2, -1 or 0.5, is true.
            return p.getAsDouble() != 0;
        }
        // The remaining primitives are strings; after trimming, only "1" or "true" in any case
        // count, so " TRUE " is true and "yes" or "2" is false.
        String s = p.getAsString().trim();
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }
}
