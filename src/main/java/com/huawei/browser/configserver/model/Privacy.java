/*
 * Maps privacy and ad-consent flags and consent strings read from JSON. Every field is a boxed
 * Boolean or a String with no initializer. A missing key therefore leaves null, which callers can
 * tell apart from an explicit false or empty value. Each getter returns the stored value
 * unchanged.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Privacy {
    /**
     * 授权广告同意标识
     */
    @SerializedName("adConsentFlag")
    @Nullable
    private Boolean adConsentFlag;
    /**
     * 限制定向广告标识
     */
    @SerializedName("disablePersonalRecommFlag")
    @Nullable
    private String disablePersonalRecommFlag;
    /**
     * 华为渠道广告标识
     */
    @SerializedName("hwDspNpa")
    @Nullable
    private Boolean hwDspNpa;
    /**
     * Both tracking flags can be true, false or null. Null means the key was not given.
     */
    @SerializedName("gaidTrackFlag")
    @Nullable
    private Boolean gaidTrackFlag;
    @SerializedName("oaidTrackFlag")
    @Nullable
    private Boolean oaidTrackFlag;
    /**
     * Both consent strings are kept as received; nothing here parses or validates them.
     */
    @SerializedName("tcString")
    @Nullable
    private String tcString;
    @SerializedName("hwAcString")
    @Nullable
    private String hwAcString;
    /**
     * 第三方Ads渠道广告标识
     */
    @SerializedName("thirdDspNpa")

    @Nullable
    private Boolean thirdDspNpa;

    /**
     * The result may be null, and unboxing null into a boolean throws NullPointerException.
     * Callers must check it first; the same holds for every Boolean getter here.
     */
    public @Nullable
    Boolean getAdConsentFlag() {
        return adConsentFlag;
    }

    public @Nullable
    String getDisablePersonalRecommFlag() {
        return disablePersonalRecommFlag;
    }

    public @Nullable
    Boolean getGaidTrackFlag() {
        return gaidTrackFlag;
    }

    public @Nullable
    String getHwAcString() {
        return hwAcString;
    }

    public @Nullable
    Boolean getHwDspNpa() {
        return hwDspNpa;
    }

    public @Nullable
    Boolean getOaidTrackFlag() {
        return oaidTrackFlag;
    }

    public @Nullable
    String getTcString() {
        return tcString;
    }

    public @Nullable Boolean getThirdDspNpa() {
        return thirdDspNpa;
    }

    public void setAdConsentFlag(@Nullable Boolean adConsentFlag) {
        this.adConsentFlag = adConsentFlag;
    }

    public void setDisablePersonalRecommFlag(@Nullable String disablePersonalRecommFlag) {
        this.disablePersonalRecommFlag = disablePersonalRecommFlag;
    }

    public void setGaidTrackFlag(@Nullable Boolean gaidTrackFlag) {
        this.gaidTrackFlag = gaidTrackFlag;
    }

    public void setHwAcString(@Nullable String hwAcString) {
        this.hwAcString = hwAcString;
    }

    public void setHwDspNpa(@Nullable Boolean hwDspNpa) {
        this.hwDspNpa = hwDspNpa;
    }

    public void setOaidTrackFlag(@Nullable Boolean oaidTrackFlag) {
        this.oaidTrackFlag = oaidTrackFlag;
    }

    public void setTcString(@Nullable String tcString) {
        this.tcString = tcString;
    }

    public void setThirdDspNpa(@Nullable Boolean thirdDspNpa) {
        this.thirdDspNpa = thirdDspNpa;
    }
}
