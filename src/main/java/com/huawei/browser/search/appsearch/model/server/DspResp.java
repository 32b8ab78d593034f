/*
 * Holds the single ppsResp string of a response. Gson fills it, and the field stays null when the
 * key is absent.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the ppsResp response payload
 */
public class DspResp {
    @SerializedName("ppsResp")
    @Nullable
    private String ppsResp;

    @Nullable
    public String getPpsResp() {
        return ppsResp;
    }

    public void setPpsResp(@Nullable String ppsResp) {
        this.ppsResp = ppsResp;
    }
}
