/*
 * Contract for report records: each turns itself into an insertion-ordered string map through
 * toMap, and the two default helpers add a field only when the map, key and value pass their
 * checks.
 */
package com.huawei.feedskit.report.model;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 最基础总的度量数据类
 *
 */
public interface MetricsData {
    LinkedHashMap<String, String> toMap();

    default void putNonNullToMap(LinkedHashMap<String, String> map, String key,
                                 @Nullable String value) {
        if (map != null && key != null && StringUtils.isNotEmpty(value)) {
            map.put(key, value);
        }
    }

    default void putNonNullIntegerToMap(@Nullable LinkedHashMap<String, String> map, @Nullable String key,
                                        @Nullable Integer value) {
        // Any null argument makes this a no-op; otherwise the Integer is stored in decimal form,
        // so 42 becomes "42".
        if (map == null || key == null || value == null) {
            return;
        }
        map.put(key, String.valueOf(value));
    }
}
