/*
 * Schedules preloading of home tabs, news-feed channels and independent web pages after a page
 * finishes loading, and reports whether a tab or channel the user enters had a preload task.
 * onPageLoaded records each page once per strategy and, after a delay on the UI thread, routes the
 * page name to a handler. That handler checks the stored page mode before asking the current
 * PreloadStrategy to preload. The task list is built lazily from the feed preload configs plus the
 * shortcut page policy, is cached under taskLock, and its entries are queued in
 * PreloadTaskScheduler. A dispatcher listener for events 405 and 406 clears or restores the
 * scheduler's pending tasks and removes itself once none remain.
 */
package com.huawei.browser.preload;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.config.PreloadPolicyConfigManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Process-wide singleton that also acts as a page-mode listener, keeping every new mode except
 * 1073741824 and 11.
 */
public class HomeTabAndChannelPreloadManager implements PageModeManager.PageModeChangeListener {
    public static final String NEWSFEED_DETAIL_PAGE = "newsfeed_detail";
    public static final String WEBPAGE_PAGE = "webpage";

    private static final String TAG = "HomeTabAndChannelPreloadManager";

    /**
     * Both delays are counted from onPageLoaded: detail pages wait 3000 ms and every other page
     * waits 2000 ms before the preload runs.
     */
    private static final int DETAIL_PRELOAD_DELAY_MS = 3000;
    private static final int PRELOAD_DELAY_MS = 2000;
    private static final int DEFAULT_INT = 0;
    @NonNull
    private final PreloadTaskScheduler preloadTaskMap;
    /**
     * Page names whose load already posted a preload under the current strategy; cleared by
     * setPreloadStrategy and clearLoadedPages.
     */
    private final Set<String> loadedPages;
    /**
     * Tabs and channels already reported; onLeaveTab removes one so that entering it again reports
     * again.
     */
    private final Set<String> enteredPages;
    /**
     * In this class the lock is taken only around reads and writes of tasks.
     */
    private final Object taskLock;
    private int pageMode;
    @Nullable
    private ArrayList<PreloadTask> tasks;
    @Nullable
    private String currentTabName;
    @Nullable
    private PreloadStrategy currentStrategy;
    @Nullable
    private Dispatcher.Handler backgroundListener;

    @NonNull
    public static HomeTabAndChannelPreloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private HomeTabAndChannelPreloadManager() {
        // Until onPageModeChange delivers a mode, this starting value matches none of the exact
        // modes the preload handlers compare against.
        pageMode = 1073741824;
        preloadTaskMap = new PreloadTaskScheduler();
        loadedPages = new HashSet<>();
        enteredPages = new HashSet<>();
        taskLock = new Object();
        backgroundListener = null;
        // Registering here means background and foreground events are observed from the moment the
        // singleton exists.
        registerBackgroundListener();
    }

    /**
     * Starts from the converted configs, or an empty list when the config manager returns null. A
     * shortcutPage tab task is appended last, and only when its policy is PRELOAD or PRERENDER.
     */
    private ArrayList<PreloadTask> buildTaskList() {
        List<PreloadTask> preloadPolicyConfigs = Optional.ofNullable(PreloadPolicyConfigManager.getInstance().getPreloadPolicyConfigs()).map(
            HomeTabAndChannelPreloadManager::convertConfigs).orElse(Collections.emptyList());
        // Copied into an ArrayList because preloadAllTasks later calls removeIf and add on the
        // cached list, and Collections.emptyList cannot be modified.
        ArrayList<PreloadTask> arrayList = new ArrayList<>(preloadPolicyConfigs);
        PreloadPolicy preloadPolicy = HomePageTabInfoManager.getInstance().getPreloadPolicy("shortcutPage");
        if (preloadPolicy == PreloadPolicy.PRELOAD || preloadPolicy == PreloadPolicy.PRERENDER) {
            arrayList.add(new PreloadTask("shortcutPage", preloadPolicy));
        }
        return arrayList;
    }

