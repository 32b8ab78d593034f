/*
 * Hosts one web page of the shortcut-adding pager and holds back loading and pausing until the
 * page has been configured. Data binding calls setLayoutBinding, which sets up the web view,
 * stores the URL and headers, and marks the layout ready. The pager's onCreate, loadUrlIfNeeded
 * and pauseWebView may arrive before that, so they record loadPending or paused, and
 * setLayoutBinding replays them. The web view stays invisible until its URL is loaded, and its
 * nested-scroll callbacks are forwarded to Android's nested-scrolling parent so an enclosing
 * scroller can move with the page.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.common.base.utils.ArrayUtils;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.webview.ExtHwbrHisurfWebView;
import com.huawei.hicloud.databinding.viewpager.BindingViewPagerAdapter;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.List;
import java.util.Map;

import jsbridge.PluginEntry;

/**
 * define databinding method to handle add new shortcut(UsualUrl) datas
 *
 */
public class ShortcutAddHybridLayout extends HybridLayout implements BindingViewPagerAdapter.Page {
    private static final String TAG = "ShortcutAddHybridLayout";
    /**
     * Passed to setShowErrorPageDelayMs and setLoadingTimeOutMs in setLayoutBinding, in
     * milliseconds: 500 before an error page is shown and 5000 before loading times out.
     */
    private static final int showErrorPageDelayMs = 500;
    private static final int loadingTimeOutMs = 5000;

    @Nullable
    private String url;
    @Nullable
    private Map<String, String> requestHeaders;

    /**
     * Set only by setLayoutBinding once url and requestHeaders are stored; until then
     * loadUrlIfNeeded can only record loadPending.
     */
    private boolean ready;

    /**
     * Set when a load is requested before the layout is ready; setLayoutBinding checks it and
     * performs the load.
     */
    private boolean loadPending;

    /**
     * True while a pause was requested but no web view existed yet; setLayoutBinding retries the
     * pause after initWebView, and resumeWebView cancels the request.
     */
    private boolean paused;

    /**
     * Makes loading happen at most once per layout; later calls to loadUrlIfNeeded return at once.
     */
    private boolean loaded;

    public ShortcutAddHybridLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShortcutAddHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutAddHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutAddHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * bind layout attributes and prepare the web view
     *
     * @param layout view
     * @param showDarkStyle Boolean
     * @param webviewFollowDarkMode Boolean
     * @param height height
     * @param paddingTop Float
     * @param requestHeader requestHeader
     * @param pluginEntries plugin entries
     * @param trustListChecker trust list checker
     * @param webViewClient web view client
     * @param url webpage url
     * @param tag tag
     */
    @BindingAdapter(requireAll = false,
            value = {
                    "showDarkStyle", "webviewFollowDarkMode", "bottomBarHeight",
                    "errorPagePaddingTop", "requestHeader", "pluginEntries", "whiteListChecker",
                    "webOverrideClient", "url", "tag"
            })
    public static void setLayoutBinding(ShortcutAddHybridLayout layout, Boolean showDarkStyle,
            Boolean webviewFollowDarkMode, Float height, Float paddingTop,
            Map<String, String> requestHeader, List<PluginEntry> pluginEntries,
            TrustListChecker trustListChecker, WebViewClient webViewClient, String url,
            String tag) {
        // Any URL that UrlUtils rejects leaves the layout unconfigured and not ready, so load
        // requests only set loadPending.
        if (!UrlUtils.isWebPageUrl(url)) {
            return;
        }
        setDarkStyle(layout, showDarkStyle, webviewFollowDarkMode, false);
        setBottomBarHeight(layout, height);
        setErrorPagePaddingTop(layout, paddingTop);
        layout.setTagForWebView(tag);
        layout.setEnableWebViewCache(true);
        layout.setShowErrorPageDelayMs(showErrorPageDelayMs);
        layout.setLoadingTimeOutMs(loadingTimeOutMs);
        // getWebView is called only after initWebView, so the logging, visibility change and
        // nested-scroll setup below act on the initialised web view.
        layout.initWebView(pluginEntries, trustListChecker, webViewClient);
        HybridWebView webView = layout.getWebView();
        layout.enablePrintConsoleMessage();
        // Hidden until loadUrlIfNeeded actually loads the URL and makes it visible.
        ViewLayoutUtils.setViewVisibility(webView, View.INVISIBLE);
        setWebViewNestedScroll(webView);

        Logger.logInfoWithUrl(TAG, "setLayoutBinding url:", url);
        layout.url = url;
        layout.requestHeaders = requestHeader;
        // ready is set only after url and requestHeaders are stored, because the pending load
        // below reads them.
        layout.ready = true;
        layout.setHideLoadingViewByFCP(true);
        if (layout.loadPending) {
            layout.loadUrlIfNeeded();
        }
        // paused stays true if initWebView left no web view, so the request survives until a later
        // call.
        if (layout.paused) {
            layout.pauseWebView();
        }
    }

