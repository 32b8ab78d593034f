/*
 * Builds a string code for the current connection by checking, in order, the wifi portal flag, a
 * wifi or ethernet connection, then a mobile connection split by generation, and otherwise
 * unknown. Each call queries the state anew rather than reading NetworkStatusManager's cached
 * type.
 */
package com.huawei.feedskit.network;

import android.content.Context;
import android.net.NetworkInfo;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hms.framework.common.NetworkUtil;

/**
 * used to get network Type in more detail format.
 *
 */
public class NetworkStatusUtils {
    private static final String NET_WIFI = "1";

    private static final String NET_MOBILE = "2";

    private static final String NET_UNKNOWN = "3";

    private static final String NET_WIFI_PORTAL = "4";

    private static final String NET_MOBILE_2G = "200";

    private static final String NET_MOBILE_3G = "201";

    private static final String NET_MOBILE_4G = "202";

    private static final String NET_MOBILE_5G = "203";

    /**
     * Maps the generation number from NetworkUtil to a code. For example, 4 gives "202". Any value
     * outside 2 to 5 gives NET_UNKNOWN ("3").
     */
    private static String getMobileSubType(NetworkInfo info, Context context) {
        int netWorkType = NetworkUtil.getNetworkType(info, context);
        // network type values reported by NetworkUtil: 2 = 2G, 3 = 3G, 4 = 4G, 5 = 5G
        switch (netWorkType) {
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
     * used to get the network status in more detailed format.
     *
     * @return result string.
     */
    public static String getNetStatus() {
        // The portal flag is checked first, so a connection flagged by WifiPortalManager reports
        // "4" instead of "1".
        if (WifiPortalManager.getInstance().getPortalNetworkFlag()) {
            return NET_WIFI_PORTAL;
        }
        Context context = ContextUtils.getApplicationContext();
        if (NetworkUtils.isWifiOrEthernetConnected(context)) {
            return NET_WIFI;
        }

        // A mobile connection whose generation is not recognized reports "3", the same code as
        // having no connection.
        if (NetworkUtils.isMobileConnected(context)) {
            NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
            return getMobileSubType(networkInfo, context);
        }
        return NET_UNKNOWN;
    }
}
