/*
 * Applies a newly cached home page tab configuration to one activity's tabs. An update starts when
 * the activity starts while in home page mode, or when the page mode switches into home page mode
 * from another mode, and the updating flag lets only one run at a time. checkConfigDownloaded runs
 * on the disk executor and accepts the cache only if its version differs from the version in use,
 * it passes checkAvailable and every page's icons are complete; the answer is posted to the UI
 * thread. On acceptance the tab manager is reset, the current tab is rebuilt, kept or replaced
 * with the default home page, other changed tabs are rebuilt, preloading is reset, the bottom bar
 * is recreated and an event is sent. TabCfgState carries the old and new page lists, the deleted
 * pages and the current-page rebuild flag for one such run.
 */
package com.huawei.browser.homepage;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.NewHomePageTabManager;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.cache.HomePageTabCache;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.download.ImageLoadManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.tabpage.icon.TabPageIcon;
import com.huawei.browser.tabpage.icon.TabPageIconInfo;
import com.huawei.browser.tabpage.TabPageIconPathUtils;
import com.huawei.browser.ui.HomeTabPageWrapper;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责监听页签配置更新、重新生成Tab
 *
 */
public class HomeTabPageCfgUpdateDelegate {
    private static final String TAG = "HomeTabPageCfgUpdateDelegate";
    @NonNull
    private final HomeTabPageWrapper tabPageWrapper;
    @NonNull
    private final Activity activity;
    /**
     * Without a view model no page mode listener is registered and onStart never sees home page
     * mode, so updates then start only through direct calls to startTabPageCfgUpdate.
     */
    @Nullable
    private final MainViewModel viewModel;
    /**
     * Kept so release can remove the same listener instance it registered.
     */
    @Nullable
    private PageModeManager.PageModeChangeListener pageModeListener;
    /**
     * Replaced with a fresh state by initAndUpdateTabManager at each applied update, then read by
     * the later steps of that same run on the UI thread.
     */
    @NonNull
    private TabCfgState cfgState = new TabCfgState();
    /**
     * Set by compareAndSet in startTabPageCfgUpdate and cleared only at the end of
     * onConfigChecked, whether or not the config was applied.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);
    private final BaseActivity.OnActivityStatusListener statusListener =
            new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onStart() {
                    // A missing view model, page mode manager or mode counts as not being in home
                    // page mode, so no update starts.
                    Boolean result = Optional.ofNullable(viewModel).map(MainViewModel::getPageModeManager)
                        .map(PageModeManager::getCurrentPageMode)
                        .map(PageModeManager::isHomePageMode).orElse(Boolean.FALSE);
                    if (result) {
                        startTabPageCfgUpdate();
                    }
                }
            };

    public HomeTabPageCfgUpdateDelegate(@NonNull HomeTabPageWrapper tabPageWrapper,
                                        @NonNull Activity activity,
                                        @Nullable MainViewModel viewModel) {
        this.tabPageWrapper = tabPageWrapper;
        this.activity = activity;
        this.viewModel = viewModel;
        // Listeners are registered from the constructor, so each delegate needs a matching release
        // call to unregister them.
        initListeners();
    }

    /**
     * If the cast yields null, Optional.map turns it into an empty Optional and ifPresent skips
     * registration.
     */
    private static BaseActivity toBaseActivityForAdd(Activity activity) {
        return ClassCastUtils.cast(activity, BaseActivity.class);
    }

    private void registerStatusListener(BaseActivity atyActivity) {
        atyActivity.addStatusListener(this.statusListener);
    }

    /**
     * A null result or any value other than TRUE counts as unavailable. The tab manager is reset
     * first so newPageInfos holds the new list before updateTabPage compares against it, and the
     * bottom bar is rebuilt after the pages. The flag is cleared on both paths so the next trigger
     * can start.
     */
    private void onConfigChecked(Promise.Result<Boolean> result) {
        boolean isAvailable = result != null && Boolean.TRUE.equals(result.getResult());
        if (isAvailable) {
            initAndUpdateTabManager();
            notifyHomePageTabCfgUpdate();
            updateTabPage();
            rebuildBottomNavigation();
            sendConfigUpdatedEvent();
        }
        updating.set(false);
    }

    private void postConfigChecked(Promise.Result<Boolean> result) {
        // The result is handled on the UI thread because onConfigChecked rebuilds tabs and the
        // bottom navigation.
        ThreadUtils.postOnUiThread(() -> onConfigChecked(result));
    }

