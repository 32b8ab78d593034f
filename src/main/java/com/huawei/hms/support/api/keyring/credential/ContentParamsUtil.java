/*
 * Converts credential objects to and from JSON with Gson in two layers. PLAIN skips service fields
 * and writes byte arrays as NO_WRAP Base64. GSON adds the app identity kind tag on write and uses
 * that tag to pick the concrete class on read.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.util.Base64;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

/**
 * JSON of credential requests and results. App identities carry their kind in "identityType";
 * byte arrays travel as Base64; the service connection a credential holds is left out.
 */
final class ContentParamsUtil {
    private static final String TYPE_KEY = "identityType";

    /**
     * Skips every field whose declared type is CredentialHmsService or a subtype of it. The byte[]
     * adapters encode and decode with the same NO_WRAP flag, so a value written here reads back
     * unchanged.
     */
    private static final Gson PLAIN = new GsonBuilder()
        .setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return CredentialHmsService.class.isAssignableFrom(f.getDeclaredClass());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        })
        .registerTypeAdapter(byte[].class, (JsonSerializer<byte[]>) (src, type, ctx) ->
            new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP)))
        .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, ctx) ->
            Base64.decode(json.getAsString(), Base64.NO_WRAP))
        .create();

    /**
     * newBuilder keeps PLAIN's exclusion rule and byte[] adapters, so GSON has them as well.
     */
    private static final Gson GSON = PLAIN.newBuilder()
        .registerTypeHierarchyAdapter(AppIdentity.class, (JsonSerializer<AppIdentity>) (src, type, ctx) -> {
            // Uses PLAIN, not GSON, to build the tree. Inside GSON this adapter would match the
            // same object again and never return.
            JsonElement tree = PLAIN.toJsonTree(src);
            // The tag is the simple class name. For example, WebAppIdentity("Shop", d) becomes an
            // object with appName "Shop", domain d and identityType "WebAppIdentity".
            tree.getAsJsonObject().addProperty(TYPE_KEY, src.getClass().getSimpleName());
            return tree;
        })
        .registerTypeAdapter(AppIdentity.class, (JsonDeserializer<AppIdentity>) (json, type, ctx) -> {
            JsonObject object = json.getAsJsonObject();
            // A missing tag becomes "", which reaches the default branch and throws. PLAIN ignores
            // the extra identityType key because none of the classes has such a field.
            String kind = object.has(TYPE_KEY) ? object.get(TYPE_KEY).getAsString() : "";
            switch (kind) {
                case "AndroidAppIdentity":
                    return PLAIN.fromJson(object, AndroidAppIdentity.class);
                case "QuickAppIdentity":
                    return PLAIN.fromJson(object, QuickAppIdentity.class);
                case "WebAppIdentity":
                    return PLAIN.fromJson(object, WebAppIdentity.class);
                default:
                    throw new JsonParseException("unknown app identity: " + kind);
            }
        })
        .create();

    private ContentParamsUtil() {
    }

    static String toJson(Object object) {
        return GSON.toJson(object);
    }

    static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
