/*
 * Holds page color settings from JSON: an icon style number and two pairs of color strings, one
 * pair for the newsfeed channel and one for the tab name, each with a current and a default value.
 * generateContentString feeds into TabHeadImage's signature, so it decides which color changes
 * isSame notices.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabPageColor {
    @SerializedName("iconStyle")
    @Nullable
    private Integer iconStyle;

    @SerializedName("newsfeedChannelColor")
    @Nullable
    private String newsfeedChannelColor;

    @SerializedName("newsfeedChannelDefaultColor")
    @Nullable
    private String newsfeedChannelDefaultColor;

    /**
     * The two tab name colors are left out of generateContentString. Two TabPageColor objects that
     * differ only here produce the same text, so TabHeadImage.isSame still reports a match.
     */
    @SerializedName("tabNameColor")
    @Nullable
    private String tabNameColor;

    @SerializedName("tabNameDefaultColor")
    @Nullable
    private String tabNameDefaultColor;

    public TabPageColor() {
    }

    @NonNull
    public String generateContentString() {
        // For example, iconStyle 2 with both newsfeed colors null gives TabPageColor{iconStyle=2,
        // newsfeedChannelColor='null', newsfeedChannelDefaultColor='null'}.
        return "TabPageColor{iconStyle="
                + iconStyle
                + ", newsfeedChannelColor='"
                + newsfeedChannelColor
                + '\''
                + ", newsfeedChannelDefaultColor='"
                + newsfeedChannelDefaultColor
                + '\''
                + '}';
    }

    @Nullable
    public Integer getIconStyle() {
        return iconStyle;
    }

    @Nullable
    public String getNewsfeedChannelColor() {
        return newsfeedChannelColor;
    }

    @Nullable
    public String getNewsfeedChannelDefaultColor() {
        return newsfeedChannelDefaultColor;
    }

    @Nullable
    public String getTabNameColor() {
        return tabNameColor;
    }

    @Nullable
    public String getTabNameDefaultColor() {
        return tabNameDefaultColor;
    }

    public void setIconStyle(@Nullable Integer iconStyle) {
        this.iconStyle = iconStyle;
    }

    public void setNewsfeedChannelColor(@Nullable String newsfeedChannelColor) {
        this.newsfeedChannelColor = newsfeedChannelColor;
    }

    public void setNewsfeedChannelDefaultColor(@Nullable String newsfeedChannelDefaultColor) {
        this.newsfeedChannelDefaultColor = newsfeedChannelDefaultColor;
    }

    public void setTabNameColor(@Nullable String tabNameColor) {
        this.tabNameColor = tabNameColor;
    }

    public void setTabNameDefaultColor(@Nullable String tabNameDefaultColor) {
        this.tabNameDefaultColor = tabNameDefaultColor;
    }
}
