/*
 * Extends the common client head with feed-request fields that Gson writes under the JSON keys in
 * each @SerializedName. These are an ad tracking flag, a list of key-value extras, a GPS location,
 * two opaque strings, a position mode, a recommendation scene and a refresh history. Every field
 * starts null and stays null until set, and by default Gson leaves null fields out of the JSON it
 * writes. setRecommendSceneInfo is the only setter that returns this, so it alone can be chained;
 * every other setter returns void.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

/**
 * info flow client head
 *
 */
public class InfoFlowClientHead extends CommonClientHead {
    @SerializedName("adTrackFlag")
    @Nullable
    private String adTrackFlag;

    @SerializedName("exs")
    @Nullable
    private List<KeyValueObj> exs;

    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;

    @SerializedName("hwAcString")
    @Nullable
    private String hwAcString;

    /**
     * Boxed Integer, so an unset mode stays null and is left out of the JSON instead of being sent
     * as 0.
     */
    @SerializedName("positionMode")
    @Nullable
    private Integer positionMode;

    @SerializedName("recommendSceneInfo")
    @Nullable
    private RecommendSceneInfo recommendSceneInfo;

    @SerializedName("refreshHistory")
    @Nullable
    private RefreshHistory refreshHistory;

    @SerializedName("tcString")
    @Nullable
    private String tcString;

    @Nullable
    public String getAdTrackFlag() {
        return adTrackFlag;
    }

    @Nullable
    public List<KeyValueObj> getExs() {
        return exs;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public String getHwAcString() {
        return hwAcString;
    }

    @Nullable
    public Integer getPositionMode() {
        return positionMode;
    }

    @Nullable
    public RecommendSceneInfo getRecommendSceneInfo() {
        return recommendSceneInfo;
    }

    @Nullable
    public RefreshHistory getRefreshHistory() {
        return refreshHistory;
    }

    @Nullable
    public String getTcString() {
        return tcString;
    }

    public void setAdTrackFlag(String adTrackFlag) {
        this.adTrackFlag = adTrackFlag;
    }

    public void setExs(List<KeyValueObj> exs) {
        this.exs = exs;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setHwAcString(String hwAcString) {
        this.hwAcString = hwAcString;
    }

    public void setPositionMode(@Nullable Integer positionMode) {
        this.positionMode = positionMode;
    }

    /**
     * Returns the same instance so a caller can chain it, as in new
     * InfoFlowClientHead().setRecommendSceneInfo(info). The other setters cannot be chained this
     * way.
     */
    public InfoFlowClientHead setRecommendSceneInfo(RecommendSceneInfo recommendSceneInfo) {
        this.recommendSceneInfo = recommendSceneInfo;
        return this;
    }

    public void setRefreshHistory(@Nullable RefreshHistory refreshHistory) {
        this.refreshHistory = refreshHistory;
    }

    public void setTcString(String tcString) {
        this.tcString = tcString;
    }
}
