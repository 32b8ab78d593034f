/*
 * Builds the shortcut tab's layout in the constructor: it inflates it, inserts it at the front of
 * the parent, binds the view models and configures its hybrid web view, but loads no page yet.
 * loadPage later either preloads or fully loads the shortcut URL resolved during setup. A LiveData
 * observer on the popup state marks the web view as covered while the add-shortcut popup is shown.
 * onDestroy releases the web view and detaches that observer. Every other member tolerates a
 * missing binding by logging, returning null or doing nothing.
 */
package com.huawei.browser.ui.viewstubs;

import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.databinding.ShortcutTabLayoutBinding;
import com.huawei.browser.h5page.WebOverrideProcessor;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.WebUiJsSdkCfgUtils;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hybrid.HybridLayout;

import java.util.Map;

/**
 * shortcut-page view stub
 */
public class ShortcutTabViewStub implements TabView {
    private static final String TAG = "ShortcutTabViewStub";
    private static final int SHOW_ERROR_PAGE_DELAY_MS = 500;
    private static final int LOADING_TIMEOUT_MS = 5000;
    private final LifecycleOwner lifecycleOwner;

    @NonNull
    private final ViewGroup parentView;
    @NonNull
    private LayoutInflater layoutInflater;
    /**
     * Set only by a full load. A preload leaves it false, so a later loadPage can still do the
     * full load.
     */
    private boolean isPageLoaded;
    @Nullable
    private ShortcutTabLayoutBinding shortcutTabLayoutBinding;
    @Nullable
    private String shortcutPageUrl;
    @Nullable
    private final MainViewModel mainViewModel;
    @Nullable
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private final TabPageViewModel tabPageViewModel;
    @Nullable
    private final MainNavBarViewModel mainNavBarViewModel;

    /**
     * Last popup state applied, used to drop repeated values from the observer.
     */
    private boolean isShortcutAddPageShow = false;

    /**
     * Held in a field because each method reference creates a new object; removeObserver in
     * onDestroy needs this same instance.
     */
    private final Observer<Boolean> shortcutPopupObserver = this::showAddShortcutPopup;

    /**
     * view stub
     *
     * @param layoutInflater  layoutInflater
     * @param parent          parent
     * @param lifecycleOwner  lifecycleOwner
     * @param mainViewModel   mainViewModel
     * @param uiChangeViewModel  uiChangeViewModel
     * @param tabPageViewModel tabPageViewModel
     * @param mainNavBarViewModel mainNavBarViewModel
     */
    public ShortcutTabViewStub(@NonNull LayoutInflater layoutInflater,
                               @NonNull ViewGroup parent,
                               LifecycleOwner lifecycleOwner,
                               @Nullable MainViewModel mainViewModel,
                               @Nullable UiChangeViewModel uiChangeViewModel,
                               @Nullable TabPageViewModel tabPageViewModel,
                               @Nullable MainNavBarViewModel mainNavBarViewModel) {
        this.layoutInflater = layoutInflater;
        this.parentView = parent;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabPageViewModel = tabPageViewModel;
        this.mainNavBarViewModel = mainNavBarViewModel;

        // Inflation comes first so the binding exists if the observer fires as soon as it is
        // registered.
        inflateLayout();
        observeShortcutPopup();
    }

    private void observeShortcutPopup() {
        if (tabPageViewModel != null) {
            tabPageViewModel.isShortcutPopupShow.observe(lifecycleOwner, shortcutPopupObserver);
        }
    }

