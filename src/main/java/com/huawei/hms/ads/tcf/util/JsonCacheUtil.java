/*
 * Converts objects to and from JSON through two Gson instances that differ only in whether the
 * shared annotation exclusion strategy also drops SensitiveField members. Serializing gives an
 * empty string for null input or a runtime failure, and parsing gives null for null, empty or
 * malformed input or a null type, so callers test for those values instead of catching exceptions.
 * The Context overloads ignore the context and delegate.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.huawei.hms.ads.tcf.annotations.IgnoredField;
import com.huawei.hms.ads.tcf.annotations.SensitiveField;

/**
 * JSON of CMP beans and caches. Fields marked IgnoredField never go into JSON; toJsonSafe, used
 * for logs, also leaves out SensitiveField fields.
 */
public final class JsonCacheUtil {
    /**
     * Because Gson applies exclusion both ways, an IgnoredField member is neither written nor read
     * back, and keeps its default value after fromJson.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new AnnotationExclusion(false)).create();

    private static final Gson SAFE_GSON =
        new GsonBuilder().setExclusionStrategies(new AnnotationExclusion(true)).create();

    private JsonCacheUtil() {
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            Log.w("JsonCacheUtil", "toJson " + e.getClass().getSimpleName());
            return "";
        }
    }

    /**
     * Same as toJson(Object); the context is the one the cache belongs to.
     */
    public static String toJson(Context context, Object object) {
        return toJson(object);
    }

    public static String toJsonSafe(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return SAFE_GSON.toJson(object);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty() || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            Log.w("JsonCacheUtil", "fromJson " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static <T> T fromJson(Context context, String json, Class<T> type) {
        return fromJson(json, type);
    }

    private static final class AnnotationExclusion implements ExclusionStrategy {
        private final boolean skipSensitive;

        AnnotationExclusion(boolean skipSensitive) {
            this.skipSensitive = skipSensitive;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // A field is skipped if it has IgnoredField, or has SensitiveField when built with
            // true; e.g. a field with only SensitiveField is written by GSON and dropped by
            // SAFE_GSON.
            return f.getAnnotation(IgnoredField.class) != null
                || (skipSensitive && f.getAnnotation(SensitiveField.class) != null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is excluded as a whole; filtering happens per field only.
            return false;
        }
    }
}
