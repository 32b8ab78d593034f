/*
 * Drives the browser's start page. It builds one home page wrapper, chosen from child mode,
 * oversea status and a revision switch. It creates the news feed view lazily on the UI thread,
 * attaches it to the wrapper's new tab page root, and keeps the feed's channel, paging, refresh
 * and color state in step with that root's home (0) or feed (1) state. The view models arrive
 * through setViewModels, which also registers the tab and page mode listeners; until then many
 * methods log and return early. Page mode changes, dispatcher events and news feed callbacks drive
 * the feed, while switchHomePage and recreateHomePage rebuild the wrapper and rebind the same feed
 * view. Home page URL updates go through the wrapper's URI manager.
 */
package com.huawei.browser;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.gms.common.util.CollectionUtils;
import com.huawei.browser.cache.ChannelColorFactory;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.ChannelColorMode;
import com.huawei.browser.configserver.model.LocationBarStyle;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.databinding.ShortcutTabLayoutBinding;
import com.huawei.browser.defaultpage.DefaultPage;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.talravia.api.NewsFeedChannelListener;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AnchorAdStatus;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.consent.ConsentService;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabModelListener;
import com.huawei.browser.tab.snapshot.HomeSnapshotCaptor;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.ui.AbstractHomePageWrapper;
import com.huawei.browser.ui.ChildHomePageWrapper;
import com.huawei.browser.ui.DomesticHomePageWrapper;
import com.huawei.browser.ui.HomePageLayoutBase;
import com.huawei.browser.ui.HomeTabPageWrapper;
import com.huawei.browser.ui.LocationBarStyleManager;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.ui.OverseaHomePageWrapper;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.ShortcutTabViewStub;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.ChannelColorConfig;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * HomePageDelegate
 *
 */
public class HomePageDelegate implements HomeSnapshotCaptor, HomePageUriManager {
    /**
     * Start mode home
     */
    public static final int START_MODE_HOME = 0;

    /**
     * Start mode feed
     */
    public static final int START_MODE_FEED = 1;

    private static final String TAG = "HomePageDelegate";

    /**
     * Show-channel type that selects a channel by position in showNewsFeedChannelNews.
     * refreshForAnchorAd also compares the first value of the back channel pair with it; there a 1
     * leads to a push refresh with no channel id.
     */
    private static final int HOME_MODE_FEED = 1;

    /**
     * Show-channel type that selects a channel by id. resetChannelWithUri passes it together with
     * NO_INDEX, so on that path the index argument is not read.
     */
    private static final int HOME_MODE_CHANNEL = 2;

    /**
     * Channel id of the hot list. While it is current, updateHeadStyle applies the custom hot
     * channel colors and updateHomePageUrlByChannel sets the matching color type.
     */
    private static final String HOT_LIST_CHANNEL_ID = "HW_HOTLIST_ZH";

    /**
     * Wait after a finished news list load before the desktop cold-start task runs.
     */
    private static final long NEWS_LOAD_DELAY_MS = 2000L;

    /**
     * Wait after a finished news list load before the news feed detail container is prepared. It
     * equals NEWS_LOAD_DELAY_MS, so both posted tasks come due together.
     */
    private static final long SECOND_DELAY_MS = 2000L;

    /**
     * Index passed when a channel is chosen by id rather than by position.
     */
    private static final int NO_INDEX = -1;

    /**
     * Read once in the constructor from the diversion config and final afterwards. When true, a
     * resume in the home state keeps the current channel instead of switching to the default one.
     * The new tab page root also keeps its channel bar shown, and canScroll lets the pager scroll
     * on the home part.
     */
    private final boolean pagingEnabled;

    /**
     * Added to the fast view utility on each home page resume; onDestroy calls
     * removeAllFastViewStartListener.
     */
    @NonNull
    private final FastViewListener fastViewStartListener = new FastViewListenerImpl();

    @NonNull
    BrowserMainActivity activity;

    @NonNull
    private final ViewGroup container;

    /**
     * Kind of wrapper now shown. OVERSEA and CHILD turn off the news feed through
     * isNewsFeedSupported, so getNewsFeedView returns null for them even while a view exists.
     */
    @NonNull
    private HomePageType homePageType;

    /**
     * May be null; onHomePageCreated and reportNavShow check for that before they use it.
     */
    private HomePageController homePageController;

    /**
     * Becomes true in hideNtpNavTopView. After that, later hides of the recommended sites happen
     * at once instead of through a posted recheck.
     */
    private boolean ntpNavTopHidden;

    /**
     * Receives the channel id on channel changes, from notifyChannelChange,
     * onNewsFeedChannelChanged and updateHomePageUrlByChannel.
     */
    @Nullable
    private NewsFeedChannelListener newsFeedChannelListener;

    /**
     * Created by createAndBindNewsFeedView and kept when the wrapper is rebuilt:
     * changeHomePageWrapper detaches it and a posted rebind adds it to the new container. Some
     * methods read this field directly, so they still see the view on oversea and child pages,
     * where getNewsFeedView hides it.
     */
    @Nullable
    ExtendedNewsFeedView newsFeedView;

    /**
     * Null until setViewModels receives a full set of required view models; many methods log and
     * return early while it is null.
     */
    @Nullable
    MainViewModel mainViewModel;

    @Nullable
    private SearchViewModel searchViewModel;

    @Nullable
    private TabPageViewModel tabPageViewModel;

    @Nullable
    private HomePageViewModel homePageViewModel;

    @Nullable
    private RecommendedSitesViewModel recommendedSitesViewModel;

    @Nullable
    private final View toolBarContainer;

    /**
     * Created once in addTabModelListener and removed from the tab manager in onDestroy.
     */
    @Nullable
    private TabModelListener tabModelListener;

    /**
     * Receives the current wrapper's new tab page root from updateMainNestedParent, which must run
     * again after a wrapper change.
     */
    @Nullable
    MainNestedScrollParent mainNestedScrollParent;

    @Nullable
    private PageModeManager.PageModeChangeListener pageModeChangeListener;

    /**
     * Built lazily and kept, so the instance registered for event 361 on resume is the same one
     * that onDestroy unregisters.
     */
    @Nullable
    private Dispatcher.Handler scrollToHomeHandler;

    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Handles event 426; registered through registerTopicNodeHandler, which prepareStartup calls.
     */
    @Nullable
    private Dispatcher.Handler topicNodeHandler;

    /**
     * Handles event 441; registered in the constructor and kept until onDestroy.
     */
    @Nullable
    private Dispatcher.Handler consentHandler;

    /**
     * Target of an anchor refresh as (mode, channel id), from getBackToNewsFeedChannel. Mode 0
     * targets the given channel, 1 the default channel with a null id, and 2 a tab page.
     * refreshForAnchorAd reads it and then sets it back to null.
     */
    @Nullable
    private Pair<Integer, String> backToNewsFeedChannel;

    /**
     * The wrapper that owns the current layout; initHomePageLayout replaces it. Several methods
     * call it without a null check and rely on the constructor having set it.
     */
    AbstractHomePageWrapper homePageWrapper;

    /**
     * Last channel asked for through resetChannelWithUri. createNewsFeedView and
     * createAndBindNewsFeedView apply it, so a channel chosen before the view exists or is rebound
     * still takes effect.
     */
    @Nullable
    private String initChannelId;

    /**
     * Called from onNewsListLoadFinished once the main view model is set; passing null to
     * setNewsListLoadFinishedCallback turns it off.
     */
    @Nullable
    private Action0 newsListLoadFinishedCallback;

    /**
     * Created when refreshForAnchorAd scrolls to an anchor ad. abortAnchorAds, run on some page
     * mode changes, uses it to stop an anchoring that has not finished.
     */
    @Nullable
    private AnchorAdConfig anchorAdConfig;

    /**
     * Written by checkShowRevisionHomePage. resolveHomePageType calls that only when neither child
     * mode nor oversea applies, so in those cases the flag keeps its earlier value.
     * resetHomePageByUrl reads it to pick the blank home and the tab page path.
     */
    private boolean showRevisionHomePage = false;

    /**
     * Pending nav-show report set by onHomePageResume; setShouldReportNavShow sends it once and
     * clears it.
     */
    private boolean shouldReportNavShow = false;

    /**
     * Instantiates a new Home page delegate.
     *
     * @param activity           the activity
     * @param container          the container
     * @param homePageController the home page controller
     * @param toolBarContainer   the tool bar container
     */
    public HomePageDelegate(@NonNull BrowserMainActivity activity, @NonNull ViewGroup container,
                            HomePageController homePageController, @Nullable View toolBarContainer) {
        Logger.infoLog(TAG, "create HomePageDelegate");
        this.activity = activity;
        // The container must be set before initHomePageLayout, because the wrapper is created
        // inside it.
        this.container = container;
        // The cached homepage style is refreshed before the type is resolved;
        // changeHomePageWrapper does the same step before it resolves a new type.
        ClientDiversionUiConfigCache.getInstance().refreshHomepageStyleFromCache();
        // Resolving the type can call checkShowRevisionHomePage, which also sets
        // showRevisionHomePage as a side effect.
        this.homePageType = getDefaultHomePageType();
        // Builds the wrapper and stores the type again. The wrapper's action becomes
        // initNewsFeedView, so the feed view is created when the wrapper runs that action.
        initHomePageLayout(activity, homePageType);
        this.homePageController = homePageController;
        this.toolBarContainer = toolBarContainer;
        // Read once; this final value steers resume, binding, scrolling and paging for the whole
        // life of the object.
        this.pagingEnabled = isPushConfigAvailable();
        // Stays registered until onDestroy; onConsentEvent reloads the consent status on the disk
        // I/O executor.
        registerConsentHandler();
    }

    private static void notifyCurrentChannel(NewsFeedView newsFeedView, NewsFeedChannelListener listener) {
        listener.channelChange(newsFeedView.getCurrentChannelId());
    }

    private static void dispatchChannelChange(String channel, NewsFeedChannelListener listener) {
        listener.channelChange(channel);
    }

    private static Boolean isFullWebViewSupported(String channel, ExtendedNewsFeedView newsFeedView) {
        return newsFeedView.isSupportFullWebView(channel);
    }

    /**
     * A non-zero result code from switchOrSubscribeChannelThenJump counts as a failure. The
     * fallback to the default channel is posted to the UI thread, where the view calls belong.
     */
    private static void switchToDefaultChannelOnFailure(NewsFeedView newsFeedView, Promise.Result result) {
        if (result.getCode() != 0) {
            ThreadUtils.runOnUiThread(newsFeedView::switchToDefaultChannel);
        }
    }

    /**
     * Used by showTipsAndBackToDefaultHomePage when isForceRefreshGoBack holds; the refresh code
     * 22 is passed on as it is.
     */
    private static void performForceRefresh(NewsFeedView newsFeedView) {
        newsFeedView.performRefresh(22);
    }

    private static void onConsentEvent(int type, Object args) {
        // The handler is registered only for 441, yet the type is checked again before any work is
        // queued.
        if (type != 441) {
            return;
        }
        // Consent initialisation moves off the calling thread to the disk I/O executor.
        AppExecutors.getInstance().getDiskIo().submit(HomePageDelegate::initConsentStatus);
    }

    private static void initConsentStatus() {
        ConsentService consentService = ServiceManager.getInstance().get(ConsentService.class);
        // The domestic personalization setting is read here and handed to the consent service as
        // its starting state.
        boolean isPersionalizationAllowed = PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed();
        consentService.initConsentStatus(isPersionalizationAllowed);
    }

    private static void resetUseFirstDefaultPage(Tab startTab) {
        startTab.setUseFirstDefaultPage(false);
    }

    private static void setTopSepListener(NtpNestedScrollParent.OnTopPartVisibilityChangedListener listener,
                                          NtpNestedScrollParent ntpNestedScrollParent) {
        ntpNestedScrollParent.setOnTopSepVisibilityChangedListener(listener);
    }

    private boolean isPushConfigAvailable() {
        return DiversionConfigManager.getInstance().isConfigAvailable();
    }

    private void initHomePageLayout(@NonNull BrowserMainActivity activity, @NonNull HomePageType pageType) {
        Logger.infoLog(TAG, "init HomePageLayout");
        // The wrapper is created for the given type, then homePageType and homePageWrapper are
        // updated together, so type checks and wrapper calls refer to the same page.
        AbstractHomePageWrapper homePageWrapper = HomePageType.createHomePage(activity, pageType, container);
        this.homePageType = pageType;
        this.homePageWrapper = homePageWrapper;
        // Tells the new wrapper that it has become the current home page.
        this.homePageWrapper.onHomePageChanged(true);
        // The preload manager's strategy follows the new wrapper.
        HomeTabAndChannelPreloadManager.getInstance().setPreloadStrategy(this.homePageWrapper);
        this.homePageWrapper.setAction(this::initNewsFeedView);
    }

    private void updateTopSepListener() {
        // Listener taken from the search bar flipper, or null when the wrapper or flipper is
        // missing; a null is passed on as well.
        NtpNestedScrollParent.OnTopPartVisibilityChangedListener listener = Optional.ofNullable(homePageWrapper)
                .map(HomePageLayoutBase::getSearchBarViewFlipper)
                .map(SearchBarViewFlipper::getOnTopPartVisibilityChangedListener)
                .orElse(null);
        // Without a new tab page root nothing is set.
        Optional.ofNullable(getNtpInfoRoot())
                .ifPresent(ntpNestedScrollParent -> setTopSepListener(listener, ntpNestedScrollParent));
    }

    /**
     * Runs the deep link back swing for the given tab open mode.
     *
     * @param tabOpenMode the tab open mode
     * @param tab         the tab
     */
    public void tryRunBackSwing(@NonNull TabOpenMode tabOpenMode, @NonNull Tab tab) {
        Logger.infoLog(TAG,
                "try to run back swing, action: " + tabOpenMode.getAction()
                        + " channelId: " + tabOpenMode.getChannelId());

        // With a non-internal homepage or in child mode no back swing runs. The mode is still
        // marked executed, so checkDeepLinkToChannel stops treating it as pending.
        if (!UrlUtils.isHomePageUrlInternal(AppContextHolder.getAppContext())
                || ChildModeManager.getInstance().isChildMode()) {
            if (mainViewModel != null) {
                mainViewModel.deepLinkBackSwingMode.markBackSwingExecuted();
            }
            return;
        }
        // Becomes true only on the paths that complete the back swing. The finally block then
        // marks it executed; early returns leave it pending for a later try.
        boolean needClearDeepLinkAction = false;
        try {
            switch (tabOpenMode.getAction()) {
                // Action 7: open the feed and show the default channel from its top.
                case 7:
                    if (mainViewModel == null) {
                        Logger.errorLog(TAG, "tryRunDeepLinkBackSwing, mMainViewModel == null");
                        return;
                    }
                    // The current tab's snapshot is updated before the page state changes below.
                    mainViewModel.updateCurrentTabSnapshot();
                    NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
                    if (ntpInfoRoot == null) {
                        return;
                    }
                    showStartPage(START_MODE_FEED, true);
                    NewsFeedView newsFeedView = getNewsFeedView();
                    if (newsFeedView == null) {
                        return;
                    }
                    // Switching needs loaded channels. With none, only the info flow mode is set
                    // below, and the back swing stays pending.
                    if (newsFeedView.totalChannelCount() > 0) {
                        newsFeedView.switchToDefaultChannel();
                        newsFeedView.scrollToTop();
                        ntpInfoRoot.hideTopPartWithAnimation();
                        // Runs 200 ms later, after the top part has started its hide animation, to
                        // force the root into the info flow.
                        ThreadUtils.postOnUiThreadDelayed(this::forceScrollToInfoFlow, 200L);
                        needClearDeepLinkAction = true;
                    }
                    newsFeedView.setInfoFlowMode(true, 99);
                    return;
                // Action 8: open the feed for a deep-linked channel. The id is only checked for
                // presence here; checkDeepLinkToChannel reads it later from the back-swing mode.
                case 8:
                    if (mainViewModel == null) {
                        Logger.errorLog(TAG, "tryRunDeepLinkBackSwing, mMainViewModel == null");
                        return;
                    }
                    mainViewModel.updateCurrentTabSnapshot();
                    NewsFeedView currentNewsFeedView = getNewsFeedView();
                    if (currentNewsFeedView == null) {
                        Logger.infoLog(TAG, "newsFeedView is null");
                        return;
                    }
                    String channelId = tabOpenMode.getChannelId();
                    if (StringUtils.isEmpty(channelId)) {
                        Logger.infoLog(TAG, "channelId is null");
                        return;
                    }
                    // false makes showFeedModeStartPage use runHomeToSubTab instead of the quick
                    // scroll.
                    showStartPage(START_MODE_FEED, false);
                    // Only a hot launch shows the top part, scrolls the list up and completes the
                    // back swing; a cold launch leaves it pending.
                    if (tabOpenMode.isHotLaunch()) {
                        Optional.ofNullable(getNtpInfoRoot()).ifPresent(NtpNestedScrollParent::showTopPartAnimated);
                        currentNewsFeedView.scrollToTop();
                        needClearDeepLinkAction = true;
                        currentNewsFeedView.setInfoFlowMode(true, 17);
                    }
                    return;
                default:
                    // Other actions are logged; needClearDeepLinkAction is still false, so the
                    // mode is not marked executed.
                    Logger.errorLog(TAG, "Invalid action");
            }
        } finally {
            if (mainViewModel != null && needClearDeepLinkAction) {
                mainViewModel.deepLinkBackSwingMode.markBackSwingExecuted();
            }
        }
    }

