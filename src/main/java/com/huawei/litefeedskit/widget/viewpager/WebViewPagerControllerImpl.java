/*
 * Drives a stack of web pages shown in a view pager with swiping turned off. init builds the first
 * page, goForward appends a page and scrolls to it, and goBack lets the top page's script plugin
 * or web history take the back event before the pager scrolls back one page. createPageView either
 * adopts a matching preloaded web view or registers a fresh script interface and loads the URL,
 * then records the page's layout, plugin, script objects, launch params and ready runner in a
 * PageContext keyed weakly by the page's root view. Pages that leave view are paused and the page
 * shown again is resumed, while a page left by going back is destroyed only when the scroll
 * reaches idle. Until init stores the activity, page creation returns null and pause calls do
 * nothing.
 */
package com.huawei.litefeedskit.widget.viewpager;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import app.actionbar.ActionBarControllerImpl;
import app.actionbar.ActionBarParams;
import app.share.ShareHelper;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import jsbridge.PluginEntry;
import com.huawei.feedskit.ad.PpsWithFeedJsManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.OperateDataReport;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.WebViewUserAgentManager;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.KeyboardUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.LoggerUploadCallback;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.data.H5UrlHeadersBuildHelper;
import com.huawei.litefeedskit.databinding.LiteUiSdkCusomTabPagerItemBinding;
import com.huawei.litefeedskit.hybrid.HybridLayout;
import com.huawei.litefeedskit.hybrid.loading.ActionBarController;
import com.huawei.litefeedskit.hybrid.loading.LoadingAndErrorPageController;
import com.huawei.litefeedskit.hybrid.webview.HybridWebViewConfig;
import com.huawei.litefeedskit.hybrid.webview.WebViewOptions;
import com.huawei.litefeedskit.hybrid.webview.preload.NewsFeedV2JsDelegate;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadOptions;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadWebViewEntry;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadMgr;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadUtils;
import com.huawei.litefeedskit.loading.LoadingAndErrorPageControllerImpl;
import com.huawei.litefeedskit.newsfeedv2.H5CustomDetailInteract;
import com.huawei.litefeedskit.plugins.FeedsDetailLitePlugin;
import com.huawei.litefeedskit.webview.WebOverrideProcessor;
import com.huawei.litefeedskit.webview.WebViewClientExtension2;
import com.huawei.litefeedskit.webview.WebViewSettingsExtension;
import com.huawei.litefeedskit.widget.fullscreen.CustomTabFullScreenHandler;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

/**
 * The implementation for {@link WebViewPagerController}.
 *
 */
public class WebViewPagerControllerImpl implements WebViewPagerController, HwViewPager.OnPageChangeListener {
    private static final String LOG_TAG = "WebViewPagerControllerImpl";



    /**
     * Ready flags sent to a preload result callback: FLAG_TRUE when the matched preloaded page
     * reports ready, FLAG_FALSE when it does not.
     */
    private static final String FLAG_TRUE = "1";

    private static final String FLAG_FALSE = "0";



    /**
     * Pager that shows the page stack; init sets pagerAdapter on it and turns manual swiping off,
     * so pages change only through this controller.
     */
    @NonNull
    private final CustomTabCustomViewPager viewPager;

    /**
     * Upper-layer config read for plugin entries, trust checker, preload id, dark mode, initial
     * page type, full-screen callback and close action.
     */
    @NonNull
    private final WebViewPagerConfig dataSource;

    /**
     * Created on the first More click and reused for every later menu.
     */
    @Nullable
    private ActionBarMenuDelegate actionBarMenuDelegate;

    /**
     * Run through onPageBackNavigated when a page's loading or error view reports back navigation.
     */
    @Nullable
    Action0 onBackCallback;

    /**
     * Weak so the controller does not keep the activity alive; it starts empty and init replaces
     * it.
     */
    @NonNull
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    /** Current page position. */
    private int currentPosition = 0;

    /** The flag for be navigating. */
    private boolean navigating = false;

    /** Check if is paused or not. */
    private boolean pagerPaused = false;

    /** Store page views and their contexts. */
    @NonNull
    private final WeakHashMap<View, PageContext> pageContexts = new WeakHashMap<>();

    /** Will be removed view when back animation completed. */
    @Nullable
    private View pendingRemovedView;

    /** Tell us if last back animation really finished. */
    private boolean backAnimationFinished = true;

    /**
     * Given to createPageView for the first page only; it receives (true, ready flag) when a
     * preloaded web view was matched and (false, empty string) otherwise.
     */
    @NonNull
    private final Action1<Pair<Boolean, String>> initCallback;

    /**
     * Holds the page views in stack order; goBack, sharePage and goForwardInternal treat the last
     * position as the top page.
     */
    @NonNull
    private final WebViewPagerAdapter pagerAdapter;

    /**
     * Used only to build the first page's URL headers in init.
     */
    @Nullable
    private String sourceId;

    /**
     * Set by the full-screen chrome handler through setFullScreen and read by isFullScreen.
     */
    private boolean fullScreen;

