/*
 * Holds the search box style from configuration, meaning the customize flag and a background
 * colour string, together with display state that Gson skips because those fields are transient.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：搜索框样式
 */

public class LocationBarStyle {
    /**
     * 标识是否使用定制化后的Style
     */
    @SerializedName("styleCustomize")
    private boolean styleCustomize = false;

    /**
     * 搜索框底色
     */
    @SerializedName("locationBarBgColor")
    @Nullable
    private String locationBarBgColor;

    /**
     * 标识是否强制更新新颜色样式
     */
    private transient boolean forceUpdateColorStyle;

    /**
     * 标识是否反白显示
     */
    private transient boolean showReverseWhiteStyle;

    /**
     * Like the two transient flags above, this value lives only in memory; this class never
     * derives it from locationBarBgColor, so it stays 0 until setColor is called.
     */
    private transient int color;

    public int getColor() {
        return color;
    }

    @Nullable
    public String getLocationBarBgColor() {
        return locationBarBgColor;
    }

    public boolean isForceUpdateColorStyle() {
        return forceUpdateColorStyle;
    }

    public boolean isShowReverseWhiteStyle() {
        return showReverseWhiteStyle;
    }

    /**
     * Returns false when the styleCustomize key is absent, because the field starts at false.
     */
    public boolean isStyleCustomize() {
        return styleCustomize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setForceUpdateColorStyle(boolean forceUpdateColorStyle) {
        this.forceUpdateColorStyle = forceUpdateColorStyle;
    }

    public void setLocationBarBgColor(@Nullable String locationBarBgColor) {
        this.locationBarBgColor = locationBarBgColor;
    }

    public void setShowReverseWhiteStyle(boolean showReverseWhiteStyle) {
        this.showReverseWhiteStyle = showReverseWhiteStyle;
    }

    public void setStyleCustomize(boolean styleCustomize) {
        this.styleCustomize = styleCustomize;
    }
}