    /**
     * Shows the daily picks, the default channel of the info flow, from its top.
     */
    void switchToDailyPicks() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            Logger.infoLog(TAG, "switchToDailyPicks, newsFeedView is null");
            return;
        }
        newsFeedView.switchToDefaultChannel();
        newsFeedView.scrollToTop();
        // Once the list is on the default channel and at its top, the root is forced into the info
        // flow.
        forceScrollToInfoFlow();
    }

    void forceScrollToInfoFlow() {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot != null) {
            ntpInfoRoot.forceScrollToInfoFlow();
        }
    }

    /**
     * On activity paused.
     */
    public void pauseHomePage() {
        if (homePageWrapper == null) {
            return;
        }
        homePageWrapper.pause();
    }

    /**
     * On resume.
     *
     * @param trigger the trigger type
     */
    public void resume(String trigger) {
        if (homePageWrapper != null) {
            homePageWrapper.resume(trigger);
        }
    }

    /**
     * On Home page created.
     */
    public void onHomePageCreated() {
        // The trace section is closed at the end of this method.
        Trace.beginSection("onHomePageCreated");
        if (homePageController != null) {
            homePageController.onHomePageCreated();
        }

        // Startup state goes back to 0, the same value onDestroy writes.
        BrowserPreferenceManager.getInstance().setHomePageStartupState(0);
        Trace.endSection();
    }

    /**
     * on Home page resume.
     */
    public void onHomePageResume() {
        // Registration repeats on each resume with the same handler object.
        registerScrollToHomeHandler();
        // Links the flipper's top-part listener to the current root again.
        updateTopSepListener();
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        NewsFeedView newsFeedView = getNewsFeedView();
        // The feed is reset for home use only when the root shows its home part (state 0).
        if (newsFeedView != null && ntpNestedScrollParent != null
                && ntpNestedScrollParent.getNtpState() == 0) {
            // With paging on, the current channel stays and only paging and the pull-down refresh
            // are turned off. Without it, the full home mode is applied and the default channel
            // shown.
            if (pagingEnabled) {
                disablePagingOn(newsFeedView);
                disableDefaultChannelPullDownRefreshIfFamous(newsFeedView);
            } else {
                setFeedViewHomeMode(newsFeedView, true);
                newsFeedView.switchToDefaultChannel();
            }
            // A nav-show report is now owed; setShouldReportNavShow sends it.
            this.shouldReportNavShow = true;
        }

        boolean isHomeModeActive = isHomeModeActive();
        // Without a root, the pending report follows whether the current page mode is a home mode.
        if (ntpNestedScrollParent == null) {
            this.shouldReportNavShow = isHomeModeActive;
        }
        FastViewUtil.addFastViewStartListener(fastViewStartListener);
    }

    /**
     * on Home page destroy.
     */
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        // Handlers are unregistered first, so no dispatcher event reaches this object while it is
        // torn down.
        unregisterScrollToHomeHandler();
        unregisterConsentHandler();
        HomeTabAndChannelPreloadManager.getInstance().clearAll();
        if (mainViewModel != null) {
            // These listener fields are still null when setViewModels never ran with a full set;
            // they are passed on as they are.
            mainViewModel.getTabManager().removeListener(tabModelListener);
            mainViewModel.getPageModeManager().removePageModeListener(pageModeChangeListener);
        }
        // Drops the fast view start listeners that resume added.
        FastViewUtil.removeAllFastViewStartListener();
        BrowserPreferenceManager.getInstance().setHomePageStartupState(0);

        if (homePageWrapper != null) {
            // The wrapper is destroyed last, after the listeners that call into it are gone.
            homePageWrapper.onDestroy();
        }
    }

    /**
     * Register scroll to home handler.
     */
    private void registerScrollToHomeHandler() {
        if (scrollToHomeHandler == null) {
            scrollToHomeHandler = this::scrollToHomeOnUi;
        }
        BrowserDispatcher.getInstance().register(361, scrollToHomeHandler);
    }

    private void registerConsentHandler() {
        if (consentHandler == null) {
            consentHandler = HomePageDelegate::onConsentEvent;
        }
        BrowserDispatcher.getInstance().register(441, consentHandler);
    }

    /**
     * Unregister scroll to home handler.
     */
    private void unregisterScrollToHomeHandler() {
        if (scrollToHomeHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(361, scrollToHomeHandler);
        // Cleared, so the next resume builds and registers a fresh handler.
        scrollToHomeHandler = null;
    }

    private void unregisterConsentHandler() {
        if (consentHandler != null) {
            BrowserDispatcher.getInstance().unregister(441, consentHandler);
            consentHandler = null;
        }
    }

    private void scrollToHomeOnUi(int type, Object args) {
        // The scroll is moved to the UI thread, whatever thread sends the event.
        ThreadUtils.runOnUiThread(() -> scrollToHome(args));
    }

    private void scrollToHome(Object args) {
        Logger.infoLog(TAG, "scroll to home!");
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            return;
        }
        // Already in the home state: only the home part scrolls to its top, and the channel stays.
        if (ntpNestedScrollParent.getNtpState() == 0) {
            Logger.infoLog(TAG, "already in home page state");
            ntpNestedScrollParent.scrollHomeToTop();
            return;
        }
        ntpNestedScrollParent.scrollToHome();
        // A non-null argument keeps the current channel; null also resets the feed. Example:
        // send(361, null) from the feed state scrolls home and switches to the default channel.
        if (args != null) {
            Logger.infoLog(TAG, "no need to reset channel");
            return;
        }
        resetNewsFeedToDefaultChannel();
    }

    /**
     * Register topic node change handler
     */
    public void registerTopicNodeHandler() {
        if (topicNodeHandler == null) {
            topicNodeHandler = this::handleTopicNodeChange;
        }
        BrowserDispatcher.getInstance().register(426, topicNodeHandler);
    }

    /**
     * Unregister topic node change handler
     */
    public void unregisterTopicNodeHandler() {
        if (topicNodeHandler != null) {
            BrowserDispatcher.getInstance().unregister(426, topicNodeHandler);
            topicNodeHandler = null;
        }
    }

    private void handleTopicNodeChange(int type, Object args) {
        if (type != 426) {
            return;
        }
        // Looks up node id 0, the same id the feed view's topic node page listener is built with.
        boolean isContainsTopicNode = TopicNodeManager.getInstance().containsNodeId(0);
        Logger.infoLog(TAG, "handle topic node change! isContainsTopicNode " + isContainsTopicNode);
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mMainViewModel is null");
            return;
        }
        // postValue lets this run on a non-main thread; LiveData delivers the value on the main
        // thread.
        mainViewModel.isContainsTopicNode.postValue(isContainsTopicNode);
    }

    /**
     * Init news feed view.
     */
    public void initNewsFeedView() {
        // When no info flow is wanted, neither the visibility flag nor the view is set up.
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            Logger.infoLog(TAG, " is not support info flow");
            return;
        }

        Logger.infoLog(TAG, "initNewsFeedView");
        if (mainViewModel != null) {
            // setValue must be called on the main thread; the view creation itself is posted by
            // initNewsFeedViewZero.
            mainViewModel.showNewsFeed.setValue(Boolean.TRUE);
        }
        initNewsFeedViewZero();
    }

    public void setNewsFeedAutoRefresh(boolean needRefresh) {
        Logger.infoLog(TAG, "setNewsFeedAutoRefresh: needRefresh = " + needRefresh);
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            Logger.errorLog(TAG, "setNewsFeedAutoRefresh: newsFeedView is null.");
            return;
        }
        // Sets whether the feed refreshes itself the next time it resumes.
        newsFeedView.setRefreshNewsFeedFlagIfOnResume(needRefresh);
    }

    boolean isPushLaunch() {
        // Example: with no view model or no current tab the launch type becomes 0, and 0.equals(4)
        // is false; only launch type 4 counts.
        return Optional.ofNullable(mainViewModel)
                .map(MainViewModel::getCurrentTab)
                .map(Tab::getLaunchType)
                .orElse(0)
                .equals(4);
    }

    private HomePageType getDefaultHomePageType() {
        return this.resolveHomePageType(OverseaChecker.getInstance().isOverseaHomePage(),
                ChildModeFacade.isChildModeActive());
    }

    private void runDesktopDelayedStartupTask() {
        activity.executeDesktopColdStartupDelayTask();
    }

    private HomePageType resolveHomePageType(boolean oversea, boolean childMode) {
        // Priority is child mode, then oversea, then the revision switch, then domestic. Example:
        // oversea and childMode both true give CHILD; both false with the revision switch on give
        // REVISION.
        if (childMode) {
            return HomePageType.CHILD;
        }

        if (oversea) {
            return HomePageType.OVERSEA;
        }

        // Side effect: the switch is also stored in showRevisionHomePage.
        if (checkShowRevisionHomePage()) {
            return HomePageType.REVISION;
        }

        return HomePageType.DOMESTIC;
    }

    private void initNewsFeedDetailDelayed() {
        activity.preInitNewsFeedDetailContainer();
    }

    private void resetNewsFeedWhenInHome(@NonNull MainViewModel mainViewModel) {
        // Only in page mode 1090519042 is the preload manager told that the news feed page has
        // loaded.
        if (mainViewModel.getPageModeManager().getCurrentPageMode() == 1090519042) {
            HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("newsfeedPage");
        }
    }

    private void onNewsListLoadFinished() {
        Logger.infoLog(TAG, "onNewsListLoadFinished");
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            return;
        }
        resetNewsFeedWhenInHome(mainViewModel);
        // The outside callback runs before the delayed startup work is posted.
        if (newsListLoadFinishedCallback != null) {
            newsListLoadFinishedCallback.call();
        }
        // Both tasks are posted again on each finished load, with equal 2000 ms delays.
        ThreadUtils.postOnUiThreadDelayed(this::runDesktopDelayedStartupTask,
                NEWS_LOAD_DELAY_MS);
        ThreadUtils.postOnUiThreadDelayed(this::initNewsFeedDetailDelayed, SECOND_DELAY_MS);
        Tab tab = mainViewModel.getCurrentTab();
        // A tab waiting to anchor an ad gets its scroll once the list is ready.
        if (tab != null && tab.getAnchorAdStatus() == AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
            tryScrollToAdAfterUpdateTab(tab);
        }
    }

    private void onNewsListDataLoaded() {
        Logger.infoLog(TAG, "onNewsListDataLoadFinished");
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            return;
        }
        resetNewsFeedWhenInHome(mainViewModel);
    }

    private void setFeedViewHomeMode(@Nullable NewsFeedView newsFeedView, boolean isHomePage) {
        Logger.infoLog(TAG, "setFeedViewHomeMode");
        if (newsFeedView == null) {
            return;
        }

        // Home mode: the list goes back to the top, paging goes off, the default channel's
        // pull-down refresh goes off when famous sites show, the recommended sites are shown, and
        // the channel bar holder is hidden with the given flag.
        newsFeedView.scrollToTop();
        disablePagingOn(newsFeedView);
        disableDefaultChannelPullDownRefreshIfFamous(newsFeedView);

        showNtpNavTopView();
        hideChannelsBarHolder(isHomePage);
    }

    private void setFeedViewFeedMode(@Nullable NewsFeedView newsFeedView) {
        Logger.infoLog(TAG, "setFeedViewFeedMode");
        // The view model is needed because the paging choice depends on the current tab.
        if (newsFeedView == null || mainViewModel == null) {
            return;
        }

        hideNtpNavTopView();
        hideNewsFeedCopyRightView();

        // For multi-channel, always show the channels bar
        showChannelsBarIfMultiChannel(newsFeedView);

        // Paging comes from the tab's default-page and anchor ad state.
        setFeedPagingMode(mainViewModel.getCurrentTab(), newsFeedView);
    }

    private void hideChannelsBarHolder(boolean isHomePage) {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            return;
        }

        Logger.infoLog(TAG, "hideChannelsBarHolder");
        ntpNestedScrollParent.hideChannelsBarHolder(isHomePage);
    }

    private void showNtpNavTopView() {
        Logger.infoLog(TAG, "showNtpNavTopView");
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            return;
        }
        ntpNestedScrollParent.showRecommendedSites();
    }

    @UiThread
    private void hideNtpNavTopView() {
        Logger.infoLog(TAG, "hideNtpNavTopView");
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            Logger.infoLog(TAG, "ntpInfoRoot is null.");
            return;
        }

        boolean showRecommend = false;
        // A null LiveData value unboxes as false, so showRecommend holds only when government or
        // famous sites are shown.
        if (recommendedSitesViewModel != null && ((SafeUnbox.unbox(
                recommendedSitesViewModel.isShownGovSites.getValue()))
                || SafeUnbox.unbox(recommendedSitesViewModel.isShownFamousSites.getValue()))) {
            showRecommend = true;
        }

        // Hidden at once when it was hidden before, when nothing is recommended, or when the
        // recommended area already has height. Example: a first call with famous sites shown and
        // height 0 goes to hideRecommendedSitesLater.
        if (ntpNavTopHidden || !showRecommend || ntpInfoRoot.getRecommendSitesHeight() > 0) {
            ntpInfoRoot.hideRecommendedSites();
        } else {
            hideRecommendedSitesLater(ntpInfoRoot);
        }
        // Later calls take the immediate path.
        ntpNavTopHidden = true;
    }

    private void hideNewsFeedCopyRightView() {
        Logger.infoLog(TAG, "hideNewsFeedCpRightView");
        if (newsFeedView != null) {
            newsFeedView.hideCopyRightView();
        }
    }

    // For multi-channel, always show the channels bar
    private void showChannelsBarIfMultiChannel(@NonNull NewsFeedView newsFeedView) {
        // With 0 or 1 channel the bar is not shown.
        if (newsFeedView.totalChannelCount() <= 1) {
            return;
        }
        // Show Channels Bar
        showChannelsBarHolder();
    }

    void showChannelsBarHolder() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            return;
        }
        Logger.infoLog(TAG, "showChannelsBarHolder");
        ntpNestedScrollParent.showChannelsBar(null);
    }

    private void showChannelsBarWithAction(@NonNull NewsFeedView newsFeedView, @NonNull Runnable anchorAdAction) {
        Logger.infoLog(TAG, "showChannelsBarHolder with action.");
        NtpNestedScrollParent ntpNestedScrollParent = this.getNtpInfoRoot();
        // With a root and more than one channel the root receives the action along with the bar;
        // otherwise the action runs at once, so the anchor refresh still takes place.
        if (ntpNestedScrollParent != null && newsFeedView.totalChannelCount() > 1) {
            ntpNestedScrollParent.showChannelsBar(anchorAdAction);
        } else {
            Logger.infoLog(TAG, "ntp root is null or channel count less than 1.");
            anchorAdAction.run();
        }
    }

    private void disableRefreshOnResumeIfPush() {
        // A push launch keeps the feed from refreshing itself on resume.
        if (isPushLaunch() && newsFeedView != null) {
            newsFeedView.setRefreshNewsFeedFlagIfOnResume(false);
        }
    }

    void disableDefaultChannelPullDownRefreshIfFamous(@NonNull NewsFeedView newsFeedView) {
        Logger.infoLog(TAG, "disablePullDownRefresh in home mode with famous sites");
        // The default channel's pull-down refresh is turned off only while famous sites should
        // show.
        if (recommendedSitesViewModel != null && recommendedSitesViewModel.shouldShowFamousSites()) {
            newsFeedView.disableDefaultChannelPullDownRefresh();
        }
    }

    void disablePagingOn(NewsFeedView newsFeedView) {
        newsFeedView.disablePaging();
    }

    /**
     * resetHomePage
     *
     * @param tab                   tab
     * @param isUpdateIncognitoMode isUpdateIncognitoMode
     */
    void resetHomePageByTab(@NonNull Tab tab, boolean isUpdateIncognitoMode) {
        // Logs whether the tab came from a restore, then resets from the tab's URL.
        Logger.infoLog(TAG, "resetHomePage=" + tab.isFromRestore());
        resetHomePageByUrl(tab.getUrl(), isUpdateIncognitoMode);
    }

    private void tryScrollToAdAfterUpdateTab(@NonNull Tab tab) {
        Logger.infoLog(TAG, "tryScrollToAdAfterUpdateTab");
        // Only a tab waiting to anchor an ad continues.
        if (tab.getAnchorAdStatus() != AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
            return;
        }

        NewsFeedView newsFeedView = getNewsFeedView();
        // No channels means there is nothing to scroll to.
        if (newsFeedView == null || newsFeedView.totalChannelCount() <= 0) {
            Logger.infoLog(TAG, "can not find any channel.");
            return;
        }

        // Info flow reports are held back until tryRefreshForAnchorAd or refreshForAnchorAd turns
        // them on again.
        newsFeedView.setIsInterceptInfoFlowReport(true);
        newsFeedView.refreshChannelList();
        // The pair is stored for refreshForAnchorAd. For a tab waiting to anchor it is mode 0 with
        // a fixed recommend channel id.
        backToNewsFeedChannel = getBackToNewsFeedChannel();
        postRefreshForAnchorAd(newsFeedView, tab);
    }

    void postRefreshForAnchorAd(@NonNull NewsFeedView newsFeedView, @NonNull Tab tab) {
        // The 100 ms delay follows the channel list refresh requested just before.
        ThreadUtils.postOnUiThreadDelayed(() -> tryRefreshForAnchorAdDelayed(newsFeedView, tab),
                100L);
    }

    private void tryRefreshForAnchorAdDelayed(NewsFeedView newsFeedView, Tab currentTab) {
        tryRefreshForAnchorAd(newsFeedView, currentTab);
    }

    @UiThread
    private void tryRefreshForAnchorAd(@NonNull NewsFeedView newsFeedView, @NonNull Tab tab) {
        // Each early return turns the report hold-back off again, so reporting does not stay
        // blocked.
        if (mainViewModel == null) {
            newsFeedView.setIsInterceptInfoFlowReport(false);
            return;
        }

        // Without a mode the refresh has no target.
        if (backToNewsFeedChannel == null
                || backToNewsFeedChannel.first == null) {
            Logger.infoLog(TAG, "backToNewsFeedChannel is null");
            newsFeedView.setIsInterceptInfoFlowReport(false);
            return;
        }
        showChannelsBarWithAction(newsFeedView,
                () -> refreshForAnchorAd(tab, newsFeedView));
    }

    private void refreshForAnchorAd(Tab currentTab, NewsFeedView newsFeedView) {
        AnchorAdStatus anchorAdStatus = currentTab.getAnchorAdStatus();
        // Local copy for the first branch; the lines after it read the field itself.
        Pair<Integer, String> backChannel = backToNewsFeedChannel;
        // Waiting to anchor: the root is prepared and the URL set to the back channel. In other
        // states the root just scrolls quickly to the info flow.
        if (anchorAdStatus == AnchorAdStatus.STATUS_READY_TO_ANCHOR && backChannel != null) {
            resetHomeTabChannelForAnchor(backChannel.second);
        } else {
            scrollNtpToInfoFlow();
        }
        Logger.infoLog(TAG, "preRefreshForAnchorAd");
        // Reporting resumes before the target refresh starts.
        newsFeedView.setIsInterceptInfoFlowReport(false);
        if (backToNewsFeedChannel == null) {
            Logger.errorLog(TAG, "refreshForAnchorAd, backToNewsFeedChannel == null");
            return;
        }
        // Mode 0: while anchoring, scroll to the ad with a new config, else push-refresh that
        // channel. A web channel also gets the top separator and the bottom part adjustment.
        if (backToNewsFeedChannel.first.equals(0)) {
            if (anchorAdStatus == AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
                this.anchorAdConfig = new AnchorAdConfig();
                newsFeedView.scrollToAd(backToNewsFeedChannel.second, 9, anchorAdConfig);
            } else {
                newsFeedView.performPushRefresh(backToNewsFeedChannel.second);
            }
            if (newsFeedView.isWebChannel(backToNewsFeedChannel.second)) {
                showTopPartSeparator();
                adjustNtpBottomPart();
            }
        }
        // Mode 1: push refresh with no channel id. Mode 2 does nothing in this method.
        if (backToNewsFeedChannel.first.equals(HOME_MODE_FEED)) {
            newsFeedView.performPushRefresh(null);
        }
        // Cleared, so a later refresh computes a fresh pair.
        backToNewsFeedChannel = null;

        // The status moves to anchored only when the view model reports a loaded news feed;
        // otherwise it stays ready and onNewsListLoadFinished can try again.
        if (anchorAdStatus == AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
            if (mainViewModel == null) {
                Logger.errorLog(TAG, "refreshForAnchorAd, mMainViewModel == null");
                return;
            }
            if (!mainViewModel.hasNewsFeed()) {
                Logger.infoLog(TAG, "anchor ad, have not load news feed.");
                return;
            }
            currentTab.setAnchorAdStatus(AnchorAdStatus.STATUS_ANCHORED);
        }
    }

    /**
     * Prepares the ntp root and updates the home page url for the anchor channel.
     *
     * @param channel channel id
     */
    public void resetHomeTabChannelForAnchor(String channel) {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent != null) {
            // The root prepares its scroll before the URL update changes the channel state.
            ntpNestedScrollParent.prepareScrollToChannel();
        }
        // Besides the URL this also updates the color type, the preload state and the channel
        // listener.
        updateHomePageUrlByChannel(channel);
    }

    public void scrollNtpToInfoFlow() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent != null) {
            ntpNestedScrollParent.scrollToInfoFlowQuick(0);
        }
    }

    public void resetToHomeMode() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        // Only from a non-home state: scroll home and go back to the default channel.
        if (ntpNestedScrollParent != null && ntpNestedScrollParent.getNtpState() != 0) {
            ntpNestedScrollParent.scrollToHome();
            resetNewsFeedToDefaultChannel();
        }
    }

    public void showTopPartSeparator() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent != null) {
            ntpNestedScrollParent.showTopPartSep();
        }
    }

    private void adjustNtpBottomPart() {
        NtpNestedScrollParent ntpNestedScrollParent = this.getNtpInfoRoot();
        if (ntpNestedScrollParent != null) {
            ntpNestedScrollParent.adjustBottomPartAfterTouch();
        }
    }

    private void setFeedPagingMode(@Nullable Tab tab, @NonNull NewsFeedView newsFeedView) {
        if (newsFeedView == null) {
            return;
        }
        // A tab still on its first default page gets paging without a report, and its flag is
        // cleared so this path is taken once.
        if (tab != null && isDefaultPageTab(tab, newsFeedView)) {
            tab.setUseFirstDefaultPage(false);
            newsFeedView.enablePagingNoReport();
            return;
        }

        // The flag is cleared for other tabs too, so later calls skip the default page path.
        Optional.ofNullable(tab).ifPresent(HomePageDelegate::resetUseFirstDefaultPage);

        // With no tab or no anchor ad in progress, the deep link channel mode is sent and paging
        // enabled with a report. Example: a tab in STATUS_READY_TO_ANCHOR takes the
        // enablePagingNoReport branch.
        if (tab == null || tab.getAnchorAdStatus() == AnchorAdStatus.STATUS_DEFAULT) {
            checkDeepLinkToChannel(newsFeedView);
            newsFeedView.enablePaging();
        } else {
            newsFeedView.enablePagingNoReport();
        }
    }

    private void checkDeepLinkToChannel(@NonNull NewsFeedView newsFeedView) {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "mainViewModel is null when dealDeepLink2ChannelReportData");
            return;
        }
        // Pending only while the back swing has not been marked executed.
        boolean needProcessDeepLink = !mainViewModel.deepLinkBackSwingMode.isBackSwingExecuted();
        int deepLinkAction = mainViewModel.deepLinkBackSwingMode.getAction();
        String deepLinkChannelId = mainViewModel.deepLinkBackSwingMode.getChannelId();
        Logger.infoLog(TAG, "checkIfDeepLink2Channel, needProcessDeepLink is "
                + needProcessDeepLink + ", action is " + deepLinkAction + ", channelId is " + deepLinkChannelId);
        // Enter-channel mode 7 is sent unless a pending deep link carries a channel id. Example:
        // action 8 with an id and not yet executed gives 17, action 12 gives 16, action 7 keeps 7.
        int channelMode = 7;
        if (needProcessDeepLink && !StringUtils.isEmpty(deepLinkChannelId)) {
            if (deepLinkAction == 8) {
                channelMode = 17;
            } else if (deepLinkAction == 12) {
                channelMode = 16;
            }
        }

        newsFeedView.updateEnterChannelMode(channelMode, "dealDeepLink2ChannelReportData");
    }

    private void onChannelVisibleChanged(boolean isShow) {
        if (isShow) {
            // 显示频道tab
            showChannelsBarHolder();
        } else {
            onChannelsBarHidden();
        }
    }

    private void onChannelsBarHidden() {
        NtpNestedScrollParent ntp = getNtpInfoRoot();
        if (ntp == null) {
            return;
        }
        Logger.infoLog(TAG, "Channels bar Visible Changed, hideBottomPart");
        // The bottom part is hidden with the current home-mode state as its argument.
        ntp.hideBottomPart(isInHomeMode());
    }

    /**
     * tryApplyNewAtmosphereInfo
     *
     * @param isFromHomeExpose isFromHomeExpose
     */
    private void tryApplyNewAtmosphereInfo(boolean isFromHomeExpose, HomePageDelegate homePageDelegate) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "tryApplyNewAtmosphereInfo, mMainViewModel is null return");
            return;
        }
        // Read once; both the reload below and the later color refresh use this value.
        boolean locationBarStyleConfigChange =
                LocationBarStyleManager.getInstance().hasLocationBarStyleChanged();
        Logger.infoLog(TAG, "tryApplyNewAtmosphereInfo, isFromHomeExpose:" + isFromHomeExpose
                + ", locationBarStyleConfigChange:" + locationBarStyleConfigChange);
        if (locationBarStyleConfigChange) {
            LocationBarStyleManager.getInstance().reloadLocationBarStyle();
        }
        // Uses the wrapper of the delegate that the main view model returns, which
        // updateHeadImageInfo passes in.
        HeadImageChangeController changeController = homePageDelegate.homePageWrapper.getHeadImageChangeController();
        if (changeController != null) {
            int changeType = changeController.checkAtmosphereNeedChange();
            // A non-zero change type means a new atmosphere: the location bar expansion is
            // adjusted, the controller told, and the head style rebuilt from the newest config;
            // nothing after this block runs.
            if (changeType != 0) {
                changeExpandState(isFromHomeExpose);
                changeController.afterAtmosphereChanged(changeType);
                updateHeadStyle(true);
                return;
            }
        }
        // With a head image enabled and no atmosphere change, the color refresh below is skipped.
        if (HeadImageManager.getConfigProvider().isHeadImageEnable()) {
            Logger.warnLog(TAG, "tryApplyNewAtmosphereInfo, headImage is enable");
            return;
        }

        if (locationBarStyleConfigChange) {
            // 无大图：配置改变，刷新颜色
            updateHeadStyle(false);
        }
    }

    private void changeExpandState(boolean isFromHomeExpose) {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            Logger.warnLog(TAG, "changeExpandState, ntp root is null.");
            return;
        }
        int ntpState = ntpInfoRoot.getNtpState();
        // In the feed state (1) the bar first collapses; from a home expose it is then expanded.
        // Example: state 1 with isFromHomeExpose true ends expanded.
        if (ntpState == 1) {
            ntpInfoRoot.setLocationBarExpand(false);
        }
        Logger.infoLog(TAG, "changeExpandState, ntpState:" + ntpState
                + ", isFromHomeExpose:" + isFromHomeExpose);
        if (isFromHomeExpose) {
            ntpInfoRoot.setLocationBarExpand(true);
        }
    }

    /**
     * Updates the home tab from the backward url of the current tab.
     */
    public void checkUpdateBackwardHomePage() {
        // Runs only while the home page tab manager is enabled.
        if (!NewHomePageTabManager.getInstance().isEnabled()) {
            Logger.debugLog(TAG, "is not support home page tab");
            return;
        }
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "checkUpdateBackwardHomePage, mMainViewModel == null");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.errorLog(TAG, "currentTab is null");
            return;
        }

        String currentUrl = currentTab.getUrl();
        // A homepage URL needs no backward update.
        if (UrlUtils.isBrowserHomepageUrl(currentUrl)) {
            Logger.infoLog(TAG, "currentUrl is home");
            return;
        }
        String backwardUrl = currentTab.getBackwardUrl();
        if (StringUtils.isEmpty(backwardUrl)) {
            Logger.infoLog(TAG, "backwardUrl is empty");
            return;
        }
        String page = UrlUtils.getHomeTabPage(backwardUrl);
        // A backward URL without a tab page falls back to newsfeedPage.
        if (StringUtils.isEmpty(page)) {
            Logger.infoLog(TAG, "tab page is empty");
            page = "newsfeedPage";
        }

        homePageWrapper.updateHomeTabByPage(page);

        // After the tab is updated, a pending anchor ad scroll is tried.
        if (currentTab.getAnchorAdStatus() == AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
            tryScrollToAdAfterUpdateTab(currentTab);
        }
    }


    private void showNewsFeedChannel(int showChannelType, int index, @Nullable String channelId,
                                     boolean byJumpOption) {
        showNewsFeedChannelNews(showChannelType, index, channelId, byJumpOption, null);
    }

    private void showNewsFeedChannelNews(
            int showChannelType, int index, @Nullable String channelId, boolean byJumpOption,
            @Nullable HomePageUri uri) {
        Logger.infoLog(TAG, "enter showNewsFeedChannelNews, showChannelType: " + showChannelType
                + ", index: " + index + ", channelId: " + channelId);
        NewsFeedView currentNewsFeedView = getNewsFeedView();
        if (currentNewsFeedView == null) {
            Logger.errorLog(TAG, "showNewsFeedChannelNews, currentNewsFeedView == null");
            return;
        }

        switch (showChannelType) {
            // Type 1, by index; a failed switch falls back to the default channel.
            case 1:
                if (!currentNewsFeedView.switchToChannel(index, byJumpOption)) {
                    Logger.warnLog(TAG, "showNewsFeedChannelNews, switchToChannel failed, try to default channel");
                    currentNewsFeedView.switchToDefaultChannel();
                }
                break;
            // Type 2, by id. An auto-subscribe URI subscribes or switches asynchronously and
            // handles failure in the promise result. Otherwise the switch is synchronous, is told
            // whether the id is the cached default page channel, and falls back to the default
            // channel on failure.
            case 2:
                if (uri != null && uri.isAutoSubscribe()) {
                    currentNewsFeedView.switchOrSubscribeChannelThenJump(channelId)
                            .thenAccept(result -> switchToDefaultChannelOnFailure(currentNewsFeedView, result));
                } else if (!currentNewsFeedView.switchToChannelById(channelId, byJumpOption,
                        isDefaultChannel(channelId))) {
                    Logger.warnLog(TAG, "showNewsFeedChannelNews, switchToChannelById failed, try to default channel");
                    currentNewsFeedView.switchToDefaultChannel();
                }
                break;
            default:
                Logger.errorLog(TAG, "showNewsFeedChannelNews, invalid showChannelType");
                break;
        }
    }

    private boolean isDefaultChannel(@Nullable String channelId) {
        // An empty id or no cached default page gives false.
        if (StringUtils.isEmpty(channelId)) {
            return false;
        }
        DefaultPage defaultPage = DefaultPageManager.getInstance().getCacheDefaultPage();
        if (defaultPage == null) {
            return false;
        }
        return StringUtils.equals(channelId, defaultPage.getChannelId());
    }

    @Nullable
    private Pair<Integer, String> getBackToNewsFeedChannel() {
        Tab currentTab = mainViewModel == null ? null : mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "getBackToNewsFeedChannel tab is null");
            return null;
        }
        // A tab waiting to anchor goes to a fixed recommend channel.
        if (currentTab.getAnchorAdStatus() == AnchorAdStatus.STATUS_READY_TO_ANCHOR) {
            return new Pair<>(0, "HW_RECOMMMEND_ZH");
        }
        // A channel id in the URL is used next.
        String channelId = UrlUtils.getNewsFeedChannelId(currentTab.getUrl());
        if (!StringUtils.isEmpty(channelId)) {
            Logger.infoLog(TAG, "Will back to channel: " + channelId);
            return new Pair<>(0, channelId);
        }
        UrlParamsInfo urlParamsInfo = UrlUtils.buildNewsFeedUrlParams(currentTab.getUrl());
        // URL params that cannot be built lead to the default channel.
        if (urlParamsInfo == null) {
            Logger.infoLog(TAG, "UrlParamsInfo is null, Will back to default channel");
            return new Pair<>(1, null);
        }
        String designatedChannelId = urlParamsInfo.getResolvedValue();
        // Return type two gives the designated channel (mode 0), type five a tab page (mode 2),
        // any other the default channel. Example: params of type five with value v give (2, v).
        if (urlParamsInfo.isReturnTypeTwo()) {
            Logger.infoLog(TAG, "Will back to designated channel: " + designatedChannelId);
            return new Pair<>(0, designatedChannelId);
        } else {
            if (urlParamsInfo.isReturnTypeFive()) {
                return new Pair<>(2, designatedChannelId);
            } else {
                Logger.infoLog(TAG, "Will back to default channel");
                return new Pair<>(1, null);
            }
        }
    }

    public void inflateNewsFeedPage() {
        // The wrapper preloads the page before the view model check, so preloading happens even
        // without a tab page view model.
        homePageWrapper.preloadNewsfeedPage();
        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "inflateNewsFeedPage, mTabPageViewModel == null");
            return;
        }
        tabPageViewModel.updateCurrentHomeTab("newsfeedPage");
    }

    private boolean isForceRefreshGoBack() {
        // A forced refresh needs newsfeedPage as start page and current home tab, a feed view on
        // its default channel, and support for the exit refresh; failing any check gives false.
        if (!StringUtils.equals("newsfeedPage", PersonalCenterFastAppManager.getInstance().getStartPage())) {
            Logger.infoLog(TAG, "default start page is not home page.");
            return false;
        }
        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "isForceRefreshGoBack, mTabPageViewModel == null");
            return false;
        }
        if (!"newsfeedPage".equals(tabPageViewModel.currentHomeTab.getValue())) {
            return false;
        }

        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            Logger.infoLog(TAG, "newsFeedView is null.");
            return false;
        }

        if (!isDefaultNewsFeedChannel()) {
            return false;
        }

        if (!newsFeedView.isSupportExitBrowserRefreshInfoFlow()) {
            Logger.infoLog(TAG, "not support force refresh.");
            return false;
        }
        return true;
    }

    private void resetNewsFeedToDefaultChannel() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView != null) {
            newsFeedView.switchToDefaultChannel();
        }
    }

    private void performInfoFlowRefresh() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        newsFeedView.setRefreshType(1);
        newsFeedView.switchToDefaultChannel();
        newsFeedView.setInfoFlowMode(true, 10);
        NewsFeedUiSDK.getNewsFeedUiSDK().setReportOnBackPressed(true);
        newsFeedView.performRefresh(100, 1);
    }

    /**
     * switch to default channel
     */
    public void switchToDefaultChannel() {
        Logger.infoLog(TAG, "switchToDefaultChannel.");
        // Opens the feed by the non-quick path, then refreshes the default channel.
        showStartPage(START_MODE_FEED, false);
        performInfoFlowRefresh();
    }

    /**
     * on anim stop
     */
    public void onAnimEnd() {
        if (newsFeedView == null) {
            return;
        }
        // Only in page mode 1073741832 is the H5 list layout hidden; onPageModeSwitched makes it
        // visible again on the next switch.
        if (mainViewModel == null
                || mainViewModel.getPageModeManager().getCurrentPageMode() != 1073741832) {
            Logger.infoLog(TAG, "anim end, current page mode is not detail page.");
            return;
        }
        newsFeedView.setCurrentH5NewsListLayoutVisible(false);
    }

    /**
     * on shortcut state change
     *
     * @param newShortcutState state
     */
    public void onShortcutStateChange(int newShortcutState) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "onShortcutStateChange but mainViewModel is null");
            return;
        }
        if (homePageWrapper != null) {
            // Video tab visibility follows the current page mode whatever the shortcut state.
            homePageWrapper.showHideVideoTabView(mainViewModel.getPageModeManager().getCurrentPageMode());
        }
        NewsFeedView currentNewsFeedView = getNewsFeedView();
        if (currentNewsFeedView == null) {
            return;
        }
        // State 0 resumes the list layout in info flow page modes, state 2 pauses it, other states
        // change nothing.
        if (newShortcutState == 0) {
            if (isInfoFlowPageMode(mainViewModel.getPageModeManager().getCurrentPageMode())) {
                currentNewsFeedView.onResumeListLayout(10, -1);
            }
        } else if (newShortcutState == 2) {
            currentNewsFeedView.onPauseListLayout();
        }
    }

    /**
     * on hide popup
     *
     * @return whether the popup is hidden
     */
    public boolean hideShortcutPopup() {
        return homePageWrapper.hideShortcutPopupWithAnim();
    }

    /**
     * show page default
     *
     * @param startPageMode    mode
     * @param scrollToInfoFlow scroll to info flow
     */
    public void showStartPage(int startPageMode, boolean scrollToInfoFlow) {
        Logger.infoLog(TAG, "showStartPage startPageMode:" + startPageMode + " pageType:" + homePageType
                + " scrollToInfoFlow:" + scrollToInfoFlow);
        // Oversea and child pages ignore start page requests.
        if (!isNewsFeedSupported()) {
            Logger.infoLog(TAG, "current homepage not support newsfeed");
            return;
        }

        switch (startPageMode) {
            case START_MODE_HOME:
                // The view model flag follows the requested mode even when the root was already in
                // that state.
                showHomeModeStartPage();
                if (mainViewModel != null) {
                    mainViewModel.setIsNewsFeedInHomePage(false);
                }
                break;
            case START_MODE_FEED:
                showFeedModeStartPage(scrollToInfoFlow);
                if (mainViewModel != null) {
                    mainViewModel.setIsNewsFeedInHomePage(true);
                }
                break;
            default:
                Logger.errorLog(TAG, "should not get here");
                break;
        }
    }

    /**
     * process when default start page changed
     *
     * @param startPageMode start page type
     */
    void processStartPageModeChange(int startPageMode) {
        Logger.infoLog(TAG, "processWhenCurrentStartPageModeChange:" + startPageMode);
        if (!isNewsFeedSupported()) {
            Logger.infoLog(TAG, "current homepage not support newsfeed");
            return;
        }
        // 0 means home and any other value feed. Example: state 1 puts the tab in feed mode and
        // sets the URL status to FEEDS_HOMEPAGE.
        if (startPageMode == 0) {
            if (mainViewModel != null) {
                mainViewModel.setIsNewsFeedInHomePage(false);
            }
            setFeedViewHomeMode(getNewsFeedView(), true);
            if (mainViewModel != null) {
                Tab currentTab = mainViewModel.getCurrentTab();
                if (currentTab != null) {
                    currentTab.setIsStartPageInFeedMode(false);
                    // The nav-show report is sent only with a current tab.
                    reportNavShowWhenScrollToHome();
                }
            }
            // The home page URL records the new status.
            updateHomePageUrlByStatus(HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus());
        } else {
            if (mainViewModel != null) {
                mainViewModel.setIsNewsFeedInHomePage(true);
            }
            setFeedViewFeedMode(getNewsFeedView());
            if (mainViewModel != null) {
                Tab currentTab = mainViewModel.getCurrentTab();
                if (currentTab != null) {
                    currentTab.setIsStartPageInFeedMode(true);
                }
            }
            updateHomePageUrlByStatus(HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus());
        }
    }

    private void showFeedModeStartPage(boolean scrollToInfoFlow) {
        Logger.infoLog(TAG, "enter showFeedModeStartPage");
        if (!isNewsFeedSupported()) {
            return;
        }
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            Logger.warnLog(TAG, "showFeedModeStartPage, ntpInfoRoot == null");
            return;
        }

        // Already in the feed state, nothing runs and scrollToInfoFlow is ignored.
        if (ntpInfoRoot.getNtpState() == 1) {
            Logger.infoLog(TAG, "ntpInfoRoot is in feedmode");
            return;
        }

        // The view is created on demand; creation is posted, so the scroll below does not wait for
        // it.
        if (newsFeedView == null && InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            initNewsFeedView();
        }
        disableRefreshOnResumeIfPush();
        // true jumps straight to the info flow; false runs the root's home-to-subtab transition.
        if (scrollToInfoFlow) {
            ntpInfoRoot.scrollToInfoFlowQuick(0);
        } else {
            ntpInfoRoot.runHomeToSubTab();
        }
    }

    private void showHomeModeStartPage() {
        Logger.infoLog(TAG, "showHomeModeStartPage pageType:" + homePageType);
        // The root is read from the wrapper directly.
        NtpNestedScrollParent ntpInfoRoot = homePageWrapper.getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            Logger.warnLog(TAG, "ntpInfoRoot is null");
            return;
        }
        // Only from the feed state; processStartPageModeChange(0) then applies home mode, the tab
        // flag and the URL status.
        if (ntpInfoRoot.getNtpState() == 1) {
            disableRefreshOnResumeIfPush();
            ntpInfoRoot.scrollToHome();
            processStartPageModeChange(START_MODE_HOME);
        }
    }

    /**
     * Show page default
     *
     * @param index index
     */
    public void showNewsFeedChannelByIndex(int index) {
        // The channel is chosen by position and not by jump option.
        showNewsFeedChannel(HOME_MODE_FEED, index, null, false);
    }

    private boolean isInfoFlowPageMode(int pageMode) {
        // Page modes treated as info flow modes by onShortcutStateChange and onPageModeSwitched.
        return pageMode == 1090519041
                || pageMode == 1073741834
                || pageMode == 1090519042;
    }

    private void createAndBindNewsFeedView() {
        if (mainViewModel == null) {
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        // -1 when there is no current tab; the value goes to the callback as its tab id.
        int id = currentTab == null ? -1 : currentTab.getId();
        // An existing view is kept but gets the pending channel and a callback for the current
        // tab; if it is still attached, binding stops there.
        if (newsFeedView != null) {
            Logger.infoLog(TAG, "newsfeed has init");

            if (!StringUtils.isEmpty(initChannelId)) {
                newsFeedView.setInitChannelId(initChannelId);
            }
            newsFeedView.setOnNewsFeedCallback(new HomePageNewsFeedCallback(this, newsFeedView, id));
            // in case already add
            if (newsFeedView.getParent() != null) {
                Logger.infoLog(TAG, "newsfeed has parent");
                return;
            }
        }

        // Root and container are both needed; without them the view is neither created nor
        // attached.
        NtpNestedScrollParent ntpInfoRoot = homePageWrapper.getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            Logger.warnLog(TAG, "ntpInfoRoot is null");
            return;
        }

        FrameLayout newsFeedContainer = homePageWrapper.getNewsFeedContainer();
        if (newsFeedContainer == null) {
            Logger.warnLog(TAG, "newsFeedContainer is null");
            return;
        }
        // Created and activated once; later calls reuse the same view.
        if (newsFeedView == null) {
            newsFeedView = createNewsFeedView(id, ntpInfoRoot);
            newsFeedView.activate();

        }
        bindNewsFeedView(ntpInfoRoot, newsFeedView);
        Logger.infoLog(TAG, "removeOldViews and add NewsFeedView");
        // The container is emptied before the view is added, so it ends with this one child.
        newsFeedContainer.removeAllViews();
        newsFeedContainer.addView(newsFeedView);
        // With paging on, the root keeps its channel bar shown.
        if (pagingEnabled) {
            ntpInfoRoot.setAlwaysShowChannel();
        }
        // Attaching to the root comes last, after the view is in the container; the root then
        // scrolls according to its state.
        bindNewsFeedToNtp(ntpInfoRoot, newsFeedView);
    }

    @NonNull
    private ExtendedNewsFeedView createNewsFeedView(int tabId, @NonNull NtpNestedScrollParent ntpInfoRoot) {
        ExtendedNewsFeedView extendedNewsFeedView = new ExtendedNewsFeedView(activity);
        // 设置频道颜色
        if (HeadImageManager.getConfigProvider().isHeadImageEnable()) {
            try {
                if (!NightModeUtils.isNightModeActive()) {
                    extendedNewsFeedView.updateChannelColor(ChannelColorFactory.getChannelColorConfig(activity));
                }
                setChannelRefreshTipsColor(extendedNewsFeedView);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                Logger.errorLog(TAG, "setNewsfeedChannelColor fail");
            }
        }
        if (!StringUtils.isEmpty(initChannelId)) {
            extendedNewsFeedView.setInitChannelId(initChannelId);
        }
        // Of the four wrappers only the REVISION one is a HomeTabPageWrapper.
        boolean homeTabPageMode = homePageWrapper instanceof HomeTabPageWrapper;
        extendedNewsFeedView.setIsHomeTabPageMode(homeTabPageMode);
        // A launch from an external app or a push turns off refresh on resume.
        if (isFromExternalApp() || isPushLaunch()) {
            Logger.infoLog(TAG, "is From external or push, disable auto refresh");
            // If open app by other app or push, disable auto refresh on resume.
            extendedNewsFeedView.setRefreshNewsFeedFlagIfOnResume(false);
        }

        extendedNewsFeedView.setPagingEnabled(pagingEnabled);

        extendedNewsFeedView.setOnNewsFeedCallback(
                new HomePageNewsFeedCallback(this, extendedNewsFeedView, tabId));
        // Topic node page listener for node 0, the id handleTopicNodeChange checks.
        extendedNewsFeedView.addOnNewsPageChangeListener(new TopicNodeManager.TopicNodePageListener(0));
        extendedNewsFeedView.setNewsPageChangeListenerForHotList(
                new NewsFeedPageListener(extendedNewsFeedView, this));

        // Language and channel visibility listeners are set only when notification push is not
        // allowed.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            extendedNewsFeedView.setLanguageOffLineListener(this::openLanguageTips);
            extendedNewsFeedView.setChannelVisibleListener(this::onChannelVisibleChanged);
        }
        // These listeners drive onNewsListLoadFinished and onNewsListDataLoaded.
        extendedNewsFeedView.setNewsfeedLoadFinishedListener(this::onNewsListLoadFinished);
        extendedNewsFeedView.setNewsListDataLoadFinishedListener(this::onNewsListDataLoaded);
        return extendedNewsFeedView;
    }

    private void bindNewsFeedView(
            @NonNull NtpNestedScrollParent ntpInfoRoot, @NonNull ExtendedNewsFeedView newsFeedView) {
        // State 0 turns paging and the default channel's pull-down off; state 1 picks paging from
        // the current tab; other states leave paging as it is.
        int ntpState = ntpInfoRoot.getNtpState();
        if (ntpState == 0) {
            disablePagingOn(newsFeedView);
            disableDefaultChannelPullDownRefreshIfFamous(newsFeedView);
        } else if (ntpState == 1) {
            if (mainViewModel != null) {
                setFeedPagingMode(mainViewModel.getCurrentTab(), newsFeedView);
            }
        }
        // The root's page change listener serves both regular pages and the first web channel
        // page.
        newsFeedView.addOnNewsPageChangeListener(ntpInfoRoot.getOnNewsPageChangeListener());
        newsFeedView.addDataCleanListener(ntpInfoRoot.getDataCleanListener());
        newsFeedView.setFirstWebChannelPageChangeListener(ntpInfoRoot.getOnNewsPageChangeListener());
    }

    /**
     * Binds a created news feed view to the new tab page root of the current home page.
     */
    void bindNewsFeedView(@NonNull NewsFeedView newsFeedView) {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            return;
        }
        // The root is attached first; only an extended view also gets paging and listener binding.
        bindNewsFeedToNtp(ntpInfoRoot, newsFeedView);
        if (newsFeedView instanceof ExtendedNewsFeedView) {
            bindNewsFeedView(ntpInfoRoot, (ExtendedNewsFeedView) newsFeedView);
        }
    }

    private void bindNewsFeedToNtp(
            NtpNestedScrollParent ntpInfoRoot, NewsFeedView newsFeedView) {
        if (ntpInfoRoot == null) {
            return;
        }

        // The root holds the view, receives the bottom sheet callback and takes over the channels
        // bar.
        ntpInfoRoot.setNewsFeedView(newsFeedView);
        ntpInfoRoot.setBottomSheetCallback(new BottomSheetCallbackImpl(this));
        ntpInfoRoot.transferChannelsBar(newsFeedView);
        ntpInfoRoot.setNestedScrollingEnabled(true);
        // The home state scrolls home and goes back to the default channel; any other state jumps
        // to the info flow.
        if (ntpInfoRoot.getNtpState() == 0) {
            ntpInfoRoot.scrollToHome();
            resetNewsFeedToDefaultChannel();
        } else {
            ntpInfoRoot.scrollToInfoFlowQuick(0);
        }
    }

    @Nullable
    public NewsFeedView getNewsFeedView() {
        return !isNewsFeedSupported() ? null : newsFeedView;
    }

    public boolean isNewsFeedSupported() {
        // True for DOMESTIC and REVISION.
        return !homePageType.equals(HomePageType.OVERSEA)
                && !homePageType.equals(HomePageType.CHILD);
    }

    /**
     * setMainNestedScrollParent
     *
     * @param mainNestedParent mainNestedParent
     */
    public void setMainNestedScrollParent(@NonNull MainNestedScrollParent mainNestedParent) {
        this.mainNestedScrollParent = mainNestedParent;
        updateMainNestedParent();
    }

    public void updateMainNestedParent() {
        MainNestedScrollParent origin = this.mainNestedScrollParent;
        if (origin == null) {
            return;
        }
        // The root may be null and is passed on as it is.
        origin.setNtpNestedScrollParent(getNtpInfoRoot());
    }

    @Nullable
    public HomePageViewModel getHomePageViewModel() {
        return homePageViewModel;
    }

    public void setChannelRefreshTipsColor(@Nullable ExtendedNewsFeedView newsFeedView) {
        // A null argument falls back to the field.
        if (newsFeedView == null) {
            newsFeedView = this.newsFeedView;
        }
        if (newsFeedView == null) {
            Logger.warnLog(TAG, "setChannelRefreshTipsColorByHeadImg, news feed view is null.");
            return;
        }
        // Without a head image both tips colors are set to -1.
        if (!HeadImageManager.getConfigProvider().isHeadImageEnable()) {
            newsFeedView.setRefreshResultTipsTextColor(-1);
            newsFeedView.setRefreshResultTipsBackgroundColor(-1);
            return;
        }
        String channelFontColorStr = HeadImageManager.getConfigProvider().getNewsFeedChannelColor();
        // An empty config color leaves the tips colors as they were.
        if (StringUtils.isNotEmpty(channelFontColorStr)) {
            int textDefaultColor = ResourcesUtil.getColor(activity, R.color.emui_text_primary_inverse);
            // Example: a config color that cannot be parsed gives the primary inverse text color.
            int textColor = ColorUtil.parseColorOrDefault(channelFontColorStr, textDefaultColor);
            int backGroundColor = ResourcesUtil.getColor(activity, R.color.channel_refresh_tips_bg_color);
            newsFeedView.setRefreshResultTipsTextColor(textColor);
            newsFeedView.setRefreshResultTipsBackgroundColor(backGroundColor);
        }
    }

    public boolean isNtpInFeedState() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        return ntpNestedScrollParent != null
                && ntpNestedScrollParent.getNtpState() == 1;
    }

    public boolean isInHomeMode() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        return ntpNestedScrollParent != null
                && ntpNestedScrollParent.getNtpState() == 0;
    }

    public boolean goBackNewsFeed() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return false;
        } else {
            return newsFeedView.goBack();
        }
    }

    /**
     * disablePullDownRefresh
     */
    public void disablePullDownRefresh() {
        Logger.infoLog(TAG, "disablePullDownRefresh in HomeMode");
        if (!isNewsFeedSupported()) {
            Logger.infoLog(TAG, "disablePullDownRefresh, current homepage not support newsfeed");
            return;
        }

        // Pull-down switching applies only in the home state on pages with a news feed.
        if (!isInHomeMode()) {
            Logger.infoLog(TAG, "NOT in HomeMode");
            return;
        }

        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        newsFeedView.disableDefaultChannelPullDownRefresh();
    }

    /**
     * enablePullDownRefresh
     */
    public void enablePullDownRefresh() {
        Logger.infoLog(TAG, "enablePullDownRefresh in HomeMode");
        if (!isNewsFeedSupported()) {
            Logger.infoLog(TAG, "current homepage not support newsfeed");
            return;
        }

        if (!isInHomeMode()) {
            Logger.infoLog(TAG, "NOT in HomeMode");
            return;
        }

        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        newsFeedView.enableDefaultChannelPullDownRefresh();
    }

    /**
     * updateChannelAndAnimate
     *
     * @param channel channel
     */
    public void updateChannelAndAnimate(@Nullable String channel) {
        updateHomePageUrlByChannel(channel);
        // The wrapper's animation controller, when present, is reset after the URL update.
        Optional.ofNullable(homePageWrapper)
                .map(HomePageLayoutBase::getHomePageAnimationController)
                .ifPresent(HomePageAnimationController::reset);
    }

    /**
     * showTipsAndBackToDefaultHomePage
     */
    public void showTipsAndBackToDefaultHomePage() {
        Logger.infoLog(TAG, "showTipsAndBackToDefaultHomePage");
        // Only when the start page is newsfeedPage and a tab page view model exists is the feed
        // refreshed or reset.
        if (tabPageViewModel != null && "newsfeedPage"
                .equals(PersonalCenterFastAppManager.getInstance().getStartPage())) {
            // A forced refresh keeps the current tab; otherwise a different tab first goes back to
            // the default tab and the default channel is refreshed.
            if (isForceRefreshGoBack()) {
                Logger.infoLog(TAG, "go back force refresh.");
                Optional.ofNullable(getNewsFeedView()).ifPresent(HomePageDelegate::performForceRefresh);
            } else {
                if (!"newsfeedPage"
                        .equals(tabPageViewModel.currentHomeTab.getValue())) {
                    backToDefaultHomePage();
                }
                switchToDefaultChannel();
            }
        }
        // Runs after either branch; on the non-forced branch from another tab it is the second
        // call.
        backToDefaultHomePage();
    }

    public boolean backToDefaultHomePage() {
        return homePageWrapper.backToDefaultHomePage();
    }

    public boolean isNewsFeedDetail() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isNewsFeedDetail, mMainViewModel == null");
            return false;
        }
        // A visible page mode 1073741832 counts as news feed detail.
        return mainViewModel.isPageVisible(1073741832);
    }

    public boolean isSearchPage() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isSearchPage, mMainViewModel == null");
            return false;
        }
        return SafeUnbox.unbox(mainViewModel.searchVisible.getValue());
    }

    /**
     * is current channel pulling refresh
     *
     * @return true:pullingRefresh, false: not pullingRefresh
     */
    public boolean isCurrentChannelPullingRefresh() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return false;
        }
        return newsFeedView.isCurrentChannelPullingRefresh();
    }

    /**
     * set home page controller.
     *
     * @param homePageController homePageController
     */
    public void setHomePageController(HomePageController homePageController) {
        this.homePageController = homePageController;
    }

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return searchViewModel;
    }

    /**
     * Get bottom tab view
     *
     * @return bottom tab view
     */
    @Nullable
    public View getBottomTabView() {
        HomePageLayoutRevisionBinding homePageLayoutRevisionBinding =
                homePageWrapper.getHomePageLayoutRevisionBinding();
        if (homePageLayoutRevisionBinding == null) {
            Logger.warnLog(TAG, "homePageLayoutRevisionBinding is null");
            return null;
        }
        return homePageLayoutRevisionBinding.bottomtab;
    }

    @Nullable
    public NtpNestedScrollParent getNtpInfoRoot() {
        // Null when the wrapper has no root; callers check for it.
        return this.homePageWrapper.getNtpInfoRoot();
    }

    @Nullable
    public View getMenuMoreView() {
        return homePageWrapper.getMenuMoreView();
    }

    @Nullable
    public View getToolBarContainer() {
        return toolBarContainer;
    }

    @Nullable
    public View getLocationBar() {
        return homePageWrapper.getLocationBar();
    }

    @Nullable
    public View getCurrentHomePageView() {
        return homePageWrapper.getCurrentHomePage();
    }

    public boolean isVideoAvatarShowing() {
        return Optional.ofNullable(homePageWrapper)
                .map(HomePageLayoutBase::isVideoAvatarShowing)
                .orElse(Boolean.FALSE);
    }

    public void onNavigationEntryCommitted(@NonNull Tab tab) {
        Logger.infoLog(TAG, "onNavigationEntryCommitted tab id: " + tab.getId());
        if (mainViewModel == null) {
            return;
        }
        final Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        // Only the current tab resets the home page.
        if (currentTab.getId() != tab.getId()) {
            Logger.infoLog(TAG, "onNavigationEntryCommitted tab is not currentTab");
            return;
        }
        resetHomePageByTab(tab, false);
    }

    /**
     * reportNavShow
     *
     * @param pageMode page mode
     */
    public void reportNavShow(int pageMode) {
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "reportNavShow: mMainViewModel is null");
            return;
        }

        if (homePageController == null) {
            Logger.infoLog(TAG, "reportNavShow: mHomePageController is null");
            return;
        }

        // Reports are sent only in home page modes.
        if (!PageModeManager.isHomePageMode(pageMode)) {
            Logger.infoLog(TAG, "reportNavShow: current mode is not home");
            return;
        }
        NtpNestedScrollParent ntp = getNtpInfoRoot();
        // With a root the home page must also be visible and in the home state; without a root
        // this check is skipped.
        if (ntp != null) {
            if (!isHomePage()) {
                Logger.infoLog(TAG, "reportNavShow: not on HomePage");
                return;
            }
        }
        // Nothing is reported while the shortcut page shows.
        if (mainViewModel.isShortcutShow()) {
            Logger.infoLog(TAG, "reportNavShow: current on shortcut page");
            return;
        }

        homePageController.reportNavShowGovSites();
        homePageController.reportNavShowFamousSites();
    }

    public void showHotWord(@Nullable Hotword hotword) {
        // A null LiveData value maps to an empty Optional, so canShowHotWord falls back to FALSE.
        boolean canShowHotWord = Optional.ofNullable(homePageViewModel)
                .map(HomePageDelegate::canShowHotWord)
                .orElse(Boolean.FALSE);
        String origin = mainViewModel != null ? mainViewModel.searchOrigin : "";
        List<Hotword> hotWordList =
                homePageViewModel != null ? homePageViewModel.carouselsHotWords.getValue() : null;
        boolean hasInput = mainViewModel != null
                && !TextUtils.isEmpty(mainViewModel.currentUrlOrKeyWord.getValue());
        // When hot words may not show, the search gets no hot word and no list.
        if (!canShowHotWord) {
            Logger.infoLog(TAG, "cannot show hot word");
            postSearchHotWord(origin, null, null, hasInput);
        } else {
            // With no hot word passed, the flipper's current one is used.
            if (hotword == null) {
                hotword = getCurrentHotWord();
            }
            if (hotword != null) {
                postSearchHotWord(origin, hotword, hotWordList, hasInput);
                return;
            }
            // Still none: hot words are loaded on the database executor and the search is set up
            // back on the UI thread.
            AppExecutors.getInstance().getDb().submit(
                    () -> loadHotWordsAndSearch(origin, hasInput));
        }
    }

    /**
     * Get the hot word currently shown in the search bar.
     *
     * @return the current hot word, or null
     */
    @Nullable
    public Hotword getCurrentHotWord() {
        if (homePageWrapper == null || homePageViewModel == null) {
            Logger.errorLog(TAG, "homePageWrapper or homePageViewModel is null");
            return null;
        }
        return Optional.ofNullable(homePageWrapper.getSearchBarViewFlipper())
                .map(SearchBarViewFlipper::getCurrentHotWord)
                .orElse(null);
    }

    private void loadHotWordsAndSearch(String origin, boolean hasInput) {
        List<Hotword> hotwords = SearchDataBase.instance().hotwordDao().getInsideHotwords();
        // An empty or null list means a search without hot words; otherwise the first entry
        // becomes the hot word.
        if (CollectionUtils.isEmpty(hotwords)) {
            ThreadUtils.runOnUiThread(() -> searchWithoutHotwords(origin, hasInput));
        } else {
            ThreadUtils.runOnUiThread(() -> searchWithHotwords(origin, hotwords, hasInput));
        }
    }

    private void searchWithoutHotwords(String origin, boolean hasInput) {
        postSearchHotWord(origin, null, null, hasInput);
    }

    private void searchWithHotwords(String origin, List<Hotword> hotwords, boolean hasInput) {
        postSearchHotWord(origin, hotwords.get(0), hotwords, hasInput);
    }

    private void postSearchHotWord(@Nullable String searchOrigin, @Nullable Hotword hotword,
                                   @Nullable List<Hotword> hotwordList, boolean hasKeyword) {
        // Without a search view model the hot words are dropped.
        Optional.ofNullable(searchViewModel)
                .ifPresent(searchViewModel1 -> setSearchHotWords(searchOrigin, hotword, hotwordList, hasKeyword,
                        searchViewModel1));
    }

    private void setSearchHotWords(String origin, Hotword hotWord, List<Hotword> hotWordList, boolean hasInput,
                                   SearchViewModel searchViewModel1) {
        searchViewModel1.setSearchViewHotWords(
                origin, mainViewModel != null ? mainViewModel.cctPackage : "", hotWord,
                hotWordList, hasInput);
    }

    private static Boolean canShowHotWord(HomePageViewModel homePageViewModel1) {
        return homePageViewModel1.canShowHotWord.getValue();
    }

    /**
     * reportNavShowWhenSwitchToHomePageMode
     *
     * @param curPageMode current page mode
     * @param newPageMode new page mode
     */
    public void reportNavShowWhenSwitchToHomePageMode(int curPageMode, int newPageMode) {
        // Coming from page mode 12 skips the report.
        if (curPageMode == 12) {
            Logger.infoLog(TAG, "Current page mode is more sites page");
            return;
        }
        Logger.infoLog(TAG, "reportNavShowWhenSwitchToHomePageMode");
        this.reportNavShow(newPageMode);
    }

    private void reportNavShowWhenScrollToHome() {
        Logger.infoLog(TAG, "reportNavShowWhenScrollToHome");
        // Reports as if the page mode were 1090519041.
        reportNavShow(1090519041);
    }

    private void onPageModeChanged(int preNavigationMode, int curPageMode) {
        // The switch does mode-specific work; the four calls after it run on every change.
        switch (curPageMode) {
            case 11:
                pauseOrReleaseMedia();
                // Mode 11 pauses or releases feed media and sends event 6013.
                BrowserDispatcher.getInstance().send(6013, null);
                break;
            case 1073741831:
            // Modes 1073741831 and 1073741832 release feed media.
            case 1073741832: {
                NewsFeedView newsFeedView = getNewsFeedView();
                if (newsFeedView != null) {
                    newsFeedView.releaseMedia();
                }
                break;
            }
            // Entering 1090519041 or 1090519042 reports nav show, sends event 22 and handles a
            // start from a URL.
            case 1090519041:
            case 1090519042:
                reportNavShowWhenSwitchToHomePageMode(preNavigationMode, curPageMode);
                BrowserDispatcher.getInstance().send(22, null);
                backToHomeStartFromUrl();
                break;
            // These modes send event 22 and clear the tab's start-webpage report flag.
            case 1090519045:
            case 1090519046:
            case 1090519055:
            case 1090519299:
            case 1090519300:
                BrowserDispatcher.getInstance().send(22, null);
                resetReportFlagStartFromUrl();
                break;
            default:
                break;
        }

        onPageModeSwitched(preNavigationMode, curPageMode);
        homePageWrapper.notifyPageModeChanged(preNavigationMode, curPageMode);
        HomeTabAndChannelPreloadManager.getInstance().onPageModeChange(preNavigationMode, curPageMode);
        // The consent status is checked on every page mode change.
        ServiceManager.getInstance().get(ConsentService.class).checkAndUpdateConsentStatus();
    }

    private void pauseOrReleaseMedia() {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        // Full screen media is released; otherwise it is only paused.
        if (newsFeedView.isInFullScreen()) {
            newsFeedView.releaseMedia();
        } else {
            newsFeedView.pauseMedia();
        }
    }

    private void onPageModeSwitched(int oldPageMode, int newPageMode) {
        // Entering a home mode from a non-home mode refreshes the forward icon.
        if (!PageModeManager.isHomePageMode(oldPageMode)
                && PageModeManager.isHomePageMode(newPageMode)) {
            Optional.ofNullable(mainViewModel).ifPresent(MainViewModel::refreshForwardIcon);
        }
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }

        // Makes the H5 list layout visible again after onAnimEnd hid it.
        newsFeedView.setCurrentH5NewsListLayoutVisible(true);
        if (isInfoFlowPageMode(newPageMode)) {
            // Direction is 1 from 1073741831, 0 from 1073741832, else -1; the first argument is 11
            // when the old mode is a home page type alias, else 10. Example: from 1073741832 into
            // 1090519042 the direction is 0.
            int dir;
            if (oldPageMode == 1073741831) {
                dir = 1;
            } else if (oldPageMode == 1073741832) {
                dir = 0;
            } else {
                dir = -1;
            }
            newsFeedView.onResumeListLayout(
                    PageModeManager.isHomePageTypeAlias(oldPageMode) ? 11 : 10,
                    dir);
        } else {
            // Switching to a mode outside the info flow modes pauses the list.
            newsFeedView.onPauseListLayout();
        }
    }

    private void backToHomeStartFromUrl() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "backToHomeStartFromUrl, mMainViewModel == null");
            return;
        }
        Tab startTab = mainViewModel.getCurrentTab();
        if (startTab == null) {
            return;
        }
        // Reporting comes first, then an unfinished anchor ad is aborted, then an anchored one is
        // handled.
        reportEnterFlowFromUrl(startTab);
        abortAnchorAds(startTab);
        disableRefreshNewsFeedFromExternal();
    }

    private void resetReportFlagStartFromUrl() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "resetReportFlagStartFromUrl, mMainViewModel == null");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab != null) {
            currentTab.setReportStartWebpage(false);
            abortAnchorAds(currentTab);
        }
    }

    public void reportEnterFlowFromUrl(@NonNull Tab tab) {
        Logger.infoLog(TAG, "report enter flow from url.");
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        // Reported once: the flag is cleared after the info flow mode is set.
        if (tab.isReportStartWebpage() && isNtpInFeedState()) {
            Logger.infoLog(TAG, "reportStartWebpage");
            newsFeedView.setInfoFlowMode(true, 9);
            tab.setReportStartWebpage(false);
        }
    }

    private void abortAnchorAds(@NonNull Tab tab) {
        if (anchorAdConfig == null) {
            return;
        }
        AnchorAdStatus status = tab.getAnchorAdStatus();
        // A non-default status with an unfinished config is aborted and reset to default.
        if (status != AnchorAdStatus.STATUS_DEFAULT && !anchorAdConfig.isFinished()) {
            Logger.infoLog(TAG, "abort anchor ads.");
            anchorAdConfig.setAbort(true);
            tab.setAnchorAdStatus(AnchorAdStatus.STATUS_DEFAULT);
        }
    }

    private void disableRefreshNewsFeedFromExternal() {
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "disableRefreshNewsFeedFromExternal mMainViewModel is null");
            return;
        }
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.infoLog(TAG, "disableRefreshNewsFeedFromExternal current tab is null");
            return;
        }

        // Only an anchored tab turns off refresh on resume and goes back to the default status.
        if (tab.getAnchorAdStatus() != AnchorAdStatus.STATUS_ANCHORED) {
            Logger.infoLog(TAG, "not anchor ad.");
            return;
        }
        Logger.infoLog(TAG, "disableRefreshNewsFeedFromExternal");
        setNewsFeedAutoRefresh(false);
        tab.setAnchorAdStatus(AnchorAdStatus.STATUS_DEFAULT);
    }

    private boolean isFromExternalApp() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isFromExternalApp, mMainViewModel == null");
            return false;
        }
        final Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            return false;
        }

        // Counts as external when an external app id is set and the URL is neither internal nor an
        // error page.
        if (StringUtils.isEmpty(tab.getExternalAppId())) {
            return false;
        }
        return !UrlUtils.isInternalOrErrorPageUrl(tab.getUrl());
    }

    void setShouldReportNavShow() {
        Logger.infoLog(TAG, "setShouldReportNavShow");
        if (!shouldReportNavShow) {
            return;
        }
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "mainViewModel is null");
            return;
        }
        // On a tab home page whose current tab is not newsfeedPage the report waits and the flag
        // stays set.
        if (SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue())) {
            if (tabPageViewModel != null && !tabPageViewModel.isCurrentTab("newsfeedPage")) {
                return;
            }
        }
        reportNavShow(mainViewModel.getPageModeManager().getCurrentPageMode());
        // Cleared only after the report was sent.
        shouldReportNavShow = false;
    }

    public boolean isNewsFeedInHomePage() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isNewsFeedInHomePage, mMainViewModel == null");
            return false;
        }
        // A hidden home page gives false before the root state is read.
        if (!SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            return false;
        }
        return isNtpInFeedState();
    }

    private boolean isHomeModeActive() {
        if (mainViewModel == null) {
            return false;
        }
        return PageModeManager.isHomePageMode(mainViewModel.getPageModeManager().getCurrentPageMode());
    }

    /**
     * On home set viewModels
     *
     * @param homePageViewModel     the home page viewModel
     * @param moreSitesViewModel    the more sites viewModel
     * @param mainNavBarViewModel   the main nav bar viewModel
     * @param mainViewModel         the main part of viewModel for MainActivity
     * @param mainMenuViewModel     the main menu viewModel
     * @param uiChangeViewModel     the uiChange viewModel
     * @param searchViewModel       search viewModel
     * @param recommendedSitesViewModel recommendedSitesViewModel
     * @param stripTabViewModel     stripTabViewModel
     * @param tabPageViewModel      tabPageViewModel
     */
    public void setViewModels(
            @Nullable HomePageViewModel homePageViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable MainNavBarViewModel mainNavBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchViewModel searchViewModel,
            @Nullable TabSwitcherViewModel stripTabViewModel,
            @Nullable TabPageViewModel tabPageViewModel) {
        // These seven are required; the search, strip tab and tab page view models may be null.
        if (Stream.of(homePageViewModel, moreSitesViewModel, mainNavBarViewModel,
                recommendedSitesViewModel, mainViewModel, mainMenuViewModel, uiChangeViewModel)
                .anyMatch(Objects::isNull)) {
            Logger.errorLog(TAG, "there exists viewModel null");
            return;
        }

        // The wrapper receives the models before the fields below are stored.
        homePageWrapper.setViewModel(homePageViewModel,
                moreSitesViewModel,
                mainNavBarViewModel,
                recommendedSitesViewModel,
                mainViewModel,
                mainMenuViewModel,
                uiChangeViewModel,
                searchViewModel,
                stripTabViewModel,
                tabPageViewModel);
        // Tab page config changes lead to a head image refresh.
        if (homePageWrapper instanceof HomeTabPageWrapper) {
            ((HomeTabPageWrapper) homePageWrapper)
                    .setTabCfgUpdateCallback(this::onHomeTabPageCfgUpdated);
        }
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainViewModel = mainViewModel;
        this.homePageViewModel = homePageViewModel;
        this.searchViewModel = searchViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.tabPageViewModel = tabPageViewModel;
        // Listeners are added once; later calls keep the first listeners, which hold the first
        // main view model.
        if (mainViewModel != null) {
            addTabModelListener(mainViewModel);
            addPageModeListener(mainViewModel);
        }
        if (this.mainViewModel != null) {
            // Tells the view model whether the oversea page shows.
            this.mainViewModel.isOverseaHomePageShowing.setValue(isOverseaPage());
        }

        updateHeadSlidingUpColorAfterStyle();
    }

    private void onHomeTabPageCfgUpdated() {
        Logger.infoLog(TAG, "homeTabPageCfgUpdated, updateHeadImageInfo");
        updateHeadImageInfo(false);
    }

    /**
     * update head style
     *
     * @param needUseNewestConfig use newest config update style
     */
    public void updateHeadStyle(boolean needUseNewestConfig) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mMainViewModel is null");
            return;
        }

        // Head style comes from the current location bar style and fold state; the sliding-up
        // color, channel colors (custom for the hot list), tips color and system UI follow in that
        // order.
        mainViewModel.uiChangeViewModel.updateHeadStyle(
                LocationBarStyleManager.getInstance().getLocationBarStyle(),
                FoldScreenUtil.isFoldable(), needUseNewestConfig);
        updateHeadSlidingUpColorAfterStyle();
        updateChannelColor(isHotListChannel());
        setChannelRefreshTipsColor(null);
        activity.updateSystemUi();
    }

    public void updateHeadSlidingUpColorAfterStyle() {
        // Runs only with a view model and a big image resource.
        if (homePageViewModel == null || !HeadImageManager.getConfigProvider().isBigImageResource()) {
            return;
        }
        String colorStr = HeadImageManager.getConfigProvider().getHeadSlidingUpBackgroundColor();
        // A color that cannot be parsed gives 0.
        int colorRes = ColorUtil.parseColorOrDefault(colorStr, 0);
        homePageViewModel.headSlidingUpBackgroundColor.setValue(colorRes);
    }

    /**
     * updateHeadImageInfo
     *
     * @param isFromHomeExpose isFromHomeExpose
     */
    public void updateHeadImageInfo(boolean isFromHomeExpose) {
        // Runs through the delegate that the main view model returns, so nothing happens without
        // one.
        Optional.ofNullable(mainViewModel)
                .flatMap(MainViewModel::getHomePageDelegate)
                .ifPresent(homePageDelegate -> tryApplyNewAtmosphereInfo(isFromHomeExpose, homePageDelegate));
    }

    public boolean isHotListChannel() {
        NewsFeedView newsFeedView = this.newsFeedView;
        if (newsFeedView == null) {
            return false;
        }
        // Reads the field directly, so it also answers on oversea and child pages.
        return HOT_LIST_CHANNEL_ID.equals(newsFeedView.getCurrentChannelId());
    }

    public void updateChannelColor(boolean useCustomChannelColor) {
        Logger.infoLog(TAG, "updateChannelColor,useCustomChannelColor:" + useCustomChannelColor);
        if (newsFeedView == null) {
            Logger.infoLog(TAG, "updateChannelColor mNewsFeedView is null");
            return;
        }
        if (uiChangeViewModel == null) {
            Logger.infoLog(TAG, "updateChannelColor mUiChangeViewModel is null");
            return;
        }
        LocationBarStyle style;
        // Hot list: a custom color set from resources, and a style forced to update with the
        // reverse white look.
        if (useCustomChannelColor) {
            int statusBarColor = ResourcesUtil.getColor(activity, R.color.hot_channel_status_bar);
            int white = ResourcesUtil.getColor(activity, R.color.hot_channel_white);
            ColorStateList subTab = ResourcesUtil.getColorStateList(activity,
                    R.color.hot_channel_hwsubtab_title);
            Drawable tabIcon = ResourcesUtil.getDrawable(activity, R.drawable.hot_channel_tab_add);
            int searchAndStatusBarColor = ResourcesUtil.getColor(activity, R.color.hot_channel_status_bar);
            ChannelColorConfig channelColorConfig = new ChannelColorConfig(statusBarColor, white, subTab, tabIcon,
                    searchAndStatusBarColor, searchAndStatusBarColor);
            newsFeedView.updateChannelColor(channelColorConfig);
            style = new LocationBarStyle();
            style.setColor(channelColorConfig.getSearchAndStatusBar());
            style.setStyleCustomize(true);
            style.setForceUpdateColorStyle(true);
            style.setShowReverseWhiteStyle(true);
        } else {
            // Otherwise head image colors in day mode, else the view resets its channel colors.
            if (HeadImageManager.getConfigProvider().isHeadImageEnable()
                    && !NightModeUtils.isNightModeActive()) {
                ChannelColorConfig channelColorConfig = ChannelColorFactory.getChannelColorConfig(activity);
                newsFeedView.updateChannelColor(channelColorConfig);
            } else {
                newsFeedView.resetChannelColor();
            }
            style = LocationBarStyleManager.getInstance().getLocationBarStyle();
            // The style from the manager gets its force flag cleared.
            style.setForceUpdateColorStyle(false);
        }
        // The color flag is set before the view model redraws the head with the style.
        uiChangeViewModel.useCustomChannelColor.setValue(useCustomChannelColor);
        uiChangeViewModel.updateHeadStyleAfterChangeChannel(style);
    }

    public void setNewsFeedChannelListener(NewsFeedChannelListener newsFeedChannelListener) {
        this.newsFeedChannelListener = newsFeedChannelListener;
    }

    /**
     * Skip the current search bar view when the underside hot words can be shown.
     */
    public void refreshSearchBarHotWords() {
        boolean isHotWordSwitchOpen = ClientDiversionUiConfigCache.getInstance()
                .getHotwordDiversionConfig().isUndersideHotwordSwitchOpen();
        List<Hotword> list = Optional.ofNullable(homePageViewModel)
                .map(HomePageDelegate::getCarouselsHotWords)
                .orElse(null);
        // The current flipper view is skipped only when the switch is on, a web page detail shows
        // and carousel hot words exist.
        Optional.ofNullable(homePageWrapper)
                .filter(homePageWrapper -> canShowUnderSideHotWord(isHotWordSwitchOpen, list,
                        homePageWrapper))
                .map(HomePageLayoutBase::getSearchBarViewFlipper)
                .ifPresent(SearchBarViewFlipper::skipCurrentView);
    }

    private static List getCarouselsHotWords(HomePageViewModel homePageViewModel1) {
        return homePageViewModel1.carouselsHotWords.getValue();
    }

    private boolean canShowUnderSideHotWord(boolean isHotWordSwitchOpen, List list,
                                            AbstractHomePageWrapper homePageWrapper) {
        return isHotWordSwitchOpen && isWebPageDetail() && !ListUtil.isEmpty(list);
    }

    /**
     * Get search bar location view.
     *
     * @return search bar view.
     */
    @Nullable
    public View getHomePageLocationBar() {
        return homePageWrapper.getHomePageLocationBar();
    }

    /**
     * is WebPageDetail
     *
     * @return isWebPageDetail return the isWebPageDetail
     */
    public boolean isWebPageDetail() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isWebPageDetail, mMainViewModel == null");
            return false;
        }
        return SafeUnbox.unbox(mainViewModel.webPageVisible.getValue());
    }

    void onTabSelectedRefresh(@NonNull Tab tab) {
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        Logger.infoLog(TAG, "didSelectTab: refreshChannelList");
        // Only homepage URLs refresh the channel list.
        if (!UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
            Logger.infoLog(TAG, "no need to refresh!");
            return;
        }
        Logger.infoLog(TAG, "ignore isEnableAutoRefresh");
        // Auto refresh is enabled on the SDK before the refresh.
        NewsFeedUiSDK.getNewsFeedUiSDK().setIsEnableAutoRefresh(true);
        newsFeedView.refreshChannelList();
    }

    /**
     * Refresh the anchor channel before showing an anchor ad.
     *
     * @param tab    tab
     * @param anchor whether to anchor after refreshing
     */
    public void tryPreRefreshForAnchorAd(@NonNull Tab tab, boolean anchor) {
        Logger.infoLog(TAG, "tryPreRefreshForAnchorAd");
        Pair<Integer, String> backChannel = getBackToNewsFeedChannel();
        backToNewsFeedChannel = backChannel;
        // Mode 2 stops here; the pair stays stored.
        if (backChannel != null && backChannel.first.intValue() == 2) {
            Logger.errorLog(TAG, "back to tab page, return");
            return;
        }
        // The tab goes into feed mode before the view model check.
        tab.setIsStartPageInFeedMode(true);
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "tryRefreshForAnchorAd, mMainViewModel == null");
            return;
        }
        mainViewModel.setIsNewsFeedInHomePage(true);
        showStartPage(START_MODE_FEED, true);
        NewsFeedView newsFeedView = getNewsFeedView();
        if (newsFeedView == null) {
            return;
        }
        setFeedPagingMode(tab, newsFeedView);
        // The anchor refresh needs loaded channels and a request to anchor.
        if (newsFeedView.totalChannelCount() > 0 && anchor) {
            newsFeedView.refreshChannelList();
            Logger.infoLog(TAG, "perform push refresh after didAddTab");
            postRefreshForAnchorAd(newsFeedView, tab);
        }
    }

    /**
     * addTabModelListener
     *
     * @param mainViewModel mainViewModel
     */
    private void addTabModelListener(@NonNull MainViewModel mainViewModel) {
        if (tabModelListener != null) {
            Logger.infoLog(TAG, "addTabModelListener, no need reCreate");
            return;
        }
        Logger.infoLog(TAG, "addTabModelListener");
        tabModelListener = new HomePageTabListener(this, mainViewModel);
        mainViewModel.getTabManager().addListener(tabModelListener);
    }

    private void addPageModeListener(@NonNull MainViewModel mainViewModel) {
        if (pageModeChangeListener != null) {
            Logger.infoLog(TAG, "addPageModeListener, no need reCreate");
            return;
        }
        pageModeChangeListener = this::onPageModeChanged;
        mainViewModel.getPageModeManager().addPageModeListener(pageModeChangeListener);
    }

    private void openLanguageTips() {
        if (this.mainViewModel != null) {
            this.mainViewModel.openLanguageTips();
        }
    }

    private boolean isDefaultPageTab(@NonNull Tab tab, @NonNull NewsFeedView newsFeedView) {
        // All four must hold: first default page in use, the tab URL equals the resolved homepage,
        // a cached default page exists, and the default channel is not native.
        return tab.isUseFirstDefaultPage()
                && StringUtils.equals(tab.getUrl(),
                DefaultPageConfigHelper.resolveHomePage(AppContextHolder.getAppContext()))
                && DefaultPageManager.getInstance().getCacheDefaultPage() != null
                && !newsFeedView.isDefaultNativeChannel();
    }

    /**
     * Notifies the channel listener of the current channel.
     *
     * @param newsFeedView newsFeedView
     */
    public void notifyChannelChange(NewsFeedView newsFeedView) {
        Optional.ofNullable(newsFeedChannelListener)
                .ifPresent(newsFeedChannelListener -> HomePageDelegate.notifyCurrentChannel(
                        newsFeedView, newsFeedChannelListener));
    }

    /**
     * Creates and binds the news feed view on the UI thread.
     */
    private void initNewsFeedViewZero() {
        Logger.infoLog(TAG, "initNewsFeedViewZero");
        // View creation and binding run on the UI thread.
        ThreadUtils.runOnUiThread(this::createAndBindNewsFeedView);
    }

    /**
     * is Home page animating
     *
     * @return true, yes, false, no.
     */
    public boolean isHomePageAnimating() {
        return Optional.ofNullable(homePageWrapper)
                .map(HomePageLayoutBase::getHomePageAnimationController)
                .map(HomePageAnimationController::isAnyViewHidden)
                .orElse(Boolean.FALSE);
    }

    /**
     * is Home page
     *
     * @return isHomePage
     */
    public boolean isHomePage() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isHomePage, mMainViewModel == null");
            return false;
        }
        if (!SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            return false;
        }
        return isInHomeMode();
    }

    /**
     * Can scroll when info flow is webLoadView
     *
     * @param viewPagerCanScrollHorizontally whether the view pager can scroll horizontally
     * @return the boolean
     */
    public boolean canScroll(boolean viewPagerCanScrollHorizontally) {
        // With the feed in the home page, pager scrolling or a running pull refresh allows
        // scrolling.
        boolean isInNewsFeedInHomePage = isNewsFeedInHomePage();
        if (isInNewsFeedInHomePage) {
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "canScroll: vp in NewsFeedInHomePage: " + viewPagerCanScrollHorizontally
                        + ", " + isCurrentChannelPullingRefresh());
            }
            return viewPagerCanScrollHorizontally || isCurrentChannelPullingRefresh();
        }
        boolean isInHomePage = isHomePage();
        // On the home part, a detected drag or enabled paging allows it.
        if (isInHomePage) {
            boolean isNtpDragDetected = isNtpDragDetected();
            Logger.debugLog(TAG, "canScroll: vp in HomePage can NOT scroll " + isNtpDragDetected);
            return isNtpDragDetected || pagingEnabled;
        }
        Logger.infoLog(TAG, "canScroll: vp should not reachable");
        return false;
    }

    /**
     * Whether the ntp root detected a drag.
     *
     * @return true if a drag was detected
     */
    public boolean isNtpDragDetected() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        return ntpNestedScrollParent != null && ntpNestedScrollParent.dragDetected;
    }

    /**
     * Whether famous sites should be shown.
     *
     * @return true if famous sites should be shown
     */
    public boolean shouldShowFamousSites() {
        return recommendedSitesViewModel != null && recommendedSitesViewModel.shouldShowFamousSites();
    }

    /**
     * Whether government sites should be shown.
     *
     * @return true if government sites should be shown
     */
    public boolean shouldShowGovSites() {
        return recommendedSitesViewModel != null && recommendedSitesViewModel.shouldShowGovSites();
    }

    /**
     * Recreate homepage.
     */
    public void recreateHomePage(
            @Nullable HomePageViewModel homePageViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable MainNavBarViewModel mainNavBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchViewModel searchViewModel,
            @Nullable TabSwitcherViewModel stripTabViewModel,
            @Nullable TabPageViewModel tabPageViewModel) {
        // The old wrapper unregisters before the type is resolved again from the current oversea
        // and child state.
        if (homePageWrapper != null) {
            homePageWrapper.unregisterBeforeReCreate();
        }
        changeHomePageWrapper(
                OverseaChecker.getInstance().isOverseaHomePage(),
                ChildModeFacade.isChildModeActive(),
                homePageViewModel, moreSitesViewModel, mainNavBarViewModel,
                recommendedSitesViewModel, mainViewModel, mainMenuViewModel, uiChangeViewModel,
                searchViewModel, stripTabViewModel, tabPageViewModel);
    }

    /**
     * switchHomePage
     *
     * @param oversea   is oversea
     * @param childMode is child mode
     */
    public void switchHomePage(boolean oversea, boolean childMode,
                               @Nullable HomePageViewModel homePageViewModel,
                               @Nullable MoreSitesViewModel moreSitesViewModel,
                               @Nullable MainNavBarViewModel mainNavBarViewModel,
                               @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
                               @Nullable MainViewModel mainViewModel,
                               @Nullable MainMenuViewModel mainMenuViewModel,
                               @Nullable UiChangeViewModel uiChangeViewModel,
                               @Nullable SearchViewModel searchViewModel,
                               @Nullable TabSwitcherViewModel stripTabViewModel,
                               @Nullable TabPageViewModel tabPageViewModel) {
        Logger.infoLog(TAG, "switchHomePage, "
                + "oversea=" + oversea
                + ", childMode=" + childMode);
        // Same type: the wrapper only hears the oversea value. Example: a DOMESTIC page with
        // oversea and child false and the revision switch off stays unchanged.
        if (homePageType == resolveHomePageType(oversea, childMode)) {
            Logger.infoLog(TAG, "switchHomePage, no need change homepage");
            homePageWrapper.onOverseaChanged(oversea);
            return;
        }

        changeHomePageWrapper(oversea, childMode, homePageViewModel, moreSitesViewModel, mainNavBarViewModel,
                recommendedSitesViewModel, mainViewModel, mainMenuViewModel,
                uiChangeViewModel, searchViewModel, stripTabViewModel, tabPageViewModel);
        // After the rebuild the holder is notified, the current tab resets from its URL, and the
        // controller learns about news feed support and the child page.
        activity.holder.onHomePageSwitched();
        Optional.ofNullable(mainViewModel).map(MainViewModel::getCurrentTab)
                .ifPresent(this::resetHomePageWhenTabSelected);
        homePageController.onHomePageChanged(isNewsFeedSupported(), isChildPage());
    }

    private void resetHomePageWhenTabSelected(Tab tab) {
        resetHomePageByTab(tab, false);
    }

    private void changeHomePageWrapper(boolean oversea, boolean childMode,
                                       @Nullable HomePageViewModel homePageViewModel,
                                       @Nullable MoreSitesViewModel moreSitesViewModel,
                                       @Nullable MainNavBarViewModel mainNavBarViewModel,
                                       @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
                                       @Nullable MainViewModel mainViewModel,
                                       @Nullable MainMenuViewModel mainMenuViewModel,
                                       @Nullable UiChangeViewModel uiChangeViewModel,
                                       @Nullable SearchViewModel searchViewModel,
                                       @Nullable TabSwitcherViewModel stripTabViewModel,
                                       @Nullable TabPageViewModel tabPageViewModel) {
        ClientDiversionUiConfigCache.getInstance().refreshHomepageStyleFromCache();
        HomePageType newPageType = resolveHomePageType(oversea, childMode);
        Logger.infoLog(TAG, "changeHomePageWrapper mHomePageType: " + homePageType
                + "newPageType\uff1a " + newPageType);
        // Must run before initHomePageLayout, because it reads the old wrapper's root to drop the
        // page listener.
        removeNewsFeedViewFromParent();
        initHomePageLayout(activity, newPageType);
        // The nested scroll parent and the top separator listener move to the new root.
        updateMainNestedParent();
        updateTopSepListener();
        // The feed view is rebound to the new container by a posted task.
        initNewsFeedView();
        // View models go to the new wrapper last.
        setViewModels(homePageViewModel, moreSitesViewModel, mainNavBarViewModel, recommendedSitesViewModel,
                mainViewModel, mainMenuViewModel, uiChangeViewModel, searchViewModel, stripTabViewModel,
                tabPageViewModel);
    }

    /**
     * Remove the news feed view from its parent.
     */
    public void removeNewsFeedViewFromParent() {
        if (this.newsFeedView == null) {
            return;
        }
        Logger.infoLog(TAG, "removeNewsFeedViewFromParent");
        ViewUtils.removeViewFromParent(this.newsFeedView);
        // The page listener is removed from the current wrapper's root, when there is one.
        Optional.ofNullable(homePageWrapper)
                .map(HomePageLayoutBase::getNtpInfoRoot)
                .map(NtpNestedScrollParent::getOnNewsPageChangeListener)
                .ifPresent(this.newsFeedView::removeOnNewsPageChangeListener);

    }

    private void hideRecommendedSitesLater(@NonNull NtpNestedScrollParent ntpInfoRoot) {
        View recommendView = ntpInfoRoot.getRecommendedSitesView();
        if (recommendView == null) {
            Logger.infoLog(TAG, "recommend view is null.");
            return;
        }
        // Posted on the recommended view; the state is checked again then, and sites are hidden
        // only if still in the feed state.
        recommendView.post(() -> hideRecommendedSitesAfterPost(ntpInfoRoot));
    }

    private void hideRecommendedSitesAfterPost(NtpNestedScrollParent ntpInfoRoot) {
        Logger.infoLog(TAG, "hide recommend site after post.");
        if (isNtpInFeedState()) {
            ntpInfoRoot.hideRecommendedSites();
        }
    }

    /**
     * Whether the news feed view supports the full web view.
     *
     * @return true if supported
     */
    public boolean isSupportFullWebView() {
        return Optional.ofNullable(newsFeedView)
                .map(NewsFeedView::isSupportFullWebView)
                .orElse(Boolean.FALSE);
    }

    /**
     * Whether the given channel supports the full web view.
     *
     * @param channelId channel id
     * @return true if supported
     */
    public boolean isChannelSupportFullWebView(@NonNull String channelId) {
        return Optional.ofNullable(newsFeedView)
                .map(view -> isFullWebViewSupported(channelId, view))
                .orElse(Boolean.FALSE);
    }

    /**
     * setPaddingBottom
     *
     * @param paddingBottom paddingBottom
     */
    public void setPaddingBottom(int paddingBottom) {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            return;
        }
        ntpNestedScrollParent.setPaddingBottom(paddingBottom);
    }

    /**
     * Reset the home page according to the given url.
     *
     * @param url                   url
     * @param isUpdateIncognitoMode isUpdateIncognitoMode
     */
    public void resetHomePageByUrl(@Nullable String url, boolean isUpdateIncognitoMode) {
        // On the revision page a blank home URL inflates the blank home and stops.
        if (showRevisionHomePage && UrlUtils.isHomeBlankUrl(url)) {
            Logger.infoLog(TAG, "inflateBlankHome");
            homePageWrapper.inflateBlankHome();
            return;
        }
        // Non-homepage URLs are ignored.
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.infoLog(TAG, "url is not NativeDefaultHome home");
            return;
        }
        HomePageUri homePageUri = HomePageUriUtils.parseUri(url);
        if (homePageUri == null) {
            Logger.infoLog(TAG, "homePageUri is null");
            return;
        }
        // The revision page uses the tab page path, other pages the info flow path.
        if (showRevisionHomePage) {
            resetHomeTabPage(homePageUri, isUpdateIncognitoMode);
        } else {
            resetHomePageByUrlInfoFlow(homePageUri, isUpdateIncognitoMode);
        }
    }

    private void resetHomePageByUrlInfoFlow(@NonNull HomePageUri homePageUri, boolean isUpdateIncognitoMode) {
        boolean shouldUseInfoFlow = InfoFlowDisplayManager.getInstance().canInitInfoFlow();
        Logger.infoLog(TAG, "resetHomePage status=" + homePageUri.getStatus()
                + " channel=" + homePageUri.getChannel()
                + ", shouldUseInfoFlow = " + shouldUseInfoFlow);
        // Feeds status with the info flow allowed: set the channel and start in the feed;
        // otherwise default channel and home start.
        if (shouldUseInfoFlow && homePageUri.isFeedsHomepage()) {
            resetChannelWithUri(homePageUri.getChannel(), false, homePageUri);
            showStartPage(START_MODE_FEED, isNonStickCardVisible(homePageUri));
        } else {
            resetNewsFeedToDefaultChannel();
            showStartPage(START_MODE_HOME, false);
        }
        // The wrapper resets from the URI in both cases.
        homePageWrapper.resetHomePage(homePageUri, isUpdateIncognitoMode);
    }

    private boolean isNonStickCardVisible(@NonNull HomePageUri homePageUri) {
        NewsFeedView view = this.getNewsFeedView();
        // A web channel counts as not visible.
        boolean isNonStickCardVisible = view != null && !view.isWebChannel(homePageUri.getChannel());
        if (isNonStickCardVisible && view != null) {
            int nonStickCardTop = (int) view.getFirstNonStickCardTop();
            Logger.infoLog(TAG, "nonStickCardTop is " + nonStickCardTop);
            // Example: a top of 120.6 px truncates to 120, so the card is visible and
            // showStartPage jumps straight to the info flow; a top of 0 gives false and the slower
            // transition.
            isNonStickCardVisible = nonStickCardTop > 0;
        }
        return isNonStickCardVisible;
    }

    /**
     * resetHomePage
     *
     * @param homePageUri homepage uri
     */
    private void resetHomeTabPage(@NonNull HomePageUri homePageUri, boolean isUpdateIncognitoMode) {
        Logger.infoLog(TAG, "resetHomeTabPage status=" + homePageUri.getStatus()
                + " channel=" + homePageUri.getChannel());
        // The home status keeps the URI's channel here instead of the default one.
        if (homePageUri.isFeedsHomepage()) {
            resetChannelWithUri(homePageUri.getChannel(), false, homePageUri);
            showStartPage(START_MODE_FEED, isNonStickCardVisible(homePageUri));
        } else {
            resetHomeTabChannel(homePageUri.getChannel(), false);
            showStartPage(START_MODE_HOME, false);
        }
        homePageWrapper.resetHomePage(homePageUri, isUpdateIncognitoMode);
    }

    @Override
    @Nullable
    public String getCurrentHomePageUrl() {
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            return "";
        }
        // With the empty home visible the blank home URL is returned; without a URI manager the
        // result is empty.
        if (SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return "hwwebview://newtab/home_blank";
        }
        HomePageUriManager manager = homePageWrapper.getCurrentHomePageUriManager();
        if (manager != null) {
            return manager.getCurrentHomePageUrl();
        }
        return "";
    }

    @Override
    @Nullable
    public View getHomeTabSnapshotView(@Nullable String url) {
        Logger.infoLog(TAG, "getHomeTabSnapshotView");
        return homePageWrapper.getHomeTabSnapshotView(url);
    }

    /**
     * Get home tab page type
     *
     * @return home tab page type
     */
    @Override
    @Nullable
    public String getHomeTabType() {
        // A value is returned only while a tab home page shows.
        if (mainViewModel != null && mainViewModel.isShowingTabHomePage() && tabPageViewModel != null) {
            return tabPageViewModel.currentHomeTab.getValue();
        }
        return null;
    }

    @Override
    public boolean isLocationBarShownOnTop() {
        // Without a news feed the answer is the landscape flag.
        if (uiChangeViewModel != null && !isNewsFeedSupported()) {
            return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        }
        View homePageLocationBar = homePageWrapper.getHomePageLocationBar();
        if (homePageLocationBar == null) {
            Logger.infoLog(TAG, "no locationBar on top");
            return false;
        }
        // The bar counts as shown while its bottom edge is below the window top. Example: y of
        // -150 and height 120 give -30, so false.
        int[] location = {0, 0};
        homePageLocationBar.getLocationInWindow(location);
        return location[1] + homePageLocationBar.getHeight() > 0;
    }

    /**
     * change channel, use HomePageUri
     *
     * @param channelId    channel
     * @param byJumpOption whether the switch is by jump option
     * @param uri          HomePageUri
     */
    public void resetChannelWithUri(String channelId, boolean byJumpOption, @Nullable HomePageUri uri) {
        // Stored first, so a view created later starts on this channel.
        initChannelId = channelId;
        showNewsFeedChannelNews(HOME_MODE_CHANNEL, NO_INDEX, channelId, byJumpOption, uri);
    }

    /**
     * change home tab channel
     *
     * @param channelId    channelId
     * @param byJumpOption whether the switch is by jump option
     */
    public void resetHomeTabChannel(String channelId, boolean byJumpOption) {
        resetChannelWithUri(channelId, byJumpOption, null);
    }

    /**
     * Switch the home tab page of the current url to the news feed with the given channel.
     *
     * @param channelId channelId
     */
    public void changeCurrentTab(@NonNull String channelId) {
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "changeCurrentTab mMainViewModel is null");
            return;
        }
        String currentUrl = mainViewModel.getCurrentUrl();
        if (StringUtils.isEmpty(currentUrl)) {
            Logger.infoLog(TAG, "currentUrl is null");
            return;
        }
        HomeTabPageUrl homeTabPageUri = HomeTabPageUrl.parseHomeTabPageUrl(currentUrl);
        if (homeTabPageUri == null) {
            Logger.infoLog(TAG, "homeTabPageUri is null");
            return;
        }
        // Keeps the status and float window, sets the page to newsfeedPage and uses the new
        // channel.
        HomeTabPageUrl newHomeTabPageUri = new HomeTabPageUrl("newsfeedPage", homeTabPageUri.getStatus(),
                channelId, homeTabPageUri.getFloatWindow());
        if (homePageWrapper == null) {
            Logger.infoLog(TAG, "homePageWrapper is null");
            return;
        }
        homePageWrapper.resetHomePage(newHomeTabPageUri, false);
    }

    /**
     * Set load news finished listener.
     *
     * @param newsListLoadFinishedCallback is load finished callback.
     */
    public void setNewsListLoadFinishedCallback(@Nullable Action0 newsListLoadFinishedCallback) {
        this.newsListLoadFinishedCallback = newsListLoadFinishedCallback;
    }

    /**
     * check show revision home page
     *
     * @return boolean
     */
    public boolean checkShowRevisionHomePage() {
        // The result is also stored for isRevisionHomePage and resetHomePageByUrl.
        showRevisionHomePage =
                HomePageUtils.isHomePageEnabledFor(activity.getApplicationContext());
        Logger.infoLog(TAG, "checkShowRevisionHomePage needShow " + showRevisionHomePage);
        return showRevisionHomePage;
    }

    /**
     * is Revision Home page
     *
     * @return boolean
     */
    public boolean isRevisionHomePage() {
        return showRevisionHomePage;
    }

    /**
     * Whether the current channel is the default channel.
     *
     * @return true if the current channel is the default channel
     */
    public boolean isDefaultNewsFeedChannel() {
        if (newsFeedView == null) {
            Logger.infoLog(TAG, "newsFeedView is null.");
            return false;
        }
        String currentChannelId = newsFeedView.getCurrentChannelId();
        // The default channel position comes from ChannelManage.
        String defaultChannelId = newsFeedView.getChannelId(ChannelManage.getDefaultChannelPos());
        return StringUtils.equals(currentChannelId, defaultChannelId);
    }

    /**
     * changeChannelColorType
     *
     * @param changeColorType color type
     */
    public void changeChannelColorType(int changeColorType) {
        if (homePageViewModel != null) {
            homePageViewModel.changeChannelColorType.setValue(changeColorType);
        }
    }

    public boolean isChildPage() {
        return homePageType.equals(HomePageType.CHILD);
    }

    public boolean isOverseaPage() {
        return homePageType.equals(HomePageType.OVERSEA);
    }

    @Nullable
    public HomePageController getHomePageController() {
        return homePageController;
    }

    @Nullable
    public HomePageLayoutBase.AnimatorHelper getHomePageAnimatorHelper() {
        if (homePageWrapper == null) {
            Logger.warnLog(TAG, "homePageWrapper is null");
            return null;
        }
        return homePageWrapper.getAnimatorHelper();
    }

    /**
     * Get current strip tab layout.
     *
     * @return the current strip tab layout.
     * Null: the layout is null.
     */
    @Nullable
    public View getStripTabLayout() {
        return homePageWrapper.getCurrentStripTabLayout();
    }

    @NonNull
    public ViewGroup getContainer() {
        return this.container;
    }

    @Nullable
    public View getShortcutToolBar() {
        ShortcutTabViewStub shortcutTabViewStub = this.homePageWrapper.getShortcutTabViewStub();
        if (shortcutTabViewStub == null) {
            Logger.warnLog(TAG, "shortcutTabViewStub is null");
            return null;
        }
        ShortcutTabLayoutBinding shortcutTabLayoutBinding = shortcutTabViewStub.getBinding();
        if (shortcutTabLayoutBinding == null) {
            Logger.warnLog(TAG, "shortcutTabLayoutBinding is null");
            return null;
        }
        return shortcutTabLayoutBinding.shortcutHeaderToolBar;
    }

    /**
     * Refresh the tab page of the revision home page.
     */
    public void refreshHomeTabPage() {
        if (homePageWrapper instanceof HomeTabPageWrapper) {
            ((HomeTabPageWrapper) homePageWrapper).refreshTabPage();
        }
    }

    /**
     * @return wrap newsfeed enableH5 result
     */
    public boolean isWebChannel() {
        if (newsFeedView != null) {
            return newsFeedView.isWebChannel();
        }
        return false;
    }

    /**
     * Set when the current home page was opened from an external intent.
     */
    private boolean isAddedFromIntent;

    /**
     * A push opened the browser before the news feed was created; the refresh waits for it.
     */
    private boolean isPushRefreshPending;

    private int channelInitType;

    /**
     * Last state passed to updateNewsFeedState, starting at 0; setNewsFeedScrollable and
     * handleBackPressed read it.
     */
    private int newsFeedState;

    public void setAddedFromIntent(boolean isAddedFromIntent) {
        this.isAddedFromIntent = isAddedFromIntent;
        // A push launch refreshes once the news feed is ready.
        isPushRefreshPending = isAddedFromIntent && isPushLaunch();
    }

    public boolean hasPendingPushRefresh() {
        return isPushRefreshPending;
    }

    public void performPushRefresh(@NonNull NewsFeedView newsFeedView, @Nullable Tab tab) {
        // The pending flag is cleared before the refresh.
        isPushRefreshPending = false;
        newsFeedView.performPushRefresh(null);
    }

    /**
     * Refreshes the feed when it comes back after a while, unless a push refresh is due.
     */
    public void checkNewsFeedRefresh(@NonNull NewsFeedView newsFeedView) {
        // While a push refresh is pending the flag is left unset.
        if (!isPushRefreshPending) {
            newsFeedView.setRefreshNewsFeedFlagIfOnResume(true);
        }
    }

    /**
     * Keeps the feed at its position, with the channel bar shown when the page was in the feed.
     */
    public void restoreNewsFeedPosition(@NonNull NewsFeedView newsFeedView) {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        // The channel bar is shown only in the feed state.
        if (ntpInfoRoot != null && ntpInfoRoot.getNtpState() == 1) {
            ntpInfoRoot.showChannelsBar(null);
        }
    }

    public void prepareChannelChosen() {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot != null) {
            ntpInfoRoot.prepareScrollToChannel();
        }
    }

    /**
     * @param isHome true to show the tab's home part, false to show its feed
     */
    public void setTabHomeState(@Nullable Tab tab, boolean isHome) {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            return;
        }
        if (isHome) {
            ntpInfoRoot.scrollToHome();
        } else {
            ntpInfoRoot.scrollToInfoFlowQuick(0);
        }
    }

    public void switchToChannel(String channelId) {
        resetHomeTabChannel(channelId, false);
    }

    public void switchToChannel(String channelId, boolean isJumpOther) {
        resetHomeTabChannel(channelId, isJumpOther);
    }

    public void onNewsFeedChannelChanged(@Nullable String channelId) {
        updateHomePageUrlByChannel(channelId);
        Optional.ofNullable(newsFeedChannelListener).ifPresent(listener -> listener.channelChange(channelId));
    }

    /**
     * @param state 0 when the top part shows, 1 when the feed fills the page
     */
    public void updateNewsFeedState(int state) {
        // A change is the start page's mode changing, which the back key and the home button read.
        if (state != newsFeedState) {
            processStartPageModeChange(state);
        }
        // Stored after the comparison, so a first call with 0 does not run
        // processStartPageModeChange. Example: 0 then 1 runs it once; a repeated 1 does not.
        newsFeedState = state;
        if (newsFeedView != null) {
            // The feed filling the page is the feed mode (paging and load more), the top part the home mode.
            if (state == 1) {
                setFeedViewFeedMode(newsFeedView);
            } else if (state == 0) {
                setFeedViewHomeMode(newsFeedView, true);
            }
        }
    }

    /**
     * Turns the feed's paging on or off for the moment through the modes, leaving the host's paging flag as it
     * was set; the next change of state sets it again.
     */
    public void setNewsFeedScrollable(boolean isScrollable) {
        if (newsFeedView == null) {
            return;
        }
        // Paging goes on only in the feed state; otherwise it is turned off.
        if (isScrollable && newsFeedState == 1) {
            newsFeedView.enablePagingNoReport();
        } else {
            disablePagingOn(newsFeedView);
        }
    }

    public void setChannelInitType(int channelInitType) {
        this.channelInitType = channelInitType;
    }

    /**
     * Every home page but the oversea and child ones, the tab home page (REVISION) too.
     */
    public boolean isDomesticHomePage() {
        // Gives the same result as isNewsFeedSupported.
        return homePageType != HomePageType.OVERSEA && homePageType != HomePageType.CHILD;
    }

    public boolean isSupportHomeTabPage() {
        return homePageWrapper instanceof HomeTabPageWrapper;
    }

    public boolean isNewsFeedChannelShowing() {
        return isNewsFeedInHomePage() && !isWebChannel();
    }

    public boolean isVideoChannelShowing() {
        return isNewsFeedInHomePage() && isVideoAvatarShowing();
    }

    public boolean isUseCustomChannelColor() {
        return isNewsFeedChannelShowing();
    }

    public boolean isNewsFeedFullScreen() {
        return isNewsFeedInHomePage() && isSupportFullWebView();
    }

    /**
     * A web channel goes back inside its page first.
     */
    public boolean goBackFromWebChannel() {
        return isWebChannel() && goBackNewsFeed();
    }

    public void refreshState() {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot != null) {
            // Reapplies the root's current state.
            updateNewsFeedState(ntpInfoRoot.getNtpState());
        }
    }

    /**
     * @param mode 1 switches to the default channel
     * @param isNative true when the current channel is a native one
     */
    public void backToNewsFeedChannel(int mode, boolean isNative) {
        NewsFeedView feedView = getNewsFeedView();
        if (feedView == null) {
            return;
        }
        // Mode 1 switches only when not already on the default channel; the root then scrolls to
        // the info flow whatever the mode.
        if (mode == 1 && !isDefaultNewsFeedChannel()) {
            feedView.switchToDefaultChannel();
        }
        scrollNtpToInfoFlow();
    }

    public void handleTabAdded(@NonNull Tab tab, boolean isInFeed) {
        if (isInFeed) {
            scrollNtpToInfoFlow();
        }
        onTabSelectedRefresh(tab);
    }

    public void onNightModeChanged() {
        updateHeadStyle(false);
    }

    public void showFamousSites() {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot != null) {
            ntpInfoRoot.showRecommendedSites();
        }
    }

    public void hideFamousSites() {
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        if (ntpInfoRoot != null) {
            ntpInfoRoot.hideRecommendedSites();
        }
    }

    @Nullable
    public View getNavBar() {
        return getBottomTabView();
    }

    /**
     * @return true when the current home tab shows a web page instead of the native parts
     */
    public boolean isNativeComponentHidden() {
        return isWebChannel();
    }

    /**
     * Called when the activity starts.
     */
    public void onStart() {
        if (homePageWrapper != null) {
            homePageWrapper.start("onStart");
        }
    }

    /**
     * Called before the activity's startup work runs.
     */
    public void prepareStartup() {
        registerTopicNodeHandler();
    }

    /**
     * Called once the activity's startup work is done.
     */
    public void onStartupCreated() {
        onHomePageCreated();
    }

    /**
     * The search page was closed without a search: the hot words of the search bar move on.
     */
    public void onSearchDismissed() {
        refreshSearchBarHotWords();
    }

    /**
     * @return true while a web page detail shows over the home page; it sets the system UI itself
     */
    public boolean isSystemUiHandled() {
        return isWebPageDetail();
    }

    /**
     * @return true when the home page shows its head image
     */
    public boolean isHeadImageShowing() {
        return uiChangeViewModel != null && SafeUnbox.unbox(uiChangeViewModel.isHeadImageMode.getValue());
    }

    @Nullable
    public View getMenuView() {
        return getMenuMoreView();
    }

    /**
     * Called when the activity releases its views: the news feed view leaves its parent.
     */
    public void release() {
        removeNewsFeedViewFromParent();
    }

    /**
     * @return true while the news feed covers the page, so the page keeps no bottom padding
     */
    public boolean isBottomPaddingSuppressed() {
        return isNewsFeedFullScreen();
    }

    /**
     * On a tab home page with history, back returns from another tab to the start page's tab, or from the
     * news feed to the home part.
     *
     * @return true when the press was used
     */
    public boolean handleBackPressed() {
        // The wrapper gets the press first; after that only the feed state goes back to home.
        if (backToDefaultHomePage()) {
            return true;
        }
        if (newsFeedState != 1) {
            return false;
        }
        resetToHomeMode();
        return true;
    }

    /**
     * Wrapper kinds: resolveHomePageType picks one and createHomePage builds its wrapper, REVISION
     * as a HomeTabPageWrapper.
     */
    private enum HomePageType {
        DOMESTIC,
        OVERSEA,
        REVISION,
        CHILD;

        @NonNull
        private static AbstractHomePageWrapper createHomePage(@NonNull BrowserMainActivity activity,
                                                              @NonNull HomePageType pageType,
                                                              @NonNull ViewGroup container) {
            switch (pageType) {
                case DOMESTIC:
                    Logger.infoLog(TAG, "domestic home page!");
                    return new DomesticHomePageWrapper(activity, container);
                case OVERSEA:
                    Logger.infoLog(TAG, "oversea home page!");
                    return new OverseaHomePageWrapper(activity, container);
                case CHILD:
                    Logger.infoLog(TAG, "child home page!");
                    return new ChildHomePageWrapper(activity, container);
                case REVISION:
                    Logger.infoLog(TAG, "revision home page!");
                    return new HomeTabPageWrapper(activity, container);
                default:
                    // Not reached for the four constants; logs and falls back to the domestic
                    // wrapper.
                    Logger.errorLog(TAG, "invalid page type, this should not happen");
                    return new DomesticHomePageWrapper(activity, container);
            }
        }
    }

    /**
     * back Tab
     *
     * @param fallback fallback action
     */
    public void backFromTab(@Nullable Action0 fallback) {
        homePageWrapper.backFromTab(fallback);
    }

    /**
     * Update home page url by page
     *
     * @param page the home tab page type
     */
    @Override
    public void updateHomePageUrlByPage(String page) {
        HomePageUriManager manager = homePageWrapper.getCurrentHomePageUriManager();
        if (manager != null) {
            manager.updateHomePageUrlByPage(page);
        }
    }

    /**
     * Update home page url by channel
     *
     * @param channel the channel id
     */
    @Override
    public void updateHomePageUrlByChannel(@Nullable String channel) {
        HomePageUriManager manager = homePageWrapper.getCurrentHomePageUriManager();
        if (manager != null) {
            manager.updateHomePageUrlByChannel(channel);
        }
        // A null channel reads the current channel from the view; otherwise the id is compared.
        // Example: HW_HOTLIST_ZH gives the hot list color type.
        boolean isHotList = false;
        if (channel == null) {
            isHotList = isHotListChannel();
        } else {
            isHotList = HOT_LIST_CHANNEL_ID.equals(channel);
        }
        changeChannelColorType(ChannelColorMode.transferToType(isHotList));
        // The preload manager is told the channel, even when it is null.
        HomeTabAndChannelPreloadManager.getInstance().onEnterChannel(channel);
        Optional.ofNullable(newsFeedChannelListener)
                .ifPresent(newsFeedChannelListener1 -> dispatchChannelChange(channel, newsFeedChannelListener1));
    }

    /**
     * Update home page url by float window
     *
     * @param floatWindow the float window type
     */
    @Override
    public void updateHomePageUrlByFloatWindow(String floatWindow) {
        HomePageUriManager manager = homePageWrapper.getCurrentHomePageUriManager();
        if (manager != null) {
            manager.updateHomePageUrlByFloatWindow(floatWindow);
        }
    }

    /**
     * Update home page url by status
     *
     * @param status the status
     */
    @Override
    public void updateHomePageUrlByStatus(String status) {
        HomePageUriManager manager = homePageWrapper.getCurrentHomePageUriManager();
        if (manager != null) {
            manager.updateHomePageUrlByStatus(status);
        }
    }
}
