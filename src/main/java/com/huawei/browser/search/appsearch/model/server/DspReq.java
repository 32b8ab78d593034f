/*
 * Wraps a single string under the JSON key ppsReq. It has no no-arg constructor, so callers build
 * it with the string already set.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the ppsReq request payload
 */
public class DspReq {
    @SerializedName("ppsReq")
    @Nullable
    private String ppsReq;

    public DspReq(@Nullable String ppsReq) {
        this.ppsReq = ppsReq;
    }

    @Nullable
    public String getPpsReq() {
        return ppsReq;
    }

    public void setPpsReq(String ppsReq) {
        this.ppsReq = ppsReq;
    }
}
