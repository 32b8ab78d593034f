/*
 * Carries optional timeout and cache-lifetime values for PPS requests, filled from JSON by Gson.
 * Every field is a nullable Integer, so null means the key was absent or null, where a primitive
 * would have turned it into 0.
 */
package com.huawei.feedskit.data.ppsconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * <p> Description: PPS request timeout config </p>
 * <Br> </Br>
 */
public class PpsReqTimeout {

    @Nullable
    @SerializedName("getNativeAdTimeoutMilliseconds")
    private Integer getNativeAdTimeoutMilliseconds;

    /**
     * Read from its own key with the FR suffix and stored independently of the plain native ad
     * timeout.
     */
    @Nullable
    @SerializedName("getNativeAdTimeoutMillisecondsFR")
    private Integer getNativeAdTimeoutMillisecondsFR;

    @Nullable
    @SerializedName("cacheSurviveMinutes")
    private Integer cacheSurviveMinutes;

    @Nullable
    @SerializedName("requestTimeoutMilliseconds")
    private Integer requestTimeoutMilliseconds;

    @Nullable
    public Integer getCacheSurviveMinutes() {
        return cacheSurviveMinutes;
    }

    @Nullable
    public Integer getNativeAdTimeoutMilliseconds() {
        return getNativeAdTimeoutMilliseconds;
    }

    @Nullable
    public Integer getNativeAdTimeoutMillisecondsFR() {
        return getNativeAdTimeoutMillisecondsFR;
    }

    @Nullable
    public Integer getRequestTimeoutMilliseconds() {
        return requestTimeoutMilliseconds;
    }

    public void setCacheSurviveMinutes(@Nullable Integer cacheSurviveMinutes) {
        this.cacheSurviveMinutes = cacheSurviveMinutes;
    }

    public void setGetNativeAdTimeoutMillisecondsFR(@Nullable Integer getNativeAdTimeoutMillisecondsFR) {
        this.getNativeAdTimeoutMillisecondsFR = getNativeAdTimeoutMillisecondsFR;
    }

    /**
     * Unlike the FR setter above, this one drops the get prefix of its field name; both getters
     * drop it.
     */
    public void setNativeAdTimeoutMilliseconds(@Nullable Integer getNativeAdTimeoutMilliseconds) {
        this.getNativeAdTimeoutMilliseconds = getNativeAdTimeoutMilliseconds;
    }

    public void setRequestTimeoutMilliseconds(@Nullable Integer requestTimeoutMilliseconds) {
        this.requestTimeoutMilliseconds = requestTimeoutMilliseconds;
    }
}
