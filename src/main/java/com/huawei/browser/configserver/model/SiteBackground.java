package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * site background info
 */
public class SiteBackground {
    /**
     * Package-private fields filled by Gson from "picUrl" and "color". Either may be null.
     */
    @SerializedName("picUrl")
    @Nullable
    String siteBackgroundPicUrl;

    @SerializedName("color")
    @Nullable
    String siteBackgroundColor;

    /**
     * Value equality on both fields. Site.equals and Site.hashCode rely on this and on hashCode
     * staying consistent with it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SiteBackground)) {
            return false;
        }

        SiteBackground siteBackground = (SiteBackground) obj;
        return Objects.equals(siteBackgroundPicUrl, siteBackground.siteBackgroundPicUrl)
            && Objects.equals(siteBackgroundColor, siteBackground.siteBackgroundColor);
    }

    /**
     * To get site background color value.
     *
     * @return site background color value
     */
    @Nullable
    public String getSiteBackgroundColor() {
        return siteBackgroundColor;
    }

    /**
     * To get site background picture url.
     *
     * @return site background picture url
     */
    @Nullable
    public String getSiteBackgroundPicUrl() {
        return siteBackgroundPicUrl;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 31 * (31 * 17) = 16337, so every empty background
        // hashes alike.
        int hashCode = 17;
        hashCode = 31 * hashCode + (siteBackgroundPicUrl == null ? 0 : siteBackgroundPicUrl.hashCode());
        hashCode = 31 * hashCode + (siteBackgroundColor == null ? 0 : siteBackgroundColor.hashCode());
        return hashCode;
    }

    /**
     * To set site background color value.
     *
     * @param siteBackgroundColor site background color value
     */
    public void setSiteBackgroundColor(@Nullable String siteBackgroundColor) {
        this.siteBackgroundColor = siteBackgroundColor;
    }

    /**
     * To set site background picture url.
     *
     * @param siteBackgroundPicUrl site background picture url
     */
    public void setSiteBackgroundPicUrl(@Nullable String siteBackgroundPicUrl) {
        this.siteBackgroundPicUrl = siteBackgroundPicUrl;
    }
}
