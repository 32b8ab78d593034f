/*
 * Reacts to connectivity broadcasts by refreshing the cached type in NetWorkStatusManager,
 * notifying NetworkDispatcher listeners and forwarding the result on BrowserDispatcher;
 * NetWorkStatusManager.init registers it.
 */
package com.huawei.browser.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Network status receiver.
 *
 */
public class NetworkChangedReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.infoLog(TAG, "onReceive: " + action);

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The cached type is refreshed before the listeners are notified, so a listener
            // reading NetWorkStatusManager.getNetworkType() sees the new value.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = NetWorkStatusManager.updateNetworkInfo(connectivityManager);

            // network state changed
            NetworkDispatcher.getInstance().notifyListeners();
            // Event 1 carries the active NetworkInfo even when it is disconnected; event 276 is
            // sent without payload only when there is no NetworkInfo and NetworkUtils also reports
            // no connection, so nothing is sent when the two disagree.
            if (networkInfo != null) {
                BrowserDispatcher.getInstance().send(1, networkInfo);
            } else if (!NetworkUtils.isNetWorkConnected(context)) {
                BrowserDispatcher.getInstance().send(276, null);
            }
        }
    }
}
