/*
 * Holds a longitude and a latitude in degrees as floats, set and read one by one; both read 0
 * until set.
 */
package com.huawei.hicloud.framework.location;

/**
 * A rounded position: longitude and latitude in degrees.
 */
public class GpsInfo {
    private float longitude;

    private float latitude;

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
