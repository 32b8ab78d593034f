/*
 * Keeps the home page's top pick card as LiveData and supplies the item binder, diff handlers and
 * click handler that its grid uses. The card is built by initTopPickCard from the shortcut
 * configuration, merged with stored top navigation when that load returns a result, and published
 * with each site stamped with its report data and position. The constructor seeds an empty card
 * and then registers two dispatcher handlers (events 23 and 25) and a download listener. Those
 * callbacks rebuild or patch the card and republish it on the UI thread. onCleared removes all
 * three registrations.
 */
package com.huawei.browser.viewmodel.shortcut;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.CopyrightRiskIconManager;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.R;
import com.huawei.browser.ad.AdvReportUtils;
import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.download.DownloadWrapperListenerAdapter;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ppsad.PpsDownloadAppProvider;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdItemInfo;
import com.huawei.browser.model.CardStyleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.shortcut.model.TopPickCard;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.utils.TopNavigationUtil;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.event.Dispatcher;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * viewModel of top pick module
 */
public class TopPickViewModel extends AndroidViewModel {
    private static final String TAG = "TopPickViewModel";

    /**
     * Column count used for click positions only when no card is given; otherwise the card's own
     * column count applies.
     */
    private static final int DEFAULT_TOP_PICK_SPAN_COUNT = 5;

    /**
     * Seeded with an empty card in the constructor, so readers normally get a value. Callers still
     * null-check because a value can be replaced at any time.
     */
    public final MutableLiveData<TopPickCard> topPickCard = new MutableLiveData<>();

    /**
     * Written only by checkShowTopPickMoreIcon, which can run inside an async callback, so it is
     * always updated with postValue.
     */
    public final MutableLiveData<Boolean> isShowTopPickMoreIcon = new MutableLiveData<>();

    @Nullable
    private final RecommendedSitesViewModel recommendedSitesViewModel;

    @Nullable
    private final HomePageListener mHomePageListener;

    /**
     * Kept so that the same handler instance can be unregistered in onCleared; null means it is
     * not registered.
     */
    @Nullable
    private Dispatcher.Handler mTopNavigationChangeHandler;

    @Nullable
    private Dispatcher.Handler mRiskIconChangeHandler;

    @Nullable
    private DownloadWrapperListenerAdapter mApkDownloadListener;

    /**
     * The card is seeded before the listeners are registered, so a handler that fires at once
     * already finds a non-null card.
     */
    public TopPickViewModel(@NonNull Application application,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable HomePageListener homePageListener) {
        super(application);
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        mHomePageListener = homePageListener;
        topPickCard.setValue(new TopPickCard());
        registerTopNavigationChangeEvent();
        registerRiskIconChangeEvent();
        registerApkDownloadListener();
    }

    /**
     * The extra more icon is shown only when the card allows additional display, has sites, and
     * none of them is the more-sites entry. This keeps the two entry points to the more page from
     * appearing together.
     */
    private void checkShowTopPickMoreIcon(@NonNull TopPickCard topPickCard) {
        if (!topPickCard.isAdditionalDisplay()) {
            Logger.p(TAG, "isAdditionalDisplay is false");
            isShowTopPickMoreIcon.postValue(false);
            return;
        }

        List<SiteItem> sitesItems = topPickCard.getSites();
        if (ListUtil.isEmpty(sitesItems)) {
            Logger.p(TAG, "sitesItems is empty");
            isShowTopPickMoreIcon.postValue(false);
            return;
        }

        for (SiteItem sitesItem : sitesItems) {
            boolean isNaviMoreExist = sitesItem != null
                    && "hwbrowser://more-sites".equals(sitesItem.getUrl());
            if (isNaviMoreExist) {
                isShowTopPickMoreIcon.postValue(false);
                Logger.u(TAG, "navigation more exist, don't need to show more icon");
                return;
            }
        }
        Logger.p(TAG, "show top pick more icon");
        isShowTopPickMoreIcon.postValue(true);
    }

