package com.huawei.feedskit.ad.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.utils.NavigationBarUtils;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

/**
 * Setup of the web views in the ad dialogs (app introduction, permissions and privacy): pages may
 * run script but not read local files, and the page keeps clear of the navigation bar.
 */
final class WebViewInit {
    private WebViewInit() {
    }

    static void initWebView(@Nullable WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
    }

    /**
     * Pads the web view's bottom by the navigation bar height (0 when there is none).
     */
    static void refreshBottomPadding(@Nullable WebView webView, @Nullable Context context) {
        if (webView == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivity(context);
        int bottom = activity == null ? 0 : NavigationBarUtils.getNavigationBarHeight(activity);
        webView.setPadding(webView.getPaddingLeft(), webView.getPaddingTop(), webView.getPaddingRight(), bottom);
    }
}
