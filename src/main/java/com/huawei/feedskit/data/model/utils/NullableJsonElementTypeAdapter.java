/*
 * Gson hook for JsonObject values that turns unexpected input into null instead of an error.
 * Reading keeps the element only when it is a JSON object, and writing rebuilds the object by
 * parsing its own text; in either direction any exception is logged and null is returned.
 */
package com.huawei.feedskit.data.model.utils;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Type;
import java.util.Optional;

public class NullableJsonElementTypeAdapter implements JsonDeserializer<JsonObject>, JsonSerializer<JsonObject> {
    private static final String TAG = "NullableJsonElementTypeAdapter";

    @Nullable
    @Override
    public JsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // An array, a primitive or a JSON null fails the filter, so a field holding [1,2], for
            // example, reads as null.
            return Optional.ofNullable(json).filter(JsonElement::isJsonObject)
                    .map(JsonElement::getAsJsonObject).orElse(null);
        } catch (Exception e) {
            Logger.w(TAG, "deserialize error: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    @Override
    public JsonElement serialize(JsonObject src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }

        try {
            return JsonParser.parseString(src.toString());
        } catch (Exception e) {
            Logger.w(TAG, "serialize error: " + e.getMessage());
        }
        return null;
    }
}