    /**
     * Without a MainViewModel nothing is inflated and the binding stays null for the object's
     * whole life. The second check makes repeat calls no-ops.
     */
    private void inflateLayout() {
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "mainViewModel is null");
            return;
        }

        if (shortcutTabLayoutBinding != null) {
            Logger.infoLog(TAG, "shortcutTabLayoutBinding is not null, has been inflated");
            return;
        }

        StartupMetrics.getInstance().measureBegin("inflate ShortcutTab");
        Logger.infoLog(TAG, "inflateShortcutTab");
        Trace.beginSection("inflateShortcutTab");
        // Inflated without attaching; it is added below at index 0, so it sits before the parent's
        // existing children and is drawn beneath them.
        shortcutTabLayoutBinding =
                ShortcutTabLayoutBinding.inflate(layoutInflater, parentView, false);
        Trace.endSection();
        if (shortcutTabLayoutBinding == null) {
            Logger.warnLog(TAG, "inflateShortcutPage binding is null!");
            return;
        }

        parentView.addView(shortcutTabLayoutBinding.getRoot(), 0);

        shortcutTabLayoutBinding.setMainViewModel(mainViewModel);
        shortcutTabLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        shortcutTabLayoutBinding.setLifecycleOwner(lifecycleOwner);
        shortcutTabLayoutBinding.setTabPageViewModel(tabPageViewModel);
        shortcutTabLayoutBinding.setMainNavBarViewModel(mainNavBarViewModel);

        // Seeds the badge state from stored preferences each time the layout is built.
        if (tabPageViewModel != null) {
            tabPageViewModel.showShortcutUserAddBadge.setValue(
                    BrowserPreferenceManager.getInstance().shouldShowShortcutUserAddBadge());
        }

        setupWebView(shortcutTabLayoutBinding.webViewLayout);
        StartupMetrics.getInstance().measureEnd("inflate ShortcutTab");
    }

    /**
     * Configures caching and loading behaviour and resolves the shortcut URL into shortcutPageUrl,
     * which loadPage and getPageUrl rely on. No request is made here.
     */
    private void setupWebView(@NonNull HybridLayout layout) {
        layout.setEnableWebViewCache(true);
        layout.setEnableSyncDrawWhenTileResourceReleased(true);
        layout.initWebView(BrowserPluginsManager.getInstance().getDefaultPluginEntries(),
            getTrustListChecker(), WebOverrideProcessor.createWebViewClient());

        shortcutPageUrl = HomePageTabInfoManager.getInstance().getPageUrl("shortcutPage");
        SiteSettingUtils.addServiceWorkerSites(new String[]{shortcutPageUrl});

        Logger.infoLog(TAG, "loadShortcutPage shortcutPageUrl=");
        Logger.logInfoWithUrl(TAG, "loadShortcutPage shortcutPageUrl:", shortcutPageUrl);
        layout.setHideLoadingViewByFCP(true);
        layout.setHideLoadingViewNeedDelay(true);
        layout.setShowErrorPageDelayMs(SHOW_ERROR_PAGE_DELAY_MS);
        layout.setLoadingTimeOutMs(LOADING_TIMEOUT_MS);
        // When the page finishes showing, the preload manager is told under the "shortcutPage"
        // key.
        layout.setPageShowFinishedListener(ShortcutTabViewStub::preloadShortcutPage);
        layout.enablePrintConsoleMessage();
    }

    private static void preloadShortcutPage() {
        HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("shortcutPage");
    }

    @Nullable
    public View getView() {
        if (shortcutTabLayoutBinding == null) {
            Logger.warnLog(TAG, "videoFeedTabLayoutBinding is null");
            return null;
        }
        return shortcutTabLayoutBinding.getRoot();
    }

    /**
     * getBinding
     *
     * @return ShortcutTabLayoutBinding
     */
    @Nullable
    public ShortcutTabLayoutBinding getBinding() {
        return shortcutTabLayoutBinding;
    }

    /**
     * Loads the trust list anew on each call rather than caching it.
     */
    public TrustListChecker getTrustListChecker() {
        return WebUiJsSdkCfgUtils.loadTrustList();
    }

    public void hideLoadingView(boolean needDelay, boolean checkJs) {
        if (shortcutTabLayoutBinding != null) {
            shortcutTabLayoutBinding.webViewLayout
                    .hideLoadingView(needDelay, checkJs);
        }
    }

    @Nullable
    @Override
    public String getPageUrl() {
        return shortcutPageUrl;
    }

    /**
     * isPageFinished
     *
     * @return isPageFinished
     */
    public boolean isPageFinished() {
        if (shortcutTabLayoutBinding != null) {
            return shortcutTabLayoutBinding.webViewLayout.isPageFinished();
        }
        return false;
    }

    /**
     * Example: with policy PRELOAD the URL is preloaded and isPageLoaded stays false. A later call
     * with null or any other policy then does the full load and sets the flag, after which further
     * calls return early.
     */
    @UiThread
    public void loadPage(@Nullable PreloadPolicy policy) {
        if (isPageLoaded) {
            Logger.infoLog(TAG, "loadPage: shortcut page has loaded");
            return;
        }

        if (shortcutTabLayoutBinding == null) {
            Logger.errorLog(TAG, "loadPage: layout binding is null");
            return;
        }

        // An empty URL means setup found no shortcut page URL, so nothing is requested.
        if ((shortcutPageUrl == null) || shortcutPageUrl.isEmpty()) {
            Logger.errorLog(TAG, "loadPage: shortcutPageUrl is empty");
            return;
        }

        Map<String, String> headers = BasicConfigServer.buildAuthHeaders(null);
        if (policy == PreloadPolicy.PRELOAD) {
            shortcutTabLayoutBinding.webViewLayout.preload(shortcutPageUrl, headers);
        } else {
            shortcutTabLayoutBinding.webViewLayout.loadUrl(shortcutPageUrl, headers);
            isPageLoaded = true;
        }
    }

    /**
     * Only detaches the view; the web view itself is released only in onDestroy.
     */
    @Override
    public void removeFromParent() {
        if (shortcutTabLayoutBinding != null) {
            parentView.removeView(shortcutTabLayoutBinding.getRoot());
        }
    }

    /**
     * 更新WebView的遮挡状态
     *
     * @param isCovered isCovered
     */
    public void setWebViewCovered(boolean isCovered) {
        if (shortcutTabLayoutBinding == null) {
            Logger.errorLog(TAG, "setWebViewCovered, shortcutTabLayoutBinding == null");
            return;
        }

        shortcutTabLayoutBinding.webViewLayout.setCovered(isCovered);
    }

    @Override
    public void showTabView(String trigger) {
        // do nothing
    }

    @Override
    public void hideTabView() {
        // do nothing
    }

    /**
     * Passes the flag straight to the layout's setWebViewPaused; nothing happens until the layout
     * is inflated.
     */
    public void setWebViewPaused(boolean isPreload) {
        if (shortcutTabLayoutBinding == null) {
            Logger.errorLog(TAG, "setWebViewPausedByInflateState, shortcutTabLayoutBinding == null");
            return;
        }

        shortcutTabLayoutBinding.webViewLayout.setWebViewPaused(isPreload);
    }

    /**
     * Display or hide the add-shortcut popup; the WebView is marked covered while it shows.
     *
     * @param show true: the popup is shown. false: the popup is hidden.
     */
    public void showAddShortcutPopup(boolean show) {
        Logger.infoLog(TAG, "showAddShortcutPopup show=" + show
                + " isShortcutAddPageShow=" + isShortcutAddPageShow);
        // The new state is recorded before the binding check. So, with no binding, a repeated
        // value is still skipped later even though the first one was never applied.
        if (show == isShortcutAddPageShow) {
            return;
        }
        isShortcutAddPageShow = show;

        if (shortcutTabLayoutBinding == null) {
            Logger.errorLog(TAG, "shortcutTabLayoutBinding is null");
            return;
        }
        setWebViewCovered(show);
    }

    /**
     * Releases the web view and detaches the popup observer.
     */
    @Override
    public void onDestroy() {
        if (shortcutTabLayoutBinding != null) {
            shortcutTabLayoutBinding.webViewLayout.releaseWebView();
        }
        if (tabPageViewModel != null) {
            tabPageViewModel.isShortcutPopupShow.removeObserver(shortcutPopupObserver);
        }
    }
}
