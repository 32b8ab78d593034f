package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * site title and fontcolor info
 */
public class SiteTitleInfo {
    /**
     * Read from "text" and "fontColor". With no no-argument constructor, Gson creates instances
     * without running either constructor and sets only the keys present.
     */
    @SerializedName("text")
    @Nullable
    String titleText;

    @SerializedName("fontColor")
    @Nullable
    String titleFontColor;

    /**
     * Constructor of the site title info.
     *
     * @param titleText site title text
     * @param titleFontColor site title fontcolor
     */
    public SiteTitleInfo(@Nullable String titleText, @Nullable String titleFontColor) {
        this.titleText = titleText;
        this.titleFontColor = titleFontColor;
    }

    /**
     * Constructor of the site title info with text only.
     *
     * @param titleText site title text
     */
    public SiteTitleInfo(@Nullable String titleText) {
        // Leaves titleFontColor null, which equals treats as different from any set color.
        this.titleText = titleText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SiteTitleInfo)) {
            return false;
        }

        SiteTitleInfo siteTitleInfo = (SiteTitleInfo) obj;
        return Objects.equals(titleText, siteTitleInfo.titleText)
            && Objects.equals(titleFontColor, siteTitleInfo.titleFontColor);
    }

    /**
     * To get title font color.
     *
     * @return title font color
     */
    @Nullable
    public String getTitleFontColor() {
        return titleFontColor;
    }

    /**
     * To get title text.
     *
     * @return title text
     */
    @Nullable
    public String getTitleText() {
        return titleText;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so new SiteTitleInfo("a") and new SiteTitleInfo("a", null)
        // are equal and hash the same.
        int hashCode = 17;
        hashCode = 31 * hashCode + (titleText == null ? 0 : titleText.hashCode());
        hashCode = 31 * hashCode + (titleFontColor == null ? 0 : titleFontColor.hashCode());
        return hashCode;
    }

    /**
     * To set title fontcolor, the format uses rgb.
     *
     * @param titleFontColor title fontcolor
     */
    public void setTitleFontColor(@Nullable String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    /**
     * To set title text.
     *
     * @param titleText title text
     */
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
    }
}
