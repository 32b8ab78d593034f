/*
 * Holds one page type that may be null, under the JSON key pageType. The no-argument constructor
 * leaves it null until a setter call or Gson fills it.
 */
package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PageLayout {
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    public PageLayout() {
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
