/*
 * Gson-mapped details of one tab: a label with per-language variants, a target URL, a preload
 * policy string and a HomePageTabImageInfo holding four icon URLs. isValid ties these together by
 * requiring a non-empty label and all four icon URLs; the URL, preload policy and multi-language
 * labels play no part in that check.
 */
package com.huawei.browser.configserver.model.homepagetab;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * This class represents the detailed information of the page.
 */
public class HomePageTabDetailInfo {
    /**
     * HomePageTabImageInfo.
     */
    @SerializedName("imageInfo")
    @Nullable
    private HomePageTabImageInfo homePageTabImageInfo;

    /**
     * label.
     */
    @SerializedName("label")
    @Nullable
    private String label;

    /**
     * multiLangLabel.
     */
    @SerializedName("multiLangLabel")
    @Nullable
    private Map<String, String> multiLangLabel;

    /**
     * preloadPolicy.
     */
    @SerializedName("preloadPolicy")
    @Nullable
    private String preloadPolicy;

    /**
     * url.
     */
    @SerializedName("url")
    @Nullable
    private String url;

    @Nullable
    public HomePageTabImageInfo getHomePageTabImageInfo() {
        return homePageTabImageInfo;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public Map<String, String> getMultiLangLabel() {
        return multiLangLabel;
    }

    /**
     * Raw string that PreloadPolicy.getPolicy can turn into an enum value, where null, empty or
     * unknown text maps to NO.
     */
    @Nullable
    public String getPreloadPolicy() {
        return preloadPolicy;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Validate the detail info.
     *
     * @return If the detail info is valid, return true. Otherwise, return false.
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing label fails validation.
        if (TextUtils.isEmpty(label)) {
            return false;
        }

        // Checked before the icon getters below so that they are never called on null.
        if (homePageTabImageInfo == null) {
            return false;
        }

        // Default and activated icons, in both light and dark, must all be non-empty; for example,
        // a page with only the two light icons set is rejected.
        return !TextUtils.isEmpty(homePageTabImageInfo.getDefaultLight())
            && !TextUtils.isEmpty(homePageTabImageInfo.getDefaultDark())
            && !TextUtils.isEmpty(homePageTabImageInfo.getActivateLight())
            && !TextUtils.isEmpty(homePageTabImageInfo.getActivateDark());
    }

    public void setHomePageTabImageInfo(@Nullable HomePageTabImageInfo homePageTabImageInfo) {
        this.homePageTabImageInfo = homePageTabImageInfo;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setMultiLangLabel(@Nullable Map<String, String> multiLangLabel) {
        this.multiLangLabel = multiLangLabel;
    }

    public void setPreloadPolicy(@Nullable String preloadPolicy) {
        this.preloadPolicy = preloadPolicy;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
