/*
 * Holds the "whitelist" array of AdDomainInfo entries. An absent key leaves it null, while an
 * empty JSON array gives an empty list, so a null check is needed before iterating.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ad Domain Data from the file
 */
public class AdDomainFileData {
    @SerializedName("whitelist")
    @Nullable
    private List<AdDomainInfo> whitelist;

    @Nullable
    public List<AdDomainInfo> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(@Nullable List<AdDomainInfo> whitelist) {
        this.whitelist = whitelist;
    }
}
