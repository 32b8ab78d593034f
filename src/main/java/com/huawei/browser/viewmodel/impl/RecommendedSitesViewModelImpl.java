/*
 * Backs the home page's recommended-sites area, which has a famous (top navigation) grid and a
 * government grid, and reports views, clicks and PPS ad actions on it. Home page data comes from
 * HomePageCache or from dispatcher event 318. parseNavigation posts decodeCache2Nav and
 * mergeTopNavigationSites to the UI thread. These build both layouts, span counts and visibility
 * flags, then merge the database TopNavigation list into the famous sites published in
 * topNavigationSites. The constructor registers every listener and onCleared removes them. The
 * shared state is mIsChildHomePage, the decoded layouts, the stored versions and
 * mOriginTopNavigationList.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.browser.R;
import com.huawei.browser.ad.AdvReportUtils;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.childmode.RestrictUrlObserver;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationExt;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.download.DownloadWrapperListenerAdapter;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ppsad.PpsDownloadAppProvider;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.CopyrightRiskIconManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.model.NewsFeedLayout;
import com.huawei.browser.model.NewsFeedConfig;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.model.AdReportInfo;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomePageSetting;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel.AdClickData;
import com.huawei.browser.report.model.ReportMetrics.PosUrlTypeMetrics;
import com.huawei.browser.report.model.ReportMetrics.PosUrlMetrics;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.TopNavigationUtil;
import com.huawei.browser.utils.IconDimenUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.widget.GovSitesLayoutManager;
import com.huawei.browser.widget.GovSitesItemDecoration;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class RecommendedSitesViewModelImpl extends RecommendedSitesViewModel {
    private static final String TAG = "RecommendedSitesViewModelImpl";

    /**
     * The famous grid starts at one column fewer (4) in the constructor, while the government grid
     * uses 5. getSiteColValue also falls back to 5 when no famous span has been set.
     */
    private static final int DEFAULT_SPAN_COUNT = 5;

    /**
     * Used as is when the famous layout has exactly one row, and halved to 0.5 when it has more.
     */
    private static final double DEFAULT_SLIDE_THRESHOLD = 1.0;

    /**
     * Local broadcast action that registerShowGovNavReceiver listens for to toggle the government
     * grid.
     */
    private static final String ACTION_HOME_PAGE_GOV_NAV = "action_home_page_gov_nav";

    /**
     * Boolean extra on the gov-nav broadcast; a missing extra reads as false and hides the grid.
     */
    private static final String SHOW_GOV_NAV_NAME = "show_gov_nav_name";

    /**
     * The value 1 is compared in two places: the row count of a single-row famous layout, and the
     * getUserDefinition() value that marks a TopNavigation entry as user-defined in the report
     * paths.
     */
    private static final int NAVIGATIONS = 1;

    /**
     * Set before a click is dispatched and cleared when the dispatcher call returns. A second
     * click that arrives while one is being handled is dropped.
     */
    private volatile boolean mIsClickEventProcessing;

    @Nullable
    private final MainViewModel mMainViewModel;

    /**
     * Selects which version field is stored and compared, and which famous-layout builder
     * decodeCache2Nav uses. It starts from ChildModeFacade and is changed only through
     * onHomePageChanged.
     */
    private boolean mIsChildHomePage;

    /**
     * Non-null while registered for event 318. While it is set, checkNeedUpdate returns false, so
     * update() does no parsing.
     */
    @Nullable
    private Dispatcher.Handler mHomePageChangeHandler;

    /**
     * Handler for event 23; it reloads the TopNavigation table and merges it again.
     */
    @Nullable
    private Dispatcher.Handler mTopNavigationChangeHandler;

    /**
     * Handler for event 25; it re-parses the cached home page when the event's icon URL matches a
     * shown site.
     */
    @Nullable
    private Dispatcher.Handler mRiskIconChangeHandler;

    /**
     * Famous layout built from the last decoded page. mergeTopNavigationSites takes the number of
     * famous sites from it.
     */
    @Nullable
    private NewsFeedLayout mFamousNavData;

    /**
     * Government layout; null means no government section. updateGovNavView needs it to be
     * non-null before the grid can be shown.
     */
    @Nullable
    private NewsFeedLayout mGovNavData;

    /**
     * Items of mFamousNavData. They are the input to the merge and the count returned by
     * getFamousSitesSize.
     */
    @Nullable
    private List<SiteItem> mFamousSites;

    /**
     * Created once and reused, so adding and removing it in ChildModeFacade refer to the same
     * instance.
     */
    @Nullable
    private RestrictUrlObserver mChildRestrictUrlObserver;

    /**
     * Copied into the NewsFeedConfig built by setShownGovAndFamousSites.
     */
    private boolean needReInitNewsFeed = false;

    @Nullable
    private BroadcastReceiver mGovNavReceiver;

    /**
     * Rewrites the install state of navigation sites when a PPS navigation download installs.
     */
    @Nullable
    private DownloadWrapperListenerAdapter mApkDownloadListener;

    /**
     * Marks what triggered the latest decode: 101 for the default or a home page event, 100 for
     * onHomePageChanged, and 102 for the gov-nav broadcast. It is carried into NewsFeedConfig and
     * set back to 101 once that config is published.
     */
    private int mDataDecodeType = 101;

    /**
     * navSitesAttributes is published only after this becomes true; until then the latest config
     * is kept in navSitesAttributesData.
     */
    private boolean isTabRestored;

    /**
     * Last config built by setShownGovAndFamousSites. It waits here until the tab is restored.
     */
    @Nullable
    private NewsFeedConfig navSitesAttributesData;

    /**
     * Database TopNavigation rows. They are written from promise callbacks as well as from
     * setOriginTopNavigationList, and they are read by the merge.
     */
    @Nullable
    private List<TopNavigation> mOriginTopNavigationList;

    /**
     * Started in the constructor so the database load overlaps view creation;
     * parseNavigationOnHomePageCreate waits on it briefly.
     */
    @NonNull
    private final Promise<List<TopNavigation>> mOriginTopNavigationListPromise;
    /**
     * Versions of the last decoded page, kept separately for child and normal mode. Both are reset
     * to 0 when child mode flips, so the next page is treated as new.
     */
    private int mChildHomePageVer;
    private int mHomePageVer;

    /**
     * Created on the first getItemDecoration call. Later calls return it and ignore their
     * spanCount and isPadFacade arguments.
     */
    @Nullable
    private GovSitesItemDecoration govSitesItemDecoration;

    /**
     * Constructor
     *
     * @param mainViewModel {@link MainViewModel}.
     */
    public RecommendedSitesViewModelImpl(@Nullable MainViewModel mainViewModel) {
        mMainViewModel = mainViewModel;
        // setSitesSpanCount also derives sitesImageWidth, so the icon width matches the initial 4
        // columns before any data arrives.
        setSitesSpanCount(DEFAULT_SPAN_COUNT - 1);
        setGovSitesSpanCount(DEFAULT_SPAN_COUNT);
        slideThreshold.setValue(DEFAULT_SLIDE_THRESHOLD);
        // Child mode is read once here; after this, onHomePageChanged is the only place that
        // changes it.
        mIsChildHomePage = ChildModeFacade.isChildModeActive();
        if (mIsChildHomePage) {
            registerChildRestrictUrlObserver();
        }
        registerHomePageChangeEvent();
        registerTopNavigationChangeEvent();
        registerShowGovNavReceiver();
        registerRiskIconChangeEvent();
        registerApkDownloadListener();
        // Assigned last because the final field must be set in the constructor. Its callback fills
        // mOriginTopNavigationList but does not merge.
        mOriginTopNavigationListPromise = initTopNavigationList();
        Logger.debugLog(TAG, "Has create a new RecommendedSitesViewModel!");
    }

    @Override
    public void onHomePageCreated() {
        Logger.infoLog(TAG, "onHomePageCreated");
        // Runs synchronously. The caller is expected to be on the UI thread, as the callee is
        // annotated @UiThread.
        parseNavigationOnHomePageCreate();
    }

    @Override
    public void onHomePageChanged(boolean reInitNewsFeed, boolean isChildHomePage) {
        Logger.infoLog(TAG, "onHomePageChanged, reInitNewsFeed=" + reInitNewsFeed
                + ", child=" + isChildHomePage);
        // Stored for the NewsFeedConfig that the decode below builds through updateGovNavView.
        needReInitNewsFeed = reInitNewsFeed;
        mDataDecodeType = 100;
        // State from the other mode is cleared only when the mode really changes, before the cache
        // is parsed again.
        if (mIsChildHomePage != isChildHomePage) {
            mIsChildHomePage = isChildHomePage;
            onChildModeChanged(isChildHomePage);
        }
        // parseNavigation posts the decode to the UI thread, so it runs after this method returns.
        parseNavigation(HomePageCache.getInstance().getCache());
    }

    private void onChildModeChanged(boolean newValue) {
        // avoid remember former value
        isShownFamousSites.setValue(Boolean.FALSE);
        isShownGovSites.setValue(Boolean.FALSE);
        topNavigationSites.setValue(new ArrayList<>());
        govSites.setValue(new ArrayList<>());

        // Dropping the layouts means updateGovNavView sees no government data in child mode,
        // because decodeCache2Nav does not rebuild mGovNavData there.
        mFamousNavData = null;
        mGovNavData = null;
        mFamousSites = null;
        // With both versions at 0, checkNeedUpdate treats the next page as changed unless its
        // version is also 0.
        mChildHomePageVer = 0;
        mHomePageVer = 0;

        // The restriction observer is needed only in child mode. Unregistering keeps the instance
        // so it can be added again.
        if (newValue) {
            registerChildRestrictUrlObserver();
        } else {
            unregisterChildRestrictUrlObserver();
        }
    }

    @UiThread
    private void parseNavigationOnHomePageCreate() {
        StartupMetrics.getInstance().measureBegin("parseNavigationOnHomePageCreate");
        // If the database load has not finished, this blocks briefly so the first merge can
        // include the database rows. If it still has not finished, the merge runs with whatever
        // list is set, which may be null.
        if (!mOriginTopNavigationListPromise.isDone()) {
            Logger.warnLog(TAG, "OriginTopNavigationListPromise is not done, wait some time");
            mOriginTopNavigationListPromise.result(100);
        }
        if (mOriginTopNavigationList != null) {
            Logger.infoLog(TAG, "initOriginTopNavigationList size: "
                    + mOriginTopNavigationList.size());
        }

        // Decodes and merges on the calling UI thread instead of posting, so the first frame
        // already has its sites.
        decodeCache2Nav(HomePageCache.getInstance().getCache());
        mergeTopNavigationSites();
        StartupMetrics.getInstance().measureEnd("parseNavigationOnHomePageCreate");
    }

    @Override
    public void update() {
        Logger.infoLog(TAG, "enter update homePage");

        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        if (homePageResponse == null) {
            Logger.infoLog(TAG, "homePageResponse is null");
        }
        // A missing response or body gives null, which checkNeedUpdate treats as needing an
        // update.
        HomePage cacheHomePage = Optional.ofNullable(homePageResponse)
                .map(HomePageResponse::getBody)
                .orElse(null);
        if (cacheHomePage == null) {
            Logger.infoLog(TAG, "cacheHomePage is null");
        }
        // Parsing is skipped when the home page event handler is registered or the stored version
        // matches.
        if (!checkNeedUpdate(cacheHomePage)) {
            return;
        }
        // Passes the whole response, not the body, because decodeCache2Nav unwraps it itself.
        parseNavigation(homePageResponse);
        Logger.infoLog(TAG, "update homePage end!");
    }

    private boolean checkNeedUpdate(@Nullable HomePage homePage) {
        // While the event 318 handler is live, it already delivers every new page, so polling via
        // update() would parse twice.
        if (mHomePageChangeHandler != null) {
            Logger.infoLog(TAG, "mHomePageChangeHandler is not null");
            return false;
        }

        // With no page at all, an update is still run so decodeCache2Nav can substitute an empty
        // HomePage and clear both sections.
        if (homePage == null) {
            return true;
        }

        // In normal mode the stored mHomePageVer is compared: stored 3 and incoming 3 returns
        // false, incoming 4 returns true. In child mode the outer test always passes and the inner
        // test compares mChildHomePageVer. Each mode therefore checks only its own version.
        if (mIsChildHomePage || mHomePageVer != homePage.getVersion()) {
            if (!mIsChildHomePage || mChildHomePageVer != homePage.getVersion()) {
                return true;
            }
        }
        Logger.infoLog(TAG, "version is not changed");
        return false;
    }

    private void unRegisterHomePageChangeEvent() {
        if (mHomePageChangeHandler != null) {
            // 318 must match the event id used in registerHomePageChangeEvent, or the handler
            // would stay registered.
            BrowserDispatcher.getInstance().unregister(318, mHomePageChangeHandler);
            mHomePageChangeHandler = null;
        }
    }

    private void registerRiskIconChangeEvent() {
        // Guarded so repeated calls do not register a second handler.
        if (mRiskIconChangeHandler != null) {
            return;
        }
        mRiskIconChangeHandler = (eventId, obj) -> {
            // The payload is expected to be the icon's site URL as a String; anything else is
            // ignored.
            if (!(obj instanceof String)) {
                Logger.warnLog(TAG, "obj not instanceof String");
                return;
            }
            String iconUrl = (String) obj;
            List<SiteItem> sites = topNavigationSites.getValue();
            if (ListUtil.isEmpty(sites)) {
                Logger.warnLog(TAG, "topNavigationSites is empty");
                return;
            }
            // The cache is re-parsed at most once per event: the loop breaks on the first site
            // whose url equals the payload.
            for (SiteItem site : sites) {
                if (StringUtils.equal(site.url, iconUrl)) {
                    parseNavigation(HomePageCache.getInstance().getCache());
                    break;
                }
            }
        };
        BrowserDispatcher.getInstance().register(25, mRiskIconChangeHandler);
    }

    private void unRegisterRiskIconChangeEvent() {
        if (mRiskIconChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(25, mRiskIconChangeHandler);
            mRiskIconChangeHandler = null;
        }
    }

    private void registerTopNavigationChangeEvent() {
        // The handler is created only once, but it is registered on every call to this method.
        if (mTopNavigationChangeHandler == null) {
            mTopNavigationChangeHandler = (eventId, obj) -> {
                Logger.infoLog(TAG, "top navigation changed, reload from DB");
                getTopNavigationFromDbAndDecodeCache();
            };
        }
        BrowserDispatcher.getInstance().register(23, mTopNavigationChangeHandler);
    }

    private void getTopNavigationFromDbAndDecodeCache() {
        // Loads the rows asynchronously. The callback stores them and then posts the merge to the
        // UI thread, because the merge calls setValue.
        TopNavigationProvider.getInstance().getAllTopNavigationAsync().thenAccept(result -> {
            List<TopNavigation> topNavigationList = result.getResult();
            if (topNavigationList != null) {
                Logger.infoLog(TAG, "topNavigationList.size(): " + topNavigationList.size());
            }
            // A null result is also stored, and the merge then runs without database rows.
            mOriginTopNavigationList = topNavigationList;
            ThreadUtils.runOnUiThread(this::mergeTopNavigationSites);
        });
    }

    private void unRegisterTopNavigationChangeEvent() {
        if (mTopNavigationChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(23, mTopNavigationChangeHandler);
            mTopNavigationChangeHandler = null;
        }
    }

    private void registerHomePageChangeEvent() {
        Logger.infoLog(TAG, "registerHomePageChangeEvent()");
        if (mHomePageChangeHandler == null) {
            mHomePageChangeHandler = (eventId, obj) -> {
                Logger.infoLog(TAG, "home page change!");
                // Set before the type check, so even a rejected payload leaves the decode type at
                // its default of 101.
                mDataDecodeType = 101;
                if (!(obj instanceof HomePageResponse)) {
                    Logger.errorLog(TAG, "obj not homepage response!");
                    return;
                }
                parseNavigation((HomePageResponse) obj);
            };
        }
        // Event 318 delivers a new HomePageResponse; unRegisterHomePageChangeEvent removes it with
        // the same id.
        BrowserDispatcher.getInstance().register(318, mHomePageChangeHandler);
    }

    private void registerApkDownloadListener() {
        if (mApkDownloadListener == null) {
            mApkDownloadListener = new DownloadWrapperListenerAdapter() {
                @Override
                public void onInstallSuccess(DownloadItem itemInfo) {
                    // Only installs whose guid marks a navigation PPS request affect this grid.
                    if (itemInfo == null) {
                        return;
                    }

                    String guid = itemInfo.getGuid();
                    if (!NtpShortcutUtils.isNaviPpsRequest(guid)) {
                        return;
                    }
                    List<SiteItem> sitesItems = topNavigationSites.getValue();
                    if (ListUtil.isEmpty(sitesItems)) {
                        Logger.errorLog(TAG, "sitesItems is null");
                        return;
                    }

                    // Each site is passed through copyIfMatched with the installed guid. Matching
                    // sites become copies with the installed flag, and all others stay the same
                    // instances.
                    List<SiteItem> inAppInstallSites = sitesItems.stream()
                            .map(siteItem -> matchPackage(guid, siteItem))
                            .collect(Collectors.toList());

                    // postValue is used so the update can be made from a thread other than the UI
                    // thread.
                    topNavigationSites.postValue(inAppInstallSites);
                }

                private SiteItem matchPackage(String downloadPackage, SiteItem siteItem) {
                    return SiteItem.copyIfMatched(siteItem, downloadPackage, true).orElse(siteItem);
                }
            };
        }
        // Registered with the download controller singleton and removed in onCleared.
        DownloadController.getInstance().addWrapperListener(mApkDownloadListener);
    }

    private void unRegisterApkDownloadListener() {
        DownloadController.getInstance().removeWrapperListener(mApkDownloadListener);
        mApkDownloadListener = null;
    }

    private void registerShowGovNavReceiver() {
        Logger.infoLog(TAG, "registerShowGovNavReceiver()");
        // A non-null receiver means it is already registered, so registration happens only once.
        if (mGovNavReceiver == null) {
            mGovNavReceiver = new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(Context context, Intent intent) {
                    Logger.infoLog(TAG, "onReceive");
                    if (intent != null) {
                        // Marks the coming config as triggered by the gov-nav toggle rather than
                        // by new page data.
                        mDataDecodeType = 102;
                        boolean showGovNavName = intent.getBooleanExtra(SHOW_GOV_NAV_NAME, false);
                        // Applies the toggle without re-decoding the page; it reuses mGovNavData
                        // from the last decode.
                        updateGovNavView(showGovNavName);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_HOME_PAGE_GOV_NAV);
            // LocalBroadcastManager delivers only broadcasts sent inside this process.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(AppContextHolder.getAppContext());
            localBroadcastManager.registerReceiver(mGovNavReceiver, intentFilter);
        }
    }

    private void unRegisterShowGovNavReceiver() {
        // Only a registered receiver is removed, so calling this twice is harmless.
        if (mGovNavReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(AppContextHolder.getAppContext());
            localBroadcastManager.unregisterReceiver(mGovNavReceiver);
            mGovNavReceiver = null;
        }
    }

    private void reportGovNavData(SiteItem sitesItem, @Nullable String url, String type) {
        if (sitesItem == null) {
            Logger.errorLog(TAG, "reportGovNavData sitesItem is null");
            return;
        }
        if (sitesItem.getUrl() == null) {
            Logger.errorLog(TAG, "reportGovNavData: url is null!");
            return;
        }

        // Position is "row,column" computed with the government grid's span count, not the famous
        // one.
        int pos = sitesItem.getPosition();
        Logger.infoLog(TAG, "govSitesClickHandler: pos is " + pos);
        String position = getClickPosition(pos, SafeUnbox.unbox(govSitesSpanCount.getValue()));
        // Both events carry the same position, url and open type ("0" web, "1" fast app, "2" app).
        EventReporter.getInstance().reportEvent(213, new AdClickData(position, url, type));
        EventReporter.getInstance().reportEvent(10005,
                new PosUrlTypeMetrics("0", position, url, type));
    }

    private void reportFavNavData(SiteItem sitesItem, @Nullable String url, String type) {
        if (sitesItem == null) {
            Logger.errorLog(TAG, "reportFavNavData sitesItem is null");
            return;
        }
        // Runs on the database executor because findTopNavigationByUrl queries the database.
        AppExecutors.getInstance().getDb().submit(() -> {
            int pos = sitesItem.getPosition();
            Logger.infoLog(TAG, "sitesClickHandler: pos is " + pos);

            String position = getClickPosition(pos, getSiteColValue());
            TopNavigation topNavigation = TopNavigationProvider.getInstance()
                    .findTopNavigationByUrl(SiteLinks.fromSitesItem(sitesItem));
            boolean isUserDefined = false;
            String reportUrl = url;
            // For entries the user added themselves, the URL is blanked in both reports and the
            // type becomes "6".
            if (topNavigation != null && topNavigation.getUserDefinition() == NAVIGATIONS) {
                isUserDefined = true;
                reportUrl = "";
            }

            // Event 216 is reported for every click, including the more-sites entry.
            EventReporter.getInstance().reportEvent(216,
                    new AdClickData(position, reportUrl, type));

            String reportType;
            // The more-sites entry is reported with type "5" and an extra event 219 instead of the
            // normal typed event.
            if (!"hwbrowser://more-sites".equals(sitesItem.getUrl())) {
                reportType = getType(isUserDefined, sitesItem);
                EventReporter.getInstance().reportEvent(10005,
                        new PosUrlTypeMetrics(reportType, position, reportUrl, type));
            } else {
                EventReporter.getInstance().reportEvent(10005,
                        new PosUrlTypeMetrics("5", position, "hwbrowser://more-sites", ""));
                EventReporter.getInstance().reportEvent(219,
                        new AdClickData(position, "hwbrowser://more-sites", ""));
            }
        });
    }

    @Override
    public void setShownGovAndFamousSites() {
        // Takes a snapshot of both visibility flags, the decode type and the re-init flag as one
        // config.
        boolean isShownGov = SafeUnbox.unbox(isShownGovSites.getValue());
        boolean isShownFamous = SafeUnbox.unbox(isShownFamousSites.getValue());
        Logger.infoLog(TAG, "isShownGov is " + isShownGov + ", isShownFamous is " + isShownFamous);
        navSitesAttributesData =
                new NewsFeedConfig(mDataDecodeType, isShownGov,
                        isShownFamous, needReInitNewsFeed);
        // Before the tab is restored the config is only stored; setTabRestored(true) publishes it
        // later.
        if (isTabRestored) {
            observeNavSitesFetched();
        }
    }

    private void observeNavSitesFetched() {
        // Publishing resets the decode type to 101, so a later publish not caused by
        // onHomePageChanged or the broadcast reports the default.
        navSitesAttributes.setValue(navSitesAttributesData);
        mDataDecodeType = 101;
    }

    @Override
    public void setShownGovSites(boolean status) {
        Logger.infoLog(TAG, "setShownGovSites: " + status);
        isShownGovSites.setValue(status);
    }

    @Override
    public GovSitesItemDecoration getItemDecoration(int spanCount, boolean isPadFacade) {
        // Lazily created once; callers share the same decoration instance.
        if (govSitesItemDecoration == null) {
            govSitesItemDecoration = new GovSitesItemDecoration(spanCount, isPadFacade);
        }
        return govSitesItemDecoration;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getStaggeredGridLayoutManager(int spanCount, int orientation) {
        // Each call of the returned factory creates a new GovSitesLayoutManager for the given
        // RecyclerView.
        return recyclerView -> new GovSitesLayoutManager(spanCount, orientation);
    }

    @Override
    public void reportNavShowGovSites() {
        // Exposure is reported only for a visible government grid that the news feed is not
        // covering.
        boolean isShownGov = SafeUnbox.unbox(isShownGovSites.getValue());
        if (!isShownGov) {
            Logger.infoLog(TAG, "government sites are hidden");
            return;
        }
        if (mMainViewModel != null && SafeUnbox.unbox(mMainViewModel.isNewsFeedInHomePage.getValue())) {
            Logger.errorLog(TAG, "current isNewsFeedInHomePage");
            return;
        }
        List<SiteItem> sitesList = govSites.getValue();
        if (ListUtil.isEmpty(sitesList)) {
            Logger.infoLog(TAG, "sitesList is null");
            return;
        }
        Logger.infoLog(TAG, "reportNavShowGovSites size:" + sitesList.size());
        for (SiteItem siteItem : sitesList) {
            // Sites with no valid URL are skipped. The rest each report events 10009 and 508 with
            // their "row,column" position.
            String url = NtpShortcutUtils.getValidUrl(siteItem);
            if (url == null || StringUtils.isEmpty(url)) {
                Logger.errorLog(TAG, "government site url is null!");
                continue;
            }
            int pos = siteItem.getPosition();
            String position = getClickPosition(pos,
                    SafeUnbox.unbox(govSitesSpanCount.getValue()));
            EventReporter.getInstance().reportEvent(10009,
                    new PosUrlMetrics("0", position, url));
            EventReporter.getInstance().reportEvent(508,
                    new AdClickData(position, url, null));
        }
    }

    @Override
    public void reportNavShowFamousSites() {
        boolean isShownFamous = SafeUnbox.unbox(isShownFamousSites.getValue());
        if (!isShownFamous) {
            Logger.infoLog(TAG, "Not shown famous sites");
            return;
        }
        // The list reference is captured on the calling thread. A later setValue does not change
        // what this loop reports.
        List<SiteItem> sitesList = topNavigationSites.getValue();
        if (ListUtil.isEmpty(sitesList)) {
            Logger.infoLog(TAG, "sitesList is null");
            return;
        }
        Logger.infoLog(TAG, "reportNavShowFamousSites size:" + sitesList.size());
        // The loop runs on the database executor because findTopNavigationByUrl queries the database. It
        // iterates the list captured before submission.
        AppExecutors.getInstance().getDb().submit(() -> {
            for (SiteItem item : sitesList) {
                if (item == null) {
                    Logger.errorLog(TAG, "item is null!");
                    continue;
                }
                String reportUrl;
                boolean isUserDefined = false;
                TopNavigation topNavigation = TopNavigationProvider.getInstance()
                        .findTopNavigationByUrl(SiteLinks.fromSitesItem(item));
                if (topNavigation != null && topNavigation.getUserDefinition() == NAVIGATIONS) {
                    isUserDefined = true;
                    reportUrl = "";
                } else {
                    // Non-user-defined items report the URL chosen for their report type code, not
                    // necessarily their url field.
                    reportUrl = item.getUrlForReport(item.getReportTypeCode());
                }
                int rawPos = item.getPosition();
                String position = getClickPosition(rawPos, getSiteColValue());
                // Passing the URL lets the more-sites entry get type "5"; other items fall through
                // to the usual type rules.
                String reportType = getType(item.getUrl(), isUserDefined, item);

                // A new channel id is generated for each PPS item. It is shared by event 10009's
                // JSON payload, event 632 and the view-URL reports so they can be matched up.
                String adChannel = "";
                if (item.isPpsSite()) {
                    adChannel = StringUtils.generateUUID();
                }
                AdReportInfo reportInfo = new AdReportInfo(item.getAdMaterial(), adChannel);
                EventReporter.getInstance().reportEvent(10009,
                        new PosUrlMetrics(reportType, position, reportUrl,
                                GsonUtils.instance().toJson(reportInfo)));
                if (item.isPpsSite()) {
                    EventReporter.getInstance().reportEvent(632, new AdClickData(position,
                            reportUrl, item.getReportTypeCode(), "",
                            item.getAdMaterial(), adChannel));
                    AdvReportUtils.reportViewUrls(item.getAdMaterial(), adChannel);
                    // Records when the PPS item with a download request id was shown, keyed by
                    // that id.
                    if (!StringUtils.isEmpty(item.getDownloadRequestId())) {
                        String timeStamp = String.valueOf(System.currentTimeMillis());
                        PpsDownloadAppProvider.getInstance().getCache()
                                .put(item.getDownloadRequestId(), timeStamp);
                    }
                }
                // reportBi sends a further typed event for the types it knows.
                reportBi(reportType, position, reportUrl);
            }
        });
    }

    private void reportBi(@NonNull String type, String position, @Nullable String url) {
        int eventId;
        // Maps the site type to an event id: "5" gives 511, "2" gives 509, "6" gives 512 and "8"
        // gives 517. Type "21" (PPS) hits the default branch, so nothing is sent.
        switch (type) {
            case "5":
                eventId = 511;
                break;
            case "2":
                eventId = 509;
                break;
            case "6":
                eventId = 512;
                break;
            case "8":
                eventId = 517;
                break;
            default:
                Logger.errorLog(TAG, "get default type");
                return;
        }
        EventReporter.getInstance().reportEvent(eventId, new AdClickData(position, url, null));
    }

    @Override
    public NtpNavTopView.CalcHeightHandler calcHeightHandler() {
        // The comparison only decides whether to log; the height is set every time.
        return contentHeight -> {
            if (sitesContentHeight.getValue() != null && sitesContentHeight.getValue()
                    != contentHeight) {
                Logger.debugLog(TAG, "sitesContentHeight is " + contentHeight);
            }
            sitesContentHeight.setValue(contentHeight);
        };
    }

    @Override
    public ItemBinder<SiteItem> padCenterSitesViewBinder() {
        // Shares view type 104 with sitesViewBinder and differs only in layout; extra 231 binds
        // this view model into the item layout.
        final int viewType = 104;
        return new ItemBinderBase<SiteItem>(viewType, R.layout.pad_center_home_page_recommended_sites_item)
                .bindExtra(231, this);
    }

    @Override
    public int getFamousSitesSize() {
        // Counts the decoded famous items before merging, not the merged list shown.
        return mFamousSites == null ? 0 : mFamousSites.size();
    }

    @Override
    public ItemBinder<SiteItem> sitesViewBinder() {
        final int viewType = 104;
        return new ItemBinderBase<SiteItem>(viewType, R.layout.home_page_recommended_sites_item)
                .bindExtra(231, this);
    }

    /**
     * Falls back to 5 if no famous span has been set, which differs from the initial 4 the
     * constructor sets.
     */
    private int getSiteColValue() {
        if (sitesSpanCount.getValue() != null) {
            return sitesSpanCount.getValue();
        }
        return DEFAULT_SPAN_COUNT;
    }

    @Nullable
    @Override
    public String getIconUrl(SiteItem siteItem) {
        if (siteItem == null) {
            return null;
        }
        if (siteItem.isPpsSite()) {
            return siteItem.getIconUrl();
        }
        if (!siteItem.hasCopyrightRisk()) {
            return siteItem.getIcon();
        }
        return CopyrightRiskIconCache.getInstance().getIconUrl(siteItem.getUrl(), siteItem.getIcon());
    }

    @Nullable
    @Override
    public String getSiteName(SiteItem siteItem) {
        if (siteItem == null) {
            return null;
        }
        // PPS ad sites show their display name; other sites show their name.
        if (siteItem.isPpsSite()) {
            return siteItem.getDisplayName();
        } else {
            return siteItem.getName();
        }
    }

    @Nullable
    @Override
    public String getSuperscriptIconUrl(SiteItem siteItem) {
        if (siteItem == null) {
            return null;
        }
        return siteItem.getSuperscriptIconUrl();
    }

    @Override
    public ClickHandler<SiteItem> sitesClickHandler() {
        // Adapts the binding click callback to sitesClickHandler(SiteItem), dropping the view.
        return (sitesItem, view) -> {
            Logger.infoLog(TAG, "sitesClickHandler");
            sitesClickHandler(sitesItem);
        };
    }

    @Override
    public ItemBinder<SiteItem> govSitesViewBinder() {
        // View type 102 keeps government items apart from the famous items' 104.
        final int viewType = 102;
        return new ItemBinderBase<SiteItem>(viewType, R.layout.home_page_gov_sites_item)
                .bindExtra(231, this);
    }

    @Override
    public ClickHandler<SiteItem> govSitesClickHandler() {
        return (sitesItem, view) -> {
            Logger.infoLog(TAG, "govSitesClickHandler");
            if (sitesItem == null) {
                Logger.errorLog(TAG, "govSitesClickHandler: sitesItem is null!");
                return;
            }
            // Drops a click that arrives while another click is being dispatched.
            if (mIsClickEventProcessing) {
                return;
            }
            mIsClickEventProcessing = true;
            // Uses the default dispatcher, unlike the famous grid's dispatcher created with true.
            // The PPS callbacks here do nothing.
            new SitesItemClickDispatcher().onClick(sitesItem, mMainViewModel,
                    new UrlHandlerListener() {
                @Override
                public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType,
                        @NonNull String url, @NonNull String opType) {
                }

                @Override
                public void onBeforeLoadSiteUrl(SiteItem site) {
                    // Shows the URL without its protocol in the location bar before loading.
                    locationBarContent.setValue(UrlUtils.stripProtocolHeader(site.getUrl()));
                }

                @Override
                public void onLoadSiteUrl(SiteItem sitesItem) {
                    // Web loads report open type "0" and record the open result for the URL.
                    reportGovNavData(sitesItem, sitesItem.getUrl(), "0");
                    NaviOpenResultReporter.getInstance().recordOpenResult(sitesItem.getUrl());
                }

                @Override
                public void onLoadAppUrl(SiteItem sitesItem) {
                    // App opens report the app URL with open type "2".
                    reportGovNavData(sitesItem, sitesItem.getAppUrl(), "2");
                }

                @Override
                public void onLoadFastAppUrl(SiteItem sitesItem) {
                    // Fast-app opens report the fast-app URL with open type "1".
                    reportGovNavData(sitesItem, sitesItem.getFastAppUrl(), "1");
                }

                @Override
                public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String siteOpenType) {
                }
            }, FastAppInfo.SceneType.COLOMBO_HOME_PAGE_NAVIGATION, true);
            // Cleared once onClick returns, so the guard only covers clicks that arrive during
            // that call.
            mIsClickEventProcessing = false;
        };
    }

    @Override
    public DiffItemsHandler<SiteItem> sitesDiffItemsHandler() {
        // Items count as the same entry when their url fields match; StringUtils.equal is used for
        // the comparison.
        return (oldItem, newItem) -> StringUtils.equal(oldItem.url, newItem.url);
    }

    @Override
    public DiffItemsHandler<SiteItem> govSitesDiffItemsHandler() {
        return (oldItem, newItem) -> StringUtils.equal(oldItem.url, newItem.url);
    }

    @Override
    public DiffContentsHandler<SiteItem> sitesDiffContentsHandler() {
        return (oldItem, newItem) -> {
            // A rebind is needed when any shown property differs: icon, name, grid position, risk
            // flag, superscript icon or install state.
            boolean isEqual = StringUtils.equal(getIconUrl(oldItem), getIconUrl(newItem))
                    && StringUtils.equal(oldItem.name, newItem.name)
                    && oldItem.getPosition() == newItem.getPosition()
                    && oldItem.hasCopyrightRisk() == newItem.hasCopyrightRisk()
                    && StringUtils.equal(oldItem.getSuperscriptIconUrl(), newItem.getSuperscriptIconUrl())
                    && TextUtils.equals(oldItem.getInstallState(), newItem.getInstallState());
            return isEqual;
        };
    }

    @Override
    public DiffContentsHandler<SiteItem> govSitesDiffContentsHandler() {
        // Government items are redrawn only when the name changes.
        return (oldItem, newItem) -> StringUtils.equal(oldItem.name, newItem.name);
    }

    @Override
    public LongClickHandler<SiteItem> sitesItemLongClickHandler() {
        return (data, view) -> {
            Logger.infoLog(TAG, "sitesItemLongClickHandler");
            if (data == null || view == null) {
                Logger.errorLog(TAG, "sitesItemLongClickHandler: params invalid!");
                return;
            }

            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "item url is " + data.url);
            }
            // The more-sites entry has no long-press menu.
            if (data.url != null && data.url.equals("hwbrowser://more-sites")) {
                Logger.infoLog(TAG, "onLongClick NAVIGATION_MORE");
                return;
            }
            // PPS ad sites get a long-press menu only if they can be installed directly.
            if (data.isPpsSite() && !data.isDirectInstallable()) {
                Logger.infoLog(TAG, "onLongClick pps site but is not web promotion site");
                return;
            }

            // The view is held weakly, so the LiveData does not keep a detached view alive.
            Pair<SiteItem, WeakReference<View>> pair =
                    new Pair<>(data, new WeakReference<>(view));
            sitesItemView.setValue(pair);
        };
    }

    @Override
    public void onConfigurationChanged() {
        Logger.infoLog(TAG, "onConfigurationChanged");
        // Icon size, corner and superscript metrics depend on the current activity's
        // configuration, so they are recomputed.
        updateIconSizeAndCorner();
    }

    @Override
    public void setOriginTopNavigationList(@Nullable List<TopNavigation> topNavigationList) {
        // Merges immediately on the caller's thread. The merge calls setValue and is annotated
        // @UiThread, so callers must be on the UI thread.
        mOriginTopNavigationList = topNavigationList;
        mergeTopNavigationSites();
    }

    @Nullable
    @Override
    public List<TopNavigation> getOriginTopNavigationList() {
        return mOriginTopNavigationList;
    }

    @Override
    public void openUrlInNewTab(SiteItem sites) {
        // Nothing is reported when no famous list has been published yet or the site is null.
        if (topNavigationSites.getValue() == null || sites == null) {
            Logger.errorLog(TAG, "sites is null!");
            return;
        }
        // Runs on the database executor for the same lookup as reportFavNavData; it reports event
        // 218 and a typed event 10005.
        AppExecutors.getInstance().getDb().submit(() -> {
            String reportUrl;
            boolean isUserDefined = false;
            TopNavigation topNavigation = TopNavigationProvider.getInstance()
                    .findTopNavigationByUrl(SiteLinks.fromSitesItem(sites));
            if (topNavigation != null
                    && topNavigation.getUserDefinition() == NAVIGATIONS) {
                isUserDefined = true;
                reportUrl = "";
            } else {
                reportUrl = sites.url;
            }

            String position = getClickPosition(sites.getPosition(), getSiteColValue());
            EventReporter.getInstance().reportEvent(218,
                    new AdClickData(position, reportUrl, "0"));
            // This overload has no more-sites check, so that entry would be typed by the usual
            // rules.
            String reportType = getType(isUserDefined, sites);
            EventReporter.getInstance().reportEvent(10005,
                    new PosUrlTypeMetrics(reportType, position, reportUrl, "0"));
        });
    }

    @Override
    public void openUrlInBackground(SiteItem sites) {
        if (topNavigationSites.getValue() == null || sites == null) {
            Logger.errorLog(TAG, "sites is null!");
            return;
        }
        // Same flow as openUrlInNewTab but reports event 217 for a background open.
        AppExecutors.getInstance().getDb().submit(() -> {
            int pos;
            String url;
            boolean isUserDefined = false;
            TopNavigation topNavigation = TopNavigationProvider.getInstance()
                    .findTopNavigationByUrl(SiteLinks.fromSitesItem(sites));
            if (topNavigation != null
                    && topNavigation.getUserDefinition() == NAVIGATIONS) {
                isUserDefined = true;
                url = "";
            } else {
                url = sites.url;
            }
            pos = sites.getPosition();
            String position = getClickPosition(pos, getSiteColValue());
            EventReporter.getInstance().reportEvent(217,
                    new AdClickData(position, url, "0"));
            String reportType = getType(isUserDefined, sites);
            EventReporter.getInstance().reportEvent(10005,
                    new PosUrlTypeMetrics(reportType, position, url, "0"));
        });
    }

    @Override
    public void onDetachToWindowDo() {
        Logger.infoLog(TAG, "onDetachToWindowDo()");
    }

    @Override
    public void onAttachToWindowDo() {
        Logger.infoLog(TAG, "onAttachToWindowDo()");
    }

    @Override
    protected void onCleared() {
        // Undoes every registration made in the constructor, so no handler or receiver keeps a
        // reference to this view model.
        unregisterChildRestrictUrlObserver();
        unRegisterHomePageChangeEvent();
        unRegisterShowGovNavReceiver();
        unRegisterTopNavigationChangeEvent();
        unRegisterRiskIconChangeEvent();
        unRegisterApkDownloadListener();
        super.onCleared();
    }

    @Override
    public void onResume() {
        Logger.infoLog(TAG, "onResume");
        // Refreshes icon metrics and install states, since an app may have been installed while
        // the browser was in the background.
        updateIconSizeAndCorner();
        updateTopNaviSitesInstallState();
    }

    @Override
    public void setTabRestored(boolean isTabRestored) {
        this.isTabRestored = isTabRestored;
        // Publishes a config that was built before the tab was restored; if none was built,
        // nothing is published.
        if (isTabRestored && navSitesAttributesData != null) {
            observeNavSitesFetched();
        }
    }

    @Override
    public boolean shouldShowGovSites() {
        return SafeUnbox.unbox(isShownGovSites.getValue());
    }

    @Override
    public boolean shouldShowFamousSites() {
        return SafeUnbox.unbox(isShownFamousSites.getValue());
    }

    @Override
    public void sitesClickHandler(SiteItem sitesItem) {
        if (sitesItem == null) {
            Logger.errorLog(TAG, "sitesClickHandler sitesItem is null");
            return;
        }

        if (mIsClickEventProcessing) {
            Logger.errorLog(TAG, "mIsClickEventProcessing");
            return;
        }
        mIsClickEventProcessing = true;
        // The more-sites entry opens the more-sites page and is reported without going through the
        // dispatcher. The flag must be cleared before this early return, or every later click
        // would be dropped.
        if ("hwbrowser://more-sites".equals(sitesItem.getUrl())) {
            isShowMoreSitesPage.setValue(true);
            reportFavNavData(sitesItem, sitesItem.getUrl(), "");
            mIsClickEventProcessing = false;
            return;
        }
        // The famous grid's dispatcher is created with true, unlike the government grid's.
        SitesItemClickDispatcher clickHandler = new SitesItemClickDispatcher(true);
        clickHandler.onClick(sitesItem, mMainViewModel, new UrlHandlerListener() {
            @Override
            public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType,
                    @NonNull String url, @NonNull String opType) {
                // PPS reporting serializes JSON and sends several events, so it is moved to the
                // report executor.
                AppExecutors.getInstance().getReport().submit(() -> {
                    reportPpsSiteInfo(sitesItem, opType, url, siteOpenType);
                });
            }

            @Override
            public void onBeforeLoadSiteUrl(SiteItem site) {
                String url = site.getUrl();
                if (site.hasCopyrightRisk()) {
                    CopyrightRiskIconManager.getInstance().setSiteUrl(url);
                    CopyrightRiskIconManager.getInstance().setLoadFromRiskIconUrl(true);
                }

                locationBarContent.setValue(UrlUtils.stripProtocolHeader(url));
            }

            @Override
            public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String siteOpenType) {
                if (sitesItem == null) {
                    Logger.infoLog(TAG, "site is null.");
                    return;
                }
                String position = getClickPosition(sitesItem.getPosition(), getSiteColValue());
                // Hands the site, its download request id and its grid position to the PPS
                // download provider, which tracks the download.
                PpsDownloadAppProvider.getInstance().addPpsSite(sitesItem,
                        sitesItem.getDownloadRequestId(), 0, position, siteOpenType, null);
            }

            @Override
            public void onLoadSiteUrl(SiteItem sitesItem) {
                // The open result is recorded only for entries with the default user definition.
                if (sitesItem.isDefaultUserDefinition()) {
                    NaviOpenResultReporter.getInstance().recordOpenResult(sitesItem.getUrl());
                }

                // Type "0" is a web load; "2" and "1" below are app and fast-app opens.
                reportFavNavData(sitesItem, sitesItem.getUrl(), "0");
            }

            @Override
            public void onLoadAppUrl(SiteItem sitesItem) {
                reportFavNavData(sitesItem, sitesItem.getAppUrl(), "2");
            }

            @Override
            public void onLoadFastAppUrl(SiteItem sitesItem) {
                reportFavNavData(sitesItem, sitesItem.getFastAppUrl(), "1");
            }
        }, FastAppInfo.SceneType.COLOMBO_HOME_PAGE_NAVIGATION, true);
        // Cleared after the synchronous dispatch returns, so the next click is accepted.
        mIsClickEventProcessing = false;
    }

    private String getClickPosition(int pos, int spanCount) {
        StringBuilder position = new StringBuilder();
        // Builds a one-based "row,column" string: pos 7 with 4 columns gives 7/4+1=2 and 7%4+1=4,
        // so "2,4". A span of 0 or less gives "". The -1 that reportPpsSiteInfo uses for a null
        // item gives "1,0" with 5 columns.
        if (spanCount > 0) {
            position.append((pos / spanCount) + 1);
            position.append(",");
            position.append((pos % spanCount) + 1);
        }
        return position.toString();
    }

    /**
     * Set style cache value
     *
     * @param colNums site span count.
     */
    private void setSitesSpanCount(int colNums) {
        // The icon width resource depends on the column count, so width and span are always
        // updated together.
        int iconId = IconDimenUtil.getNewNaviIconResId(colNums);
        int imageWidth = ResourcesUtil.getDimensionOffset(iconId);
        sitesImageWidth.setValue(imageWidth);
        sitesSpanCount.setValue(colNums);
    }

    private void setGovSitesSpanCount(int colNums) {
        govSitesSpanCount.setValue(colNums);
    }

    private void saveGovLabelAndDescription(@Nullable NavigationExt navigationExt) {
        // Empty strings are stored when there is no government extension, which makes
        // updateGovNavView hide the grid.
        String govLabel = "";
        String govDescription = "";
        if (navigationExt != null) {
            govLabel = navigationExt.getItemLabel();
            govDescription = navigationExt.getItemDescription();
        }
        Logger.infoLog(TAG, "label is " + govLabel + "description is " + govDescription);
        // These preferences are read back by updateGovNavView to decide whether the grid may be
        // shown.
        BrowserPreferenceManager.getInstance().setSettingGovNavigationLabel(govLabel);
        BrowserPreferenceManager.getInstance().setSettingGovNavigationDescription(govDescription);
    }

    private void setFamousSites(boolean status) {
        Logger.infoLog(TAG, "setFamousSites: " + status);
        // Only the flag is set; the items come separately through mergeTopNavigationSites.
        isShownFamousSites.setValue(status);
    }

    private void parseNavigation(@Nullable HomePageResponse homePageResponse) {
        // A null response is still decoded; decodeCache2Nav treats it as an empty page and hides
        // the sections.
        if (homePageResponse == null) {
            Logger.warnLog(TAG, "response is null:");
        }
        decodeAndMergeTopNavigationOnUiThread(homePageResponse);
    }

    private void decodeAndMergeTopNavigationOnUiThread(@Nullable HomePageResponse response) {
        // Always posted, even from the UI thread, so the decode and merge run together in one
        // later UI task.
        ThreadUtils.runOnUiThread(() -> {
            StartupMetrics.getInstance().measureBegin("decodeAndMergeTopNavigation");
            decodeCache2Nav(response);
            mergeTopNavigationSites();
            StartupMetrics.getInstance().measureEnd("decodeAndMergeTopNavigation");
        });
    }

    private void decodeCache2Nav(@Nullable HomePageResponse response) {
        Logger.infoLog(TAG, "start to decode cache, child=" + mIsChildHomePage);

        // A missing body becomes an empty HomePage, so the steps below run without a special case.
        HomePage homePage = Optional.ofNullable(response).map(HomePageResponse::getBody).orElse(null);
        if (homePage == null) {
            Logger.warnLog(TAG, "homePage is null!");
            homePage = new HomePage();
        }
        int curUserMode = HomePageCache.getInstance().getUserMode();
        // A page decoded for another user mode is replaced by an empty one, which hides its sites
        // instead of showing the wrong mode's data.
        if (homePage.getUserMode() != curUserMode) {
            Logger.warnLog(TAG, "userMode from response not matched current local userMode");
            homePage = new HomePage(); // just use empty and do ignore response nav data
        }
        // The version of the page actually used is recorded, including the substituted empty page,
        // so checkNeedUpdate compares against it.
        if (mIsChildHomePage) {
            mChildHomePageVer = homePage.getVersion();
        } else {
            mHomePageVer = homePage.getVersion();
        }

        List<NavigationExt> govAndFamousSitesList = homePage.getNavExts();
        if (govAndFamousSitesList == null || ListUtil.isEmpty(govAndFamousSitesList)) {
            Logger.infoLog(TAG, "govAndFamousSitesList is null!");
        }

        // The government grid is built only in normal mode; in child mode mGovNavData stays as
        // onChildModeChanged left it.
        if (!mIsChildHomePage) {
            NavigationExt govExt = NtpShortcutUtils.findGovNavigationExt(govAndFamousSitesList);
            saveGovLabelAndDescription(govExt);
            mGovNavData = NtpShortcutUtils.buildLayoutFromNav(govExt);
            decodeGovNavData(mGovNavData);
        }

        if (mIsChildHomePage) {
            // With restriction active the child parser is used. Without it, the normal famous
            // data is parsed and the sites child mode does not allow are removed from it.
            if (ChildModeFacade.isRestrictionActive()) {
                mFamousNavData = NtpShortcutUtils.buildChildModeLayout(govAndFamousSitesList);
            } else {
                mFamousNavData = NtpShortcutUtils.buildFamousNavLayout(govAndFamousSitesList);
                NtpShortcutUtils.removeRestrictedItems(mFamousNavData);
            }
        } else {
            mFamousNavData = NtpShortcutUtils.buildFamousNavLayout(govAndFamousSitesList);
        }
        // A null famous layout hides the famous grid.
        decodeFamousNavData(mFamousNavData);

        // The user's setting is combined in updateGovNavView with whether the government data and
        // labels exist.
        boolean showGovNav = HomePageSetting.INSTANCE.getHomePageShowGovNav();
        Logger.infoLog(TAG, "show govSites: " + showGovNav);
        updateGovNavView(showGovNav);
    }

    private void decodeFamousNavData(@Nullable NewsFeedLayout newsFeedLayout) {
        if (newsFeedLayout != null) {
            Logger.infoLog(TAG, "set famousNavData!");
            // Any non-null layout shows the famous grid, even if it has no items.
            setFamousSites(true);
            mFamousSites = newsFeedLayout.getNewsItems();
            int col = newsFeedLayout.getCol();
            int row = newsFeedLayout.getRow();
            // One row keeps threshold 1.0 and two or more rows give 0.5. A row count of 0 or less
            // leaves the previous threshold.
            if (row == NAVIGATIONS) {
                slideThreshold.setValue(DEFAULT_SLIDE_THRESHOLD);
            } else if (row > NAVIGATIONS) {
                slideThreshold.setValue(DEFAULT_SLIDE_THRESHOLD / 2);
            }
            // A column count of 0 or less keeps the previous span.
            if (col > 0) {
                Logger.infoLog(TAG, "famousNavData col:" + col);
                setSitesSpanCount(col);
            }
        } else {
            setFamousSites(false);
        }
    }

    private void decodeGovNavData(@Nullable NewsFeedLayout newsFeedLayout) {
        // A null layout leaves govSites as they were; visibility is decided separately by
        // updateGovNavView.
        if (newsFeedLayout != null) {
            Logger.infoLog(TAG, "set govNavData!");
            // The government items are published directly; no database merge applies to them.
            govSites.setValue(newsFeedLayout.getNewsItems());
            int col = newsFeedLayout.getCol();
            if (col > 0) {
                Logger.infoLog(TAG, "govNavData col:" + col);
                setGovSitesSpanCount(col);
            }
        }
    }

    /**
     * Synchronized so concurrent calls create only one observer instance.
     */
    private synchronized void registerChildRestrictUrlObserver() {
        Logger.infoLog(TAG, "registerChildRestrictUrlObserver");
        if (mChildRestrictUrlObserver == null) {
            mChildRestrictUrlObserver = () -> {
                Logger.infoLog(TAG, "child restrict data changed");
                parseNavigation(HomePageCache.getInstance().getCache());
            };
        }
        ChildModeFacade.addRestrictUrlObserver(mChildRestrictUrlObserver);
    }

    private void unregisterChildRestrictUrlObserver() {
        Logger.infoLog(TAG, "unregisterChildRestrictUrlObserver");
        // The field is kept, so a later register adds the same observer again.
        if (mChildRestrictUrlObserver != null) {
            ChildModeFacade.removeRestrictUrlObserver(mChildRestrictUrlObserver);
        }
    }

    private void updateGovNavView(boolean showGovNavName) {
        // The grid is shown only when all hold: government data exists, both stored texts are
        // non-empty, and the caller asks for it. For example, data with an empty label gives
        // isSettingShow=false and the grid stays hidden whatever showGovNavName is.
        boolean isSettingShow = mGovNavData != null
                && StringUtils.isNotEmpty(BrowserPreferenceManager.getInstance().getSettingGovNavigationLabel())
                && StringUtils.isNotEmpty(BrowserPreferenceManager.getInstance().getSettingGovNavigationDescription());
        Logger.infoLog(TAG, "isSettingShow is " + isSettingShow
                + " showGovNav is " + showGovNavName);
        // The availability part alone is stored, separately from the user's own show setting.
        BrowserPreferenceManager.getInstance().setSettingGovNavigationShow(isSettingShow);
        setShownGovSites(isSettingShow && showGovNavName);
        // Every visibility change produces a new config for navSitesAttributes.
        setShownGovAndFamousSites();
    }

    private void updateIconSizeAndCorner() {
        // All four values are derived from the current activity, so they follow its size and
        // orientation.
        final Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        iconSize.setValue(IconDimenUtil.getNavIconSize(activity));
        roundCorner.setValue(IconDimenUtil.getNavIconCornerRadius(activity));
        superscriptIconSize.setValue(IconDimenUtil.getNavSuperscriptIconSize(activity));
        superscriptIconMargin.setValue(IconDimenUtil.getNavSuperscriptMarginLeft(activity));
    }

    private void updateTopNaviSitesInstallState() {
        // There is nothing to refresh while the famous grid is hidden.
        boolean isShownFamous = SafeUnbox.unbox(isShownFamousSites.getValue());
        if (!isShownFamous) {
            return;
        }
        List<SiteItem> sitesItems = topNavigationSites.getValue();
        if (ListUtil.isEmpty(sitesItems)) {
            Logger.errorLog(TAG, "sitesItems is null");
            return;
        }

        // Only interactive app items are rebuilt through optionalOf, which falls back to the item
        // itself; the others stay the same instances.
        List<SiteItem> inAppInstallSites = sitesItems.stream()
                .map(siteItem -> {
                    if (!siteItem.isInteractiveApp()) {
                        return siteItem;
                    }
                    return SiteItem.optionalOf(siteItem).orElse(siteItem);
                })
                .collect(Collectors.toList());

        // setValue is used, so this runs on the UI thread (it is called from onResume).
        topNavigationSites.setValue(inAppInstallSites);
    }

    private boolean isOpenAppType(String type) {
        // "21_1" and "21_2" are the two PPS open-app report types.
        return StringUtils.equals(type, "21_1") || StringUtils.equals(type, "21_2");
    }

    @VisibleForTesting
    @NonNull
    public static String getType(boolean isUserDefined, @NonNull SiteItem sitesItem) {
        // Precedence for the site type: user-defined "6", then PPS "21", then superscript-badged
        // "8", otherwise "2".
        if (isUserDefined) {
            return "6";
        }
        if (sitesItem.isPpsSite()) {
            return "21";
        }
        if (StringUtils.isNotEmpty(sitesItem.getSuperscriptIconUrl())) {
            return "8";
        }
        return "2";
    }

    @VisibleForTesting
    @NonNull
    public static String getType(@Nullable String url, boolean isUserDefined, @NonNull SiteItem sitesItem) {
        // The more-sites URL takes precedence over every other rule and gives "5".
        if ("hwbrowser://more-sites".equals(url)) {
            return "5";
        }
        return getType(isUserDefined, sitesItem);
    }

    private String getReportType(@NonNull String result) {
        // Maps a PPS op type to its report type; unknown op types give "", which makes
        // reportPpsSiteInfo skip reporting.
        switch (result) {
            case "0":
                return "21";
            case "1":
                return "21_1";
            case "2":
                return "21_2";
            default:
                return "";
        }
    }

    /**
     * Reports a click on a pps site item.
     *
     * @param sitesItem sites item
     * @param opType open type, mapped to the report type
     * @param url report url
     * @param siteOpenType site open type
     */
    private void reportPpsSiteInfo(SiteItem sitesItem, String opType, String url,
                                   String siteOpenType) {
        // A null item gets position -1, which getClickPosition turns into a column of 0.
        int pos = Optional.ofNullable(sitesItem).map(SiteItem::getPosition).orElse(-1);
        String position = getClickPosition(pos, getSiteColValue());
        String reportType = getReportType(opType);
        if (TextUtils.isEmpty(reportType)) {
            Logger.infoLog(TAG, "type is null");
            return;
        }

        // One channel id ties event 10005 or 10030, event 633 and the PPS URL reports together.
        String adChannel = StringUtils.generateUUID();
        AdMaterial adMaterial = Optional.ofNullable(sitesItem)
                .map(SiteItem::getAdMaterial)
                .orElse(null);
        AdReportInfo reportInfo = new AdReportInfo(adMaterial, adChannel);
        int eventId = 10005;
        // Open-app types use event 10030; the plain "21" type uses 10005.
        if (isOpenAppType(reportType)) {
            eventId = 10030;
        }
        EventReporter.getInstance().reportEvent(eventId,
                new PosUrlTypeMetrics(reportType, position, url, siteOpenType,
                        GsonUtils.instance().toJson(reportInfo)));

        EventReporter.getInstance()
                .reportEvent(633, new AdClickData(position, url, siteOpenType,
                        opType, adMaterial, adChannel));
        AdvReportUtils.reportPpsSiteUrls(adMaterial, opType, adChannel);
    }

    @UiThread
    private void mergeTopNavigationSites(){
        // Child mode shows the server famous list unchanged. Normal mode merges the database
        // entries into the parsed famous sites, keeping the number of famous sites taken from
        // mFamousNavData. This must run on the UI thread because it calls setValue.
        List<SiteItem> famousSites = mIsChildHomePage ? mFamousSites
                : TopNavigationUtil.mergeSitesWithSize(mOriginTopNavigationList, mFamousSites,
                NtpShortcutUtils.getFamousSites(mFamousNavData).size());
        // In child mode this publishes the same list instance as mFamousSites, which may be null.
        topNavigationSites.setValue(famousSites);
    }

    private Promise<List<TopNavigation>> initTopNavigationList() {
        Promise<List<TopNavigation>> promise =
                TopNavigationProvider.getInstance().getAllTopNavigationAsync();
        // Unlike getTopNavigationFromDbAndDecodeCache, this callback only stores the rows. The
        // first merge happens in parseNavigationOnHomePageCreate.
        promise.thenAccept(result -> {
            List<TopNavigation> topNavigationList = result.getResult();
            if (topNavigationList != null) {
                Logger.infoLog(TAG, "topNavigationList.size(): " + topNavigationList.size());
            }
            mOriginTopNavigationList = topNavigationList;
        });
        // Returned so the constructor can keep the promise for parseNavigationOnHomePageCreate to
        // wait on.
        return promise;
    }
}
