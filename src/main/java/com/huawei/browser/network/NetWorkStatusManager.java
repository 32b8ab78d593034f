/*
 * Caches a coarse connection type (none, mobile or Wi-Fi) in a static field so callers can read it
 * cheaply through getNetworkType. init fills the cache once from the platform ConnectivityManager
 * and then registers NetworkChangedReceiver, which calls updateNetworkInfo again on each
 * connectivity broadcast. The cached value is only as fresh as the last updateNetworkInfo call.
 */
package com.huawei.browser.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.BroadcastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理网络连接状态
 *
 */
public class NetWorkStatusManager {
    private static final String TAG = "NetWorkStatusManager";
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;

    /**
     * Guards init so the receiver is registered at most once, even when init is called from
     * several threads; compareAndSet lets exactly one caller through.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    // 0: without network, 1: mobile, 2: wifi
    private static int networkType = NET_TYPE_NONE;

    /**
     * get network status info
     *
     * @return networkType
     */
    public static int getNetworkType() {
        return networkType;
    }

    /**
     * when app start, update network status immediately
     * and then listen to notice
     */
    public static void init() {
        AtomicBoolean initialized = NetWorkStatusManager.initialized;
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        Context context = AppContextHolder.getAppContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The cache is filled before the receiver is registered, so getNetworkType is valid right
        // after init rather than only after the first broadcast.
        NetWorkStatusManager.updateNetworkInfo(connectivityManager);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastUtils.safeRegisterBroadcast(context, new NetworkChangedReceiver(), intentFilter);
    }

    /**
     * update network status to NetworkInfo
     *
     * @param connectivityManager connectivityManager
     * @return NetworkInfo
     */
    @Nullable
    public static NetworkInfo updateNetworkInfo(ConnectivityManager connectivityManager) {
        // A missing ConnectivityManager and the lack of an active network are handled alike: the
        // cache is reset to NET_TYPE_NONE and null is returned.
        if (connectivityManager == null) {
            Logger.errorLog(TAG, "NetworkStatusManager Warning,ConnectivityManager is null");
            networkType = NET_TYPE_NONE;
            return null;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            Logger.errorLog(TAG, "networkInfo is null");
            networkType = NET_TYPE_NONE;
            return null;
        }

        // isWifiType folds Ethernet into NET_TYPE_WIFI, and a network that exists but is not yet
        // connected yields NET_TYPE_NONE.
        if (isWifiType(networkInfo.getType()) && networkInfo.isConnected()) {
            networkType = NET_TYPE_WIFI;
        } else if (networkInfo.getType() == 0 && networkInfo.isConnected()) {
            networkType = NET_TYPE_MOBILE;
        } else {
            networkType = NET_TYPE_NONE;
        }

        // The result is non-null even when the cache ends up NET_TYPE_NONE, so a non-null return
        // does not mean connected.
        return networkInfo;
    }

    private static boolean isWifiType(int type) {
        return (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET);
    }
}
