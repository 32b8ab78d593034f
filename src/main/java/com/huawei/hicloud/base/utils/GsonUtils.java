/*
 * Wraps Gson serialization and deserialization so that failures are logged and turned into a null
 * result instead of being thrown. A lazily created singleton holds one shared Gson. Each overload
 * without a Gson parameter passes that shared instance on to the overload that takes one, so
 * callers with their own Gson configuration call the three-argument or two-argument forms
 * directly. Logs carry only the kind of exception, never the JSON text or the exception message.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.huawei.hicloud.log.Logger;

import java.io.Reader;
import java.lang.reflect.Type;

public class GsonUtils {
    private static final String TAG = "GsonUtils";

    /**
     * instance of the {@link GsonUtils}.
     */
    @Nullable
    private static volatile GsonUtils instance = null;

    /**
     * One Gson is shared by all calls on the singleton; Gson instances can be used from several
     * threads.
     */
    private final Gson mGson = new Gson();

    private GsonUtils() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock keeps two threads from creating two instances.
     */
    public static GsonUtils instance() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    @Nullable
    public <T> T fromJson(@Nullable String jsonStr, Class<T> type) {
        return fromJson(jsonStr, type, mGson);
    }

    @Nullable
    public String toJson(@Nullable Object object) {
        return toJson(object, mGson);
    }

    @Nullable
    public JsonElement toJsonTree(Object jsonStr) {
        return toJsonTree(jsonStr, mGson);
    }

    @Nullable
    public <T> T fromJson(@Nullable JsonElement jsonElement, @NonNull Class<T> type) {
        return fromJson(jsonElement, type, mGson);
    }

    @Nullable
    public <T> T fromJson(String jsonStr, Type type) {
        return fromJson(jsonStr, type, mGson);
    }

    @Nullable
    public <T> T fromJson(Reader reader, Type type) {
        // Stays null when an exception is caught, so a failure looks the same as JSON that decodes
        // to null.
        T result = null;
        try {
            result = mGson.fromJson(reader, type);
        } catch (JsonSyntaxException e) {
            Logger.w(TAG, "JsonSyntaxException: fromJson");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: fromJson");
        }
        return result;
    }

    @Nullable
    public String toJson(@Nullable Object object, @NonNull Gson gson) {
        // Serializes with the Gson passed in, so its settings decide field naming and null
        // handling.
        try {
            return gson.toJson(object);
        } catch (JsonIOException e) {
            Logger.w(TAG, "JsonIOException: toJson");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: toJson");
        }
        // Null is returned only after a caught exception.
        return null;
    }

    @Nullable
    public JsonElement toJsonTree(Object object, @NonNull Gson gson) {
        try {
            // Builds an in-memory JsonElement tree instead of a string; null is returned after a
            // failure.
            return gson.toJsonTree(object);
        } catch (JsonIOException e) {
            Logger.w(TAG, "JsonIOException: toJsonTree");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: toJsonTree");
        }
        return null;
    }

    @Nullable
    public <T> T fromJson(@Nullable String jsonStr, Class<T> type, @NonNull Gson gson) {
        try {
            // A null jsonStr does not fail here: Gson returns null for null input.
            return gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            Logger.w(TAG, "JsonSyntaxException: fromJson");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: fromJson");
        }
        return null;
    }

    @Nullable
    public <T> T fromJson(@Nullable JsonElement jsonElement, Class<T> type, @NonNull Gson gson) {
        try {
            // Decodes an already parsed tree, so only mapping errors, not syntax errors in text,
            // can occur.
            return gson.fromJson(jsonElement, type);
        } catch (JsonSyntaxException e) {
            Logger.w(TAG, "JsonSyntaxException: fromJson");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: fromJson");
        }
        return null;
    }

    @Nullable
    public <T> T fromJson(String jsonStr, Type type, @NonNull Gson gson) {
        try {
            // Takes a reflective Type, so generic targets such as a parameterized List keep their
            // element type.
            return gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            Logger.w(TAG, "JsonSyntaxException: fromJson");
        } catch (Exception e) {
            Logger.w(TAG, "Exception: fromJson");
        }
        return null;
    }
}
