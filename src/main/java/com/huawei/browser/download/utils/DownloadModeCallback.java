/*
 * Receives mobile-network play mode changes and stores each new mode, after logging it, as the
 * download play mode in the browser preferences, with no range check on the value.
 */
package com.huawei.browser.download.utils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.network.MobileNetworkPlayModeCallback;

public class DownloadModeCallback implements MobileNetworkPlayModeCallback {

    private static final String TAG = "DownloadModeCallback";

    @Override
    public void onPlayModeChange(int mode) {
        Logger.infoLog(TAG, "onPlayModeChange mode = " + mode);
        BrowserPreferenceManager.getInstance().setDownloadPlayMode(mode);
    }
}
