/*
 * Caches a coarse type for the active connection (unknown, mobile or wifi), and getNetworkType
 * returns it without asking the system. init fills the cache once from ConnectivityManager and
 * registers a NetworkChangedReceiver for connectivity broadcasts. On each broadcast that receiver
 * calls setNetworkType again, so the cache follows the network. On API 24 and above init also
 * registers a network callback that only logs.
 */
package com.huawei.feedskit.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * used to set Network type.
 *
 */
public class NetworkStatusManager {
    public static final int NETWORK_UNKNOWN = 0;

    public static final int NETWORK_MOBILE = 1;

    public static final int NETWORK_WIFI = 2;

    private static final String TAG = "NetWorkStatusManager";

    /**
     * Holds NETWORK_UNKNOWN until init or setNetworkType runs, so early readers see unknown.
     */
    private static int sNetworkType = NETWORK_UNKNOWN;

    /**
     * Guards init so that repeated or concurrent calls register the receiver and callback once.
     */
    private static AtomicBoolean isInitialized = new AtomicBoolean(false);

    /**
     * used to get network type
     *
     * @return the result int.
     */
    public static int getNetworkType() {
        return sNetworkType;
    }

    /**
     * used to init Network
     */
    public static void init() {
        // compareAndSet turns false into true for exactly one caller; every later caller returns
        // here.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }

        Context context = ContextUtils.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fills the cache before registering, so it has a value before the first broadcast
        // arrives.
        setNetworkType(connectivityManager);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastUtils.safeRegisterBroadcast(context, new NetworkChangedReceiver(), intentFilter);
        // The callback below only logs and leaves sNetworkType unchanged; updating the type is
        // left to the broadcast receiver.
        if (Build.VERSION.SDK_INT >= 24) {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            Logger.i(TAG, "Network onAvailable ");
                        }

                        @Override
                        public void onLosing(Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                            Logger.i(TAG, "Network onLosing ");
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            Logger.i(TAG, "Network onLost ");
                        }
                    });
        }
    }

    /**
     * set network type and also fetch networkinfo from connectivityMgr
     *
     * @param connectivityMgr use to get networkinfo.
     * @return the result NetworkInfo fetched from connectivityMgr
     */
    @Nullable
    public static NetworkInfo setNetworkType(ConnectivityManager connectivityMgr) {
        // A null manager, or no active network below, resets the cache to unknown and returns
        // null, so callers must handle a null result.
        if (connectivityMgr == null) {
            Logger.e(TAG, "NetworkStatusManager Warning,ConnectivityManager is null");
            sNetworkType = NETWORK_UNKNOWN;
            return null;
        }
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            Logger.e(TAG, "networkInfo is null");
            sNetworkType = NETWORK_UNKNOWN;
            return null;
        }

        // Ethernet counts as wifi, and the network must be connected. Examples: connected
        // TYPE_ETHERNET gives NETWORK_WIFI (2); connected TYPE_MOBILE gives NETWORK_MOBILE (1);
        // wifi that is not yet connected, or any other type, gives NETWORK_UNKNOWN (0).
        if (NetworkStatusManager.isWifiOrEthernet(networkInfo.getType()) && networkInfo.isConnected()) {
            sNetworkType = NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                && networkInfo.isConnected()) {
            sNetworkType = NETWORK_MOBILE;
        } else {
            sNetworkType = NETWORK_UNKNOWN;
        }
        // Returned even when classified unknown, so the receiver can still pass it on with its
        // messages.
        return networkInfo;
    }

    private static boolean isWifiOrEthernet(int netType) {
        return netType == ConnectivityManager.TYPE_WIFI || netType == ConnectivityManager.TYPE_ETHERNET;
    }
}
