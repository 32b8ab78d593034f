/*
 * Extends HiSurf's sandbox ZygotePreload so that each doPreload call is logged and then handed,
 * with the same ApplicationInfo, to the superclass unchanged.
 */
package com.huawei.browser.webview.wrapper;

import android.content.pm.ApplicationInfo;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.sandbox.ZygotePreload;

/**
 * Wrap ZygotePreload class.
 *
 */
public class ZygotePreloadWrapper extends ZygotePreload {
    private static final String TAG = "ZygotePreloadWrapper";

    @Override
    public void doPreload(ApplicationInfo appInfo) {
        Logger.infoLog(TAG, "doPreload");
        super.doPreload(appInfo);
    }
}
