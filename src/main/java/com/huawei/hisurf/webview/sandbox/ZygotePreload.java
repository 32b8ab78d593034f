/*
 * Zygote preload hook for the app; its doPreload only writes a log line and preloads nothing.
 */
package com.huawei.hisurf.webview.sandbox;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class ZygotePreload implements android.app.ZygotePreload {

    private static final String TAG="ZygotePreload";
    @Override
    @SuppressLint("Override")
    public void doPreload(ApplicationInfo appInfo) {
        Log.i(TAG, "doPreload");
    }
}