    /**
     * Sends two events per click: 10005 carries the card's style and category as JSON, and 522
     * carries the mapped overseas type. If no card is published, both are skipped.
     */
    private void doTopPickItemReport(String reportCardType, String reportPos, @Nullable String url,
        String type) {
        TopPickCard card = topPickCard.getValue();
        if (card == null) {
            Logger.p(TAG, "card is null");
            return;
        }
        AdItemInfo adItemInfo = new AdItemInfo(card.getItemStyle(), card.getCategory());
        EventReporter.getInstance().reportEvent(10005,
            new ReportMetrics.PosUrlTypeMetrics(reportCardType, reportPos, url, type,
                GsonUtils.instance().toJson(adItemInfo)));
        EventReporter.getInstance().reportEvent(522,
            new MetricsDataModel.ItemClickData(getOverSeasType(reportCardType), reportPos, url, type,
                adItemInfo.getItemStyle(), adItemInfo.getCategory()));
    }

    /**
     * Maps card type "11" to "2" and "12" to "3". Any other value gives an empty string.
     */
    private String getOverSeasType(String reportCardType) {
        String overSeasType = "";
        switch (reportCardType) {
            case "11":
                overSeasType = "2";
                break;
            case "12":
                overSeasType = "3";
                break;
            default:
                break;
        }
        return overSeasType;
    }

    /**
     * Maps the dispatcher's click type "0", "1" or "2" to "22", "22_1" or "22_2". Anything else
     * gives an empty string, which onClickPpsSitesItem treats as a reason to stop without
     * reporting.
     */
    private String getReportType(@NonNull String pos) {
        switch (pos) {
            case "0":
                return "22";
            case "1":
                return "22_1";
            case "2":
                return "22_2";
            default:
                // there is no default value
                break;
        }
        return "";
    }

    private String getTopPickClickPosition(SiteItem sitesItem) {
        return getTopPickClickPosition(sitesItem, topPickCard.getValue());
    }

    /**
     * True only when the site has ad material whose interaction type is 2 or 5. A site without ad
     * material gives false.
     */
    private boolean isDownLoadOrPromotionType(@NonNull SiteItem sitesItem) {
        return Optional.ofNullable(sitesItem.getAdMaterial())
            .map(AdMaterial::getInteractionType)
            .filter(o -> o == 2 || o == 5)
            .isPresent();
    }

    /**
     * These two report types are sent under metric 10030 instead of 10005.
     */
    private boolean isOpenAppType(String type) {
        return StringUtils.equals(type, "22_1")
            || StringUtils.equals(type, "22_2");
    }

    /**
     * The listener object is created once, but addWrapperListener runs on every call of this
     * method.
     */
    private void registerApkDownloadListener() {
        if (mApkDownloadListener == null) {
            mApkDownloadListener = new DownloadWrapperListenerAdapter() {
                // Keeps the original site when copyIfMatched yields nothing for this package name.
                private SiteItem markInstalled(String packageName, SiteItem site) {
                    return SiteItem.copyIfMatched(site, packageName, true).orElse(site);
                }

                @Override
                public void onInstallSuccess(DownloadItem item) {
                    if (item == null) {
                        return;
                    }

                    TopPickCard topPickCardValue = topPickCard.getValue();
                    List<SiteItem> sitesItemList = Optional.ofNullable(topPickCardValue)
                            .map(TopPickCard::getSites)
                            .orElse(Collections.emptyList());
                    if (topPickCardValue == null || ArrayUtils.isEmpty(sitesItemList)) {
                        Logger.p(TAG, "topPickCardValue is null or sitesItemList is null");
                        return;
                    }

                    String packageName = item.getPackageName();
                    if (!NtpShortcutUtils.isNaviPpsRequest(packageName)) {
                        return;
                    }

                    List<SiteItem> alteredList =
                            sitesItemList.stream()
                                    .map(t -> markInstalled(packageName, t))
                                    .collect(Collectors.toList());

                    topPickCardValue.setSites(alteredList);
                    // LiveData.setValue is only allowed on the main thread, so the republish is
                    // posted there.
                    ThreadUtils.runOnUiThread(() -> publishCard(topPickCardValue));
                }

                private void publishCard(TopPickCard cardValue) {
                    topPickCard.setValue(cardValue);
                }
            };
        }
        DownloadController.getInstance().addWrapperListener(mApkDownloadListener);
    }

