/*
 * Adds a structured payload to the common event fields. Gson writes it under the key "x". It is
 * fixed at construction because there is no setter.
 */
package com.huawei.hicloud.report.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EventWithDetailEntity extends EventEntity {
    @SerializedName("x")
    @Nullable
    private final EventDetailEntity detail;

    /**
     * Constructor
     * @param detail Detail
     */
    public EventWithDetailEntity(@Nullable EventDetailEntity detail) {
        this.detail = detail;
    }

    @Nullable
    public EventDetailEntity getEventDetail() {
        return detail;
    }
}
