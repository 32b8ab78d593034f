/*
 * Report event carrying a string-to-string detail map, which Gson writes under the key "x"; the
 * map may be null and is stored as given.
 */
package com.huawei.hicloud.report.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An event whose details are a map of values.
 */
public class EventWithMapEntity extends EventEntity {
    @SerializedName("x")
    @Nullable
    private final Map<String, String> detail;

    public EventWithMapEntity(@Nullable Map<String, String> detail) {
        this.detail = detail;
    }

    @Nullable
    public Map<String, String> getDetail() {
        return detail;
    }
}
