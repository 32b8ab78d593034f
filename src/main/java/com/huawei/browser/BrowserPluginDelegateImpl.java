/*
 * Adapts the browser's main view models and a BrowserPluginHelper to the BrowserPluginDelegate
 * interface, so plugin code can read browser UI state and trigger UI actions. Queries such as tab
 * count, shortcut state, orientation, incognito mode and native component info read the current
 * LiveData or helper values at call time. They fall back to 0, false, null or an empty result when
 * a view model or helper is absent. Most actions that touch views are handed to
 * ThreadUtils.runOnUiThread and return at once, while setNavBarVisibility is marked @UiThread and
 * works directly. Hiding native components registers one CreateTabWithNativeComponentListener on
 * the TabManager, and showing them removes it again.
 */
package com.huawei.browser;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.external.UrlParamsInfoManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.ui.HomePageLayoutBase;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponent;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.plugins.SharePlugin;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Browser plugin delegate, backed by the main viewmodels and the plugin helper.
 */
class BrowserPluginDelegateImpl implements BrowserPluginDelegate {
    private static final String TAG = "BrowserPluginDelegateImpl";

    /**
     * Every method that reads this field checks it for null first, except requestOpenApp, which
     * passes it on as it is. The checked methods do nothing, return 0 or false, or return an empty
     * Optional when it is absent.
     */
    @Nullable
    private final MainViewModel mainViewModel;
    @Nullable
    private final MainNavBarViewModel mainNavBarViewModel;
    @Nullable
    private final MainMenuViewModel mainMenuViewModel;
    /**
     * Not annotated and never null-checked: the isFoldScreenExpand, isInLandScape,
     * isInMultiWindowFreeform and isIncognitoMode getters dereference it directly, so the
     * constructor must receive a non-null instance.
     */
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Source of the views, caller intent, animator helper and news feed view; many delegate
     * methods simply forward to it.
     */
    @NonNull
    private final BrowserPluginHelper pluginHelper;
    /**
     * At most one listener is held at a time. It is set by attachComponentListener after
     * components are hidden and cleared by detachComponentListener; it can be non-null without
     * being registered when no TabManager existed at attach time.
     */
    @Nullable
    private CreateTabWithNativeComponentListener componentListener;

    /**
     * Constructs an instance of {@link BrowserPluginDelegateImpl}.
     *
     * @param mainViewModel the main viewmodel
     * @param uiChangeViewModel the ui change viewmodel
     * @param mainNavBarViewModel the viewmodel of MainNavBar
     * @param mainMenuViewModel the viewmodel of main menu
     * @param pluginHelper the browser plugin helper
     */
    public BrowserPluginDelegateImpl(@Nullable MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel, @Nullable MainNavBarViewModel mainNavBarViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @NonNull BrowserPluginHelper pluginHelper) {
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainNavBarViewModel = mainNavBarViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.pluginHelper = pluginHelper;
    }

    @Override
    public void exitApp() {
        // Posted to the UI thread, so any thread may call this; the exit happens after this method
        // has returned.
        ThreadUtils.runOnUiThread(pluginHelper::exitApp);
    }

    @Override
    @NonNull
    public Optional<Intent> getCallerIntent() {
        return Optional.ofNullable(pluginHelper.getIntent());
    }

    @Override
    @NonNull
    public JsApiCallingTimesManager getCallingTimesManager() {
        // Comes from the process-wide holder, not from the view models, so it is available even
        // when mainViewModel is null.
        return JsApiCallingTimesHolder.getInstance().getCallingTimesManager();
    }

    @Override
    @NonNull
    public Optional<Tab> getCurrentTab() {
        // Empty both when there is no view model and when the view model has no current tab,
        // because Optional.map turns a null result into empty.
        return Optional.ofNullable(mainViewModel).map(MainViewModel::getCurrentTab);
    }

    @Override
    @NonNull
    public Optional<MainViewModel> getMainViewModel() {
        return Optional.ofNullable(mainViewModel);
    }

