/*
 * Gson model of the tag attached to a TpZalneLix item under the JSON key tag. It holds a
 * zalneLixLabel string and a type string, and both are null when absent.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TpZalneLixTag {

    @SerializedName("zalneLixLabel")
    @Nullable
    private String zalneLixLabel;

    @SerializedName("type")
    @Nullable
    private String type;

    @Nullable
    public String getZalneLixLabel() {
        return zalneLixLabel;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setZalneLixLabel(String zalneLixLabel) {
        this.zalneLixLabel = zalneLixLabel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
