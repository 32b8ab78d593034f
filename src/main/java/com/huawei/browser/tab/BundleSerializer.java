/*
 * Gson adapter that stores an Android Bundle as one JSON string. Serializing writes the bundle
 * into a Parcel, marshals its bytes and Base64-encodes them without line breaks, and deserializing
 * reverses these steps. Errors are logged, not thrown: serialize then returns an empty string and
 * deserialize returns null.
 */
package com.huawei.browser.tab;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.huawei.browser.log.Logger;

import java.lang.reflect.Type;

/**
 * Bundle serializer, use to serialize and deserialize data or objects to and from JSON.
 */
public class BundleSerializer implements JsonDeserializer<Bundle>, JsonSerializer<Bundle> {
    private static final String TAG = "BundleSerializer";

    /**
     * Returns null for a null or non-primitive element. The Parcel is recycled in the finally
     * block on every path, including errors.
     */
    @Override
    public @Nullable Bundle deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Parcel parcel = null;

        try {
            if (jsonElement != null && jsonElement.isJsonPrimitive()) {
                byte[] byteArray = Base64.decode(jsonElement.getAsString(), Base64.NO_WRAP);
                parcel = Parcel.obtain();
                parcel.unmarshall(byteArray, 0, byteArray.length);
                Bundle bundle = new Bundle();
                // unmarshall leaves the read position at the end of the data. Moving it back to 0
                // lets readFromParcel start at the first byte.
                parcel.setDataPosition(0);
                bundle.readFromParcel(parcel);
                return bundle;
            }
        } catch (Exception exception) {
            Logger.error(TAG, "deserialize exception: " + exception.getMessage());
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }

        return null;
    }

    @Override
    public JsonElement serialize(Bundle bundle, Type type,
            JsonSerializationContext jsonSerializationContext) {
        // A null bundle becomes an empty JSON string, not JSON null.
        if (bundle == null) {
            return new JsonPrimitive("");
        }

        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            bundle.writeToParcel(parcel, 0);

            String bundleSerialize = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return new JsonPrimitive(bundleSerialize);
        } catch (Exception exception) {
            Logger.error(TAG, "serialize exception: " + exception.getMessage());
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }

        return new JsonPrimitive("");
    }
}