    @Override
    @NonNull
    public List<HwbrComponentInfo> getNativeComponentInfoSync(
            @Nullable List<HwbrComponent> hwbrComponentQueryList) {
        // A fresh list is returned on every path and is never null; it stays empty for a null or
        // empty query or a missing animator helper.
        List<HwbrComponentInfo> componentInfoList = new ArrayList<>();
        if (hwbrComponentQueryList == null || ListUtil.isEmpty(hwbrComponentQueryList)) {
            return componentInfoList;
        }
        // One animator helper is fetched for the whole batch; without it nothing can be looked up.
        HomePageLayoutBase.AnimatorHelper animatorHelper = getAnimatorHelper();
        if (animatorHelper == null) {
            Logger.warnLog(TAG, "animatorHelper is null");
            return componentInfoList;
        }

        Logger.infoLog(TAG, "getNativeComponentInfoSync");
        // The result keeps the query order but can be shorter. For a query [A, null, "", B] where
        // the helper knows only A, the null entry and the empty name are skipped, B yields null,
        // and the result is [info(A)].
        for (HwbrComponent hwbrComponent : hwbrComponentQueryList) {
            if (hwbrComponent == null) {
                continue;
            }
            String componentName = hwbrComponent.getComponentName();
            if (StringUtils.isEmpty(componentName)) {
                Logger.infoLog(TAG, "showNativeComponent, componentName is invalid");
                continue;
            }

            // Asks for the component's current info; the method below asks
            // getNativeDefaultComponentInfo instead.
            HwbrComponentInfo hwbrComponentInfo =
                    animatorHelper.getNativeComponentInfo(componentName);
            if (hwbrComponentInfo != null) {
                componentInfoList.add(hwbrComponentInfo);
            }
        }
        return componentInfoList;
    }

    @Override
    @NonNull
    public List<HwbrComponentInfo> getNativeDefaultComponentInfoSync(
            @Nullable List<HwbrComponent> hwbrComponentQueryList) {
        // Same filtering and empty-result rules as getNativeComponentInfoSync; only the helper
        // lookup differs.
        List<HwbrComponentInfo> componentInfoList = new ArrayList<>();
        if (hwbrComponentQueryList == null || ListUtil.isEmpty(hwbrComponentQueryList)) {
            return componentInfoList;
        }
        HomePageLayoutBase.AnimatorHelper animatorHelper = getAnimatorHelper();
        if (animatorHelper == null) {
            Logger.warnLog(TAG, "animatorHelper is null");
            return componentInfoList;
        }

        Logger.infoLog(TAG, "getNativeDefaultComponentInfoSync");
        for (HwbrComponent hwbrComponent : hwbrComponentQueryList) {
            if (hwbrComponent == null) {
                continue;
            }
            String componentName = hwbrComponent.getComponentName();
            if (StringUtils.isEmpty(componentName)) {
                Logger.infoLog(TAG, "showNativeComponent, componentName is invalid");
                continue;
            }

            // Default info for the component rather than its current state.
            HwbrComponentInfo hwbrComponentInfo =
                    animatorHelper.getNativeDefaultComponentInfo(componentName);
            if (hwbrComponentInfo != null) {
                componentInfoList.add(hwbrComponentInfo);
            }
        }
        return componentInfoList;
    }

    @Override
    @Nullable
    public View getNavBar() {
        return pluginHelper.getNavBar();
    }

    @Override
    public SharePlugin.SharePluginCallback getShareCallback() {
        // Each call returns a new callback that forwards the shared view to pluginHelper.onShare.
        return pluginHelper::onShare;
    }

