/*
 * Turns the current connection into a short string code. The portal flag is checked first, then a
 * Wi-Fi or Ethernet connection, then a mobile connection, whose subtype picks a generation code.
 * Anything else falls back to the unknown code.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.net.NetworkInfo;

import com.huawei.feedskit.network.WifiPortalManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hms.framework.common.NetworkUtil;

/**
 * <h3>Class description</h3>
 * <p>Network Report Utils</p>
 *
 */
public class NetworkReportUtils {
    private static final String NET_UNKNOWN = "3";
    private static final String NET_WIFI = "1";
    private static final String NET_WIFI_PORTAL = "4";
    private static final String NET_MOBILE_5G = "203";
    private static final String NET_MOBILE_4G = "202";
    private static final String NET_MOBILE_3G = "201";
    private static final String NET_MOBILE_2G = "200";

    /**
     * Maps the network type from NetworkUtil to a generation code, so 2 gives "200" and 5 gives
     * "203". Any value outside 2 to 5 falls back to the unknown code "3".
     */
    private static String getMobileSubType(NetworkInfo networkInfo, Context context) {
        int netType = NetworkUtil.getNetworkType(networkInfo, context);
        switch (netType) {
            case 2:
                return NET_MOBILE_2G;
            case 3:
                return NET_MOBILE_3G;
            case 4:
                return NET_MOBILE_4G;
            case 5:
                return NET_MOBILE_5G;
            default:
                return NET_UNKNOWN;
        }
    }

    /**
     * get network status
     *
     * @return network status
     */
    public static String getNetStatus() {
        // The portal flag is checked before connectivity, so a Wi-Fi connection with the flag set
        // reports "4" rather than "1".
        if (WifiPortalManager.getInstance().getPortalNetworkFlag()) {
            return NET_WIFI_PORTAL;
        }
        Context context = ContextUtils.getApplicationContext();
        if (NetworkUtils.isWifiOrEthernetConnected(context)) {
            return NET_WIFI;
        } else if (NetworkUtils.isMobileConnected(context)) {
            NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
            return getMobileSubType(networkInfo, context);
        }
        return NET_UNKNOWN;
    }
}
