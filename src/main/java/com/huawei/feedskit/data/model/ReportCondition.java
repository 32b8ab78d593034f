/*
 * Gson model pairing an event string with a list of cause strings; both may be null when absent
 * from the JSON.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCondition {

    @SerializedName("event")
    @Nullable
    private String event;

    /**
     * The setter keeps the given list reference, so later changes by the caller alter what this
     * object serializes.
     */
    @SerializedName("cause")
    @Nullable
    private List<String> cause;

    @Nullable
    public List<String> getCause() {
        return cause;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    public void setCause(List<String> cause) {
        this.cause = cause;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