    @Override
    public int getShortcutState() {
        // Without a view model, 0 is reported rather than an error.
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "getShortcutState, mMainViewModel == null");
            return 0;
        }
        // A snapshot of the LiveData's current value; nothing is observed, so later changes are
        // not reported.
        return SafeUnbox.unbox(mainViewModel.shortcutState.getValue());
    }

    @Override
    @Nullable
    public TabManager getTabManager() {
        // Unlike getCurrentTab this returns null, not an Optional, when either the view model or
        // its TabManager is missing.
        return Optional.ofNullable(mainViewModel).map(MainViewModel::getTabManager).orElse(null);
    }

    @Override
    public int getTabNum() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "getTabNum, mMainViewModel == null");
            return 0;
        }
        // Snapshot of the current tab count LiveData value, or 0 above when there is no view
        // model.
        return SafeUnbox.unbox(mainViewModel.tabCount.getValue());
    }

    @Override
    @Nullable
    public View getToolbar() {
        return pluginHelper.getToolBar();
    }

    @Override
    public void hideNativeComponent(@NonNull List<HwbrComponent> hwbrComponents) {
        Logger.infoLog(TAG, "hideNativeComponent");
        // Returns before the components are hidden; the work and the listener registration happen
        // later on the UI thread.
        ThreadUtils.runOnUiThread(() -> hideHwbrComponents(hwbrComponents));
    }

    @Override
    public boolean isFoldScreenExpand() {
        return SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
    }

    @Override
    public boolean isInLandScape() {
        return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
    }

    @Override
    public boolean isInMultiWindowFreeform() {
        return SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue());
    }

    @Override
    public boolean isIncognitoMode() {
        return SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue());
    }

    @Override
    public boolean isWebViewFullScreen(@Nullable String channelId) {
        // Global blocking conditions are checked before the news feed is consulted, so a blocked
        // state returns false even for a valid channel.
        if (isFullScreenBlocked()) {
            Logger.infoLog(TAG, "hasUnSupportFullScreenScenes, un support WebViewFullScreen.");
            return false;
        }

        NewsFeedView newsFeedView = pluginHelper.getNewsFeedView();
        if (newsFeedView == null) {
            Logger.errorLog(TAG, "currentNewsFeedView is null");
            return false;
        }

        // A null or empty channelId means "the feed's current channel".
        if (StringUtils.isEmpty(channelId)) {
            channelId = newsFeedView.getCurrentChannelId();
        }

        // The current channel can itself be null, for example when the feed has none selected.
        if (channelId == null) {
            return false;
        }

        // Effectively final copy, needed because channelId was reassigned above and lambdas may
        // only capture final values.
        String finalChannelId = channelId;
        // Yields false when there is no view model or no home page delegate; otherwise the
        // delegate decides for this one channel.
        return Optional.ofNullable(mainViewModel)
                .flatMap(MainViewModel::getHomePageDelegate)
                .map(delegate -> isChannelFullScreen(finalChannelId, delegate))
                .orElse(Boolean.FALSE);
    }

    @Override
    public void loadUrl(String url, boolean useNewTab) {
        // Runs on the caller's thread and is silently ignored when there is no view model.
        Optional.ofNullable(mainViewModel)
                .ifPresent(model -> loadUrlInModel(useNewTab, url, model));
    }

    @Override
    public void openFeedsPage(int skeletonType, String url, String header) {
        // header is expected to be a JSON object of string pairs such as {"k":"v"}. The parsed map
        // is stored under the raw url, before the skeleton rewrite below; a null or empty map
        // stores nothing.
        Map<String, String> headerMap =
                GsonUtils.instance().fromJson(header, new TypeToken<Map<String, String>>() {
                }.getType());
        if (headerMap != null && !headerMap.isEmpty()) {
            UrlParamsInfoManager.getInstance().put(url, headerMap);
        }
        // The detail URL wraps the original url with the immersive landing page type and
        // skeletonType as a string, for example skeletonType 2 is passed as "2".
        String urlFinal =
                UrlUtils.buildSkeletonDetailUrl(url,
                        PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType(),
                        String.valueOf(skeletonType));
        // Only tab creation is posted to the UI thread; the header parsing and URL building above
        // run on the caller's thread.
        ThreadUtils.runOnUiThread(() -> openFeedsPageInternal(urlFinal));
    }

    @Override
    public void openNotificationPage() {
        // The notification page is the shortcut panel opened through the nav bar view model.
        ThreadUtils.runOnUiThread(this::openShortcutPanel);
    }

    @Override
    public void openQRScanPage() {
        ThreadUtils.runOnUiThread(this::openQrScanner);
    }

    @Override
    public void openSearchPage() {
        ThreadUtils.runOnUiThread(this::openSearchBar);
    }

    @Override
    public void openSearchPageExt(@NonNull SceneInfo searchEnterInfo) {
        ThreadUtils.runOnUiThread(() -> openSearchPageWithInfo(searchEnterInfo));
    }

    @Override
    public void openTabSwitch() {
        ThreadUtils.runOnUiThread(this::openTabSwitcher);
    }

    @Override
    public void requestOpenApp(SiteItem sitesItem, FastAppInfo.SceneType sceneType,
            UrlHandlerListener urlHandlerListener) {
        // A new dispatcher handles each request on the caller's thread; mainViewModel is passed
        // even when it is null.
        new SitesItemClickDispatcher().onClick(sitesItem, mainViewModel, urlHandlerListener,
                sceneType, false);
    }

    @Override
    @UiThread
    public void setNavBarVisibility(int visibility, boolean withAnimation) {
        // With no nav bar view there is nothing to show or hide, in either the animated or the
        // direct path.
        if (getNavBar() == null) {
            Logger.warnLog(TAG, "mNavBar is null");
            return;
        }

        Logger.infoLog(TAG, "setNavBarVisibility: "
            + visibility
            + ", "
            + withAnimation);
        // Animators are used only when requested and when an animator helper exists; otherwise
        // control falls through to the direct visibility change.
        if (withAnimation) {
            HomePageLayoutBase.AnimatorHelper animatorHelper = getAnimatorHelper();
            if (animatorHelper != null) {
                ObjectAnimator showAnimator = animatorHelper.getNavBarShowAnimator();
                ObjectAnimator hideAnimator = animatorHelper.getNavBarHideAnimator();

                // Any value other than VISIBLE, such as INVISIBLE or GONE, takes the hide branch.
                // The opposite animator is ended first so that a show and a hide never run at the
                // same time.
                if (visibility == View.VISIBLE) {
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        hideAnimator.end();
                    }
                    if (showAnimator != null) {
                        showAnimator.start();
                    }
                } else {
                    if (showAnimator != null && showAnimator.isRunning()) {
                        showAnimator.end();
                    }
                    if (hideAnimator != null) {
                        hideAnimator.start();
                    }
                }
                // The animators now own the final visibility, so the direct set below is skipped.
                return;
            }
        }
        // Reached when no animation was requested or no animator helper exists; the visibility is
        // applied immediately.
        ViewLayoutUtils.setViewVisibility(getNavBar(), visibility);
    }

    @Override
    public void setToolBarVisibility(int visibility) {
        // Posted to the UI thread; the toolbar may still be null by then, and it is passed on as
        // it is.
        ThreadUtils.runOnUiThread(() -> setToolbarVisibility(visibility));
    }

    @Override
    public void showNativeComponent(@NonNull List<HwbrComponent> hwbrComponents) {
        Logger.infoLog(TAG, "showNativeComponent");
        // Returns before the components are shown; showing them also removes any registered
        // component listener.
        ThreadUtils.runOnUiThread(() -> showHwbrComponents(hwbrComponents));
    }

    @Override
    public void updateNightMode(boolean nightMode) {
        Logger.infoLog(TAG, "updateNightMode: " + nightMode);
        // Night mode is read and changed through the menu view model, so without it the request is
        // dropped.
        if (mainMenuViewModel == null) {
            Logger.errorLog(TAG, "updateNightMode: mMainMenuViewModel is null");
            return;
        }
        // updateNightModeSetting receives no mode, so it is only called when the requested mode
        // differs from the menu's current value.
        if (SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()) == nightMode) {
            Logger.infoLog(TAG, "updateNightMode: no need to update");
            return;
        }
        ThreadUtils.runOnUiThread(mainMenuViewModel::updateNightModeSetting);
    }

    /**
     * A new tab is built from the URL through TabBuilder; otherwise the URL replaces the page in
     * the current tab.
     */
    private static void loadUrlInModel(boolean newTab, String url, MainViewModel model) {
        if (newTab) {
            model.createNewTab(new TabBuilder().setUrl(url));
        } else {
            model.onLoadUrl(url);
        }
    }

    private void openFeedsPageInternal(String urlFinal) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "openFeedsDetail, mainViewModel is null.");
            return;
        }
        Logger.infoLog(TAG, "openFeedsPage");
        Tab tab = mainViewModel.getCurrentTab();
        // Forward history of the current tab is pruned before the feeds page opens in a new
        // foreground tab.
        if (tab != null) {
            tab.pruneForwardHistory();
        }
        mainViewModel.onCreateNewTabInForeground(urlFinal, 9, false, null, true);
    }

    /**
     * Runs on the UI thread. Each named component is animated out with its own duration, and the
     * listener is attached afterwards even when no entry was valid.
     */
    private void hideHwbrComponents(List<HwbrComponent> hwbrComponents) {
        HomePageLayoutBase.AnimatorHelper animatorHelper = getAnimatorHelper();
        if (animatorHelper == null) {
            Logger.warnLog(TAG, "animatorHelper is null");
            return;
        }

        for (HwbrComponent hwbrComponent : hwbrComponents) {
            if (hwbrComponent == null) {
                continue;
            }
            String componentName = hwbrComponent.getComponentName();
            int duration = hwbrComponent.getAnimationDuration();
            if (StringUtils.isEmpty(componentName)) {
                Logger.infoLog(TAG, "hideNativeComponent, componentName is invalid");
                continue;
            }

            animatorHelper.dealHomePageHeadOrBottomViewAnimation(componentName, false, duration);
        }
        // Done after the loop so that a single listener covers the whole batch.
        attachComponentListener(animatorHelper);
    }

    private void showHwbrComponents(List<HwbrComponent> hwbrComponents) {
        HomePageLayoutBase.AnimatorHelper animatorHelper = getAnimatorHelper();
        if (animatorHelper == null) {
            Logger.warnLog(TAG, "animatorHelper is null");
            return;
        }

        for (HwbrComponent hwbrComponent : hwbrComponents) {
            if (hwbrComponent == null) {
                continue;
            }
            String componentName = hwbrComponent.getComponentName();
            int duration = hwbrComponent.getAnimationDuration();
            if (StringUtils.isEmpty(componentName)) {
                Logger.infoLog(TAG, "showNativeComponent, componentName is invalid");
                continue;
            }

            animatorHelper.dealHomePageHeadOrBottomViewAnimation(componentName, true, duration);
        }
        // Showing the components removes the listener that a previous hide registered.
        detachComponentListener();
    }

    private void openShortcutPanel() {
        if (mainNavBarViewModel == null) {
            Logger.warnLog(TAG, "mainNavBarViewModel is null");
            return;
        }
        mainNavBarViewModel.showShortCut();
    }

    private void openTabSwitcher() {
        if (mainNavBarViewModel == null) {
            Logger.warnLog(TAG, "mainNavBarViewModel is null");
            return;
        }
        mainNavBarViewModel.openTabSwitcher();
    }

    private void openQrScanner() {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mainViewModel is null");
            return;
        }
        mainViewModel.onScanBarCode("5");
    }

    private void openSearchBar() {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mainViewModel is null");
            return;
        }
        // Opens search with the generic source and no scene info; openSearchPageWithInfo differs
        // only in its source type and the SceneInfo it passes.
        mainViewModel.onSearch(false, true, SearchSourceType.SEARCH_FROM_OTHER, null);
    }

    private void openSearchPageWithInfo(SceneInfo searchEnterInfo) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "openSearchPageExt, mainViewModel is null");
            return;
        }
        mainViewModel.onSearch(false, true,
                SearchSourceType.SEARCH_FROM_OPEN_SEARCH_PAGE_EXT, searchEnterInfo);
    }

    private void setToolbarVisibility(int visibility) {
        ViewLayoutUtils.setViewVisibility(getToolbar(), visibility);
    }

    /**
     * No-op when no listener is held. Otherwise the listener is removed from the TabManager if
     * there is one, and the field is cleared either way.
     */
    private void detachComponentListener() {
        if (componentListener == null) {
            Logger.infoLog(TAG, "NativeComponentListener is null");
            return;
        }
        Optional.ofNullable(getTabManager()).ifPresent(this::removeResetTranslationListener);
        componentListener = null;
    }

    private void removeResetTranslationListener(TabManager tabManager) {
        Logger.infoLog(TAG, "removeResetTranslationListener");
        tabManager.removeListener(componentListener);
    }

    private void attachComponentListener(
            @NonNull HomePageLayoutBase.AnimatorHelper animatorHelper) {
        // Removing any earlier listener first keeps the TabManager from holding two listeners
        // after repeated hides.
        detachComponentListener();
        componentListener =
                new CreateTabWithNativeComponentListener(animatorHelper, this::detachComponentListener);
        Optional.ofNullable(getTabManager()).ifPresent(this::addResetTranslationListener);
    }

    private void addResetTranslationListener(TabManager tabManager) {
        Logger.infoLog(TAG, "addResetTranslationListener");
        // Guards against the field having been cleared before this runs.
        if (componentListener == null) {
            return;
        }
        tabManager.addListener(componentListener);
    }

    @Nullable
    private HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        return pluginHelper.getAnimatorHelper();
    }

    /**
     * Boxed Boolean so that the result fits Optional.map in isWebViewFullScreen.
     */
    private static Boolean isChannelFullScreen(
            String channelId, HomePageDelegate homePageDelegate) {
        return homePageDelegate.isChannelSupportFullWebView(channelId);
    }

    /**
     * Any true condition blocks full screen; the cheaper global checks run before the home page
     * delegate is fetched.
     */
    private boolean isFullScreenBlocked() {
        // A left navigation bar of any width above 0 dp blocks full screen.
        if (ColumnContainerWidthHelper.getLeftNavigationBarWidthDp() > 0) {
            Logger.infoLog(TAG, "hasLeftNavigationBar, not support webview full screen");
            return true;
        }

        if (BookmarkColumnsHelper.isBookmarkColumnsOpen()) {
            Logger.infoLog(TAG, "isBookmarkColumnsOpen, not support webview full screen");
            return true;
        }

        // Full screen requires fixed feed tabs; non-fixed channels block it.
        if (!FeedsChannelConfigManager.getInstance().isEnableTabsFixed()) {
            Logger.infoLog(TAG, "isNonFixedChannel");
            return true;
        }

        if (!DiversionConfigManager.getInstance().isConfigAvailable()) {
            Logger.infoLog(TAG, "needShowTabBar is false");
            return true;
        }

        HomePageDelegate homePageDelegate = Optional.ofNullable(mainViewModel)
                .flatMap(MainViewModel::getHomePageDelegate).orElse(null);
        // A missing delegate does not count as blocked, but isWebViewFullScreen then returns false
        // anyway because it needs the same delegate.
        if (homePageDelegate == null) {
            return false;
        }

        // Either home page site section being shown blocks full screen.
        if (homePageDelegate.shouldShowFamousSites()) {
            Logger.infoLog(TAG, "shouldShowFamousSites");
            return true;
        }

        if (homePageDelegate.shouldShowGovSites()) {
            Logger.infoLog(TAG, "shouldShowGovSites");
            return true;
        }

        return false;
    }

    /**
     * The custom delegate of BrowserPlugin.
     */
    public interface BrowserPluginHelper {
        /**
         * exit brower application.
         */
        void exitApp();

        /**
         * Gets the instance of {@code AnimatorHelper} for playing view animation.
         *
         * @return the instance of {@code AnimatorHelper} for playing view animation
         */
        @Nullable
        HomePageLayoutBase.AnimatorHelper getAnimatorHelper();

        /**
         * Gets the intent when this browser is opened by other apps.
         *
         * @return call intent
         */
        @Nullable
        Intent getIntent();

        /**
         * Gets the NavigationBar instance.
         *
         * @return the NavigationBar instance
         */
        @Nullable
        View getNavBar();

        /**
         * Gets the current NewsFeedView.
         *
         * @return the current NewsFeedView
         */
        @Nullable
        NewsFeedView getNewsFeedView();

        /**
         * Gets the ToolBar instance.
         *
         * @return the ToolBar instance
         */
        @Nullable
        View getToolBar();

        /**
         * Called when share.
         *
         * @param shareType the view passed to the share callback.
         */
        void onShare(@NonNull View shareType);
    }
}
