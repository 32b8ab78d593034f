/*
 * Shares two Gson instances that are created once. One serializes every field; the other handles
 * only fields marked with Gson's @Expose annotation, so callers choose which fields reach JSON by
 * picking the getter.
 */
package com.huawei.hiai.torvedor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    private static final Gson PLAIN_GSON = new Gson();
    private static final Gson EXPOSE_ONLY_GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private GsonUtil() {}

    /**
     * gson to deal with json data, excludeFieldsWithoutExposeAnnotation
     */
    public static Gson getExposeOnlyGson() {
        return EXPOSE_ONLY_GSON;
    }

    /**
     * common gson
     */
    public static Gson getPlainGson() {
        return PLAIN_GSON;
    }

}
