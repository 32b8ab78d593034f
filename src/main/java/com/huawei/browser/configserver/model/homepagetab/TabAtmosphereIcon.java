/*
 * Pairs a page name with a HomePageTabImageInfo, both filled by Gson from the @SerializedName
 * keys. Either field stays null when its key is absent, so callers check before use.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabAtmosphereIcon {
    @SerializedName("imageInfo")
    @Nullable
    private HomePageTabImageInfo imageInfo;

    @SerializedName("pageName")
    @Nullable
    private String pageName;

    @Nullable
    public HomePageTabImageInfo getImageInfo() {
        return imageInfo;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    public void setImageInfo(@Nullable HomePageTabImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }
}
