/*
 * Tells whether an active network is connected, giving false when the context is null, the
 * connectivity service is missing or not a ConnectivityManager, or there is no active network.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(service instanceof ConnectivityManager)) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) service).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
