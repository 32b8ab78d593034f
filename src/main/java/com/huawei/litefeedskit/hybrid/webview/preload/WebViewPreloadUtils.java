/*
 * Decides whether a package may preload WebViews at all. It needs a non-empty name, permission
 * from the manager's current config provider, and per-package and global limits above zero. The
 * per-package test is the same one getOrCreateWebViewPool uses before creating a pool.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * WebViewPreloadUtils
 *
 */
public class WebViewPreloadUtils {
    private static final String TAG = "WebViewPreloadUtils";

    private WebViewPreloadUtils() {
    }

    /**
     * 根据包名判断是否有资格预加载webView
     *
     * @param packageName 包名
     * @return true 可以预加载
     */
    public static boolean canPreload(@Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.i(TAG, "canPreload: packageName is empty");
            return false;
        }

        // Reads the provider on each call, so a provider swapped through setConfigProvider applies
        // at once.
        PreloadConfigProvider configProvider = WebViewPreloadMgr.getInstance()
                .getConfigProvider();
        if (!configProvider.isPackageAllowed(packageName)) {
            Logger.i(TAG, "canPreload: package not allowed: " + packageName);
            return false;
        }

        if (configProvider.getMaxWebViewCount(packageName) <= 0) {
            Logger.i(TAG, "canPreload: maxWebViewCount <= 0");
            return false;
        }

        if (configProvider.getMaxTotalWebViewCount() <= 0) {
            Logger.i(TAG, "canPreload: maxTotalWebViewCount <= 0");
            return false;
        }

        return true;
    }
}
