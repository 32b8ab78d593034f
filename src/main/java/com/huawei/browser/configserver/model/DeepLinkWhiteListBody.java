/*
 * Body of the deep-link whitelist reply: objKey names the entry and objData wraps the config file
 * info. Both start null and stay null if the JSON omits them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeepLinkWhiteListBody {
    @SerializedName("objKey")
    @Nullable
    private String objKey = null;
    @SerializedName("objData")
    @Nullable
    private DeepLinkWhiteListData objData = null;

    @Nullable
    public DeepLinkWhiteListData getObjData() {
        return objData;
    }

    @Nullable
    public String getObjKey() {
        return objKey;
    }

    public void setObjData(@Nullable DeepLinkWhiteListData objData) {
        this.objData = objData;
    }

    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
