/*
 * Helpers that convert entity fields to and from strings: Gson turns objects into JSON, and string
 * lists are packed into one "|"-joined string. Each list element is Base64-encoded before joining.
 * The Base64 alphabet has no '|', so elements that contain the separator still split back
 * correctly in stringToList.
 */
package com.huawei.feedskit.database.entities;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base Conversion Utils
 */
public class BaseConversionUtils {
    private static final String TAG = "BaseConversionUtils";

    /**
     * Decode item
     *
     * @param json json
     * @param clazz decode class type
     * @param <T> result type
     * @return result
     */
    @Nullable
    public static <T> T decodeItem(@Nullable String json, @NonNull Class<T> clazz) {
        // A null or empty json string gives null without calling Gson.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.instance().fromJson(json, clazz);
    }

    /**
     * Encode item
     *
     * @param obj object
     * @param <T> type
     * @return encoded result
     */
    public static <T> String encodeItem(@Nullable T obj) {
        // A null object becomes "", which decodeItem turns back into null, so null round-trips.
        return obj == null ? "" : GsonUtils.instance().toJson(obj);
    }

    /**
     * List to string
     *
     * @param list list
     * @return string
     */
    public static String listToString(@Nullable List<String> list) {
        // A null or empty list both become "", so the two cases cannot be told apart after
        // encoding.
        if (list == null || list.size() <= 0) {
            return "";
        }

        // A null element is written as an empty segment. Example: ["a", null] becomes the encoding
        // of "a", then "|", then nothing.
        return StringUtils.join("|", FuncUtil.map(list, (String value) -> {
            if (value == null) {
                return "";
            } else {
                return SafeBase64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
        }, true));
    }

    /**
     * String to list
     *
     * @param value value
     * @return string value list
     */
    @Nullable
    public static List<String> stringToList(@Nullable String value) {
        // Only null input returns null here. An empty string still splits into one empty element,
        // which goes on to decoding.
        if (value == null) {
            return null;
        }

        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // match the empty string.
        String[] strings = value.split("\\|");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(strings));

        if (list.size() <= 0) {
            return null;
        }

        List<String> listToString = FuncUtil.map(list, (String encoded) -> {
            // Decoding uses the same NO_WRAP flag that encoding used; an element that yields null
            // bytes maps to null.
            byte[] decode = SafeBase64.decode(encoded, Base64.NO_WRAP);

            if (null == decode) {
                return null;
            }

            return new String(decode, StandardCharsets.UTF_8);
        }, true);

        if (listToString == null) {
            Logger.i(TAG, "stringToList list is null");

            return null;
        }

        return listToString;
    }
}
