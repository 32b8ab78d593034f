/*
 * Wraps one nullable ppsReq string serialized under the key ppsReq; the only constructor takes
 * that value, so the class has no no-arg constructor.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Dsp request
 *
 */
public class DspRequest {
    @SerializedName("ppsReq")
    @Nullable
    private String ppsReq;

    public DspRequest(@Nullable String ppsReq) {
        this.ppsReq = ppsReq;
    }

    @Nullable
    public String getPpsReq() {
        return ppsReq;
    }

    public void setPpsReq(@Nullable String ppsReq) {
        this.ppsReq = ppsReq;
    }
}