    /**
     * Create CustomTabWebViewPagerController.
     *
     * @param viewPager The viewPager for page turning.
     * @param dataSource Data source from upper.
     * @param sourceId  The id of navigating source.
     * @param onBackCallback Will be called when the last page navigating back,
     * and the page view is going to be closed.
     * @param initCallback Will be called when inited.
     */
    public WebViewPagerControllerImpl(@NonNull CustomTabCustomViewPager viewPager,
                                      @NonNull WebViewPagerConfig dataSource,
                                      @Nullable String sourceId,
                                      @Nullable Action0 onBackCallback,
                                      @NonNull Action1<Pair<Boolean, String>> initCallback) {
        this.viewPager = viewPager;
        this.dataSource = dataSource;
        // The adapter is built from the same config; in this class it gets views only from init,
        // insertPage and goForward.
        this.pagerAdapter = new WebViewPagerAdapter(dataSource);
        this.sourceId = sourceId;
        this.onBackCallback = onBackCallback;
        this.initCallback = initCallback;
    }

    /**
     * call the 'action0' exclusively.
     * @param action0 the action.
     */
    @UiThread
    private void runExclusive(@NonNull Action0 action0) {
        // A call made while another exclusive action is still running is dropped rather than
        // queued, so nested navigation cannot interleave with one that is half done.
        if (navigating) {
            Logger.i(LOG_TAG, "doing navigation, just exit");
            return;
        }

        try {
            // The flag is cleared in finally, so an exception thrown by the action cannot leave
            // every later navigation blocked.
            navigating = true;
            action0.call();
        } finally {
            navigating = false;
        }
    }

    @Nullable
    private ActionBarController createActionBarController(Activity activity, @Nullable PageLaunchParams args) {
        // Only pages opened with launch params get an action bar; the first page and inserted
        // pages pass null and have none.
        if (args == null) {
            return null;
        }
        ActionBarControllerImpl actionBarController = new ActionBarControllerImpl(activity, isShowDarkMode());
        // The More button is shown only when the params carry menu items; a back click hides the
        // keyboard and goes through goBack, so the page's script layer can still intercept it.
        actionBarController.setActionBarParams(new ActionBarParams()
                .setShowMore(args.hasMenuItems())
                .setBackClickListener(v -> onBackClicked(activity, v))
                .setMoreClickListener(v -> onMenuClicked(activity, actionBarController, args, v)));
        return actionBarController;
    }

