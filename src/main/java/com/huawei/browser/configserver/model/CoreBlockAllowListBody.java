/*
 * Body of the core block/allow-list reply, where Gson fills objKey into key and objData into data.
 * Either field may be null when the server omits it.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CoreBlockAllowListBody {
    @SerializedName("objData")
    @Nullable
    private CoreBlockAllowListBodyData data;
    @SerializedName("objKey")
    @Nullable
    private String key;

    /**
     * Callers reach the download entry through this object, so they must null-check it first.
     */
    @Nullable
    public CoreBlockAllowListBodyData getData() {
        return data;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public void setData(@Nullable CoreBlockAllowListBodyData data) {
        this.data = data;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }
}
