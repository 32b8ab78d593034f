/*
 * Gson-mapped request head holding a Client, a GpsLocation, a RecommendSceneInfo, a RefreshHistory
 * and an int positionMode; the object fields may be null while the mode is a primitive.
 */
package com.huawei.feedskit.data.model.talravia;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.hicloud.framework.location.GpsLocation;

/**
 * The type Internal push head.
 *
 */
public class TalraViaHead {
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * Null when the JSON has no gpsLocation key or the setter was given null, so readers must
     * check it before use.
     */
    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;

    /**
     * A primitive int, so an absent positionMode key leaves it 0 and getPositionMode never returns
     * null.
     */
    @SerializedName("positionMode")
    @Nullable
    private int positionMode;

    @SerializedName("recommendSceneInfo")
    @Nullable
    private RecommendSceneInfo recommendSceneInfo;

    @SerializedName("refreshHistory")
    @Nullable
    private RefreshHistory refreshHistory;

    /**
     * Returns null when the client key was absent or setClient was given null.
     */
    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    /**
     * 获取用户选择的位置模式
     *
     * @return position mode
     */
    public int getPositionMode() {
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

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    /**
     * set position mode
     *
     * @param positionMode positionMode
     */
    public void setPositionMode(int positionMode) {
        // Stores any int as given; no range is checked here.
        this.positionMode = positionMode;
    }

    public void setRecommendSceneInfo(@Nullable RecommendSceneInfo recommendSceneInfo) {
        this.recommendSceneInfo = recommendSceneInfo;
    }

    /**
     * Stores the reference itself, so later changes to that RefreshHistory object show through
     * getRefreshHistory.
     */
    public void setRefreshHistory(@Nullable RefreshHistory refreshHistory) {
        this.refreshHistory = refreshHistory;
    }
}
