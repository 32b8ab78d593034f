/*
 * Holds five optional string settings that Gson fills from a JSON object, with each field bound by
 * @SerializedName to the key of the same name. A field stays null when its key is absent, so
 * callers must null-check every getter. The setters let code fill or override values after
 * parsing.
 */
package com.huawei.feedskit.data.adagdconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdAgdConfig {
    @Nullable
    @SerializedName("referer")
    private String referer;
    @Nullable
    @SerializedName("appReferer")
    private String appReferer;
    @Nullable
    @SerializedName("channelType")
    private String channelType;
    @Nullable
    @SerializedName("dspId")
    private String dspId;
    /**
     * Stored as raw text; this class does no parsing or format check on it.
     */
    @Nullable
    @SerializedName("minJsSdkVersion")
    private String minJsSdkVersion;

    @Nullable
    public String getReferer() {
        return referer;
    }

    @Nullable
    public String getAppReferer() {
        return appReferer;
    }

    @Nullable
    public String getChannelType() {
        return channelType;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getMinJsSdkVersion() {
        return minJsSdkVersion;
    }

    public void setMinJsSdkVersion(String minJsSdkVersion) {
        this.minJsSdkVersion = minJsSdkVersion;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setAppReferer(String appReferer) {
        this.appReferer = appReferer;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
