/*
 * Keeps one shared independent preload webview across calls. preloadByIndependentWebView creates
 * it on first use, hands each non-empty URL to it for prefetch or prerender, and can schedule
 * closeWebViewPreloadIndependent. That close destroys the webview and clears the field, so the
 * next preload builds a fresh one. Both methods are marked for the UI thread.
 */
package com.huawei.feedskit.preload;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class IndependentWebViewPreloadManager {
    private static final String TAG = "IndependentWebViewPreloadManager";
    @Nullable
    private static PreloadWebView preloadWebView;

    @UiThread
    public static void closeWebViewPreloadIndependent() {
        // Calling close again, or before any preload has happened, does nothing.
        if (preloadWebView == null) {
            return;
        }
        Logger.i(TAG, "close independent preload webView.");
        preloadWebView.destroy();
        preloadWebView = null;
    }

    @UiThread
    public static void preloadByIndependentWebView(@NonNull Activity activity, @Nullable String url,
        @Nullable String policy, @Nullable Integer lastDelayTime) {
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.i(TAG, "preload url empty");
            return;
        }
        if (preloadWebView == null) {
            Logger.i(TAG, "create new preload webView");
            preloadWebView = new PreloadWebView(activity);
        }
        Logger.i(TAG, "preload by independent webView, policy: " + policy);
        // Only the exact policy "preload" prefetches; null or any other value prerenders.
        if ("preload".equals(policy)) {
            preloadWebView.preloadUrl(url);
        } else {
            preloadWebView.prerenderUrl(url);
        }
        // With -1 as the fallback, only a delay of zero or more schedules the close. The close
        // runs later on the UI thread and destroys the webview along with every URL loaded into it
        // by then.
        if (SafeUnbox.unbox(lastDelayTime, -1) >= 0) {
            Logger.i(TAG, "last preload, close webView, delay time: " + lastDelayTime);
            ThreadUtils.postOnUiThreadDelayed(IndependentWebViewPreloadManager::closeWebViewPreloadIndependent,
                lastDelayTime);
        }
    }
}
