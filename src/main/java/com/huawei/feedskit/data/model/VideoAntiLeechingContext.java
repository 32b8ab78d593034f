/*
 * Collects the context for a video anti-leeching call: GPS location, past qualities, network
 * information, a scene id and supported encodings, plus an enhancement flag. Every field maps to a
 * JSON key and is set and read through plain accessors, with no checks.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

/**
 * 视频防盗链上下文。
 *
 */

public class VideoAntiLeechingContext {
    @Nullable
    @SerializedName("gpsLocation")
    private GpsLocation gpsLocation;

    /**
     * The list is stored and returned by reference, with no copy.
     */
    @Nullable
    @SerializedName("historyQualities")
    private List<String> historyQualities;

    @Nullable
    @SerializedName("networkInformation")
    private NetworkInformation networkInformation;

    /**
     * As a primitive it is never null and reads false until set.
     */
    @Nullable
    @SerializedName("needEnhance")
    private boolean needEnhance;

    @Nullable
    @SerializedName("sceneId")
    private String sceneId;

    /**
     * The Java name differs from the JSON key supportVenc, and serialization follows the key, so
     * keep the key as written when renaming the field or its accessors.
     */
    @Nullable
    @SerializedName("supportVenc")
    private List<String> supportVen;

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public List<String> getHistoryQualities() {
        return historyQualities;
    }

    @Nullable
    public NetworkInformation getNetworkInformation() {
        return networkInformation;
    }

    @Nullable
    public String getSceneId() {
        return sceneId;
    }

    @Nullable
    public List<String> getSupportVen() {
        return supportVen;
    }

    public boolean isNeedEnhance() {
        return needEnhance;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setHistoryQualities(@Nullable List<String> historyQualities) {
        this.historyQualities = historyQualities;
    }

    public void setNeedEnhance(boolean needEnhance) {
        this.needEnhance = needEnhance;
    }

    public void setNetworkInformation(@Nullable NetworkInformation networkInformation) {
        this.networkInformation = networkInformation;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSupportVen(@Nullable List<String> supportVen) {
        this.supportVen = supportVen;
    }
}
