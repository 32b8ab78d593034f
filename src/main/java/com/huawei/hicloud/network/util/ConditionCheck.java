/*
 * Decides whether a network-permission mode allows work on the device's current connection: mode 4
 * always refuses, mode 2 always allows, and other modes are checked against the live connection
 * type from the system connectivity service.
 */
package com.huawei.hicloud.network.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;

public class ConditionCheck {
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_ALL = 2;
    public static final int NETWORK_WIFI_AUTO_DOWNLOAD = 3;
    public static final int NETWORK_CLOSE = 4;

    public static boolean isNetworkTypeSatisfied(int network, boolean forceAll) {
        if (network == NETWORK_CLOSE) {
            return false;
        }
        if (network == NETWORK_ALL) {
            return true;
        }

        Context appContext = ContextUtils.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // With no available connection, forceAll alone decides the result.
        if (!NetworkUtils.isNetworkAvailable(cm)) {
            return forceAll;
        }
        if (NetworkUtils.isCellular(cm)) {
            return network == NETWORK_MOBILE;
        } else {
            // Any available non-cellular connection counts as Wi-Fi, so modes 1 and 3 pass and
            // mode 0 fails.
            return network == NETWORK_WIFI || network == NETWORK_WIFI_AUTO_DOWNLOAD;
        }
    }
}
