/*
 * Gson-mapped pair of float bounds read from minProportion and maxProportion, each 0.0 when
 * absent. The setters store values as given without comparing the two, so nothing here keeps min
 * at or below max.
 */
package com.huawei.feedskit.data.mediaplayerconfig;

import com.google.gson.annotations.SerializedName;

public class NonVideoChannelPilotProportion {
    @SerializedName("minProportion")
    private float minProportion;

    @SerializedName("maxProportion")
    private float maxProportion;

    public float getMaxProportion() {
        return maxProportion;
    }

    public float getMinProportion() {
        return minProportion;
    }

    public void setMaxProportion(float maxProportion) {
        this.maxProportion = maxProportion;
    }

    public void setMinProportion(float minProportion) {
        this.minProportion = minProportion;
    }
}
