/*
 * Keeps one process-wide mobile-network play-mode callback in a volatile static field. Setting a
 * new one replaces the old and null clears it, so readers must handle null.
 */
package com.huawei.feedskit.detailpage.data;

import androidx.annotation.Nullable;

import com.huawei.feedskit.network.MobileNetworkPlayModeCallback;

public class DetailPageCallback {

    @Nullable
    private static volatile MobileNetworkPlayModeCallback sPlayModeCallback;

    @Nullable
    public static MobileNetworkPlayModeCallback getPlayModeCallback() {
        return sPlayModeCallback;
    }

    public static void setPlayModeCallback(@Nullable MobileNetworkPlayModeCallback mobileNetworkPlayModeCallback) {
        sPlayModeCallback = mobileNetworkPlayModeCallback;
    }

}
