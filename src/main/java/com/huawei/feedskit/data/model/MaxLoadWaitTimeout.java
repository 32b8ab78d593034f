/*
 * Gson-mapped holder for three integer timeouts, keyed HIGH, LOW and MIDDLE in JSON; any key that
 * is absent leaves its field at 0.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

public class MaxLoadWaitTimeout {

    @SerializedName("HIGH")
    private int high;

    @SerializedName("LOW")
    private int low;

    @SerializedName("MIDDLE")
    private int middle;

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public int getMiddle() {
        return middle;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setMiddle(int middle) {
        this.middle = middle;
    }

}
