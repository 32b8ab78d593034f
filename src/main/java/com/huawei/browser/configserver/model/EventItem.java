/*
 * Gson-mapped pair of an event name and the list of errorCodes strings tied to it; both are null
 * when absent from the JSON.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventItem {
    @SerializedName("event")
    @Nullable
    private String event;

    /**
     * The setter keeps the passed list reference and the getter returns it, so a caller's changes
     * to that list show in this object.
     */
    @SerializedName("errorCodes")
    @Nullable
    private List<String> errorCodes;

    @Nullable
    public List<String> getErrorCodes() {
        return errorCodes;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    public void setErrorCodes(@Nullable List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public void setEvent(@Nullable String event) {
        this.event = event;
    }
}
