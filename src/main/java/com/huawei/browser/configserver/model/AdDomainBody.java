/*
 * Pairs a key string with an AdDomainData payload under the JSON keys objKey and objData. Both
 * start null and stay null when their key is missing, so callers check before reading objData's
 * file info.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad Domain Body
 */
public class AdDomainBody {
    /**
     *  ad domain config key
     * */
    @SerializedName("objKey")
    @Nullable
    private String objKey = null;

    /**
     *  ad domain config data
     * */
    @SerializedName("objData")
    @Nullable
    private AdDomainData objData = null;

    @Nullable
    public AdDomainData getObjData() {
        return objData;
    }

    @Nullable
    public String getObjKey() {
        return objKey;
    }

    public void setObjData(@Nullable AdDomainData objData) {
        this.objData = objData;
    }

    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