    /**
     * Only configs that are news-feed, subscribed-channel or URL blocks become tasks; every other
     * config is dropped.
     */
    private static boolean isPreloadConfigValid(PreloadPolicyConfigManager.PreloadConfig config) {
        return PreloadPolicyHelper.isNewsFeedBlock(config) || PreloadPolicyHelper.isSubscribedChannelBlock(config)
            || PreloadPolicyHelper.isUrlBlock(config);
    }

    /**
     * Sorts by ascending priority before distinct(). Among tasks that are equal by
     * PreloadTask.equals, the one with the lowest priority value is kept.
     */
    private static List<PreloadTask> convertConfigs(List<PreloadPolicyConfigManager.PreloadConfig> configs) {
        return configs.stream().filter(config -> isPreloadConfigValid(config)).sorted(Comparator.comparingInt(PreloadPolicyConfigManager.PreloadConfig::getPriority)).map(PreloadTask::new).distinct().collect(Collectors.toList());
    }

    /**
     * Clears the feed config manager as well as the cache, so the next getTaskList rebuilds from
     * whatever that manager then returns.
     */
    public void clearTaskCache() {
        synchronized (taskLock) {
            PreloadPolicyConfigManager.getInstance().clear();
            tasks = null;
        }
    }

    @UiThread
    public void onEnterHomeTab(@Nullable String pageName) {
        Logger.i(TAG, "onEnterHomeTab: " + pageName);
        // Each page is reported at most once until onLeaveTab or setPreloadStrategy removes it
        // from enteredPages.
        if (pageName == null || pageName.isEmpty() || enteredPages.contains(pageName)) {
            return;
        }
        enteredPages.add(pageName);
        reportTabPreloadResult(pageName);
    }

    private void reportTabPreloadResult(String pageName) {
        // Event 649 carries the matching tab task, which is null when no tab task has that page
        // name.
        switch (pageName) {
            case "usercenterPage":
            case "newsfeedPage":
                Logger.i(TAG, "reportTabPreloadResult: No need to report");
                break;
            default:
                EventReporter.getInstance().reportEvent(649, new MetricsDataModel.PreloadData(findTabTask(pageName)));
                break;
        }

    }

    @Nullable
    private PreloadTask findTabTask(String pageName) {
        // Goes through getTaskList, so a lookup can build and cache the list as a side effect.
        for (PreloadTask task : getTaskList()) {
            if (task != null && task.isTabTask() && StringUtils.equals(pageName, task.getPageName())) {
                return task;
            }
        }
        return null;
    }

    private void reportChannelPreload(String channelId, Promise.Result<Map<String, String>> result) {
        // A null result or payload gives false. The event is reported only when the map holds a
        // non-empty URL for this channel.
        Optional<Map<String, String>> map = Optional.ofNullable(result).map(Promise.Result::getResult);
        boolean isPreload = map.map(preloadMap -> getPreloadUrl(channelId, preloadMap)).map(StringUtils::isNotEmpty).orElse(false);
        if (isPreload) {
            EventReporter.getInstance().reportEvent(649, new MetricsDataModel.PreloadData(findChannelTask(channelId)));
        }
    }

    private static String getPreloadUrl(String channelId, Map<String, String> preloadUrlMap) {
        return preloadUrlMap.get(channelId);
    }

    @Nullable
    private PreloadTask findChannelTask(String channelId) {
        for (PreloadTask task : getTaskList()) {
            if (task != null && task.isChannelTask() && StringUtils.equals(channelId, task.getChannelId())) {
                return task;
            }
        }
        return null;
    }

