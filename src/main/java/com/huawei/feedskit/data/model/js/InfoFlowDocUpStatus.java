/*
 * Adds an up count and an up status flag to the inherited document id, under the keys up and
 * upStatus next to docid. Because InfoFlowStatus holds the base type, an instance of this subclass
 * can be stored there.
 */
package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InfoFlowDocUpStatus extends InfoFlowBaseDoc {
    @SerializedName("up")
    public int up;
    @SerializedName("upStatus")
    public boolean upStatus;

    public InfoFlowDocUpStatus(@Nullable String docId, int up, boolean upStatus) {
        super(docId);
        this.up = up;
        this.upStatus = upStatus;
    }

    public int getUp() {
        return up;
    }

    public boolean isUpStatus() {
        return upStatus;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }
}
