package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the image information of the page.
 */
public class HomePageTabImageInfo {
    /**
     * activateDark Icon Url For Dark Mode.
     */
    @SerializedName("activateDark")
    @Nullable
    private String activateDark;

    /**
     * activateLight Icon Url For Light Mode.
     */
    @SerializedName("activateLight")
    @Nullable
    private String activateLight;

    /**
     * defaultDark Icon Url For Dark Mode.
     */
    @SerializedName("defaultDark")
    @Nullable
    private String defaultDark;

    /**
     * defaultLight Icon Url For Light Mode.
     */
    @SerializedName("defaultLight")
    @Nullable
    private String defaultLight;

    /**
     * Null when the key is absent; no getter here substitutes a fallback URL.
     */
    @Nullable
    public String getActivateDark() {
        // Each of the four URLs must be non-empty for HomePageTabDetailInfo.isValid to return
        // true.
        return activateDark;
    }

    @Nullable
    public String getActivateLight() {
        return activateLight;
    }

    @Nullable
    public String getDefaultDark() {
        return defaultDark;
    }

    @Nullable
    public String getDefaultLight() {
        return defaultLight;
    }

    public void setActivateDark(@Nullable String activateDark) {
        this.activateDark = activateDark;
    }

    public void setActivateLight(@Nullable String activateLight) {
        this.activateLight = activateLight;
    }

    public void setDefaultDark(@Nullable String defaultDark) {
        this.defaultDark = defaultDark;
    }

    public void setDefaultLight(@Nullable String defaultLight) {
        this.defaultLight = defaultLight;
    }
}
