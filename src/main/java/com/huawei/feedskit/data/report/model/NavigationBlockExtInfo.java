/*
 * Holds a click link URL for navigation block extension data, serialized by Gson under
 * clickLinkUrl. The value may be null and the setter can replace it.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NavigationBlockExtInfo {
    @SerializedName("clickLinkUrl")
    @Nullable
    private String clickLinkUrl;

    public NavigationBlockExtInfo(@Nullable String clickLinkUrl) {
        this.clickLinkUrl = clickLinkUrl;
    }

    @Nullable
    public String getClickLinkUrl() {
        return clickLinkUrl;
    }

    public void setClickLinkUrl(@Nullable String clickLinkUrl) {
        this.clickLinkUrl = clickLinkUrl;
    }
}
