/*
 * Answers connectivity questions for a Context: the active network type, the Wi-Fi signal
 * strength, and whether the current link is mobile, Wi-Fi, Bluetooth, wired or a metered hotspot.
 * Each check first rejects a null context and a missing permission, then fetches the system
 * service and verifies its type. At any failed step it answers with a neutral value (false, -1 or
 * DEFAULT_RSSI) rather than throwing. The mobile, Wi-Fi and generic checks share
 * getActiveNetworkInfo, while the Bluetooth, wired and signal-strength checks query their services
 * directly.
 */
package com.huawei.hiai.torvedor.utils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.huawei.android.net.wifi.WifiManagerCommonEx;

import java.util.Optional;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    /**
     * Returned by getWifiRssi when no reading is available. It is in the same dBm unit as
     * WifiInfo.getRssi, so callers cannot tell it apart from a real reading of -100.
     */
    private static final int DEFAULT_RSSI = -100;
    private NetworkUtil() {}

    @SuppressLint("MissingPermission")
    private static Optional<NetworkInfo> getActiveNetworkInfo(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "getActiveNetworkInfo, context is null");
            return Optional.empty();
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PERMISSION_GRANTED) {
            LogUtil.error(TAG, "permission denied, no ACCESS_NETWORK_STATE");
            return Optional.empty();
        }

        Object serviceObject = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The instanceof test also rejects a null service, so the cast below cannot fail.
        if (!(serviceObject instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "it's not instanceof ConnectivityManager");
            return Optional.empty();
        }

        ConnectivityManager manager = (ConnectivityManager) serviceObject;
        return Optional.ofNullable(manager.getActiveNetworkInfo());
    }

    public static int getActiveNetworkType(Context context) {
        // -1 means no active network info could be obtained; otherwise the value is a legacy
        // ConnectivityManager TYPE_* constant such as TYPE_WIFI.
        return getActiveNetworkInfo(context).map(NetworkInfo::getType).orElse(-1);
    }

    /**
     * Returns the RSSI of the current Wi-Fi connection, or DEFAULT_RSSI if it is unavailable.
     */
    public static int getWifiRssi(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "getWifiStrength, context is null");
            return DEFAULT_RSSI;
        }

        // This method checks ACCESS_WIFI_STATE rather than ACCESS_NETWORK_STATE, so it can return
        // a reading when only the Wi-Fi permission is granted.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PERMISSION_GRANTED) {
            LogUtil.error(TAG, "getWifiStrength, permission denied, no ACCESS_WIFI_STATE");
            return DEFAULT_RSSI;
        }

        Object serviceObject = context.getSystemService(Context.WIFI_SERVICE);
        if (!(serviceObject instanceof WifiManager)) {
            return DEFAULT_RSSI;
        }

        WifiManager manager = (WifiManager) serviceObject;
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo == null) {
            return DEFAULT_RSSI;
        }
        return wifiInfo.getRssi();
    }

    @SuppressLint("MissingPermission")
    public static boolean isBluetoothConnected(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return false;
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PERMISSION_GRANTED) {
            LogUtil.error(TAG, "isBluetoothProxy, permission denied, no ACCESS_NETWORK_STATE");
            return false;
        }

        Object serviceObject = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(serviceObject instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "isBluetoothProxy, it's not instanceof ConnectivityManager");
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) serviceObject;

        // Only the transports of the currently active network are examined, so a Bluetooth link
        // that is up but not the active network yields false.
        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (networkCapabilities == null) {
            LogUtil.error(TAG, "networkCapabilities is null");
            return false;
        }
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    /**
     * Uses the metered hint of the connected network to detect a hotspot connection.
     */
    public static boolean isHotspotConnected(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "isHotSpotConnected, context is null");
            return false;
        }

        // This step needs ACCESS_NETWORK_STATE through getActiveNetworkInfo, and the metered hint
        // below needs ACCESS_WIFI_STATE, so a true result requires both permissions and a
        // connected network.
        if (!isNetworkConnected(context)) {
            LogUtil.info(TAG, "network is not available");
            return false;
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PERMISSION_GRANTED) {
            LogUtil.error(TAG, "isHotSpotConnected, permission denied, no ACCESS_WIFI_STATE");
            return false;
        }

        // WifiManagerCommonEx comes from a device-specific library that may be absent at runtime.
        // Its absence surfaces as NoClassDefFoundError, an Error rather than an Exception, so it
        // must be caught explicitly and is mapped to false.
        try {
            return WifiManagerCommonEx.getHwMeteredHint(context);
        } catch (NoClassDefFoundError e) {
            LogUtil.error(TAG, "isHotSpotConnected method occurs NoClassDefFoundError");
            return false;
        }
    }

    public static boolean isMobileConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo(context);
        // All three conditions must hold: an active network exists, it is connected, and its
        // legacy type is TYPE_MOBILE. A network that is still connecting gives false.
        return networkInfo.isPresent() && networkInfo.get().isConnected()
            && networkInfo.get().getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetworkConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo(context);
        // Also serves as the precondition inside isHotspotConnected.
        return networkInfo.isPresent() && networkInfo.get().isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo(context);
        return networkInfo.isPresent() && networkInfo.get().isConnected()
            && networkInfo.get().getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressLint("MissingPermission")
    public static boolean isWiredConnected(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "isWiredConnected, context is null");
            return false;
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PERMISSION_GRANTED) {
            LogUtil.error(TAG, "isWiredConnected, permission denied, no ACCESS_NETWORK_STATE");
            return false;
        }
        Object serviceObject = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(serviceObject instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "isWiredConnected, it's not instanceof ConnectivityManager");
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) serviceObject;
        // uses the deprecated getNetworkInfo(int) API
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        // The Ethernet entry is queried directly rather than the active network, so a connected
        // cable is reported even when another network is active.
        if (networkInfo == null) {
            LogUtil.error(TAG, "When the isWiredConnected method is Invoked, the networkInfo is null.");
            return false;
        }
        return networkInfo.isConnected();
    }
}
