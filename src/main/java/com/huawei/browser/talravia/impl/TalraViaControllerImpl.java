/*
 * Decides when an internal push snack bar is requested, kept, re-shown or dismissed on the
 * browser's main screen. Lifecycle callbacks, page mode changes, tab events, feed channel changes
 * and a splash-close event lead to one of three outcomes: triggerJudging, a fetcher cancel, or
 * dismiss calls on the render with numeric reason codes. triggerJudging starts a fetcher chain
 * unless the store already reports a push as shown, and a loaded result reaches showView. The
 * resumed flag set by the lifecycle callbacks is read back by each context as its foreground
 * check. release, run on destroy, undoes the listener registrations.
 */
package com.huawei.browser.talravia.impl;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.talravia.api.TalraViaController;
import com.huawei.browser.talravia.api.NewsFeedChannelListener;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.talravia.store.TalraViaStore;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.tab.EmptyTabModelListener;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.viewstubs.FloatSnackBarContainerViewStub;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.LoadCommittedDetails;

import app.push.helper.TalraViaHelper;
import browser.talravia.TalraViaCardInfoCache;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * 内推弹窗实现
 *
 */
public class TalraViaControllerImpl implements TalraViaController {
    private static final String TAG = "TalraViaControllerImpl";

    /**
     * Kept in fields so that release can remove the same listener instances that initListeners
     * added.
     */
    @Nullable private EmptyTabModelListener tabListener;
    @Nullable private PageModeManager.PageModeChangeListener pageModeListener;
    @Nullable private Dispatcher.Handler eventHandler;

    // 需要直接隐藏内推弹窗的页面模式
    private static final List<Integer> pageModeIds =
            Arrays.asList(
                    1090519299,
                    1090519300,
                    1090519045,
                    1090519046,
                    1090519055);
    @NonNull private final MainViewModel mainViewModel;
    @NonNull private final TalraViaRender snackBarManager;
    @NonNull private final TalraViaDataFetcher fetcher;
    @NonNull private final HomePageDelegate homePageDelegate;
    /**
     * Held weakly so the controller does not keep the activity alive; showView skips display once
     * the reference is cleared.
     */
    @NonNull private final WeakReference<BrowserMainActivity> activityRef;

    /**
     * Starts true and is flipped by onPause and onResume; contexts read it through isResumed as
     * their foreground state.
     */
    private boolean resumed = true;

    public TalraViaControllerImpl(
            @NonNull BrowserMainActivity activity,
            @NonNull MainViewModel mainViewModel,
            @NonNull HomePageDelegate homePageDelegate,
            ViewStub containerViewStub,
            PromptWindowManager promptWindowManager) {
        // Builds the render with a click handler that loads through the main view model. It then
        // registers lifecycle callbacks and resets the store's shown flag, and only after that
        // hooks the page, tab, channel and event listeners.
        this.activityRef = new WeakReference<>(activity);
        this.mainViewModel = mainViewModel;
        this.homePageDelegate = homePageDelegate;
        FloatSnackBarContainerViewStub floatSnackBarContainerViewStub =
                new FloatSnackBarContainerViewStub(
                        containerViewStub,
                        activity,
                        mainViewModel,
                        activity.getUiChangeViewModel());
        this.snackBarManager =
                new TalraViaRender(
                        floatSnackBarContainerViewStub,
                        promptWindowManager,
                        new TalraViaClickHandler(this.mainViewModel));
        this.fetcher = new TalraViaDataFetcher();
        // activityStatusListener is a field initializer, so it is already set when the constructor
        // body reaches this line.
        activity.addStatusListener(activityStatusListener);
        // 重置内推展示状态
        TalraViaStore.getInstance().markHidden();
        initListeners();
    }

    private final BaseActivity.OnActivityStatusListener activityStatusListener =
            new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onStop() {
                    Logger.infoLog(TAG, "onStop");
                    // On stop, a pending fetch is cancelled only when nothing is displayed; while
                    // a push is displayed the fetcher is left alone.
                    if (!snackBarManager.isDisplaying()) {
                        fetcher.cancel();
                    }
                }

