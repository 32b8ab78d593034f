/*
 * Describes a resource's signature: sign type, security type and MD5 value. Gson maps them from
 * the keys of the same names.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 资源签名信息
 */

public class ResourceSignInfo {
    @SerializedName("signType")
    private @Nullable String signType;

    /**
     * A primitive int, so it reads 0 when the key is missing. The two string fields read null in
     * that case.
     */
    @SerializedName("signSecType")
    private int signSecType;

    @SerializedName("signMd5")
    private @Nullable String signMd5;

    @Nullable
    public String getSignMd5() {
        return signMd5;
    }

    public int getSignSecType() {
        return signSecType;
    }

    @Nullable
    public String getSignType() {
        return signType;
    }

    public void setSignMd5(@Nullable String signMd5) {
        this.signMd5 = signMd5;
    }

    public void setSignSecType(int signSecType) {
        this.signSecType = signSecType;
    }

    public void setSignType(@Nullable String signType) {
        this.signType = signType;
    }
}
