/*
 * Holds one Gson set up for the FIDO2 types and exposes it through toJson and fromJson. Byte
 * arrays go through BytesAdapter in both directions, while the enum adapters are serializers only,
 * so reading those enums is left to Gson's default handling.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON of FIDO2 messages: byte arrays travel as URL-safe Base64 without padding, enums by their
 * WebAuthn value (algorithms by COSE id).
 */
final class Fido2Json {
    /**
     * URL_SAFE uses - and _ instead of + and /, NO_PADDING drops trailing =, NO_WRAP adds no line
     * breaks; e.g. bytes 0xFB 0xFF encode as "-_8" instead of "+/8=".
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(byte[].class, new BytesAdapter())
        .registerTypeAdapter(PublicKeyCredentialType.class,
            (JsonSerializer<PublicKeyCredentialType>) (src, type, ctx) -> new JsonPrimitive(src.getValue()))
        .registerTypeAdapter(Algorithm.class,
            (JsonSerializer<Algorithm>) (src, type, ctx) -> new JsonPrimitive(src.getAlgId()))
        .registerTypeAdapter(Attachment.class,
            (JsonSerializer<Attachment>) (src, type, ctx) -> new JsonPrimitive(src.getValue()))
        .registerTypeAdapter(UserVerificationRequirement.class,
            (JsonSerializer<UserVerificationRequirement>) (src, type, ctx) -> new JsonPrimitive(src.getValue()))
        .registerTypeAdapter(AttestationConveyancePreference.class,
            (JsonSerializer<AttestationConveyancePreference>) (src, type, ctx) -> new JsonPrimitive(src.getValue()))
        .create();

    private Fido2Json() {
    }

    static String toJson(Object object) {
        // Nothing is caught, so Gson's runtime exceptions reach the caller, and a null object
        // yields the text null.
        return GSON.toJson(object);
    }

    static <T> T fromJson(String json, Class<T> type) {
        // Malformed JSON or bad Base64 throws JsonParseException; null or empty input returns
        // null.
        return GSON.fromJson(json, type);
    }

    private static final class BytesAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(src, BASE64_FLAGS));
        }

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                return Base64.decode(json.getAsString(), BASE64_FLAGS);
            } catch (IllegalArgumentException e) {
                // Wrapping the decoder's IllegalArgumentException makes bad Base64 surface as the
                // same JsonParseException as bad JSON syntax.
                throw new JsonParseException(e);
            }
        }
    }
}
