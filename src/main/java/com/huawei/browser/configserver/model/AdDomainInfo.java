package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * An ad domain entry of the ad domain white list.
 */
public class AdDomainInfo {
    @SerializedName("domain")
    @Nullable
    private String domain = null;

    @Nullable
    public String getDomain() {
        return domain;
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }
}
