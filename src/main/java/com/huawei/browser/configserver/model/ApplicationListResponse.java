/*
 * Gson model holding the package names from the JSON key packageNames. The list is null when the
 * key is missing, and its entries are not checked here.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ApplicationListResponse
 *
 */
public class ApplicationListResponse {
    @SerializedName("packageNames")
    @Nullable
    private List<String> packageNames;

    @Nullable
    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(@Nullable List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
