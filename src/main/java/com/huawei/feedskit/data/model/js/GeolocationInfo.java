package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a location request from a page: status 0 with the coordinates, or a failure status
 * without them.
 */
public class GeolocationInfo {
    @SerializedName("status")
    private final int status;

    @SerializedName("latitude")
    private final Double latitude;

    @SerializedName("longitude")
    private final Double longitude;

    public GeolocationInfo(int status) {
        this.status = status;
        this.latitude = null;
        this.longitude = null;
    }

    public GeolocationInfo(int status, double latitude, double longitude) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