    @Override
    public void onCreate(boolean isDefault) {
        // Non-default pages are paused when created, and only the default page loads here; the
        // others load later through loadUrlIfNeeded.
        if (!isDefault) {
            pauseWebView();
        } else {
            loadUrlIfNeeded();
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * load url if not loaded
     */
    public void loadUrlIfNeeded() {
        Logger.infoLog(TAG, "loadUrlIfNeeded: " + loaded + " " + ready);
        if (loaded) {
            return;
        }
        if (ready) {
            loadUrl(url, requestHeaders);
            ViewLayoutUtils.setViewVisibility(getWebView(), View.VISIBLE);
            loaded = true;
        } else {
            loadPending = true;
        }
    }

    /**
     * pause tab webView
     */
    public void pauseWebView() {
        ExtHwbrHisurfWebView webView = getWebView();
        if (webView != null) {
            Logger.infoLog(TAG, "pause webView: " + webView);
            webView.onPause();
            // A pause that succeeded clears any earlier deferred request.
            paused = false;
        } else {
            paused = true;
        }
    }

    /**
     * resume tab webView
     */
    public void resumeWebView() {
        ExtHwbrHisurfWebView webView = getWebView();
        if (webView != null) {
            Logger.infoLog(TAG, "resume webView: " + webView);
            webView.onResume();
        }
        // Cleared even without a web view, so a deferred pause is not applied later.
        paused = false;
    }

    /**
     * Returns early without a web view or settings extension, leaving nested scrolling off for
     * this page.
     */
    private static void setWebViewNestedScroll(HybridWebView webView) {
        if (webView == null) {
            Logger.errorLog(TAG, "WebView is null");
            return;
        }
        IHiSurfWebSettingsExtension extension = webView.getHiSurfWebSettingsExtension();
        if (extension == null) {
            Logger.infoLog(TAG, "extension is null");
            return;
        }
        extension.setNestedScrollMonitor(true);
        webView.setWebChromeClientExtension(new WebChromeClientExtension() {
            @Override
            public boolean onDispatchNestedScroll(float dxUnconsumedF, float dyUnconsumedF,
                    float[] consumedFloat) {
                // Truncates to ints and then flips the sign, so the web view's direction is
                // treated as opposite to Android's; for example 12.7 becomes -12.
                int dxUnconsumed = -(int) dxUnconsumedF;
                int dyUnconsumed = -(int) dyUnconsumedF;
                int[] consumed = ArrayUtils.floatTransToInt(consumedFloat);
                // Without a consumed array, or without a vertical remainder (a value below 1
                // truncates to 0), nothing is dispatched and the callback returns false.
                if ((consumed == null) || (consumed.length == 0)) {
                    Logger.errorLog(TAG, "consumed is null");
                    return false;
                } else if (dyUnconsumed == 0) {
                    Logger.errorLog(TAG, "no unconsumed value");
                    return false;
                }
                // A positive remainder goes to the parent before the web view scrolls, and a
                // negative one after it. The consumed values are copied back into consumedFloat.
                if (dyUnconsumed > 0) {
                    webView.dispatchNestedPreScroll(dxUnconsumed, dyUnconsumed, consumed, null, 0);
                } else {
                    webView.dispatchNestedScroll(0, 0, dxUnconsumed, dyUnconsumed, null,
                            0, consumed);
                }
                // The parent's vertical consumption is flipped back to the web view's sign before
                // copying; the copy stops at the shorter of the two arrays.
                consumed[1] = -consumed[1];
                for (int i = 0; i < consumed.length && i < consumedFloat.length; i++) {
                    consumedFloat[i] = consumed[i];
                }
                // True only when the parent took some vertical distance.
                return consumed[1] != 0;
            }

            @Override
            public boolean onPullToRefreshAction(WebView view,
                    HiSurfPullToRefresh.PullToRefreshAction pullToRefreshAction) {
                // PULL_START opens a vertical touch-type nested scroll and PULL_RELEASE ends it,
                // so the parent sees one sequence per pull. Only DISABLE_PULL_OFFSET_CALLBACK
                // returns whether the start succeeded; every other action returns false.
                switch (pullToRefreshAction) {
                    case PULL_START:
                        webView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
                        break;
                    case PULL_RELEASE:
                        webView.stopNestedScroll(0); // 停止嵌套滑动
                        break;
                    case DISABLE_PULL_OFFSET_CALLBACK:
                        return webView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
