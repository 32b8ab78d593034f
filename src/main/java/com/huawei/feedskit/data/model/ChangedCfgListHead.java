/*
 * Gson model pairing a version string with a list of SLACacheInfo entries; either one stays null
 * when its key is absent from the JSON.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangedCfgListHead {
    @Nullable @SerializedName("slaList")
    private List<SLACacheInfo> slaList;

    @Nullable
    @SerializedName("version")
    private String version;

    @Nullable
    public List<SLACacheInfo> getSlaList() {
        return this.slaList;
    }

    @Nullable
    public String getVersion() {
        return this.version;
    }

    /**
     * Stores the given list reference itself, so the caller's later edits to that list show
     * through this object.
     */
    public void setSlaList(List<SLACacheInfo> slaList) {
        this.slaList = slaList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