    private void registerRiskIconChangeEvent() {
        if (mRiskIconChangeHandler == null) {
            // Both dispatcher handlers ignore the id and data and rebuild the whole card through
            // updateTopPickSites on the UI thread.
            mRiskIconChangeHandler = (id, data) -> {
                Logger.p(TAG, "copyright risk icon change.");
                ThreadUtils.runOnUiThread(this::updateTopPickSites);
            };
        }
        BrowserDispatcher.getInstance().register(25, mRiskIconChangeHandler);
    }

    private void registerTopNavigationChangeEvent() {
        if (mTopNavigationChangeHandler == null) {
            mTopNavigationChangeHandler = (id, data) -> {
                Logger.p(TAG, "top navigation changed, reload from DB");
                ThreadUtils.runOnUiThread(this::updateTopPickSites);
            };
        }
        BrowserDispatcher.getInstance().register(23, mTopNavigationChangeHandler);
    }

    /**
     * Reached from a tile whose URL is the more-sites entry. It opens the more page through the
     * shared RecommendedSitesViewModel and reports card type "12" with the tile's row and column
     * position.
     */
    private void showTopPickMorePage(@NonNull SiteItem sitesItem) {
        Logger.p(TAG, "showTopPickMorePage");
        if (recommendedSitesViewModel == null) {
            Logger.c(TAG, "showTopPickMorePage, recommendedSitesViewModel == null");
            return;
        }
        recommendedSitesViewModel.isShowMoreSitesPage.setValue(true);
        doTopPickItemReport("12",
            getTopPickClickPosition(sitesItem), "hwbrowser://more-sites", "");
    }

    /**
     * removeWrapperListener is called even when the field is already null.
     */
    private void unRegisterApkDownloadListener() {
        DownloadController.getInstance().removeWrapperListener(mApkDownloadListener);
        mApkDownloadListener = null;
    }

    private void unRegisterTopNavigationChangeEvent() {
        if (mTopNavigationChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(23, mTopNavigationChangeHandler);
            mTopNavigationChangeHandler = null;
        }
    }

    private void unregisterRiskIconChangeEvent() {
        if (mRiskIconChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(25, mRiskIconChangeHandler);
            mRiskIconChangeHandler = null;
        }
    }

    /**
     * Stamps every non-null site with the card's report name, style, category and item type, plus
     * its "row,column" position. It runs before the card is published so that later click reports
     * can read these values from the site.
     */
    private void updateReportInfo(List<SiteItem> sitesItems, TopPickCard card) {
        if (ListUtil.isEmpty(sitesItems)) {
            Logger.p(TAG, "sitesItems is empty");
            return;
        }
        if (card == null) {
            Logger.p(TAG, "card is null");
            return;
        }

        for (SiteItem sitesItem : sitesItems) {
            if (sitesItem == null) {
                Logger.p(TAG, "sitesItem is null");
                continue;
            }

            sitesItem.setShortcutCardInfo(new CardStyleInfo(card.getReportCardName(),
                card.getItemStyle(), card.getCategory(), card.getItemType()));
            // Uses the card passed in rather than the LiveData value, because the new card is not
            // published yet.
            sitesItem.setReportPos(getTopPickClickPosition(sitesItem, card));
        }

    }

    /**
     * get site icon url
     *
     * @param sitesItem sitesItem
     * @return site icon url
     */
    @Nullable
    public String getIconUrl(SiteItem sitesItem) {
        if (sitesItem == null) {
            return null;
        }
        if (sitesItem.isPpsSite()) {
            return sitesItem.getIconUrl();
        }

        return sitesItem.hasCopyrightRisk()
            ? CopyrightRiskIconCache.getInstance().getIconUrl(sitesItem.getUrl(), sitesItem.getIcon())
            : sitesItem.getIcon();
    }

