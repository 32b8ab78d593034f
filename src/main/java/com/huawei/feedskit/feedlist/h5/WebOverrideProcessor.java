/*
 * Decides whether a news-list WebView loads a navigation itself or hands it to the app as a news
 * click. ExternalNavigationHandler gets the first chance at each URL. Redirects and navigations
 * without a user gesture then load normally. Everything else is blocked in the WebView and, when a
 * callback exists, turned into a NewsFeedInfo passed to onNewsClick. On API 24 and later,
 * WebViewClientBaseN copies the redirect and gesture flags from the request into fields of the
 * base client before delegating to the URL overload.
 */
package com.huawei.feedskit.feedlist.h5;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * This is a processor of WebOverrideCallback, it will transmit this callback,
 * and process base logic for it.
 */
public class WebOverrideProcessor {
    private static final String TAG = "WebOverrideProcessor";

    @Nullable
    private final NewsFeedCallback mNewsFeedCallback;

    private final ExternalNavigationHandler mExternalNavigationHandler;

    @Nullable
    private final H5ChannelInfo mH5ChannelInfo;

    public WebOverrideProcessor(@Nullable NewsFeedCallback newsFeedCallback,
                                @NonNull ExternalNavigationHandler externalNavigationHandler,
                                @Nullable H5ChannelInfo h5ChannelInfo) {
        mNewsFeedCallback = newsFeedCallback;
        mExternalNavigationHandler = externalNavigationHandler;
        mH5ChannelInfo = h5ChannelInfo;
    }

    /**
     * Below API 24 nothing sets isRedirect or hasGesture, so both stay false; for a channel that
     * is not internal H5, hasGesture() then returns false, and every URL the external handler does
     * not take is loaded by the WebView.
     */
    public WebViewClient createWebViewClient() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new WebViewClientBase();
        } else {
            return new WebViewClientBaseN();
        }
    }

    private class WebViewClientBase extends WebViewClient {
        /**
         * Written by WebViewClientBaseN for each request and read by the URL overload; the values
         * from the last request stay on the instance.
         */
        protected boolean hasGesture;

        protected boolean isRedirect;

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String overrideUrl) {
            Logger.i(TAG, "shouldOverrideUrlLoading");
            Logger.d(TAG, "shouldOverrideUrlLoading: " + overrideUrl);

            // A URL taken by the external handler is blocked here, before the redirect and gesture
            // checks.
            if (mExternalNavigationHandler.shouldOverrideUrlLoading(overrideUrl)) {
                return true;
            }

            if (isRedirect || !hasGesture()) {
                Logger.i(TAG, "is redirect or has no gesture, go pass, isRedirect: " + isRedirect);
                return false;
            }

            if (mNewsFeedCallback != null) {
                // A URL found in the report data reuses that NewsFeedInfo, gets a new UUID if it
                // has none, and is registered with NewsFeedInfoManager under that UUID; an unknown
                // URL gets a bare NewsFeedInfo that is not registered.
                NewsFeedInfo newsFeedInfo = InfoFlowModuleReport.getInstance().fromReportData(overrideUrl);
                if (newsFeedInfo == null) {
                    newsFeedInfo = new NewsFeedInfo(overrideUrl);
                } else {
                    String uuid = TextUtils.isEmpty(newsFeedInfo.getUuid()) ? StringUtils.generateUUID() : newsFeedInfo.getUuid();
                    newsFeedInfo.setUuid(uuid);
                    NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, uuid);
                }
                newsFeedInfo.setH5ChannelInfo(mH5ChannelInfo);
                mNewsFeedCallback.onNewsClick(newsFeedInfo);
            }
            // Returns true even without a callback, so the WebView never loads a gestured,
            // non-redirect URL itself.
            return true;
        }

        /**
         * Internal H5 channels treat every navigation as gestured and only log when the real flag
         * is false; other channels use the flag from the last request.
         */
        private boolean hasGesture() {
            if ((mH5ChannelInfo != null) && mH5ChannelInfo.isInternalH5()) {
                if (!hasGesture) {
                    Logger.i(TAG, "has no gesture in internal H5 channel");
                }
                return true;
            } else {
                return hasGesture;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private class WebViewClientBaseN extends WebViewClientBase {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A missing request or URL is blocked by returning true rather than loaded.
            if (request == null) {
                Logger.e(TAG, "shouldOverrideUrlLoading request is null");
                return true;
            }
            if (request.getUrl() == null) {
                Logger.i(TAG, "shouldOverrideUrlLoading url is null");
                return true;
            }
            // These fields must be set before delegating, because the URL overload reads them to
            // decide between loading and a news click.
            isRedirect = request.isRedirect();
            hasGesture = request.hasGesture();
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }
}
