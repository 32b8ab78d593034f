/*
 * Holds a source id and its follow status as strings that may be null, under the keys sourceId and
 * followStatus. SourceInfoChangedStatus stores it under sourceInfo.
 */
package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SourceInfoStatus {
    @Nullable
    @SerializedName("followStatus")
    private String followStatus;
    @Nullable
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * The constructor takes sourceId first and followStatus second, the reverse of the field
     * order. Both are strings, so swapped arguments still compile.
     */
    public SourceInfoStatus(@Nullable String sourceId, @Nullable String followStatus) {
        this.sourceId = sourceId;
        this.followStatus = followStatus;
    }

    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }
}
