/*
 * Wraps one nullable page type string, read from the JSON key "pageType", for a Link's lpOpenStyle
 * field.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LpOpenStyle {
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @Nullable
    public String getPageType() {
        return pageType;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }
}
