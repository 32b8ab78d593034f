package com.huawei.hiassistant.platform.base.util;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static int getNetworkState(Context arg0) {
        return isNetworkAvailable(arg0) ? 2 : 0;
    }
    public static boolean isNetworkAvailable(Context arg0) {
        if (arg0 == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) arg0.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    public static String getWifiSsid() {
        return "";
    }
}
