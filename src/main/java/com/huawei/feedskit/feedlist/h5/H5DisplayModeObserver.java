/*
 * Applies night-mode changes from the display-mode observer list to one web view by setting its
 * force-dark level. The system dark-mode state is read again on each change, so the view goes dark
 * when either the app flag or the system setting asks for it.
 */
package com.huawei.feedskit.feedlist.h5;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

/**
 *
 * H5展示模式
 */
public class H5DisplayModeObserver implements DisplayModeObserver {
    private static final String TAG = "H5DisplayModeObserver";
    @NonNull
    private final WebView mWebView;

    public H5DisplayModeObserver(@NonNull WebView webView) {
        mWebView = webView;
    }

    private void updateNightMode(@NonNull WebView webView, boolean isNightMode) {
        Logger.i(TAG, "updateNightMode " + isNightMode);
        WebSettings settings = webView.getSettings();
        boolean isSystemForceDark = DarkModeManager.isSystemDarkMode();
        // 夜间模式或系统深色模式时设置为2，否则为0
        settings.setForceDark(isNightMode || isSystemForceDark ? 2 : 0);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateNightMode(mWebView, isNightMode);
    }
}
