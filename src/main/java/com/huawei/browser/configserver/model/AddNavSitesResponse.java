/*
 * Models the reply to an add-sites call. On top of whatever ApiResponse carries, it holds a
 * ClientHead under "head" and the ShortcutSite list under "data", and both are null when the JSON
 * omits them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

public class AddNavSitesResponse extends ApiResponse {
    @SerializedName("head")
    private ClientHead head;

    @SerializedName("data")
    private List<ShortcutSite> data;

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
