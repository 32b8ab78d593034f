/*
 * Sets up a HybridLayout's web view for an H5 tab and manages its loading and teardown. The
 * constructor runs three steps in order: it takes or creates the layout's web view and configures
 * it, creates the subclass's NewsFeedInteract and exposes it to JavaScript, then binds that
 * interact and a load-failure reporter to the web view's plugins. The later steps read the
 * hybridWebView and h5TabInteract fields set by the earlier ones. getH5TabInteract runs inside
 * this constructor, so subclass fields are not yet initialized when it is called. loadUrl and
 * preload add request headers, and onDestroy releases the web view, the interact and the
 * display-mode observer.
 */
package com.huawei.feedskit.tab;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.H5Page;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.externalnav.ExternalNavigationJumpModel;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.h5.H5DisplayModeObserver;
import com.huawei.feedskit.feedlist.widget.H5NewsListFullScreenHandler;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.hybrid.HybridWebChromeClient;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.plugins.FeedsDetailPlugin;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.report.NewsFeedWebViewErrorReport;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import jsbridge.PluginEntry;

public abstract class HybridTabWebContent {
    @NonNull
    protected final String tag;

    @NonNull
    protected final String tabName;

    /**
     * Created by registerH5Interface from the subclass's getH5TabInteract. It stays null if the
     * subclass returns null, and onDestroy sets it back to null.
     */
    @Nullable
    protected NewsFeedInteract h5TabInteract;

    /**
     * Taken from hybridLayout in setHybridWebView and set to null by onDestroy, so every use
     * checks it first.
     */
    @Nullable
    protected HybridWebView hybridWebView;

    private final HybridLayout hybridLayout;

    private final Activity activity;

    @NonNull
    private final HybridTabCallback tabCallback;

    /**
     * Used only when no override processor is passed in and a default
     * HybridTabWebOverrideProcessor is built.
     */
    private final boolean shouldCheckGesture;

    /**
     * The URL given at construction. The JavaScript-interface check and load-failure reports use
     * it; loadUrl and preload take their own URL and do not update it.
     */
    @NonNull
    private String url;

    @Nullable
    private H5DisplayModeObserver mH5DisplayModeObserver;

    /**
     * Read only when a load failure is reported. A null result is replaced by "2".
     */
    private final Supplier<String> loadModeSupplier;

    public HybridTabWebContent(Activity activity, @NonNull String tabName, @NonNull H5Page h5Page,
                               HybridLayout hybridLayout, @NonNull HybridTabCallback tabCallback, String url,
                               @Nullable List<PluginEntry> pluginEntries, @Nullable List<String> presetWhiteList,
                               @Nullable HybridTabWebOverrideProcessor webOverrideProcessor,
                               @NonNull Supplier<String> loadModeSupplier) {
        // Same as the full constructor with shouldCheckGesture set to true.
        this(activity, tabName, h5Page, hybridLayout, tabCallback, url, pluginEntries,
                presetWhiteList, webOverrideProcessor, true, loadModeSupplier);
    }

    public HybridTabWebContent(Activity activity, @NonNull String tabName, @NonNull H5Page h5Page,
                               HybridLayout hybridLayout, @NonNull HybridTabCallback tabCallback, String url,
                               @Nullable List<PluginEntry> pluginEntries, @Nullable List<String> presetWhiteList,
                               @Nullable HybridTabWebOverrideProcessor webOverrideProcessor,
                               boolean shouldCheckGesture, @NonNull Supplier<String> loadModeSupplier) {
        this.tabName = tabName;
        tag = "HybridTabWebContent-" + tabName;
        Logger.i(tag, "H5TabWebContent create");
        this.hybridLayout = hybridLayout;
        this.activity = activity;
        this.tabCallback = tabCallback;
        this.shouldCheckGesture = shouldCheckGesture;
        this.url = url;
        this.loadModeSupplier = loadModeSupplier;
        // The preset whitelist is handed to the manager before setHybridWebView, which may create
        // the web view with the manager's Hwbr whitelist.
        NewsFeedV2WhitelistManager.getInstance().setPresetWhiteList(presetWhiteList);
        setHybridWebView(pluginEntries, h5Page, webOverrideProcessor);
        registerH5Interface(url);
        bindInteractToDetailPlugin();
    }

