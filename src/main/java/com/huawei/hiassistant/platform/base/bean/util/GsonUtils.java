/*
 * Converts objects to JSON strings or trees and back through one static Gson with default
 * settings. It also checks whether text parses as a single JSON value. Gson instances are
 * thread-safe, so the shared one serves concurrent callers.
 */
package com.huawei.hiassistant.platform.base.bean.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * JSON helpers on one shared Gson: a parse failure gives null instead of throwing.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JsonElement toJsonElement(Object object) {
        return GSON.toJsonTree(object);
    }

    /**
     * A null result comes from malformed text, from null input or from the JSON literal null
     * alike, so callers cannot tell these apart.
     */
    public static <T> T toBean(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T toBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Same null-on-failure rule when the input is an already parsed tree rather than text.
     */
    public static <T> T toBean(JsonElement json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Whether the text is well-formed JSON.
     */
    public static boolean isJsonValid(String json) {
        if (json == null) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            // Reads exactly one value, then the peek requires only whitespace after it. For
            // example, "{\"a\":1}" gives true; "{\"a\":1" ends early and throws, giving false; an
            // empty string fails on the first read and also gives false.
            GSON.getAdapter(JsonElement.class).read(reader);
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            return false;
        }
    }
}
