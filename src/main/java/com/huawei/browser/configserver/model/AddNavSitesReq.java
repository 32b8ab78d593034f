/*
 * Extends BaseNavSitesReq with a list of ShortcutSite entries that Gson writes under the JSON key
 * "data".
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddNavSitesReq extends BaseNavSitesReq {
    /**
     * 导航网址列表
     */
    @SerializedName("data")
    protected List<ShortcutSite> data;

    /**
     * The list stays null until it is set, and because the field is protected, subclasses can also
     * fill it directly.
     */
    @Nullable
    public List<ShortcutSite> getData() {
        return data;
    }

    public void setData(@Nullable List<ShortcutSite> data) {
        this.data = data;
    }
}
