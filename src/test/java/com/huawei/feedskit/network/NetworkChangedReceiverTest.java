/*
 * Makes the shadow ConnectivityManager report a connected Wi-Fi network, then registers a
 * NetworkDispatcher listener that reads NetworkStatusManager.getNetworkType() when it is called.
 * It then delivers a CONNECTIVITY_ACTION intent straight to NetworkChangedReceiver.onReceive. The
 * test expects exactly one listener call, and that call must already see the Wi-Fi type.
 */
package com.huawei.feedskit.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A connectivity broadcast reaches the network listeners with the network it names.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangedReceiverTest {
    @Test
    public void listenerReadsTheNewNetworkType() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is set before the broadcast, because that is the state the receiver
        // is expected to read.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        List<Integer> seen = new ArrayList<>();
        // The listener records the type at the moment it is called, so a type that is out of date
        // would show in seen.
        NetworkDispatcher.getInstance().register(() -> seen.add(NetworkStatusManager.getNetworkType()));

        // onReceive is called directly with the application as context; the receiver is not
        // registered with the system.
        new NetworkChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // A singleton list checks both the value and that the listener ran exactly once.
        assertEquals(Collections.singletonList(NetworkStatusManager.NETWORK_WIFI), seen);
    }
}
