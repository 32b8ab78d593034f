package com.huawei.feedskit.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Receives the system broadcast that is sent when the network status changes.
 * The network info is forwarded to NewsDispatcher.
 *
 */
public class NetworkChangedReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "onReceive: " + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The cached type is refreshed before the listeners are notified, so a listener that
            // reads NetworkStatusManager.getNetworkType during its callback sees the new type.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This call updates the cached type. It returns null when there is no manager or no
            // active network, so the guarded send below is skipped.
            NetworkInfo networkInfo = NetworkStatusManager.setNetworkType(connectivityManager);
            NetworkDispatcher.getInstance().notifyNetwork();
            if (networkInfo != null) {
                // message code: network changed
                NewsDispatcher.instance().send(3001, networkInfo);
            }
            // message code: sent on every change, also when network info is null
            NewsDispatcher.instance().send(3373, networkInfo);
        }
    }
}
