/*
 * Gson target for one optional delivery shelf life in minutes, together with the bounds that
 * readers use to validate it.
 */
package com.huawei.feedskit.data.adpassiveexposureconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdPassiveExposureConfig {
    /**
     * Upper bound: 3 days × 24 hours × 60 minutes = 4320 minutes.
     */
    public static final int MAX_SHELF_LIFE_MINUTE = 3 * 24 * 60;
    /**
     * Used when no valid value is configured, and also the lowest value that is accepted.
     */
    public static final int DEFAULT_SHELF_LIFE_MINUTE = -1;

    @Nullable
    @SerializedName("deliveryShelfLife")
    private Integer deliveryShelfLife;

    @Nullable
    public Integer getDeliveryShelfLife() {
        return deliveryShelfLife;
    }

    public void setDeliveryShelfLife(@Nullable Integer deliveryShelfLife) {
        this.deliveryShelfLife = deliveryShelfLife;
    }
}
