/*
 * Response model that adds a nullable list of ShortcutSite entries and a nullable ClientHead, read
 * from the data and head JSON keys, on top of ApiResponse. It overrides no equals, hashCode or
 * toString.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

public class GetNavSitesResponse extends ApiResponse {
    /**
     * Stays null when the JSON omits the key, so check it before iterating.
     */
    @SerializedName("data")
    @Nullable
    private List<ShortcutSite> data = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public List<ShortcutSite> getData() {
        return this.data;
    }

    @Nullable
    public ClientHead getHead() {
        return this.head;
    }

    public void setData(@Nullable List<ShortcutSite> data) {
        this.data = data;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
