/*
 * Client-side parameters that Gson binds to thirteen JSON keys of the same names; the group is
 * nested under "context" in NewsFeedCustomTabInfo. Every field is nullable: strings hold the flags
 * and the host values, and darkMode and skeletonType are boxed Integer, so a missing key stays
 * null instead of becoming 0. Each getter returns the stored value, and each setter overwrites it
 * without checks or conversion, so an object can be filled from JSON, from code, or both, in any
 * order.
 */
package com.huawei.feedskit.data.model.cct;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsFeedsParamClient {
    /**
     * The flags are kept as strings exactly as the JSON sends them; any yes/no reading of them
     * happens in calling code.
     */
    @SerializedName("adConsentFlag")
    @Nullable
    private String adConsentFlag;

    /**
     * Null means the key was not sent; this class defines no allowed values.
     */
    @SerializedName("darkMode")
    @Nullable
    private Integer darkMode;

    @SerializedName("disablePersonalRecommFlag")
    @Nullable
    private String disablePersonalRecommFlag;

    @SerializedName("hostAppId")
    @Nullable
    private String hostAppId;

    /**
     * hwDspNpa and thirdDspNpa are stored independently; nothing here links one to the other.
     */
    @SerializedName("hwDspNpa")
    @Nullable
    private String hwDspNpa;

    @SerializedName("sdUrl")
    @Nullable
    private String sdUrl;

    /**
     * Boxed Integer with no range check, so any number from the JSON is kept as is.
     */
    @SerializedName("skeletonType")
    @Nullable
    private Integer skeletonType;

    @SerializedName("thirdDspNpa")
    @Nullable
    private String thirdDspNpa;

    @SerializedName("hostAppPkgName")
    @Nullable
    private String hostAppPkgName;

    @SerializedName("hostAppVersion")
    @Nullable
    private String hostAppVersion;

    @SerializedName("hostHbid")
    @Nullable
    private String hostHbid;

    /**
     * Stored separately from hostHbid; this class neither computes nor checks one from the other.
     */
    @SerializedName("hostHbidHash")
    @Nullable
    private String hostHbidHash;

    @SerializedName("hostType")
    @Nullable
    private String hostType;

    @Nullable
    public String getAdConsentFlag() {
        return adConsentFlag;
    }

    @Nullable
    public Integer getDarkMode() {
        return darkMode;
    }

    @Nullable
    public String getDisablePersonalRecommFlag() {
        return disablePersonalRecommFlag;
    }

    @Nullable
    public String getHostAppId() {
        return hostAppId;
    }

    @Nullable
    public String getHostAppPkgName() {
        return hostAppPkgName;
    }

    @Nullable
    public String getHostAppVersion() {
        return hostAppVersion;
    }

    @Nullable
    public String getHostHbid() {
        return hostHbid;
    }

    @Nullable
    public String getHostHbidHash() {
        return hostHbidHash;
    }

    @Nullable
    public String getHostType() {
        return hostType;
    }

    @Nullable
    public String getHwDspNpa() {
        return hwDspNpa;
    }

    @Nullable
    public String getSdUrl() {
        return sdUrl;
    }

    @Nullable
    public Integer getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getThirdDspNpa() {
        return thirdDspNpa;
    }

    /**
     * Every setter accepts null; with Gson's default settings, a field set to null is left out
     * when the object is serialized.
     */
    public void setAdConsentFlag(@Nullable String adConsentFlag) {
        this.adConsentFlag = adConsentFlag;
    }

    public void setDarkMode(@Nullable Integer darkMode) {
        this.darkMode = darkMode;
    }

    public void setDisablePersonalRecommFlag(@Nullable String disablePersonalRecommFlag) {
        this.disablePersonalRecommFlag = disablePersonalRecommFlag;
    }

    public void setHostAppId(@Nullable String hostAppId) {
        this.hostAppId = hostAppId;
    }

    public void setHostAppPkgName(@Nullable String hostAppPkgName) {
        this.hostAppPkgName = hostAppPkgName;
    }

    public void setHostAppVersion(@Nullable String hostAppVersion) {
        this.hostAppVersion = hostAppVersion;
    }

    public void setHostHbid(@Nullable String hostHbid) {
        this.hostHbid = hostHbid;
    }

    public void setHostHbidHash(@Nullable String hostHbidHash) {
        this.hostHbidHash = hostHbidHash;
    }

    public void setHostType(@Nullable String hostType) {
        this.hostType = hostType;
    }

    public void setHwDspNpa(@Nullable String hwDspNpa) {
        this.hwDspNpa = hwDspNpa;
    }

    public void setSdUrl(@Nullable String sdUrl) {
        this.sdUrl = sdUrl;
    }

    public void setSkeletonType(@Nullable Integer skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setThirdDspNpa(@Nullable String thirdDspNpa) {
        this.thirdDspNpa = thirdDspNpa;
    }
}
