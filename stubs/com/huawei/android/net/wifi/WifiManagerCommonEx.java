// Stand-in for the unserved system extension API: whether the current network is metered.
package com.huawei.android.net.wifi;

import android.content.Context;
import android.net.ConnectivityManager;

public class WifiManagerCommonEx {
    public static boolean getHwMeteredHint(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }
}