    /**
     * get site name
     *
     * @param sitesItem sitesItem
     * @return site name
     */
    @Nullable
    public String getSiteName(SiteItem sitesItem) {
        if (sitesItem == null) {
            return null;
        }
        if (sitesItem.isPpsSite()) {
            return sitesItem.getDisplayName();
        }

        return sitesItem.getTitleInfo() != null ? sitesItem.getTitleInfo().getTitleText() : null;
    }

    /**
     * get super script IconUrl
     *
     * @param sitesItem sitesItem
     * @return superscript icon url
     */
    @Nullable
    public String getSuperscriptIconUrl(SiteItem sitesItem) {
        if (sitesItem == null) {
            return null;
        }
        return sitesItem.getSuperscriptIconUrl();
    }

    /**
     * initialize top pick card data
     *
     * @param navigationItems top pick data
     */
    public void initTopPickCard(@NonNull List<NavigationShortcut> navigationItems) {
        Logger.b(TAG, "initTopPickCard");
        NavigationShortcut topPickData = NtpShortcutUtils.getTopPickData(navigationItems);
        if (topPickData == null) {
            Logger.p(TAG, "topPickData is null");
            return;
        }

        List<SiteItem> sitesItems = NtpShortcutUtils.getTopPickItems(navigationItems);
        if (ListUtil.isEmpty(sitesItems)) {
            Logger.p(TAG, "sitesItems is null");
            return;
        }
        TopPickCard card = new TopPickCard(topPickData);
        TopNavigationProvider.getInstance().getAllTopNavigationAsync().thenAccept(result -> {
            if (result == null || result.getResult() == null) {
                Logger.p(TAG, "getAllTopNavigationItems null");
                // With no stored navigation, positions are the config order 0..n-1. These
                // positions drive the row and column report values.
                for (int i = 0; i < sitesItems.size(); i++) {
                    sitesItems.get(i).setPosition(i);
                }
                updateReportInfo(sitesItems, card);
                card.setSites(sitesItems);
                topPickCard.postValue(card);
                checkShowTopPickMoreIcon(card);
            } else {
                List<TopNavigation> allTopNavigationItems = result.getResult();
                // With stored navigation, the merged list from TopNavigationUtil replaces the
                // config list and supplies the positions.
                List<SiteItem> newSitesItems = TopNavigationUtil.mergeSites(allTopNavigationItems, sitesItems);
                updateReportInfo(newSitesItems, card);
                card.setSites(newSitesItems);
                topPickCard.postValue(card);
                checkShowTopPickMoreIcon(card);
            }
        });
    }

    /**
     * isShowDownloadIcon
     *
     * @param sitesItem sitesItem
     * @return true if show apk download icon
     */
    public boolean isShowDownloadIcon(SiteItem sitesItem) {
        if (sitesItem == null) {
            return false;
        }
        return isDownLoadOrPromotionType(sitesItem) && sitesItem.isDefaultUserDefinition();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unRegisterTopNavigationChangeEvent();
        unregisterRiskIconChangeEvent();
        unRegisterApkDownloadListener();
    }

    /**
     * Install state is re-evaluated each time the host resumes.
     */
    public void onResume() {
        updateTopPickSitesInstallState();
    }

    /**
     * onTopPickMoreIconClick
     */
    public void onTopPickMoreIconClick() {
        Logger.p(TAG, "onTopPickMoreIconClick");
        if (recommendedSitesViewModel == null) {
            Logger.c(TAG, "onTopPickMoreIconClick, recommendedSitesViewModel == null");
            return;
        }
        recommendedSitesViewModel.isShowMoreSitesPage.setValue(true);

        doTopPickItemReport("12", "", "", "");
    }

    public DiffContentsHandler<SiteItem> sitesDiffContentsHandler() {
        return (x, y) -> StringUtils.equal(getIconUrl(x), getIconUrl(y))
            && StringUtils.equal(x.name, y.name)
            && x.getPosition() == y.getPosition()
            && x.hasCopyrightRisk() == y.hasCopyrightRisk()
            && StringUtils.equal(x.getSuperscriptIconUrl(), y.getSuperscriptIconUrl())
            && StringUtils.equals(x.getInstallState(), y.getInstallState());
    }

