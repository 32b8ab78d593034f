/*
 * Pairs a change-list head with the list of changed entries, both read from JSON by Gson under the
 * keys shown on each field.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChangedCfgResponse {
    @SerializedName("changeCfgListHead")
    @Nullable
    private ChangedCfgListHead changeCfgListHead;

    /**
     * Either part may be missing from the JSON and then stays null, so callers must check both
     * getters before using them.
     */
    @SerializedName("changedCfgListResponse")
    @Nullable
    private ChangedCfgListResponse changedCfgListResponse;

    @Nullable
    public ChangedCfgListHead getChangeCfgListHead() {
        return changeCfgListHead;
    }

    @Nullable
    public ChangedCfgListResponse getChangedCfgListResponse() {
        return changedCfgListResponse;
    }

    public void setChangeCfgListHead(ChangedCfgListHead changeCfgListHead) {
        this.changeCfgListHead = changeCfgListHead;
    }

    public void setChangedCfgListResponse(ChangedCfgListResponse changedCfgListResponse) {
        this.changedCfgListResponse = changedCfgListResponse;
    }
}
