/*
 * Decides how a hybrid tab's WebView handles in-page navigations. On API 24 and up the client
 * first copies the request's redirect and gesture flags into the processor, then both client types
 * share one URL-based decision. A URL is intercepted when the external navigation handler claims
 * it. Otherwise, unless it is a redirect or gesture checking is on and no gesture was seen, it
 * becomes a NewsFeedInfo passed to tabCallback.onJump. Returning false lets the WebView load the
 * URL itself.
 */
package com.huawei.feedskit.tab;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * web override处理类
 *
 */
public class HybridTabWebOverrideProcessor {
    private static final String TAG = "HybridTabWebOverrideProcessor";

    /**
     * 回调接口
     */
    @Nullable
    private final HybridTabCallback tabCallback;

    /**
     * DeepLink接口
     */
    @Nullable
    private final ExternalNavigationHandler externalNavigationHandler;

    /**
     * 是否已经被重定向
     */
    private boolean isRedirect;

    /**
     * 是否存在手势
     */
    private boolean hasGesture;

    /**
     * 是否需要检查手势
     */
    private final boolean shouldCheckGesture;

    /**
     * A null handler skips the external check, and a null tabCallback lets eligible URLs load in
     * place.
     */
    public HybridTabWebOverrideProcessor(@Nullable HybridTabCallback hybridTabCallback,
                                         @Nullable ExternalNavigationHandler externalNavigationHandler,
                                         boolean shouldCheckGesture) {
        this.tabCallback = hybridTabCallback;
        this.externalNavigationHandler = externalNavigationHandler;
        this.shouldCheckGesture = shouldCheckGesture;
    }

    /**
     * The pre-API 24 client never writes isRedirect or hasGesture, so its decisions use their last
     * values, which are false by default.
     */
    public WebViewClient createWebViewClient() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new WebViewClientBase();
        }
        return new WebViewClientBaseN();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private class WebViewClientBaseN extends WebViewClientBase {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the load, so a null request or URL is dropped.
            if (request == null) {
                Logger.e(TAG, "shouldOverrideUrlLoading request is null");
                return true;
            }

            if (request.getUrl() == null) {
                Logger.i(TAG, "shouldOverrideUrlLoading url is null");
                return true;
            }

            // These fields belong to the outer processor and are shared by every client it
            // creates. They must be set before delegating because the string overload reads them.
            isRedirect = request.isRedirect();
            hasGesture = request.hasGesture();

            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    /**
     * 拦截页面内跳转：外部导航优先处理，否则在非重定向且满足手势条件时通过tabCallback.onJump打开新页面
     */
    private class WebViewClientBase extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i(TAG, "shouldOverrideUrlLoading");
            boolean handled = false;
            // 外部导航处理器已处理该链接，直接拦截
            if (externalNavigationHandler != null && externalNavigationHandler.shouldOverrideUrlLoading(url)) {
                handled = true;
                Logger.i(TAG, "externalNavigationHandler handle");
            } else if (isRedirect || (shouldCheckGesture && !hasGesture)) {
                Logger.i(TAG, "is redirect or has no gesture, go pass, isRedirect: " + isRedirect);
            } else {
                if (null == tabCallback) {
                    return false;
                }
                // A URL known to the report data reuses its feed info, gets a UUID if it has none,
                // and is registered with NewsFeedInfoManager under that UUID. Any other URL gets a
                // fresh, unregistered NewsFeedInfo.
                NewsFeedInfo feedInfo = InfoFlowModuleReport.getInstance().fromReportData(url);
                if (feedInfo == null) {
                    feedInfo = new NewsFeedInfo(url);
                } else {
                    String uuid = TextUtils.isEmpty(feedInfo.getUuid()) ? StringUtils.generateUUID()
                            : feedInfo.getUuid();
                    feedInfo.setUuid(uuid);
                    NewsFeedInfoManager.newsFeedInstance().add(feedInfo, uuid);
                }
                tabCallback.onJump(feedInfo);
                handled = true;
            }

            return handled;
        }
    }
}
