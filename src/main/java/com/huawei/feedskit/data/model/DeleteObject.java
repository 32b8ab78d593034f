/*
 * Gson-mapped payload listing message ids under "delMessageId" and a watermark string under
 * "delWatermark". The list is stored by reference, not copied, so later changes the caller makes
 * to it show in later reads.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteObject {
    @SerializedName("delMessageId")
    @Nullable
    private List<String> delMessageId;
    @SerializedName("delWatermark")
    @Nullable
    private String delWatermark;

    @Nullable
    public List<String> getDelMessageId() {
        return this.delMessageId;
    }

    @Nullable
    public String getDelWatermark() {
        return this.delWatermark;
    }

    public void setDelMessageId(List<String> delMessageId) {
        this.delMessageId = delMessageId;
    }

    public void setDelWatermark(String delWatermark) {
        this.delWatermark = delWatermark;
    }
}
