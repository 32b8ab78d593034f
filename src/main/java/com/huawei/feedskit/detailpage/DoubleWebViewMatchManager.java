/*
 * Keeps two web views for a feeds detail page: a front one that the user sees and a back one,
 * pushed off-screen, that loads a second URL and follows the front's scroll position. The back
 * view is created at construction if the HiSurf engine is ready, otherwise later, on the UI
 * thread, when the engine-ready event arrives. bind creates or reuses the front view, applies
 * settings to both views and attaches the scroll listener. unbind destroys only the front view and
 * resets the back one to a blank page, while destroy releases both views. The fields mIsAd,
 * mBackUrl and mOriUrl are shared state: bind sets the ad flag that the settings read, loadBackUrl
 * skips repeated loads, and the error callbacks report the origin URL.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.feedskit.CustomActionWebView;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.config.FeedsLandingPageConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.DualWebViewConfigUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;

import java.util.List;

import jsbridge.PluginEntry;

public class DoubleWebViewMatchManager {
    /**
     * Horizontal offset, in pixels, applied to the back view in addWebView2Parent so that it stays
     * attached to the container but lies far to the right of anything visible.
     */
    private static final float BACK_WEB_VIEW_TRANSLATION_X = 999999F;
    /**
     * Used as the initial page of a new back view, as the page loaded on reset, and as the
     * substitute for a null or empty URL in loadBackUrl.
     */
    private static final String BLANK_URL = "about:blank";
    /**
     * Passed as the last constructor argument to every WebView this class creates, both front and
     * back.
     */
    public static final int SHARED_PROCESS_MAGIC_ID = 11119102;
    private static final String TAG = "DoubleWebViewMatchManager";
    /**
     * Created once and reused, so that removeScrollListener can detach the exact instance that
     * addScrollListener attached.
     */
    @Nullable
    private NestedScrollHiSurfWebView.OnFrontWebViewScrollListener frontListener;

    /**
     * URL most recently loaded into the back view. loadBackUrl compares against it to skip
     * repeats. It is null after destroy and BLANK_URL after reset.
     */
    @Nullable
    private String mBackUrl;

    /**
     * Null until the web engine is ready, or after destroy. A non-null back view survives unbind,
     * so the next bind reuses it.
     */
    @Nullable
    private WebView mBackWebView;

    /**
     * Null before bind and after unbind or destroy. bindFrontWebView returns it unchanged while it
     * is set.
     */
    @Nullable
    private WebView mFrontWebView;

    /**
     * Set by bind before any settings are applied. It chooses the mixed-content mode and forces
     * the text-selection patch on for ads.
     */
    private boolean mIsAd;

    /**
     * Origin URL stored with the last load that actually reached the back view; every back-view
     * error report sends it.
     */
    @Nullable
    private String mOriUrl;

    /**
     * May be called off the UI thread, so the work is posted to the UI thread. There it creates
     * the back view only if none exists yet, then unregisters so the event is handled once.
     */
    @NonNull
    private final Dispatcher.Handler mWebViewEngineInitListener = (what, obj) -> {
        Logger.i(TAG, "WebView Engine is ready now");
        ThreadUtils.postOnUiThread(() -> {
            if (mBackWebView == null) {
                createBackWebView();
            }
            unregisterWebEngineListener();
        });
    };

    @NonNull
    private Activity mActivity;

    /**
     * Back view creation happens here if the engine is ready; otherwise it is deferred to
     * mWebViewEngineInitListener.
     */
    DoubleWebViewMatchManager(@NonNull Activity activity) {
        mActivity = activity;
        initBackWebView();
    }

    /**
     * Scroll mirroring works only for NestedScrollHiSurfWebView fronts. A CustomActionWebView
     * front gets no listener and depends on syncWebScrollProgress.
     */
    private void addScrollListener() {
        if (!(mFrontWebView instanceof NestedScrollHiSurfWebView)) {
            Logger.i(TAG, "frontWebView is invalid!");
            return;
        }
        if (frontListener == null) {
            frontListener = (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Checked on every scroll event because the back view can be destroyed while this
                // listener is still attached.
                if (mBackWebView == null) {
                    Logger.i(TAG, "backWebView is null!");
                    return;
                }
                mBackWebView.scrollTo(scrollX, scrollY);
            };
        }
        NestedScrollHiSurfWebView nestedScrollHiSurfWebView = (NestedScrollHiSurfWebView) mFrontWebView;
        nestedScrollHiSurfWebView.addFrontWebViewScrollListener(frontListener);
    }

    /**
     * Covers the case where no back view exists yet, for example after destroy or before the
     * engine event. That view is built with clients but without loading the blank page, and then
     * both views get the shared settings and extension settings.
     */
    private void bindBackWebView() {
        if (mBackWebView == null) {
            mBackWebView = new WebView(mActivity, false, SHARED_PROCESS_MAGIC_ID);
            initBackWebClient();
        }
        setBackWebViewSettings();
        if (mBackWebView == null) {
            Logger.e(TAG, "bindBackWebView, mBackWebView is null");
            return;
        }
        setWebSettingExtension(mBackWebView);
    }

    /**
     * Reuses an existing front view as is, so a new isCanLocation value or ad flag reaches the
     * settings only after unbind clears the front view. Otherwise it builds a CustomActionWebView
     * on the system WebView or a NestedScrollHiSurfWebView on HiSurf.
     */
    @NonNull
    @UiThread
    private WebView bindFrontWebView(ShareMenuController menuController, boolean isCanLocation) {
        if (mFrontWebView != null) {
            Logger.i(TAG, "frontWebView has init");
            return mFrontWebView;
        }
        if (UiUtils.isSystemWebView()) {
            Logger.d(TAG, "isSystemWebView");
            // Disk reads are temporarily permitted under StrictMode while the system-backed view
            // is constructed.
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                mFrontWebView = new CustomActionWebView(mActivity, menuController, SHARED_PROCESS_MAGIC_ID);
            }
        } else {
            mFrontWebView = new NestedScrollHiSurfWebView(mActivity, false, SHARED_PROCESS_MAGIC_ID);
        }
        WebSettings webSettings = mFrontWebView.getSettings();
        setCommonWebSettings(webSettings, isCanLocation);
        setWebSettingExtension(mFrontWebView);
        return mFrontWebView;
    }

    /**
     * Loads the blank page but leaves mBackUrl untouched. With mBackUrl still null, a later
     * loadBackUrl(null, ...) does not match and loads about:blank again.
     */
    private void createBackWebView() {
        Logger.i(TAG, "createSharedWebView");
        mBackWebView = new WebView(mActivity, false, SHARED_PROCESS_MAGIC_ID);
        initBackWebClient();
        mBackWebView.loadUrl(BLANK_URL);
    }

    /**
     * Below API 23 (M) only the older error callback exists. BackWebViewClientM adds the
     * request-based overload that is available from API 23.
     */
    private BackWebViewClient createWebViewClient() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new BackWebViewClient();
        }
        return new BackWebViewClientM();
    }

    /**
     * Clearing mBackUrl ensures the next back view created by bind does not skip its first load as
     * a duplicate.
     */
    private void destroyBackWebView() {
        if (mBackWebView != null) {
            Logger.i(TAG, "destroyBackWebView");
            unbind(mBackWebView);
            mBackWebView = null;
            mBackUrl = null;
        }
    }

    @Nullable
    private WebSettings getBackWebSettings() {
        if (mBackWebView == null) {
            Logger.i(TAG, "backWebView is null!");
            return null;
        }
        return mBackWebView.getSettings();
    }

    /**
     * Ads always get the text-selection patch. Other pages get it only when the service location
     * is outside China.
     */
    private boolean getEnableTextSelection() {
        if (mIsAd) {
            return true;
        }
        return !ServiceLocationManager.getInstance().isInChina();
    }

    @Nullable
    private WebSettings getFrontWebSettings() {
        if (mFrontWebView == null) {
            Logger.i(TAG, "frontWebView is null!");
            return null;
        }
        return mFrontWebView.getSettings();
    }

    private void initBackWebClient() {
        Logger.i(TAG, "initBackWebClient");

        if (mBackWebView == null) {
            Logger.e(TAG, "mBackWebView is null");
            return;
        }
        mBackWebView.setWebViewClient(createWebViewClient());
        mBackWebView.setWebViewClientExtension(new WebViewClientExtension());
        mBackWebView.setWebChromeClient(new DoubleWebChromeClient());
        mBackWebView.setWebChromeClientExtension(new WebChromeClientExtension());
    }

    /**
     * No-op when a back view already exists; otherwise it either creates one now or waits for the
     * engine-ready event.
     */
    private void initBackWebView() {
        if (mBackWebView != null) {
            return;
        }
        if (!HiSurfWebEngineInitializer.instance().isWebEngineReady()) {
            Logger.i(TAG, "initSharedWebView WebEngine has not been ready");
            registerWebEngineListener();
            return;
        }
        createBackWebView();
    }

    private void registerWebEngineListener() {
        Logger.i(TAG, "registerWebEngineListener ");
        // 3369: WebView engine ready event
        NewsDispatcher.instance().register(mWebViewEngineInitListener, new int[]{3369});
    }

    /**
     * Nulls the field even when the front is not a nested view, so the next addScrollListener
     * builds a fresh listener.
     */
    private void removeScrollListener() {
        if (mFrontWebView instanceof NestedScrollHiSurfWebView) {
            NestedScrollHiSurfWebView nestedScrollHiSurfWebView = (NestedScrollHiSurfWebView) mFrontWebView;
            nestedScrollHiSurfWebView.removeFrontWebViewScrollListener(frontListener);
        }
        frontListener = null;
    }

    /**
     * Detaches the back view, loads the blank page and records BLANK_URL. After this,
     * loadBackUrl(null, x) or loadBackUrl("", x) returns early and leaves mOriUrl unchanged.
     */
    private void resetBackWebView() {
        if (mBackWebView != null) {
            ViewUtils.removeViewFromParent(mBackWebView);
            mBackWebView.loadUrl(BLANK_URL);
            mBackUrl = BLANK_URL;
        }
    }

    /**
     * The back view never gets geolocation. Image loading depends on
     * DualWebViewConfigUtils.isBlockImages: when that returns true, images are not loaded
     * automatically.
     */
    private void setBackWebViewSettings() {
        Logger.i(TAG, "setBackWebViewSettings");
        if (mBackWebView == null) {
            Logger.e(TAG, "backWebView is null");
            return;
        }
        WebSettings settings = mBackWebView.getSettings();
        if (settings == null) {
            Logger.e(TAG, "webSetting is null");
            return;
        }

        setCommonWebSettings(settings, false);
        settings.setLoadsImagesAutomatically(!DualWebViewConfigUtils.isBlockImages());
    }

    /**
     * Shared by the front and back views. It reads mIsAd, so callers must set that field first, as
     * bind does.
     */
    private void setCommonWebSettings(@NonNull WebSettings settings, boolean isCanLocation) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(isCanLocation);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Ads and ordinary documents read separate mixed-content modes from the landing-page
        // configuration.
        if (mIsAd) {
            settings.setMixedContentMode(FeedsLandingPageConfigManager.instance().getAdMixedContentType());
        } else {
            settings.setMixedContentMode(FeedsLandingPageConfigManager.instance().getDocMixedContentType());
        }
        settings.setNeedInitialFocus(false);
        // File access, including access from file URLs and universal access from file URLs, is
        // turned off for both views.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 2: force dark on, 0: force dark off
        int forceDark = DarkModeManager.isSystemDarkMode() ? 2 : 0;
        settings.setForceDark(forceDark);
    }

    /**
     * Clamps the zoom percentage to the range 85 to 145: 200 becomes 145, 60 becomes 85, and 110
     * is applied unchanged.
     */
    private void setTextZoom(@NonNull WebSettings webSettings, int textZoom) {
        if (textZoom > 145) {
            Logger.i(TAG, "setTextZoom over 1.45");
            webSettings.setTextZoom(145);
        } else if (textZoom < 85) {
            Logger.i(TAG, "setTextZoom less 0.85");
            webSettings.setTextZoom(85);
        } else {
            webSettings.setTextZoom(textZoom);
        }
    }

    /**
     * Every JavaScript alert, confirm, prompt and before-unload dialog from the back page is
     * cancelled. Returning true tells the engine the dialog is handled, so nothing is ever shown.
     */
    private static class DoubleWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            if (result != null) {
                result.cancel();
            }
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
            if (result != null) {
                result.cancel();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            if (result != null) {
                result.cancel();
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            if (jsPromptResult != null) {
                jsPromptResult.cancel();
            }
            return true;
        }
    }

    /**
     * Both error callbacks send the stored mOriUrl, not the failing URL. The first flag is true
     * only when the code equals -106.
     */
    private class BackWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Logger.i(TAG, "backWebView errorCode = " + errorCode + "; description = " + description);
            final boolean maliciousUrlResult = errorCode == -106;
            InfoFlowModuleReport.getInstance().infoFlowErrorTabReport(maliciousUrlResult, errorCode,
                mOriUrl, true, true, "");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Logger.i(TAG, "backWebView onReceivedHttpError");
            // A missing response produces a log entry but no report.
            if (errorResponse == null) {
                Logger.i(TAG, "backWebView onReceivedHttpError errorResponse == null");
                return;
            }
            final boolean maliciousUrlResult = errorResponse.getStatusCode() == -106;
            InfoFlowModuleReport.getInstance().infoFlowErrorTabReport(maliciousUrlResult, errorResponse.getStatusCode(),
                mOriUrl, true, true, "");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private class BackWebViewClientM extends BackWebViewClient {
        /**
         * Overload used from API 23. Null request or error objects are logged and not reported.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            if (request == null || error == null) {
                Logger.e(TAG, "backWebView onReceivedError, request or error object is null");
                return;
            }
            Logger.i(TAG, "backWebView errorCode = " + error.getErrorCode() + "; description = " + error.getDescription());
            final boolean maliciousUrlResult = error.getErrorCode() == -106;
            InfoFlowModuleReport.getInstance().infoFlowErrorTabReport(maliciousUrlResult, error.getErrorCode(),
                mOriUrl, true, true, "");
        }
    }

    /**
     * Does nothing when the view provides no HiSurf settings extension; this holds for every
     * extension helper in this class.
     */
    private void enableThemeFont(@NonNull WebView webView, boolean isSystem) {
        Logger.i(TAG, "enableThemeFont " + isSystem);
        IHiSurfWebSettingsExtension webSettingsExtension = webView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension == null) {
            Logger.i(TAG, "webSettingsExtension  is null");
            return;
        }
        webSettingsExtension.enableThemeFont(isSystem);
    }

    private void setDragAndDropImageParams(@NonNull WebView webView) {
        Logger.i(TAG, "setDragAndDropImageParams");
        IHiSurfWebSettingsExtension webSettingsExtension = webView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension == null) {
            Logger.i(TAG, "webSettingsExtension  is null");
            return;
        }
        webSettingsExtension.setEnableTextDrag(true);
        webSettingsExtension.setEnableImageDrag(true, DragDropUtil.getImageFileProvider(), DragDropUtil.getImagePath());
    }

    /**
     * Applied to both views from bind. The text-selection patch depends on mIsAd through
     * getEnableTextSelection.
     */
    private void setWebSettingExtension(@NonNull WebView webView) {
        IHiSurfWebSettingsExtension webSettingsExtension = webView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension == null) {
            return;
        }
        webSettingsExtension.setLongPressShowSelectionEnabled(false);
        webSettingsExtension.setForFeedsPage(true);
        // turn off save password
        webSettingsExtension.setSavePassword(false);
        // enable web cache
        webSettingsExtension.enableWebViewCache(true);
        // Do not cache screen shoot images
        webSettingsExtension.cacheScreenshots(false);
        webSettingsExtension.enableTextSelectionPatch(getEnableTextSelection());
        webSettingsExtension.disableProcessingTextItems();
        // ignore fragment when comparing urls for additional headers
        webSettingsExtension.ignoreFragmentCmpForAddAdditionalHeaders(true);
        // The value 5 is passed to the engine as is; only a log line follows it.
        webSettingsExtension.setUsageScenario(5);
        Logger.i(TAG, "setUsageScenario 5");
    }

    /**
     * Removes the view from its parent before destroying it, and nulls the field so the next bind
     * constructs a new front view.
     */
    @UiThread
    private void unbindFrontWebView() {
        if (mFrontWebView != null) {
            ViewUtils.removeViewFromParent(mFrontWebView);
            unbind(mFrontWebView);
            mFrontWebView = null;
        }
    }

    /**
     * Tear-down order: pause the view, clear the media, scroll, client and download callbacks,
     * stop loading, clear history and child views, remove the named JavaScript interface, and only
     * then destroy.
     */
    private void unbind(@NonNull WebView webView) {
        webView.onPause();
        webView.setHiSurfMediaPlayerListener(null);
        // The scroll-change listener API is used only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(null);
            if (webView.getView() != null) {
                webView.getView().setOnScrollChangeListener(null);
            }
        }
        webView.setWebChromeClient(null);
        webView.setWebChromeClientExtension(null);
        webView.setWebViewClient(null);
        webView.setWebViewClientExtension(null);
        webView.setDownloadListener(null);
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.removeJavascriptInterface("HwPPS");
        webView.destroy();
    }

    private void unregisterWebEngineListener() {
        Logger.i(TAG, "unregisterWebEngineListener ");
        NewsDispatcher.instance().unregister(3369, mWebViewEngineInitListener);
    }

    /**
     * Dark mode is forced on when either the app's night flag or the system dark mode is set. For
     * example, isNight false with system dark mode on still gives 2.
     */
    private void updateNightMode(@NonNull WebView webView, boolean isNight) {
        Logger.i(TAG, "updateNightMode " + isNight);
        WebSettings setting = webView.getSettings();
        boolean isSystemNightMode = DarkModeManager.isSystemDarkMode();
        setting.setForceDark(isNight || isSystemNightMode ?
                2 : 0);
    }

    /**
     * Front goes in at index 0 and back at index 1, so the back view is drawn above the front
     * view. Its large translation keeps it from covering the front. Both views are detached from
     * any previous parent first.
     */
    void addWebView2Parent(ViewGroup container) {
        Logger.i(TAG, "addWebView2Parent");
        if (container == null) {
            Logger.i(TAG, "parent is null");
            return;
        }
        if (mFrontWebView != null) {
            ViewUtils.removeViewFromParent(mFrontWebView);
            container.addView(mFrontWebView, 0);
            Logger.i(TAG, "add front web success!");
        }
        if (mBackWebView != null) {
            // The offset is set before re-adding, so the back view is never laid out visibly in
            // the new container.
            mBackWebView.setTranslationX(BACK_WEB_VIEW_TRANSLATION_X);

            ViewUtils.removeViewFromParent(mBackWebView);
            container.addView(mBackWebView, 1);
            Logger.i(TAG, "add back web success!");
        }
    }

    /**
     * mIsAd must be assigned before either bind step, because both read it for settings. The front
     * view is bound before the scroll listener is added, because the listener needs the front
     * view.
     */
    @NonNull
    @UiThread
    public WebView bind(ShareMenuController menuController, boolean isCanLocation, boolean isAd) {
        Logger.i(TAG, "bind webView");
        mIsAd = isAd;
        WebView webView = bindFrontWebView(menuController, isCanLocation);
        bindBackWebView();
        // 添加监听
        addScrollListener();
        return webView;
    }

    /**
     * Unregistering first keeps a late engine-ready event from creating a new back view for a
     * destroyed manager. Afterwards both views are destroyed and the fields are null.
     */
    @UiThread
    public void destroy() {
        Logger.i(TAG, "destroy");
        unregisterWebEngineListener();
        removeScrollListener();
        unbindFrontWebView();
        destroyBackWebView();
    }

    /**
     * Applies the theme-font flag to each view that exists and logs a warning for each one that is
     * missing.
     */
    public void enableThemeFont(boolean isSystem) {
        if (mFrontWebView != null) {
            enableThemeFont(mFrontWebView, isSystem);
        } else {
            Logger.w(TAG, "mFrontWebView is null when enableThemeFont");
        }
        if (mBackWebView != null) {
            enableThemeFont(mBackWebView, isSystem);
        } else {
            Logger.w(TAG, "mBackWebView is null when enableThemeFont");
        }
    }

    /**
     * 获取底层页面webview
     *
     * @return webview
     */
    @Nullable
    WebView getBackWebView() {
        return mBackWebView;
    }

    @Nullable
    WebView getFrontWebView() {
        return mFrontWebView;
    }

    /** Returns plugin with given service name. */
    @Nullable
    public HwbrPlugin getPlugin(String service) {
        // Plugins exist only on HwbrHisurfWebView fronts. Any other front, a null front or a
        // missing plugin manager yields null.
        if (!(mFrontWebView instanceof HwbrHisurfWebView)) {
            Logger.d(TAG, "getPlugin mFrontWebView is not HwbrHisurfWebView.");
            return null;
        }
        PluginManager pluginManager = ((HwbrHisurfWebView) mFrontWebView).getPluginManager();
        if (pluginManager == null) {
            Logger.i(TAG, "pluginManager is null.");
            return null;
        }

        return pluginManager.getPlugin(service);
    }

    public void initHwbrWebView(Activity activity, @Nullable List<PluginEntry> pluginEntryList) {
        Logger.d(TAG, "detailPage init HwbrWebView");
        // No-op unless the front is an HwbrHisurfWebView. The front is initialised with the shared
        // newsfeed whitelist under the name "detailPage".
        if (!(mFrontWebView instanceof HwbrHisurfWebView)) {
            Logger.d(TAG, "mFrontWebView is not HwbrHisurfWebView.");
            return;
        }

        // Common whitelist with newsfeedV2 module is used here.
        TrustList whitelist = NewsFeedV2WhitelistManager.getInstance().getWhitelistHwbr();
        ((HwbrHisurfWebView) mFrontWebView).init(activity, pluginEntryList, whitelist, "detailPage");
    }

    /**
     * 判断底层页面是否需要加载url
     */
    boolean isLoadBackUrl(int cpMode, @Nullable String channel, @Nullable String url) {
        // The checks run in this order, and the first one that fails returns false: config switch,
        // cpMode, URL check, channel equal to "news", and a nested front not in picture status.
        // For example, channel "video" returns false even when everything before it passes.
        Logger.i(TAG, "isLoadBackUrl");
        if (!DualWebViewConfigUtils.isConfigSwitch()) {
            Logger.i(TAG, "dualWebViewConfig not open");
            return false;
        }
        if (!UrlHeadersBuildHelper.getInstance().isNewsFeedV2ByCpMode(cpMode)) {
            Logger.i(TAG, "cpMode is not 2.0");
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "is unsafe url");
            return false;
        }
        if (!StringUtils.equals(channel, "news")) {
            Logger.i(TAG, "cType is not news");
            return false;
        }
        if (mFrontWebView instanceof NestedScrollHiSurfWebView) {
            NestedScrollHiSurfWebView nestedScrollHiSurfWebView = (NestedScrollHiSurfWebView) mFrontWebView;
            if (nestedScrollHiSurfWebView.isPicStatus()) {
                Logger.i(TAG, "isPicStatus, no need to load!");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns early when no back view exists. The origin URL is recorded only when a load actually
     * happens.
     */
    void loadBackUrl(@Nullable String loadUrl, String originUrl) {
        Logger.i(TAG, "loadBackUrl");
        if (mBackWebView == null) {
            Logger.i(TAG, "backWebView is null!");
            return;
        }
        String loadUrlDes = loadUrl;
        // Null and empty both become about:blank. For example, loadBackUrl("", o) after a reset
        // matches mBackUrl and returns without loading.
        if (loadUrlDes == null || StringUtils.isEmpty(loadUrlDes)) {
            loadUrlDes = BLANK_URL;
        }
        if (StringUtils.equals(loadUrlDes, mBackUrl)) {
            Logger.i(TAG, "backUrl is equal");
            return;
        }
        mBackWebView.loadUrl(loadUrlDes);
        mBackUrl = loadUrlDes;
        mOriUrl = originUrl;
    }

    /**
     * Enables text and image drag on each view that exists and logs a warning for each one that is
     * missing.
     */
    public void setDragAndDropImageParams() {
        if (mFrontWebView != null) {
            setDragAndDropImageParams(mFrontWebView);
        } else {
            Logger.w(TAG, "mFrontWebView is null when setDragAndDropImageParams");
        }
        if (mBackWebView != null) {
            setDragAndDropImageParams(mBackWebView);
        } else {
            Logger.w(TAG, "mBackWebView is null when setDragAndDropImageParams");
        }
    }

    /**
     * 设置底层页面与前端页面的字体缩放
     */
    void setWebTextZoom(int textZoom) {
        Logger.i(TAG, "setBackWebTextZoom:" + textZoom);
        // Each view is clamped and set separately, so a missing back view does not stop the front
        // view from updating.
        WebSettings backSettings = getBackWebSettings();
        if (backSettings == null) {
            Logger.i(TAG, "backWebView settings is null!");
        } else {
            setTextZoom(backSettings, textZoom);
        }
        WebSettings frontWebSettings = getFrontWebSettings();
        if (frontWebSettings == null) {
            Logger.i(TAG, "frontWebView settings is null!");
        } else {
            setTextZoom(frontWebSettings, textZoom);
        }
    }

    /**
     * One-time copy of the front view's scroll offsets to the back view. It works for any front
     * view type, unlike the listener, which needs NestedScrollHiSurfWebView. It reads the
     * underlying Android views from getView, and if either is null nothing scrolls.
     */
    public void syncWebScrollProgress() {
        if (mFrontWebView == null || mBackWebView == null) {
            Logger.e(TAG, "frontWebView or backWebView is null");
            return;
        }
        View realFrontWebView = mFrontWebView.getView();
        if (realFrontWebView == null) {
            Logger.e(TAG, "realFrontWebView is null");
            return;
        }
        int scrollX = realFrontWebView.getScrollX();
        int scrollY = realFrontWebView.getScrollY();
        Logger.i(TAG, "syc scrollX:" + scrollX + ", scrollY:" + scrollY);

        View backFrontWebView = mBackWebView.getView();
        if (backFrontWebView == null) {
            Logger.e(TAG, "backFrontWebView is null");
            return;
        }
        backFrontWebView.scrollTo(scrollX, scrollY);
        Logger.i(TAG, "SyncWebScrollProgress end");
    }

    /**
     * Only the front view is destroyed. The back view is kept on the blank page, so the next bind
     * reuses it and only reapplies settings.
     */
    @UiThread
    public void unbind() {
        Logger.i(TAG, "unbind");
        removeScrollListener();
        unbindFrontWebView();
        resetBackWebView();
    }

    /**
     * Applies the night-mode rule of updateNightMode to each view that exists and logs a warning
     * for each one that is missing.
     */
    public void updateWebViewStyle(boolean isNight) {
        if (mFrontWebView != null) {
            updateNightMode(mFrontWebView, isNight);
        } else {
            Logger.w(TAG, "mFrontWebView is null when update style");
        }
        if (mBackWebView != null) {
            updateNightMode(mBackWebView, isNight);
        } else {
            Logger.w(TAG, "mBackWebView is null when update style");
        }
    }

}
