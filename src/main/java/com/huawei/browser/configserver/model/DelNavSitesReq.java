/*
 * Adds a data list of ShortcutSite entries to the fields of BaseNavSitesReq. The field is
 * protected, so subclasses can set it directly, and it may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DelNavSitesReq extends BaseNavSitesReq {
    @SerializedName("data")
    @Nullable
    protected List<ShortcutSite> data;

    @Nullable
    public List<ShortcutSite> getData() {
        return data;
    }

    public void setData(@Nullable List<ShortcutSite> data) {
        this.data = data;
    }
}