                @Override
                public void onDestroy() {
                    release();
                }

                @Override
                public void onPause() {
                    Logger.infoLog(TAG, "onPause");
                    // 上次ui状态变为pause
                    resumed = false;
                }

                @Override
                public void onResume() {
                    Logger.infoLog(TAG, "onResume");
                    // 上次ui状态变为resume
                    resumed = true;
                    onPageResume();
                }
            };

    private void registerEventListener() {
        // The handler is stored so that release can unregister the same instance for event 437.
        eventHandler = this::onSplashClose;
        ServiceManager.getInstance()
                .get(EventService.class)
                .register(eventHandler, 437);
    }

    /**
     * 触发判决
     *
     */
    private void triggerJudging(@NonNull TalraViaSource sourceType) {
        // A push already marked shown in the store blocks any new judging. Otherwise a fresh
        // context is fetched and, once loaded, handed to showView.
        if (TalraViaStore.getInstance().isShown()) {
            Logger.infoLog(TAG, "triggerJudging internal push is showed");
            return;
        } else {
            Logger.infoLog(TAG, "triggerJudging internal push trigger");
            fetcher.fetch(createContext(sourceType), this::showView);
        }
    }

    private void initListeners() {
        pageModeListener = new PageModeListener();
        mainViewModel.getPageModeManager().addPageModeListener(pageModeListener);
        tabListener = new TabListener();
        mainViewModel.getTabManager().addListener(tabListener);
        // The channel listener is set on the home page delegate and is not cleared by release.
        homePageDelegate.setNewsFeedChannelListener(new NewsFeedListener());
        registerEventListener();
    }

    private void release() {
        // Called from onDestroy. It removes the listeners, clears the card info cache and
        // unregisters the event handler only if one was registered.
        mainViewModel.getPageModeManager().removePageModeListener(pageModeListener);
        mainViewModel.getTabManager().removeListener(tabListener);
        // 清理内推卡片信息缓存
        TalraViaCardInfoCache.getInstance().clearCache();
        if (eventHandler != null) {
            ServiceManager.getInstance()
                    .get(EventService.class)
                    .unregister(eventHandler, 437);
        }
    }

    private boolean isPageModeMatched() {
        return isDisplayMatch(mainViewModel.getPageModeManager().getCurrentPageMode());
    }

    /**
     * Matches only while the render's context is on display and belongs to the current tab. A
     * native push matches feed page modes; a non-native push matches special page modes. For
     * example, a native push created on tab 3 matches while tab 3 is selected in a feed mode, but
     * not when seen from tab 4.
     */
    private boolean isDisplayMatch(int currentPage) {
        TalraViaContext currentContext = snackBarManager.getCurrentContext();
        boolean isMatch = false;
        if (currentContext != null && currentContext.getState().onDisplay()) {
            Tab tab = mainViewModel.getCurrentTab();
            isMatch =
                    tab != null
                            && tab.getId() == currentContext.getTabId()
                            && ((TalraViaHelper.isFeedPageMode(currentPage)
                                            && currentContext.isNativeSource())
                                    || (TalraViaHelper.isSpecialPageMode(currentPage)
                                            && !currentContext.isNativeSource()));
        }
        return isMatch;
    }

    private TalraViaContext createContext(@NonNull TalraViaSource sourceType) {
        // Each context is tied to the tab that is current at creation, which later matching
        // compares by id.
        TalraViaContext context = new TalraViaContext(mainViewModel.getCurrentTab());
        context.setSourceType(sourceType);
        context.setForegroundSupplier(this::isResumed);
        // The repeat check against the home feed view is deferred and runs only when this supplier
        // is called.
        context.setIncludeArticlesSupplier(() -> createResult(context));
        return context;
    }

    private Boolean isResumed() {
        return resumed;
    }

    /**
     * 结合首页信息流判断文章是否重复，生成判决结果
     */
    private TalraViaResult createResult(TalraViaContext context) {
        return TalraViaHelper.checkDocRepeated(context, homePageDelegate.getNewsFeedView());
    }

    /**
     * While a push is displayed, a matching mode re-shows it without animation if it is hidden,
     * and a mode in pageModeIds hides it without animation. A native push entering a special mode
     * is dismissed with reason 5, and a non-native push entering a feed mode with reason 6; any
     * other mode leaves it as it is. With nothing displayed, a feed mode on the home page starts
     * native judging and every other mode cancels the fetcher.
     */
    private class PageModeListener implements PageModeManager.PageModeChangeListener {
        @Override
        public void onPageModeChange(int previousPageMode, int currentPageMode) {
            Logger.infoLog(TAG, "page mode change");
            if (snackBarManager.isDisplaying()) {
                Logger.infoLog(TAG, "pageChangeListener on display");
                if (isDisplayMatch(currentPageMode)) {
                    if (!snackBarManager.isShowing()) {
                        snackBarManager.showWithoutAnimation();
                    }
                    return;
                } else if (pageModeIds.contains(currentPageMode)) {
                    snackBarManager.dismissWithoutAnimation();
                    return;
                }

                // A missing context counts as native.
                boolean isSourceNative =
                        snackBarManager.getCurrentContext() == null
                                || snackBarManager.getCurrentContext().isNativeSource();
                if (isSourceNative && TalraViaHelper.isSpecialPageMode(currentPageMode)) {
                    snackBarManager.dismissView(5);
                } else if (!isSourceNative && TalraViaHelper.isFeedPageMode(currentPageMode)) {
                    snackBarManager.dismissView(6);
                }
                return;
            }
            if (TalraViaHelper.isFeedPageMode(currentPageMode)
                    && homePageDelegate.isHomePage()) {
                triggerJudging(TalraViaSource.of(true));
            } else {
                fetcher.cancel();
            }
        }
    }

    /**
     * Switching to a different tab id dismisses the push with reason 4; a selection with no
     * previous tab, or of the same tab, keeps it.
     */
    private class TabListener extends EmptyTabModelListener {
        @Override
        public void didSelectTab(
                @NonNull final Tab tab,
                @Nullable final Tab previousTab,
                boolean incognitoStateChanged) {
            super.didSelectTab(tab, previousTab, incognitoStateChanged);
            // 切换tab dismiss
            if (previousTab != null && tab.getId() != previousTab.getId()) {
                Logger.infoLog(TAG, "didSelectTab dismiss");
                snackBarManager.dismissView(4);
            }
        }

        @Override
        public void onFirstContentfulPaint(@NonNull Tab tab, @Nullable String url) {
            Logger.infoLog(TAG, "tab url change");
            if (!mainViewModel
                    .getPageModeManager()
                    .isPageTypeActive(1073741831)) {
                Logger.infoLog(TAG, "tabModelListener is not web");
                return;
            }
            if (snackBarManager.isDisplaying()) {
                Logger.infoLog(TAG, "tabModelListener FCP on display");
                if (!TalraViaHelper.isPushUrlMatched(url, snackBarManager.getCurrentContext())) {
                    Logger.infoLog(TAG, "tabModelListener FCP isNewUrl");
                    snackBarManager.dismissView(7);
                }
                return;
            }
            // 不显示时，上次的url一样，不触发判决 可以直接return
            if (TalraViaHelper.isPushUrlMatched(url, fetcher.getCurrentContext())) {
                Logger.infoLog(TAG, "tabModelListener is not new url");
                return;
            }
            triggerJudging(TalraViaSource.of(false).setUrl(url));
        }

        /**
         * Does nothing outside display. Native pushes are ignored, and a non-native push whose tab
         * URL no longer matches is dismissed with reason 7.
         */
        @Override
        public void onNavigationEntryCommitted(
                @NonNull Tab tab, LoadCommittedDetails details, int transitionType) {
            // 仅展示场景会收到事件触发
            if (snackBarManager.isDisplaying()) {
                Logger.infoLog(TAG, "tabModelListener NEC on display");
                // 内推排除 如果非内推需要继续判断是否新url弹窗
                if (snackBarManager.isNativePush()) {
                    Logger.infoLog(TAG, "tabModelListener is from native");
                    return;
                }
                if (!TalraViaHelper.isPushUrlMatched(
                        tab.getUrl(), snackBarManager.getCurrentContext())) {
                    Logger.infoLog(TAG, "tabModelListener NEC isNewUrl");
                    snackBarManager.dismissView(7);
                }
            }
        }
    }

    private class NewsFeedListener implements NewsFeedChannelListener {

        /**
         * Runs on the UI thread via channelChange. A displayed push or a mode other than news feed
         * stops it; after that, the home page starts native judging and anything else cancels the
         * fetcher.
         */
        private void onChannelChanged() {
            Logger.infoLog(TAG, "news feed channel change");
            if (snackBarManager.isDisplaying()) {
                Logger.infoLog(TAG, "channel change but on display");
                return;
            }
            // feeds下能收到channel变更通知
            if (!mainViewModel.getPageModeManager().isNewsFeedMode()) {
                Logger.infoLog(TAG, "channel change but not in news feed");
                return;
            }
            if (homePageDelegate.isHomePage()) {
                Logger.infoLog(TAG, "news feed channel change 3");
                triggerJudging(TalraViaSource.of(true));
            } else {
                Logger.infoLog(TAG, "news feed channel change 4");
                fetcher.cancel();
            }
        }

        @Override
        public void channelChange(@Nullable final String channelId) {
            ThreadUtils.postOnUiThread(this::onChannelChanged);
        }
    }

    /**
     * Passes the loaded context to the render only while the activity is still reachable;
     * otherwise it logs and drops the context.
     */
    private void showView(TalraViaContext context) {
        BrowserMainActivity activity = activityRef.get();
        if (activity == null) {
            Logger.error(TAG, "activity is null");
            return;
        }
        snackBarManager.showView(activity, context, TalraViaControllerImpl::onShowFinished);
    }

    /**
     * The result is not used; only a log entry is written.
     */
    private static void onShowFinished(final Boolean result) {
        Logger.infoLog(TAG, "showView finish");
    }

    /**
     * The event id and argument are ignored; a splash close runs the same checks as a resume.
     */
    private void onSplashClose(final int eventId, final Object arg) {
        Logger.infoLog(TAG, "splash normal close");
        onPageResume();
    }

    /**
     * A feed mode on the home page starts native judging. A special mode starts non-native judging
     * with the current tab's URL, which is skipped when the tab or its URL is null. Other modes do
     * nothing.
     */
    public void onPageResume() {
        Logger.infoLog(TAG, "pageResume");
        int currentPage = mainViewModel.getPageModeManager().getCurrentPageMode();
        if (TalraViaHelper.isFeedPageMode(currentPage) && homePageDelegate.isHomePage()) {
            triggerJudging(TalraViaSource.of(true));
        } else if (TalraViaHelper.isSpecialPageMode(currentPage)) {
            Optional.of(mainViewModel)
                    .map(MainViewModel::getCurrentTab)
                    .map(Tab::getUrl)
                    .ifPresent(this::triggerWithUrl);
        }
    }

    private void triggerWithUrl(final String url) {
        triggerJudging(TalraViaSource.of(false).setUrl(url));
    }

    /**
     * Cancels any pending fetch first, then dismisses the push with reason 999.
     */
    @Override
    public void dismiss() {
        Logger.infoLog(TAG, "to dismissed");
        fetcher.cancel();
        snackBarManager.dismissView(999);
    }

    /**
     * Reports isShowing rather than isDisplaying; a displaying push can be hidden and later
     * re-shown without animation by the page mode listener.
     */
    @Override
    public boolean isShow() {
        return snackBarManager.isShowing();
    }
}
