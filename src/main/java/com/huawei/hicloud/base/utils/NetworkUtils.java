/*
 * Static helpers that read Android connectivity state: the active network's type and generation,
 * connection and capability checks, local IP addresses, airplane mode and the Wi-Fi switch. Many
 * queries go through the private getActiveNetworkInfo(ConnectivityManager), which first looks for
 * a NetworkInfo in the data of an optional IPC cache delegate and asks the system service only
 * when none is cached; isNetWorkConnected checks that cache for a connection flag the same way.
 * From API 23 on, isCellular, isNetWorkConnected and isNetworkAvailable use the active network's
 * NetworkCapabilities instead of NetworkInfo. Results come back as NETWORK_* codes, as -1/0/1
 * codes, or as strings for labels and event reporting.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.utils.ipcpreload.NetworkUtilsCacheTask;
import com.huawei.hicloud.log.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Network util
 */
public abstract class NetworkUtils {
    /**
     * Network type codes: 2 to 5 name cellular generations, 100 and 101 name Wi-Fi and Ethernet.
     * getNetworkTypeString turns these into labels, and any code it does not list, such as 0 or 1,
     * becomes "unknown".
     */
    public static final int NETWORK_CELL_2G = 2;
    public static final int NETWORK_CELL_3G = 3;
    public static final int NETWORK_CELL_4G = 4;
    public static final int NETWORK_CELL_5G = 5;
    public static final int NETWORK_CELL_UNKNOWN = 1;
    public static final int NETWORK_CONNECTION_UNKNOWN = 0;
    public static final int NETWORK_ETHERNET = 101;
    public static final int NETWORK_NEW_TYPE = 999;
    public static final int NETWORK_WIFI = 100;
    private static final String TAG = "NetworkUtils";
    /**
     * Shared static cache source for every lookup that consults the IPC cache. While it is null,
     * getValidCacheData is empty and all answers come from the system services.
     */
    @Nullable
    private static IPCCacheDelegate ipcCacheDelegate;

    /**
     * Cuts an address at its first '%', dropping an IPv6 scope suffix, so "fe80::1%wlan0" becomes
     * "fe80::1". A string without '%' comes back unchanged and null passes through. This makes
     * addresses from the two address sources compare equal.
     */
    private static @Nullable String formatIp(String ip) {
        if (ip == null) {
            return null;
        }

        int index = ip.indexOf('%');
        if (index < 0) {
            return ip;
        }

        return ip.substring(0, index);
    }

