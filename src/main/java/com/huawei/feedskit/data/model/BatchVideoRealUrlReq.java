/*
 * Request model serialized by Gson that bundles a list of VideoAntiLeechingReq entries with one
 * Client, one GpsLocation, a scene id and a list of quality strings, all written as a single JSON
 * object under the annotated keys.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

public class BatchVideoRealUrlReq {
    @Nullable @SerializedName("client")
    private Client client;

    @Nullable
    @SerializedName("gpsLocation")
    private GpsLocation gpsLocation;
    /**
     * Plain list of strings under "historyQualities". With Gson's default settings, a null field
     * here is left out of the output rather than written as null.
     */
    @Nullable
    @SerializedName("historyQualities")
    private List<String> historyQualities;

    @Nullable
    @SerializedName("sceneId")
    private String sceneId;

    /**
     * The Java name ends in List, but the JSON key is "videoAntiLeechingReqs". Gson uses the
     * annotation, so keeping that key unchanged keeps the wire format.
     */
    @Nullable @SerializedName("videoAntiLeechingReqs")
    private List<VideoAntiLeechingReq> videoAntiLeechingReqList;

    @Nullable
    public Client getClient() {
        return this.client;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return this.gpsLocation;
    }

    @Nullable
    public List<String> getHistoryQualities() {
        return this.historyQualities;
    }

    @Nullable
    public String getSceneId() {
        return this.sceneId;
    }

    @Nullable
    public List<VideoAntiLeechingReq> getVideoAntiLeechingReqList() {
        return this.videoAntiLeechingReqList;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setHistoryQualities(@Nullable List<String> historyQualities) {
        this.historyQualities = historyQualities;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    public void setVideoAntiLeechingReqList(@Nullable List<VideoAntiLeechingReq> videoAntiLeechingReqList) {
        this.videoAntiLeechingReqList = videoAntiLeechingReqList;
    }
}
