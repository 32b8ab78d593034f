/*
 * Immutable bundle of the values for a preload request: a network type, three version strings, a
 * UDIDItem and the real display size. All are fixed in the constructor and read back through
 * getters. The given references are stored without copying, so a caller that later changes the
 * Point also changes what getDisplayRealSize returns.
 */
package com.huawei.feedskit.detailpage.data;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.huawei.hicloud.report.entity.UDIDItem;

public class PreloadReqParams {
    private final int networkType;

    @NonNull
    private final String hmsVersion;

    @NonNull
    private final String gmsVersion;

    @NonNull
    private final String agVersion;

    @NonNull
    private final UDIDItem udidItem;

    @NonNull
    private final Point displayRealSize;

    /**
     * No null checks run here; the NonNull marks are annotations only and do not reject null at
     * runtime.
     */
    public PreloadReqParams(int networkType, @NonNull String hmsVersion,
                            @NonNull String gmsVersion, @NonNull String agVersion,
                            @NonNull UDIDItem udidItem, @NonNull Point displayRealSize) {
        this.networkType = networkType;
        this.hmsVersion = hmsVersion;
        this.gmsVersion = gmsVersion;
        this.agVersion = agVersion;
        this.udidItem = udidItem;
        this.displayRealSize = displayRealSize;
    }

    @NonNull
    public String getAgVersion() {
        return agVersion;
    }

    @NonNull
    public Point getDisplayRealSize() {
        return displayRealSize;
    }

    @NonNull
    public String getGmsVersion() {
        return gmsVersion;
    }

    @NonNull
    public String getHmsVersion() {
        return hmsVersion;
    }

    public int getNetworkType() {
        return networkType;
    }

    @NonNull
    public UDIDItem getUdidItem() {
        return udidItem;
    }
}