    @Nullable
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null for a null context or a missing connectivity service. Otherwise it defers
        // to the private overload, so the IPC cache is checked before the system is queried.
        if (context == null) {
            Logger.i(TAG, "context is null.");
            return null;
        }
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(
                "connectivity");
        if (systemService == null) {
            Logger.i(TAG, "ConnectivityManager is null.");
            return null;
        }
        return getActiveNetworkInfo(systemService);
    }

    /**
     * Collects the local IP addresses of all network interfaces.
     *
     * @param filterWlan skip interfaces without a name or whose name contains "wlan"
     * @return list of local IP addresses
     */
    private static ArrayList<String> getLoalAddressListBySDK(boolean filterWlan) {
        // The 4 is only an initial capacity; the list grows for any number of addresses.
        ArrayList<String> ipList = new ArrayList<>(4);

        try {
            // get all network interfaces
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // With no interface enumeration there is nothing to collect, so the empty list is
            // returned rather than null.
            if (interfaces == null) {
                return ipList;
            }

            // got network interface
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // getLocalIpAddress passes false, so this name filter does not apply on that path.
                if (filterWlan) {
                    String interfaceName = networkInterface.getDisplayName();
                    if (interfaceName == null || interfaceName.toLowerCase(Locale.US).contains(
                            "wlan")) {
                        Logger.d(TAG, "interface name: " + interfaceName);
                        continue;
                    }
                }

                // get all IP address
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddr = inetAddresses.nextElement();

                    // ignore the loopback addresses
                    if (inetAddr.isLoopbackAddress()) {
                        continue;
                    }

                    // ignore the link-local addresses
                    if (inetAddr.isLinkLocalAddress()) {
                        continue;
                    }

                    String ipAddr = inetAddr.getHostAddress();
                    // The scope suffix is stripped so these strings can match the ones from
                    // getLocalAddressListBySysApi in getLocalIpAddress.
                    ipAddr = formatIp(ipAddr);
                    ipList.add(ipAddr);
                }
            }
        } catch (SocketException ex) {
            Logger.e(TAG, "get ip address SocketException: " + ex.getMessage());
        }
        return ipList;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static ArrayList<String> getLocalAddressListBySysApi(final Context context) {
        ArrayList<String> ipList = new ArrayList<>(4);
        if (context == null) {
            return ipList;
        }

        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(
                "connectivity");
        if (connectivityMgr == null) {
            return ipList;
        }

        LinkProperties linkProps = connectivityMgr.getLinkProperties(
                connectivityMgr.getActiveNetwork());
        if (linkProps == null) {
            return ipList;
        }

        List<LinkAddress> linkAddrs = linkProps.getLinkAddresses();
        for (LinkAddress linkAddr : linkAddrs) {
            String ipAddr = linkAddr.getAddress().getHostAddress();
            // ip 地址格式化
            ipAddr = formatIp(ipAddr);
            ipList.add(ipAddr);
        }

        return ipList;
    }

    @Nullable
    public static String getLocalIpAddress(final Context context) {
        if (isDualSystem()) {
            Logger.i(TAG, "dual system, get ip address");
            String ipAddr = SysProp.getSystemProperty("radio.real.address", "");
            if (!StringUtils.isEmpty(ipAddr)) {
                return ipAddr;
            }
        }

        // 使用SDK接口获取本地所有IP地址列表
        ArrayList<String> sdkList = getLoalAddressListBySDK(false);
        if (sdkList.size() <= 0) {
            Logger.w(TAG, "failed to get local ip list (SDK)");
            return null;
        }

        // 安卓版本低于6.0，直接返回第一个地址
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.w(TAG, "low android version: " + Build.VERSION.SDK_INT);
            return sdkList.get(0);
        }

        // 使用系统接口获取本地所有IP地址列表
        ArrayList<String> sysApiList = getLocalAddressListBySysApi(context);
        if (sysApiList.size() <= 0) {
            Logger.w(TAG, "failed to get local ip list (SYS API)");
            return null;
        }

        // 查找本地有效的IP地址
        for (String sdkIp : sdkList) {
            for (String sysApiIp : sysApiList) {
                if (sdkIp.equals(sysApiIp)) {
                    return sdkIp;
                }
            }
        }

        return null;
    }

    /**
     * Maps the mobile subtype to a generation code. For example, LTE gives 4 and HSPA gives 3.
     * Every branch overwrites the initial value, so an unrecognised subtype yields
     * NETWORK_CONNECTION_UNKNOWN (0), not NETWORK_CELL_UNKNOWN (1).
     */
    private static int getMoblieDataNetType(@NonNull NetworkInfo netInfo) {
        int netWorkType = NETWORK_CELL_UNKNOWN;
        Logger.d(TAG, "getSubtype = " + netInfo.getSubtype());
        switch (netInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                netWorkType = NETWORK_CELL_2G;
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netWorkType = NETWORK_CELL_3G;
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                netWorkType = NETWORK_CELL_4G;
                break;

            case TelephonyManager.NETWORK_TYPE_NR:
                netWorkType = NETWORK_CELL_5G;
                break;

            default:
                // Fallback for subtypes outside the listed constants: a subtype name of TD-SCDMA,
                // WCDMA or CDMA2000 (ignoring case) counts as 3G.
                String subName = netInfo.getSubtypeName();
                if (subName.equalsIgnoreCase("TD-SCDMA")
                        || subName.equalsIgnoreCase("WCDMA")
                        || subName.equalsIgnoreCase("CDMA2000")) {
                    netWorkType = NETWORK_CELL_3G;
                } else {
                    netWorkType = NETWORK_CONNECTION_UNKNOWN;
                }
                break;
        }
        return netWorkType;
    }

    /**
     * Returns 1 for an available Wi-Fi network and 0 for an available mobile one. It returns -1
     * for a null context, no active network, a network that is not available, or any other type
     * such as Ethernet.
     */
    public static int getNetWorkConnectionType(Context context) {
        if (context == null) {
            return -1;
        }
        NetworkInfo activeNetWork = getActiveNetworkInfo(context);
        if (activeNetWork == null) {
            return -1;
        }
        if (isWifiNetworkAvailable(activeNetWork)) {
            return 1;
        }
        if (isMobileNetworkAvailable(activeNetWork)) {
            return 0;
        }
        return -1;
    }

    /**
     * Like getNetWorkConnectionType, but an available Ethernet network also returns 1, so it is
     * counted with Wi-Fi.
     */
    public static int getNetWorkConnectionTypeIgnoreEthernet(Context context) {
        if (context == null) {
            return -1;
        }

        NetworkInfo activeNetWork = getActiveNetworkInfo(context);
        if (activeNetWork == null) {
            return -1;
        }

        if (isWifiNetworkAvailable(activeNetWork) || isEthernetNetworkAvailable(activeNetWork)) {
            return 1;
        } else if (isMobileNetworkAvailable(activeNetWork)) {
            return 0;
        }
        return -1;
    }

    /**
     * Describes the active network type for event reporting.
     *
     * @param context context
     * @return String
     */
    public static String getNetWorkTypeForReportingEvent(@NonNull Context context) {
        // For an available mobile network the string is "type|subtype|subtypeName", for example
        // "0|13|LTE"; other types give just the type number, such as "1" for Wi-Fi. It returns an
        // empty string when there is no available active network.
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            StringBuilder sb = new StringBuilder();
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                sb.append(activeNetwork.getType())
                        .append("|")
                        .append(activeNetwork.getSubtype())
                        .append("|")
                        .append(activeNetwork.getSubtypeName());
            } else {
                sb.append(activeNetwork.getType());
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Wi-Fi gives NETWORK_WIFI and mobile gives a generation code from getMoblieDataNetType.
     * Ethernet and every other type fall through to NETWORK_CONNECTION_UNKNOWN here.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMoblieDataNetType(activeNetwork);
            }
        }
        return NETWORK_CONNECTION_UNKNOWN;
    }

    public static int getNetworkTypeIgnoreEthernet(Context context) {
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            // Ethernet is reported as NETWORK_WIFI, so callers treat it like Wi-Fi.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                    || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMoblieDataNetType(activeNetwork);
            }
        }
        return NETWORK_CONNECTION_UNKNOWN;
    }

    /**
     * 获取ipcCache中的缓存数据.
     *
     * @return CacheData， 无缓存时返回空的Optional
     */
    @NonNull
    private static Optional<NetworkUtilsCacheTask.CacheData> getValidCacheData() {
        // Each map step turns a null into an empty Optional. The result is therefore empty when no
        // delegate is set, when the delegate has no NetworkUtilsCacheTask, or when that task holds
        // no data.
        return Optional.ofNullable(ipcCacheDelegate).map(
                delegate -> delegate.getTask(NetworkUtilsCacheTask.class)).map(
                NetworkUtilsCacheTask::getCacheData);
    }

    /**
     * use networkCapabilities judge is have capability
     *
     * @param connectivityManager ConnectivityManager
     * @param networkCapability NetworkCapability
     * @return is have capability
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasCapability(@NonNull ConnectivityManager connectivityManager,
            int networkCapability) {
        // Capabilities are read for the active network at call time. When none are returned, for
        // example with no active network, the answer is false.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.getActiveNetwork());
        return (networkCapabilities != null) && networkCapabilities.hasCapability(
                networkCapability);
    }

    /**
     * use networkCapabilities judge is have transport
     *
     * @param connectivityManager ConnectivityManager
     * @param networkTransport NetworkTransport
     * @return is have transport
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasTransport(@NonNull ConnectivityManager connectivityManager,
            int networkTransport) {
        // Same pattern as hasCapability: null capabilities for the active network mean false.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.getActiveNetwork());
        return (networkCapabilities != null) && networkCapabilities.hasTransport(networkTransport);
    }

    /**
     * Reports whether the active network is connected or still connecting; isConnected is only
     * logged. It returns false when no NetworkInfo is found.
     */
    public static boolean isActiveNetworkConnectedOrConnecting(Context context) {
        Logger.d(TAG, "=====isActiveNetworkConnected=====");
        boolean connected = false;
        NetworkInfo activeNetInfo = getActiveNetworkInfo(context);
        if (activeNetInfo != null) {
            connected = activeNetInfo.isConnectedOrConnecting();
            Logger.d(TAG, "=====activeNetInfo isConnecting=====" + connected);
            Logger.d(TAG, "=====activeNetInfo isConnected=====" + activeNetInfo.isConnected());
        }
        return connected;
    }

    /**
     * 判断当前网络是否为计费网络
     *
     * @param context application context
     * @return 网络是否收费
     */
    public static boolean isActiveNetworkMetered(Context context) {
        // A null context or missing service returns false, so in that case the network counts as
        // unmetered.
        if (context == null) {
            Logger.e(TAG, "isActiveNetworkMetered: failed for context is null");
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            Logger.e(TAG, "isActiveNetworkMetered: ConnectivityManager is null");
            return false;
        }
        return connMgr.isActiveNetworkMetered();
    }

    /**
     * Reads the airplane-mode flag through the content resolver. A missing setting defaults to 0,
     * so only a stored value of 1 returns true.
     */
    public static boolean isAirModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver cv = context.getContentResolver();
        if (cv == null) {
            return false;
        }
        return Settings.System.getInt(cv,
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * if current active network is cellular network
     *
     * @param connMgr connectivityManager
     * @return is cellular network
     */
    public static boolean isCellular(@Nullable final ConnectivityManager connMgr) {
        // From API 23 this checks the cellular transport of the active network. Earlier versions
        // need a NetworkInfo of mobile type that is also available. A null manager returns false.
        if (connMgr == null) {
            Logger.e(TAG, "isCellular: ConnectivityManager is null");
            return false;
        }
        // 使用系统接口判断网络能力
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasTransport(connMgr, NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(connMgr);
        return (activeNetworkInfo != null) && isMobileNetworkAvailable(activeNetworkInfo);
    }

    /**
     * 判断当前设备是否为双系统
     *
     * @return true:是双系统
     */
    public static boolean isDualSystem() {
        // The device counts as dual-system when the property is "1" or "2"; when it is unset, the
        // default "0" gives false.
        String value = SysProp.getSystemProperty("ro.config.workerspace", "0");
        return StringUtils.equals("1", value) || StringUtils.equals("2", value);
    }

    /**
     * Logs its result on every call, unlike isWifiNetworkAvailable and isMobileNetworkAvailable.
     */
    private static boolean isEthernetNetworkAvailable(@NonNull NetworkInfo netInfo) {
        boolean result = netInfo.isAvailable()
                && (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
        Logger.i(TAG, "isEthernetNetworkAvailable = " + result);
        return result;
    }

    /**
     * Checks only that the active network's type is mobile. Whether it is connected or available
     * is not checked.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo activeNetWork = getActiveNetworkInfo(context);
        if (activeNetWork != null) {
            if (activeNetWork.getType() == ConnectivityManager.TYPE_MOBILE) {
                Logger.d(TAG, "is mobile network");
                return true;
            }
        }

        Logger.d(TAG, "is not mobile network");
        return false;
    }

    private static boolean isMobileNetworkAvailable(@NonNull NetworkInfo netInfo) {
        return netInfo.isAvailable() && (netInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isNetWorkConnected(Context context) {
        // A cached flag is returned before the context is checked, so even a null context can get
        // the cached answer.
        Boolean flag = getValidCacheData().map(NetworkUtilsCacheTask.CacheData::getNetworkConnected)
                .orElse(null);
        if (flag != null) {
            Logger.d(TAG, "get isNetWorkConnected from ipcCache");
            return flag;
        }

        if (context == null) {
            Logger.e(TAG, "isNetWorkConnected: failed for context is null");
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        // 使用系统接口判断网络能力
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasCapability(connMgr, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        final NetworkInfo activeNet = getActiveNetworkInfo(connMgr);

        return (activeNet != null) && activeNet.isConnected();
    }

    /**
     * if currently is having network available.
     *
     * @param connMgr connectivityManager
     * @return is having network available
     */
    public static boolean isNetworkAvailable(@Nullable final ConnectivityManager connMgr) {
        // From API 23 this is the same INTERNET-capability check as isNetWorkConnected. Below that
        // it accepts a network that is merely available, which is looser than isNetWorkConnected's
        // isConnected check.
        if (connMgr == null) {
            Logger.e(TAG, "isNetworkAvailable: ConnectivityManager is null");
            return false;
        }
        // 使用系统接口判断网络能力
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasCapability(connMgr, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(connMgr);
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnected()
                || activeNetworkInfo.isAvailable());
    }

    /**
     * True only when the active network is Wi-Fi and connected. An available but unconnected Wi-Fi
     * network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetWork = getActiveNetworkInfo(context);
        if (activeNetWork == null) {
            Logger.w(TAG, "NetworkInfo is null!");
            return false;
        }
        return activeNetWork.getType() == ConnectivityManager.TYPE_WIFI
                && activeNetWork.isConnected();
    }

    private static boolean isWifiNetworkAvailable(@NonNull NetworkInfo netInfo) {
        return netInfo.isAvailable() && (netInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isWifiOrEthernetConnected(Context context) {
        NetworkInfo activeNetWork = getActiveNetworkInfo(context);
        if (activeNetWork == null) {
            Logger.w(TAG, "NetworkInfo is null!");
            return false;
        }
        int type = activeNetWork.getType();
        // Either transport qualifies, but the network must also be connected.
        return (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET)
                && activeNetWork.isConnected();
    }

    /**
     * 判断wifi是否打开
     *
     * @param context application context
     * @return true 打开，false 关闭
     */
    public static boolean isWifiSwitchOn(Context context) {
        // Reports whether the Wi-Fi radio is enabled, whether or not any network is connected.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logger.e(TAG, "WifiManager is null!");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Unlisted codes, including NETWORK_CELL_UNKNOWN, NETWORK_CONNECTION_UNKNOWN and
     * NETWORK_NEW_TYPE, map to "unknown".
     */
    public static String getNetworkTypeString(int networkType) {
        switch (networkType) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_ETHERNET:
                return "ethernet";
            case NetworkUtils.NETWORK_CELL_2G:
                return "2g";
            case NetworkUtils.NETWORK_CELL_3G:
                return "3g";
            case NetworkUtils.NETWORK_CELL_5G:
                return "5g";
            case NetworkUtils.NETWORK_CELL_4G:
                return "4g";
            default:
                return "unknown";
        }
    }

    /**
     * Replaces the shared cache source for all later calls; passing null turns cache lookups off.
     */
    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate cacheDelegate) {
        ipcCacheDelegate = cacheDelegate;
    }

    /**
     * 优先获取ipcCache中的networkInfo，无缓存时从系统接口获取，获取失败返回null
     */
    @Nullable
    private static NetworkInfo getActiveNetworkInfo(@NonNull ConnectivityManager connectivityManager) {
        // A cached NetworkInfo wins over the live value. The system call is wrapped because a
        // RuntimeException from the connectivity service is logged and turned into a null result
        // instead of being passed to callers.
        NetworkInfo networkInfo = getValidCacheData().map(
                NetworkUtilsCacheTask.CacheData::getActiveNetworkInfo).orElse(null);
        if (networkInfo != null) {
            Logger.d(TAG, "get networkInfo from ipcCache");
            return networkInfo;
        }
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException exception) {
            Logger.e(TAG, "getActiveNetworkInfo error, message is " + exception.getMessage());
        }
        return networkInfo;
    }
}
