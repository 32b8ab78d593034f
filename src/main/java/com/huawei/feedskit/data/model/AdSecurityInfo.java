/*
 * Describes how an ad's landing page may be opened: a type code and a whitelist string, both
 * filled by Gson under the keys given in @SerializedName. The three public constants are the codes
 * that landingPageType is compared against.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdSecurityInfo {
    /**
     * PPS原生广告 android singular pps
     */
    public static final String LANDING_PAGE_PPS_AD_ANDROID = "1";
    /**
     * PPS广告 h5 singular pps
     */
    public static final String LANDING_PAGE_PPS_AD_H5 = "2";
    /**
     * 通投广告 h5 web
     */
    public static final String LANDING_PAGE_NORMAL_AD = "3";
    /**
     * Expected to hold one of the LANDING_PAGE_* codes. Any other string is stored unchanged.
     */
    @SerializedName("landingPageType")
    @Nullable
    private String landingPageType;
    @SerializedName("landingPageWhiteList")
    @Nullable
    private String landingPageWhiteList;

    public AdSecurityInfo() {
    }

    @Nullable
    public String getLandingPageType() {
        return landingPageType;
    }

    @Nullable
    public String getLandingPageWhiteList() {
        return landingPageWhiteList;
    }

    public void setLandingPageType(String landingPageType) {
        this.landingPageType = landingPageType;
    }

    public void setLandingPageWhiteList(String landingPageWhiteList) {
        this.landingPageWhiteList = landingPageWhiteList;
    }
}
