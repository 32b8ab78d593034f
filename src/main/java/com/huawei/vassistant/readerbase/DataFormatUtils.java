/*
 * Provides JSON, casting and date-format helpers that turn failures into null, empty or default
 * results instead of exceptions. A single Gson instance is built once in the static block with a
 * custom adapter, so org.json JSONObject fields convert through their string form in both
 * directions. fromJson runs input through JsonSanitizer before parsing, and every parse or format
 * error is logged and swallowed.
 */
package com.huawei.vassistant.readerbase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.json.JsonSanitizer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFormatUtils {
    /**
     * Shared by all calls; built once when the class loads.
     */
    private static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();

        // Without this adapter Gson would treat JSONObject as an ordinary bean instead of
        // converting it through its JSON text.
        builder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
        // Characters such as <, > and & are written as-is rather than as unicode escapes.
        builder.disableHtmlEscaping();
        GSON = builder.create();
    }

    /**
     * Empty or non-numeric input, such as "12a", yields defaultValue.
     */
    private static long parseLong(String strValue, long defaultValue) {
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(strValue);
        } catch (NumberFormatException e) {
            ReaderLog.warn("DataFormatUtils", "parseLong NumberFormatException");
            return defaultValue;
        }
    }

    /**
     * Returns null for a null class, an empty string or JSON that still fails to parse after
     * sanitizing.
     */
    public static <T> T fromJson(String jsonStr, Class<T> objClass) {
        if (objClass == null || TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // JsonSanitizer rewrites JSON-like text into well-formed JSON, so some loosely written
        // input still parses.
        String jsonSanitized = JsonSanitizer.sanitize(jsonStr);
        try {
            return GSON.fromJson(jsonSanitized, objClass);
        } catch (JsonSyntaxException exception) {
            ReaderLog.error("DataFormatUtils", "parse json to bean Exception(jsonStr, objClass)");
            return null;
        }
    }

    /**
     * A null object and any serialization exception both give "", so callers cannot tell the two
     * apart by the result.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            ReaderLog.error("DataFormatUtils", "toJson Exception");
            return "";
        }
    }

    /**
     * Gives empty for a null value, a null class or a value that is not an instance of tClass, so
     * callers never see a ClassCastException.
     */
    public static <T, S> Optional<T> castOptional(S s, Class<T> tClass) {
        if (s == null || tClass == null || !tClass.isInstance(s)) {
            return Optional.empty();
        }
        return Optional.ofNullable(tClass.cast(s));
    }

    /**
     * timestamp is read as epoch milliseconds; empty, non-numeric or "0" input gives "", and an
     * invalid pattern also gives "".
     */
    public static String formatDateTime(String timestamp, String dateTimeFormat) {
        long time = parseLong(timestamp, 0L);
        if (time == 0) {
            return "";
        }
        try {
            Date date = new Date(time);
            // Locale.US fixes digits and month or day names regardless of the device locale; the
            // time zone is the JVM default.
            SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat, Locale.US);
            return formatter.format(date);
        } catch (IllegalArgumentException exception) {
            ReaderLog.error("DataFormatUtils", "formatDateTime error");
            return "";
        }
    }

    /**
     * Converts by round-tripping text: JSONObject to string to a Gson tree, and a Gson tree back
     * to a string parsed by JSONObject.
     */
    private static class JSONObjectAdapter implements JsonDeserializer<JSONObject>, JsonSerializer<JSONObject> {
        @Override
        public JsonElement serialize(JSONObject jsonObject, Type type, JsonSerializationContext jsonSerializationContext) {
            if (jsonObject == null) {
                return null;
            }
            String jsonStr = jsonObject.toString();
            try {
                return JsonParser.parseString(jsonStr);
            } catch (JsonSyntaxException exception) {
                ReaderLog.error("DataFormatUtils", "serialize exception");
                return null;
            }
        }

        @Override
        public JSONObject deserialize(JsonElement jsonElement, Type type,
                                      JsonDeserializationContext jsonDeserializationContext) {
            if (jsonElement == null) {
                return null;
            }
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // and that exception is not caught here.
            String jsonStr = jsonElement.getAsJsonObject().toString();
            try {
                return new JSONObject(jsonStr);
            } catch (JSONException exception) {
                ReaderLog.error("DataFormatUtils", "deserialize exception");
                return null;
            }
        }
    }
}
