/*
 * Gson-mapped pair of a source id and a source name, each a nullable string filled from its
 * same-named JSON key or set through its setter.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SourceInfo {
    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    @SerializedName("sourceName")
    @Nullable
    private String sourceName;

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getSourceName() {
        return sourceName;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(@Nullable String sourceName) {
        this.sourceName = sourceName;
    }
}
