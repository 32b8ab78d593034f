package com.huawei.directsearch.base.model.data;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * This is an interface for default methods.
 */
public interface MetricsData {
    /**
     * This method is to convert to the hash Map but not to be Null.
     * @return A hash Map instance.
     */
    LinkedHashMap<String, String> toMap();

    /**
     * Puts the value into the map if the map and key are non-null and the value is not empty.
     * @param map Objects in the Map.
     * @param key Keys of the Map.
     * @param value Values of the Map.
     */
    default void putNonNullToMap(LinkedHashMap<String, String> map, String key, @Nullable String value) {
        // A null map or key is ignored silently.
        if (map == null || key == null) {
            return;
        }
        // Null and empty values are both skipped, so the key stays absent, or keeps its earlier
        // value, rather than being set to "".
        if (StringUtils.isNotEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Puts the integer value as a string into the map if the map, key and value are non-null.
     * @param map Objects in the Map.
     * @param key Keys of the Map.
     * @param value Values add to the Map.
     */
    default void putNonNullToMap(@Nullable LinkedHashMap<String, String> map, @Nullable String key,
        @Nullable Integer value) {
        // Zero is stored as "0"; only null is skipped. A literal null argument matches both
        // overloads and will not compile without a cast.
        if (map != null && key != null && value != null) {
            map.put(key, String.valueOf(value));
        }
    }
}
