/*
 * Gson-mapped body pairing an objKey string with an EasyListV2Data payload; both start null and
 * stay so when absent from the JSON.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EasyListV2Body {
    /**
     * Package-private rather than private, so classes in this package can reach the fields without
     * the getters.
     */
    @SerializedName("objKey")
    @Nullable
    String objKey = null;

    @SerializedName("objData")
    @Nullable
    EasyListV2Data objData = null;

    @Nullable
    public EasyListV2Data getObjData() {
        return objData;
    }

    @Nullable
    public String getObjKey() {
        return objKey;
    }

    public void setObjData(@Nullable EasyListV2Data objData) {
        this.objData = objData;
    }

    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
