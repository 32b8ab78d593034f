/*
 * Head of a changed-config list reply, holding a version string and a list of SLACacheInfo
 * entries; both are null when absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangedCfgListHead {
    /**
     * 版本号.
     */
    @SerializedName("version")
    @Nullable
    private String version;

    /**
     * SLA.
     */
    @SerializedName("slaList")
    @Nullable
    private List<SLACacheInfo> slaList;

    /**
     * Returns the stored list itself, so callers need a null check, and any edits they make change
     * this head.
     */
    @Nullable
    public List<SLACacheInfo> getSlaList() {
        return slaList;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public void setSlaList(@Nullable List<SLACacheInfo> slaList) {
        this.slaList = slaList;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }
}
