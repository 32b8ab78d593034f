/*
 * Holds one nullable install-type string that Gson writes under the JSON key installType. The
 * value can be set at construction and replaced later through the setter.
 */
package com.huawei.browser.download.utils.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * This class is install type info
 */
public class InstallTypeInfo {
    @SerializedName("installType")
    @Nullable
    private String installType;

    public InstallTypeInfo(@Nullable String installType) {
        this.installType = null;
        this.installType = installType;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }
}