    /**
     * Create the detail page view. {@link LoadingAndErrorPageControllerImpl}.
     * @param pageType the page type.
     * @param url the detail page url
     * @param headers the url headers
     * @param args the launch params of a third page, null otherwise.
     * @param startPaused A flag for pausing the webView once created.
     * @param enablePreload A flag for matching a preloaded webView.
     * @param resultCallback Will be called back with the result of preload operation.
     */
    @UiThread
    @Nullable
    private View createPageView(int pageType,
                                @NonNull String url,
                                @Nullable Map<String, String> headers,
                                @Nullable PageLaunchParams args,
                                boolean startPaused,
                                boolean enablePreload,
                                @Nullable Action1<Pair<Boolean, String>> resultCallback) {
        // Returns null without building anything when no valid activity is stored.
        Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            Logger.w(LOG_TAG, "activity is invalid when createViewInner");
            return null;
        }
        // Inflated with no parent and without attaching; the root view reaches the pager only when
        // a caller adds it to the adapter.
        LiteUiSdkCusomTabPagerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            R.layout.lite_ui_sdk_cusom_tab_pager_item, null, false);
        if (binding == null) {
            Logger.w(LOG_TAG, "binding is null when createViewInner");
            return null;
        }

        // If the activity is not a LifecycleOwner the page is still built, just without a
        // lifecycle owner on the binding.
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) activity);
        } else {
            Logger.e(LOG_TAG, "activity is not LifecycleOwner");
        }

        // The error page's back action calls onPageBackNavigated; the last argument is true only
        // when launch params were given.
        LoadingAndErrorPageController loadingAndErrorPageController = new LoadingAndErrorPageControllerImpl(activity,
            this::onPageBackNavigated, isShowDarkMode(), pageType, args != null);

        // The same entry list goes into the web view config and is later searched for the
        // feedsDetail plugin.
        List<PluginEntry> pluginEntries = dataSource.getPluginEntries();
        final WebViewClientExtension2 clientExtension = new WebViewClientExtension2(activity, isShowDarkMode());
        // With enablePreload the config carries preload options built from the URL and preload id;
        // the layout may then expose a PreloadWebViewEntry, read below.
        HybridWebViewConfig config = createHybridConfig(
            activity, url, pluginEntries, dataSource.getTrustListChecker(), clientExtension, enablePreload);
        binding.newsfeedHybridLayout.initWebView(config, loadingAndErrorPageController,
            createActionBarController(activity, args));
        binding.newsfeedHybridLayout.setClientExtension(clientExtension);

        HybridWebView hybridWebView = binding.newsfeedHybridLayout.getWebView();
        H5CustomDetailInteract h5CustomDetailInteract =
            new H5CustomDetailInteract(hybridWebView, activity, this, loadingAndErrorPageController);
        addWebChromeClients(binding.newsfeedHybridLayout, activity);
        setupLogUpload(hybridWebView);
        // Only insertPage asks for a paused start, because its page is added in the background;
        // init and goForward pages become visible at once.
        if (startPaused) {
            binding.newsfeedHybridLayout.setWebViewPaused(true);
        }

        final FeedsDetailLitePlugin feedsDetailLitePlugin =
            bindFeedsDetailPlugin(pluginEntries, h5CustomDetailInteract);

        // A non-null entry means a preloaded web view was adopted, so no URL is loaded and no new
        // script interface is made; the preloaded page's script delegate is re-pointed at this
        // page's interact object instead.
        final PreloadWebViewEntry preloadWebViewEntry = binding.newsfeedHybridLayout.getPreloadWebViewEntry();
        OneShotRunner readyRunner = null;
        NewsFeedV2JsImpl jsImpl = null;
        PpsWithFeedJsManager ppsMgr = null;
        if (preloadWebViewEntry != null) {
            Logger.i(LOG_TAG, "preload webView matched, finished=" + preloadWebViewEntry.isReady());
            Optional.ofNullable(preloadWebViewEntry.getNewsFeedDelegate())
                .ifPresent(jsDelegate -> attachPreloadDelegate(
                    activity, preloadWebViewEntry, h5CustomDetailInteract, jsDelegate));

            // Deferred until the page is shown: init and safeSetPagePaused with paused false run
            // it through notifyPageChangedIfNeeded.
            readyRunner = new OneShotRunner(() -> updateLoadingState(
                loadingAndErrorPageController, preloadWebViewEntry, feedsDetailLitePlugin));

            Optional.ofNullable(resultCallback)
                .ifPresent(callback -> notifyPreloadedResult(preloadWebViewEntry, callback));
        } else {
            // Without a preload match a new script interface is registered, a PpsWithFeedJsManager
            // is made only when PPS is supported and a web view exists, and the URL is loaded with
            // the given headers.
            jsImpl = new NewsFeedV2JsImpl(h5CustomDetailInteract);
            registerJsInterface(activity, hybridWebView, jsImpl);
            ppsMgr = isPpsSupported() && hybridWebView != null ? new PpsWithFeedJsManager(hybridWebView) : null;
            binding.newsfeedHybridLayout.loadUrl(url, headers);

            // The callback then gets (false, empty string), reporting that no preloaded web view
            // was used.
            Optional.ofNullable(resultCallback)
                .ifPresent(WebViewPagerControllerImpl::notifyUnpreloadedResult);
        }

        // On the preload path jsImpl and ppsMgr stay null; on the other path readyRunner does,
        // which is what destroyPage and notifyPageChangedIfNeeded rely on.
        registerPageContext(
            binding.getRoot(), binding.newsfeedHybridLayout, feedsDetailLitePlugin, jsImpl, ppsMgr, args, readyRunner);
        Logger.i(LOG_TAG, "page created: " + Integer.toHexString(binding.getRoot().hashCode()));
        return binding.getRoot();
    }

    @NonNull
    private WebViewOptions createWebViewOptions() {
        // Text and image drag are both enabled, image drag using the drag utility's file provider
        // and path; force-dark follows the config and font scale is read from the system
        // configuration when the page is created.
        WebViewOptions.ImageDragOptions imageDragOptions = new WebViewOptions.ImageDragOptions(true,
           DragDropUtil.getImageFileProvider(), DragDropUtil.getImagePath());
        return new WebViewOptions.WebViewOptionsBuilder()
           .setTextDragEnabled(true)
           .setImageDragOptions(imageDragOptions)
           .setForceDark(isShowDarkMode())
           .setFontScale(Resources.getSystem().getConfiguration().fontScale)
           .build();
    }

    @NonNull
    private HybridWebViewConfig createHybridConfig(Activity activity,
                                                   @NonNull String url,
                                                   List<PluginEntry> pluginEntries,
                                                   @Nullable TrustListChecker contentScopeChecker,
                                                   WebViewClientExtension2 clientExtension,
                                                   boolean enablePreload) {
        // Optional.of on the non-null config only serves to replace a null preload id with a
        // default.
        String preloadId = Optional.of(dataSource).map(WebViewPagerConfig::getPreloadId).orElse("");
        // Preload options exist only when enablePreload is set; otherwise null is passed and the
        // config carries no preload request.
        WebViewPreloadOptions preloadOptions = enablePreload
            ? new WebViewPreloadOptions()
                .setUrl(url)
                .setPackageName(preloadId)
                .setType(1)
            : null;

        return new HybridWebViewConfig.Builder()
            .setWebViewOptions(createWebViewOptions())
            .setPluginEntries(pluginEntries)
            .setTrustListChecker(contentScopeChecker)
            .setSettingsExtension(new WebViewSettingsExtension())
            .setClientExtension(clientExtension)
            .setWebOverrideProcessor(WebOverrideProcessor.create(activity, this::onWebOverride))
            .setPreloadOptions(preloadOptions)
            .build();
    }

    /**
     * Tears down one page; a null view or one with no context is ignored, and since the context is
     * removed from the map first, a second call for the same view does nothing.
     */
    private void destroyPage(@Nullable View removedView) {
        if (removedView == null) {
            Logger.i(LOG_TAG, "removedView is null when destroyPage");
            return;
        }

        PageContext pageContext = pageContexts.remove(removedView);
        if (pageContext == null) {
            Logger.i(LOG_TAG, "pageContext is null when destroyPage");
            return;
        }

        pageContext.layout.releaseWebView();

        // The PPS manager and script interface are destroyed and their fields cleared so the
        // context no longer holds them.
        if (pageContext.ppsManager != null) {
            pageContext.ppsManager.onDestroy();
            pageContext.ppsManager = null;
        }

        NewsFeedV2JsImpl newsFeedJsInterface = pageContext.jsImpl;
        final PreloadWebViewEntry preloadWebViewEntry = pageContext.layout.getPreloadWebViewEntry();

        if (newsFeedJsInterface != null) {
            newsFeedJsInterface.unregisterJavascriptInterface(pageContext.layout.getWebView());
            newsFeedJsInterface.destroy();
            pageContext.jsImpl = null;
        }

        // Only pages built from a preloaded web view have anything left to release.
        if (preloadWebViewEntry == null) {
            return;
        }

        // The preloaded web view is handed back to the preload manager only when it is detached or
        // still inside this page's container; if it now has another parent it is left as is.
        final ViewParent parent = preloadWebViewEntry.getWebView().getParent();
        if (parent == null || parent == pageContext.layout.getContainer()) {
            WebViewPreloadMgr.getInstance().releaseFromActivity(preloadWebViewEntry);
        }

        Logger.i(LOG_TAG, "page removed: " + Integer.toHexString(removedView.hashCode()));
    }

    /**
     * Starts a non-reusable, non-persistent preload of the URL with its headers when the preload
     * id allows it; insertPage calls this just before createPageView with preloading enabled.
     */
    private void preloadIfNeeded(@NonNull String url, @Nullable Map<String, String> headers) {
        Logger.i(LOG_TAG, "doPreloadIfNeeded");
        String id = dataSource.getPreloadId();
        if (!WebViewPreloadUtils.canPreload(id)) {
            return;
        }

        WebViewPreloadOptions preloadOptions = new WebViewPreloadOptions()
            .setUrl(url)
            .setPackageName(id)
            .setType(1)
            .setReusable(false)
            .setHeaders(headers)
            .setPersistent(false)
            .setSize(11119102);
        WebViewPreloadMgr.getInstance().preloadUrl(preloadOptions, "2");
    }

    @Nullable
    private FeedsDetailLitePlugin bindFeedsDetailPlugin(
        @NonNull List<PluginEntry> pluginEntries,
        @NonNull H5CustomDetailInteract h5CustomDetailInteract) {
        // Only the first entry named feedsDetail is used; a null plugin or null cast result ends
        // as null through Optional.map, and goBack then returns false for that page.
        FeedsDetailLitePlugin feedsDetailLitePlugin = pluginEntries.stream()
            .filter(WebViewPagerControllerImpl::isFeedsDetailItem)
            .findFirst()
            .map(WebViewPagerControllerImpl::getPluginOfItem)
            .map(WebViewPagerControllerImpl::castToFeedsDetailPlugin)
            .orElse(null);

        if (feedsDetailLitePlugin != null) {
            // Points the plugin's page interactions at this page's interact object.
            feedsDetailLitePlugin.setInteractDelegate(h5CustomDetailInteract);
        }
        return feedsDetailLitePlugin;
    }

    @Nullable
    private FeedsDetailLitePlugin getFeedsDetailPluginByIndex(int index) {
        Activity activity = activityRef.get();
        if (!ActivityUtils.isActivityValid(activity)) {
            Logger.w(LOG_TAG, "activity is invalid when getFeedsDetailPluginByIndex");
            return null;
        }

        View curView = pagerAdapter.getViewForPosition(activity, index);
        PageContext pageContext = pageContexts.get(curView);
        if (pageContext == null) {
            Logger.w(LOG_TAG, "pageContext is null when getFeedsDetailPluginByIndex");
            return null;
        }
        return pageContext.plugin;
    }

    @Nullable
    private View getPageViewByIndex(int index) {
        Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            Logger.w(LOG_TAG, "activity is invalid when get page");
            return null;
        }

        return pagerAdapter.getViewForPosition(activity, index);
    }

    @Nullable
    private PageContext findPageContext(@Nullable WebView webView) {
        if (webView == null) {
            return null;
        }

        for (PageContext pageContext : pageContexts.values()) {
            WebView mWebView = pageContext.layout.getWebView();
            if (mWebView == webView) {
                return pageContext;
            }
        }

        return null;
    }

    @Nullable
    private PageContext getPageContextByIndex(int index) {
        // Null when the activity is invalid or no view exists at index; otherwise the weak map
        // decides.
        View view = getPageViewByIndex(index);
        if (view == null) {
            return null;
        }
        return pageContexts.get(view);
    }

    @UiThread
    private void goBackSafely() {
        runExclusive(this::goBackInternal);
    }

    private void registerJsInterface(@NonNull Activity activity,
                                     @Nullable HybridWebView view,
                                     @NonNull NewsFeedV2JsImpl impl) {
        // The interface is registered on the web view before it is given the activity; a null view
        // is passed through as is.
        impl.registerJavascriptInterface(view);
        impl.setActivity(activity);
    }

    @Override
    @UiThread
    public void insertPage(int index,
                           int pageType,
                           @NonNull String url,
                           @Nullable Map<String, String> headers) {
        // Adds a background page at index without showing it: the URL is preloaded, a paused page
        // is built with preloading enabled, and the page now at index is paused again with why 2.
        Logger.i(LOG_TAG, "insertPage: " + index);
        WebViewPagerMetrics.markInsertPageStart();

        preloadIfNeeded(url, headers);
        View newView = createPageView(pageType, url, headers, null, true, true, null);
        if (newView == null) {
            Logger.i(LOG_TAG, "newView is null when insertPage");
            return;
        }

        pagerAdapter.addViewAt(index, newView);
        pagerAdapter.notifyDataSetChanged();
        // The web view was created paused already; this call also pauses the page's video
        // controller.
        safeSetPagePaused(index, true, 2);

        WebViewPagerMetrics.logInsertPageEnd();
    }

    @Override
    @UiThread
    public boolean goBack() {
        // Returns true as soon as the plugin is asked, before it answers; onBackResult decides
        // what happens next. Without a plugin on the top page it returns false and does nothing.
        Logger.i(LOG_TAG, "begin goBack");
        FeedsDetailLitePlugin plugin = getFeedsDetailPluginByIndex(pagerAdapter.getCount() - 1);
        if (plugin == null) {
            Logger.i(LOG_TAG, "plugin is null when goBack");
            return false;
        }

        plugin.onBack(100L).thenAccept(this::onBackResult);
        return true;
    }

    @UiThread
    private void goBackInternal() {
        // A page still waiting for its back scroll is removed first so the count below matches the
        // real stack.
        removePendingPage();
        final int index = pagerAdapter.getCount() - 1;
        // If the top page's web view can go back, it does so inside the page and the pager stays
        // where it is.
        PageContext pageContext = getPageContextByIndex(index);
        // nullable-safe utility for nested null data.
        Boolean lastPageHasGoBack = Optional.ofNullable(pageContext)
            .map(WebViewPagerControllerImpl::tryGoBackWebView)
            .orElse(false);
        if (lastPageHasGoBack) {
            Logger.i(LOG_TAG, "go back by webView");
            return;
        }

        // 页面无栈，退出
        int newIndex = pagerAdapter.getCount() - 2;
        // One page with no web history leaves nothing to pop: a count of 1 gives newIndex -1 and
        // the method returns; closing is left to handleBackPressed.
        if (newIndex < 0) {
            Logger.w(LOG_TAG, "newIndex is invalid when goBack");
            return;
        }

        // The old top page stays in the adapter during the scroll and goForward is refused until
        // onPageScrollStateChanged reaches idle and removes it. Example: with 3 pages, index 2 is
        // kept pending and the pager scrolls to 1.
        backAnimationFinished = false;
        pendingRemovedView = getPageViewByIndex(index);
        viewPager.setCurrentItem(newIndex);

        // Pause the page being left and resume the one shown again.
        safeSetPagePaused(pagerAdapter.getCount() - 1, true, 2);
        safeSetPagePaused(newIndex, false, -1);
    }

    @UiThread
    @Override
    public void goForward(int pageType,
                          @NonNull String url,
                          @Nullable Map<String, String> headers,
                          @Nullable PageLaunchParams args) {
        // Dropped when no application context exists or a back scroll has not reached idle;
        // otherwise run under the navigation guard.
        if (ContextUtils.getApplicationContext() == null) {
            Logger.i(LOG_TAG, "context is null when goForward");
            return;
        }
        if (!backAnimationFinished) {
            Logger.i(LOG_TAG, "last goBack animation is not finished");
            return;
        }
        runExclusive(() -> goForwardInternal(pageType, url, headers, args));
    }

    /**
     * Builds a running page without preloading, pauses the current top page, appends the new one
     * and scrolls to it. Example: with 2 pages, page 1 is paused, the new page becomes index 2 and
     * is selected.
     */
    private void goForwardInternal(int pageType, String url, Map headers, PageLaunchParams args) {
        Logger.i(LOG_TAG, "goForward begin");
        WebViewPagerMetrics.markGoForwardStart();

        View newView = createPageView(pageType, url, headers, args, false, false, null);
        if (newView == null) {
            Logger.i(LOG_TAG, "newView is null when goForward");
            return;
        }

        // Pausing comes before addView so getCount() - 1 still points at the old top page.
        safeSetPagePaused(pagerAdapter.getCount() - 1, true, 2);
        pagerAdapter.addView(newView);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);

        WebViewPagerMetrics.logGoForwardEnd();
    }

    @Override
    public boolean isShowDarkMode() {
        return dataSource.isShowDarkMode();
    }

    @UiThread
    @Override
    public int getWebViewIndex(@Nullable WebView webView) {
        // Compares by identity over every pager position and returns the first match; null or no
        // match gives -1.
        if (webView == null) {
            Logger.e(LOG_TAG, "getWebViewInfo: webView is null");
            return -1;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; ++i) {
            PageContext pageContext = getPageContextByIndex(i);
            Boolean find = Optional.ofNullable(pageContext)
                .map(currentContext -> isSameWebView(webView, currentContext))
                .orElse(false);
            if (find) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @UiThread
    @Override
    public void setPagerPaused(boolean paused) {
        // Remembered so onPageSelected keeps newly selected pages paused while the whole pager is
        // paused.
        pagerPaused = paused;
        safeSetPagePaused(currentPosition, paused, -1);
    }

    private static void bindVideoController(PageContext pageContext, HybridWebView hybridWebView) {
        // The controller becomes the web view's media player listener and is stored in the context
        // so safeSetPagePaused can reach it.
        CustomTabVideoController videoController = new CustomTabVideoController(hybridWebView);
        pageContext.videoController = videoController;
        hybridWebView.setHiSurfMediaPlayerListener(videoController);
    }

    private static HybridWebView getWebViewOf(PageContext pageContext) {
        return pageContext.layout.getWebView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        // Do nothing
    }

    private void onBackClicked(Activity activity, View v) {
        KeyboardUtils.hideKeyboard(activity);
        goBack();
    }

    private void onMenuClicked(Activity activity, ActionBarControllerImpl actionBarController, PageLaunchParams args,
                               View v) {
        // The menu is anchored to the action bar's More button and lists the menu items from this
        // page's launch params.
        if (actionBarMenuDelegate == null) {
            actionBarMenuDelegate = new ActionBarMenuDelegate(activity, this::onMenuItemClicked, isShowDarkMode());
        }
        actionBarMenuDelegate.showMenu(actionBarController.getMoreButtonView(), args.getMenuItems());
    }

    private static boolean cannotGoBack(HybridWebView webView, PageLaunchParams args) {
        return !webView.canGoBack();
    }

    private static void updateLoadingState(
        LoadingAndErrorPageController loadingAndErrorPageController,
        PreloadWebViewEntry preloadWebViewEntry,
        FeedsDetailLitePlugin feedsDetailPlugin) {

        // The loading view is shown, and its delayed hide is scheduled only if the preload reports
        // ready; the plugin, if any, is then told the page changed.
        loadingAndErrorPageController.showLoadingView(true);
        if (preloadWebViewEntry.isReady()) {
            loadingAndErrorPageController.hideLoadingViewDelayed();
        }
        Optional.ofNullable(feedsDetailPlugin).ifPresent(FeedsDetailLitePlugin::notifyOnPageChanged);
    }

    private static void notifyPreloadedResult(PreloadWebViewEntry entry, Action1<Pair<Boolean, String>> callback) {
        // The first value true marks a preloaded match; the flag carries its ready state.
        String readyFlag = entry.isReady() ? FLAG_TRUE : FLAG_FALSE;
        callback.call(Pair.create(true, readyFlag));
    }

    private static void notifyUnpreloadedResult(Action1<Pair<Boolean, String>> callback) {
        String readyFlag = "";
        callback.call(Pair.create(false, readyFlag));
    }

    private void onPageBackNavigated() {
        // Runs the caller's back callback when one was given, then reports with code 362 either
        // way.
        Optional.ofNullable(onBackCallback).ifPresent(Action0::call);
        NewsCylaVel.instance().doReport(362, null);
    }

    private boolean isPpsSupported() {
        // PPS support is turned off whenever the product data utility reports cross-package use.
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            Logger.w(LOG_TAG, "isCrossPackage do not need pps");
            return false;
        }
        Logger.i(LOG_TAG, "init pps js bridge");
        return true;
    }

    private static void attachPreloadDelegate(
        Activity activity,
        PreloadWebViewEntry preloadWebViewEntry,
        H5CustomDetailInteract h5CustomDetailInteract,
        NewsFeedV2JsDelegate jsDelegate) {
        // Gives the preloaded page's script delegate this activity and this page's web view and
        // interact object.
        jsDelegate.setActivity(activity);
        jsDelegate.updateJsInteract(preloadWebViewEntry.getWebView(), h5CustomDetailInteract);
    }

    private static boolean isFeedsDetailItem(PluginEntry pluginEntry) {
        // Plugin entries are matched by the exact name feedsDetail.
        return "feedsDetail".equals(pluginEntry.name);
    }

    private static HwbrPlugin getPluginOfItem(PluginEntry pluginEntry) {
        return pluginEntry.plugin;
    }

    private static FeedsDetailLitePlugin castToFeedsDetailPlugin(HwbrPlugin plugin) {
        return ClassCastUtils.cast(plugin, FeedsDetailLitePlugin.class);
    }

    private static Boolean isSameWebView(WebView webView, PageContext pageContext) {
        return pageContext.layout.getWebView() == webView;
    }

    private void handleBackPressed() {
        // Pops a page when the pager can; otherwise runs the config's close action when one is
        // set.
        if (canGoBackInPager()) {
            goBackSafely();
            return;
        }

        Optional.ofNullable(dataSource.getCloseAction()).ifPresent(Runnable::run);
    }

    private void onBackResult(Promise.Result result) {
        // The event counts as consumed only when the result exists, its code is 0 and its payload
        // unboxes to true; anything else, a null result included, falls back to native handling,
        // posted to the UI thread.
        if (result != null && result.getCode() == 0 && SafeUnbox.unbox((Boolean) result.getResult())) {
            Logger.i(LOG_TAG, "onBack event is intercepted by js layer");
            return;
        }
        Logger.i(LOG_TAG, "onBack event is not consumed");
        ThreadUtils.runOnUiThread(this::handleBackPressed);
    }

    private static Boolean tryGoBackWebView(PageContext pageContext) {
        return pageContext.layout.checkAndGoBack();
    }

    private boolean onWebOverride(WebView webView, String url) {
        // Each intercepted URL opens as a new pager page that inherits the menu items, page type
        // and access scenario of its source page; a page without launch params uses page type 5
        // and gets no action bar.
        Logger.i(LOG_TAG, "onWebOverride");

        if (Logger.isDebuggable()) {
            Logger.d(LOG_TAG, "onWebOverride: " + url);
        }

        final PageContext pageContext = findPageContext(webView);
        if (pageContext == null) {
            Logger.e(LOG_TAG, "pageContext not found");
            return false;
        }

        final PageLaunchParams launchParams;
        if (pageContext.thirdPageInfo == null) {
            Logger.w(LOG_TAG,"not third page, this should not happen");
            launchParams = null;
        } else {
            launchParams = new PageLaunchParams(pageContext.thirdPageInfo.getMenuItems(),
                pageContext.thirdPageInfo.getPageType(),
                pageContext.thirdPageInfo.getAccessScenario());
        }

        goForward(launchParams == null ? 5 : launchParams.getPageType(), url, null, launchParams);
        // Reports the URL as handled even if goForward then drops it; false is returned only when
        // the web view belongs to no recorded page.
        return true;
    }

    private void safeSetPagePaused(int position, boolean paused, int why) {
        // Pauses or resumes the web view at position and its video controller when present; why is
        // passed to pauseAllMedia on both pause and resume. Resuming also runs the page's ready
        // runner.
        Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            Logger.w(LOG_TAG, "activity is invalid when safeSetPagePaused");
            return;
        }
        View contentView = pagerAdapter.getViewForPosition(activity, position);
        PageContext pageContext = pageContexts.get(contentView);
        if (pageContext == null) {
            Logger.w(LOG_TAG, "pageContext is null when safeSetPagePaused");
            return;
        }

        pageContext.layout.setWebViewPaused(paused);
        Optional.ofNullable(pageContext.videoController).ifPresent(controller ->
            updatePlaybackState(paused, why, controller));

        if (!paused) {
            notifyPageChangedIfNeeded(pageContext);
        }
    }

    private static void updatePlaybackState(boolean paused, int why, CustomTabVideoController videoController) {
        videoController.setPaused(paused);
        videoController.pauseAllMedia(why);
    }

    private void notifyPageChangedIfNeeded(@Nullable PageContext pageContext) {
        if (pageContext == null) {
            Logger.w(LOG_TAG, "notifyPageChangedIfNeeded: pageContext is null");
            return;
        }

        // Only pages built from a preloaded web view have a ready runner; for the rest this does
        // nothing.
        Optional.ofNullable(pageContext.readyRunner).ifPresent(OneShotRunner::run);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is the idle scroll state
        if (state == 0) {
            // Idle also ends a back scroll: goForward is allowed again and the page left behind is
            // removed and destroyed; with no pending page removePendingPage does nothing.
            Logger.i(LOG_TAG, "scroll finished");
            backAnimationFinished = true;
            removePendingPage();
        }
    }

    @Override
    public void onPageSelected(int position) {
        Logger.i(LOG_TAG, "onPageSelected pos: " + position + " curPos: " + currentPosition);
        // Stored for setPagerPaused; while the pager is paused, each newly selected page is paused
        // as well.
        currentPosition = position;
        if (pagerPaused) {
            safeSetPagePaused(position, true, -1);
        }
    }

    private void onMenuItemClicked(ActionBarMenuDelegate.MenuItem menuItem) {
        Logger.i(LOG_TAG, "click menu: " + menuItem);
        // Only SHARE is handled; every other item is just logged.
        switch (menuItem) {
            case SHARE:
                sharePage();
                break;
            default:
                Logger.w(LOG_TAG, "unknown menuItem");
                break;
        }
    }

    private void setupLogUpload(@Nullable HybridWebView hybridWebView) {
        if (hybridWebView == null) {
            return;
        }

        // Records this page's user agent with the user-agent manager and sets the static logger
        // upload callback; both are set again for each page created.
        WebViewUserAgentManager.setUserAgent(hybridWebView.getSettings().getUserAgentString());
        HiSurfWebViewStatic.setLoggerUploadCallback(createLoggerUploadCallback());
    }

    private static LoggerUploadCallback createLoggerUploadCallback() {
        return new LoggerUploadCallback() {
            @Override
            public void onLogUploaded(HashMap<String, String> logResult) {
                // Upload results are submitted to the report executor rather than reported on the
                // calling thread.
                FeedsKitExecutors.instance().report().submit(
                    () -> OperateDataReport.getInstance().onLogUploaded(logResult));
            }
        };
    }

    private void sharePage() {
        Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            Logger.e(LOG_TAG, "activity is invalid when share");
            return;
        }

        // Shares the top page; a missing activity, context or web view ends the call with an error
        // log.
        PageContext pageContext = getPageContextByIndex(pagerAdapter.getCount() - 1);
        if (pageContext == null) {
            Logger.e(LOG_TAG, "pageContext not found");
            return;
        }
        HybridWebView curWebView = pageContext.layout.getWebView();
        if (curWebView == null) {
            Logger.e(LOG_TAG, "webView is null");
            return;
        }

        // Get third page info.
        ThirdPageInfo thirdPageInfo = Optional.ofNullable(pageContext.thirdPageInfo)
            .filter(args -> cannotGoBack(curWebView, args))
            .map(PageLaunchParams::getThirdPageInfo)
            .orElse(null);

        String accessScenario = Optional.ofNullable(pageContext.thirdPageInfo)
            .map(PageLaunchParams::getAccessScenario)
            .orElse(null);
        ShareHelper.shareWebPage(activity, curWebView, thirdPageInfo, accessScenario, isShowDarkMode());
    }

    private void removePendingPage() {
        if (pendingRemovedView == null) {
            return;
        }

        View removedView = pendingRemovedView;
        // Clearing the field first makes further calls no-ops until goBackInternal sets a new
        // pending view.
        pendingRemovedView = null;
        pagerAdapter.removeView(removedView);
        pagerAdapter.notifyDataSetChanged();

        destroyPage(removedView);
    }

    private void addWebChromeClients(@NonNull HybridLayout hybridLayout, @NonNull Activity activity) {
        ExWebView hybridWebView = hybridLayout.getWebView();
        if (hybridWebView == null) {
            Logger.i(LOG_TAG, "hybridWebView is null when addWebChromeClients");
            return;
        }

        // Both the config's full-screen callback and setFullScreen go to the handler, keeping
        // isFullScreen in step with the page.
        List<CustomTabFullScreenHandler.Callback> fullScreenCallbacks = new ArrayList<>();
        fullScreenCallbacks.add(dataSource.getFullScreenCallback());
        fullScreenCallbacks.add(this::setFullScreen);
        hybridWebView.addWebChromeClient(new CustomTabFullScreenHandler(hybridWebView, activity, fullScreenCallbacks));
    }

    private void registerPageContext(
        @NonNull View view,
        @NonNull HybridLayout layout,
        @Nullable FeedsDetailLitePlugin plugin,
        @Nullable NewsFeedV2JsImpl jsImpl,
        @Nullable PpsWithFeedJsManager ppsMgr,
        @Nullable PageLaunchParams args,
        @Nullable OneShotRunner readyRunner) {
        PageContext pageContext = new PageContext(layout);
        pageContext.plugin = plugin;
        pageContext.jsImpl = jsImpl;
        pageContext.ppsManager = ppsMgr;
        pageContext.thirdPageInfo = args;
        pageContext.readyRunner = readyRunner;
        Optional.ofNullable(layout.getWebView())
            .ifPresent(webView -> bindVideoController(pageContext, webView));
        // putIfAbsent keeps the first context if the same root view is registered again.
        pageContexts.putIfAbsent(view, pageContext);
    }

    private boolean canGoBackInPager() {
        // An empty adapter cannot go back, more than one page always can, and a single page can
        // only when its web view has history.
        int maxPageCount = pagerAdapter.getCount();
        if (maxPageCount <= 0) {
            return false;
        }

        if (maxPageCount > 1) {
            return true;
        }

        // nullable-safe utility for nested null data.
        return Optional.ofNullable(getPageContextByIndex(0))
            .map(WebViewPagerControllerImpl::getWebViewOf)
            .map(WebView::canGoBack)
            .orElse(false);
    }

    @UiThread
    @Override
    public void init(@NonNull Activity activity, @NonNull String url) {
        Logger.i(LOG_TAG, "init begin");
        WebViewPagerMetrics.markInitStart();

        // Must come first: page creation and pausing read this reference.
        activityRef = new WeakReference<>(activity);
        View view = createPageView(
            dataSource.getInitialPageType(),
            url,
            H5UrlHeadersBuildHelper.buildH5HeadersForCct(activity, url, sourceId),
            null,
            false,
            true,
            initCallback);
        if (view == null) {
            Logger.i(LOG_TAG, "newView is null when init.");
            return;
        }

        // The first page is shown at once, so its ready runner, if any, runs now.
        notifyPageChangedIfNeeded(pageContexts.get(view));
        pagerAdapter.addView(view);
        // The adapter is attached after the first view is added, then this controller starts
        // listening for page changes.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(this);
        viewPager.setManualScrollEnabled(false); /* Disable switch by swiping */

        WebViewPagerMetrics.logInitEnd();
    }

    @UiThread
    @Override
    public void destroy() {
        // Pops and destroys pages from the top down until the adapter is empty, then clears any
        // contexts left in the map.
        while (pagerAdapter.getCount() > 0) {
            View view = pagerAdapter.removeLastView();
            destroyPage(view);
        }
        pageContexts.clear();
    }

    /**
     * A struct class used to save the contexts of page.
     */
    private static class PageContext {
        /**
         * The page's feedsDetail plugin, which goBack asks first.
         */
        @Nullable
        private FeedsDetailLitePlugin plugin;

        /**
         * Present only on non-preloaded pages when PPS is supported; destroyPage destroys and
         * clears it.
         */
        @Nullable
        private PpsWithFeedJsManager ppsManager;

        /**
         * Script interface of a non-preloaded page; null on preloaded ones.
         */
        @Nullable
        private NewsFeedV2JsImpl jsImpl;

        /**
         * Set in registerPageContext whenever the layout has a web view.
         */
        @Nullable
        private CustomTabVideoController videoController;

        @NonNull
        private final HybridLayout layout;

        /**
         * Launch params of a page opened with args; null for the first and inserted pages, which
         * onWebOverride logs as unexpected.
         */
        @Nullable
        private PageLaunchParams thirdPageInfo;

        /**
         * Set only on pages built from a preloaded web view.
         */
        @Nullable
        private OneShotRunner readyRunner;

        public PageContext(@NonNull HybridLayout layout) {
            this.layout = layout;
        }
    }
}
