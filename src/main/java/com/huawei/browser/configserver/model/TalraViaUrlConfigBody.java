/*
 * Pairs an object key with its data body, read from the objKey and objData keys; both stay null
 * when absent, and objData leads on to the domain block list file config and the cover image
 * config.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：弹屏配置响应体
 */

public class TalraViaUrlConfigBody {
    @SerializedName("objKey")
    @Nullable
    private String objKey = null;

    @SerializedName("objData")
    @Nullable
    private TalraViaUrlDataBody objData = null;

    @Nullable
    public TalraViaUrlDataBody getObjData() {
        return objData;
    }

    @Nullable
    public String getObjKey() {
        return objKey;
    }

    public void setObjData(@Nullable TalraViaUrlDataBody objData) {
        this.objData = objData;
    }

    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}