    private void notifyHomePageTabCfgUpdate() {
        Logger.infoLog(TAG, "onHomePageTabCfgUpdate");
        HomeTabPageWrapper.HomeTabPageCfgUpdateCallback updateCallback =
                tabPageWrapper.getTabCfgUpdateCallback();
        if (updateCallback != null) {
            updateCallback.onHomePageTabCfgUpdate();
        }
    }

    private void preloadTabView() {
        Logger.infoLog(TAG, "preloadTabView");
        String currentPage = NewHomePageTabManager.getInstance().getCurrentHomePageTab();
        HomeTabAndChannelPreloadManager preloadManager =
            HomeTabAndChannelPreloadManager.getInstance();
        // Tabs deleted in this run are left in the preload manager before its task cache and
        // loaded pages are cleared.
        cfgState.deletedPages.forEach(preloadManager::onLeaveTab);
        preloadManager.clearTaskCache();
        preloadManager.clearLoadedPages();
        // When updateTabPage rebuilt the current page, its preload is not requested here.
        if (!cfgState.pageRebuilt) {
            Logger.infoLog(TAG, "preload when no delete current page");
            preloadManager.onPageLoaded(currentPage);
        }
    }

    @UiThread
    private void rebuildBottomNavigation() {
        Logger.infoLog(TAG, "reBuildBottomNavigation");

        // 更新图片加载配置
        ImageLoadManager.initConfig();
        tabPageWrapper.recreateBottomTab();
    }

    private void rebuildPage(@Nullable String pageName) {
        Logger.infoLog(TAG, "reBuildPage " + pageName);
        // The current page is rebuilt with true here, while deleteTab rebuilds other pages with
        // false.
        tabPageWrapper.rebuildTab(pageName, true);
        // Tells preloadTabView not to preload the current page again in this run.
        cfgState.pageRebuilt = true;
    }

    private void initListeners() {
        // The listener object is always created, but it is registered only when a view model
        // exists.
        pageModeListener = new PageModeListener();
        if (viewModel != null) {
            viewModel.getPageModeManager().addPageModeListener(pageModeListener);
        }
        Optional.of(activity).map(HomeTabPageCfgUpdateDelegate::toBaseActivityForAdd)
                .ifPresent(this::registerStatusListener);
    }

    private void reportIconError(String pageName, String url) {
        final String extra = "page=" + pageName + ", url=" + url;
        EventReporter.getInstance()
            .reportEvent(9999,
                new ErrorReport(null, "101_020000", extra));
    }

    private void updateHomeTab() {
        tabPageWrapper.updateHomeTabByPage(
                NewHomePageTabManager.getInstance().getCurrentHomePageTab());
    }

    private void updateTabPage() {
        Logger.infoLog(TAG, "update tab page");
        String currentPage = NewHomePageTabManager.getInstance().getCurrentHomePageTab();
        // If the current page is still configured, it is rebuilt only when isUrlChanged says so.
        // Example: a current "usercenterPage" is always rebuilt and a current "newsfeedPage"
        // always keeps its cache. If the page is gone, the default home page is shown instead.
        if (HomePageCfgUpdateUtil.containsPage(currentPage, cfgState.newPageInfos)) {
            String oldUrl = tabPageWrapper.getTabPageUrl(currentPage);
            String newUrl = HomePageCfgUpdateUtil.getPageUrl(currentPage);
            if (HomePageCfgUpdateUtil.isUrlChanged(currentPage, oldUrl, newUrl)) {
                rebuildPage(currentPage);
            } else {
                Logger.infoLog(TAG, "current page use cache");
            }
        } else {
            gotoDefaultHomePage();
        }
        // Deletion runs before preloadTabView so that deletedPages is filled when it is read, and
        // updateHomeTab reads the current tab again after these steps.
        deleteInvalidTabs();
        preloadTabView();
        updateHomeTab();
    }

    private void deleteInvalidTabs() {
        Logger.infoLog(TAG, "deleteInvalidTab");
        // Walks the old page list, empty when it is null, skipping the current page, which
        // updateTabPage has already handled. Pages that appear only in the new list are not
        // touched here.
        Optional.of(cfgState)
            .map(HomeTabPageCfgUpdateDelegate::getTabInfoList)
            .orElse(new ArrayList<>())
            .stream()
            .map(HomePageTabInfo::getPageName)
            .filter(HomeTabPageCfgUpdateDelegate::isNotCurrentPage)
            .forEach(this::deleteTab);
    }

