/*
 * View model behind the more-sites page: it turns the cached home-page configuration into icon
 * sites and grouped text links, and it shows the user's home-navigation bookmarks and the bookmark
 * folder tree. Site data comes from HomePageCache on a network thread and is bound on the UI
 * thread; a home-page change event and a risk-icon event reload it. Bookmark lists load through
 * BookmarkProvider futures and are posted into LiveData, and the BookmarkModel observer reloads
 * them. Edit mode snapshots the custom bookmarks and the government-navigation switch when the
 * page opens, so that confirm or the save dialog can commit or roll back. Pinning to the top
 * navigation goes through a TopNavigationEditDelegate that must be injected through its setter.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.CopyrightRiskIconManager;
import com.huawei.browser.CustomActivity;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkModelObserver;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.AddLevelOneItem;
import com.huawei.browser.configserver.model.AddLevelThreeItem;
import com.huawei.browser.configserver.model.AddLevelTwoItem;
import com.huawei.browser.configserver.model.AdditionItem;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.Navigation;
import com.huawei.browser.configserver.model.NavigationAddition;
import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.configserver.model.NavigationDispLayout;
import com.huawei.browser.configserver.model.NavigationExt;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.model.NewsFeedLayout;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomePageSetting;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.ui.MoreSitePPSTipsPopupWindow;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.IconDimenUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.browser.viewmodel.listener.TopNavigationEditDelegate;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NumberUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * more sites viewmodel
 */
public class MoreSitesViewModelImpl extends MoreSitesViewModel {
    private static final String TAG = "MoreSitesViewModelImpl";

    /**
     * Count of root-level bookmarks shown in the page's bookmark strip; the constructor also uses
     * it to pick the initial icon size.
     */
    private static final int MORE_SITE_BOOKMARK_NUM = 5;
    private static final int DEFAULT_SPAN_COUNT = 5;
    private static final int DEFAULT_MAX_BOOKMARK_COUNT = 8;
    private static final int DEFAULT_BOOKMARK_IMAGE_WIDTH = R.dimen.ntp_new_navi_icon_4col;
    private static final int DEFAULT_BOOKMARK_SPAN_COUNT = 4;

    /**
     * Value of the government-navigation switch when the page was opened or the last save ran.
     * Cancel restores from it, and hasGovNavSettingChanged compares against it.
     */
    private final MutableLiveData<Boolean> oldShowGovNavSetting = new MediatorLiveData<>();

    @Nullable
    private final HomePageListener mHomePageListener;

    private UiChangeViewModel mUiChangeViewModel;

    @Nullable
    private final RecommendedSitesViewModel mRecommendedSitesViewModel;

    @Nullable
    private TopNavigationEditDelegate mTopNavigationEditDelegate;

    /**
     * Guards the non-edit click path so that a click is ignored while a previous dispatch is still
     * on the stack. It is set before SitesItemClickDispatcher.onClick and cleared right after that
     * call returns.
     */
    private volatile boolean mIsClickEventProcessing;

    @Nullable
    private MoreSitesEditTopNavigationViewModel mMoreSitesEditTopNavigationViewModel;

    @NonNull
    private Activity mActivity;

    @Nullable
    private MoreSitePPSTipsPopupWindow popupWindow;

    private boolean isDeepLinkOpen;

    /**
     * Largest number of entries the top navigation may hold. It starts at
     * DEFAULT_MAX_BOOKMARK_COUNT and refreshMaxBookmarkCount recomputes it from the server layout;
     * getMaxBookmarkCount exposes it.
     */
    int mMaxBookmarkCount = DEFAULT_MAX_BOOKMARK_COUNT;

    /**
     * Snapshot of the home-navigation bookmarks taken when the page opens and after each save.
     * checkHasOperated compares against it, and the "not save" branch writes it back to the
     * database.
     */
    @Nullable
    private List<BookmarkNewItemRecord> mOriginBookmarkList = new ArrayList<>();

    /**
     * Luid of the folder the full bookmark page currently lists. openFile sets it; the back item
     * and a model change reopen folders from it.
     */
    @Nullable
    private String mCurParentId;

    /**
     * True when the additions came from an enabled shortcut configuration rather than from the
     * navigation extensions. While it is true, every long-click handler returns at once.
     */
    private boolean isConfigShortcutAddition;

    @Nullable
    private Dispatcher.Handler mHomePageChangeHandler;

    @Nullable
    private Dispatcher.Handler mRiskIconChangeHandler;

    /**
     * Keeps the page in step with bookmark storage. A general change reloads the custom bookmarks
     * and then refreshes whichever list is on screen: the open folder on the full bookmark page,
     * otherwise the root strip. A newly added home-page bookmark only reloads the custom
     * bookmarks.
     */
    private BookmarkModelObserver bookmarkModelObserver = new BookmarkModelObserver() {
        @Override
        public void bookmarkModelChanged() {
            Logger.infoLog(TAG, "bookmarkModelChanged");
            getCustomBookmarksFromDB();
            if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
                openFile(mCurParentId);
            } else {
                initMoreSitesBookmarkList();
            }
        }

