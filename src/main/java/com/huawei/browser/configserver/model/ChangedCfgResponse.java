/*
 * Reply to a changed-config query, combining a ChangedCfgListHead with the feeds kit's
 * ChangedCfgListResponse. Gson maps each from its camel-case key and leaves it null when missing.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;

public class ChangedCfgResponse {
    /**
     * 变更配置列表头.
     */
    @SerializedName("changeCfgListHead")
    @Nullable
    private ChangedCfgListHead changeCfgListHead;

    /**
     * Typed with a class from the feeds kit package, so changes to that class alter how this reply
     * is parsed.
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

    public void setChangeCfgListHead(@Nullable ChangedCfgListHead changeCfgListHead) {
        this.changeCfgListHead = changeCfgListHead;
    }

    public void setChangedCfgListResponse(@Nullable ChangedCfgListResponse changedCfgListResponse) {
        this.changedCfgListResponse = changedCfgListResponse;
    }
}
