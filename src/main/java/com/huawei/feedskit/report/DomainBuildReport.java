/*
 * Builds the same device, network, location and account entries as BaseDomainReport.buildMap, as a
 * static helper that needs no report object.
 */
package com.huawei.feedskit.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.TimeZone;

/** 短链上报构建类 */
public class DomainBuildReport {

    private static final String E_KEY_ACTIVITY = "activity";

    /**
     * Changes and returns the given map. activity is set only when absent, the other keys are
     * overwritten, and userId is added only when the service location is outside China.
     */
    public static LinkedHashMap<String, String> buildMap(
            @NonNull LinkedHashMap<String, String> value, String activityName) {
        value.putIfAbsent(E_KEY_ACTIVITY, activityName);
        value.put(
                "ip",
                ApInterfaceFacade.getLocalIpAddress(
                        ContextUtils.getApplicationContext()));
        value.put("net", getNetStatus());
        value.put(
                "ServedLocation",
                ServiceLocationManagerApi.getInstance().getCurrentServiceLocation());
        value.put("hbid", AccountCacheManager.instance().getHbId());
        value.put("timeZone", TimeZone.getDefault().getID());
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            value.put("userId", AccountCacheManager.instance().getNonNullHwUserId());
        }
        return value;
    }

    /**
     * Wi-Fi or Ethernet gives "1". Otherwise network type 2, 3, 4 or 5 maps to "3", "4", "5" or
     * "6", and anything else gives "0".
     */
    private static String getNetStatus() {
        if (NetworkUtils.isWifiOrEthernetConnected(ContextUtils.getApplicationContext()))
            return "1";
        int networkType =
                NetworkUtils.getNetworkTypeIgnoreEthernet(ContextUtils.getApplicationContext());
        switch (networkType) {
            case 2:
                return "3";
            case 3:
                return "4";
            case 4:
                return "5";
            case 5:
                return "6";
            default:
                return "0";
        }
    }
}
