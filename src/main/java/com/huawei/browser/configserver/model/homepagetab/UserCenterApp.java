/*
 * Describes one app entry with an icon URL, label, target URL, position index and URL type, filled
 * by Gson from the @SerializedName keys. The accessors only get and set fields.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class UserCenterApp {
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl;

    /**
     * index and urlType are primitive ints, so an absent key leaves 0, and callers cannot tell
     * that from an explicit 0. The String fields stay null instead.
     */
    @SerializedName("index")
    private int index;

    @SerializedName("label")
    @Nullable
    private String label;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("urlType")
    private int urlType;

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