    /**
     * Returns the configured path of the first slot, in the order default light, activate light,
     * default dark, activate dark, whose entry in iconsByType is empty, or an empty string when
     * there is none. Example: with defaultLight present and activateLight empty, the activate
     * light path is returned if the config has one. It is used only for the error report.
     */
    private String pickIconUrl(Map<String, String> iconsByType, TabPageIcon pageIcon) {
        if (TextUtils.isEmpty(iconsByType.get("defaultLight"))) {
            String path = pageIcon.getDefaultLightPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        if (TextUtils.isEmpty(iconsByType.get("activateLight"))) {
            String path = pageIcon.getActivateLightPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        if (TextUtils.isEmpty(iconsByType.get("defaultDark"))) {
            String path = pageIcon.getDefaultDarkPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        if (TextUtils.isEmpty(iconsByType.get("activateDark"))) {
            String path = pageIcon.getActivateDarkPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return "";
    }

    private void gotoDefaultHomePage() {
        Logger.infoLog(TAG, "gotoDefaultHomePage");
        tabPageWrapper.backToDefaultHomePage();
    }

    private void sendConfigUpdatedEvent() {
        BrowserDispatcher.getInstance().send(6017, null);
    }

    /**
     * A missing icon info is reported with an empty URL and fails. The column, market and
     * atmosphere icons are checked with types 0, 3 and 1, and the && chain stops at the first
     * failure, so only that icon is reported.
     */
    private boolean checkIconInfo(@Nullable TabPageIconInfo tabPageIconInfo, String pageName) {
        if (tabPageIconInfo == null) {
            Logger.infoLog(TAG, "iconInfo == null");
            reportIconError(pageName, "");
            return false;
        }
        return checkPageIcon(tabPageIconInfo.getColumnIcon(), 0, pageName)
                && checkPageIcon(
                tabPageIconInfo.getMarketIcon(), 3, pageName)
                && checkPageIcon(
                tabPageIconInfo.getAtmosphereIcon(), 1, pageName);
    }

    private boolean checkPageIcon(@Nullable TabPageIcon pageIcon, int iconType,
                                  @NonNull String pageName) {
        // A missing icon passes, and so does an icon whose four paths are all empty; it is only
        // logged.
        if (pageIcon == null) {
            return true;
        }
        if (TextUtils.isEmpty(pageIcon.getActivateLightPath())
                && TextUtils.isEmpty(pageIcon.getActivateDarkPath())
                && TextUtils.isEmpty(pageIcon.getDefaultLightPath())
                && TextUtils.isEmpty(pageIcon.getDefaultDarkPath())) {
            Logger.infoLog(TAG, pageName + " iconType = " + pageIcon.getIconType() + " is empty");
            return true;
        }
        Map<String, String> iconsByType =
                TabPageIconPathUtils.getIconsByType(pageName, iconType, true);
        // The entries for this page and type must form a full set by tabPageWrapper's rule;
        // otherwise the error is reported and the whole check fails.
        if (!tabPageWrapper.isFullIconSet(iconsByType)) {
            Logger.warnLog(TAG, pageName + " iconType = " + pageIcon.getIconType()
                    + " is not download complete");
            String iconPath = pickIconUrl(iconsByType, pageIcon);
            reportIconError(pageName, iconPath);
            return false;
        }
        return true;
    }

    private void initAndUpdateTabManager() {
        Logger.infoLog(TAG, "initContextAndUpdateTabManager");
        cfgState = new TabCfgState();
        // The old list must be read before onDestroy; reading both after onDestroy would lose the
        // old list.
        cfgState.oldPageInfos = HomePageTabInfoManager.getInstance().getAllTabInfos();
        HomePageTabInfoManager.getInstance().onDestroy();
        cfgState.newPageInfos = HomePageTabInfoManager.getInstance().getAllTabInfos();
    }

    private Promise<Boolean> checkConfigAsync() {
        // Runs the check on the disk executor, off the UI thread, because it reads the cached
        // config and the icon data.
        return AppExecutors.getInstance().getDiskIo().promise(this::checkConfigDownloaded);
    }

    private static List<HomePageTabInfo> getTabInfoList(TabCfgState cfgState) {
        return cfgState.oldPageInfos;
    }

    private static boolean isNotCurrentPage(String pageName) {
        // Compared against the current tab at the moment of the call.
        return !TextUtils.equals(pageName, NewHomePageTabManager.getInstance().getCurrentHomePageTab());
    }

    private void deleteTab(String pageName) {
        // A page that is still configured with an unchanged URL is left alone. Any other page,
        // whether removed or with a changed URL, is rebuilt with false and recorded in
        // deletedPages. Example: "usercenterPage" is always rebuilt, while a configured
        // "newsfeedPage" is always kept.
        if (HomePageCfgUpdateUtil.containsPage(pageName, cfgState.newPageInfos)) {
            String oldUrl = tabPageWrapper.getTabPageUrl(pageName);
            String newUrl = HomePageCfgUpdateUtil.getPageUrl(pageName);
            if (!HomePageCfgUpdateUtil.isUrlChanged(pageName, oldUrl, newUrl)) {
                return;
            }
        }
        Logger.infoLog(TAG, "delete tab " + pageName);
        tabPageWrapper.rebuildTab(pageName, false);
        cfgState.deletedPages.add(pageName);
    }

    private static BaseActivity toBaseActivityForRemove(Activity activity) {
        return ClassCastUtils.cast(activity, BaseActivity.class);
    }

    private void unregisterStatusListener(BaseActivity atyActivity) {
        atyActivity.removeStatusListener(this.statusListener);
    }

    private Boolean checkConfigDownloaded() throws Exception {
        HomePageTabResponse cachedConfig = HomePageTabCache.getInstance().getCache();
        long currentVersion = HomePageTabInfoManager.getInstance().getCacheVersion();
        long cachedVersion = HomePageCfgUpdateUtil.getVersion(cachedConfig);
        // Equal versions mean there is nothing new to apply. Example: version 5 in use and 5
        // cached gives false, while 6 cached goes on to the checks below. A missing cache reads as
        // version 0, so it also stops here when the version in use is 0.
        if (currentVersion == cachedVersion) {
            return false;
        }
        Set<String> pageNames = HomePageCfgUpdateUtil.getPageNames(cachedConfig);
        boolean isSetAvailable = HomePageCfgUpdateUtil.checkAvailable(pageNames);
        if (!isSetAvailable) {
            Logger.infoLog(TAG, "rep check unavailable");
            return false;
        }
        Map<String, TabPageIconInfo> cachedTabConfigMap =
                HomePageCfgUpdateUtil.buildTabIconMap(cachedConfig, System.currentTimeMillis());
        // Every valid page must have complete icons; one incomplete page rejects the whole config,
        // leaving the update to a later trigger.
        for (String pageName : pageNames) {
            if (!checkIconInfo(cachedTabConfigMap.get(pageName), pageName)) {
                Logger.warnLog(TAG, "icon is not download complete");
                return false;
            }
        }
        return true;
    }

    /**
     * 生效配置文件
     */
    public void startTabPageCfgUpdate() {
        Logger.infoLog(TAG, "tab page cfg start");
        // Only the caller that flips the flag from false to true goes on; any other caller returns
        // and the config is applied at a later trigger.
        boolean updateValid = updating.compareAndSet(false, true);
        if (!updateValid) {
            Logger.infoLog(TAG, "apply next time");
            return;
        }
        // The check result is handed on and then posted to the UI thread, where onConfigChecked
        // clears the flag.
        checkConfigAsync().thenAcceptAsync(this::postConfigChecked);
    }

    /**
     * destroy
     */
    public void release() {
        Logger.infoLog(TAG, "destroy");
        // Removes both listeners but does not touch the updating flag, so a check already in
        // flight still posts its result.
        if (viewModel != null) {
            viewModel.getPageModeManager().removePageModeListener(pageModeListener);
        }
        Optional.of(activity).map(HomeTabPageCfgUpdateDelegate::toBaseActivityForRemove)
                .ifPresent(this::unregisterStatusListener);
    }

    /**
     * 记录配置更新信息
     *
     */
    private static class TabCfgState {
        /**
         * Page list from before the tab manager reset; deleteInvalidTabs walks it.
         */
        @Nullable
        public List<HomePageTabInfo> oldPageInfos;
        /**
         * Page list from after the reset; used to decide whether a page is still configured.
         */
        @Nullable
        public List<HomePageTabInfo> newPageInfos;
        /**
         * Set by rebuildPage; preloadTabView reads it.
         */
        public boolean pageRebuilt;
        @NonNull
        public List<String> deletedPages = new ArrayList<>();
    }

    private class PageModeListener implements PageModeManager.PageModeChangeListener {
        @Override
        public void onPageModeChange(int oldMode, int newMode) {
            // Only a switch from a non-home mode into a home page mode triggers an update; an old
            // mode of 1073741824 never does.
            if (oldMode == 1073741824
                    || PageModeManager.isHomePageMode(oldMode)
                    || !PageModeManager.isHomePageMode(newMode)) {
                return;
            }
            // 页面模式切换回首页，进行配置生效处理
            startTabPageCfgUpdate();
        }
    }
}