    /**
     * sites items diff items handler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<SiteItem> sitesDiffItemsHandler() {
        // Items are matched by URL alone, so two sites with equal URLs are treated as the same
        // item.
        return (x, y) -> StringUtils.equal(x.url, y.url);
    }

    /**
     * sites view binder
     *
     * @return ItemBinder<SiteItem>
     */
    public ItemBinder<SiteItem> sitesViewBinder() {
        // Each SiteItem is bound into the top pick item layout, and this ViewModel is passed to
        // every item binding as an extra variable.
        ItemBinderBase<SiteItem> binder = new ItemBinderBase<>(308, R.layout.shortcut_top_pick_item);
        binder.bindExtra(309, this);
        return binder;
    }

    public ClickHandler<SiteItem> topPickClickHandler() {
        // The more-sites URL is handled here directly. Every other tile goes through
        // SitesItemClickDispatcher, which decides which callback below fires.
        return (sitesItem, view) -> {
            Logger.p(TAG, "topPickClickHandler");
            if (sitesItem == null) {
                Logger.c(TAG, "sitesItem is null");
                return;
            }

            if ("hwbrowser://more-sites".equals(sitesItem.getUrl())) {
                showTopPickMorePage(sitesItem);
                return;
            }

            SitesItemClickDispatcher dispatcher = new SitesItemClickDispatcher(true);

            UrlHandlerListener urlHandlerListener = new UrlHandlerListener() {

                // A fresh UUID is shared by the metric event and the ad material report, so both
                // records of one click carry the same cid. The ad report runs on the report
                // executor, not the caller's thread.
                @Override
                public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType,
                    @NonNull String url, @NonNull String type) {
                    TopPickCard card = topPickCard.getValue();
                    if (card == null) {
                        Logger.p(TAG, "card is null");
                        return;
                    }
                    String cid = StringUtils.generateUUID();
                    AdMaterial adMaterial = Optional.ofNullable(sitesItem)
                        .map(SiteItem::getAdMaterial)
                        .orElse(null);
                    AdItemInfo adItemInfo =
                        new AdItemInfo(card.getItemStyle(), card.getCategory(), adMaterial, cid);
                    String type1 = getReportType(type);
                    if (TextUtils.isEmpty(type1)) {
                        Logger.p(TAG, "type is null");
                        return;
                    }
                    // For example, type "1" becomes "22_1" and is sent as 10030, while type "0"
                    // becomes "22" and is sent as 10005.
                    int metricType = isOpenAppType(type1) ? 10030 : 10005;
                    EventReporter.getInstance().reportEvent(metricType,
                        new ReportMetrics.PosUrlTypeMetrics(type1, getTopPickClickPosition(sitesItem), url,
                            siteOpenType, GsonUtils.instance().toJson(adItemInfo)));
                    AppExecutors.getInstance().getReport().submit(() -> reportAdMaterial(adMaterial,
                        type, cid));
                }

                private void reportAdMaterial(AdMaterial adMaterial2, @NonNull String type,
                    String cid) {
                    AdvReportUtils.reportPpsSiteUrls(adMaterial2, type, cid);
                }

                @Override
                public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String siteOpenType) {
                    if (sitesItem == null) {
                        Logger.p(TAG, "site is null.");
                        return;
                    }
                    TopPickCard card = topPickCard.getValue();
                    if (card == null) {
                        Logger.p(TAG, "card is null");
                        return;
                    }
                    AdItemInfo adItemInfo =
                        new AdItemInfo(card.getItemStyle(), card.getCategory());
                    String clickPosition = getTopPickClickPosition(sitesItem);
                    PpsDownloadAppProvider.getInstance()
                        .addPpsSite(sitesItem, sitesItem.getDownloadRequestId(),
                            1, clickPosition, siteOpenType,
                            GsonUtils.instance().toJson(adItemInfo));
                }

                @Override
                public void onLoadAppUrl(SiteItem item) {
                    // The open type differs by path: "2" for app URLs, "1" for fast app URLs and
                    // "0" for site URLs, all under card type "11".
                    doTopPickItemReport("11",
                        getTopPickClickPosition(item), item.getAppUrl(), "2");
                }

                @Override
                public void onLoadFastAppUrl(SiteItem item) {
                    doTopPickItemReport("11",
                        getTopPickClickPosition(item), item.getFastAppUrl(), "1");
                }

                @Override
                public void onLoadSiteUrl(SiteItem item) {
                    // The open result is recorded and the URL reported only when the site allows
                    // it; otherwise the URL field is sent empty.
                    if (item.shouldReportUrl()) {
                        NaviOpenResultReporter.getInstance()
                            .recordOpenResult(item.getUrl());
                    }
                    String url = item.shouldReportUrl() ? item.getUrl() : "";
                    doTopPickItemReport("11",
                        getTopPickClickPosition(item), url, "0");
                }

                @Override
                public void onBeforeLoadSiteUrl(SiteItem sitesItem) {
                    String url = sitesItem.getUrl();
                    if (StringUtils.isEmpty(url)) {
                        Logger.c(TAG, "url is null");
                        return;
                    }
                    if (sitesItem.hasCopyrightRisk()) {
                        CopyrightRiskIconManager.getInstance().setSiteUrl(url);
                        CopyrightRiskIconManager.getInstance().setLoadFromRiskIconUrl(true);
                    }
                }
            };
            dispatcher.onClick(sitesItem, mHomePageListener, urlHandlerListener,
                FastAppInfo.SceneType.COLOMBO_SHORTCUT_TOP_PICK_CARD, false);
        };
    }

    /**
     * update top pick sites data
     */
    public void updateTopPickSites() {
        Logger.p(TAG, "updateTopPickSites");
        Shortcut shortcut = NtpShortcutUtils.getShortcut();
        if (shortcut == null) {
            Logger.p(TAG, "shortcut is null");
            topPickCard.setValue(new TopPickCard());
            return;
        }
        List<NavigationShortcut> navigationItems = shortcut.getShortcutData();
        if (navigationItems == null || ListUtil.isEmpty(navigationItems)) {
            Logger.p(TAG, "shortcut data is empty");
            topPickCard.setValue(new TopPickCard());
            return;
        }
        initTopPickCard(navigationItems);
    }

    /**
     * update top pick sites install state
     */
    public void updateTopPickSitesInstallState() {
        Logger.p(TAG, "update top pick site install state");
        TopPickCard topPickCardValue = topPickCard.getValue();
        List<SiteItem> sitesItemList = Optional.ofNullable(topPickCardValue)
                .map(TopPickCard::getSites)
                .orElse(Collections.emptyList());
        if (topPickCardValue == null || ArrayUtils.isEmpty(sitesItemList)) {
            Logger.p(TAG, "topPickCardValue is null or sitesItemList is null");
            return;
        }
        List<SiteItem> alteredList = sitesItemList.stream()
                .map(
                        t -> {
                            if (!t.isInteractiveApp()) {
                                return t;
                            }

                            return SiteItem.optionalOf(t).orElse(t);
                        })
                .collect(Collectors.toList());

        topPickCardValue.setSites(alteredList);
        ThreadUtils.runOnUiThread(() -> topPickCard.setValue(topPickCardValue));
    }

    /**
     * Builds a 1-based "row,column" string from the site's position and the card's column count.
     * For example, position 7 with 5 columns gives 7/5+1 = 2 and 7%5+1 = 3, so "2,3". A null site
     * uses -1, which gives "1,0" with 5 columns. A column count of zero or less gives an empty
     * string.
     */
    private String getTopPickClickPosition(SiteItem currentTopPickSite, TopPickCard topPickCard2) {
        int siteIndex = currentTopPickSite == null ? -1 : currentTopPickSite.getPosition();
        int spanCount = topPickCard2 == null ? DEFAULT_TOP_PICK_SPAN_COUNT
                : topPickCard2.getColumn();

        StringBuilder builder = new StringBuilder();
        if (spanCount > 0) {
            builder.append(siteIndex / spanCount + 1)
                    .append(",")
                    .append(siteIndex % spanCount + 1);
        }
        return builder.toString();
    }
}