    private void addFullScreenHandler(@NonNull ExWebView exWebView) {
        exWebView.addWebChromeClient(new H5NewsListFullScreenHandler(exWebView, activity));
    }

    /**
     * add H5Page display mode changed observer <br/> {@link com.huawei.feedskit.feedlist.display.DisplayModeManager}
     *
     * @param exWebView webview
     */
    private void addH5DisplayModeObserver(@NonNull WebView exWebView) {
        // Only one observer is registered per instance. removeH5DisplayModeObserver clears the
        // field so an observer can be added again.
        if (mH5DisplayModeObserver == null) {
            mH5DisplayModeObserver = new H5DisplayModeObserver(exWebView);
            DisplayModeManager.getInstance().addDisplayModeListener(mH5DisplayModeObserver);
        }
    }

    private void addWebOverrideHandler(@NonNull ExWebView exWebView,
                                       @Nullable HybridTabWebOverrideProcessor processor) {
        // A caller-supplied processor takes precedence, and the default handler below is not
        // built.
        if (processor != null) {
            exWebView.addWebViewClient(processor.createWebViewClient());
            return;
        }
        ExternalNavigationHandler externalNavigationHandler = null;
        final ViewGroup container = hybridLayout.getWebContainer();
        // The external navigation handler needs the container's gesture recorder, so it is created
        // only for a GestureDetectContainer. Otherwise the default processor gets a null handler.
        if (container instanceof GestureDetectContainer) {
            ExternalNavigationJumpModel handleInfo = new ExternalNavigationJumpModel(1);
            externalNavigationHandler = new ExternalNavigationHandler(activity,
                    ((GestureDetectContainer) container).getGestureRecorder(),
                    FastAppInfo.SceneType.NEWS_FEED_EXTERNAL_DETAIL, handleInfo, null);
        }
        processor = new HybridTabWebOverrideProcessor(tabCallback, externalNavigationHandler,
                shouldCheckGesture);
        exWebView.addWebViewClient(processor.createWebViewClient());
    }

    private void addWebViewHandler(@NonNull H5Page h5Page,
                                   @Nullable HybridTabWebOverrideProcessor webOverrideProcessor) {
        // HybridWebView is used here through its ExWebView type, which has the addWebViewClient
        // and addWebChromeClient methods.
        ExWebView exWebView = hybridWebView;
        if (exWebView == null) {
            Logger.e(tag, "addWebViewHandler, hybridWebView is null");
            return;
        }
        // Adds the display-mode observer first, then the full-screen chrome client, the
        // URL-override web client and a chrome client tagged with the page's tag.
        addH5DisplayModeObserver(exWebView);
        addFullScreenHandler(exWebView);
        addWebOverrideHandler(exWebView, webOverrideProcessor);
        exWebView.addWebChromeClient(new HybridWebChromeClient(h5Page.getTag()));
    }

    private void bindInteractToDetailPlugin() {
        // Nothing is bound when there is no web view or when getPluginManager returns null,
        // because Optional.map turns a null result into an empty Optional.
        Optional.ofNullable(hybridWebView)
                .map(HwbrHisurfWebView::getPluginManager)
                .ifPresent(pluginManager -> {
                    HwbrPlugin hwbrPlugin = pluginManager.getPlugin("feedsDetail");
                    // Passes the interact that registerH5Interface created just before in the
                    // constructor. It may be null.
                    FeedsKitPluginManager.getInstance().setDetailPluginDelegate(hwbrPlugin, h5TabInteract);
                    FeedsKitPluginManager.getInstance().setHybridBrowserPluginDelegate(
                            pluginManager.getPlugin("browser"),
                            (errorCode, message) -> {
                                ThreadUtils.runOnUiThread(() -> {
                                    Logger.i(tag, "onWebLoadFail errorCode: " + errorCode
                                            + ", message: " + message);
                                    hybridLayout.hideLoadingView(false, false);
                                    String loadSucCallback = loadModeSupplier.get();
                                    if (loadSucCallback == null) {
                                        loadSucCallback = "2";
                                    }
                                    NewsFeedWebViewErrorReport report = new NewsFeedWebViewErrorReport(url,
                                            "2", loadSucCallback,
                                            "3", errorCode);
                                    report.doReport();
                                });
                            });
                });
    }

