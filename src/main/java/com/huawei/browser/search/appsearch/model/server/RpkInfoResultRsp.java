/*
 * Response that adds one optional RpkInfo object to the fields inherited from ApiResponse; Gson
 * fills it from the "rpkInfo" key and leaves it null when that key is absent.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

public class RpkInfoResultRsp extends ApiResponse {
    @SerializedName("rpkInfo")
    @Nullable
    private RpkInfo rpkInfo;

    @Nullable
    public RpkInfo getRpkInfo() {
        return rpkInfo;
    }

    public void setRpkInfo(@Nullable RpkInfo rpkInfo) {
        this.rpkInfo = rpkInfo;
    }
}
