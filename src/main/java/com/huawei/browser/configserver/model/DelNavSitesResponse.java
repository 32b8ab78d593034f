/*
 * Extends ApiResponse with a ShortcutSite list read from data and a ClientHead read from head.
 * Gson leaves either one null when its key is missing, so callers check both before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

public class DelNavSitesResponse extends ApiResponse {
    @SerializedName("data")
    @Nullable
    private List<ShortcutSite> data;
    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @Nullable
    public List<ShortcutSite> getData() {
        return data;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setData(@Nullable List<ShortcutSite> data) {
        this.data = data;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
