package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Told, on the UI thread, how the engine initialisation ended and when the first WebView was
 * created.
 */
@Api
public abstract class HiSurfInitCallback {
    /**
     * @param success false when no engine core could be loaded; WebViews then run on the system
     *        WebView
     */
    public void onCoreInitFinished(boolean success) {
    }

    public void onFirstWebviewCreated(boolean success) {
    }
}