    private void initWebView(@NonNull H5Page h5Page,
                             @Nullable HybridTabWebOverrideProcessor webOverrideProcessor) {
        // Settings, media player and handlers are all skipped when the layout has no web view.
        if (hybridWebView == null) {
            return;
        }
        IHiSurfWebSettingsExtension webSettingsEx = hybridWebView.getHiSurfWebSettingsExtension();
        if (webSettingsEx != null) {
            webSettingsEx.setForFeedsPage(true);
            // The text selection patch is enabled only when ServiceLocationManager reports a
            // location outside China.
            webSettingsEx.enableTextSelectionPatch(!ServiceLocationManager.getInstance().isInChina());
            webSettingsEx.disableProcessingTextItems();
            webSettingsEx.ignoreFragmentCmpForAddAdditionalHeaders(true);
        }
        WebSettings settings = hybridWebView.getSettings();
        if (settings != null) {
            settings.setMixedContentMode(FeedsChannelConfigManager.getInstance().getH5ChMixedContentType());
            // Images load automatically unless SmartImageLoadingManager is in no-load-image mode.
            settings.setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage());
        }
        IHiSurfMediaPlayer player = hybridWebView.getHiSurfMediaPlayer();
        if (player != null) {
            player.setAllowMediaPlayUnderCellular(true);
        }
        // Handlers are added after the settings above have been applied.
        addWebViewHandler(h5Page, webOverrideProcessor);
    }

    private void registerH5Interface(String url) {
        // The first call asks the subclass for the interact. When one already exists, only its
        // headset listener is set again.
        if (h5TabInteract == null) {
            h5TabInteract = getH5TabInteract(hybridWebView, activity, tabCallback, hybridLayout);
        } else {
            h5TabInteract.setHeadsetListener();
        }
        // Without an interact there is nothing to expose to the page.
        if (h5TabInteract == null) {
            return;
        }
        NewsFeedV2JsImpl newsFeedV2Impl = new NewsFeedV2JsImpl(h5TabInteract);
        newsFeedV2Impl.setActivity(activity);
        // The JavaScript interface is registered only when NewsFeedAdV2Util.isUrlSafe accepts the
        // URL. Otherwise the interact exists, but the page cannot call it.
        if (NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(tag, "registerJavascriptInterface");
            newsFeedV2Impl.registerJavascriptInterface(hybridWebView);
        }
    }

    private void removeH5DisplayModeObserver() {
        if (mH5DisplayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(mH5DisplayModeObserver);
            mH5DisplayModeObserver = null;
        }
    }

    private void setHybridWebView(@Nullable List<PluginEntry> pluginList, @NonNull H5Page h5Page,
                                  @Nullable HybridTabWebOverrideProcessor webOverrideProcessor) {
        // An existing layout web view is reused. A new one is created only when the layout has
        // none.
        HybridWebView webView = hybridLayout.getWebView();
        if (webView == null) {
            hybridLayout.initWebView(pluginList, NewsFeedV2WhitelistManager.getInstance().getWhitelistHwbr(), null);
            webView = hybridLayout.getWebView();
        }
        // These loading-view options are set on every call, including when the web view is reused.
        hybridLayout.setHideLoadingViewCheckJs(true);
        hybridLayout.setHideLoadingViewNeedDelay(true);
        hybridLayout.setHideLoadingViewByFCP(InfoFlowSelfCfgCache.instance().isRemoveSkeletonOnFcp());
        // Assigned before initWebView, which reads the field.
        hybridWebView = webView;
        initWebView(h5Page, webOverrideProcessor);
    }

    @UiThread
    public void handleGoBack(@Nullable Action0 fallbackAction) {
        Logger.i(tag, "handleGoBack");
        // The fallback action runs, if not null, in three cases: there is no web view or plugin
        // manager, the web view has no history to go back to, or the feedsDetail plugin is not a
        // FeedsDetailPlugin.
        if (hybridWebView == null || hybridWebView.getPluginManager() == null) {
            Logger.i(tag, "hybridWebView is null");
            Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            return;
        }
        if (!hybridWebView.canGoBack()) {
            Logger.i(tag, "do fallback action");
            Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            return;
        }
        HwbrPlugin hwbrPlugin = hybridWebView.getPluginManager().getPlugin("feedsDetail");
        if (!(hwbrPlugin instanceof FeedsDetailPlugin)) {
            Logger.w(tag, "hwbrPlugin is not FeedsDetailPlugin");
            Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            return;
        }
        FeedsDetailPlugin detailPlugin = (FeedsDetailPlugin) hwbrPlugin;
        // The page is asked first. A result with code 0 and a true value means the page consumed
        // the back event; any other result makes the web view go back on the UI thread.
        detailPlugin.onBack(100L).thenAccept(result -> {
            if (result.getCode() == 0
                    && SafeUnbox.unbox(result.getResult())) {
                Logger.i(tag, "onBack event is intercepted by js layer!");
            } else {
                Logger.i(tag, "onBack event is not consumed");
                ThreadUtils.runOnUiThread(() -> {
                    // The check is repeated because onDestroy may have cleared the web view before
                    // this asynchronous callback runs.
                    if (hybridWebView != null) {
                        hybridWebView.goBack();
                    }
                });
            }
        });
    }

    @Nullable
    public abstract NewsFeedInteract getH5TabInteract(@Nullable WebView webView, @NonNull Activity activity,
                                                      @NonNull HybridTabCallback tabCallback, @NonNull HybridLayout layout);

    /**
     * True only when an interact exists and the page has registered the "h5ChannelStatusChanged"
     * event.
     */
    protected boolean isUrlLoaded() {
        if (h5TabInteract == null) {
            return false;
        }
        return h5TabInteract.isEventRegistered("h5ChannelStatusChanged");
    }

    public void loadUrl(String url) {
        Map<String, String> headers = UrlHeadersBuildHelper.getInstance()
                .buildAdditionalHttpHeaderMapForH5NewsList(ContextUtils.getApplicationContext(), "", url);
        // An empty header map is passed as null headers.
        if (headers.isEmpty()) {
            hybridLayout.loadUrl(url, null);
        } else {
            hybridLayout.loadUrl(url, headers);
        }
    }

    public void onDestroy() {
        if (hybridLayout != null) {
            // The web view is released before the interact is destroyed and the display-mode
            // observer removed. After this, handleGoBack always runs the fallback action.
            hybridLayout.releaseWebView();
            hybridWebView = null;
        }
        if (h5TabInteract != null) {
            h5TabInteract.destroy();
            h5TabInteract = null;
        }
        removeH5DisplayModeObserver();
    }

    public void onPause() {
        if (hybridLayout != null) {
            // Pauses the layout's web view. onResume undoes it.
            hybridLayout.setWebViewPaused(true);
        }
    }

    public void onResume() {
        if (hybridLayout != null) {
            hybridLayout.setWebViewPaused(false);
        }
    }

    public void preload(String url) {
        Map<String, String> headers = UrlHeadersBuildHelper.getInstance()
                .buildAdditionalHttpHeaderMapForH5NewsList(ContextUtils.getApplicationContext(), "", url);
        // Unlike loadUrl, the header map is passed even when it is empty.
        hybridLayout.preload(url, headers);
    }
}