    @UiThread
    public void onLeaveTab(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return;
        }
        // Channel ids and page names share enteredPages, so this also resets a home tab entered
        // through onEnterHomeTab.
        enteredPages.remove(channelId);
    }

    @UiThread
    public void onPageLoaded(@Nullable String currentPage) {
        int delayTime;
        Logger.i(TAG, "onPageLoaded, currentPage: " + currentPage + " pageMode: " + pageMode);
        // Event 441 is sent on every call, before any of the checks below.
        BrowserDispatcher.getInstance().send(441, null);
        if (currentPage == null || TextUtils.isEmpty(currentPage)) {
            return;
        }
        // The strategy is captured now. The delayed runnable uses this snapshot even if
        // setPreloadStrategy replaces the strategy during the delay.
        PreloadStrategy preloadStrategy = currentStrategy;
        if (preloadStrategy == null) {
            Logger.i(TAG, "preloadStrategy is null");
            return;
        }
        if (loadedPages.contains(currentPage)) {
            return;
        }
        if (NEWSFEED_DETAIL_PAGE.equals(currentPage)) {
            delayTime = DETAIL_PRELOAD_DELAY_MS;
        } else {
            delayTime = PRELOAD_DELAY_MS;
        }
        // Marked before posting, so a second load of the same page during the delay posts nothing
        // more.
        loadedPages.add(currentPage);
        // For example, "newsfeed_detail" reaches dispatchPagePreload 3000 ms later; "shortcutPage"
        // reaches it after 2000 ms.
        ThreadUtils.postOnUiThreadDelayed(() -> preloadAfterPageLoaded(currentPage, preloadStrategy), delayTime);
    }

    private void preloadAfterPageLoaded(String currentPage, PreloadStrategy preloadStrategy) {
        dispatchPagePreload(currentPage, preloadStrategy);
    }

    private void dispatchPagePreload(String currentPage, @NonNull PreloadStrategy preloadStrategy) {
        Logger.i(TAG, "checkAndDoPreloadAfterPageLoaded, currentPage: " + currentPage + " pageMode: " + pageMode);
        // Each named page has its own handler gated on pageMode. Any other name is treated as a
        // custom tab.
        switch (currentPage) {
            case WEBPAGE_PAGE:
                preloadHomepage(preloadStrategy);
                return;
            case "shortcutPage":
                preloadShortcutPage(preloadStrategy);
                return;
            case "videofeedPage":
                preloadVideoFeedPage(preloadStrategy);
                return;
            case "usercenterPage":
                preloadUserCenterPage(preloadStrategy);
                return;
            case NEWSFEED_DETAIL_PAGE:
                preloadNewsfeedDetail(preloadStrategy);
                return;
            case "newsfeedPage":
                preloadNewsfeed(preloadStrategy);
                return;
            default:
                preloadCurrentTab(currentPage, preloadStrategy);
                return;
        }
    }

    private void preloadCurrentTab(String currentPage, @NonNull PreloadStrategy preloadStrategy) {
        // A custom tab preloads its sibling tabs only when it is the tab last passed to
        // setCurrentTab.
        if (TextUtils.equals(currentPage, currentTabName)) {
            preloadTabsExceptCurrent(preloadStrategy, currentPage);
        }
    }

    @UiThread
    public void clearAll() {
        // The old strategy gets onClear before it is detached. setPreloadStrategy(null) then
        // empties the page sets and the scheduler's queue before the scheduler is destroyed.
        // Afterwards onPageLoaded returns early until a new strategy is set.
        PreloadStrategy preloadStrategy = currentStrategy;
        if (preloadStrategy != null) {
            preloadStrategy.onClear();
        }
        synchronized (taskLock) {
            tasks = null;
        }
        setPreloadStrategy(null);
        preloadTaskMap.onDestroy();
        unregisterBackgroundListener();
    }

    @UiThread
    public void onEnterChannel(@Nullable String channelId) {
        Logger.i(TAG, "onEnterChannel: " + channelId);
        if (channelId == null || channelId.isEmpty()) {
            return;
        }
        // The entry is added before the asynchronous promise completes, so repeated entries while
        // it is pending do not report twice.
        if (enteredPages.contains(channelId)) {
            return;
        }
        enteredPages.add(channelId);
        NewsFeedUiSDK.getNewsFeedUiSDK().getPreloadUrlMap().thenAccept(result -> reportChannelPreload(channelId, result));
    }

    /**
     * After any event, the listener is dropped if nothing is pending. preloadAllTasks or
     * preloadTabsExceptCurrent registers it again.
     */
    private void onBackgroundChange(int event, Object obj) {
        if (event == 405) {
            Logger.i(TAG, "switch to background");
            preloadTaskMap.clearTasks();
        } else if (event == 406) {
            Logger.i(TAG, "switch to foreground");
            preloadTaskMap.restoreTasks();
        }
        if (!preloadTaskMap.hasPendingTasks()) {
            Logger.i(TAG, "preloadTaskMap is empty, unregisterBackgroundListener");
            unregisterBackgroundListener();
        }
    }

    @UiThread
    public void setPreloadStrategy(@Nullable PreloadStrategy preloadStrategy) {
        currentStrategy = preloadStrategy;
        loadedPages.clear();
        enteredPages.clear();
        preloadTaskMap.clearTasks();
    }

    public void setCurrentTab(@Nullable String pageName) {
        currentTabName = pageName;
    }

    @UiThread
    public void clearLoadedPages() {
        loadedPages.clear();
    }

    @Override
    public void onPageModeChange(int oldMode, int newMode) {
        // These two modes are ignored, so pageMode keeps its previous value.
        if (newMode == 1073741824 || newMode == 11) {
            return;
        }
        pageMode = newMode;
    }

    /**
     * In mode 1073741832 the detail page preloads the news feed page first, then the whole task
     * list.
     */
    private void preloadNewsfeedDetail(@NonNull PreloadStrategy preloadStrategy) {
        if (this.pageMode != 1073741832) {
            return;
        }
        preloadStrategy.preloadNewsfeedPage();
        preloadAllTasks(preloadStrategy);
    }

    /**
     * Runs the whole task list without preloading the news feed page first.
     */
    private void preloadNewsfeed(@NonNull PreloadStrategy currentStrategy) {
        if (this.pageMode != 1090519042) {
            return;
        }
        preloadAllTasks(currentStrategy);
    }

    /**
     * Shortcut and user-center pages preload every other tab, each in its own fixed mode.
     */
    private void preloadShortcutPage(@NonNull PreloadStrategy currentStrategy) {
        if (this.pageMode != 1090519045) {
            return;
        }
        preloadTabsExceptCurrent(currentStrategy, "shortcutPage");
    }

    private void preloadUserCenterPage(@NonNull PreloadStrategy currentStrategy) {
        if (this.pageMode != 1090519046) {
            return;
        }
        preloadTabsExceptCurrent(currentStrategy, "usercenterPage");
    }

    /**
     * Accepts any mode PageModeManager.isVideoFeedMode reports, not one exact value.
     */
    private void preloadVideoFeedPage(@NonNull PreloadStrategy currentStrategy) {
        if (!PageModeManager.isVideoFeedMode(this.pageMode)) {
            return;
        }
        currentStrategy.preloadNewsfeedPage();
        preloadTabsExceptCurrent(currentStrategy, "videofeedPage");
    }

    /**
     * A web page only preloads the homepage and does not touch the task list.
     */
    private void preloadHomepage(@NonNull PreloadStrategy currentStrategy) {
        if (this.pageMode != 1073741831) {
            return;
        }
        currentStrategy.preloadHomepage();
    }

    private void preloadAllTasks(@NonNull PreloadStrategy preloadStrategy) {
        Logger.i(TAG, "preloadAllTask");
        // Nothing is queued unless the info flow is shown.
        if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            Logger.i(TAG, "not support info flow, doesn't need preload.");
            return;
        }
        // Registered before anything is queued, so a background event can clear these tasks.
        registerBackgroundListener();
        boolean isSupportHomePageSwipe = HomePageUtils.isNativeHomeModeEnabled();
        ArrayList<PreloadTask> preloadTasks = getTaskList();
        PreloadTask preloadTaskConfig = getPreloadTaskFromIntent(preloadStrategy);
        // getTaskList returns the cached list itself. Moving the intent's task to index 0
        // therefore stays in the cache until tasks is reset. removeIf relies on
        // PreloadTask.equals, so a config entry with the same key is replaced, not doubled.
        if (preloadTaskConfig != null) {
            // the page a push or deeplink returns to is preloaded first
            preloadTasks.removeIf(preloadTask -> preloadTaskConfig.equals(preloadTask));
            preloadTasks.add(DEFAULT_INT, preloadTaskConfig);
        }
        // Counts web tasks so the last one queued can be marked. With three web tasks the counter
        // goes 3→2→1→0, so only the third gets isLastWebTask true and passes its interval time.
        AtomicLong independentWebPageSize = new AtomicLong(preloadTasks.stream().filter(task -> isIndependentWebPreload(task)).count());
        Logger.i(TAG, "preload size is: " + preloadTasks.size() + ", independent web preload size: " + independentWebPageSize.get());
        for (PreloadTask preloadTask : preloadTasks) {
            if (preloadTask == null) {
                continue;
            }
            String channelId = preloadTask.getChannelId();
            Logger.i(TAG, "start preload, channel=" + channelId + ", pageName=" + preloadTask.getPageName());
            if (preloadTaskMap.isDuplicate(preloadTask)) {
                Logger.i(TAG, "task already added");
            } else if (preloadTask.isTabTask()) {
                // Tab tasks need native home mode; channel and web tasks are queued without it.
                if (isSupportHomePageSwipe) {
                    preloadTab(preloadStrategy, preloadTask);
                }
            } else if (preloadTask.isChannelTask()) {
                preloadTaskMap.addTask(preloadTask, () -> preloadChannelH5Page(preloadStrategy, channelId, preloadTask));
            } else if (preloadTask.isIndependentWebTask()) {
                boolean isLastWebTask = independentWebPageSize.decrementAndGet() <= 0;
                preloadTaskMap.addTask(preloadTask, () -> preloadIndependentWebPage(preloadStrategy, preloadTask, isLastWebTask));
            }
        }
    }

    private void preloadTabsExceptCurrent(@NonNull PreloadStrategy preloadStrategy, @Nullable String currentTab) {
        Logger.i(TAG, "preloadTabsExceptCurrent");
        // Unlike preloadAllTasks, this path does not check the info-flow setting, only native home
        // mode.
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            Logger.i(TAG, "preloadTabsExceptCurrent: not in tab mode");
            return;
        }
        registerBackgroundListener();
        getTaskList().stream().filter(task -> isValidTabTask(task)).filter(task -> isOtherTab(currentTab, task)).forEach(task -> preloadTabTask(preloadStrategy, task));
    }

    private boolean isOtherTab(String currentTab, PreloadTask task) {
        // A tab is preloaded only if it is not the current tab and not already queued.
        return !StringUtils.equals(task.getPageName(), currentTab) && !preloadTaskMap.isDuplicate(task);
    }

    private void preloadTabTask(PreloadStrategy preloadStrategy, PreloadTask task) {
        preloadTab(preloadStrategy, task);
    }

    private static boolean isValidTabTask(PreloadTask task) {
        return task != null && task.isTabTask();
    }

    private static boolean isIndependentWebPreload(PreloadTask task) {
        // Same test as PreloadTask.isIndependentWebTask: channel block 3.
        return task.getChannelBlock() == 3;
    }

    private static void preloadIndependentWebPage(PreloadStrategy preloadStrategy, PreloadTask task, boolean isLastWebTask) {
        // Only the last web task passes its preload interval; the others pass null.
        preloadStrategy.preloadPageByIndependentWebView(task.getUrl(), task.getPreloadPolicy().getValue(), isLastWebTask ? task.getPreloadIntervalTime() : null);
    }

    private static void preloadChannelH5Page(PreloadStrategy preloadStrategy, String channelId, PreloadTask task) {
        preloadStrategy.preloadH5Channel(channelId, task.getPreloadPolicy().getValue());
    }

    private void registerBackgroundListener() {
        // This makes registration idempotent, so at most one handler is registered at a time.
        if (backgroundListener != null) {
            return;
        }
        Logger.i(TAG, "registerBackgroundListener");
        backgroundListener =
            (event, obj) -> onBackgroundChange(event, obj);
        BrowserDispatcher.getInstance().register(backgroundListener, 405, 406);
    }

    private void unregisterBackgroundListener() {
        if (backgroundListener != null) {
            Logger.i(TAG, "unregisterBackgroundListener");
            BrowserDispatcher.getInstance().unregister(backgroundListener, 405, 406);
            // Reset so that registerBackgroundListener can register again later.
            backgroundListener = null;
        }
    }

    /**
     * Skipped when the task has no page name or HomePageTabInfoManager does not list the tab.
     */
    private void preloadTab(@NonNull PreloadStrategy preloadStrategy,
        PreloadTask tabPreload) {
        Logger.i(TAG, "preloadTab: " + tabPreload.getPageName());
        String pageName = tabPreload.getPageName();
        if (pageName == null || pageName.isEmpty()) {
            Logger.w(TAG, "invalid tab config");
            return;
        }
        if (!HomePageTabInfoManager.getInstance().hasTab(pageName)) {
            Logger.w(TAG, "tab not exist in tab list");
            return;
        }
        // Queued under the task itself, so later isDuplicate checks find it.
        preloadTaskMap.addTask(tabPreload, () -> preloadTabPageTask(preloadStrategy, pageName, tabPreload));
    }

    private static void preloadTabPageTask(PreloadStrategy preloadStrategy, String pageName, PreloadTask preloadTaskWrapper) {
        preloadStrategy.preloadTabPage(pageName, preloadTaskWrapper.getPreloadPolicy());
    }

    @Nullable
    private PreloadTask getPreloadTaskFromIntent(@NonNull PreloadStrategy preloadStrategy) {
        // Turns a push or deeplink return path into a prerender task that preloadAllTasks moves to
        // the front of the list.
        Activity activity = preloadStrategy.getActivity();
        SafeIntent intent = Optional.of(activity).map(Activity::getIntent).map(SafeIntent::new).orElse(null);
        if (intent == null) {
            Logger.w(TAG, "getPreloadTaskConfigByStrategy intent is null");
            return null;
        }
        boolean isPush = UrlParamsInfoUtil.isHwBrowserNoTarget(intent);
        boolean isDeeplink = UrlParamsInfoUtil.isHwBrowserNonFa(intent);
        if (!isPush && !isDeeplink) {
            return null;
        }
        Logger.i(TAG, "getPreloadTaskConfigByStrategy isPush or isDeeplink");
        Pair<String, String> realReturnPath = isPush ? UrlParamsInfoUtil.getPushReturnPath(intent) : UrlParamsInfoUtil.getDeeplinkReturnPath(intent);
        // The pair's first element is the return type as text, and the second is the channel id.
        if (realReturnPath == null || StringUtils.isEmpty(realReturnPath.first)) {
            Logger.i(TAG, "getRealReturnPath is null");
            return null;
        }
        // Non-numeric text parses to -1, which yields no task.
        int returnType = StringUtils.parseInt(realReturnPath.first, -1);
        if (returnType == -1) {
            Logger.w(TAG, "returnType is invalid");
            return null;
        }
        String channelId = realReturnPath.second;
        PreloadPolicyConfigManager.PreloadConfig preloadConfig = new PreloadPolicyConfigManager.PreloadConfig();
        // For example, ("2", id) gives a channel-block-1 task for newsfeedPage, and ("5", id) or
        // ("3", id) gives a tab-block-2 task named id. Any other number sets neither a block nor a
        // page name.
        if (returnType == 2) {
            preloadConfig.setChannelBlock(1);
            preloadConfig.setPageName("newsfeedPage");
        }
        if (returnType == 5 || returnType == 3) {
            preloadConfig.setChannelBlock(2);
            preloadConfig.setPageName(channelId);
        }
        preloadConfig.setEnablePreload(1);
        preloadConfig.setChannelId(channelId);
        preloadConfig.setPreloadPolicy("prerender");
        return new PreloadTask(preloadConfig);
    }

    @NonNull
    private ArrayList<PreloadTask> getTaskList() {
        synchronized (taskLock) {
            ArrayList<PreloadTask> arrayList = tasks;
            if (arrayList != null) {
                return arrayList;
            }
            ArrayList<PreloadTask> buildTaskList = buildTaskList();
            tasks = buildTaskList;
            return buildTaskList;
        }
    }

    /**
     * The holder class defers construction to the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final HomeTabAndChannelPreloadManager INSTANCE =
            new HomeTabAndChannelPreloadManager();
    }
}
