/*
 * Applies the site filter policy in WebPageFilterCollection to pages loaded in one channel, using
 * the channel id given at construction. Two WebView hooks drive it: a navigation-commit callback
 * calls it with step 0 and a page-finished callback calls it with step 1. A shared private method
 * gates every call. A null WebView, a device outside China according to ServiceLocationManager, a
 * null URL or a non-https URL each end the call with a log and no policy.
 */
package com.huawei.feedskit.feedlist.h5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.webview.WebPageFilterCollection;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.secure.android.common.util.UrlUtil;

/**
 * H5网站过滤认证类
 */
public class WebPageFilter {
    private static final String TAG = "WebPageFilter";
    @NonNull
    private final String mChannelId;

    public WebPageFilter(@NonNull final String channelid) {
        mChannelId = channelid;
    }

    /**
     * Checks run in a fixed order. For example, a null WebView is reported even outside China, and
     * a non-https URL is only logged after the region and null checks have passed.
     */
    private void applyFilterPolicy(@Nullable final WebView webView, @Nullable final String url,
                                   int step) {
        if (webView == null) {
            Logger.e(TAG, "webView is null");
            return;
        }

        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.d(TAG, "is oversea");
            return;
        }

        if (url == null) {
            Logger.e(TAG, "url is null");
            return;
        }

        // 过滤认证只支持 https 域名
        if (!UrlUtil.isHttpsUrl(url)) {
            Logger.i(TAG, "url scheme is not https");
            return;
        }
        WebPageFilterCollection.applyFilterPolicy(webView, url, mChannelId, step);
    }

    public WebChromeClientExtension createWebChromeClient() {
        return new WebChromeClientExtension() {
            @Override
            public void onNavigationEntryCommitted(final WebView webView,
                    final LoadCommittedDetails details) {
                // A null details object is logged and dropped, since the URL to check is read from
                // it.
                if (details == null) {
                    Logger.e(TAG, "LoadCommittedDetails is null");
                    return;
                }
                applyFilterPolicy(webView, details.getCurrentUrl(), 0);
            }
        };
    }

    public WebViewClient createWebClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                // The URL is checked again here with step 1, so one page load can reach the policy
                // once per hook.
                applyFilterPolicy(webView, url, 1);
            }
        };
    }
}