        @Override
        public void homePageBookmarkNodeAdded(BookmarkNewItemRecord bookmark) {
            Logger.infoLog(TAG, "homePageBookmarkNodeAdded");
            getCustomBookmarksFromDB();
        }
    };

    /**
     * constructor
     *
     * @param activity activity
     * @param uiChangeViewModel uiChangeViewModel
     * @param homePageListener HomePageListener
     * @param recommendedSitesViewModel recommendedSitesViewModel
     */
    public MoreSitesViewModelImpl(@NonNull Activity activity, UiChangeViewModel uiChangeViewModel,
        @Nullable HomePageListener homePageListener, @Nullable RecommendedSitesViewModel
        recommendedSitesViewModel) {
        // Construction order matters. The icon size and span count get defaults for 5 columns
        // before any server data, and the bookmark observer and both event handlers are registered
        // here and released only in onCleared. initMoreSites is asynchronous, so its result
        // arrives after the constructor returns.
        super(activity.getApplication());
        mActivity = activity;
        int iconResId = IconDimenUtil.getNewNaviIconResId(MORE_SITE_BOOKMARK_NUM);
        moreSitesImageWidth.setValue(ResourcesUtil.getDimensionOffset(iconResId));
        moreSitesSpanCount.setValue(DEFAULT_SPAN_COUNT);
        mUiChangeViewModel = uiChangeViewModel;
        mHomePageListener = homePageListener;
        // 15 is the animation-flag value that the back, cancel and confirm paths also restore; a
        // custom-bookmark click in edit mode sets it to 0.
        customBookmarkAnimFlag.setValue(15);

        BookmarkModel.getInstance().addObserver(bookmarkModelObserver);
        initMoreSites();
        mRecommendedSitesViewModel = recommendedSitesViewModel;
        registerHomePageChangeEvent();
        registerRiskIconChangeEvent();
        Logger.infoLog(TAG, "Has create a new MoreSitesViewModel!");
    }

    /**
     * Subclass that carries the generic type List<BookmarkNewItemRecord> at runtime, so Gson can
     * rebuild the list in copyBookmarkList.
     */
    private static class BookmarkListTypeToken
        extends TypeToken<List<BookmarkNewItemRecord>> {
        public BookmarkListTypeToken() {
        }
    }

    @Override
    public void onCleared() {
        Logger.infoLog(TAG, "onCleared");
        BookmarkModel.getInstance().removeObserver(bookmarkModelObserver);
        unregisterHomePageChangeEvent();
        unregisterRiskIconChangeEvent();
        hideTips();
    }

    @Override
    public void onItemClicked(@Nullable String uniqueID) {
    }

    @Override
    public ItemBinder<SiteItem> moreSitesGovSitesViewBinder() {
        ItemBinderBase<SiteItem> binderBase =
                new ItemBinderBase<>(199, R.layout.more_sites_page_gov_sites_item);
        binderBase.bindExtra(200, this);
        return binderBase;
    }

    @Override
    public ItemBinder<IconSiteItem> moreSitesViewBinder() {
        ItemBinderBase<IconSiteItem> binderBase =
                new ItemBinderBase<>(103, R.layout.home_page_more_sites_item);
        binderBase.bindExtra(200, this);
        return binderBase;
    }

    @Override
    public DiffContentsHandler<SiteItem> govSitesDiffContentsHandler() {
        return (oldItem, newItem) -> StringUtils.equal(oldItem.name, newItem.name);
    }

    @Override
    public DiffItemsHandler<SiteItem> govSitesDiffItemsHandler() {
        return (oldItem, newItem) -> StringUtils.equal(oldItem.url, newItem.url);
    }

    @Override
    public LongClickHandler<IconSiteItem> iconSitesLongClickHandler() {
        // Long-press on an icon site publishes the site together with a weak reference to the
        // pressed view through iconSitesItemView, so the LiveData does not keep the view alive.
        // Nothing is published in edit mode, in shortcut-addition mode or when an argument is
        // missing.
        return (sitesItemHolder, view) -> {
            Logger.infoLog(TAG, "iconSitesLongClickHandler");
            if (isConfigShortcutAddition) {
                Logger.infoLog(TAG, "isFeaturedMore");
                return;
            }
            if (sitesItemHolder != null && sitesItemHolder.getSite() != null && view != null) {
                if (SafeUnbox.unbox(isEdit.getValue())) {
                    Logger.infoLog(TAG, "current state is editing, no handle!");
                    return;
                }

                Pair<SiteItem, WeakReference<View>> iconSitesItemViewPair =
                    new Pair<>(sitesItemHolder.getSite(), new WeakReference<>(view));
                iconSitesItemView.setValue(iconSitesItemViewPair);
            } else {
                Logger.errorLog(TAG, "iconSitesLongClickHandler: params invalid!");
            }
        };
    }

    @Override
    public ClickHandler<IconSiteItem> iconSitesClickHandler() {
        return this::onIconSitesClick;
    }

    /**
     * Shared by the click handler and onIconSitesButtonClick. In edit mode a click pins the site
     * to the top navigation; otherwise it opens the site. The two paths return separately, so an
     * edit-mode click never reaches the dispatcher.
     */
    private void onIconSitesClick(IconSiteItem sitesItemHolder, View view) {
        Logger.infoLog(TAG, "onIconSitesClick");
        if (sitesItemHolder == null || sitesItemHolder.getSite() == null || view == null) {
            Logger.errorLog(TAG, "iconSitesClickHandler: sitesItem or view is null!");
            return;
        }
        SiteItem siteItem = sitesItemHolder.getSite();
        if (SafeUnbox.unbox(isEdit.getValue())) {
            Logger.infoLog(TAG, "current state is editing!");
            // A site already pinned is left alone, so a second tap does not add a duplicate top
            // entry.
            if (SafeUnbox.unbox(sitesItemHolder.pinToTop.getValue())) {
                return;
            }
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG, "onIconSitesClick, mTopNavigationEditDelegate == null");
                return;
            }
            // The pin is async. Only a result whose Boolean payload is true marks the holder
            // pinned, with postValue because the callback may run off the UI thread, and reports
            // it. A null or false result leaves the holder unchanged.
            mTopNavigationEditDelegate.addTopNavigation(view, siteItem.name, SiteLinks.fromSitesItem(siteItem),
                getIconUrl(siteItem), 0, siteItem.hasCopyrightRisk()).thenAccept(result -> {
                    if (result == null) {
                        return;
                    }
                    if (SafeUnbox.unbox((Boolean) result.getResult())) {
                        sitesItemHolder.pinToTop.postValue(true);
                        reportClickTopIconSites(siteItem);
                    }
                });
            return;
        }
        if (mIsClickEventProcessing) {
            return;
        }
        mIsClickEventProcessing = true;
        if (siteItem.hasCopyrightRisk()) {
            updateRiskIconState(siteItem.getUrl());
        }
        // The dispatcher decides whether the site opens as an app, a fast app or a web URL and
        // calls back once. Each callback reports with open type "2", "1" or "0" and the URL that
        // was used; only the web path also records an open result. The two PPS callbacks do
        // nothing here.
        new SitesItemClickDispatcher().onClick(siteItem, mHomePageListener, new UrlHandlerListener() {
            @Override
            public void onBeforeLoadSiteUrl(SiteItem item) {
                // Runs before the URL loads: the sites page is hidden, and the full bookmark page
                // is closed if it is showing, so the user comes back to the plain home page.
                hideSitesPage.setValue(true);
                if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
                    hideMoreBookmarkPage();
                }
            }

            @Override
            public void onLoadAppUrl(SiteItem item) {
                reportClickIconSites(item, 220, item.getAppUrl(), "2");
            }

            @Override
            public void onLoadFastAppUrl(SiteItem item) {
                reportClickIconSites(item, 220, item.getFastAppUrl(), "1");
            }

            @Override
            public void onLoadSiteUrl(SiteItem item) {
                reportClickIconSites(item, 220, item.getUrl(), "0");
                NaviOpenResultReporter.getInstance().reportOpenUrl(item.getUrl());
            }

            @Override
            public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType, @NonNull String url,
                @NonNull String opType) {
            }

            @Override
            public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String siteOpenType) {
            }
        }, FastAppInfo.SceneType.COLOMBO_HOME_PAGE_NAVIGATION, false);
        mIsClickEventProcessing = false;
    }

    /**
     * Same flow as onIconSitesClick for a text link whose Site is wrapped in a SiteItem. Reports
     * use the link's flattened position from generateCategoryNavData, not a lookup in the icon
     * list.
     */
    private void onTextSitesClick(TextSiteItem navigationItem, View view) {
        Logger.infoLog(TAG, "onTextSitesClick");
        if (navigationItem == null || navigationItem.getNavigationData() == null) {
            Logger.errorLog(TAG, "data is invalid!");
            return;
        }
        Site site = navigationItem.getNavigationData().getSite();
        if (site == null) {
            return;
        }
        if (SafeUnbox.unbox(isEdit.getValue())) {
            Logger.infoLog(TAG, "current state is editing!");
            if (SafeUnbox.unbox(navigationItem.pinToTop.getValue())) {
                return;
            }
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG, "onTextSitesClick, mTopNavigationEditDelegate == null");
                return;
            }
            mTopNavigationEditDelegate.addTopNavigation(view, site.getName(), SiteLinks.fromSite(site),
                getIconUrl(navigationItem), 0, site.hasCopyrightRisk()).thenAccept(result -> {
                    if (result == null) {
                        return;
                    }
                    if (SafeUnbox.unbox((Boolean) result.getResult())) {
                        navigationItem.pinToTop.postValue(true);
                        reportClickTopTextSites(site);
                    }
                });
            return;
        }
        if (mIsClickEventProcessing) {
            return;
        }
        mIsClickEventProcessing = true;
        if (site.hasCopyrightRisk()) {
            updateRiskIconState(site.getSiteUrl());
        }
        new SitesItemClickDispatcher().onClick(new SiteItem(site), mHomePageListener, new UrlHandlerListener() {
            @Override
            public void onBeforeLoadSiteUrl(SiteItem item) {
                hideSitesPage.setValue(true);
                if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
                    hideMoreBookmarkPage();
                }
            }

            @Override
            public void onLoadAppUrl(SiteItem item) {
                // Text-link opens report with event 223 and the position that
                // generateCategoryNavData gave this item.
                reportClickTextSites(item.getAppUrl(), navigationItem.getPosition(), "2", 223);
            }

            @Override
            public void onLoadFastAppUrl(SiteItem item) {
                reportClickTextSites(item.getFastAppUrl(), navigationItem.getPosition(), "1", 223);
            }

            @Override
            public void onLoadSiteUrl(SiteItem item) {
                reportClickTextSites(item.getUrl(), navigationItem.getPosition(), "0", 223);
                NaviOpenResultReporter.getInstance().reportOpenUrl(item.getUrl());
            }

            @Override
            public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType, @NonNull String url,
                @NonNull String opType) {
            }

            @Override
            public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String siteOpenType) {
            }
        }, FastAppInfo.SceneType.COLOMBO_HOME_PAGE_NAVIGATION, false);
        mIsClickEventProcessing = false;
    }

    @Override
    public void updatePinToTopState(@NonNull SiteLinks urlModel, boolean isPinToTop) {
        Logger.infoLog(TAG, "updatePinToTopState: isPinToTop " + isPinToTop);
        updateSitesItemPinToTopState(urlModel, isPinToTop);
        updateBookmarkPinToTopState(urlModel, isPinToTop, false);
        updateNavDataPinToTopState(urlModel, isPinToTop);
    }

    @Override
    public void hideMoreBookmarkPage() {
        Logger.infoLog(TAG, "hideMoreBookmarkPage");
        // The folder list is cleared before the flag flips, so a later reopen starts from an empty
        // list and does not show the old folder's rows.
        allBookmarkPairs.setValue(Collections.emptyList());
        showMoreBookmarkPage.setValue(false);
    }

    @Override
    public ClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        bookmarkItemClickHandler() {
        // On the full bookmark page, a pair with a null record is the synthetic back item and goes
        // up one level; a directory opens in place; a bookmark loads only outside edit mode. On
        // the root strip a directory opens the full page at that folder, and a null record is
        // ignored.
        return (homePageSitesBookmarkPair, view) -> {
            if (homePageSitesBookmarkPair == null) {
                Logger.errorLog(TAG,
                    "bookmarkItemClickHandler: homePageSitesBookmarkPair is null");
                return;
            }
            if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
                if (homePageSitesBookmarkPair.first == null) {
                    backToParentBookmark(mCurParentId);
                } else if (homePageSitesBookmarkPair.first.getIsDirectory() == 1) {
                    openFile(homePageSitesBookmarkPair.first.getLuid());
                } else {
                    if (!SafeUnbox.unbox(isEdit.getValue())) {
                        loadSitesUrl(homePageSitesBookmarkPair.first.getUrl(), true);
                    }
                }
            } else {
                if (homePageSitesBookmarkPair.first == null) {
                    return;
                }
                if (homePageSitesBookmarkPair.first.getIsDirectory() == 1) {
                    showMoreBookmarkPage(homePageSitesBookmarkPair.first.getLuid());
                } else {
                    if (!SafeUnbox.unbox(isEdit.getValue())) {
                        loadSitesUrl(homePageSitesBookmarkPair.first.getUrl(), true);
                    }
                }
            }
        };
    }

    @Override
    public LongClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        bookmarkLongClickHandler() {
        // Long-press works only on real bookmarks outside edit mode. It publishes the record with
        // a weak reference to the item's title view, not the whole row, and returns if the row has
        // no title view.
        return (bookmarkPair, view) -> {
            Logger.infoLog(TAG, "bookmarkLongClickHandler");
            if (isConfigShortcutAddition) {
                Logger.infoLog(TAG, "isFeaturedMore");
                return;
            }
            if (bookmarkPair == null || view == null) {
                Logger.infoLog(TAG, "param is null");
                return;
            }
            if (bookmarkPair.first == null || bookmarkPair.first.getIsDirectory() == 1) {
                Logger.infoLog(TAG, "long click item is not bookmark");
                return;
            }
            if (SafeUnbox.unbox(isEdit.getValue())) {
                Logger.infoLog(TAG, "current state is editing, no handle");
                return;
            }
            View titleView = view.findViewById(R.id.title);
            if (titleView == null) {
                Logger.errorLog(TAG, "can't find text view");
                return;
            }
            Pair<BookmarkNewItemRecord, WeakReference<View>> bookmarkItemViewPair =
                new Pair<>(bookmarkPair.first, new WeakReference<>(titleView));
            bookmarkItemView.setValue(bookmarkItemViewPair);
        };
    }

    /**
     * Hides the sites and bookmark pages before loading, so they are closed even when the listener
     * is missing. The open result is reported only when isBookmark is false; every caller in this
     * class passes true.
     */
    private void loadSitesUrl(@Nullable String url, boolean isBookmark) {
        hideSitesPage.setValue(true);
        if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
            hideMoreBookmarkPage();
        }
        if (mHomePageListener == null) {
            Logger.errorLog(TAG, "mHomePageListener is null!");
            return;
        }
        mHomePageListener.onLoadUrl(url);
        if (!isBookmark) {
            NaviOpenResultReporter.getInstance().reportOpenUrl(url);
        }
    }

    @Override
    public void reportNavShowCustomBookmark() {
        Logger.infoLog(TAG, "reportNavShowCustomBookmark");
        List<BookmarkNewItemRecord> customBookmarkList = customBookmarks.getValue();
        if (ListUtil.isEmpty(customBookmarkList)) {
            Logger.infoLog(TAG, "customBookmark is null");
            return;
        }
        for (BookmarkNewItemRecord record : customBookmarkList) {
            if (record == null) {
                Logger.errorLog(TAG, "Bookmark item is null!");
                continue;
            }
            String position = getCustomBookmarkPosition(record);
            EventReporter.getInstance().reportEvent(10009,
                new ReportMetrics.PosUrlMetrics("7", position, null));
            EventReporter.getInstance().reportEvent(513,
                new MetricsDataModel.AdClickData(position, null, null));
        }
    }

    /**
     * Turns the record's index in customBookmarks into a 1-based "row,column" string. With 5
     * columns, index 7 gives "2,3". A record that is not found gives -1, which Java division turns
     * into "1,0". If the column count is 0 or less the string is empty.
     */
    private String getCustomBookmarkPosition(BookmarkNewItemRecord customBookmark) {
        int position =
            (customBookmarks.getValue() == null || customBookmark == null) ? -1
                : getPosition(customBookmarks.getValue(), customBookmark);
        int columnCount = SafeUnbox.unbox(moreSitesSpanCount.getValue(), DEFAULT_SPAN_COUNT);
        StringBuilder positionText = new StringBuilder();
        if (columnCount > 0) {
            positionText.append((position / columnCount) + 1).append(",")
                .append((position % columnCount) + 1);
        }
        return positionText.toString();
    }

    /**
     * Finds the first element that equals the record by equals, not by luid, so it depends on how
     * BookmarkNewItemRecord defines equality; no match gives -1.
     */
    private int getPosition(List<BookmarkNewItemRecord> bookmarkItems,
        BookmarkNewItemRecord customBookmark) {
        if (bookmarkItems != null && customBookmark != null) {
            int size = bookmarkItems.size();
            for (int i = 0; i < size; i++) {
                BookmarkNewItemRecord temp = bookmarkItems.get(i);
                if (temp != null && customBookmark.equals(temp)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void reportNavShowMoreSite() {
        Logger.infoLog(TAG, "reportNaviShowMoreSite");
        List<IconSiteItem> sitesList = moreSites.getValue();
        if (ListUtil.isEmpty(sitesList)) {
            Logger.infoLog(TAG, "sitesList is null");
            return;
        }
        for (IconSiteItem sitesItemHolder : sitesList) {
            String url = NtpShortcutUtils.getValidUrl(sitesItemHolder.getSite());
            if (url == null) {
                Logger.errorLog(TAG, "url is null!");
                continue;
            }

            String position = getClickPosition(sitesItemHolder.getSite());
            EventReporter.getInstance().reportEvent(10009,
                new ReportMetrics.PosUrlMetrics("3", position, url));
            EventReporter.getInstance().reportEvent(510,
                new MetricsDataModel.AdClickData(position, url, null));
        }
    }

    /**
     * Position of a site in moreSites by URL match, formatted by getClickPosStr. The first site
     * with that URL wins, so duplicate URLs all report the first position.
     */
    private String getClickPosition(SiteItem site) {
        int position =
            (moreSites.getValue() == null || site == null) ? -1
                : getPosition(moreSites.getValue(), site.url);
        return getClickPosStr(position);
    }

    private int getPosition(@Nullable List<IconSiteItem> sitesList, @Nullable String url) {
        if (sitesList == null) {
            return -1;
        }
        for (int i = 0; i < sitesList.size(); i++) {
            SiteItem siteItem = sitesList.get(i).getSite();
            if (siteItem != null && TextUtils.equals(url, siteItem.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index to a 1-based "row,column" text using moreSitesSpanCount, defaulting to 5. With 4
     * columns, index 9 gives "3,2" and index 0 gives "1,1". With a non-positive column count the
     * result is an empty string.
     */
    private String getClickPosStr(int realPosition) {
        int columnCount = SafeUnbox.unbox(moreSitesSpanCount.getValue(), DEFAULT_SPAN_COUNT);
        StringBuilder positionText = new StringBuilder();
        if (columnCount > 0) {
            positionText.append((realPosition / columnCount) + 1).append(",")
                .append((realPosition % columnCount) + 1);
        }
        return positionText.toString();
    }

    /**
     * Report sent after a bookmark is pinned from the bookmark list. It carries empty position and
     * URL fields, unlike the icon and text pin reports, which send the site URL.
     */
    private void reportBookmarkTop() {
        EventReporter.getInstance().reportEvent(522, new MetricsDataModel.ItemClickData("5", "", "", "0"));
        EventReporter.getInstance().reportEvent(10005, new ReportMetrics.PosUrlTypeMetrics("14", "", "", "0"));
    }

    private void reportClickCustomBookmark(BookmarkNewItemRecord item) {
        if (item == null) {
            Logger.errorLog(TAG, "reportClickCustomBookmark, item is null!");
            return;
        }
        String position = getCustomBookmarkPosition(item);
        Logger.infoLog(TAG, "reportClickCustomBookmark: clickPosition is " + position);
        EventReporter.getInstance().reportEvent(10005,
            new ReportMetrics.PosUrlTypeMetrics("7", position, null, "0"));
    }

    /**
     * The caller chooses the event id: the normal click path passes 220, and the new-tab and
     * background opens pass 222 and 221. The position is recomputed from moreSites at report time.
     */
    private void reportClickIconSites(SiteItem item, int event, @Nullable String reportUrl, String reportUrlType) {
        if (item == null) {
            Logger.errorLog(TAG, "reportClickIconSites, item is null!");
            return;
        }
        String position = getClickPosition(item);
        Logger.infoLog(TAG, "reportClickIconSites: clickPosition is " + position);
        EventReporter.getInstance().reportEvent(event,
            new MetricsDataModel.AdClickData(position, reportUrl, reportUrlType));
        EventReporter.getInstance().reportEvent(10005,
            new ReportMetrics.PosUrlTypeMetrics("3", position, reportUrl, reportUrlType));
    }

    /**
     * Unlike the icon report, the position comes from the caller as a flat index; it is converted
     * here with the icon grid's span count.
     */
    private void reportClickTextSites(@Nullable String reportUrl, int position, String reportUrlType, int event) {
        String positionText = getClickPosStr(position);
        EventReporter.getInstance().reportEvent(event,
            new MetricsDataModel.AdClickData(positionText, reportUrl, reportUrlType));
        EventReporter.getInstance().reportEvent(10005,
            new ReportMetrics.PosUrlTypeMetrics("4", positionText, reportUrl, reportUrlType));
    }

    /**
     * Report for pinning an icon site. The site itself chooses its URL type code, and the matching
     * URL for that code is sent with it.
     */
    private void reportClickTopIconSites(SiteItem item) {
        if (item == null) {
            Logger.errorLog(TAG, "reportClickIconSites, item is null!");
            return;
        }
        String urlType = item.getReportTypeCode();
        String reportUrl = item.getUrlForReport(urlType);
        EventReporter.getInstance().reportEvent(522,
            new MetricsDataModel.ItemClickData("5", "", reportUrl, urlType));
        EventReporter.getInstance().reportEvent(10005,
            new ReportMetrics.PosUrlTypeMetrics("14", "", reportUrl, urlType));
    }

    private void reportClickTopTextSites(@NonNull Site site) {
        reportClickTopIconSites(new SiteItem(site));
    }

    /**
     * Empty URLs are ignored, so the manager keeps its previous URL and update flag.
     */
    private void updateRiskIconState(@Nullable String siteUrl) {
        if (StringUtils.isEmpty(siteUrl)) {
            return;
        }
        CopyrightRiskIconManager.getInstance().setSiteUrl(siteUrl);
        CopyrightRiskIconManager.getInstance().setShouldUpdateRiskIconUrl(true);
    }

    @Override
    public void setDeepLinkOpen() {
        isDeepLinkOpen = true;
    }

    /**
     * Called only from updateMoreSites, after data is bound or when a cache exists without
     * additions, so the page opens with its content loaded.
     */
    private void processDeepLink() {
        Logger.infoLog(TAG, "processDeepLink " + isDeepLinkOpen);
        if (isDeepLinkOpen) {
            isShowMoreSitesPage.setValue(true);
            isDeepLinkOpen = false;
        }
    }

    @MainThread
    @Override
    public void onBackOrCancelClick(boolean isH5Page) {
        if (isH5Page) {
            hideMoreSitesPage();
        } else {
            moreSitesPageOnBackOrCancelClick();
        }
    }

    /**
     * In edit mode, cancel leaves editing at once only if the custom bookmarks, the delegate's
     * top-navigation edits and the government switch are all unchanged; otherwise it asks whether
     * to save. Outside edit mode it leaves the page and closes the tips popup.
     */
    private void moreSitesPageOnBackOrCancelClick() {
        if (SafeUnbox.unbox(customBookmarkAnimFlag.getValue()) != 15) {
            customBookmarkAnimFlag.setValue(15);
        }
        showAddTopAnim.setValue(false);
        if (SafeUnbox.unbox(isEdit.getValue())) {
            Logger.infoLog(TAG, "onCancelClick");
            if (!checkHasOperated()
                && (mTopNavigationEditDelegate == null || !mTopNavigationEditDelegate.checkHasOperated())
                && !hasGovNavSettingChanged()) {
                isEdit.setValue(false);
                return;
            }
            showSaveDialog();
        } else {
            Logger.infoLog(TAG, "onBackClick");
            hideMoreSitesPage();
            hideTips();
        }
    }

    /**
     * The switch counts as changed only while government navigation is enabled. When it is
     * disabled, a changed value is ignored and no save dialog is forced by it.
     */
    private boolean hasGovNavSettingChanged() {
        if (!SafeUnbox.unbox(isShowGovNavigation.getValue())) {
            Logger.infoLog(TAG, "hasGovNavSettingChanged, govSites is null");
            return false;
        }
        return SafeUnbox.unbox(oldShowGovNavSetting.getValue()) != SafeUnbox.unbox(isShowGovNavSetting.getValue());
    }

    /**
     * Rolls the switch back to the snapshot and also re-applies it through showGovNav, so the
     * broadcast and the stored setting match the restored value.
     */
    private void cancelShowGovNav() {
        boolean oldSetting = SafeUnbox.unbox(oldShowGovNavSetting.getValue());
        isShowGovNavSetting.setValue(oldSetting);
        showGovNav(oldSetting);
    }

    /**
     * Save commits in the same order as confirm: delegate edits, removed bookmarks, a new
     * snapshot, the switch baseline, then leaving edit mode. Not saving cancels the delegate
     * edits, writes the original bookmark list back to storage and shows a copy of it. Deletions
     * already happened in storage during editing, so that restore is needed.
     */
    private void showSaveDialog() {
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(getApplication(), R.string.is_confirm_save_current_operation))
            .setPositive(ResUtils.getString(getApplication(), R.string.save))
            .setNegative(ResUtils.getString(getApplication(), R.string.prefs_password_summary_not_save));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onPositiveClick: save");
                if (mTopNavigationEditDelegate != null) {
                    mTopNavigationEditDelegate.confirmEditAction();
                }
                onCompletedCustomBookmark();
                // The snapshot is taken after onCompletedCustomBookmark, because
                // checkAddedBookmark removes items from the old snapshot list.
                mOriginBookmarkList = copyBookmarkList(customBookmarks.getValue());
                oldShowGovNavSetting.setValue(SafeUnbox.unbox(isShowGovNavSetting.getValue()));
                isEdit.setValue(false);
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onNegativeClick: not save");
                if (mTopNavigationEditDelegate != null) {
                    mTopNavigationEditDelegate.cancelEditAction();
                }
                BookmarkProvider.getInstance().resumeHomeNavigationAsync(mOriginBookmarkList);
                cancelShowGovNav();
                isEdit.setValue(false);
                // A Gson copy of the snapshot is shown, so later edits to customBookmarks records
                // do not change the snapshot itself.
                customBookmarks.setValue(judgeToAdd(copyBookmarkList(mOriginBookmarkList)));
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(dialog);
    }

    /**
     * hide more site page
     */
    private void hideMoreSitesPage() {
        // Signals the page to close and reports the exit from this page and the return to the home
        // page, as two separate events.
        moreSitesPageBack.setValue(true);
        EventReporter.getInstance()
            .reportEvent(261, "more_site_page");
        EventReporter.getInstance()
            .reportEvent(258, "home_page");
    }

    @Override
    public void onEditOrConfirmClick() {
        if (SafeUnbox.unbox(customBookmarkAnimFlag.getValue()) != 15) {
            customBookmarkAnimFlag.setValue(15);
        }
        if (SafeUnbox.unbox(this.isEdit.getValue())) {
            Logger.infoLog(TAG, "onConfirmClick");
            onCompletedCustomBookmark();
            mOriginBookmarkList = copyBookmarkList(customBookmarks.getValue());
            this.isEdit.setValue(false);

            if (mTopNavigationEditDelegate != null) {
                mTopNavigationEditDelegate.confirmEditAction();
            }

            oldShowGovNavSetting.setValue(SafeUnbox.unbox(isShowGovNavSetting.getValue()));
            showAddTopAnim.setValue(false);
        } else {
            Logger.infoLog(TAG, "onEditClick");
            initPinToTopState();
            this.isEdit.setValue(true);

            EventReporter.getInstance().reportEvent(522,
                new MetricsDataModel.ItemClickData("4", "", "", "99"));
            EventReporter.getInstance().reportEvent(10005,
                new ReportMetrics.PosUrlTypeMetrics("13", "", "", ""));
        }
    }

    /**
     * Refreshes the pin state of all three lists from the current top navigation: the icon sites,
     * the root bookmark strip (reloaded from storage) and the text links.
     */
    private void initPinToTopState() {
        initSitesItemPinToTopState();
        initMoreSitesBookmarkList();
        initNavDataPinToTopState();
    }

    /**
     * Sets every text link's pin flag from the delegate by site URL. If no delegate is set, each
     * link keeps its old flag.
     */
    private void initNavDataPinToTopState() {
        Logger.infoLog(TAG, "initNavDataPinToTopState");
        List<TextSiteItem> navigationItemList = getAllNavigationItems();
        if (navigationItemList == null || ListUtil.isEmpty(navigationItemList)) {
            Logger.infoLog(TAG, "navigationItemList is null");
            return;
        }
        for (TextSiteItem textSiteItem : navigationItemList) {
            if (textSiteItem == null) {
                continue;
            }
            if (textSiteItem.getNavigationData() == null) {
                continue;
            }
            Site site = textSiteItem.getNavigationData().getSite();
            if (site == null) {
                continue;
            }
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG,
                    "initNavDataPinToTopState, mTopNavigationEditDelegate == null");
                continue;
            }
            boolean isPinToTop = mTopNavigationEditDelegate.isPinToTop(site.getSiteUrl());
            if (isPinToTop) {
                textSiteItem.pinToTop.setValue(true);
            } else {
                textSiteItem.pinToTop.setValue(false);
            }
        }
    }

    @Nullable
    private List<TextSiteItem> getAllNavigationItems() {
        List<CategoryNavGroup> textLinkData = testLvOneNameAndSiteList.getValue();
        if (ListUtil.isEmpty(textLinkData)) {
            return null;
        }

        List<TextSiteItem> navigationItemList = new ArrayList<>();
        for (CategoryNavGroup categoryNav : textLinkData) {
            List<Pair<String, List<TextSiteItem>>> lvTwoNameAndSitesList =
                    categoryNav.getSubCategories();
            if (lvTwoNameAndSitesList == null || ListUtil.isEmpty(lvTwoNameAndSitesList)) {
                continue;
            }
            for (Pair<String, List<TextSiteItem>> lvTwoNameAndSites : lvTwoNameAndSitesList) {
                if (lvTwoNameAndSites.second != null) {
                    navigationItemList.addAll(lvTwoNameAndSites.second);
                }
            }
        }
        return navigationItemList;
    }

    @Nullable
    private List<TextSiteItem> initNavigationItems(@Nullable List<NavigationData> navigationDataList) {
        if (navigationDataList == null || ListUtil.isEmpty(navigationDataList)) {
            return null;
        }
        List<TextSiteItem> navigationItems = new ArrayList<>();
        for (NavigationData navigationData : navigationDataList) {
            if (navigationData == null) {
                continue;
            }
            Site site = navigationData.getSite();
            if (site == null) {
                continue;
            }
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG, "initNavigationItems, mTopNavigationEditDelegate == null");
                continue;
            }
            boolean isPinToTop = mTopNavigationEditDelegate.isPinToTop(site.getSiteUrl());
            navigationItems.add(new TextSiteItem(navigationData, isPinToTop));
        }
        return navigationItems;
    }

    private void initAdReasons(@Nullable RecommendedSitesViewModel recommendedSitesViewModel) {
        // Collects the recommended top-navigation sites that carry a non-empty "why this ad" text.
        // A missing view model or value gives an empty list.
        List<SiteItem> adReasonSitesItemList = Optional.ofNullable(recommendedSitesViewModel)
            .map(viewModel -> viewModel.topNavigationSites)
            .map(LiveData::getValue)
            .orElse(new ArrayList<>())
            .stream()
            .filter(item -> item != null && item.getAdMaterial() != null
                && StringUtils.isNotEmpty(item.getAdMaterial().getWhyThisAd()))
            .collect(Collectors.toList());
        Logger.infoLog(TAG, "adReasonSitesItemList.size:" + ArrayUtils.size(adReasonSitesItemList));
        // The list gets a type-0 title card only when there is at least one ad, then one type-1
        // card per ad, and always a closing type-2 card. Two ads give types [0, 1, 1, 2]; none
        // gives just [2], and the has-ad flag goes false.
        List<AdCardInfo> adReasonList = new ArrayList<>();
        if (!ArrayUtils.isEmpty(adReasonSitesItemList)) {
            adReasonList.add(new AdCardInfo(0));
            for (int i = 0; i < ArrayUtils.size(adReasonSitesItemList); i++) {
                SiteItem item = adReasonSitesItemList.get(i);
                if (item == null) {
                    Logger.warnLog(TAG, "item is null");
                    continue;
                }
                String whyThisAd = Optional.ofNullable(item.getAdMaterial())
                    .map(AdMaterial::getWhyThisAd).orElse("");
                if (StringUtils.isNotEmpty(whyThisAd)) {
                    String adId = Optional.ofNullable(item.getAdMaterial())
                        .map(AdMaterial::getAdId).orElse("");
                    String title = item.getName();
                    adReasonList.add(new AdCardInfo(1, adId, title, whyThisAd));
                }
            }
            isRecommendSitesHasAd.setValue(true);
        } else {
            isRecommendSitesHasAd.setValue(false);
        }
        adReasonList.add(new AdCardInfo(2));
        adReasons.setValue(adReasonList);
    }

    @Override
    public ClickHandler<AdCardInfo> adReasonClickHandler() {
        // Opens the ad-reason URL, decoded, in CustomActivity with page type 18. CLEAR_TOP and
        // NEW_TASK are set, and the intent is started from the application context, not an
        // activity. The tips popup is closed afterwards.
        return (adReason, view) -> {
            Logger.infoLog(TAG, "adReasonClickHandler");
            if (adReason == null || StringUtils.isEmpty(adReason.getAdReasonUrl())) {
                Logger.infoLog(TAG, "url is empty");
                return;
            }
            Intent intent = new Intent(getApplication(), CustomActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("page_type", 18);
            intent.putExtra("page_url", Uri.decode(adReason.getAdReasonUrl()));

            mUiChangeViewModel.startActivityIfNeeded(intent);
            hideTips();
        };
    }

    @Override
    public ItemBinder<AdCardInfo> adReasonItemViewBinder() {
        // The composite binder picks the layout per card by type through the three conditional
        // binders below; only the detail card also gets this view model.
        return new CompositeItemBinder<>(
            new AdReasonTitleBinder(7, R.layout.more_sites_ad_reason_title)
                .bindExtra(313, mUiChangeViewModel),
            new AdReasonItemBinder(7, R.layout.more_sites_ad_reason_item)
                .bindExtra(313, mUiChangeViewModel),
            new AdReasonDetailBinder(7, R.layout.more_sites_ad_reason_detail)
                .bindExtra(200, this)
                .bindExtra(313, mUiChangeViewModel)
        );
    }

    @Override
    public DiffContentsHandler<AdCardInfo> adReasonDiffContentsHandler() {
        // Cards are matched by type alone, and the ids, titles and URLs decide whether a matched
        // card needs rebinding. All type-1 cards therefore count as the same item to the diff.
        return (oldItem, newItem) ->
            oldItem.getType() == newItem.getType()
                && StringUtils.equals(oldItem.getAdId(), newItem.getAdId())
                && StringUtils.equals(oldItem.getTitle(), newItem.getTitle())
                && StringUtils.equals(oldItem.getAdReasonUrl(), newItem.getAdReasonUrl());
    }

    @Override
    public DiffItemsHandler<AdCardInfo> adReasonDiffItemsHandler() {
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType();
    }

    /**
     * Closes the tips popup and drops it, so showTips builds a new one for the next anchor.
     */
    private void hideTips() {
        if (popupWindow != null) {
            popupWindow.hidePopup();
            popupWindow = null;
        }
    }

    @Override
    public ItemBinder<CategoryNavGroup> categoryNavItemViewBinder() {
        ItemBinderBase<CategoryNavGroup> binderBase =
            new ItemBinderBase<>(29, R.layout.more_page_category_navigation_item);
        binderBase.bindExtra(200, this);
        return binderBase;
    }

    @Override
    public ItemBinder<TextSiteItem> categoryNavLv2ItemViewBinder() {
        ItemBinderBase<TextSiteItem> binderBase = new ItemBinderBase<>(30,
            R.layout.more_page_category_navigation_lv2_item);
        binderBase.bindExtra(200, this);
        return binderBase;
    }

    @Override
    @Nullable
    public List<TextSiteItem> generateCategoryNavData(CategoryNavGroup allNavItem) {
        Logger.infoLog(TAG, "generateCategoryNavData");
        if (allNavItem == null) {
            Logger.warnLog(TAG, "textLinkData is null");
            return null;
        }
        List<Pair<String, List<TextSiteItem>>> lvTwoNameAndSitesList =
                allNavItem.getSubCategories();
        if (lvTwoNameAndSitesList == null) {
            Logger.warnLog(TAG, "lvTwoNameAndSitesList is null");
            return null;
        }

        List<TextSiteItem> lvOneSitesList = new ArrayList<>();
        int position = 0;
        for (Pair<String, List<TextSiteItem>> lvTwoNameAndSites : lvTwoNameAndSitesList) {
            if (lvTwoNameAndSites == null) {
                Logger.infoLog(TAG, "lvTwoNameAndSites is null");
                continue;
            }
            List<TextSiteItem> siteItems = lvTwoNameAndSites.second;
            if (siteItems == null) {
                Logger.infoLog(TAG, "siteItems is null");
                continue;
            }
            for (TextSiteItem site : siteItems) {
                site.setPosition(position);
                position++;
            }
            lvOneSitesList.addAll(siteItems);
        }
        Logger.infoLog(TAG, "lvOneSitesList size is " + lvOneSitesList.size());
        return lvOneSitesList;
    }

    /**
     * An empty or null label falls back to the default top-navigation string, so the shortcut path
     * can override the label and the navigation path restores it.
     */
    private void changeShortcutItemLabel(@Nullable String itemLabel) {
        String addFeatureText = TextUtils.isEmpty(itemLabel)
            ? getResource().getString(R.string.more_page_top_navigation)
            : itemLabel;
        shortcutItemLabel.setValue(addFeatureText);
    }

    @Override
    public void onConfigurationChanged(int screenWidthDp, Activity activity) {
        calculationMoreSitesTextViewMaxWidth(screenWidthDp, activity);
        hideTips();
    }

    @Override
    public void calculationMoreSitesTextViewMaxWidth(int screenWidthDp,
                                                     Activity activity) {
        // Max width is two thirds and min width one third of the usable width. With a 1080px
        // screen, a 72px padding resource and a 48px indentation, tempWidth is (1080 − 144 − 96) /
        // 3 = 280, which gives a max of 560 and a min of 280.
        int moreSitesHorizontalMargin = ColumnContainer.getIndentation(
                2, screenWidthDp, activity);
        // a third of the width left after both 24dp paddings and both column indentations
        int tempWidth = (ViewLayoutUtils.dp2px(getApplication(), screenWidthDp)
            - (getResource().getDimensionPixelSize(R.dimen.cs_24_dp) * 2)
            - (ViewLayoutUtils.dp2px(getApplication(), moreSitesHorizontalMargin) * 2)
        ) / 3;
        textViewMaxWidth.setValue(2 * tempWidth);
        textViewMinWidth.setValue(tempWidth);
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        if (!(view instanceof CompoundButton) || key == null || StringUtils.isEmpty(key, true)) {
            return;
        }
        boolean checked = ((CompoundButton) view).isChecked();
        if (key.equals("key_gov_show")) {
            isShowGovNavSetting.setValue(checked);
            showGovNav(checked);
        }
    }

    @Override
    public void showTips(View anchor) {
        if (anchor == null || anchor.getVisibility() != View.VISIBLE) {
            Logger.warnLog(TAG, "anchor is null or anchor is not visible");
            return;
        }
        if (popupWindow == null) {
            popupWindow = new MoreSitePPSTipsPopupWindow(anchor, mActivity,
                this, mUiChangeViewModel);
        }
        popupWindow.showPopup();
    }

    /**
     * Applies the setting in three places: a status report, a local broadcast with the new value
     * for the home page, and the persisted HomePageSetting. cancelShowGovNav calls it again with
     * the old value.
     */
    private void showGovNav(boolean isShowGovNav) {
        EventReporter.getInstance().reportEvent(252,
            new MetricsDataModel.StatusData(isShowGovNav ? "1" : "0"));
        Intent intent = new Intent("action_home_page_gov_nav");
        intent.putExtra("show_gov_nav_name", isShowGovNav);
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
        HomePageSetting.INSTANCE.setHomePageShowGovNav(isShowGovNav);
        Logger.infoLog(TAG, "Configuration change : Home Page Setting change to " + isShowGovNav);
    }

    @Override
    public void showMoreSitesPage(boolean isEdit) {
        this.isEdit.setValue(isEdit);
        showMoreBookmarkPage.setValue(false);
        initOriginBookmarkList();
        getCustomBookmarksFromDB();
        initMoreSitesBookmarkList();
        oldShowGovNavSetting.setValue(HomePageSetting.INSTANCE.getHomePageShowGovNav());
        isShowGovNavigation.setValue(BrowserPreferenceManager.getInstance().isGovNavigationEnabled());
        if (isEdit) {
            initPinToTopState();
        }
        initAdReasons(mRecommendedSitesViewModel);

        reportNavShowMoreSite();
        reportNavShowCustomBookmark();
    }

    /**
     * Adds the synthetic back row (null record) at the front of a folder listing; its last-item
     * flag is true when the folder is empty, so the back row is then the last row.
     */
    private void addBackItem(List<Pair<BookmarkNewItemRecord, BookmarkItemState>> pairList,
        boolean isEmptyBookmark) {
        if (pairList == null) {
            Logger.errorLog(TAG, "addBackItem: bookmarkPairs is null");
            return;
        }

        Pair<BookmarkNewItemRecord, BookmarkItemState> headPair =
            new Pair<>(null, new BookmarkItemState(false, isEmptyBookmark));
        pairList.add(headPair);
    }

    /**
     * Wraps each site with its current pin state and replaces moreSites. While no delegate is set,
     * every site is skipped, so moreSites becomes empty; the delegate must be set before site data
     * arrives for icons to show. An empty input leaves moreSites unchanged.
     */
    private void initSitesItemHolder(List<SiteItem> sitesItemList) {
        if (ListUtil.isEmpty(sitesItemList)) {
            Logger.infoLog(TAG, "sitesItemList is empty!");
            return;
        }
        Logger.infoLog(TAG, "sitesItemList size is " + sitesItemList.size());
        List<IconSiteItem> iconSiteItems = new ArrayList<>();
        for (SiteItem siteItem : sitesItemList) {
            if (siteItem == null) {
                continue;
            }
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG, "initSitesItemHolder, mTopNavigationEditDelegate == null");
                continue;
            }
            boolean isPinToTop = mTopNavigationEditDelegate.isPinToTop(siteItem.getUrl());
            iconSiteItems.add(new IconSiteItem(siteItem, isPinToTop));
        }
        moreSites.setValue(iconSiteItems);
        Logger.infoLog(TAG, "initSitesItemHolder finished!");
    }

    private void initSitesItemPinToTopState() {
        Logger.infoLog(TAG, "initSitesItemPinToTopState");
        List<IconSiteItem> sitesItemList = moreSites.getValue();
        if (sitesItemList == null || ListUtil.isEmpty(sitesItemList)) {
            Logger.infoLog(TAG, "sitesItemList is null");
            return;
        }
        for (IconSiteItem item : sitesItemList) {
            // A holder without a site is looked up with an empty URL rather than skipped.
            String url = Optional.ofNullable(item.getSite())
                .map(SiteItem::getUrl).orElse("");
            if (mTopNavigationEditDelegate == null) {
                Logger.errorLog(TAG,
                    "initSitesItemPinToTopState, mTopNavigationEditDelegate == null");
                continue;
            }
            boolean isPinToTop = mTopNavigationEditDelegate.isPinToTop(url);
            item.pinToTop.setValue(isPinToTop);
        }
    }

    private void initMoreSitesBookmarkList() {
        Logger.infoLog(TAG, "initMoreSitesBookmarkList");
        // Loads the first 5 root-level items for the strip. The callback may run off the UI
        // thread, so every update uses postValue. A null result sets the error flag and clears the
        // empty flag; an empty result posts an empty list.
        BookmarkProvider.getInstance()
            .getFirstFewItemsAsync("root", MORE_SITE_BOOKMARK_NUM)
            .thenAccept(
                bookmarkListPromise -> {
                    if (bookmarkListPromise == null) {
                        Logger.errorLog(TAG, "result is null");
                        isMoreSitesBookmarkError.postValue(true);
                        isMoreSitesBookmarkEmpty.postValue(false);
                        return;
                    }
                    List<BookmarkNewItemRecord> bookmarkList = bookmarkListPromise.getResult();
                    boolean isEmptyBookmark = ListUtil.isEmpty(bookmarkList);
                    isMoreSitesBookmarkEmpty.postValue(isEmptyBookmark);
                    if (isEmptyBookmark) {
                        Logger.infoLog(TAG, "bookmarkList is empty");
                        moreSitesBookmarkPairs.postValue(Collections.emptyList());
                        return;
                    }

                    List<Pair<BookmarkNewItemRecord, BookmarkItemState>> tempPairList =
                        new ArrayList<>();
                    for (int i = 0; i < bookmarkList.size(); i++) {
                        BookmarkNewItemRecord record = bookmarkList.get(i);
                        // Each pair records whether the bookmark is already in the top navigation
                        // and whether it is the last row; with 5 items only index 4 gets the last
                        // flag.
                        Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair =
                            new Pair<>(record, new BookmarkItemState(
                                record.getTopNavigationAdd() == 1, i == bookmarkList.size() - 1));
                        tempPairList.add(bookmarkPair);
                    }
                    moreSitesBookmarkPairs.postValue(tempPairList);
                });
    }

    @Override
    public void onBookmarkMoreClick() {
        Logger.infoLog(TAG, "onBookmarkMoreClick");
        showMoreBookmarkPage("root");
    }

    @Override
    public void onBookmarkBackClick() {
        Logger.infoLog(TAG, "onBookmarkBackClick");
        hideMoreBookmarkPage();
    }

    @Override
    public ClickHandler<TextSiteItem> textSitesClickHandler() {
        return this::onTextSitesClick;
    }

    @Override
    public LongClickHandler<TextSiteItem> textSitesLongClickHandler() {
        // Same guard order as the icon long-press. The whole text-link view goes into the weak
        // reference.
        return (textSiteItem, view) -> {
            Logger.infoLog(TAG, "textSitesLongClickHandler");
            if (isConfigShortcutAddition) {
                Logger.infoLog(TAG, "isFeaturedMore");
                return;
            }
            if (textSiteItem == null || textSiteItem.getNavigationData() == null || view == null) {
                Logger.errorLog(TAG, "params invalid!");
                return;
            }

            if (SafeUnbox.unbox(isEdit.getValue())) {
                Logger.infoLog(TAG, "current state is editing, no handle!");
                return;
            }

            Pair<TextSiteItem, WeakReference<View>> textSitesItemViewPair =
                new Pair<>(textSiteItem, new WeakReference<>(view));
            textSitesItemView.setValue(textSitesItemViewPair);
        };
    }

    @Override
    public void onIconSitesButtonClick(@Nullable IconSiteItem iconSiteItem,
                                       @Nullable View view) {
        onIconSitesClick(iconSiteItem, ClassCastUtils.cast(view.getParent(), View.class));
    }

    /**
     * True when any pair with a record has a bookmark URL equal to the given one; the back item is
     * ignored. An empty list gives false.
     */
    private boolean isMoreSitesBookmarkItem(@Nullable String url,
        List<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkPairList) {
        if (ListUtil.isEmpty(bookmarkPairList)) {
            Logger.infoLog(TAG, "moreSitesBookmarkPairs is empty.");
            return false;
        }
        for (Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair : bookmarkPairList) {
            if (bookmarkPair.first != null && StringUtils
                .equals(url, bookmarkPair.first.getUrl())) {
                Logger.infoLog(TAG, "The url isMoreSitesBookmarkItem.");
                return true;
            }
        }

        return false;
    }

    @Override
    public void onTextStiesButtonClick(@Nullable TextSiteItem textSiteItem, @Nullable View view) {
        onTextSitesClick(textSiteItem, ClassCastUtils.cast(view.getParent(), View.class));
    }

    private void updateBookmarkPinToTopState(@NonNull SiteLinks urlModel, boolean isPinToTop,
                                             boolean isAllBookmarkUpdate) {
        Logger.infoLog(TAG, "updateBookmarkPinToTopState");
        if (!urlModel.isValid()) {
            return;
        }
        List<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkPairList =
            (isAllBookmarkUpdate ? allBookmarkPairs : moreSitesBookmarkPairs).getValue();
        if (ListUtil.isEmpty(bookmarkPairList)) {
            Logger.infoLog(TAG, "moreSitesBookmarkPairs is empty.");
            return;
        }
        String siteUrl = urlModel.getSiteUrl();
        if (!isMoreSitesBookmarkItem(siteUrl, bookmarkPairList)) {
            Logger.infoLog(TAG, "is not moreSitesBookmark item");
            return;
        }
        List<Pair<BookmarkNewItemRecord, BookmarkItemState>> newPairList = new ArrayList<>();
        for (Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair : bookmarkPairList) {
            if (bookmarkPair.first != null && StringUtils.equals(siteUrl, bookmarkPair.first.getUrl())) {
                bookmarkPair.first.setTopNavigationAdd(isPinToTop ? 1 : 0);
                newPairList.add(new Pair<>(bookmarkPair.first,
                    new BookmarkItemState(isPinToTop, bookmarkPair.second.getLastItem())));
                continue;
            }
            newPairList.add(new Pair<>(bookmarkPair.first,
                new BookmarkItemState(bookmarkPair.second.getPinToTop(), bookmarkPair.second.getLastItem())));
        }
        if (isAllBookmarkUpdate) {
            allBookmarkPairs.postValue(newPairList);
        } else {
            moreSitesBookmarkPairs.postValue(newPairList);
        }
    }

    /**
     * Matches by full SiteLinks equality rather than URL alone, so a site whose app or fast-app
     * links differ is not updated.
     */
    private void updateSitesItemPinToTopState(@NonNull SiteLinks urlModel, boolean isPinToTop) {
        Logger.infoLog(TAG, "updateSitesItemPinToTopState");
        List<IconSiteItem> iconSiteItemList =
            moreSites.getValue();
        if (ListUtil.isEmpty(iconSiteItemList)) {
            Logger.infoLog(TAG, "sitesItems is null");
            return;
        }
        for (IconSiteItem sitesItemHolder : iconSiteItemList) {
            if (urlModel.equals(SiteLinks.fromSitesItem(sitesItemHolder.getSite()))) {
                sitesItemHolder.pinToTop.setValue(isPinToTop);
            }
        }
    }

    /**
     * A text link's Site is wrapped in a SiteItem first, so its links are compared the same way as
     * the icon sites' links.
     */
    private void updateNavDataPinToTopState(@NonNull SiteLinks urlModel, boolean isPinToTop) {
        Logger.infoLog(TAG, "updateNavDataPinToTopState");
        List<TextSiteItem> navigationItemList = getAllNavigationItems();
        if (navigationItemList == null || ListUtil.isEmpty(navigationItemList)) {
            Logger.infoLog(TAG, "navigationItems is null");
            return;
        }
        for (TextSiteItem textSiteItem : navigationItemList) {
            Site site = Optional.ofNullable(textSiteItem.getNavigationData())
                .map(NavigationData::getSite).orElse(null);
            if (site == null || !urlModel.equals(SiteLinks.fromSitesItem(new SiteItem(site)))) {
                continue;
            }
            textSiteItem.pinToTop.setValue(isPinToTop);
        }
    }

    @Override
    public void retryClickHandler() {
        Logger.infoLog(TAG, "retryClickHandler");
        if (SafeUnbox.unbox(showMoreBookmarkPage.getValue())) {
            if (!SafeUnbox.unbox(isAllBookmarkError.getValue())) {
                return;
            }
            openFile(mCurParentId);
        } else {
            if (!SafeUnbox.unbox(isMoreSitesBookmarkError.getValue())) {
                return;
            }
            initMoreSitesBookmarkList();
        }
    }

    @Override
    public ClickHandler<BookmarkNewItemRecord> customBookmarkClickHandler() {
        // Ignores rapid repeat clicks. In edit mode a click deletes the bookmark and arms the
        // animation flag with 0; outside edit mode it hides the page, reports and loads the URL.
        // Without a listener the page is hidden but nothing loads.
        return (bookmarkItem, view) -> {
            Logger.infoLog(TAG, "customBookmarkClickHandler");
            if (!BookmarkUtils.isNotRapidClick()) {
                Logger.infoLog(TAG, "customBookmarkClickHandler: click too fast");
                return;
            }
            if (bookmarkItem == null) {
                Logger.infoLog(TAG, "bookmarkItem is null!");
                return;
            }

            if (SafeUnbox.unbox(isEdit.getValue())) {
                Logger.infoLog(TAG, "current state is editing!");
                if (SafeUnbox.unbox(customBookmarkAnimFlag.getValue()) != 0) {
                    customBookmarkAnimFlag.setValue(0);
                }
                deleteCustomBookmark(bookmarkItem);
                return;
            }

            hideSitesPage.setValue(true);
            if (mHomePageListener == null) {
                Logger.errorLog(TAG, "mHomePageListener is null!");
                return;
            }
            reportClickCustomBookmark(bookmarkItem);
            mHomePageListener.onLoadUrl(bookmarkItem.getUrl());
        };
    }

    @Override
    public DiffContentsHandler<BookmarkNewItemRecord> customBookmarkDiffContentsHandler() {
        return (oldItem, newItem) -> StringUtils.equal(oldItem.getUrl(), newItem.getUrl())
            && StringUtils.equal(oldItem.getTitle(), newItem.getTitle())
            && StringUtils.equal(oldItem.getHomeIconUrl(), newItem.getHomeIconUrl());
    }

    @Override
    public DiffItemsHandler<BookmarkNewItemRecord> customBookmarkDiffItemsHandler() {
        return (oldItem, newItem) -> StringUtils.equal(oldItem.getLuid(), newItem.getLuid());
    }

    @Override
    public ItemBinder<BookmarkNewItemRecord> customBookmarkBinder() {
        ItemBinderBase<BookmarkNewItemRecord> binderBase =
            new ItemBinderBase<>(19, R.layout.more_page_custom_bookmark_item);
        binderBase.bindExtra(200, this);
        return binderBase;
    }

    @Override
    public LongClickHandler<BookmarkNewItemRecord> customBookmarkLongClickHandler() {
        return (bookmarkItem, view) -> {
            Logger.infoLog(TAG, "customBookmarkLongClickHandler");
            if (isConfigShortcutAddition) {
                Logger.infoLog(TAG, "isFeaturedMore");
                return;
            }
            if (bookmarkItem == null || view == null) {
                Logger.infoLog(TAG, "bookmarkItem == null or view == null");
                return;
            }

            if (SafeUnbox.unbox(isEdit.getValue())) {
                Logger.infoLog(TAG, "current state is editing, no handle!");
                return;
            }
            Pair<BookmarkNewItemRecord, WeakReference<View>> customBookmarkItemViewPair =
                new Pair<>(bookmarkItem, new WeakReference<>(view));
            customBookmarkItemView.setValue(customBookmarkItemViewPair);
        };
    }

    /**
     * Open the given bookmark folder and list its children
     *
     * @param luid bookmark luid
     */
    private void openFile(@Nullable final String luid) {
        // The flags and the list are reset synchronously before the async load, so the old
        // folder's rows and errors disappear at once. mCurParentId is set here, not in the
        // callback, so that retry and back use the folder requested last.
        Logger.infoLog(TAG, "openFile");
        isAllBookmarkEmpty.postValue(false);
        isAllBookmarkError.postValue(false);
        mCurParentId = luid;
        allBookmarkPairs.postValue(Collections.emptyList());
        BookmarkProvider.getInstance()
                .getItemsByParentAsync(luid)
                .thenAccept(result -> {
                    if (result == null) {
                        Logger.errorLog(TAG, "result is null");
                        isAllBookmarkError.postValue(true);
                        return;
                    }

                    List<BookmarkNewItemRecord> getBookmarks = result.getResult();
                    boolean isEmptyBookmark = ListUtil.isEmpty(getBookmarks);
                    isAllBookmarkEmpty.postValue(isEmptyBookmark);
                    List<Pair<BookmarkNewItemRecord, BookmarkItemState>>
                            bookmarkPairs = new ArrayList<>();
                    // The root folder has no parent, so the back row is added only below it. The
                    // last-item flag goes to the final record, or to the back row when the folder
                    // is empty.
                    if (!StringUtils.equal(mCurParentId, "root")) {
                        addBackItem(bookmarkPairs, isEmptyBookmark);
                    }
                    if (getBookmarks != null) {
                        for (int i = 0; i < getBookmarks.size(); i++) {
                            BookmarkNewItemRecord record = getBookmarks.get(i);
                            Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair =
                                    new Pair<>(record, new BookmarkItemState(
                                            record.getTopNavigationAdd() == 1,
                                            i == getBookmarks.size() - 1));
                            bookmarkPairs.add(bookmarkPair);
                        }
                    }
                    allBookmarkPairs.postValue(bookmarkPairs);
                });
    }

    /**
     * Back to parent bookmark
     *
     * @param curParentId curParentId
     */
    private void backToParentBookmark(@Nullable String curParentId) {
        Logger.infoLog(TAG, "backToParentBookmark");
        if (curParentId == null) {
            Logger.errorLog(TAG, "curParentId is null");
            return;
        }

        // Looks up the current folder's record on the database executor and then opens that
        // record's parent on the UI thread. If the record is no longer stored, the page stays
        // where it is.
        AppExecutors.getInstance().getDb().submit(() -> {
            BookmarkNewItemRecord result = BookmarkProvider.getInstance().findByLuid(curParentId);
            if (result == null) {
                Logger.errorLog(TAG, "parent bookmark is null");
                return;
            }

            ThreadUtils.runOnUiThread(() -> {
                openFile(result.getParentLuid());
            });
        });
    }

    private void showMoreBookmarkPage(final String parentId) {
        openFile(parentId);
        showMoreBookmarkPage.setValue(true);
    }

    private void initOriginBookmarkList() {
        // Replaces the snapshot with a new copy of the stored home-navigation items when the load
        // finishes; a failed load keeps the previous snapshot.
        BookmarkProvider.getInstance().getAllHomeNavigationItemsAsync().thenAccept(bookmarkListPromise -> {
            if (bookmarkListPromise == null || bookmarkListPromise.getResult() == null) {
                Logger.errorLog(TAG, "initOriginBookmarkList: result is null");
                return;
            }
            mOriginBookmarkList = new ArrayList<>(bookmarkListPromise.getResult());
        });
    }

    /**
     * Shares the rapid-click guard with the custom bookmark click, so a commit that comes too soon
     * after a click skips the deletion check and the cloud sync trigger.
     */
    private void onCompletedCustomBookmark() {
        Logger.infoLog(TAG, "onCompletedCustomBookmark");
        if (!BookmarkUtils.isNotRapidClick()) {
            Logger.warnLog(TAG, "onCompletedCustomBookmark: click too fast");
            return;
        }
        checkAddedBookmark();
        CloudSyncUtils.triggerBookmarkSync();
    }

    /**
     * Only shrinkage is handled: when the snapshot is larger than the current list, the current
     * items are removed from the snapshot list in place (the same object as mOriginBookmarkList),
     * and the remaining bookmarks are deleted from storage. A same-size reorder writes nothing
     * here.
     */
    private void checkAddedBookmark() {
        Logger.infoLog(TAG, "checkAddedBookmark");
        boolean isOperated = checkHasOperated();
        if (!isOperated) {
            Logger.infoLog(TAG, "no operated");
            return;
        }
        List<BookmarkNewItemRecord> bookmarkList = customBookmarks.getValue();
        List<BookmarkNewItemRecord> orginBookmarkList = mOriginBookmarkList;
        if (bookmarkList == null || orginBookmarkList == null) {
            Logger.errorLog(TAG, "bookmarkList or mOriginBookmarkList is null");
            return;
        }
        if (orginBookmarkList.size() > bookmarkList.size()) {
            orginBookmarkList.removeAll(bookmarkList);
            BookmarkProvider.getInstance().deleteHomeNavigationAsync(orginBookmarkList);
        }
    }

    /**
     * Reports a change when the sizes differ or when any position holds a different luid. [a, b]
     * against [b, a] counts as changed, and two null lists count as unchanged.
     */
    private boolean checkHasOperated() {
        Logger.infoLog(TAG, "checkHasOperated");
        List<BookmarkNewItemRecord> bookmarkList = customBookmarks.getValue();
        List<BookmarkNewItemRecord> orginBookmarkList = mOriginBookmarkList;
        if (bookmarkList == null || orginBookmarkList == null) {
            Logger.errorLog(TAG, "bookmarkList or mOriginBookmarkList is null");
            return false;
        }
        List<BookmarkNewItemRecord> tempOriginList = new ArrayList<>(orginBookmarkList);
        if (tempOriginList.size() != bookmarkList.size()) {
            return true;
        }

        for (int i = 0; i < tempOriginList.size(); i++) {
            if (!StringUtils.equal(tempOriginList.get(i).getLuid(), bookmarkList.get(i).getLuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deep copy through a Gson round trip: the list is written to JSON and read back with the list
     * type token, so the result holds new record objects independent of the input.
     */
    @Nullable
    private List<BookmarkNewItemRecord> copyBookmarkList(
        @Nullable List<BookmarkNewItemRecord> bookmarkList) {
        if (bookmarkList == null) {
            Logger.warnLog(TAG, "list is null");
            return null;
        }
        String originString = GsonUtils.instance().toJson(bookmarkList);
        return GsonUtils.instance()
            .fromJson(originString, new BookmarkListTypeToken().getType());
    }

    /**
     * Removes the record from a copy of the shown list, so LiveData sees a new list, and deletes
     * it from storage at once. The "not save" branch restores deleted records from the snapshot.
     */
    private void deleteCustomBookmark(BookmarkNewItemRecord bookmarkItem) {
        Logger.infoLog(TAG, "deleteCustomBookmark");
        List<BookmarkNewItemRecord> getCustomBookmarks = customBookmarks.getValue();
        if (getCustomBookmarks == null) {
            Logger.errorLog(TAG, "bookmarks is null!");
            return;
        }

        List<BookmarkNewItemRecord> tempBookmarkList = new ArrayList<>(getCustomBookmarks);
        tempBookmarkList.remove(bookmarkItem);
        customBookmarks.setValue(tempBookmarkList);

        BookmarkProvider.getInstance().deleteHomeNavigationAsync(java.util.Collections.singletonList(bookmarkItem));
    }

    /**
     * The result is applied on the UI thread because customBookmarks uses setValue. A null future
     * result leaves the list as it was, while a null list inside it sets customBookmarks to null.
     */
    private void getCustomBookmarksFromDB() {
        BookmarkProvider.getInstance().getAllHomeNavigationItemsAsync().thenAccept(bookmarkListPromise ->
            ThreadUtils.runOnUiThread(() -> {
                List<BookmarkNewItemRecord> bookmarks = null;
                if (bookmarkListPromise == null) {
                    Logger.errorLog(TAG, "getCustomBookmarksFromDB: result is null");
                    return;
                }
                bookmarks = bookmarkListPromise.getResult();
                if (bookmarks != null) {
                    Logger.infoLog(TAG, "bookmarks.size(): " + bookmarks.size());
                    bookmarks = judgeToAdd(bookmarks);
                }
                customBookmarks.setValue(bookmarks);
            }));
    }

    /**
     * Returns a shallow copy of the list, or null for null input, so the LiveData gets a list
     * object separate from the provider's.
     */
    @Nullable
    private List<BookmarkNewItemRecord> judgeToAdd(@Nullable
                                                       List<BookmarkNewItemRecord> bookmarks) {
        if (bookmarks == null) {
            Logger.errorLog(TAG, "judgeToAdd, srcList is null");
            return null;
        }
        List<BookmarkNewItemRecord> tempList = new ArrayList<>(bookmarks);
        Logger.infoLog(TAG,"custom bookmark size is" + tempList.size());
        return tempList;
    }

    @Override
    public void openCustomBookmarkInNewTab(BookmarkNewItemRecord bookmarkNewItemRecord) {
        reportClickCustomBookmark(bookmarkNewItemRecord);
    }

    @Override
    public void openCustomBookmarkInBackground(BookmarkNewItemRecord bookmarkNewItemRecord) {
        reportClickCustomBookmark(bookmarkNewItemRecord);
    }

    @Override
    public void openIconSitesInBackground(SiteItem siteItem) {
        if (siteItem == null) {
            return;
        }
        reportClickIconSites(siteItem, 221, siteItem.getUrl(), "0");
    }

    @Override
    public void openTextSitesInNewTab(@Nullable String url, int position) {
        reportClickTextSites(url, position, "0", 225);
    }

    @Override
    public void openTextSitesInBackground(@Nullable String url, int position) {
        reportClickTextSites(url, position, "0", 224);
    }

    @Override
    public void openIconSitesInNewTab(SiteItem siteItem) {
        if (siteItem == null) {
            return;
        }
        reportClickIconSites(siteItem, 222, siteItem.getUrl(), "0");
    }

    @Override
    public ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        allBookmarkItemViewBinder() {
        ItemBinderBase<Pair<BookmarkNewItemRecord, BookmarkItemState>> bindeBase =
            new ItemBinderBase<>(196, R.layout.more_sites_all_bookmark_item);
        bindeBase.bindExtra(197, this);
        return bindeBase;
    }

    @Override
    public ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        bookmarkItemViewBinder() {
        ItemBinderBase<Pair<BookmarkNewItemRecord, BookmarkItemState>> bindeBase =
            new ItemBinderBase<>(196, R.layout.more_sites_bookmark_item);
        bindeBase.bindExtra(197, this);
        return bindeBase;
    }

    @Override
    public DiffContentsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        bookmarkDiffContentsHandler() {
        return (o, n) -> {
            if (o.first == null && n.first == null) {
                return o.second.getLastItem() == n.second.getLastItem();
            } else if (o.first != null && n.first != null) {
                return StringUtils.equal(o.first.getTitle(),
                    n.first.getTitle())
                    && StringUtils.equals(o.first.getUrl(),
                    n.first.getUrl())
                    && o.second.getPinToTop() == n.second.getPinToTop()
                    && o.second.getLastItem() == n.second.getLastItem();
            } else {
                return false;
            }
        };
    }

    @Override
    public DiffItemsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
        bookmarkDiffItemsHandler() {
        return (o, n) -> {
            if (o.first == null && n.first == null) {
                return true;
            } else if (o.first != null && n.first != null) {
                return o.first.getId() == n.first.getId();
            } else {
                return false;
            }
        };
    }

    @Override
    public void addBookmarkClickHandler(Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair,
                                        boolean isAllBookmarkUpdate) {
        Logger.infoLog(TAG, "addBookmarkClickHandler");
        if(bookmarkPair == null || bookmarkPair.first == null) {
            Logger.infoLog(TAG, "addBookmarkClickHandler: bookmarkPair is null");
            return;
        }
        if(bookmarkPair.second.getPinToTop()) {
            Logger.infoLog(TAG, "the bookmark item has pinned.");
            return;
        }
        if (mTopNavigationEditDelegate == null) {
            Logger.errorLog(TAG,
                "addBookmarkClickHandler, mTopNavigationEditDelegate == null");
            return;
        }
        mTopNavigationEditDelegate.addTopNavigationFromBookmark(null,
            bookmarkPair.first,
            (add) -> {
            if(add) {
                Logger.errorLog(TAG, "addTopNavigationFromBookmark success.");
                SiteLinks site = new SiteLinks.SiteLinksBuilder()
                    .setSiteUrl(bookmarkPair.first.getUrl()).build();
                updateBookmarkPinToTopState(site,
                    true, isAllBookmarkUpdate);
                reportBookmarkTop();
            }else {
                Logger.errorLog(TAG, "addTopNavigationFromBookmark failed.");
            }
        });
    }

    private void initMoreSites() {
        // Reads the cache on the network executor and applies it on the UI thread, so
        // updateMoreSites runs on the main thread. The risk-icon event calls this again to rebuild
        // the page.
        Logger.infoLog(TAG,"start to getSitesFromServer");
        AppExecutors.getInstance().getNetworkIo().promise(
                () -> HomePageCache.getInstance().getCache()).thenAccept(
                promise -> ThreadUtils.postOnUiThread(() -> updateMoreSites(promise.getResult()))
        );
    }

    @MainThread
    private void updateMoreSites(HomePageResponse cache) {
        Logger.infoLog(TAG, "updateMoreSites");
        NavigationAddition navigationAddition = decodeCache2Nav(cache);
        if (navigationAddition == null) {
            Logger.infoLog(TAG, "navigationAddition is null");
            if (cache != null) {
                processDeepLink();
            }
            return;
        }
        bindMoreSitesData(navigationAddition);
        processDeepLink();
    }

    private void registerHomePageChangeEvent() {
        // The handler is created once and reused, so unregister can remove the same instance. The
        // payload must be a HomePageResponse, and the update is posted to the UI thread.
        if (mHomePageChangeHandler == null) {
            mHomePageChangeHandler = (eventId, info) -> {
                Logger.infoLog(TAG, "receive homePage change event");
                if (!(info instanceof HomePageResponse)) {
                    Logger.infoLog(TAG, "info is inValid!");
                    return;
                }
                ThreadUtils.postOnUiThread(() -> updateMoreSites((HomePageResponse) info));
            };
        }
        BrowserDispatcher.getInstance().register(318, mHomePageChangeHandler);
    }

    private void registerRiskIconChangeEvent() {
        if (mRiskIconChangeHandler == null) {
            // Any event with this id reloads the whole page from the cache, whatever its payload.
            mRiskIconChangeHandler = (eventId, info) -> {
                Logger.infoLog(TAG, "receive COPYRIGHT_RISK_ICON_CHANGE event");
                initMoreSites();
            };
        }
        BrowserDispatcher.getInstance().register(25, mRiskIconChangeHandler);
    }

    /**
     * Clearing the handler after unregistering means a repeated call does nothing and a later
     * register builds a fresh handler.
     */
    private void unregisterHomePageChangeEvent() {
        if (mHomePageChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(318, mHomePageChangeHandler);
            mHomePageChangeHandler = null;
        }
    }

    private void unregisterRiskIconChangeEvent() {
        if (mRiskIconChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(25, mRiskIconChangeHandler);
            mRiskIconChangeHandler = null;
        }
    }

    @Nullable
    private NavigationAddition decodeCache2Nav(HomePageResponse cache) {
        Logger.infoLog(TAG, "start to decode cache!");
        if (cache == null) {
            Logger.errorLog(TAG,"getSitesFromServer: cache is null!");
            return null;
        }

        HomePage homePage = cache.getBody();
        if (homePage == null) {
            Logger.errorLog(TAG,"getSitesFromServer: homePage is null!");
            return null;
        }

        Shortcut shortcut = homePage.getShortcut();
        if (shortcut != null && NtpShortcutUtils.isShortcutEnabled(shortcut)) {
            Logger.infoLog(TAG,"decode additional from shortcut!");

            NavigationShortcut navigationShortcut =
                NtpShortcutUtils.getTopPickData(shortcut.getShortcutData());
            if(navigationShortcut != null) {

                updateMoreSitesH5PageInfo(navigationShortcut);

                NavigationAddition navigationAddition = navigationShortcut.getAddition();
                isConfigShortcutAddition = true;

                changeShortcutItemLabel(navigationShortcut.getItemLabel());
                refreshMaxBookmarkCount(navigationShortcut, false);
                Logger.infoLog(TAG,"decode additional from shortcut successful!");
                return navigationAddition;
            }
        }

        Logger.infoLog(TAG,"decode additional from recommend!");
        changeShortcutItemLabel(null);
        isConfigShortcutAddition = false;
        List<NavigationExt> navigationList = homePage.getNavExts();
        if (navigationList == null) {
            Logger.errorLog(TAG,"getSitesFromServer: navList is null!");
            return null;
        }
        Navigation navigation = NtpShortcutUtils.findFirstTopNavigation(navigationList);
        if(navigation == null){
            Logger.infoLog(TAG,"navigation is null!");
            return null;
        }
        refreshMaxBookmarkCount(navigation, true);
        return navigation.getAddition();
    }

    /**
     * Recomputes mMaxBookmarkCount from the layout's columns times rows and refreshes the edit UI.
     * A missing layout, or shortcut data with no site items, leaves the count and the edit UI
     * unchanged.
     */
    private void refreshMaxBookmarkCount(Navigation navigation, boolean isTopNav) {
        Logger.infoLog(TAG, "refreshMaxBookmarkCount isTopNav " + isTopNav);
        if (navigation == null) {
            Logger.errorLog(TAG, "getSitesFromServer: navigation is null!");
            return;
        }
        NavigationDispLayout dispLayout = navigation.getDispLayout();
        if (dispLayout == null) {
            Logger.errorLog(TAG, "getSitesFromServer: navigationDispLayout is null!");
            return;
        }
        int column = dispLayout.getColumn();
        int row = dispLayout.getRow();
        Logger.infoLog(TAG, "shortcut: column is " + column + ", row is " + row);
        // For a 5×2 top navigation the count is 9. For a 5×2 shortcut layout it starts at 10 and
        // loses one for each site item whose URL equals the more-sites constant below.
        if (isTopNav) {
            // one cell of the top navigation is kept for the more-sites entry
            mMaxBookmarkCount = column * row - 1;
            Logger.infoLog(TAG, "mMaxBookmarkCount: " + mMaxBookmarkCount);
        } else {
            NewsFeedLayout topPickSites = NtpShortcutUtils.buildNewsFeedLayout(navigation);
            if (topPickSites == null) {
                Logger.infoLog(TAG, "topPickSites is null");
                return;
            }
            List<SiteItem> sitesItems = topPickSites.getNewsItems();
            if (ListUtil.isEmpty(sitesItems)) {
                Logger.infoLog(TAG, "sitesItems is empty");
                return;
            }
            mMaxBookmarkCount = column * row;
            for (SiteItem siteItem : sitesItems) {
                if ("hwbrowser://more-sites".equals(siteItem.getUrl())) {
                    mMaxBookmarkCount--;
                    Logger.infoLog(TAG, "has navigation more!");
                }
            }
            Logger.infoLog(TAG, "mMaxBookmarkCount: " + mMaxBookmarkCount);
        }
        refreshEditTopNavigationUI();
    }

    /**
     * Tells the edit view model how many top entries it currently holds, 0 when none, so its
     * backgrounds follow the new maximum.
     */
    private void refreshEditTopNavigationUI() {
        Logger.infoLog(TAG, "refreshEditTopNavigationUI");
        if (mMoreSitesEditTopNavigationViewModel == null) {
            Logger.infoLog(TAG, "mMoreSitesEditTopNavigationViewModel is null!");
            return;
        }
        List<TopNavigation> topNavigations =
            mMoreSitesEditTopNavigationViewModel.editTopNavigations.getValue();
        if (ListUtil.isEmpty(topNavigations)) {
            Logger.infoLog(TAG, "topNavigations is null or empty");
            mMoreSitesEditTopNavigationViewModel.changeBackgrounds(0);
            return;
        }
        mMoreSitesEditTopNavigationViewModel.changeBackgrounds(topNavigations.size());
    }

    /**
     * Only a web-page URL enables the H5 page, and the server display flag decides whether it
     * shows. The URL is also added to the service-worker sites; any other URL turns the H5 page
     * off and keeps the previous page URL.
     */
    private void updateMoreSitesH5PageInfo(@NonNull NavigationShortcut navigationShortcut) {
        String additionalUrl = navigationShortcut.getAdditionalUrl();
        if (UrlUtils.isWebPageUrl(additionalUrl)) {
            showMoreSitesH5Page.setValue(navigationShortcut.isAdditionalDisplay());
            moreSitesPageUrl.setValue(additionalUrl);
            Logger.infoLog(TAG, "addServiceWorkerSite");
            SiteSettingUtils.addServiceWorkerSites(new String[]{additionalUrl});
        } else {
            showMoreSitesH5Page.setValue(false);
        }
    }

    /**
     * Icon sites and text links are rebuilt from the same additions; an icon layout that cannot be
     * built does not stop the text links from updating.
     */
    private void bindMoreSitesData(NavigationAddition navigationAddition) {
        Logger.infoLog(TAG, "bindMoreSitesData");
        if (navigationAddition == null) {
            Logger.errorLog(TAG, "initMoreSites: data is null!");
            return;
        }

        NewsFeedLayout sitesLayout = toTmpNavData(navigationAddition);
        updateIconSite(sitesLayout);
        updateTextLink(navigationAddition);
    }

    @Nullable
    private NewsFeedLayout toTmpNavData(NavigationAddition navigationAddition) {
        Logger.infoLog(TAG, "toTmpNavData");
        if (navigationAddition == null) {
            return null;
        }
        NavigationDispLayout dispLayout = navigationAddition.getDispLayout();
        if (dispLayout == null) {
            Logger.warnLog(TAG, "the configurations of display is invalid.");
            return null;
        }
        int column = NumberUtils.intValue(dispLayout.getColumn(), -1);
        int row = NumberUtils.intValue(dispLayout.getRow(), -1);
        Logger.infoLog(TAG, "col is " + column + ", row is " + row);
        if (column <= 0 || row <= 0) {
            Logger.errorLog(TAG, "the configurations of row or col are invalid.");
            return null;
        }
        List<NavigationData> dataList = navigationAddition.getData();
        if (dataList == null) {
            Logger.warnLog(TAG, "the configurations of Navi Data List is invalid.");
            return null;
        }
        Logger.infoLog(TAG, "dataList size is " + dataList.size());
        List<NavigationData> sortedList = new ArrayList<>(dataList);
        Collections.sort(sortedList, (first, second) -> Integer.compare(first.getIndex(), second.getIndex()));
        ArrayList<SiteItem> sitesItems = new ArrayList<>(sortedList.size());
        for (NavigationData navigationData : sortedList) {
            SiteItem siteItem = navDataToNewsItem(navigationData);
            if (siteItem == null) {
                Logger.warnLog(TAG, "the configurations of naviData is null! ignor");
                continue;
            }
            sitesItems.add(siteItem);
        }
        return new NewsFeedLayout(column, row, sitesItems);
    }

    @Nullable
    private SiteItem navDataToNewsItem(NavigationData navigationData) {
        if (navigationData == null) {
            return null;
        }
        Site site = navigationData.getSite();
        if (site == null) {
            return null;
        }
        return site.getName() != null && site.getIconUrl() != null ? new SiteItem(site) : null;
    }

    /**
     * The span count is capped by the number of items: 3 items in a 5-column layout give 3
     * columns, so the icons grow to fill the row, while 8 items give 5. The icon size is picked
     * from that span.
     */
    private void updateIconSite(@Nullable NewsFeedLayout sitesLayout) {
        Logger.infoLog(TAG, "updateIconSite");
        if (sitesLayout == null) {
            Logger.infoLog(TAG, "the Navi data is null, will not show Fav data.");
            return;
        }
        Logger.infoLog(TAG, "the max count FavNaviData is:" + sitesLayout.getCol() * sitesLayout.getRow());
        int spanCount;
        if (sitesLayout.getNewsItems().size() < sitesLayout.getCol()) {
            spanCount = sitesLayout.getNewsItems().size();
        } else {
            spanCount = sitesLayout.getCol();
        }
        int iconResId = IconDimenUtil.getNewNaviIconResId(spanCount);
        if (sitesLayout.getNewsItems() == null) {
            Logger.errorLog(TAG, "updateIconSite: data is null! ");
            return;
        }
        moreSitesImageWidth.setValue(ResourcesUtil.getDimensionOffset(iconResId));
        moreSitesSpanCount.setValue(spanCount);
        initSitesItemHolder(sitesLayout.getNewsItems());
    }

    /**
     * Builds the three-level text-link tree: categories, then subgroups, each sorted by server
     * index on copies of the lists. Null categories and subgroups without a level-three item are
     * skipped, and the result replaces the whole list.
     */
    private void updateTextLink(NavigationAddition navigationAddition) {
        List<CategoryNavGroup> textLinkList = new ArrayList<>();
        if (navigationAddition == null) {
            Logger.infoLog(TAG, "updateTextLink, addition is null");
            return;
        }
        List<AdditionItem> additionItems = new ArrayList<>(navigationAddition.getAddLvOneItems());
        Logger.infoLog(TAG, "additionItemList size is " + additionItems.size());
        Collections.sort(additionItems, (first, second) -> Integer.compare(first.getIndex(), second.getIndex()));
        for (AdditionItem additionItem : additionItems) {
            if (additionItem == null) {
                Logger.infoLog(TAG, "updateTextLink, additionItem is null");
                continue;
            }
            CategoryNavGroup allNavItem = new CategoryNavGroup();
            List<Pair<String, List<TextSiteItem>>> lvTwoNameAndSitesList = new ArrayList<>();
            AddLevelOneItem levelOneItem = additionItem.getSite();
            if (levelOneItem == null) {
                Logger.infoLog(TAG, "updateTextLink, additionOneItem is null");
                continue;
            }
            allNavItem.setCategoryName(levelOneItem.getLvl1Name());
            List<AddLevelTwoItem> levelTwoItems = new ArrayList<>(levelOneItem.getData());
            Collections.sort(levelTwoItems, (first, second) -> Integer.compare(first.getIndex(), second.getIndex()));
            for (AddLevelTwoItem levelTwoItem : levelTwoItems) {
                AddLevelThreeItem levelThreeItem = levelTwoItem.getSite();
                if (levelThreeItem == null) {
                    Logger.infoLog(TAG, "updateTextLink, additionThreeItem is null");
                    continue;
                }
                // Holders get their pin state when they are built, so a group may end up with a
                // null list when no delegate is set or no entry has a site.
                List<TextSiteItem> navigationItems = initNavigationItems(levelThreeItem.getData());
                lvTwoNameAndSitesList.add(new Pair<>(levelThreeItem.getLvl2Name(), navigationItems));
            }
            allNavItem.setSubCategories(lvTwoNameAndSitesList);
            textLinkList.add(allNavItem);
        }
        testLvOneNameAndSiteList.setValue(textLinkList);
        Logger.infoLog(TAG, "updateTextLink finished!");
    }

    /**
     * Matches only cards of type 0, which initAdReasons adds once at the head when ads exist.
     */
    private static class AdReasonTitleBinder extends ConditionalDataBinder<AdCardInfo> {

        AdReasonTitleBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(AdCardInfo data) {
            return data != null && data.getType() == 0;
        }
    }

    /**
     * Matches the type-1 cards, one per recommended site with an ad reason.
     */
    private static class AdReasonItemBinder extends ConditionalDataBinder<AdCardInfo> {

        AdReasonItemBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(AdCardInfo data) {
            return data != null && data.getType() == 1;
        }
    }

    /**
     * Matches the type-2 card that initAdReasons always appends at the end.
     */
    private static class AdReasonDetailBinder extends ConditionalDataBinder<AdCardInfo> {

        AdReasonDetailBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(AdCardInfo data) {
            return data != null && data.getType() == 2;
        }
    }

    @Override
    @Nullable
    public String getIconUrl(@Nullable TextSiteItem textSiteItem) {
        if (textSiteItem == null) {
            Logger.errorLog(TAG, "navigationItem is null");
            return null;
        }
        NavigationData navigationData = textSiteItem.getNavigationData();
        if (navigationData == null) {
            Logger.errorLog(TAG, "navigationData is null");
            return null;
        }
        Site site = navigationData.getSite();
        if (site == null) {
            Logger.errorLog(TAG, "site is null");
            return null;
        }
        boolean hasCopyrightRisk = site.hasCopyrightRisk();
        if (!hasCopyrightRisk) {
            return site.getIconUrl();
        } else {
            return CopyrightRiskIconCache.getInstance().getIconUrl(
                site.getSiteUrl(), site.getIconUrl());
        }
    }

    @Override
    @Nullable
    public String getIconUrl(@Nullable SiteItem iconSiteItem) {
        if (iconSiteItem == null) {
            Logger.errorLog(TAG, "sitesItem is null");
            return null;
        }
        boolean hasCopyrightRisk = iconSiteItem.hasCopyrightRisk();
        if (!hasCopyrightRisk) {
            return iconSiteItem.getIcon();
        } else {
            return CopyrightRiskIconCache.getInstance().getIconUrl(
                iconSiteItem.getUrl(), iconSiteItem.getIcon());
        }
    }

    @Override
    public int getDefaultAppBarHeight(boolean isShow) {
        return isShow
            ? ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(), R.dimen.cs_56_dp)
                + StatusBarUtil.getStatusBarHeightPx(AppContextHolder.getAppContext())
            : ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(), R.dimen.cs_48_dp);
    }

    @Override
    public Drawable getDefaultIcon(Pair<BookmarkNewItemRecord, BookmarkItemState> item,
                                boolean isNightMode) {
      Context context = getApplication();
        if (item == null) {
            Logger.errorLog(TAG, "getIconResource: bookmarkPair is null");
            return ResUtils.getDrawable(context,
                    isNightMode ? R.drawable.ic_list_website_night
                      : R.drawable.ic_list_website);
        }

        if (item.first == null) {
            return ResUtils.getDrawable(context, isNightMode
              ? R.drawable.ic_list_back_night
              : R.drawable.ic_list_back);
        } else if (BookmarkUtils.isFolder(item.first)) {
            int resId = R.drawable.ic_list_file;
            return ResUtils.getDrawable(context, resId);
        } else {
            return ResUtils.getDrawable(context, isNightMode
                ? R.drawable.ic_list_website_night
                : R.drawable.ic_list_website);
        }
    }

    @Override
    public String getItemTitleDescription(int isDirectory, String title) {
        int descriptionResId = isDirectory == 1 ? R.string.more_site_page_mybookmark_folder
            : R.string.more_site_page_mybookmark_bookmark;
        return  String.format(Locale.ROOT, getApplication().getString(descriptionResId),
            title);
    }

    private Resources getResource() {
        return getApplication().getResources();
    }

    @Override
    public void setMoreSitesEditTopNavigationViewModel(
        @Nullable MoreSitesEditTopNavigationViewModel moreSitesEditTopNavigationViewModel) {
        mMoreSitesEditTopNavigationViewModel = moreSitesEditTopNavigationViewModel;
    }

    @Override
    public void setmTopNavigationEditDelegate(
            @Nullable TopNavigationEditDelegate topNavigationEditDelegate) {
        mTopNavigationEditDelegate = topNavigationEditDelegate;
    }

    @Override
    public int getMaxBookmarkCount() {
        return mMaxBookmarkCount;
    }
}
