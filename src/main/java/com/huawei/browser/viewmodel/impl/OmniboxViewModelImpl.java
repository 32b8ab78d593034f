/*
 * Implements the omnibox view model behind the search page: it merges three asynchronous
 * suggestion sources (enhanced direct search, matching search history and search-engine
 * predictions) into one list, drives the search-history and hot-word lists, and handles clicks on
 * the suggestion cards. requestSuggestion stores the keyword and a new request id, then starts the
 * sources. Each source calls back into mergeRecordsByKeyWord, which keeps the latest result of
 * each source in a keyword-tagged Pair and rebuilds suggestionRecords on the main thread. Download
 * events from DownloadController replace the matching app card in a copy of the list, so its
 * button follows the download. History comes from a LiveData source sized by the display style
 * and, in double-row mode, is merged with frequent words on a disk-io thread before being posted
 * back; onCleared undoes the registrations made in the constructor.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.agd.utils.AgAppGuideUtils;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.SearchDirectCfg;
import com.huawei.browser.configserver.model.SearchHistoryConfig;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.layout.FlowLayoutManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.omnibox.SearchHistoryPopoutController;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.DataUpdateManager;
import com.huawei.browser.search.EbookSubscribeBehavior;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.appsearch.DirectSearchAppManager;
import com.huawei.browser.search.appsearch.clickresult.AgdClickHelper;
import com.huawei.browser.search.appsearch.clickresult.AppSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.FastAppAndServiceSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.NavigationSearchClick;
import com.huawei.browser.search.appsearch.clickresult.PpsDirectSearchClick;
import com.huawei.browser.search.appsearch.clickresult.ReadNovelDirectSearchClick;
import com.huawei.browser.search.appsearch.clickresult.SuggestSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.TopWebSiteSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.WebSearchResultClick;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.AppStatusUtils;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.search.appsearch.utils.NovelProductReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.search.appsearch.utils.SearchQuerySugReportUtils;
import com.huawei.browser.search.appsearch.widget.DirectNavigationItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.DirectSearchFastAppAndServiceItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchWebItemView;
import com.huawei.browser.search.appsearch.widget.EcommerceListItemView;
import com.huawei.browser.search.appsearch.widget.LocalAppListItemView;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppMarketUtil;
import com.huawei.browser.utils.AppMarketUtil2;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.DeviceStringUtils;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxPpsDownloadDelegate;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.LoginAccountDialog;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.factory.AdShowBehaviorFactory;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.openalliance.ad.download.app.AppStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import recommend.ApkBackTraceParams;
import apkinstall.ApkInstallHelper;
import redirect.DirectSearchRedirectManager;
import app.search.report.SearchReportUtils;
import app.search.suggest.EnhancedSearchSource;
import app.search.suggest.SearchEngineSuggestionSource;
import app.search.suggest.SearchHistorySource;

/**
 * Concrete OmniboxViewModel. The constructor registers the instance itself with DownloadController
 * as a wrapper listener, so the onPaused, onProgress, onFailed and related overrides below receive
 * download events and use them to refresh direct-search app cards.
 */
public class OmniboxViewModelImpl extends OmniboxViewModel {

    // first type: enhanced search
    public static final int SUGGESTION_TYPE_ENHANCED_SEARCH = 1;

    /**
     * the max show of history search records
     */
    public static final int SEARCH_HISTORY_COUNT = 10;

    /**
     * the max show of history search records when double row display style is on
     */
    public static final int SEARCH_HISTORY_COUNT_DOUBLE_ROW_EXPAND = 20;

    /**
     * the max show of search predict word.
     */
    private static final int SEARCH_PREDICT_WORD_MAX_NUM = 10;

    /**
     * the default show history search record number in double type
     */
    private static final int DEFAULT_DOUBLE_ROW_HISTORY_NUM = 6;

    /**
     * Initial value of searchHistoryDisplayStyle. Any config style other than -1 counts as a
     * change on the first tryRefreshSearchHistoryData call, which then creates the history
     * LiveData source through dealWithSearchHistoryCountChange.
     */
    private static final int SEARCH_HISTORY_INVALID_DISPLAY_STYLE = -1;

    /**
     * the single line history search mode
     */
    private static final int SEARCH_HISTORY_SINGLE_LINE_DISPLAY_STYLE = 2;
    private static final String TAG = "OmniboxViewModel";
    private static final int QUICK_SEARCH_FROM_TOP1000 = 0;
    private static final int CLICK_QUICK_SEARCH_FROM_BLANK = 1;

    // Constants for BI
    private static final int QUICK_SEARCH_FROM_APP = 1;
    static final int QUICK_SEARCH_FROM_NOVEL = 3;
    /**
     * QUICK_SEARCH_FROM_SERVICE and QUICK_SEARCH_FROM_FAST_APP are written by
     * statisticalForContent as the "type" of a FastAppSuggestionModel: 5 when isFastAppCard is
     * true, 4 otherwise.
     */
    static final int QUICK_SEARCH_FROM_SERVICE = 4;
    static final int QUICK_SEARCH_FROM_FAST_APP = 5;
    // second type: omnibox history
    private static final int SUGGESTION_TYPE_SEARCH_HISTORY = 2;
    // third type: search engine
    private static final int SUGGESTION_TYPE_SEARCH_ENGINE = 3;
    /**
     * Reported as the clicked history position when the shown history list is empty. A real
     * position is the list index plus one, so the first item reports 1 and an item that indexOf
     * cannot find reports 0.
     */
    private static final int SEARCH_HISTORY_INVALID_INDEX = -1;
    /**
     * onSearchFrontPageVisible waits this long (one second) before reportHistoryShow reads
     * searchHistoryRecords, so the report counts whatever the list holds at that moment rather
     * than at the instant the page became visible.
     */
    private static final long SEARCH_HISTORY_REPORT_DELAY_TIME = 1000L;
    /**
     * Shared empty placeholder for the three mLast*Records fields. The copy* methods compare
     * against it by reference, so a field still holding this exact instance has had no result yet;
     * the one empty list inside it is shared by all three fields.
     */
    private final Pair<String, List<BaseSuggestionModel>> originPair = new Pair<>("", new ArrayList<>());
    /**
     * Receives the PPS download events. It gets this view model, is registered with
     * DownloadController in the constructor and is removed in onCleared.
     */
    private final OmniboxPpsDownloadDelegate ppsDownloadDelegate = new OmniboxPpsDownloadDelegate(this);
    /**
     * Carries the request id, session id and keyword of the latest search-engine result (set in
     * mergeRecordsByKeyWord). It is handed to SearchEngineSuggestionSource with each request and
     * reports which engine suggestion was clicked.
     */
    private final SearchQuerySugReportUtils mSearchQuerySugReport = new SearchQuerySugReportUtils();
    /**
     * Frequent-words config from the last tryRefreshSearchHistoryData. It is null when the config
     * is absent or invalid, and null turns off merging frequent words into the double-row history.
     */
    @Nullable
    private SearchHistoryConfig.FrequentWordsConfig mFrequentWordsConfig;
    /**
     * Dispatcher handler for event key 432. It is non-null only while registered, which stops a
     * second registration and lets onCleared unregister exactly the instance that was added.
     */
    @Nullable
    private Dispatcher.Handler mUIConfigCacheUpdateHandler;

    /**
     * Gets load-url, search and omnibox-update requests from clicks. It is also passed to the
     * enhanced search source and to the click delegates.
     */
    private final SearchListener mSearchListener;

    /**
     * Supplies the current Tab for page-id updates and report page ids. Every use checks it for
     * null first.
     */
    private final WebSettingsDelegate mWebSettingsDelegate;

    /**
     * Runs the direct-search request for a keyword. Results arrive in onDirectSearchResult.
     */
    private final EnhancedSearchSource mEnhancedSearchSource;

    private final UiChangeViewModel mUiChangeViewModel;

    /**
     * Built once in the constructor and returned by the getters, so the layouts keep the same
     * binder with the same handlers.
     */
    private final RecyclerItemViewBinder<Hotword> hotWordViewBinder;
    private final RecyclerItemViewBinder<SearchHistory> searchHistoryViewBinder;
    /**
     * the searchHistoryViewBinder for double row history mode
     */
    private final RecyclerItemViewBinder<SearchHistory> searchDoubleRowHistoryViewBinder;

    /**
     * Held as a field so the same Observer instance is attached each time
     * dealWithSearchHistoryCountChange replaces the history LiveData source.
     */
    private final Observer<List<SearchHistory>> mSearchHistoryDataSourceChangeObserve =
            this::onSearchRecordsChanged;

    /**
     * a {@link SearchHistory} data container
     */
    @Nullable
    private List<SearchHistory> entireSearchRecords;
    /**
     * History of a non-general channel, loaded asynchronously by prepareChannelSearchRecord.
     * selectFinalRecords uses it instead of entireSearchRecords whenever searchChannelId is not
     * the general channel.
     */
    @Nullable
    private List<SearchHistory> channelSearchRecord;

    /**
     * EnhancedSearchPredict + SearchHistoryMatch + SearchEngine
     */
    private Pair<String, List<BaseSuggestionModel>> mLastSearchEngineRecords = originPair;
    /**
     * Each mLast*Records Pair holds the keyword its source answered (first) and that source's list
     * (second). mergeRecordsByKeyWord rebuilds the visible list from all three Pairs, and
     * resetSuggestionRecords refreshes the Pairs whose keyword matches the new result.
     */
    private Pair<String, List<BaseSuggestionModel>> mLastEnhancedSearchRecords = originPair;
    /**
     * History matches for a keyword. Besides being merged, addSearchEngineSuggestion reads this
     * list through isSugEqualHistory to drop engine words whose title is already shown as history.
     */
    private Pair<String, List<BaseSuggestionModel>> mLastSearchHistoryRecords = originPair;
    /**
     * Whether history may be shown. False stops requestSuggestion from querying history matches
     * and keeps isSearchHistoryVisible false in setFinalSearchRecords.
     */
    private boolean showHistorySwitch = true;
    /**
     * the number of matching search history records shown in suggestions
     */
    private int searchHistoryLimit = 1;
    /**
     * From the history config. When it is 1, each history match added during a history-triggered
     * merge reports event 718.
     */
    private int historyShowInSugReportEnable = 0;
    /**
     * Null or empty means the general channel (see isGeneralChannel). The value selects which
     * history list is shown and is checked before direct search runs.
     */
    @Nullable
    private String searchChannelId;
    /**
     * The SupportSearchDirect4MobileType value seen on the previous processSearchDirect. When the
     * new value differs, the cached enhanced results are dropped before any new search starts.
     */
    private int mLastDirectSearchSupportType = 1;

    /**
     * The search history display mode, single row or double row
     */
    private int searchHistoryDisplayStyle = SEARCH_HISTORY_INVALID_DISPLAY_STYLE;

    /**
     * Set once the history LiveData has delivered. Until then tryRefreshSearchHistoryData does not
     * recompute frequent words and only re-applies the current records.
     */
    private boolean hasSearchRecordsSourceActive;

    /**
     * History LiveData currently attached to searchHistoryRecords.
     * dealWithSearchHistoryCountChange removes it before attaching its replacement, so only one
     * source feeds the list.
     */
    @Nullable
    private LiveData<List<SearchHistory>> mSearchRecordsSource;
    private MainViewModel mMainViewModel;
    /**
     * Read in updatePadSearchLayout to choose the right margin when the omnibox is wide.
     */
    private Supplier<Boolean> mColumnsBookmarkSupplier;
    /**
     * Login dialog shown by subscribeEbook when no account is logged in. It is kept so a later
     * subscribe call or onCleared can dismiss it.
     */
    @Nullable
    private BaseDialog loginAccountDialog;
    /**
     * Owns the popup that deletes one history item and the dialog that deletes all of them.
     */
    @NonNull
    private final SearchHistoryPopoutController mSearchHistoryPopoutController;

    @Nullable
    private String adRequestParameters;

    /**
     * OmniboxViewModelImpl
     *
     * @param application              Application
     * @param uiChangeViewModel        UiChangeViewModel
     * @param mainViewModel            MainViewModel
     * @param searchListener           SearchListener
     * @param webSettingsDelegate      WebSettingsDelegate
     * @param columnsBookmarkSupplier  columnsBookmarkSupplier
     */
    public OmniboxViewModelImpl(Application application
            , UiChangeViewModel uiChangeViewModel, MainViewModel mainViewModel, SearchListener searchListener
            , WebSettingsDelegate webSettingsDelegate,
            Supplier<Boolean> columnsBookmarkSupplier) {
        super(application);

        // The view models and delegates are assigned first because tryRefreshSearchHistoryData
        // reads mMainViewModel and the binder factories below bind mUiChangeViewModel.
        mUiChangeViewModel = uiChangeViewModel;
        mMainViewModel = mainViewModel;
        mColumnsBookmarkSupplier = columnsBookmarkSupplier;
        mSearchListener = searchListener;
        mWebSettingsDelegate = webSettingsDelegate;
        mSearchHistoryPopoutController = new SearchHistoryPopoutController();
        // outSideHotwords starts as null and is then fed by the hot-word DAO LiveData through
        // onOutsideHotwordsChanged, which also updates the hot-word list visibility.
        outSideHotwords.setValue(null);
        mEnhancedSearchSource = new EnhancedSearchSource(searchListener);
        outSideHotwords.addSource(SearchDataBase.instance().hotwordDao().getOutsideHotwords()
                , this::onOutsideHotwordsChanged);
        // Reads the history config now. Because searchHistoryDisplayStyle still holds -1, a
        // different config style attaches the history LiveData source here.
        tryRefreshSearchHistoryData();
        // Registers this object and the PPS delegate for download events; onCleared removes both.
        DownloadController.getInstance().addWrapperListener(this);
        DownloadController.getInstance().addPpsDownloadListener(ppsDownloadDelegate);
        hotWordViewBinder = createHotWordItemViewBinder();
        searchHistoryViewBinder = createSearchHistoryViewBinder();
        searchDoubleRowHistoryViewBinder = createDoubleRowSearchHistoryViewBinder();
        int singleColumnViewWidth = ViewLayoutUtils.getAppWindowWidthPx();
        // Product names in e-commerce cards get two lines on windows narrower than 600 px and one
        // line otherwise; a 540 px window gives 2. updateLayout repeats this on configuration
        // changes.
        ecommerceListItemProductNameMaxLines.setValue(singleColumnViewWidth < 600 ? 2 : 1);
        // Registers for later UI-config updates, then applies the currently cached config once
        // through the same handler by passing its event key 432 directly.
        registerUIConfigCacheUpdateHandler();
        updateClickZone(432, ClientDiversionUiConfigCache.getInstance().getCache());
    }

    /**
     * Returns false for every pair, so the history diff treats each kept history item as changed
     * and rebinds it on each list update.
     */
    private static boolean isHistoryContentSame(SearchHistory oldItem, SearchHistory newItem) {
        return false;
    }

    /**
     * Two-column grid used by the double-row history binder.
     */
    private static RecyclerView.LayoutManager createGridLayoutManager(View view) {
        return new GridLayoutManager(view.getContext(), 2);
    }

    /**
     * Flow layout used by the hot-word binder, so words wrap as space allows.
     */
    private static RecyclerView.LayoutManager createFlowLayoutManager(View view) {
        return new FlowLayoutManager();
    }

    /**
     * Vertical list used by the single-row history binder.
     */
    private static RecyclerView.LayoutManager createLinearLayoutManager(View view) {
        return new LinearLayoutManager(view.getContext());
    }

    /**
     * Identifies history items by key in the double-row binder, so a record with the same key is
     * kept in place rather than removed and inserted.
     */
    private static boolean isSameHistoryEntry(SearchHistory prev, SearchHistory next) {
        return TextUtils.equals(prev.getKey(), next.getKey());
    }

    /**
     * The same key comparison, used by the single-row history binder.
     */
    private static boolean isSameHistoryText(SearchHistory prev, SearchHistory next) {
        return TextUtils.equals(prev.getKey(), next.getKey());
    }

    /**
     * Hot-word content equality decides whether a kept hot word has to be rebound.
     */
    private static boolean isSameHotwordText(Hotword prev, Hotword next) {
        return TextUtils.equals(prev.getHotwordContent(), next.getHotwordContent());
    }

    /**
     * Hot words are identified by database id, so a word whose text changed under the same id is
     * an update rather than a new item.
     */
    private static boolean isSameHotwordId(Hotword prev, Hotword next) {
        return prev.getId() == next.getId();
    }

    /**
     * Double-row history binder. It uses the same item bindings and click handlers as the
     * single-row one, but a different item layout and the two-column grid. It binds
     * lastHistoryItemKey, which handleFinalSearchRecord sets to the key of the last selected
     * record.
     */
    private RecyclerItemViewBinder<SearchHistory> createDoubleRowSearchHistoryViewBinder() {
        return new RecyclerItemViewBinder<SearchHistory>()
                .itemBinder(ItemBinderProvider.<SearchHistory>of(238, R.layout.omnibox_results_new_history_item)
                        .bind(171, lastHistoryItemKey).bind(138, Boolean.FALSE).bind(313, mUiChangeViewModel).get())
                .clickHandler(historyClickItemHandler()).longClickHandler(historyLongClickItemHandler())
                .diffItemsHandler(OmniboxViewModelImpl::isSameHistoryEntry)
                .diffContentsHandler(OmniboxViewModelImpl::isHistoryContentSame)
                .disableAnimations(15)
                .layoutManager(OmniboxViewModelImpl::createGridLayoutManager);
    }

    /**
     * Hot-word binder: clicks go to onHotWordClick, rows are spaced by the margin_m dimension and
     * laid out by the flow layout manager.
     */
    private RecyclerItemViewBinder<Hotword> createHotWordItemViewBinder() {
        return new RecyclerItemViewBinder<Hotword>()
                .itemBinder(ItemBinderProvider.<Hotword>of(109, R.layout.omnibox_results_hotword_item)
                        .bind(313, mUiChangeViewModel).get())
                .clickHandler(this::onHotWordClick)
                .diffItemsHandler(OmniboxViewModelImpl::isSameHotwordId)
                .diffContentsHandler(OmniboxViewModelImpl::isSameHotwordText)
                .itemDecorationHeightPx(ResUtils.getDimensionPixelSize(getApplication(), R.dimen.margin_m))
                .disableAnimations(15)
                .layoutManager(OmniboxViewModelImpl::createFlowLayoutManager);
    }

    /**
     * Single-row history binder, using the linear layout manager with the same bindings and click
     * handlers as the double-row binder.
     */
    private RecyclerItemViewBinder<SearchHistory> createSearchHistoryViewBinder() {
        return new RecyclerItemViewBinder<SearchHistory>()
                .itemBinder(ItemBinderProvider.<SearchHistory>of(238, R.layout.omnibox_results_history_item)
                        .bind(171, lastHistoryItemKey).bind(138, Boolean.FALSE).bind(313, mUiChangeViewModel).get())
                .clickHandler(historyClickItemHandler()).longClickHandler(historyLongClickItemHandler())
                .diffItemsHandler(OmniboxViewModelImpl::isSameHistoryText)
                .diffContentsHandler(OmniboxViewModelImpl::isHistoryContentSame)
                .disableAnimations(15)
                .layoutManager(OmniboxViewModelImpl::createLinearLayoutManager);
    }

    /**
     * Called on the disk-io executor through findFrequentRecordAndCombine, because
     * findFrequentSearchRecord queries the history provider directly and returns its list. When no
     * frequent record qualifies, parent is returned unchanged.
     */
    private List<SearchHistory> combineFrequentRecords(@Nullable List<SearchHistory> parent) {
        List<SearchHistory> frequentSearchRecordS = findFrequentSearchRecord();
        Logger.debugLog(TAG, "findFrequentRecordAndCombine,frequentSearchRecordS:"
                + frequentSearchRecordS);
        List<SearchHistory> finalList;
        if (frequentSearchRecordS != null && frequentSearchRecordS.size() > 0) {
            finalList = combineSearchRecords(parent, frequentSearchRecordS);
        } else {
            finalList = parent;
        }
        return finalList;
    }

    /**
     * Completion callback passed to EbookSubscribeBehavior: it sets the novel card's observable
     * status to 1 and restores the width and height measured before the subscribe call.
     */
    private static void applySubscribeLayout(NovelSuggestion novelSuggestion, ViewGroup.LayoutParams layoutParams,
            int originalWidth, int originalHeight, View parent) {
        novelSuggestion.observableStatus.set(1);
        layoutParams.width = originalWidth;
        layoutParams.height = originalHeight;
        parent.setLayoutParams(layoutParams);
    }

    /**
     * Deferred action that the non-PPS ad behavior runs to open the app detail page.
     */
    @NonNull
    private Runnable getShowDetailPageAction(@NonNull View itemView,
            @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        return () -> runDetailPageAction(appSearchSuggestion, itemView);
    }

    /**
     * Chooses how the detail, privacy and permission pages open. PPS cards use the PPS behavior
     * keyed by their unique id; other cards use a behavior that runs runDetailPageAction when a
     * detail page is asked for.
     */
    private AdPageBehavior getAdPageBehavior(@NonNull View itemView,
            @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        return appSearchSuggestion.getCardInfo().isProductCreative()
                ? AdShowBehaviorFactory.ppsBehavior(appSearchSuggestion.getPpsUniqueId())
                : AdShowBehaviorFactory.agBehavior(getShowDetailPageAction(itemView, appSearchSuggestion));
    }

    /**
     * Starts an AGD download built from the card's AppInfo with install type 5400 and the match
     * key as request id. It saves the app for direct-search reporting first and returns without
     * downloading when AppInfo or its name is missing.
     */
    private void showHalfDetailPageInner(@NonNull View itemView, @Nullable AppInfo appInfo,
            @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null!");
            return;
        }
        if (StringUtils.isEmpty(appInfo.getName())) {
            Logger.warnLog(TAG, "can't get app Name");
            return;
        }

        // The detail id travels in the request as back-trace params.
        ApkBackTraceParams traceParams = new ApkBackTraceParams(appInfo.getDetailId());
        AgdDownloadRequest downloadRequest = new AgdDownloadRequest.Builder(1)
                .setPackageName(appInfo.getPkgName())
                .setAgdDownloadParams(traceParams.toJson())
                .setReferrer("100001")
                .setAppName(appInfo.getName())
                .setRequestId(appSearchSuggestion.getMatchKey())
                .setAllowNetworkType(2)
                .setStartTime(System.currentTimeMillis())
                .setTotalLength(appInfo.getFileSize())
                .setIconUrl(appInfo.getIcon())
                .setInstallType("5400")
                .build();

        DirectSearchReportUtils.saveDirectSearchApp(appSearchSuggestion.getMatchKey(), appInfo
                , buildDataForAppFactor(itemView, appSearchSuggestion), "5400");

        // A new UUID is passed with each start, separate from the match-key request id.
        DownloadController.getInstance().startDownload(downloadRequest, StringUtils.generateUUID(),
                appInfo.getFileSize());
    }

    /**
     * Answers the mobile-data dialog shown by resumeAppDownloadInternal for one paused item.
     * Negative cancels the mobile download and, for AGD items, resumes with network mode 3;
     * positive resumes with mode 2 through the AGD callback or, for other items, through
     * resumeDownloadItem.
     */
    private static class DownloadDialogCallback implements DownloadUtils.DiagActionCallBack {
        private final DownloadItem downloadItem;

        private DownloadDialogCallback(@NonNull DownloadItem downloadItem) {
            this.downloadItem = downloadItem;
        }

        @Override
        public void dismissProc() {
            // default do nothing
        }

        @Override
        public void negativeProc() {
            DownloadUtils.onMobileDownloadCancelled();
            if (downloadItem.isAgdEnabled()) {
                DownloadController.getInstance()
                        .resumeWithCallback(downloadItem.getRequestId(), 3);
            }

        }

        @Override
        public void positiveProc() {
            if (downloadItem.isAgdEnabled()) {
                DownloadController.getInstance()
                        .resumeWithCallback(downloadItem.getRequestId(), 2);
            } else {
                DownloadController.getInstance()
                        .resumeDownloadItem(downloadItem, 2);
            }
        }
    }

    /**
     * AGD cards open the reservation detail page; other cards go through showHalfDetailPageInner,
     * which starts a download.
     */
    private void runDetailPageAction(AppMarketSuggestionModel appSearchSuggestion, View view) {
        if (appSearchSuggestion.isAgdEnabled()) {
            AgdClickHelper.openReserveDetailPage(appSearchSuggestion.getCardInfo().getAppInfo());
        } else {
            showHalfDetailPageInner(view, appSearchSuggestion.getCardInfo().getAppInfo(), appSearchSuggestion);
        }
    }

    /**
     * Clicking this browser's own package only shows a toast. For any other package, a
     * LocalAppListItemView sends the ad handler an open-app call when the app is installed, or an
     * ad click otherwise, and then records the item click.
     */
    private void localPpsAppClickHandler(@NonNull View view, @NonNull LocalAppSuggestionItem localAppSuggestionItem) {
        Logger.infoLog(TAG, "localPpsAppClickHandler");
        String packageName = localAppSuggestionItem.getPackageName();
        if (StringUtils.equals(AppContextHolder.getAppContext().getPackageName(), packageName)) {
            String tips = DeviceStringUtils.getString(R.string.Using_the_huawei_browser_2);
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), tips);
        } else {
            // The report data and the ad call need the LocalAppListItemView for session id and
            // positions; with another view type no ad action runs, but the keyboard is still
            // hidden.
            LocalAppListItemView cast = ClassCastUtils.cast(view, LocalAppListItemView.class);
            if (cast != null) {
                ReportData reportData =
                        new ReportData.ReportDataBuilder().withSessionId(cast.getSessionId()).withAbsolutePos(
                                cast.getAbsolutePos()).withRelativePos(localAppSuggestionItem.getRelativePos()).withKey(
                                currentKeyWord).withSearchReqId(cast.getSearchReqID()).build();
                String extInfo = DirectSearchReportUtils.buildReportExtJson(reportData, "9", null,
                        localAppSuggestionItem.getCardInfo());
                if (localAppSuggestionItem.isTargetApkInstalled()) {
                    // The same dispatcher event that hideShortcutRedDot sends, keyed here by
                    // package name.
                    BrowserDispatcher.getInstance().send(428, localAppSuggestionItem.getPackageName());
                    AdService.instance().getAdHandler().openApp(getCurrentActivity(),
                            localAppSuggestionItem.getPpsUniqueId(), extInfo);
                } else {
                    AdService.instance().getAdHandler().triggerClick(getCurrentActivity(),
                            localAppSuggestionItem.getPpsUniqueId(), extInfo);
                }
                cast.onItemClick(localAppSuggestionItem);
            }
            // 打开，点击跳转，收起键盘
            UiUtils.hideKeyboardForActivity(BrowserActivityManager.getInstance().getCurrentActivity());
        }
    }

    /**
     * Main-thread merge point for all three sources. Enhanced results skip the keyword check and
     * start fast-app preloads; engine and history results for a keyword other than currentKeyWord
     * are dropped as expired. The list is rebuilt as enhanced cards, history matches, then at most
     * 10 engine words not already shown as history. For example, 2 cards, 1 history match and 12
     * engine words, one of which repeats the history title, give 2 + 1 + 10 = 13 items.
     */
    @MainThread
    private void mergeRecordsByKeyWord(int type, @NonNull String keyWord, @Nullable String searchReqId,
            @Nullable String sessionId, @NonNull List<BaseSuggestionModel> records) {
        if (type == SUGGESTION_TYPE_ENHANCED_SEARCH) {
            preloadFastApp(records);
        } else {
            if (TextUtils.equals(currentKeyWord, keyWord)) {
                // 满足条件， 刷新view
            } else {
                Logger.debugLog(TAG, "key word suggestion has expired:" + " " + currentKeyWord + ", " + keyWord);
                return;
            }
        }

        // 保存结果，和等待合并的列表
        if (!resetSuggestionRecords(type, keyWord, records)) {
            return;
        }

        Logger.debugLog(TAG, "numOfEnhancedSearchCard num = " + mLastEnhancedSearchRecords.second.size());
        // A new list is built on each merge, so the cached Pair lists are never appended to and
        // the LiveData receives a fresh instance.
        List<BaseSuggestionModel> directSearchSuggestionList = new ArrayList<>(mLastEnhancedSearchRecords.second);

        // 历史
        if (searchHistoryLimit > 0) {
            // Skipped when the config limit is 0; in that case requestSuggestion does not query
            // history either.
            addSearchHistorySuggestion(type, directSearchSuggestionList, mLastSearchHistoryRecords.second);
        }

        // 搜索引擎
        final int searchEngineRecordNum = Math.min(SEARCH_PREDICT_WORD_MAX_NUM,
                mLastSearchEngineRecords.second.size());
        if (searchEngineRecordNum > 0) {
            addSearchEngineSuggestion(directSearchSuggestionList, mLastSearchEngineRecords.second, searchEngineRecordNum);
        }

        // Only engine results carry the request and session ids used for engine-suggestion click
        // reporting, so the reporter is updated only for that type.
        if (type == SUGGESTION_TYPE_SEARCH_ENGINE) {
            mSearchQuerySugReport.setSearchReqId(searchReqId);
            mSearchQuerySugReport.setSessionId(sessionId);
            mSearchQuerySugReport.setCurrentKeyWord(keyWord);
        }
        // Order matters: divider types first, then list-position item types, then group item types
        // and positions, all computed on the final ordering.
        setDividerType(directSearchSuggestionList);
        updateItemType(directSearchSuggestionList);
        setGroupItemTypeAndPosition(directSearchSuggestionList);
        suggestionRecords.setValue(directSearchSuggestionList);
        // Suggestions are visible exactly when the merged list has at least one item.
        isSuggestionVisible.setValue(directSearchSuggestionList.size() != 0);
    }

    /**
     * Appends engine suggestions, skipping those whose title matches a history match, until
     * searchEngineRecordNum have been added. Each entry is cast to SearchSuggestionModel, so the
     * engine list must hold only that type. A kept suggestion whose params contain the value
     * %OriginPosition% gets it replaced by is_br_ plus its 1-based rank among kept items; the
     * third kept item gets is_br_3.
     */
    private void addSearchEngineSuggestion(@NonNull List<BaseSuggestionModel> directSearchSuggestionList,
            @NonNull List<BaseSuggestionModel> searchEngineRecordList, int searchEngineRecordNum) {
        int currRecordNum = 0;
        for (BaseSuggestionModel baseSuggestionModel : searchEngineRecordList) {
            SearchSuggestionModel searchSuggestionModel = (SearchSuggestionModel) baseSuggestionModel;
            if (isSugEqualHistory(baseSuggestionModel)) {
                continue;
            }
            currRecordNum++;
            Map<String, String> params = searchSuggestionModel.getParams();
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    String key = param.getKey();
                    String value = param.getValue();
                    // Only the first entry with the placeholder value is replaced, and the loop
                    // breaks right after the put, so iteration does not continue over the changed
                    // map.
                    if (TextUtils.equals("%OriginPosition%", value)) {
                        params.put(key, "is_br_" + currRecordNum);
                        break;
                    }
                }
                searchSuggestionModel.setParams(params);
            }
            directSearchSuggestionList.add(baseSuggestionModel);
            // The count rises only for kept items, so duplicates of history titles do not use up
            // slots; the loop stops right after the searchEngineRecordNum-th kept item.
            if (currRecordNum == searchEngineRecordNum) {
                break;
            }
        }
    }

    /**
     * 复制历史搜索结果
     * @param suggestionType 搜索推荐的来源
     * @param directSearchSuggestionItemList 存储结果
     * @param searchHistoryItemList 复制历史结果
     */
    private void addSearchHistorySuggestion(int suggestionType
            , @NonNull List<BaseSuggestionModel> directSearchSuggestionItemList
            , @NonNull List<BaseSuggestionModel> searchHistoryItemList) {
        // Entries that are not SearchSuggestionModel are ignored. Each copied model is flagged
        // fromHistory, which searchEngineSuggstionOpen reads to put the title rather than the url
        // into the omnibox.
        for (BaseSuggestionModel baseSuggestionModel : searchHistoryItemList) {
            if (!(baseSuggestionModel instanceof SearchSuggestionModel)) {
                continue;
            }
            SearchSuggestionModel model = (SearchSuggestionModel) baseSuggestionModel;
            model.setFromHistory(true);
            // Event 718 is sent once per history item, and only when the merge came from a history
            // result and the config flag is 1. Engine or enhanced merges that re-add the same
            // history items do not send it.
            if (suggestionType == SUGGESTION_TYPE_SEARCH_HISTORY
                    && historyShowInSugReportEnable == 1) {
                EventReporter.getInstance().reportEventNoTime(718, null);
            }
            directSearchSuggestionItemList.add(baseSuggestionModel);
        }
    }

    /**
     * Serializes the visible cards for reports as a JSON array of type and name: app-market cards
     * type 1 with package name, websites 0 with title, AppSuggestion 3 with name, fast-app cards 5
     * or service cards 4 with name. Other suggestions, such as engine words, are left out. A null
     * or empty list gives null; one website titled X gives [{"type":"0","name":"X"}].
     */
    @Nullable
    private String statisticalForContent(List<BaseSuggestionModel> resultItems) {
        if (ArrayUtils.isEmpty(resultItems)) {
            return null;
        }
        JsonArray ja = new JsonArray();
        for (BaseSuggestionModel resultItem : resultItems) {
            if (resultItem instanceof AppMarketSuggestionModel) {
                JsonObject jo = new JsonObject();
                jo.addProperty("type", "1");
                jo.addProperty("name", ((AppMarketSuggestionModel) resultItem).getPackageName());
                ja.add(jo);
            } else if (resultItem instanceof WebsiteSuggestionModel) {
                JsonObject jo = new JsonObject();
                jo.addProperty("type", "0");
                jo.addProperty("name", resultItem.getTitle());
                ja.add(jo);
            } else if (resultItem instanceof AppSuggestion) {
                JsonObject jo = new JsonObject();
                jo.addProperty("type", "3");
                jo.addProperty("name", ((AppSuggestion) resultItem).getName());
                ja.add(jo);
            } else if (resultItem instanceof FastAppSuggestionModel) {
                FastAppSuggestionModel fastAppSuggestionModel = (FastAppSuggestionModel) resultItem;
                int type = fastAppSuggestionModel.isFastAppCard() ? QUICK_SEARCH_FROM_FAST_APP : QUICK_SEARCH_FROM_SERVICE;
                JsonObject jo = new JsonObject();
                jo.addProperty("type", "" + type);
                jo.addProperty("name", fastAppSuggestionModel.getName());
                ja.add(jo);
            }
        }
        return ja.toString();
    }

    /**
     * Undoes the constructor's registrations and closes any login dialog, so the download
     * controller and dispatcher no longer hold this view model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        DownloadController.getInstance().removeWrapperListener(this);
        DownloadController.getInstance().removePpsDownloadListener(ppsDownloadDelegate);
        unRegisterUIConfigCacheUpdateHandler();
        dismissLoginAccountDialog();
    }

    @Override
    public void onSearchFrontPageVisible() {
        ThreadUtils.postOnUiThreadDelayed(this::reportHistoryShow, SEARCH_HISTORY_REPORT_DELAY_TIME);
    }

    /**
     * Reads the direct-search mode on each request, and a changed mode clears the cached enhanced
     * results. When direct search is not allowed, the remembered mode goes back to 1 and the
     * enhanced cache is cleared, so the merges for this keyword contain no cards from an earlier
     * keyword.
     */
    private void processSearchDirect(String keyWord, int keywordSource) {
        int cfgSupport = BrowserSelfCfgCache.getInstance().getConfigInt("SupportSearchDirect4MobileType", 1);
        if (mLastDirectSearchSupportType != cfgSupport) {
            mLastEnhancedSearchRecords = new Pair<>("", new ArrayList<>());
        }
        mLastDirectSearchSupportType = cfgSupport;
        if (needDirectSearch(cfgSupport,
                GmsUtil.isGmsSupported(AppContextHolder.getAppContext()),
                SafeUnbox.unbox(mUiChangeViewModel.isSupperFontScale.getValue()))) {
            mEnhancedSearchSource.startSearch(keyWord, searchReqId, sessionId.getValue(),
                    supportFastView, supportAgd,
                    list -> onDirectSearchResult(keyWord, list), keywordSource);
        } else {
            mLastDirectSearchSupportType = 1;
            mLastEnhancedSearchRecords = new Pair<>("", new ArrayList<>());
        }
    }

    /**
     * Returns false when the font-scale flag is set, child mode disallows direct search, trial
     * mode is on, the channel is not general, or the tab has an unfinished query while only
     * suggestion search is used. Otherwise mode 4 allows it, 3 only with GMS, 2 only without GMS;
     * any other mode, 1 included, disallows it. For example, mode 3 on a device without GMS
     * returns false.
     */
    private boolean needDirectSearch(int cfgSupport, boolean hasGms, boolean isSmallOrLargeFontScale) {
        if (isSmallOrLargeFontScale) {
            return false;
        }
        if (!ChildModeManager.getInstance().needDirectSearch()) {
            return false;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return false;
        }
        if (!SearchChannelUtils.isGeneralChannel(searchChannelId)) {
            Logger.infoLog(TAG, "is not general search");
            return false;
        }
        // The current tab's last query word; a missing tab counts as an empty word.
        String unFinishWord = Optional.ofNullable(mMainViewModel.getCurrentTab())
                .map(Tab::getLastQueryWord)
                .orElse("");
        if (StringUtils.isNotEmpty(unFinishWord) && mMainViewModel.isOnlyUseSugSearch()) {
            Logger.infoLog(TAG, "needDirectSearch onlyUseSugSearch");
            return false;
        }
        if (4 == cfgSupport) {
            return true;
        }

        if (hasGms && 3 == cfgSupport) {
            return true;
        }

        if (!hasGms && 2 == cfgSupport) {
            return true;
        }
        return false;
    }

    /**
     * Sets refreshData to 1 unless StringUtils.isEmpty(keyWord, true) holds, then merges the
     * results either way.
     */
    private void onDirectSearchResult(String keyWord, List<BaseSuggestionModel> list) {
        if (!StringUtils.isEmpty(keyWord, true)) {
            refreshData.setValue(1);
        }
        mergeRecordsByKeyWord(SUGGESTION_TYPE_ENHANCED_SEARCH, keyWord, searchReqId,
                sessionId.getValue(), list);
    }

    /**
     * Closes the delete-one-history popup and recomputes the e-commerce name line limit for the
     * new window width.
     */
    @Override
    public void onConfigurationChanged() {
        Logger.infoLog(TAG, "onConfigurationChanged");
        dismissDeleteSingleHistoryItemPopup();
        updateLayout();
    }

    private void updateLayout() {
        final int singleColumnViewWidth = ViewLayoutUtils.getAppWindowWidthPx();
        ecommerceListItemProductNameMaxLines.setValue(singleColumnViewWidth < 600 ? 2 : 1);
    }

    /**
     * Stores the channel and history switch, then loads the channel's own history when the channel
     * is not general; general-channel history comes from the LiveData source.
     */
    @Override
    public void onEnterSearchPage(@Nullable String newChannelId, boolean isHistorySwitchOpen) {
        String oldChannelId = searchChannelId;
        searchChannelId = newChannelId;
        showHistorySwitch = isHistorySwitchOpen;
        Logger.infoLog(TAG, "onEnterSearchPage, oldChannelId:" + oldChannelId
                + ", newChannelId:" + newChannelId);
        prepareChannelSearchRecord(newChannelId);
    }

    /**
     * Null or empty ids count as general; any other id is general only if it equals the general
     * channel constant exactly.
     */
    private boolean isGeneralChannel(@Nullable String newChannelId) {
        if (StringUtils.isEmpty(newChannelId)) {
            return true;
        } else {
            return StringUtils.equal("HW_SEARCH_GENERAL_H5_ZH", newChannelId);
        }
    }

    /**
     * Re-reads the history config each time the search page becomes visible, so config changes
     * apply on the next visit.
     */
    @Override
    public void onSearchPageVisible() {
        tryRefreshSearchHistoryData();
    }

    /**
     * needExpand is not read; only the show count (10 or 20) is recomputed and the LiveData source
     * replaced.
     */
    @Override
    public void onSearchPageDisplayStyleChange(boolean needExpand) {
        dealWithSearchHistoryCountChange();
    }

    /**
     * Maps the button's current state to an exposed button type and builds the ext JSON with
     * action code "0". A null suggestion gives null card info.
     */
    @Nullable
    private String getPpsReportExtInfo(SearchAppDownloadBtn btn,
            AppMarketSuggestionModel appSearchSuggestion, @Nullable ReportData reportData) {
        SearchCenterCardInfo cardInfo = appSearchSuggestion != null ? appSearchSuggestion.getCardInfo() : null;
        return getPpsReportExtInfo(btn.getState(), cardInfo, reportData);
    }

    @Nullable
    private String getPpsReportExtInfo(int btnState, @Nullable SearchCenterCardInfo cardInfo,
            @Nullable ReportData reportData) {
        String buttonType = DirectSearchAppItemView.exposeStateOf(btnState);
        return DirectSearchReportUtils.buildReportExtJson(reportData, "0", buttonType, cardInfo);
    }

    /**
     * In incognito-key mode the record is dropped without saving; otherwise it is saved
     * asynchronously through SearchHistoryProvider.
     */
    @Override
    public void addHistory(SearchHistory item) {
        Logger.infoLog(TAG, "addHistory");
        if (BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            // 当前是隐私模式，不保存历史
            Logger.infoLog(TAG, "in incognito mode");
            return;
        }
        SearchHistoryProvider.getInstance().addAsync(item);
    }

    /**
     * Records the click on the novel item view when there is one. Product-creative novels jump
     * through ReadNovelDirectSearchClick and report with code 106. Other novels open their AppInfo
     * download url as a fast app and report a detail click. The time is taken first, so the report
     * carries the click time.
     */
    @Override
    public void readNovel(@NonNull View itemView, View button, final AppSuggestion readNovelSuggestion) {
        if (readNovelSuggestion == null) {
            Logger.errorLog(TAG, "readNovelSuggestion is null!");
            return;
        }
        final long currentTime = System.currentTimeMillis();

        DirectSearchNovelItemView cast = ClassCastUtils.cast(itemView, DirectSearchNovelItemView.class);
        ReportData reportData = null;
        if (cast != null) {
            reportData = new ReportData.ReportDataBuilder().withSessionId(cast.getSessionId()).withAbsolutePos(
                    cast.getAbsolutePos()).withRelativePos(cast.getRelativePos()).withKey(currentKeyWord)
                    .withSearchReqId(cast.getSearchReqID()).build();
            cast.onClick();
        }

        if (readNovelSuggestion.isSupportProductCreative()) {
            new ReadNovelDirectSearchClick(readNovelSuggestion).jumpNovelWithCreative(mSearchListener, readNovelSuggestion);
            NovelProductReportUtils.reportNovel(readNovelSuggestion.getProductCreative(), reportData, "106");
            return;
        }

        // From here on only non-creative novels run; a missing AppInfo stops before anything
        // opens.
        AppInfo appInfo = readNovelSuggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null!");
            return;
        }

        String detailFastUrl = appInfo.getDownUrl();
        openFastApp(detailFastUrl,
                new FastAppInfo(FastViewUrlUtils.getAppId(detailFastUrl),
                        detailFastUrl, FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH));
        DirectSearchReportUtils.reportNovelDetailClick(appInfo, reportData, currentTime);
    }

    /**
     * Non-PPS cards on devices without AGD support act as a normal suggestion click with click
     * zone 1 on the enclosing app item view. Other cards open the detail page through the ad
     * behavior before any report data is checked; for PPS cards the ext info is then set with
     * button state 0, and the detail click is reported when AppInfo exists.
     */
    @Override
    public void showHalfDetailPage(@NonNull View itemView, @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        if (!appSearchSuggestion.getCardInfo().isProductCreative()
                && !AgdClient.isSupportAgd(itemView.getContext())) {
            DirectSearchAppItemView appItemView = findItemView(itemView);
            if (appItemView == null) {
                Logger.infoLog(TAG, "DirectSearchAppItemView not found.");
                return;
            }
            handleSuggestionClick(appSearchSuggestion, appItemView, 1);
        } else {
            getAdPageBehavior(itemView, appSearchSuggestion)
                    .startAppDetailPage("", getCurrentActivity());
            ReportData reportData = buildDataForAppFactor(itemView, appSearchSuggestion);
            if (reportData == null) {
                Logger.errorLog(TAG, "showAppPermissionPage reportData is null!");
                return;
            }
            if (appSearchSuggestion.getCardInfo().isProductCreative()) {
                AdService.instance().setExtInfo(appSearchSuggestion.getPpsUniqueId()
                        , getPpsReportExtInfo(0, appSearchSuggestion.getCardInfo(), reportData));
            }
            AppInfo appInfo = appSearchSuggestion.getCardInfo().getAppInfo();
            if (appInfo == null) {
                Logger.errorLog(TAG, "showAppPermissionPage appInfo is null!");
                return;
            }
            DirectSearchReportUtils.reportDownloadClickDetail(appInfo, StringUtils.generateUUID(), reportData,
                    System.currentTimeMillis());
        }
    }

    /**
     * Report data read from the enclosing DirectSearchAppItemView, found by walking up from
     * itemView, with install type 0000 and the creative's traffic trace info. It is null when no
     * such ancestor exists, and callers then skip their reports.
     */
    @Nullable
    private ReportData buildDataForAppFactor(@NonNull View itemView,
            @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        ReportData reportData;
        String trafficTraceInfo = Optional.ofNullable(appSearchSuggestion.getCardInfo())
                .map(SearchCenterCardInfo::getCreative)
                .map(ProductCreative::getTrafficTraceInfo)
                .orElse(null);
        DirectSearchAppItemView cast = findItemView(itemView);
        if (cast != null) {
            reportData = new ReportData.ReportDataBuilder().withSessionId(cast.getSessionId()).withAbsolutePos(
                    cast.getAbsolutePos()).withRelativePos(cast.getRelativePos()).withKey(currentKeyWord)
                    .withSearchReqId(cast.getSearchReqID()).withInstallType("0000")
                    .withTrafficTraceInfo(trafficTraceInfo).build();
        } else {
            reportData = null;
        }
        return reportData;
    }

    /**
     * Recursive parent walk: returns itemView or its first ancestor that is a
     * DirectSearchAppItemView. It gives null once the chain reaches a parent that is not a View or
     * has no parent.
     */
    @Nullable
    private DirectSearchAppItemView findItemView(@Nullable View itemView) {
        if (itemView instanceof DirectSearchAppItemView) {
            return (DirectSearchAppItemView) itemView;
        }
        if (itemView == null) {
            return null;
        }

        ViewParent parent = itemView.getParent();
        if (parent == null) {
            return null;
        }

        if (!(parent instanceof View)) {
            return null;
        }

        return findItemView((View) parent);
    }

    /**
     * The privacy page opens before report data is checked, so a missing item view or AppInfo only
     * skips the report, not the navigation.
     */
    @Override
    public void showAppPrivacyPage(@NonNull View itemView, @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        getAdPageBehavior(itemView, appSearchSuggestion)
                .startPrivacyPolicy(appSearchSuggestion.getPrivacyUrl(), getCurrentActivity());
        ReportData reportData = buildDataForAppFactor(itemView, appSearchSuggestion);
        if (reportData == null) {
            Logger.errorLog(TAG, "showAppPermissionPage reportData is null!");
            return;
        }
        AppInfo appInfo = appSearchSuggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "showAppPermissionPage appInfo is null!");
            return;
        }
        DirectSearchReportUtils.reportDownloadClickPrivacy(appInfo, StringUtils.generateUUID(), reportData,
                System.currentTimeMillis());
    }

    /**
     * Same order as the privacy page: the permission page opens first, then the report is sent
     * only if report data and AppInfo are both present.
     */
    @Override
    public void showAppPermissionPage(@NonNull View itemView, @NonNull AppMarketSuggestionModel appSearchSuggestion) {
        getAdPageBehavior(itemView, appSearchSuggestion)
                .startPermissionPage(appSearchSuggestion.getPermissionUrl(), getCurrentActivity());
        ReportData reportData = buildDataForAppFactor(itemView, appSearchSuggestion);
        if (reportData == null) {
            Logger.errorLog(TAG, "showAppPermissionPage reportData is null!");
            return;
        }
        AppInfo appInfo = appSearchSuggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "showAppPermissionPage appInfo is null!");
            return;
        }
        DirectSearchReportUtils.reportDownloadClickPermission(appInfo, StringUtils.generateUUID(), reportData,
                System.currentTimeMillis());
    }

    /**
     * Both button entry points share handleActionClick. ButtonPosition only matters for the AG
     * states 3 and 12, where CANCEL_DOWNLOAD cancels instead of resuming.
     */
    @Override
    public void cancelDownloadClick(@NonNull View itemView, View view, @NonNull AppMarketSuggestionModel searchSuggestion) {
        handleActionClick(itemView, view, searchSuggestion, ButtonPosition.CANCEL_DOWNLOAD);
    }

    @Override
    public void actionClick(@NonNull View itemView, View view, AppMarketSuggestionModel searchSuggestion) {
        handleActionClick(itemView, view, searchSuggestion, ButtonPosition.NORMAL);
    }

    /**
     * Ignores clicks not coming from a SearchAppDownloadBtn. Preinstalled or landing cards behave
     * like a card click with zone 0. Otherwise the item click is recorded, the button state is
     * read once and sent to the PPS or AG handler, and the shortcut red dot is hidden for states
     * 5, 7 and 8, keyed by package name for PPS and by match key otherwise.
     */
    private void handleActionClick(@NonNull View itemView, View view,
            AppMarketSuggestionModel appSearchSuggestion, ButtonPosition position) {
        if (appSearchSuggestion == null) {
            Logger.errorLog(TAG, "AppSearchSuggestion is null!");
            return;
        }
        if (!(view instanceof SearchAppDownloadBtn)) {
            return;
        }
        if (appSearchSuggestion.isPreinstalled() || appSearchSuggestion.isAgLanding()) {
            handleSuggestionClick(appSearchSuggestion, itemView, 0);
            return;
        }
        long currentTime = System.currentTimeMillis();
        callAppItemClickEvent(itemView, currentTime);

        SearchAppDownloadBtn actionView = (SearchAppDownloadBtn) view;
        // The state is read once before dispatch, so the handler and hideShortcutRedDot use the
        // same value even if a handler changes the button.
        final int btnState = actionView.getState();
        DirectSearchAppItemView appItemView = ClassCastUtils.cast(itemView, DirectSearchAppItemView.class);
        ReportData reportData = null;
        if (appItemView != null) {
            reportData = new ReportData.ReportDataBuilder().withSessionId(appItemView.getSessionId()).withAbsolutePos(
                    appItemView.getAbsolutePos()).withRelativePos(appItemView.getRelativePos()).withKey(
                    currentKeyWord).withSearchReqId(appItemView.getSearchReqID()).withInstallType(
                    appItemView.getButtonInstallType()).build();
        }

        if (appSearchSuggestion.getCardInfo().isProductCreative()) {
            handlePpsAppSuggestionClick(appSearchSuggestion, actionView, btnState, reportData);
            hideShortcutRedDot(btnState, appSearchSuggestion.getPackageName());
        } else {
            handleAgAppSuggestionClick(appSearchSuggestion, actionView, currentTime, btnState, reportData, position);
            hideShortcutRedDot(btnState, appSearchSuggestion.getMatchKey());
        }
    }

    /**
     * Tells a DirectSearchAppItemView that it was clicked; any other view type is only logged. The
     * timestamp parameter is not read.
     */
    private void callAppItemClickEvent(View clickView, long timestamp) {
        DirectSearchBaseView appItemView = ClassCastUtils.cast(clickView, DirectSearchAppItemView.class);
        if (appItemView == null) {
            Logger.errorLog(TAG, "appItemView is null");
            return;
        }
        appItemView.onClick();
    }

    /**
     * Dispatch on the button state: 0 or 5 start a download unless the package is installed, which
     * sets the button to 7. 1 or 2 open the shortcut when isBtnViewState holds and pause
     * otherwise. 3 or 12 resume, or cancel from the cancel control. 4 or 8 retry the install or
     * download. 7 runs onClickForInstallSucc and reports BI. 13 opens the reservation page and 14
     * reserves silently; both report a reserve click. Other states do nothing.
     */
    private void handleAgAppSuggestionClick(AppMarketSuggestionModel appSearchSuggestion,
            SearchAppDownloadBtn downloadBtn, long timestamp, int state, @Nullable ReportData reportData,
            ButtonPosition position) {
        switch (state) {
            case 0:
            case 5:
                if (appSearchSuggestion.isPackageInstalled()) {
                    downloadBtn.setState(7);
                    break;
                }
                startAppDownloadTask(appSearchSuggestion, reportData, timestamp);
                break;
            case 1:
            case 2:
                if (isBtnViewState(appSearchSuggestion)) {
                    jumpToShortcut();
                    break;
                }
                pauseAppDownload(downloadBtn, appSearchSuggestion, reportData, timestamp);
                break;
            case 3:
            case 12:
                if (position == ButtonPosition.CANCEL_DOWNLOAD) {
                    cancelAppDownload(downloadBtn, appSearchSuggestion, reportData, timestamp);
                    break;
                }
                resumeAppDownload(downloadBtn, appSearchSuggestion, reportData, timestamp);
                break;
            case 4:
            case 8:
                onClickForInstallFail(downloadBtn, appSearchSuggestion, reportData, timestamp);
                break;
            case 7:
                onClickForInstallSucc(downloadBtn, appSearchSuggestion, reportData, timestamp);
                appSearchSuggestion.getClickDelegate().statisticalForBI(currentKeyWord,
                        suggestionRecords.getValue(), 0);
                break;
            case 13:
                AgdClickHelper.openReserveDetailPage(appSearchSuggestion.getCardInfo().getAppInfo());
                DirectSearchReportUtils.reportReserveClick(appSearchSuggestion, reportData, timestamp);
                break;
            case 14:
                clickUnreservedButton(appSearchSuggestion);
                DirectSearchReportUtils.reportReserveClick(appSearchSuggestion, reportData, timestamp);
                break;
            default:
                break;
        }
    }

    /**
     * Same state handling as the AG path for 0/5, 1/2, 4/8 and 7, but through the ad download
     * service. State 3 only resumes, since there is no cancel here, and states 12, 13 and 14 fall
     * to the default and do nothing.
     */
    private void handlePpsAppSuggestionClick(AppMarketSuggestionModel appSearchSuggestion,
            SearchAppDownloadBtn downloadBtn, int state, @Nullable ReportData reportData) {
        Logger.infoLog(TAG, "handlePpsAppSuggestionClick state is: " + state);
        switch (state) {
            case 0:
            case 5:
                if (appSearchSuggestion.isPackageInstalled()) {
                    downloadBtn.setState(7);
                    break;
                }
                startPpsAppDownloadTask(downloadBtn, appSearchSuggestion, reportData);
                break;
            case 1:
            case 2:
                if (isBtnViewState(appSearchSuggestion)) {
                    jumpToShortcut();
                    break;
                }
                pausePpsAppDownload(downloadBtn, appSearchSuggestion, reportData);
                break;
            case 3:
                resumePpsAppDownload(downloadBtn, appSearchSuggestion, reportData);
                break;
            case 4:
            case 8:
                onClickForPpsInstallFail(downloadBtn, appSearchSuggestion, reportData);
                break;
            case 7:
                onClickForPpsInstallSucc(downloadBtn, appSearchSuggestion, reportData);
                break;
            default:
                break;
        }
    }

    /**
     * Reserves the app without opening a page and shows a success or failure toast from the
     * callback.
     */
    private void clickUnreservedButton(@NonNull AppMarketSuggestionModel suggestion) {
        AgdClickHelper.reserveSilently(suggestion.getCardInfo().getAppInfo(), new ReserveStatusCallback() {
            @Override
            public void onReserveStatusCallFail() {
                Logger.infoLog(TAG, "reserve failed");
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.game_reserve_fail_toast);
            }

            @Override
            public void onReserveStatusCallSuccess() {
                Logger.infoLog(TAG, "reserve success");
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.game_reserve_success_toast_new);
            }
        });
    }

    /**
     * True only when the card has a DownloadItem and shortcuts are enabled. Then a PPS card needs
     * a PPS download, and any other card needs an install type that is not the landing-page type.
     * When true, a click in state 1 or 2 opens the shortcut instead of pausing.
     */
    private boolean isBtnViewState(@NonNull AppMarketSuggestionModel appSearchSuggestion) {
        DownloadItem downloadItem = appSearchSuggestion.getDownloadItem();
        if (downloadItem == null) {
            return false;
        }
        if (!BrowserPreferenceManager.getInstance().isShortcutEnabled()) {
            return false;
        }
        if (appSearchSuggestion.getCardInfo().isProductCreative()) {
            return downloadItem.isPpsDownload();
        }
        return !AgInstallType.isAgLandingPageInstallType(downloadItem.getInstallType());
    }

    /**
     * Reports event 591 and sets jumpToShortcut to TRUE for its observers.
     */
    private void jumpToShortcut() {
        Logger.infoLog(TAG, "click view btn");
        EventReporter.getInstance().reportEventNoTime(591, null);
        jumpToShortcut.setValue(Boolean.TRUE);
    }

    /**
     * Sends event 428 only for states 5, 7 and 8; for other states the red dot is left as it is.
     */
    private void hideShortcutRedDot(int state, String requestId) {
        // Hide shortcut red dot
        switch (state) {
            case 5:
            case 7:
            case 8:
                BrowserDispatcher.getInstance().send(428, requestId);
                break;
            default:
                break;
        }
    }

    /**
     * False when AppInfo is missing; otherwise OpenAppUtil decides whether the package can be
     * opened.
     */
    private boolean enableStart(@NonNull AppMarketSuggestionModel suggestion) {
        AppInfo appInfo = suggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null enableStart fail");
            return false;
        }
        return OpenAppUtil.canOpenApp(AppContextHolder.getAppContext(), appInfo.getPkgName());
    }

    /**
     * An empty id calls back with null at once; otherwise DownloadController.queryDownloadItem
     * delivers the result. Each caller's callback handles a null item, most by resetting the
     * button to state 0.
     */
    private void getDownloadItem(String downloadRequestId, @NonNull Action1<DownloadItem> callback) {
        if (TextUtils.isEmpty(downloadRequestId)) {
            Logger.errorLog(TAG, "getDownloadItem downloadRequestId can not be null");
            callback.call(null);
            return;
        }
        DownloadController.getInstance().queryDownloadItem(downloadRequestId, callback);
    }

    /**
     * Storage type 0 turns the file path, or an empty path when there is none, into a FileProvider
     * uri. Other storage types return the stored content uri. Disk reads are allowed under
     * StrictMode only around the FileProvider call, and the old policy is restored after it
     * returns or throws an Exception, which is caught first.
     */
    @Nullable
    private static String getFileUri(@NonNull DownloadItem item) {
        if (item.getStorageType() == 0) {
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            Uri fileUri;
            try {
                fileUri = FileProvider.getUriForFile(AppContextHolder.getAppContext(),
                        AuthorityUtil.getFileProviderAuthority(),
                        new File(item.getFilePath() != null ? item.getFilePath() : ""));
            } catch (Exception e) {
                Logger.errorLog(TAG, "getFileUri exception");
                fileUri = null;
            }
            StrictMode.setThreadPolicy(oldPolicy);
            return fileUri != null ? fileUri.toString() : null;
        }
        return item.getContentUri();
    }

    /**
     * Checks completion on the single executor and returns the result as a promise; a null item
     * gives FALSE.
     */
    private Promise<Boolean> isNeedResetInstallState(DownloadItem item) {
        return AppExecutors.getInstance().singleExecutor().promise(() -> isFinishedAndComplete(item));
    }

    /**
     * Complete means finished and in state COMPLETE; a finished item in another state does not
     * count.
     */
    private static Boolean isFinishedAndComplete(DownloadItem item) {
        if (item == null) {
            return Boolean.FALSE;
        }
        return item.isFinished() && item.getState() == ItemState.COMPLETE;
    }

    /**
     * BI payload of app id and package name with fixed trailing fields. It is null when AppInfo is
     * missing, and the event is still sent with that null payload.
     */
    @Nullable
    private SearchReportKeys.AppDownloadActionData buildDirectSearchBiData(
            @NonNull AppMarketSuggestionModel searchSuggestion) {
        AppInfo appInfo = searchSuggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return null;
        }
        return new SearchReportKeys.AppDownloadActionData(appInfo.getAppId(), appInfo.getPkgName(), "", "", "1");
    }

    /**
     * Returns null when AppInfo or its name is missing. With AGD it builds an AGD request carrying
     * package, back-trace params and install type; otherwise it builds a plain APK url download
     * whose file name comes from name and version code. Both use network type 1, while
     * showHalfDetailPageInner uses 2.
     */
    @Nullable
    private DownloadRequest buildDownloadRequest(AppInfo appInfo, String downloadRequestId,
            @Nullable String installType, boolean shouldUseAgd) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return null;
        }
        String name = appInfo.getName();
        if (name != null && !StringUtils.isEmpty(name)) {
            String fileName = DownloadUtils.buildApkFileName(name, appInfo.getVersionCode());
            ApkBackTraceParams traceParams = new ApkBackTraceParams(appInfo.getDetailId());
            if (shouldUseAgd) {
                return new AgdDownloadRequest.Builder(1).setPackageName(appInfo.getPkgName())
                        .setAgdDownloadParams(traceParams.toJson()).setReferrer("100001")
                        .setAppName(appInfo.getName()).setRequestId(downloadRequestId).setAllowNetworkType(1)
                        .setStartTime(System.currentTimeMillis()).setTotalLength(appInfo.getFileSize())
                        .setIconUrl(appInfo.getIcon()).setInstallType(installType).build();
            }
            return new DownloadRequest.Builder(1).setUrl(appInfo.getDownUrl()).setFileName(fileName)
                    .setMimeType("application/vnd.android.package-archive").setRequestId(downloadRequestId)
                    .setAllowNetworkType(1).setStartTime(System.currentTimeMillis())
                    .setTotalLength(appInfo.getFileSize()).build();
        }
        Logger.warnLog(TAG, "can't get app Name");
        return null;
    }

    /**
     * Opens the app-market detail page when the market package is installed; otherwise it loads
     * the card's url in the browser and passes addHistory as the history callback.
     */
    private void gotoAppMarket(@Nullable String pkgName, @Nullable String detailId, @Nullable String downUrl,
            @Nullable String intent, @Nullable String url, @Nullable String title) {
        if (AppMarketUtil2.isPackageInstalled(AppContextHolder.getAppContext().getPackageManager(), "com.huawei.appmarket")) {
            AppMarketUtil.openAppMarketDetail(mUiChangeViewModel, "3001004", detailId, pkgName, downUrl, intent);
        } else {
            mSearchListener.onLoadUrl(url, title, this::addHistory, null);
        }
    }

    /**
     * An existing task keeps its own AGD choice; a new task uses AGD when the device supports it.
     * Without AGD and without a download url, the app market opens instead. Otherwise the app and
     * its report fields are saved under the match key before the download starts; missing report
     * data becomes "" and -1.
     */
    private void handleDownloadTask(@Nullable DownloadItem oldTask, @NonNull AppInfo appInfo,
            @NonNull AppMarketSuggestionModel appSearchSuggestion, @Nullable ReportData reportData, String uuid,
            @Nullable String installType) {
        boolean useAgd;
        if (oldTask != null) {
            useAgd = oldTask.isAgdEnabled();
        } else {
            useAgd = AgdClient.isSupportAgd(AppContextHolder.getAppContext());
        }
        if (!useAgd && StringUtils.isEmpty(appInfo.getDownUrl())) {
            Logger.infoLog(TAG, "goToAppMarketDetail");
            gotoAppMarket(appInfo.getPkgName(), appInfo.getDetailId(), appInfo.getDownUrl(), appInfo.getIntent(),
                    appSearchSuggestion.getUrl(), appSearchSuggestion.getTitle());
            return;
        }
        Logger.infoLog(TAG, "handleDownloadTask, installType: " + installType);
        DownloadRequest request = buildDownloadRequest(appInfo, appSearchSuggestion.getMatchKey(), installType,
                useAgd);
        if (request == null) {
            Logger.warnLog(TAG, "build DownloadRequest failed");
            return;
        }
        String reportSessionId = reportData == null ? "" : reportData.getSessionId();
        int absolutePos = reportData == null ? -1 : reportData.getAbsolutePos();
        int relativePos = reportData != null ? reportData.getRelativePos() : -1;
        String reportKeyWord = reportData == null ? "" : reportData.getKey();
        String reportSearchReqId = reportData != null ? reportData.getSearchReqIdValue() : "";
        DirectSearchAppManager.getInstance()
                .saveApp(appSearchSuggestion.getMatchKey(), GsonUtils.instance().toJson(appInfo),
                        reportSessionId, absolutePos, relativePos, reportKeyWord, reportSearchReqId, installType);
        DownloadController.getInstance().startDownload(request, uuid, appInfo.getFileSize());
    }

    /**
     * Reports the download click first, so it is reported even when a later check stops the
     * download. Stops with a toast when neither isAppGallerySupported nor AGD support holds, and
     * with report code 52 when a download url has no SHA-256. Otherwise it looks up an existing
     * task for the match key and continues in handleDownloadTask.
     */
    private void startAppDownloadTask(@NonNull AppMarketSuggestionModel appSearchSuggestion,
            @Nullable ReportData reportData, long timestamp) {
        AppInfo appInfo = appSearchSuggestion.getCardInfo().getAppInfo();
        String requestId = appSearchSuggestion.getMatchKey();
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return;
        }
        String uuid = StringUtils.generateUUID();
        DirectSearchReportUtils.reportAppDownload(appInfo, uuid, reportData, timestamp);
        if (!ServiceLocationManager.getInstance().isAppGallerySupported() && !AgAppGuideUtils.isAgdSupported()) {
            ToastUtils.toastShortMsg(getApplication(), R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        if (!TextUtils.isEmpty(appInfo.getDownUrl()) && TextUtils.isEmpty(appInfo.getSha256())) {
            Logger.infoLog(TAG, "sha256 is empty");
            DirectSearchReportUtils.reportAppOther(appInfo, uuid, reportData, "52", timestamp);
            return;
        }
        getDownloadItem(requestId, downloadItem -> handleDownloadTask(downloadItem, appInfo, appSearchSuggestion,
                reportData, uuid, appInfo.getButtonInstallType()));
    }

    /**
     * PPS downloads go through the ad download service, keyed by the PPS unique id, with the
     * button's ext info.
     */
    private void startPpsAppDownloadTask(SearchAppDownloadBtn downloadBtn,
            AppMarketSuggestionModel appSearchSuggestion, @Nullable ReportData reportData) {
        AdService.instance().getAdDownload()
                .startDownload(getCurrentActivity(), appSearchSuggestion.getPpsUniqueId(),
                        getPpsReportExtInfo(downloadBtn, appSearchSuggestion, reportData));
    }

    /**
     * Looks up and pauses the task, and reports the pause as code 14 and BI event 497 with the
     * click timestamp; the reports do not wait for the lookup.
     */
    private void pauseAppDownload(@NonNull SearchAppDownloadBtn searchAppDownloadBtn,
            @NonNull AppMarketSuggestionModel suggestion, @Nullable ReportData reportData, long timestamp) {
        String requestId = suggestion.getMatchKey();
        getDownloadItem(requestId, downloadItem -> pauseDownloadItem(searchAppDownloadBtn, requestId, downloadItem));
        DirectSearchReportUtils.reportWithCallback(requestId, suggestion.getCardInfo().getAppInfo(),
                StringUtils.generateUUID(), reportData, "14", DirectSearchReportUtils::reportAppOther, timestamp);
        EventReporter.getInstance().reportEventAt(497, buildDirectSearchBiData(suggestion), timestamp);
    }

    /**
     * A missing task resets the button to state 0 instead of pausing.
     */
    private static void pauseDownloadItem(SearchAppDownloadBtn btn, String requestId,
            DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog(TAG, "pauseAppDownload but downloadItem is null");
            btn.setState(0);
            return;
        }
        DownloadController.getInstance().pauseDownload(requestId);
    }

    /**
     * The ad-download DB query starts on disk-io; its result is handled on the UI thread, where
     * the pause happens only if a record exists for the package.
     */
    private void pausePpsAppDownload(SearchAppDownloadBtn downloadBtn, AppMarketSuggestionModel appSearchSuggestion,
            @Nullable ReportData reportData) {
        AppExecutors.getInstance().getDiskIo()
                .submit(() -> queryPpsRecordForPause(appSearchSuggestion, downloadBtn, reportData));
    }

    private Promise queryPpsRecordForPause(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData) {
        return AdService.instance().getAdDownloadDB().queryByPackageName(suggestion.getPackageName())
                .thenAccept(result -> ThreadUtils.postOnUiThread(
                        () -> pausePpsDownloadIfRecorded(result, btn, suggestion, reportData)));
    }

    /**
     * A record means the ad service owns this download, so the pause goes through it; with no
     * record the button resets to 0.
     */
    private void pausePpsDownloadIfRecorded(Promise.Result<?> result, SearchAppDownloadBtn btn,
            AppMarketSuggestionModel suggestion, ReportData reportData) {
        if (result != null && result.getResult() != null) {
            AdService.instance().getAdDownload()
                    .pauseDownload(getCurrentActivity(), suggestion.getPpsUniqueId(),
                            getPpsReportExtInfo(btn, suggestion, reportData));
            return;
        }
        Logger.warnLog(TAG, "pausePpsAppDownload but ppsAdRecord is null");
        btn.setState(0);
    }

    /**
     * Same support guard as a new download; then the task is resumed or installed by
     * resumeOrInstall, and the resume is reported as code 15 and BI event 498.
     */
    private void resumeAppDownload(@NonNull SearchAppDownloadBtn btn, @NonNull AppMarketSuggestionModel suggestion,
            @Nullable ReportData reportData, long timestamp) {
        if (!ServiceLocationManager.getInstance().isAppGallerySupported() && !AgAppGuideUtils.isAgdSupported()) {
            ToastUtils.toastShortMsg(getApplication(), R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        String requestId = suggestion.getMatchKey();
        getDownloadItem(requestId, downloadItem -> resumeOrInstall(btn, requestId, suggestion, downloadItem));
        DirectSearchReportUtils.reportWithCallback(requestId, suggestion.getCardInfo().getAppInfo(),
                StringUtils.generateUUID(), reportData, "15", DirectSearchReportUtils::reportAppOther, timestamp);
        EventReporter.getInstance().reportEventAt(498, buildDirectSearchBiData(suggestion), timestamp);
    }

    /**
     * A finished, complete task is installed from its file uri rather than resumed; a missing task
     * resets the button to 0.
     */
    private void resumeOrInstall(SearchAppDownloadBtn btn, String requestId, AppMarketSuggestionModel suggestion,
            DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog(TAG, "resumeAppDownload but downloadItem is null");
            btn.setState(0);
            return;
        }
        if (downloadItem.isFinished() && downloadItem.getState() == ItemState.COMPLETE) {
            ApkInstallHelper.installApk(requestId, suggestion.getPackageName(), getFileUri(downloadItem));
            return;
        }
        resumeAppDownloadInternal(downloadItem);
    }

    /**
     * Chooses how to resume. AGD tasks on devices without AGD mobile support resume at once with
     * mode 1. On mobile data, DownloadDialogCallback handles the mobile-data dialog when one is
     * needed. On Wi-Fi or Ethernet the task resumes directly. With no connection, a toast asks for
     * Wi-Fi.
     */
    private void resumeAppDownloadInternal(@NonNull DownloadItem downloadItem) {
        Context context = AppContextHolder.getAppContext();
        if (downloadItem.isAgdEnabled() && !AgdClient.isSupportMobileFunc(context)) {
            Logger.infoLog(TAG, "is not support agd mobile func");
            DownloadController.getInstance().resumeWithCallback(downloadItem.getRequestId(), 1);
            return;
        }
        if (NetworkUtils.isMobileConnected(context)) {
            DownloadDialogCallback callback = new DownloadDialogCallback(downloadItem);
            // shouldShowMobileDialog gates the whole mobile branch; when it returns false nothing
            // resumes here.
            if (DownloadUtils.shouldShowMobileDialog(callback, true)) {
                // Either the dialog is shown, and the callback resumes on the user's answer, or
                // the paused download resumes at once with its current state.
                if (DownloadUtils.needShowMobileDialog(downloadItem)) {
                    DownloadUtils.showDownloadDialog(0L, true, 1, callback, null);
                } else {
                    DownloadUtils.resumePausedDownload(downloadItem.getRequestId(), downloadItem.getState());
                }
            }
        } else if (NetworkUtils.isWifiOrEthernetConnected(context)) {
            if (downloadItem.isAgdEnabled()) {
                DownloadController.getInstance().resumeWithCallback(downloadItem.getRequestId(),
                        DownloadUtils.getAllowedNetworkType());
            } else {
                DownloadController.getInstance().resumeDownloadItem(downloadItem, 1);
            }
        } else {
            ToastUtils.toastShortMsg(context, R.string.connect_wifi_first);
        }
    }

    /**
     * Same flow as the PPS pause: DB lookup on disk-io, then resume on the UI thread when a record
     * exists.
     */
    private void resumePpsAppDownload(SearchAppDownloadBtn downloadBtn,
            AppMarketSuggestionModel appSearchSuggestion, @Nullable ReportData reportData) {
        AppExecutors.getInstance().getDiskIo()
                .submit(() -> queryPpsRecordForResume(appSearchSuggestion, downloadBtn, reportData));
    }

    private Promise queryPpsRecordForResume(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData) {
        return AdService.instance().getAdDownloadDB().queryByPackageName(suggestion.getPackageName())
                .thenAccept(result -> ThreadUtils.postOnUiThread(
                        () -> resumePpsDownloadIfRecorded(result, btn, suggestion, reportData)));
    }

    /**
     * With no ad-download record the button resets to 0 instead of resuming.
     */
    private void resumePpsDownloadIfRecorded(Promise.Result<?> result, SearchAppDownloadBtn btn,
            AppMarketSuggestionModel suggestion, ReportData reportData) {
        if (result != null && result.getResult() != null) {
            AdService.instance().getAdDownload()
                    .resumeDownload(getCurrentActivity(), suggestion.getPpsUniqueId(),
                            getPpsReportExtInfo(btn, suggestion, reportData));
            return;
        }
        Logger.warnLog(TAG, "resumePpsAppDownload but ppsAdRecord is null");
        btn.setState(0);
    }

    /**
     * The cancel is reported before the support guard, so it is reported even when the guard then
     * stops it.
     */
    private void cancelAppDownload(@NonNull SearchAppDownloadBtn btn, @NonNull AppMarketSuggestionModel suggestion,
            @Nullable ReportData reportData, long timestamp) {
        DirectSearchReportUtils.reportDownloadCancel(suggestion.getCardInfo().getAppInfo(),
                StringUtils.generateUUID(), reportData, timestamp);
        if (!ServiceLocationManager.getInstance().isAppGallerySupported() && !AgAppGuideUtils.isAgdSupported()) {
            ToastUtils.toastShortMsg(getApplication(), R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        String requestId = suggestion.getMatchKey();
        getDownloadItem(requestId, downloadItem -> cancelDownloadItem(btn, requestId, downloadItem));
    }

    /**
     * A finished, complete task is only removed from the finished list; any other task is
     * cancelled and then deleted, in that order.
     */
    private static void cancelDownloadItem(SearchAppDownloadBtn btn, String requestId, DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog(TAG, "resumeAppDownload but downloadItem is null");
            btn.setState(0);
            return;
        }
        if (downloadItem.isFinished() && downloadItem.getState() == ItemState.COMPLETE) {
            DownloadController.getInstance().removeFinishedTask(requestId);
            return;
        }
        DownloadController.getInstance().cancelDownload(requestId);
        DownloadController.getInstance().deleteDownload(requestId);
    }

    /**
     * Reports code 16 and BI event 499, then retries. AGD tasks download again unless the package
     * is already installed; other tasks install the completed file when there is one and reset the
     * button otherwise.
     */
    private void onClickForInstallFail(@NonNull SearchAppDownloadBtn btn,
            @NonNull AppMarketSuggestionModel suggestion, @Nullable ReportData reportData, long timestamp) {
        AppInfo appInfo = suggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null return");
            return;
        }
        DirectSearchReportUtils.reportWithCallback(suggestion.getMatchKey(), appInfo, StringUtils.generateUUID(),
                reportData, "16", DirectSearchReportUtils::reportAppOther, timestamp);
        EventReporter.getInstance().reportEventAt(499, buildDirectSearchBiData(suggestion), timestamp);
        getDownloadItem(suggestion.getMatchKey(),
                downloadItem -> retryInstallOrDownload(suggestion, btn, reportData, timestamp, appInfo, downloadItem));
    }

    private void retryInstallOrDownload(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData, long timestamp, AppInfo appInfo, DownloadItem downloadItem) {
        // Only an existing AGD task takes this branch; a null item goes to the completion check,
        // which gives FALSE and resets the button.
        if (downloadItem != null && downloadItem.isAgdEnabled()) {
            if (suggestion.isPackageInstalled()) {
                btn.setState(7);
            } else {
                startAppDownloadTask(suggestion, reportData, timestamp);
            }
            return;
        }
        // The completion check runs on the single executor, and the install or reset is posted
        // back to the UI thread.
        isNeedResetInstallState(downloadItem)
                .thenAccept(result -> onResetInstallStateChecked(suggestion, appInfo, downloadItem, btn, result));
    }

    private static void onResetInstallStateChecked(AppMarketSuggestionModel suggestion, AppInfo appInfo,
            DownloadItem downloadItem, SearchAppDownloadBtn btn, Promise.Result<Boolean> result) {
        // A null result or null value leaves the button unchanged.
        if (result != null && result.getResult() != null) {
            boolean needInstall = result.getResult();
            ThreadUtils.runOnUiThread(() -> installOrResetState(needInstall, suggestion, appInfo, downloadItem, btn));
        }
    }

    private static void installOrResetState(boolean needInstall, AppMarketSuggestionModel suggestion, AppInfo appInfo,
            DownloadItem downloadItem, SearchAppDownloadBtn btn) {
        if (needInstall) {
            ApkInstallHelper.installApk(suggestion.getMatchKey(), appInfo.getPkgName(), getFileUri(downloadItem));
            return;
        }
        btn.setState(0);
    }

    /**
     * When installed, the button shows 7; if the app can be launched, the keyboard is hidden and
     * an open is reported with source "install". When not installed, the task decides the state: a
     * non-AGD task gives 8, and no task or an AGD task gives 0.
     */
    private void onClickForInstallSucc(@NonNull SearchAppDownloadBtn view,
            @NonNull AppMarketSuggestionModel suggestion, @Nullable ReportData reportData, long timestamp) {
        if (suggestion.isPackageInstalled()) {
            view.setState(7);
            if (enableStart(suggestion)) {
                if (UiUtils.isKeyboardShowing(getApplication(), view)) {
                    UiUtils.hideKeyboardForView(view);
                    Logger.infoLog(TAG, "onClickForInstallSucc hide keyboard");
                }
                DirectSearchReportUtils.reportWithCallback(suggestion.getMatchKey(),
                        suggestion.getCardInfo().getAppInfo(), StringUtils.generateUUID(), reportData, null,
                        (info, uuid, data, action, time) ->
                                DirectSearchReportUtils.reportOpenDirectSearchApp(info, uuid, data, time, "install"),
                        timestamp);
            }
        } else {
            getDownloadItem(suggestion.getMatchKey(), downloadItem -> updateInstallSuccessState(view, downloadItem));
        }
    }

    private static void updateInstallSuccessState(SearchAppDownloadBtn btn, DownloadItem downloadItem) {
        if (downloadItem != null && !downloadItem.isAgdEnabled()) {
            btn.setState(8);
        } else {
            Logger.infoLog(TAG, "clickForInstallSuccess but downloadItem is null, set idle");
            btn.setState(0);
        }
    }

    /**
     * Queries the PPS record on disk-io. With a record, the UI thread either shows 7 for an
     * installed package or restarts the PPS download; without one the button resets to 0.
     */
    private void onClickForPpsInstallFail(SearchAppDownloadBtn downloadBtn,
            AppMarketSuggestionModel appSearchSuggestion, @Nullable ReportData reportData) {
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            queryPpsRecordForInstallFail(appSearchSuggestion, downloadBtn, reportData);
        });
    }

    private void queryPpsRecordForInstallFail(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData) {
        AdService.instance().getAdDownloadDB().queryByPackageName(suggestion.getPackageName())
                .thenAccept(result -> onPpsRecordForInstallFail(suggestion, btn, reportData, result));
    }

    private void onPpsRecordForInstallFail(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData, Promise.Result<?> result) {
        if (result != null && result.getResult() != null) {
            ThreadUtils.postOnUiThread(() -> retryPpsDownload(suggestion, btn, reportData));
        } else {
            Logger.infoLog(TAG, "result is null, set state IDLE");
            ThreadUtils.postOnUiThread(() -> btn.setState(0));
        }
    }

    private void retryPpsDownload(AppMarketSuggestionModel suggestion, SearchAppDownloadBtn btn,
            ReportData reportData) {
        if (suggestion.isPackageInstalled()) {
            btn.setState(7);
        } else {
            startPpsAppDownloadTask(btn, suggestion, reportData);
        }
    }

    /**
     * Installed apps are opened through the ad handler after the button is set to 7 and the
     * keyboard is hidden. Otherwise the PPS record decides between state 8 and 0, as in the
     * non-PPS path.
     */
    private void onClickForPpsInstallSucc(SearchAppDownloadBtn view, AppMarketSuggestionModel appSearchSuggestion,
            @Nullable ReportData reportData) {
        if (appSearchSuggestion.isPackageInstalled()) {
            Logger.infoLog(TAG, "onClickForPpsInstallSucc open app");
            view.setState(7);
            if (UiUtils.isKeyboardShowing(getApplication(), view)) {
                UiUtils.hideKeyboardForView(view);
            }
            openApp(view, appSearchSuggestion, reportData);
        } else {
            AppExecutors.getInstance().getDiskIo().submit(() -> {
                queryPpsRecordForInstallSuccess(appSearchSuggestion, view);
            });
        }
    }

    private static void queryPpsRecordForInstallSuccess(AppMarketSuggestionModel suggestion,
            SearchAppDownloadBtn btn) {
        AdService.instance().getAdDownloadDB().queryByPackageName(suggestion.getPackageName())
                .thenAccept(result -> ThreadUtils.postOnUiThread(() -> updatePpsInstallSuccessState(result, btn)));
    }

    private static void updatePpsInstallSuccessState(Promise.Result<?> result, SearchAppDownloadBtn btn) {
        if (result != null && result.getResult() != null) {
            btn.setState(8);
        } else {
            Logger.infoLog(TAG, "clickForPpsInstallSuccess but downloadItem is null, set idle");
            btn.setState(0);
        }
    }

    /**
     * Opens the app through the ad handler so the PPS ext info goes with the open action.
     */
    private void openApp(SearchAppDownloadBtn downloadBtn, AppMarketSuggestionModel appSearchSuggestion,
            @Nullable ReportData reportData) {
        AdService.instance().getAdHandler()
                .openApp(getCurrentActivity(), appSearchSuggestion.getPpsUniqueId(),
                        getPpsReportExtInfo(downloadBtn, appSearchSuggestion, reportData));
    }

    /**
     * Only fast-view urls start a fast app; other urls are logged and ignored.
     */
    private void openFastApp(@Nullable String url, @NonNull FastAppInfo fastAppInfo) {
        if (!FastViewUtil.isFastViewUrl(url)) {
            Logger.errorLog(TAG, "url is not fastViewUrl");
            return;
        }
        FastViewUtil.startFastView(AppContextHolder.getAppContext(), fastAppInfo, null);
    }

    /**
     * Needs both the suggestion and the root view. It records the item click, maps AppStatus to a
     * button state, sets that state's ext info on the ad service for the PPS unique id, and hides
     * the shortcut red dot for the same state.
     */
    @Override
    public void onPpsDownloadBtnClick(@Nullable AppMarketSuggestionModel appSearchSuggestion,
            @Nullable AppStatus appStatus, @Nullable View rootView) {
        if (appSearchSuggestion != null && rootView != null) {
            callAppItemClickEvent(rootView, System.currentTimeMillis());
            DirectSearchAppItemView appItemView = ClassCastUtils.cast(rootView, DirectSearchAppItemView.class);
            ReportData reportData = appItemView != null
                    ? new ReportData.ReportDataBuilder().withSessionId(appItemView.getSessionId())
                    .withAbsolutePos(appItemView.getAbsolutePos()).withRelativePos(appItemView.getRelativePos())
                    .withKey(currentKeyWord).withSearchReqId(appItemView.getSearchReqID())
                    .withInstallType(appItemView.getIconInstallType()).build() : null;
            int btnState = AppStatusUtils.getStatusType(appStatus);
            AdService.instance().setExtInfo(appSearchSuggestion.getPpsUniqueId(),
                    getPpsReportExtInfo(btnState, appSearchSuggestion.getCardInfo(), reportData));
            hideShortcutRedDot(btnState, appSearchSuggestion.getPackageName());
            return;
        }
        Logger.errorLog(TAG, "download info is null!");
    }

    /**
     * Refreshes the card for any search download; the Wi-Fi toast appears only for AGD search
     * downloads paused by a network error.
     */
    @Override
    public void onPaused(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }

        requestSuggestion(downloadItem);
        if (!SearchAppDownloadUtils.isSearchAppDownload(downloadItem.getRequestId())
                || !downloadItem.isAgdEnabled()) {
            return;
        }

        if (downloadItem.getErrorType() == DownloadErrorType.NETWORK_ERROR) {
            ToastUtils.toastShortMsg(getApplication(), R.string.connect_wifi_first);
        }
    }

    @Override
    public void onProgress(DownloadItem downloadItem) {
        // Progress refreshes the card's DownloadItem so the button can show the new progress.
        requestSuggestion(downloadItem);
    }

    /**
     * Every failure refreshes the suggestion. Toasts are shown only for AGD downloads from search.
     * A landing-page AGD task with status code 0 fails silently.
     */
    @Override
    public void onFailed(DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.errorLog(TAG, "onFailed item is null");
            return;
        }

        final boolean hasUpdate = requestSuggestion(downloadItem);
        Logger.infoLog(TAG, "onFailed update view: " + hasUpdate);
        if (!SearchAppDownloadUtils.isSearchAppDownload(downloadItem.getRequestId())
                || !downloadItem.isAgdEnabled()) {
            return;
        }

        if (AgInstallType.isAgLandingPageInstallType(downloadItem.getInstallType())
                && downloadItem.getStatusCode() == 0) {
            return;
        }
        // Network errors ask for Wi-Fi; any other error type gets the generic download error
        // toast.
        if (downloadItem.getErrorType() == DownloadErrorType.NETWORK_ERROR) {
            ToastUtils.toastShortMsg(getApplication(), R.string.connect_wifi_first);
        } else {
            ToastUtils.toastShortMsg(getApplication(), R.string.download_status_error);
        }
    }

    @Override
    public void onSuccess(DownloadItem downloadItem) {
        requestSuggestion(downloadItem);
    }

    @Override
    public void onCreated(DownloadItem downloadItem) {
        // Landing-page install types do not refresh the card when created; other types do.
        if (AgInstallType.isAgLandingPageInstallType(downloadItem.getInstallType())) {
            return;
        }
        requestSuggestion(downloadItem);
    }

    @Override
    public void onWaitDownload(DownloadItem downloadItem) {
        requestSuggestion(downloadItem);
    }

    /**
     * Only downloads started from search, judged by request id, touch the list. Each card that
     * AppMarketSuggestionModel.copyIfKeyMatches accepts for the request id is replaced by the
     * returned model with a copy of the item. The result is true whenever the current list is not
     * empty, even if no card matched.
     */
    private boolean requestSuggestion(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return false;
        }

        if (!SearchAppDownloadUtils.isSearchAppDownload(downloadItem.getRequestId())) {
            return false;
        }

        final String requestId = downloadItem.getRequestId();
        return requestCaseSuggestAction((model, directSearchSuggestionList, index)
                -> updateMatchingItem(requestId, downloadItem, model, directSearchSuggestionList, index));
    }

    /**
     * Runs for each list position; entries that copyIfKeyMatches does not return stay in place.
     */
    private static void updateMatchingItem(String id, DownloadItem downloadItem
            , BaseSuggestionModel model, List directSearchSuggestionList, int pos) {
        AppMarketSuggestionModel.copyIfKeyMatches(model, id)
                .ifPresent(appMarketSuggestionModel ->
                        applyItemToList(downloadItem, directSearchSuggestionList, pos, appMarketSuggestionModel));
    }

    /**
     * A copy of the DownloadItem is attached, not the instance passed in, and the returned model
     * takes the same index.
     */
    private static void applyItemToList(DownloadItem downloadItem, List directSearchSuggestionList, int pos,
            AppMarketSuggestionModel appMarketSuggestionModel) {
        DownloadItem copy = new DownloadItem(downloadItem);
        appMarketSuggestionModel.setDownloadItem(copy);
        directSearchSuggestionList.set(pos, appMarketSuggestionModel);
    }

    /**
     * Start and install-progress events are not handled here; install state reaches the cards
     * through onInstallState.
     */
    @Override
    public void onStarted(DownloadItem downloadItem) {

    }

    @Override
    public void onInstalling(DownloadItem downloadItem) {

    }

    @Override
    public void onInstallSuccess(DownloadItem downloadItem) {
    }

    @Override
    public void onInstallFailed(DownloadItem downloadItem) {

    }

    /**
     * Clears the DownloadItem on each card matching a removed search download; empty or non-search
     * ids only log.
     */
    @Override
    public void onRemove(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.warnLog(TAG, "requestId is empty return");
            return;
        }

        if (!SearchAppDownloadUtils.isSearchAppDownload(requestId)) {
            Logger.infoLog(TAG, "is not search app download");
            return;
        }

        requestCaseSuggestAction((model, directSearchSuggestionList, index)
                -> removeRecordByPkg(requestId, model, directSearchSuggestionList, index));
    }

    private static void removeRecordByPkg(String requestId, BaseSuggestionModel model
            , List directSearchSuggestionList, int pos) {
        AppMarketSuggestionModel.copyIfKeyMatches(model, requestId)
                .ifPresent(appMarketSuggestionModel ->
                        removeRecordAt(directSearchSuggestionList, pos, appMarketSuggestionModel));
    }

    private static void removeRecordAt(List directSearchSuggestionList, int pos,
            AppMarketSuggestionModel appMarketSuggestionModel) {
        appMarketSuggestionModel.setDownloadItem(null);
        directSearchSuggestionList.set(pos, appMarketSuggestionModel);
    }

    /**
     * fastOpen is not read; only the new install state reaches the cards.
     */
    @Override
    public void onInstallState(String requestId, ItemState installStatus, boolean fastOpen) {
        updateSuggestionInstallState(requestId, installStatus);
    }

    private void updateSuggestionInstallState(String id, ItemState installState) {
        if (!SearchAppDownloadUtils.isSearchAppDownload(id)) {
            Logger.errorLog(TAG, "is not search app download");
            return;
        }

        requestCaseSuggestAction((model, directSearchSuggestionList, index)
                -> updateMatchingInstallState(id, installState, model, directSearchSuggestionList, index));
    }

    private static void updateMatchingInstallState(String id, ItemState installState
            , BaseSuggestionModel model, List directSearchSuggestionList, int pos) {
        AppMarketSuggestionModel.copyIfKeyMatches(model, id)
                .ifPresent(appMarketSuggestionModel ->
                        updateItemInstallState(installState, directSearchSuggestionList, pos, appMarketSuggestionModel));
    }

    /**
     * Cards without a DownloadItem are set back unchanged; with one, a copy receives the new
     * state.
     */
    private static void updateItemInstallState(ItemState installState, List directSearchSuggestionList, int pos,
            AppMarketSuggestionModel appMarketSuggestionModel) {
        final DownloadItem item = appMarketSuggestionModel.getDownloadItem();
        if (item != null) {
            DownloadItem itemCopy = new DownloadItem(item);
            itemCopy.setState(installState);
            appMarketSuggestionModel.setDownloadItem(itemCopy);
        }
        directSearchSuggestionList.set(pos, appMarketSuggestionModel);
    }

    /**
     * Applies the action to each position of a copy of the current list, so actions can set
     * replacements in place, then publishes the copy on the UI thread. The loop reads from the
     * copy, so an action sees earlier replacements. Returns false for a missing or empty list; a
     * null action still republishes the copy.
     */
    @Override
    public boolean requestCaseSuggestAction(OmniboxViewModel.ActionCaseSuggest action) {
        if (suggestionRecords == null) {
            Logger.warnLog(TAG, "suggestRecords is null");
            return false;
        }
        List<BaseSuggestionModel> value = suggestionRecords.getValue();
        if (ListUtil.isEmpty(value)) {
            Logger.errorLog(TAG, "value is null");
            return false;
        }
        List<BaseSuggestionModel> list = new ArrayList<>(value);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BaseSuggestionModel model = list.get(i);
            if (action != null) {
                action.call(model, list, i);
            }
        }
        ThreadUtils.runOnUiThread(() -> {
            suggestionRecords.setValue(list);
        });
        return true;
    }

    /**
     * Non-PPS local app: shows a toast when the app is not installed, reports the click when the
     * view is a LocalAppListItemView, then shows a toast for this browser's own package or starts
     * the package's launch intent and hides the keyboard.
     */
    private void localAppClickHandler(@NonNull View view, LocalAppSuggestionItem localAppSuggestionItem,
            UiChangeViewModel uiChangeViewModel) {
        if (!localAppSuggestionItem.isTargetApkInstalled()) {
            // 应用不存在
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.download_cant_open_no_exit_file);
            return;
        }
        LocalAppListItemView cast = ClassCastUtils.cast(view, LocalAppListItemView.class);
        if (cast != null) {
            localAppSuggestionItem.reportDirectSearch(new ReportData.ReportDataBuilder().withSessionId(cast.getSessionId())
                    .withAbsolutePos(cast.getAbsolutePos()).withRelativePos(localAppSuggestionItem.getRelativePos())
                    .withKey(currentKeyWord).withSearchReqId(cast.getSearchReqID()).build());
        }

        String packageName = localAppSuggestionItem.getPackageName();
        Context context = AppContextHolder.getAppContext();
        if (StringUtils.equals(context.getPackageName(), packageName)) {
            String tips = DeviceStringUtils.getString(R.string.Using_the_huawei_browser_2);
            Logger.infoLog(TAG, "you are using Acme Navigator");
            ToastUtils.toastShortMsg(context, tips);
        } else {
            Logger.infoLog(TAG, "start open local app! " + packageName);
            uiChangeViewModel.startActivityIfNeeded(context.getPackageManager().getLaunchIntentForPackage(packageName));
            // 打开，点击跳转，收起键盘
            UiUtils.hideKeyboardForActivity(BrowserActivityManager.getInstance().getCurrentActivity());
        }
    }

    /**
     * Only product-creative cards act; other e-commerce cards are only logged.
     */
    @Override
    public void ecommerceSuggestionClickHandler(@NonNull View itemView, @NonNull EcommerceSuggestion mEcommerceSuggestion) {
        Logger.infoLog(TAG, "ecommerceSuggestionClickHandler");
        SearchCenterCardInfo cardInfo = mEcommerceSuggestion.getCardInfo();
        if (cardInfo == null) {
            Logger.infoLog(TAG, "cardInfo is null.");
            return;
        }
        if (cardInfo.isProductCreative()) {
            ecommercePpsClick(itemView, mEcommerceSuggestion);
        } else {
            // 目前仅广告实现了
            Logger.warnLog(TAG, "is not ProductCreative card");
        }
    }

    /**
     * Finds the enclosing EcommerceListItemView from the view's parent to get the absolute
     * position, sends the ad click with action code 10 ext info and lets the list record the item
     * click. The keyboard is hidden even when no list view is found.
     */
    private void ecommercePpsClick(View view, EcommerceSuggestion mEcommerceSuggestion) {
        Logger.infoLog(TAG, "ecommercePpsClick");
        EcommerceListItemView mEcommerceListLayout = ViewLayoutUtils.findParentOfType(view.getParent(),
                EcommerceListItemView.class);
        if (mEcommerceListLayout != null) {
            ReportData reportData =
                    new ReportData.ReportDataBuilder().withSessionId(mEcommerceSuggestion.getProductSessionId())
                            .withAbsolutePos(mEcommerceListLayout.getAbsolutePos()).withRelativePos(
                            mEcommerceSuggestion.getRelativePos()).withKey(currentKeyWord).withSearchReqId(
                            mEcommerceSuggestion.getProductSearchRequestId()).build();
            String extInfo = DirectSearchReportUtils.buildReportExtJson(reportData,
                    "10", null, mEcommerceSuggestion.getCardInfo());
            AdService.instance().getAdHandler().triggerClick(getCurrentActivity(),
                    mEcommerceSuggestion.getPpsUniqueId(), extInfo);
            Logger.infoLog(TAG, "do ecommerce item click.");
            mEcommerceListLayout.onItemClick(mEcommerceSuggestion);
        }
        //打开，点击跳转，收起键盘
        UiUtils.hideKeyboardForActivity(BrowserActivityManager.getInstance().getCurrentActivity());
    }

    /**
     * May return null; callers pass it on to the ad and page behaviors as it is.
     */
    @Nullable
    private Activity getCurrentActivity() {
        return BrowserActivityManager.getInstance().getCurrentActivity();
    }

    /**
     * Each ConditionalDataBinder claims items through canHandle. Binding id 212 carries this view
     * model and 313 the UI view model to every layout. Binders for the same model type are split
     * by flags: app cards by isProductCreative, novels by isSupportProductCreative, and the three
     * generic cards sharing id 70 by card kind.
     */
    @Override
    public ItemBinder<BaseSuggestionModel> suggestionItemViewBinder() {
        return new CompositeItemBinder<>(new SearchEngineSuggestionBinder(236,
                R.layout.omnibox_results_suggestion_search_engine_item)
                .bindExtra(212, this)
                .bindExtra(313, mUiChangeViewModel),
                new TopWebsiteSuggestionBinder(310,
                        R.layout.omnibox_results_direct_search_topsites_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new AppSuggestionBinder(12,
                        R.layout.omnibox_results_direct_search_app_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new PpsAppSuggestionBinder(12,
                        R.layout.omnibox_results_direct_search_pps_app_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new ProductCreativeNovelSuggestionBinder(227,
                        R.layout.omnibox_results_direct_search_product_creative_novel_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new NovelSuggestionBinder(227,
                        R.layout.omnibox_results_direct_search_novel_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new FastAppServiceSuggestionBinder(86,
                        R.layout.omnibox_results_direct_search_fastapp_service_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new NavigationSuggestionBinder(203,
                        R.layout.omnibox_results_direct_search_navigation_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),

                new LocalAppSuggestionBinder(177
                        , R.layout.omnibox_results_suggestion_local_app_layout)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),
                new EcommerceCardSuggestionBinder(77,
                        R.layout.ecommerce_card_list_layout)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),
                new VideoCardSuggestionBinder(70,
                        R.layout.omnibox_results_direct_search_video_card_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),
                new BigPicSuggestionBinder(70,
                        R.layout.omnibox_results_direct_search_big_pic_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel),
                new QuestionAnswerSuggestionBinder(70,
                        R.layout.omnibox_results_direct_search_question_answer_item)
                        .bindExtra(212, this)
                        .bindExtra(313, mUiChangeViewModel));
    }

    @Override
    public DiffItemsHandler<BaseSuggestionModel> suggestionDiffItemsHandler() {
        return OmniboxViewModelImpl::areSuggestionItemsSame;
    }

    @Override
    public DiffContentsHandler<BaseSuggestionModel> suggestionDiffContentsHandler() {
        return this::areSuggestionContentsSame;
    }

    /**
     * Only app-market, novel, fast-app, website and navigation cards can compare equal. Any other
     * pair, including two engine suggestions, counts as changed and is rebound.
     */
    private boolean areSuggestionContentsSame(BaseSuggestionModel oldItem, BaseSuggestionModel newItem) {
        if (oldItem instanceof AppMarketSuggestionModel
                && newItem instanceof AppMarketSuggestionModel) {
            return compareAppSearchSuggestion((AppMarketSuggestionModel) oldItem
                    , (AppMarketSuggestionModel) newItem);
        } else if (oldItem instanceof AppSuggestion
                && newItem instanceof AppSuggestion) {
            return compareNovelSearchSuggestion((AppSuggestion) oldItem
                    , (AppSuggestion) newItem);
        } else if (oldItem instanceof FastAppSuggestionModel
                && newItem instanceof FastAppSuggestionModel) {
            return compareFastAppAndServSuggestion((FastAppSuggestionModel) oldItem
                    , (FastAppSuggestionModel) newItem);
        } else if (oldItem instanceof WebsiteSuggestionModel
                && newItem instanceof WebsiteSuggestionModel) {
            return compareTopWebsiteSuggestion((WebsiteSuggestionModel) oldItem
                    , (WebsiteSuggestionModel) newItem);
        } else if (oldItem instanceof AppNavigationSuggestionModel
                && newItem instanceof AppNavigationSuggestionModel) {
            return compareNavigationSuggestion((AppNavigationSuggestionModel) oldItem
                    , (AppNavigationSuggestionModel) newItem);
        } else {
            return false;
        }
    }

    /**
     * Identity rules per type. Engine words match on url and title. App cards and novels match
     * when both are, or both are not, product creatives. Generic cards match on card type.
     * Websites, fast apps, local-app lists, e-commerce lists and navigation cards match any other
     * item of their type, leaving content comparison to decide on rebinding. Pairs of different
     * types do not match.
     */
    private static boolean areSuggestionItemsSame(BaseSuggestionModel oldItem, BaseSuggestionModel newItem) {
        if (oldItem instanceof SearchSuggestionModel && newItem instanceof SearchSuggestionModel) {
            return TextUtils.equals(oldItem.getUrl(), newItem.getUrl())
                    && TextUtils.equals(oldItem.getTitle(), newItem.getTitle());
        } else if (oldItem instanceof WebsiteSuggestionModel
                && newItem instanceof WebsiteSuggestionModel) {
            return true;
        } else if (oldItem instanceof AppMarketSuggestionModel
                && newItem instanceof AppMarketSuggestionModel) {
            return ((AppMarketSuggestionModel) oldItem).getCardInfo().isProductCreative()
                    == ((AppMarketSuggestionModel) newItem).getCardInfo().isProductCreative();
        } else if (oldItem instanceof AppSuggestion
                && newItem instanceof AppSuggestion) {
            return oldItem.isSupportProductCreative() == newItem.isSupportProductCreative();
        } else if (oldItem instanceof FastAppSuggestionModel
                && newItem instanceof FastAppSuggestionModel) {
            return true;
        } else if (oldItem instanceof LocalAppSuggestionList
                && newItem instanceof LocalAppSuggestionList) {
            return true;
        } else if (oldItem instanceof EcommerceSuggestionList
                && newItem instanceof EcommerceSuggestionList) {
            return true;
        } else if (oldItem instanceof DirectSearchCardSuggestion
                && newItem instanceof DirectSearchCardSuggestion) {
            return ((DirectSearchCardSuggestion) oldItem).getCardType()
                    == ((DirectSearchCardSuggestion) newItem).getCardType();
        } else if (oldItem instanceof AppNavigationSuggestionModel
                && newItem instanceof AppNavigationSuggestionModel) {
            return true;
        }
        return false;
    }

    /**
     * Besides equal ids, requires equal download items and equal divider types. Two null download
     * items, or two null divider types, count as different, so cards without a download item are
     * rebound on each update.
     */
    private boolean compareAppSearchSuggestion(@NonNull AppMarketSuggestionModel oldItem,
            @NonNull AppMarketSuggestionModel newItem) {
        return TextUtils.equals(oldItem.getPackageName(), newItem.getPackageName())
                && TextUtils.equals(oldItem.getDetailId(), newItem.getDetailId())
                && TextUtils.equals(oldItem.getSearchRequestId(), newItem.getSearchRequestId())
                && Objects.equals(oldItem.getDownloadItem(), newItem.getDownloadItem())
                && (oldItem.getDownloadItem() != null || newItem.getDownloadItem() != null)
                && Objects.equals(oldItem.getDividerType(), newItem.getDividerType())
                && (oldItem.getDividerType() != null || newItem.getDividerType() != null);
    }

    /**
     * Package, request id, icon and divider must match; two null divider types count as different.
     */
    private boolean compareFastAppAndServSuggestion(@NonNull FastAppSuggestionModel oldItem,
            @NonNull FastAppSuggestionModel newItem) {
        return TextUtils.equals(oldItem.getPackageName(), newItem.getPackageName())
                && TextUtils.equals(oldItem.getSearchRequestId(), newItem.getSearchRequestId())
                && TextUtils.equals(oldItem.getIcon(), newItem.getIcon())
                && Objects.equals(oldItem.getDividerType(), newItem.getDividerType())
                && (oldItem.getDividerType() != null || newItem.getDividerType() != null);
    }

    /**
     * Also compares the button list; two null divider types count as different.
     */
    private boolean compareNavigationSuggestion(@NonNull AppNavigationSuggestionModel oldItem,
            @NonNull AppNavigationSuggestionModel newItem) {
        return TextUtils.equals(oldItem.getPackageName(), newItem.getPackageName())
                && TextUtils.equals(oldItem.getSearchRequestId(), newItem.getSearchRequestId())
                && TextUtils.equals(oldItem.getIcon(), newItem.getIcon())
                && Objects.equals(oldItem.getButtonInfoList(), newItem.getButtonInfoList())
                && Objects.equals(oldItem.getDividerType(), newItem.getDividerType())
                && (oldItem.getDividerType() != null || newItem.getDividerType() != null);
    }

    /**
     * Name, category, request id, word count, icon and divider must match; two null divider types
     * count as different.
     */
    private boolean compareNovelSearchSuggestion(@NonNull AppSuggestion oldItem, @NonNull AppSuggestion newItem) {
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && TextUtils.equals(oldItem.getThirdKindName(), newItem.getThirdKindName())
                && TextUtils.equals(oldItem.getSearchRequestId(), newItem.getSearchRequestId())
                && TextUtils.equals(oldItem.getWordNum(), newItem.getWordNum())
                && TextUtils.equals(oldItem.getIcon(), newItem.getIcon())
                && Objects.equals(oldItem.getDividerType(), newItem.getDividerType())
                && (oldItem.getDividerType() != null || newItem.getDividerType() != null);
    }

    /**
     * Url, request id, icon url and divider must match; two null divider types count as different.
     */
    private boolean compareTopWebsiteSuggestion(@NonNull WebsiteSuggestionModel oldItem,
            @NonNull WebsiteSuggestionModel newItem) {
        return TextUtils.equals(oldItem.getUrl(), newItem.getUrl())
                && TextUtils.equals(oldItem.getSearchRequestId(), newItem.getSearchRequestId())
                && TextUtils.equals(oldItem.getIconUrl(), newItem.getIconUrl())
                && Objects.equals(oldItem.getDividerType(), newItem.getDividerType())
                && (oldItem.getDividerType() != null || newItem.getDividerType() != null);
    }

    /**
     * Rebuilds the list from the cached Pairs without a new request or keyword check, and leaves
     * out enhanced cards when only suggestion search is used. History matches are added as if from
     * a history merge, so event 718 can be reported here too.
     */
    @Override
    public void handleSearchSugDataFromWebToSearch() {
        // Enhanced Search + History + Search Engine
        List<BaseSuggestionModel> recordList = new ArrayList<>();

        if (!mMainViewModel.isOnlyUseSugSearch()) {
            recordList.addAll(mLastEnhancedSearchRecords.second);
        }

        // 历史
        if (searchHistoryLimit > 0) {
            addSearchHistorySuggestion(SUGGESTION_TYPE_SEARCH_HISTORY, recordList, mLastSearchHistoryRecords.second);
        }

        // 搜索引擎
        final int searchEngineRecordNum = Math.min(SEARCH_PREDICT_WORD_MAX_NUM,
                mLastSearchEngineRecords.second.size());
        if (searchEngineRecordNum > 0) {
            addSearchEngineSuggestion(recordList, mLastSearchEngineRecords.second, searchEngineRecordNum);
        }

        setDividerType(recordList);
        updateItemType(recordList);
        setGroupItemTypeAndPosition(recordList);
        suggestionRecords.setValue(recordList);
        isSuggestionVisible.setValue(recordList.size() != 0);
    }

    /**
     * Reports BI for the click zone, then builds report data from the item view that fits the
     * delegate. App and PPS delegates read a DirectSearchAppItemView with its icon install type;
     * novel, fast-app, top-site and navigation delegates read their own views. Other delegates
     * click with null report data. Search reports run before the delegate's onClick.
     */
    @Override
    public void handleSuggestionClick(BaseSuggestionModel model, View view, int clickZone) {
        Logger.infoLog(TAG, "handleSuggestionClick: " + clickZone);
        BaseSearchResultClick clickDelegate = model.getClickDelegate();
        if (clickDelegate == null) {
            return;
        }
        clickDelegate.statisticalForBI(currentKeyWord, suggestionRecords.getValue(), clickZone);
        ReportData reportData = null;
        if (!(clickDelegate instanceof AppSearchResultClick) && !(clickDelegate instanceof PpsDirectSearchClick)) {
            if (clickDelegate instanceof ReadNovelDirectSearchClick) {
                DirectSearchNovelItemView itemView = ClassCastUtils.cast(view, DirectSearchNovelItemView.class);
                if (itemView != null) {
                    reportData = new ReportData.ReportDataBuilder().withSessionId(itemView.getSessionId())
                            .withAbsolutePos(itemView.getAbsolutePos()).withRelativePos(itemView.getRelativePos())
                            .withKey(currentKeyWord).withSearchReqId(itemView.getSearchReqID()).build();
                }
            } else if (clickDelegate instanceof FastAppAndServiceSearchResultClick) {
                DirectSearchFastAppAndServiceItemView itemView = ClassCastUtils.cast(view,
                        DirectSearchFastAppAndServiceItemView.class);
                if (itemView != null) {
                    reportData = new ReportData.ReportDataBuilder().withSessionId(itemView.getSessionId())
                            .withAbsolutePos(itemView.getAbsolutePos()).withRelativePos(itemView.getRelativePos())
                            .withKey(currentKeyWord).withSearchReqId(itemView.getSearchReqID()).build();
                }
            } else if (clickDelegate instanceof TopWebSiteSearchResultClick) {
                DirectSearchWebItemView itemView = ClassCastUtils.cast(view, DirectSearchWebItemView.class);
                if (itemView != null) {
                    reportData = new ReportData.ReportDataBuilder().withSessionId(itemView.getSessionId())
                            .withAbsolutePos(itemView.getAbsolutePos()).withRelativePos(itemView.getRelativePos())
                            .withKey(currentKeyWord).withSearchReqId(itemView.getSearchReqID())
                            .withTrafficTraceInfo(itemView.getTrafficTraceInfo()).build();
                }
            } else if (clickDelegate instanceof NavigationSearchClick) {
                DirectNavigationItemView itemView = ClassCastUtils.cast(view, DirectNavigationItemView.class);
                if (itemView != null) {
                    reportData = new ReportData.ReportDataBuilder().withSessionId(itemView.getSessionId())
                            .withAbsolutePos(itemView.getAbsolutePos()).withRelativePos(itemView.getRelativePos())
                            .withKey(currentKeyWord).withSearchReqId(itemView.getSearchReqID()).build();
                }
            }
        } else {
            DirectSearchAppItemView itemView = ClassCastUtils.cast(view, DirectSearchAppItemView.class);
            if (itemView != null) {
                reportData = new ReportData.ReportDataBuilder().withSessionId(itemView.getSessionId())
                        .withAbsolutePos(itemView.getAbsolutePos()).withRelativePos(itemView.getRelativePos())
                        .withKey(currentKeyWord).withSearchReqId(itemView.getSearchReqID())
                        .withInstallType(itemView.getIconInstallType()).build();
            }
        }
        reportSearchAction(model, clickDelegate);
        reportSearchQueryClickAction(model.getTitle(), clickDelegate);
        clickDelegate.onClick(mUiChangeViewModel, mMainViewModel, mSearchListener, view, reportData, clickZone);
    }

    @Override
    public boolean isShowHistorySwitchOpen() {
        return showHistorySwitch;
    }

    @Override
    public void setShowHistorySwitch(boolean isOpen) {
        showHistorySwitch = isOpen;
    }

    /**
     * Uses the url title for url records that have one and the key otherwise, passed through the
     * clipboard sanitizer.
     */
    @Override
    public String sanitizeTextForSearchHistory(SearchHistory item) {
        if (!item.isUrlFlag()) {
            return OmniboxViewUtil.sanitizeClipboardText(item.getKey());
        }

        if (TextUtils.isEmpty(item.getUrlTitle())) {
            return OmniboxViewUtil.sanitizeClipboardText(item.getKey());
        }

        return OmniboxViewUtil.sanitizeClipboardText(item.getUrlTitle());
    }

    /**
     * Read when processSearchDirect starts the enhanced search; false whenever offline.
     */
    @Override
    public void setFastView(boolean isOnline) {
        supportFastView = isOnline && FastViewUtil.couldStartFastView(AppContextHolder.getAppContext());
    }

    /**
     * Read when processSearchDirect starts the enhanced search; false whenever offline.
     */
    @Override
    public void initSupportAgd(boolean isOnline) {
        supportAgd = isOnline && AgdClient.isSupportAgd(AppContextHolder.getAppContext());
    }

    /**
     * A fresh UUID per online session; offline the id is null, and that null is passed to the
     * suggestion sources.
     */
    @Override
    public void setSessionId(boolean isOnline) {
        String id = null;
        if (isOnline) {
            id = StringUtils.generateUUID();
        }
        sessionId.setValue(id);
    }

    /**
     * Reports event 656, with whether the text looks like a url, before the empty check, so an
     * empty clipboard click is still reported. Then it refreshes the page id and loads or searches
     * the text with source 0.
     */
    @Override
    public void clipTextClickHandler(String clipboardText) {
        Logger.debugLog(TAG, "clipTextClickHandler: " + clipboardText);
        EventReporter.getInstance().reportEventNoTime(656
                , new MetricsDataModel.FromSearchTypeData(0
                        , UrlUtils.isUrlType(clipboardText) ? 1 : 0));
        if (TextUtils.isEmpty(clipboardText)) {
            Logger.warnLog(TAG, "clipTextClickHandler: null text");
            return;
        }

        updatePageId();
        mSearchListener.onLoadUrlOrSearch(clipboardText, this::addHistory, "0", true);
    }

    /**
     * BI is reported before the AppInfo check. The open-button callback reports the action and
     * tells the web item view it was clicked.
     */
    @Override
    public void openTopSiteSearch(@NonNull View itemView, WebsiteSuggestionModel topWebSiteSuggestion) {
        TopWebSiteSearchResultClick topWebSiteSearchResultClick =
                new TopWebSiteSearchResultClick(topWebSiteSuggestion);
        topWebSiteSearchResultClick.statisticalForBI(currentKeyWord, suggestionRecords.getValue(), 0);
        AppInfo appInfo = topWebSiteSuggestion.getAppInfo();
        if (appInfo == null) {
            return;
        }
        topWebSiteSearchResultClick.onOpenButtonClick(mSearchListener, this::addHistory, (actionFlag, clickedAppInfo) ->
                onTopSiteSearchResult(itemView, topWebSiteSuggestion, appInfo, actionFlag, clickedAppInfo));
    }

    private void onTopSiteSearchResult(View itemView, WebsiteSuggestionModel topWebSiteSuggestion, AppInfo appInfo,
                                       String actionFlag, AppInfo clickedAppInfo) {
        final long currentTime = System.currentTimeMillis();
        DirectSearchWebItemView appItemView = ClassCastUtils.cast(itemView, DirectSearchWebItemView.class);
        if (appItemView != null) {
            ReportData reportData =
                    new ReportData.ReportDataBuilder().withSessionId(appItemView.getSessionId())
                            .withAbsolutePos(appItemView.getAbsolutePos()).withRelativePos(
                                    appItemView.getRelativePos()).withKey(currentKeyWord).withSearchReqId(
                                    appItemView.getSearchReqID()).withTrafficTraceInfo(
                                    topWebSiteSuggestion.getTrafficTraceInfo()).build();
            DirectSearchReportUtils.reportTop1000Click(actionFlag, appInfo, reportData, currentTime, "10");
            appItemView.onClick();
        }
    }

    @Override
    public void showRemoveAllHistoryDialog() {
        Logger.infoLog(TAG, "removeAllHistoryDialog");
        BrowserDialog removeAllHistoryDialog = mSearchHistoryPopoutController.showDeleteAllHistoryDialog(
                this::removeAllHistory);
        mUiChangeViewModel.showDialog(removeAllHistoryDialog);
    }

    /**
     * Deletes the history of the current channel, or of the general channel when none is set. Only
     * a non-general channel is reloaded afterwards, because general-channel records arrive through
     * mSearchRecordsSource.
     */
    private void removeAllHistory() {
        Logger.infoLog(TAG, "removeAllHistory");
        String channelId = getSearchChannelId();
        String targetChannelId = channelId == null || StringUtils.isEmpty(channelId) ? "HW_SEARCH_GENERAL_H5_ZH"
                : channelId;
        SearchHistoryProvider.getInstance().deleteByChannelIdAsync(targetChannelId)
                .thenAccept(new Consumer<Promise.Result<String>>() {
                    @Override
                    public void accept(Promise.Result<String> result) {
                        String removedChannelId = result.getResult();
                        if (!StringUtils.equal(removedChannelId, "HW_SEARCH_GENERAL_H5_ZH")) {
                            prepareChannelSearchRecord(removedChannelId);
                        }
                    }
                });
        EventReporter.getInstance().reportEventNoTime(211, null);
    }

    /**
     * Deletes one record asynchronously, reloads a non-general channel's list afterwards, and
     * reports event 210 with the record's history word type.
     */
    private void removeHistory(SearchHistory historyRecord) {
        Logger.infoLog(TAG, "removeHistory");
        SearchHistoryProvider.getInstance().deleteAsync(historyRecord)
                .thenAccept(result -> onHistoryRemoved(historyRecord));
        JsonObject object = new JsonObject();
        object.addProperty("historyWordType", Integer.valueOf(SearchReportUtils.getHistoryType(historyRecord)));
        SearchReportKeys.ExtInfoMetrics deleteData = new SearchReportKeys.ExtInfoMetrics(object.toString());
        EventReporter.getInstance().reportEventNoTime(210, deleteData);
    }

    private void onHistoryRemoved(SearchHistory history) {
        String channelId = history.getChannelId();
        if (!StringUtils.equal(channelId, "HW_SEARCH_GENERAL_H5_ZH")) {
            prepareChannelSearchRecord(channelId);
        }
    }

    @Override
    public void dismissDeleteSingleHistoryItemPopup() {
        mSearchHistoryPopoutController.dismissDeleteSingleHistoryItemPopup();
    }

    @Override
    public void dismissDeleteAllHistoryDialog() {
        mSearchHistoryPopoutController.dismissDeleteAllHistoryDialog();
    }

    /**
     * Drops invalid items and items without card info, then routes product-creative cards to the
     * PPS handler and others to the plain local-app handler.
     */
    @Override
    public void localAppClickHandler(@NonNull View view, LocalAppSuggestionItem localAppSuggestionItem) {
        if (!localAppSuggestionItem.isDataValid()) {
            return;
        }

        SearchCenterCardInfo cardInfo = localAppSuggestionItem.getCardInfo();
        if (cardInfo == null) {
            return;
        }

        if (cardInfo.isProductCreative()) {
            localPpsAppClickHandler(view, localAppSuggestionItem);
        } else {
            localAppClickHandler(view, localAppSuggestionItem, mUiChangeViewModel);
        }
    }

    /**
     * Starts a round for a new keyword. currentKeyWord is what mergeRecordsByKeyWord checks each
     * engine or history result against, and searchReqId goes to reports and the sources. History
     * is queried only when the limit is positive and the switch is on; direct search runs only
     * when needDirectSearch allows it.
     */
    @Override
    public void requestSuggestion(String keyWord, int entranceType) {
        currentKeyWord = keyWord;
        searchReqId = StringUtils.generateUUID();
        DirectSearchReportUtils.setCurrentSearchReqId(searchReqId);
        processSearchDirect(keyWord, entranceType);
        if (searchHistoryLimit > 0 && showHistorySwitch) {
            SearchHistorySource.querySearchHistory(
                    keyWord, getSearchChannelIdWithDefault(),
                    searchHistoryLimit,
                    list -> onSearchHistoryResult(keyWord, list));
        }
        SearchEngineSuggestionSource.getSuggestions(
                keyWord, searchReqId, sessionId.getValue(), mSearchQuerySugReport,
                list -> onSearchEngineResult(keyWord, list));
    }

    /**
     * After the merge, the engine titles are forwarded as data-update type 6 for the general
     * channel, even when the merge dropped them as expired.
     */
    private void onSearchEngineResult(String keyWord, List<BaseSuggestionModel> list) {
        mergeRecordsByKeyWord(SUGGESTION_TYPE_SEARCH_ENGINE, keyWord, searchReqId, sessionId.getValue(), list);
        if (isGeneralChannel(getSearchChannelId())) {
            DataUpdateManager.getInstance().onDataUpdate(
                    6,
                    list.stream()
                            .map(BaseSuggestionModel::getTitle)
                            .collect(Collectors.toList()));
        }
    }

    /**
     * History results carry no request id.
     */
    private void onSearchHistoryResult(String keyWord, List<BaseSuggestionModel> list) {
        mergeRecordsByKeyWord(SUGGESTION_TYPE_SEARCH_HISTORY, keyWord, null, sessionId.getValue(), list);
    }

    /**
     * Falls back to the general channel constant for a null or empty id.
     */
    @NonNull
    private String getSearchChannelIdWithDefault() {
        String channelIdTemp = getSearchChannelId();
        if (channelIdTemp == null || StringUtils.isEmpty(channelIdTemp)) {
            channelIdTemp = "HW_SEARCH_GENERAL_H5_ZH";
        }
        return channelIdTemp;
    }

    @Override
    @Nullable
    public String getSearchChannelId() {
        return searchChannelId;
    }

    @Override
    public void setSearchChannelId(@Nullable String searchChannelId) {
        this.searchChannelId = searchChannelId;
    }

    @Override
    @Nullable
    public List<SearchHistory> getEntireSearchHistoryList() {
        return entireSearchRecords;
    }

    @Override
    public ClickHandler<BaseSuggestionModel> suggestionClickViewItem() {
        return this::onSuggestionViewClick;
    }

    private void onSuggestionViewClick(BaseSuggestionModel model, View view) {
        handleSuggestionClick(model, view, 1);
    }

    /**
     * Marks each non-null item as single, first, middle or last by its index. Null entries still
     * count in the size, so three items with a null in the middle become first, (skipped), last.
     */
    @Override
    public void updateItemType(@NonNull List<BaseSuggestionModel> baseSuggestionModels) {
        if (ListUtil.isEmpty(baseSuggestionModels)) {
            return;
        }
        for (int i = 0; i < baseSuggestionModels.size(); i++) {
            BaseSuggestionModel baseSuggestionModel = baseSuggestionModels.get(i);
            if (baseSuggestionModel == null) {
                continue;
            }
            setItemType(baseSuggestionModel, i, baseSuggestionModels.size());
        }
    }

    /**
     * Pad only: the result panel's margins depend on the share of notch-free width the omnibox
     * takes. Up to 0.6 keeps 12 dp left and 13.5 dp right; above 0.6 the left margin is 168 dp,
     * and above 0.7 the right is 129.5 dp or 89.5 dp depending on the columns-bookmark supplier.
     * Notch insets are added last. For example, 800 px in 1000 px is 0.8, giving 168 dp and 89.5
     * dp without columns bookmarks.
     */
    @Override
    public void updatePadSearchLayout(View padOmniboxResultsLayout, int omniboxWidth, int rootViewWidth) {
        if (!SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())) {
            return;
        }

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) padOmniboxResultsLayout.getLayoutParams();
        NotchManager.NotchPaddingParams notchPaddingParams =
                mUiChangeViewModel.notchPaddingParams.getValue();

        final int screenWidth = notchPaddingParams != null ? rootViewWidth - notchPaddingParams.insertLeft
                - notchPaddingParams.insertRight : rootViewWidth;
        final float searchBarPercentWidth = (float) omniboxWidth / screenWidth;
        final int resultToTopMargin = DensityUtil.dpToPx(6.0F);
        int resultToLeftMargin = DensityUtil.dpToPx(12.0F);
        int resultToRightMargin = DensityUtil.dpToPx(13.5F);

        if (!(searchBarPercentWidth <= 0.6f)) {
            if (searchBarPercentWidth >= 0.6f && searchBarPercentWidth <= 0.7f) {
                resultToLeftMargin = DensityUtil.dpToPx(168f);
            } else {
                resultToLeftMargin = DensityUtil.dpToPx(168f);
                if (SafeUnbox.unbox(mColumnsBookmarkSupplier.get())) {
                    resultToRightMargin = DensityUtil.dpToPx(129.5f);
                } else {
                    resultToRightMargin = DensityUtil.dpToPx(89.5f);
                }
            }
        }

        if (notchPaddingParams != null) {
            resultToLeftMargin += notchPaddingParams.insertLeft;
            resultToRightMargin += notchPaddingParams.insertRight;
        }

        layoutParams.setMarginStart(resultToLeftMargin);
        layoutParams.setMarginEnd(resultToRightMargin);
        layoutParams.topMargin = resultToTopMargin;
        padOmniboxResultsLayout.setLayoutParams(layoutParams);
    }

    /**
     * A list of one is SINGLE_ITEM; otherwise index 0 is first, size minus 1 is last, and the rest
     * are middle.
     */
    private void setItemType(BaseSuggestionModel item, int index, int size) {
        if (size == 1) {
            item.setItemType(ItemType.SINGLE_ITEM);
        } else {
            if (index == 0) {
                item.setItemType(ItemType.FIRST_ITEM);
            } else if (index == size - 1) {
                item.setItemType(ItemType.LAST_ITEM);
            } else {
                item.setItemType(ItemType.MIDDLE_ITEM);
            }
        }
    }

    @Override
    public void resetHistoryFlowLayout(Boolean recyclerViewVisibility) {
        resetSearchHistory.setValue(recyclerViewVisibility);
    }

    /**
     * JSON summary of the visible cards for reports, or null when there are none.
     */
    @Override
    @Nullable
    public String getQuickSearchResult() {
        return statisticalForContent(suggestionRecords.getValue());
    }

    /**
     * ArrayUtils.get's null default covers positions out of range.
     */
    @Override
    @Nullable
    public String getItemGroupId(int position) {
        BaseSuggestionModel item = ArrayUtils.get(suggestionRecords.getValue(), position, null);
        if (item == null) {
            return null;
        }
        return item.getSugGroupId();
    }

    /**
     * Reports event 493 only while a keyword is set, and only for suggestion delegates ("suggest")
     * or web delegates ("history").
     */
    private void reportSearchAction(BaseSuggestionModel baseSuggestionModel,
            BaseSearchResultClick baseSearchResultClick) {
        if (StringUtils.isEmpty(currentKeyWord)) {
            return;
        }

        String type = null;
        if (baseSearchResultClick instanceof SuggestSearchResultClick) {
            type = "suggest";
        }

        if (baseSearchResultClick instanceof WebSearchResultClick) {
            type = "history";
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }

        EventReporter.getInstance().reportEventNoTime(493,
                new SearchReportKeys.SearchTypeMetrics(
                        currentKeyWord, "ps",
                        type, baseSuggestionModel.getTitle()));
    }

    /**
     * Only engine-suggestion clicks are reported to the query reporter, along with the cached
     * engine list.
     */
    private void reportSearchQueryClickAction(@Nullable String clickTitle,
            BaseSearchResultClick baseSearchResultClick) {
        if (baseSearchResultClick instanceof SuggestSearchResultClick) {
            mSearchQuerySugReport.reportClickSug(clickTitle, mLastSearchEngineRecords.second);
        }
    }

    /**
     * Collects fast-app ids to preload in a set, so repeats are preloaded once. Product-creative
     * models give their own package names. Navigation AppInfos add the app id of their fast-app
     * url and of each button's fast-app url; fast-app-in-app cards add the package name; others
     * add the app id parsed from the download url. Models without AppInfo are skipped.
     */
    private Set<String> getPkgNames(@NonNull List<BaseSuggestionModel> suggestionModels) {
        Set<String> packages = new HashSet<>();
        AppInfo appInfo;
        for (BaseSuggestionModel model : suggestionModels) {
            if (model.isSupportProductCreative()) {
                packages.addAll(model.getPreloadFastAppPkgNames());
                continue;
            }

            if (model instanceof FastAppSuggestionModel
                    && ((FastAppSuggestionModel) model).isFastAppCard()) {
                appInfo = ((FastAppSuggestionModel) model).getAppInfo();
            } else if (model instanceof AppSuggestion) {
                appInfo = ((AppSuggestion) model).getAppInfo();
            } else if (model instanceof AppMarketSuggestionModel) {
                appInfo = ((AppMarketSuggestionModel) model).getCardInfo().getAppInfo();
            } else if (model instanceof AppNavigationSuggestionModel) {
                // is navigation
                appInfo = ((AppNavigationSuggestionModel) model).getAppInfo();
            } else {
                // other type
                appInfo = null;
            }

            if (appInfo == null) {
                Logger.errorLog(TAG, "appInfo is null");
                continue;
            }

            // Navigation follow different process
            if (appInfo.isNavigationCard()) {
                packages.add(FastViewUrlUtils.getAppId(appInfo.getFastAppUrl()));
                List<ButtonInfo> btnList = appInfo.getButtonInfo();
                if (btnList == null || ListUtil.isEmpty(btnList)) {
                    continue;
                }
                for (ButtonInfo btn : btnList) {
                    if (btn == null) {
                        continue;
                    }
                    packages.add(FastViewUrlUtils.getAppId(btn.getButtonFastappUrl()));
                }
                // process navigation done
                continue;
            }

            if (appInfo.isFastAppInAppCard()) {
                packages.add(appInfo.getPkgName());
            } else {
                packages.add(FastViewUrlUtils.getAppId(appInfo.getDownUrl()));
            }
        }
        return packages;
    }

    /**
     * Runs for each enhanced result, before the merge; empty ids in the set are skipped.
     */
    private void preloadFastApp(List<BaseSuggestionModel> baseSuggestionModels) {
        Logger.infoLog(TAG, "preloadFastApp");
        if (ListUtil.isEmpty(baseSuggestionModels)) {
            Logger.errorLog(TAG, "preloadFastApp list is empty");
            return;
        }
        for (String pkgName : getPkgNames(baseSuggestionModels)) {
            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }
            FastViewUtil.preloadQuickApp(AppContextHolder.getAppContext(), pkgName);
        }
    }

    /**
     * Service cards report BI up front. The item view then records the click and the click is
     * reported. Cards whose AppInfo is a fast app open its download url as a fast app; others try
     * the redirect manager with the second url and fall back to loading the download url in the
     * browser.
     */
    @Override
    public void openFastAppOrService(@NonNull View itemView, View view, FastAppSuggestionModel fastAppSuggestionModel) {
        if (fastAppSuggestionModel == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }

        if (!fastAppSuggestionModel.isFastAppCard()) {
            new FastAppAndServiceSearchResultClick(fastAppSuggestionModel).statisticalForBI(
                    currentKeyWord, suggestionRecords.getValue(), 0);
        }

        AppInfo appInfo = fastAppSuggestionModel.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null!");
            return;
        }

        final long currentTime = System.currentTimeMillis();
        DirectSearchFastAppAndServiceItemView cast = ClassCastUtils
                .cast(itemView, DirectSearchFastAppAndServiceItemView.class);
        ReportData reportData = null;
        if (cast != null) {
            reportData = new ReportData.ReportDataBuilder().withSessionId(cast.getSessionId()).withAbsolutePos(
                    cast.getAbsolutePos()).withRelativePos(cast.getRelativePos()).withKey(currentKeyWord)
                    .withSearchReqId(cast.getSearchReqID()).build();
            cast.onClick();
        }

        DirectSearchReportUtils.reportFastAppAndServiceClick(appInfo.isFastAppCard(), appInfo, reportData, currentTime);
        if (appInfo.isFastAppCard()) {
            String detailFastUrl = appInfo.getDownUrl();
            openFastApp(detailFastUrl,
                    new FastAppInfo(FastViewUrlUtils.getAppId(detailFastUrl), detailFastUrl,
                            FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH));
        } else {
            String h5Url = appInfo.getSecondUrl();
            if (!DirectSearchRedirectManager.getInstance().startActivityByUrlIfAvailable(h5Url, mUiChangeViewModel)) {
                mSearchListener.onLoadUrl(appInfo.getDownUrl(), fastAppSuggestionModel.getTitle()
                        , this::addHistory, null);
            }
        }
    }

    /**
     * Reports button BI with the app id, which is null when AppInfo is missing, and records the
     * click on the item view, but performs the button action only when AppInfo exists.
     */
    @Override
    public void openNavigationSearch(@NonNull View itemView, View view, int index
            , AppNavigationSuggestionModel appNavigationSuggestionModel) {
        NavigationSearchClick navigationSearchClick = new NavigationSearchClick(appNavigationSuggestionModel);
        AppInfo navigationAppInfo = appNavigationSuggestionModel.getAppInfo();
        String appId = null;
        if (navigationAppInfo != null) {
            appId = navigationAppInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
        }
        navigationSearchClick.statisticalForButtonBI(currentKeyWord, suggestionRecords.getValue(), 0, index, appId);
        final long currentTime = System.currentTimeMillis();
        DirectNavigationItemView nativeItemView = ClassCastUtils.cast(itemView, DirectNavigationItemView.class);
        ReportData reportData = null;
        if (nativeItemView != null) {
            reportData = new ReportData.ReportDataBuilder().withSessionId(nativeItemView.getSessionId())
                    .withAbsolutePos(nativeItemView.getAbsolutePos()).withRelativePos(
                            nativeItemView.getRelativePos()).withKey(currentKeyWord).withSearchReqId(
                            nativeItemView.getSearchReqID()).withTrafficTraceInfo(
                            appNavigationSuggestionModel.getTrafficTraceInfo()).build();
            nativeItemView.onClick();
        }
        if (navigationAppInfo == null) {
            return;
        }
        // Copied into an effectively final local so the report lambda can capture it.
        ReportData finalReportData = reportData;
        navigationSearchClick.onButtonClick(mSearchListener, index, (actionFlag, appInfo)
                -> DirectSearchReportUtils.reportNavigationButtonClick(actionFlag, appInfo, finalReportData, index,
                currentTime));
    }

    /**
     * History items put their title into the omnibox; engine items put their url when the item is
     * a url, and their title otherwise.
     */
    @Override
    public void searchEngineSuggstionOpen(SearchSuggestionModel searchSuggestionModel) {
        if (searchSuggestionModel.isFromHistory()) {
            mSearchListener.onUrlUpdate(searchSuggestionModel.getTitle());
        } else {
            mSearchListener.onUrlUpdate(searchSuggestionModel.isUrl()
                    ? searchSuggestionModel.getUrl() : searchSuggestionModel.getTitle());
        }
    }

    @Override
    public RecyclerItemViewBinder<Hotword> getHotWordViewBinder() {
        return hotWordViewBinder;
    }

    @Override
    public RecyclerItemViewBinder<SearchHistory> getSearchHistoryViewBinder() {
        return searchHistoryViewBinder;
    }

    @Override
    public RecyclerItemViewBinder<SearchHistory> getDoubleRowSearchHistoryViewBinder() {
        return searchDoubleRowHistoryViewBinder;
    }

    /**
     * After refreshing the page id, searches the hot word, or loads its url when it has one, with
     * source 3. Reports event 493 as "hotword" or "hoturl" when the word is not empty, then looks
     * up the engine asynchronously and reports the result click.
     */
    private void onHotWordClick(Hotword curHotWord, View view) {
        Logger.infoLog(TAG, "hotWordSearchHandler");
        if (curHotWord == null) {
            Logger.errorLog(TAG, "hotWordSearchHandler: hotWord is null");
            return;
        }
        String word = curHotWord.getHotwordContent();
        String url = curHotWord.getUrl();
        final String methodSource;
        updatePageId();
        if (TextUtils.isEmpty(url)) {
            mSearchListener.onLoadUrlOrSearch(word, null, "3", true);
            methodSource = "hotword";
        } else {
            mSearchListener.onLoadUrlOrSearch(url, null, "3", true);
            methodSource = "hoturl";
        }
        if (StringUtils.isNotEmpty(word)) {
            EventReporter.getInstance()
                    .reportEventNoTime(493, new SearchReportKeys.SearchTypeMetrics(word, "ps", methodSource, null));
        }

        String searchChannelId = mMainViewModel != null ? mMainViewModel.getSearchChannelId("3") : null;
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(word, "3", searchChannelId))
                .subscribe(result -> reportHotWordResult(url, curHotWord, "3", word, result));
    }

    /**
     * A null result or engine info skips both reports. isUrlFlag is "1" when the hot word had a
     * url; isTopWord is "1" for style-type-one hot words.
     */
    private void reportHotWordResult(String url, Hotword curHotWord, String type, String word,
            Promise.Result<?> result) {
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo searchEngineInfo =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (searchEngineInfo == null) {
            return;
        }
        final String isUrlFlag = TextUtils.isEmpty(url) ? "0" : "1";
        final String isTopWord = curHotWord.isStyleTypeOne() ? "1" : "0";
        EventReporter.getInstance().reportEventNoTime(208
                , new SearchReportKeys.SearchResultMetrics(searchEngineInfo.getEngineName()
                        , searchEngineInfo.getEngineId(), getPageId(), getQuickSearchResult(), null
                        , isUrlFlag, isTopWord));
        // add hotword customized report
        SearchReportInfo info = new SearchReportInfo(type, true);
        String searchOrigin = mMainViewModel.searchOrigin;
        ModuleReporter.reportSearchClick(SearchReportBuilder.createWithRadType(info, searchOrigin, word
                , searchEngineInfo, isUrlFlag, isTopWord));
    }

    /**
     * Page id of the current tab, or null when there is no delegate or tab.
     */
    @Nullable
    private String getPageId() {
        Tab currentTab = mWebSettingsDelegate == null ? null : mWebSettingsDelegate.getCurrentTab();
        if (currentTab != null) {
            return currentTab.getPageId();
        }
        return null;
    }

    /**
     * Click handlers call this before navigating; the asynchronous reports later read the page id
     * through getPageId.
     */
    private void updatePageId() {
        Logger.debugLog(TAG, "updatePageId");
        Tab currentTab = mWebSettingsDelegate == null ? null : mWebSettingsDelegate.getCurrentTab();
        if (null != currentTab) {
            currentTab.updatePageId();
        }
    }

    /**
     * Url records with an address load it directly, and their tracking word is parsed from the
     * url; other records search their key with origin position is_br_0 and source 4. The record's
     * timestamp is refreshed and it is saved again. The report uses its 1-based position in the
     * shown list: the third item reports 3, a record not in the list 0, an empty list -1.
     */
    private void onHistoryItemClick(@NonNull SearchHistory historyModel, View itemView) {
        Logger.infoLog(TAG, "historyClickHandler");
        updatePageId();
        String searchChannelId = mMainViewModel != null ? mMainViewModel.getSearchChannelId("4") : null;
        String tackingId;
        if (historyModel.isUrlFlag() && !TextUtils.isEmpty(historyModel.getUrlAddr())) {
            mSearchListener.onLoadUrl(historyModel.getUrlAddr(), null, null, null);
            tackingId = SearchPageIdentifier.getInstance().parseUrl(historyModel.getUrlAddr()).getSearchWord();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("%OriginPosition%", "is_br_0");
            mSearchListener.onLoadUrlOrSearch(historyModel.getKey(), null, params, "4", true);
            tackingId = historyModel.getKey();
        }
        if (StringUtils.isNotEmpty(tackingId)) {
            EventReporter.getInstance()
                    .reportEventNoTime(493, new SearchReportKeys.SearchTypeMetrics(tackingId, "ps", "history", null));
        }

        historyModel.setTimeStamp(System.currentTimeMillis());
        addHistory(historyModel);

        // record last history click info
        final List<SearchHistory> mSearchHistorys = searchHistoryRecords.getValue();
        // 历史记录坐标+1才是真实位置
        final int lastClickHistory = !ListUtil.isEmpty(mSearchHistorys)
                ? mSearchHistorys.indexOf(historyModel) + 1 : SEARCH_HISTORY_INVALID_INDEX;
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(historyModel.getKey(), "4",
                searchChannelId))
                .subscribe(result -> reportHistoryClickResult(historyModel, lastClickHistory, "4", result));
    }

    /**
     * A null result or engine info skips both reports; finalIndex is the 1-based position computed
     * at click time.
     */
    private void reportHistoryClickResult(SearchHistory historyModel, int finalIndex, String type
            , Promise.Result<?> result) {
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo searchEngineInfo =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (searchEngineInfo == null) {
            return;
        }
        int historyWordType = SearchReportUtils.getHistoryType(historyModel);
        EventReporter.getInstance().reportEventNoTime(209,
                new SearchReportKeys.SearchResultMetrics(searchEngineInfo.getEngineName(),
                        searchEngineInfo.getEngineId(), getPageId(),
                        getQuickSearchResult(), null, finalIndex, historyWordType));
        // add omnibox history click customized report
        SearchReportInfo info = new SearchReportInfo(type, true);
        String searchOrigin = mMainViewModel.searchOrigin;
        ModuleReporter.reportSearchClick(SearchReportBuilder.createWithHistory(info, searchOrigin,
                historyModel.getKey(), searchEngineInfo, historyModel, finalIndex));
    }

    @Override
    public ClickHandler<SearchHistory> historyClickItemHandler() {
        return this::onHistoryItemClick;
    }

    @Override
    public LongClickHandler<SearchHistory> historyLongClickItemHandler() {
        return this::showHistoryPopout;
    }

    /**
     * View types are layout ids, so these checks classify rows by the layout their binder uses;
     * this one covers the nine direct-search card layouts.
     */
    @Override
    public boolean isOmniboxMultiCardView(int viewType) {
        return viewType == R.layout.omnibox_results_direct_search_novel_item
                || viewType == R.layout.omnibox_results_direct_search_app_item
                || viewType == R.layout.omnibox_results_direct_search_fastapp_service_item
                || viewType == R.layout.omnibox_results_direct_search_navigation_item
                || viewType == R.layout.omnibox_results_direct_search_topsites_item
                || viewType == R.layout.omnibox_results_direct_search_pps_app_item
                || viewType == R.layout.omnibox_results_direct_search_big_pic_item
                || viewType == R.layout.omnibox_results_direct_search_video_card_item
                || viewType == R.layout.omnibox_results_direct_search_question_answer_item;
    }

    @Override
    public boolean isOmniboxNormalView(int viewType) {
        return viewType == R.layout.omnibox_results_suggestion_search_engine_item;
    }

    /**
     * Product-creative novel, e-commerce list and local-app list. With the nine multi-card layouts
     * and the one normal layout, these cover all thirteen binder layouts.
     */
    @Override
    public boolean isOmniboxSingleCardView(int viewType) {
        return viewType == R.layout.omnibox_results_direct_search_product_creative_novel_item
                || viewType == R.layout.ecommerce_card_list_layout
                || viewType == R.layout.omnibox_results_suggestion_local_app_layout;
    }

    /**
     * Replaces the history source: the old LiveData is detached before a new general-channel query
     * for the current show count is attached, so only one source feeds searchHistoryRecords. The
     * new source's values go to onSearchRecordsChanged.
     */
    private void dealWithSearchHistoryCountChange() {
        Logger.infoLog(TAG, "dealWithSearchHistoryCountChange");
        final int historyCount = getSearHistoryShowCount();
        if (mSearchRecordsSource != null) {
            searchHistoryRecords.removeSource(mSearchRecordsSource);
        }
        mSearchRecordsSource = SearchHistoryProvider.getInstance().findTopLiveRecordsByChannelId(
                "HW_SEARCH_GENERAL_H5_ZH", historyCount);
        searchHistoryRecords.addSource(mSearchRecordsSource, mSearchHistoryDataSourceChangeObserve);
    }

    /**
     * 20 when the new search page is shown and the style is double-row (1), otherwise 10.
     */
    private int getSearHistoryShowCount() {
        return SafeUnbox.unbox(mMainViewModel.showNewSearchPage.getValue()) && searchHistoryDisplayStyle
                == 1 ? SEARCH_HISTORY_COUNT_DOUBLE_ROW_EXPAND
                : SEARCH_HISTORY_COUNT;
    }

    /**
     * Loads a non-general channel's top records asynchronously; null or general ids return at
     * once.
     */
    private void prepareChannelSearchRecord(@Nullable String chanId) {
        if (chanId == null || isGeneralChannel(chanId)) {
            return;
        }
        final int historyCount = getSearHistoryShowCount();
        SearchHistoryProvider.getInstance()
                .findTopRecordsByChannelIdAsync(chanId, historyCount)
                .thenAccept(this::onChannelRecordsLoaded);
    }

    /**
     * A null result becomes an empty list, so a loaded channel does not leave selectFinalRecords
     * returning null; rendering runs on the UI thread.
     */
    private void onChannelRecordsLoaded(Promise.Result<List<SearchHistory>> searchHistoryList) {
        this.channelSearchRecord = searchHistoryList.getResult();
        if (this.channelSearchRecord == null) {
            this.channelSearchRecord = new ArrayList<>();
        }
        ThreadUtils.runOnUiThread(this::handleFinalSearchRecord);
    }

    private void onOutsideHotwordsChanged(List<Hotword> outsideHotwordsList) {
        outSideHotwords.setValue(outsideHotwordsList);
        updateHotWordListVisibility(outsideHotwordsList);
    }

    /**
     * Reads the history config: suggestion history limit, report flag, display style and
     * frequent-words config (kept only when valid). Double-row style collapses expanded history. A
     * style change replaces the LiveData source and returns. Otherwise frequent words are
     * recomputed only when the source has delivered, double-row can show and a frequent config
     * exists now or existed before, so removing the config also recomputes. In every other case
     * the current records are just re-applied.
     */
    private void tryRefreshSearchHistoryData() {
        SearchHistoryConfig config = ClientDiversionUiConfigCache.getInstance().getSearchHistoryConfig();
        this.searchHistoryLimit = config.getSearchSugNumOfHistoryMatching();
        historyShowInSugReportEnable = config.getHistoryShowInSugReportEnable();
        final int displayStyle = config.getDisplayStyle();
        SearchHistoryConfig.FrequentWordsConfig frequentWordsConfig = config.getFrequentWordsConfig();

        final SearchHistoryConfig.FrequentWordsConfig oldFrequentWordsConfig = mFrequentWordsConfig;
        if (frequentWordsConfig != null && frequentWordsConfig.isFrequentWordsConfigValid()) {
            mFrequentWordsConfig = frequentWordsConfig;
        } else {
            mFrequentWordsConfig = null;
        }

        isDoubleRowHistory.setValue(displayStyle == 1);
        if (SafeUnbox.unbox(isDoubleRowHistory.getValue())) {
            mHistoryExpand.setValue(false);
        }

        if (displayStyle != searchHistoryDisplayStyle) {
            this.searchHistoryDisplayStyle = displayStyle;
            dealWithSearchHistoryCountChange();
            return;
        }
        if (hasSearchRecordsSourceActive && isCanShowDoubleRow()
                && (mFrequentWordsConfig != null || oldFrequentWordsConfig != null)) {
            refreshSearchFrequentWords();
        } else {
            setFinalSearchRecords();
        }
    }

    /**
     * Combines the source's current value with the frequent records on disk-io. With no source,
     * null is passed, which gives only the frequent records, or null when there are none.
     */
    private void refreshSearchFrequentWords() {
        List<SearchHistory> searchHistoryList;
        if (mSearchRecordsSource != null) {
            searchHistoryList = mSearchRecordsSource.getValue();
            Logger.debugLog(TAG, "refreshSearchFrequentWords, dealWithSearchFrequentWordsChange:"
                    + searchHistoryList);
        } else {
            searchHistoryList = null;
        }
        findFrequentRecordAndCombine(searchHistoryList).thenAccept(this::onFrequentWordsRefreshed);
    }

    /**
     * Trims the combined list to the show count on the UI thread, then renders it.
     */
    private void onFrequentWordsRefreshed(Promise.Result<List<SearchHistory>> listResult) {
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SearchHistory> finalList = listResult.getResult();
                int showHisCount = getSearHistoryShowCount();
                entireSearchRecords = ArrayUtils.getSubList(finalList, showHisCount);
                handleFinalSearchRecord();
            }
        });
    }

    /**
     * Registers only once; the stored handler is the instance unregistered later.
     */
    private void registerUIConfigCacheUpdateHandler() {
        if (mUIConfigCacheUpdateHandler == null) {
            mUIConfigCacheUpdateHandler = this::updateClickZone;
            BrowserDispatcher.getInstance().register(432, mUIConfigCacheUpdateHandler);
        }
    }

    private void unRegisterUIConfigCacheUpdateHandler() {
        Logger.infoLog(TAG, "unRegisterUIConfigCacheUpdateHandler");
        if (mUIConfigCacheUpdateHandler != null) {
            BrowserDispatcher.getInstance().unregister(432, mUIConfigCacheUpdateHandler);
            mUIConfigCacheUpdateHandler = null;
        }
    }

    /**
     * Full click zone is on only when the UI config's install-button hot zone is 1; any missing
     * step in the config path counts as 0. The value is posted only when it differs from the
     * current one.
     */
    private void updateClickZone(int key, @Nullable Object cacheObject) {
        if (key != 432) {
            return;
        }

        if (!(cacheObject instanceof ClientDiversionUIConfigResponse)) {
            return;
        }

        Optional<Integer> optionalZone = Optional.of((ClientDiversionUIConfigResponse) cacheObject)
                .map(ClientDiversionUiConfigCache::extractUiCommonConfig)
                .map(UICommonConfig::getSearchDirectCfg)
                .map(SearchDirectCfg::getInstallButtonHotZone);
        boolean isFull = optionalZone.orElse(0) == 1;
        Logger.infoLog(TAG, "updateClickZone " + isFull);

        if (isFull != SafeUnbox.unbox(isFullClickZone.getValue())) {
            isFullClickZone.postValue(isFull);
        }
    }

    /**
     * Double-row history needs both the new search page and display style 1.
     */
    private boolean isCanShowDoubleRow() {
        return isShowNewSearchPage()
                && searchHistoryDisplayStyle == 1;
    }

    private boolean isShowNewSearchPage() {
        if (mMainViewModel == null) {
            return false;
        }
        return SafeUnbox.unbox(mMainViewModel.showNewSearchPage.getValue());
    }

    /**
     * Flips the expansion flag, re-applies the six-item cap through setFinalSearchRecords and
     * reports event 714 with the new state as "1" or "0".
     */
    private void onHistoryExpandChange() {
        final boolean isExpand = !(SafeUnbox.unbox(mHistoryExpand.getValue()));
        mHistoryExpand.setValue(isExpand);
        setFinalSearchRecords();
        SearchReportKeys.ActionStyleMetrics metrics =
                new SearchReportKeys.ActionStyleMetrics(isExpand ? "1" : "0", "1");
        EventReporter.getInstance().reportEventNoTime(714, metrics);
    }

    /**
     * Long press shows the delete popup anchored to the item; confirming it goes through the
     * child-mode check.
     */
    private void showHistoryPopout(SearchHistory historyModel, View historyItemView) {
        Logger.debugLog(TAG, "historyLongClickHandler: " + historyModel.getKey());
        mSearchHistoryPopoutController.showDeleteSingleHistoryItemPopup(historyItemView,
                () -> removeHistoryIfAllowed(historyModel));
    }

    private void removeHistoryIfAllowed(SearchHistory historyToRemove) {
        if (!ChildModeManager.getInstance().checkDeleteHistoryAllowed()) {
            Logger.infoLog(TAG, "delete history when isParentControl is true");
            return;
        } else {
            removeHistory(historyToRemove);
        }
    }

    /**
     * Click handler for the history header. The expand row toggles expansion; any other view acts
     * as the clear-all control, which needs child-mode permission and hides the keyboard before
     * showing the dialog.
     */
    @Override
    public void call(View v) {
        if (v == null) {
            Logger.infoLog(TAG, "clearAllHistory view is null");
            return;
        }
        if (v.getId() == R.id.expand_history_ll) {
            onHistoryExpandChange();
            return;
        }
        if (!ChildModeManager.getInstance().checkClearHistoryAllowed()) {
            Logger.infoLog(TAG, "clear all history when isParentControl is true");
            return;
        } else  {
            if (UiUtils.isKeyboardShowing(AppContextHolder.getAppContext(), v)) {
                UiUtils.hideKeyboardForView(v);
            }
            showRemoveAllHistoryDialog();
        }
    }

    /**
     * Logged-in users subscribe at once. Otherwise any earlier login dialog is closed and a new
     * one is shown on the current BaseActivity when it is valid; its confirm action requests the
     * account and shows a toast on failure.
     */
    @Override
    public void subscribeEbook(@NonNull View itemView, @NonNull NovelSuggestion novelSuggestion) {
        final boolean loginStatus = HwAccountManager.getInstance().hasHwAccountLogin();
        if (loginStatus) {
            forwardSubscribeEbook(itemView, novelSuggestion);
            return;
        }

        dismissLoginAccountDialog();
        BaseActivity baseActivity = ClassCastUtils.cast(getCurrentActivity(), BaseActivity.class);
        if (!ActivityUtils.isActivityValid(baseActivity)) {
            Logger.warnLog(TAG, "baseActivity is not valid");
            return;
        }
        loginAccountDialog = new LoginAccountDialog().showLoginDialog(baseActivity, () -> requestAccount(baseActivity), null);
    }

    private static void requestAccount(BaseActivity baseActivity) {
        HwAccountManager.getInstance().getAccountPromise(true, baseActivity)
                .thenAccept(result -> onAccountResult(baseActivity, result));
    }

    /**
     * Failure means a null result, a null account or a non-zero code; the toast is shown on the UI
     * thread and only if the activity is still valid.
     */
    private static void onAccountResult(BaseActivity baseActivity, Promise.Result<?> result) {
        Logger.infoLog(TAG, "getAccountPromise");
        if (result == null || result.getResult() == null || result.getCode() != 0) {
            Logger.errorLog(TAG, "get account failed");
            ThreadUtils.runOnUiThread(() -> showLoginFailedToast(baseActivity));
        }
    }

    private static void showLoginFailedToast(BaseActivity baseActivity) {
        if (ActivityUtils.isActivityValid(baseActivity)) {
            ToastUtils.toastShortMsg(baseActivity,
                    ResUtils.getString(baseActivity, R.string.account_huawei_id_login_failed));
        }
    }

    /**
     * Measures the item and takes its layout params before subscribing, so the completion callback
     * can pin the item back to that size.
     */
    private void forwardSubscribeEbook(@NonNull View itemView, @NonNull NovelSuggestion novelSuggestion) {
        final int width = itemView.getMeasuredWidth();
        final int height = itemView.getMeasuredHeight();
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        new EbookSubscribeBehavior().subscribeEbook(
                itemView.getContext(), novelSuggestion,
                () -> applySubscribeLayout(novelSuggestion, layoutParams, width, height, itemView));
    }

    private void dismissLoginAccountDialog() {
        if (loginAccountDialog != null) {
            loginAccountDialog.dismiss();
            loginAccountDialog = null;
        }
    }

    @Override
    public void updateDspReq() {
        Logger.infoLog(TAG, "updateDspReq");
        mEnhancedSearchSource.requestDspRequest();
    }

    /**
     * Receives each history LiveData delivery. In double-row mode on the new search page with a
     * frequent config, merging runs on disk-io and finishes on the UI thread; otherwise the
     * records are trimmed to the show count and rendered at once.
     */
    private void onSearchRecordsChanged(List<SearchHistory> searchRecords) {
        Logger.infoLog(TAG, "originalSearchRecords change");
        this.hasSearchRecordsSourceActive = true;
        final boolean isNewSearch = mMainViewModel != null
                ? SafeUnbox.unbox(mMainViewModel.showNewSearchPage.getValue()) : false;
        if (isNewSearch && searchHistoryDisplayStyle == 1
                && mFrequentWordsConfig != null) {
            findFrequentRecordAndCombine(searchRecords).thenAccept(this::postEntireRecordsResult);
        } else {
            entireSearchRecords = ArrayUtils.getSubList(searchRecords, getSearHistoryShowCount());
            handleFinalSearchRecord();
        }
    }

    private void postEntireRecordsResult(Promise.Result<List<SearchHistory>> frequentSearchRecordList) {
        ThreadUtils.postOnUiThread(() -> loadEntireRecordsResult(frequentSearchRecordList));
    }

    private void loadEntireRecordsResult(Promise.Result<List<SearchHistory>> finalListResult) {
        int showHistoryCount = getSearHistoryShowCount();
        entireSearchRecords = ArrayUtils.getSubList(finalListResult.getResult(), showHistoryCount);
        handleFinalSearchRecord();
    }

    /**
     * General channel uses the LiveData-backed list; other channels use the separately loaded
     * channel list.
     */
    @Nullable
    private List<SearchHistory> selectFinalRecords() {
        if (isGeneralChannel(searchChannelId)) {
            return entireSearchRecords;
        } else {
            return channelSearchRecord;
        }
    }

    /**
     * Visibility needs the switch on and a non-empty list. In collapsed double-row mode on the new
     * search page only the first six records are shown, so 15 records show 6 until expanded;
     * otherwise all selected records are shown.
     */
    private void setFinalSearchRecords() {
        final List<SearchHistory> finalRecords = selectFinalRecords();
        isSearchHistoryVisible.setValue(showHistorySwitch && !ArrayUtils.isEmpty(finalRecords));
        if (finalRecords == null) {
            Logger.warnLog(TAG, "handleFinalSearchRecords, records null.");
            return;
        }

        final boolean showNewSearchPage = SafeUnbox.unbox(mMainViewModel.showNewSearchPage.getValue());
        final boolean isHistoryExpand = SafeUnbox.unbox(mHistoryExpand.getValue());

        if (showNewSearchPage && searchHistoryDisplayStyle == 1 && !isHistoryExpand
                && finalRecords.size() > DEFAULT_DOUBLE_ROW_HISTORY_NUM) {
            searchHistoryRecords.setValue(ArrayUtils.getSubList(finalRecords, DEFAULT_DOUBLE_ROW_HISTORY_NUM));
        } else {
            searchHistoryRecords.setValue(finalRecords);
        }
    }

    /**
     * After publishing, derives lastHistoryItemKey from the last selected record, not the last
     * shown one: with 15 records collapsed to 6, the key is the 15th record's. In double-row mode
     * the expand control shows only when there are more than six records.
     */
    private void handleFinalSearchRecord() {
        setFinalSearchRecords();
        final List<SearchHistory> finalRecords = selectFinalRecords();
        if (finalRecords == null || finalRecords.isEmpty()) {
            Logger.infoLog(TAG, "handleFinalSearchRecord, history record empty.");
            lastHistoryItemKey.setValue(null);
            isHistoryExpandVisible.setValue(false);
        } else {
            Logger.infoLog(TAG, "handleFinalSearchRecord, on show search history.");
            if (SafeUnbox.unbox(isDoubleRowHistory.getValue())) {
                isHistoryExpandVisible.setValue(finalRecords.size() > DEFAULT_DOUBLE_ROW_HISTORY_NUM);
            }
            String currentLastItemKey = null;

            SearchHistory lastHistory = finalRecords.get(finalRecords.size() - 1);
            if (lastHistory != null) {
                currentLastItemKey = lastHistory.getKey();
            }

            lastHistoryItemKey.setValue(currentLastItemKey);
        }
    }

    /**
     * Counts come from the list actually shown. The style is reported as 2, single line, whenever
     * the new search page is off.
     */
    private void reportHistoryShow() {
        Logger.infoLog(TAG, "reportHistoryShow");
        EventReporter.getInstance().reportEventNoTime(724, new SearchReportKeys.WordCountMetrics(
                SearchReportUtils.countUnmarkedHistory(searchHistoryRecords.getValue()),
                SearchReportUtils.countMarkedHistory(searchHistoryRecords.getValue()),
                SearchReportUtils.countUnmarkedVisited(searchHistoryRecords.getValue()),
                SearchReportUtils.countMarkedVisited(searchHistoryRecords.getValue()),
                SafeUnbox.unbox(mMainViewModel.showNewSearchPage.getValue())
                        ? searchHistoryDisplayStyle : SEARCH_HISTORY_SINGLE_LINE_DISPLAY_STYLE));
    }

    /**
     * Title match against the cached history matches; TextUtils.equals treats two null titles as
     * equal.
     */
    private boolean isSugEqualHistory(BaseSuggestionModel baseSuggestionModel) {
        if (baseSuggestionModel == null) {
            return false;
        }
        for (BaseSuggestionModel model : mLastSearchHistoryRecords.second) {
            if (model != null && TextUtils.equals(model.getTitle(), baseSuggestionModel.getTitle())) {
                return true;
            }
        }
        return false;
    }


    /**
     * When the enhanced cache already belongs to keyWord, it is replaced with new instances from
     * createNewInstance, so the next merge publishes new objects rather than those on the previous
     * list. The placeholder and other keywords are left alone.
     */
    private void copyEnhancedSearchRecords(@NonNull String keyWord) {
        if (mLastEnhancedSearchRecords == originPair ||
                !TextUtils.equals(keyWord, mLastEnhancedSearchRecords.first)) {
            return;
        }

        List<BaseSuggestionModel> baseSuggestionModelList = new ArrayList<>();
        for (BaseSuggestionModel baseSuggestionModel : mLastEnhancedSearchRecords.second) {
            baseSuggestionModelList.add(baseSuggestionModel.createNewInstance());
        }
        mLastEnhancedSearchRecords = new Pair<>(keyWord, baseSuggestionModelList);
    }

    /**
     * Same renewal for the engine cache when it already holds keyWord.
     */
    private void copySearchEngineRecords(@NonNull String keyWord) {
        if (mLastSearchEngineRecords == originPair
                || !TextUtils.equals(keyWord, mLastSearchEngineRecords.first)) {
            return;
        }

        List<BaseSuggestionModel> baseSuggestionModelList = new ArrayList<>();
        for (BaseSuggestionModel baseSuggestionModel : mLastSearchEngineRecords.second) {
            baseSuggestionModelList.add(baseSuggestionModel.createNewInstance());
        }
        mLastSearchEngineRecords = new Pair<>(keyWord, baseSuggestionModelList);
    }

    /**
     * Same renewal for the history cache when it already holds keyWord.
     */
    private void copySearchHistoryRecords(@NonNull String keyWord) {
        if (mLastSearchHistoryRecords == originPair ||
                !TextUtils.equals(keyWord, mLastSearchHistoryRecords.first)) {
            return;
        }

        List<BaseSuggestionModel> baseSuggestionModelList = new ArrayList<>();
        for (BaseSuggestionModel baseSuggestionModel : mLastSearchHistoryRecords.second) {
            baseSuggestionModelList.add(baseSuggestionModel.createNewInstance());
        }
        mLastSearchHistoryRecords = new Pair<>(keyWord, baseSuggestionModelList);
    }

    /**
     * the new records will replace old
     *
     * @param suggestionType                 SUGGESTION_TYPE_SEARCH_ENGINE / SUGGESTION_TYPE_ENHANCED_SEARCH / SUGGESTION_TYPE_SEARCH_HISTORY
     * @param keyWord                        the search key word
     * @param directSearchSuggestionItemList the new records
     */
    @MainThread
    private boolean resetSuggestionRecords(int suggestionType, @NonNull String keyWord,
            @NonNull List<BaseSuggestionModel> directSearchSuggestionItemList) {
        // Only Pairs already tagged with keyWord are renewed; others keep their older keyword and
        // are still merged. For example, with enhanced cached for "ab" and history for "a", an
        // engine result for "ab" replaces the engine Pair and renews the enhanced one, while the
        // "a" history matches stay in the merged list.
        switch (suggestionType) {
            case SUGGESTION_TYPE_SEARCH_ENGINE:
                mLastSearchEngineRecords = new Pair<>(keyWord, directSearchSuggestionItemList);
                copyEnhancedSearchRecords(keyWord);
                copySearchHistoryRecords(keyWord);
                break;
            case SUGGESTION_TYPE_ENHANCED_SEARCH:
                mLastEnhancedSearchRecords = new Pair<>(keyWord, directSearchSuggestionItemList);
                copySearchEngineRecords(keyWord);
                copySearchHistoryRecords(keyWord);
                break;
            case SUGGESTION_TYPE_SEARCH_HISTORY:
                mLastSearchHistoryRecords = new Pair<>(keyWord, directSearchSuggestionItemList);
                copySearchEngineRecords(keyWord);
                copyEnhancedSearchRecords(keyWord);
                break;
            default:
                Logger.warnLog(TAG, "not support merge record type: " + suggestionType);
                return false;
        }
        return true;
    }

    /**
     * items followed by the same group get a line divider, group ends get a stripe, the last item none
     * @param baseSuggestionModelList
     */
    private void setDividerType(@NonNull List<BaseSuggestionModel> baseSuggestionModelList) {
        if (baseSuggestionModelList.size() <= 0) {
            return;
        }
        // Group ids [g, g, h, ""] give line, stripe, stripe and none: the first g is followed by
        // g, the second by h, h by an empty id, and the last item gets none. An item with an empty
        // group id gets a line whatever follows.
        for (int i = 0; i < baseSuggestionModelList.size() - 1; i++) {
            if (TextUtils.isEmpty(baseSuggestionModelList.get(i).getSugGroupId())) {
                baseSuggestionModelList.get(i).setDividerType(DividerType.DIVIDER_LINE);
            } else if (TextUtils.equals(baseSuggestionModelList.get(i).getSugGroupId(),
                    baseSuggestionModelList.get(i + 1).getSugGroupId())) {
                baseSuggestionModelList.get(i).setDividerType(DividerType.DIVIDER_LINE);
            } else {
                baseSuggestionModelList.get(i).setDividerType(DividerType.DIVIDER_STRIPE);
            }
        }
        baseSuggestionModelList.get(baseSuggestionModelList.size() -
                1).setDividerType(DividerType.NON_DIVIDER);
    }


    /**
     * sets the group item type and the absolute and relative positions of each suggestion
     * @param directSearchSuggestionItemList
     */
    private void setGroupItemTypeAndPosition(@NonNull List<BaseSuggestionModel> directSearchSuggestionItemList) {
        int size = ArrayUtils.size(directSearchSuggestionItemList);
        if (size <= 0) {
            return;
        }
        if (size == 1) {
            BaseSuggestionModel baseSuggestionModel = directSearchSuggestionItemList.get(0);
            if (null != baseSuggestionModel) {
                baseSuggestionModel.setSugGroupItemType(ItemType.SINGLE_ITEM);
                baseSuggestionModel.setAbsolutePos(1);
                baseSuggestionModel.setRelativePos(1);
            }
        } else {
            // Positions are assigned to the previous item on each step. Group ids [a, a, b] give:
            // first a FIRST_ITEM with absolute 1 and relative 1, second a LAST_ITEM with absolute
            // 2 and relative 2, and b SINGLE_ITEM with relative 1 from the last-item step.
            // Relative positions restart at 1 in each group.
            int absolutePos = 0;
            int relativePos = 0;
            boolean isGroup = true;
            for (int i = 1; i < size; i++) {
                // Calculate item type
                BaseSuggestionModel prevItem = ArrayUtils.get(directSearchSuggestionItemList, i - 1, null);
                BaseSuggestionModel currItem = ArrayUtils.get(directSearchSuggestionItemList, i, null);
                if (prevItem != null && currItem != null) {
                    // Absolute position increased.
                    absolutePos++;
                    prevItem.setAbsolutePos(absolutePos);
                    if (TextUtils.isEmpty(prevItem.getSugGroupId())) {
                        prevItem.setSugGroupItemType(ItemType.SINGLE_ITEM);
                        prevItem.setRelativePos(1);
                        isGroup = true;
                    } else {
                        boolean isSameGroup = TextUtils.equals(prevItem.getSugGroupId(), currItem.getSugGroupId());
                        if (isSameGroup) {
                            prevItem.setSugGroupItemType(isGroup ? ItemType.FIRST_ITEM : ItemType.MIDDLE_ITEM);
                            relativePos++;
                            prevItem.setRelativePos(relativePos);
                            isGroup = false;
                        } else {
                            prevItem.setSugGroupItemType(isGroup ? ItemType.SINGLE_ITEM : ItemType.LAST_ITEM);
                            relativePos++;
                            prevItem.setRelativePos(relativePos);
                            relativePos = 0;
                            isGroup = true;
                        }
                        // Set last item
                        if (i == size - 1) {
                            currItem.setSugGroupItemType(isSameGroup ? ItemType.LAST_ITEM : ItemType.SINGLE_ITEM);
                            currItem.setRelativePos(isSameGroup ? relativePos + 1 : 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hot words show only when the list is not empty and the font-scale flag is off.
     */
    private void updateHotWordListVisibility(List<Hotword> outSideHotWords) {
        if (!ListUtil.isEmpty(outSideHotWords)
            && !SafeUnbox.unbox(mUiChangeViewModel.isSupperFontScale.getValue())) {
            isOutSideHotWordsVisible.setValue(true);
        } else {
            isOutSideHotWordsVisible.setValue(false);
        }
    }

    /**
     * A history record is kept only if no frequent record has the same url address. A null record
     * or an empty frequent list also makes it invalid.
     */
    private boolean isValidRecord(@Nullable SearchHistory historyItem, @Nullable List<SearchHistory> frequentSearchRecordList) {
        if (historyItem == null) {
            return false;
        }
        if (frequentSearchRecordList == null || frequentSearchRecordList.isEmpty()) {
            return false;
        }
        String urlAddr = historyItem.getUrlAddr();
        for (SearchHistory frequentRecordItem : frequentSearchRecordList) {
            if (frequentRecordItem == null) {
                continue;
            }
            if (StringUtils.equal(urlAddr, frequentRecordItem.getUrlAddr())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the raw list itself, not a copy, when either list is null or empty; otherwise a new
     * list without records repeating a frequent url.
     */
    @Nullable
    private List<SearchHistory> removeSearchRecordIfRepeat(@Nullable List<SearchHistory> searchRecordsRaw
            , List<SearchHistory> frequentRecordList) {
        if (searchRecordsRaw == null || searchRecordsRaw.isEmpty()
                || frequentRecordList == null || frequentRecordList.isEmpty()) {
            return searchRecordsRaw;
        }

        List<SearchHistory> searchRecordsTemp = new ArrayList<>();
        for (SearchHistory historyItem : searchRecordsRaw) {
            if (isValidRecord(historyItem, frequentRecordList)) {
                searchRecordsTemp.add(historyItem);
            }
        }
        return searchRecordsTemp;
    }

    /**
     * Caps the window at 60 days and the count at 20. For example, a config of 90 days, 3 searches
     * and 30 words queries the general channel from 60 days ago, with minimum search count 3 and
     * at most 20 records.
     */
    @Nullable
    private List<SearchHistory> findFrequentSearchRecord() {
        if (mFrequentWordsConfig == null) {
            return null;
        }
        final int oldDays = Math.min(60, SafeUnbox.unbox(mFrequentWordsConfig.getStatisticsDays()));
        long createTime = TimeUtils.getTimeBeforeDays(oldDays);
        final int minSearchNum = SafeUnbox.unbox(mFrequentWordsConfig.getMinSearchTimes());
        final int displayNumber = Math.min(SafeUnbox.unbox(mFrequentWordsConfig.getDisplayNumber()),
                SEARCH_HISTORY_COUNT_DOUBLE_ROW_EXPAND);
        return SearchHistoryProvider.getInstance().findTopFrequentRecords("HW_SEARCH_GENERAL_H5_ZH"
                , createTime, minSearchNum, displayNumber);
    }

    /**
     * Frequent records come first, each flagged as a top frequent word on the passed objects.
     * Twenty or more frequent records are returned alone. Otherwise history records with a
     * frequent url are dropped and the remaining slots are filled from the front of the history,
     * so 5 frequent records leave room for 15.
     */
    @NonNull
    private List<SearchHistory> combineSearchRecords(@Nullable List<SearchHistory> parent,
            @Nullable List<SearchHistory> frequentRecordList) {
        Logger.infoLog(TAG, "combineSearchRecords");
        List<SearchHistory> copyFrequentRecordList = new ArrayList<>();
        if (frequentRecordList != null) {
            for (SearchHistory frequentRecordItem : frequentRecordList) {
                if (frequentRecordItem == null) {
                    continue;
                }
                // record ori word and set frequent
                frequentRecordItem.setTopFrequentWords(true);
                copyFrequentRecordList.add(frequentRecordItem);
            }
        }
        final int frequentRecordCount = copyFrequentRecordList.size();

        if (frequentRecordCount >= SEARCH_HISTORY_COUNT_DOUBLE_ROW_EXPAND) {
            return copyFrequentRecordList;
        }

        parent = removeSearchRecordIfRepeat(parent, copyFrequentRecordList);
        List<SearchHistory> combineRecordList = new ArrayList<>(copyFrequentRecordList);

        // 复制list时，在获取子list，防止引用问题
        List<SearchHistory> searchRecordsTemp = ArrayUtils
                .getSubList(parent, SEARCH_HISTORY_COUNT_DOUBLE_ROW_EXPAND - frequentRecordCount);
        if (searchRecordsTemp != null) {
            combineRecordList.addAll(searchRecordsTemp);
        }

        return combineRecordList;
    }

    /**
     * Runs the database-backed combine on the disk-io executor; callers post the result back to
     * the UI thread.
     */
    private Promise<List<SearchHistory>> findFrequentRecordAndCombine(@Nullable final List<SearchHistory> parent) {
        return AppExecutors.getInstance().getDiskIo().promise(() -> combineFrequentRecords(parent));
    }

    /**
     * Which control on an app card was pressed; only handleAgAppSuggestionClick reads it, for
     * states 3 and 12.
     */
    public enum ButtonPosition {
        NORMAL,
        CANCEL_DOWNLOAD
    }

    /**
     * Binds engine words and history matches, which are both SearchSuggestionModel, to the engine
     * item layout.
     */
    static class SearchEngineSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        SearchEngineSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof SearchSuggestionModel;
        }
    }

    static class TopWebsiteSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {

        TopWebsiteSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof WebsiteSuggestionModel;
        }
    }

    /**
     * Non-creative app cards; PpsAppSuggestionBinder takes the product-creative ones.
     */
    static class AppSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        AppSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof AppMarketSuggestionModel
                    && !((AppMarketSuggestionModel) item).getCardInfo().isProductCreative();
        }
    }

    /**
     * Product-creative app cards, which use the PPS app layout.
     */
    static class PpsAppSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        PpsAppSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof AppMarketSuggestionModel
                    && ((AppMarketSuggestionModel) item).getCardInfo().isProductCreative();
        }
    }

    /**
     * Novels with product-creative support use their own single-card layout.
     */
    static class ProductCreativeNovelSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        ProductCreativeNovelSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof NovelSuggestion && item.isSupportProductCreative();
        }
    }

    /**
     * Any AppSuggestion without product-creative support uses the novel layout.
     */
    static class NovelSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        NovelSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof AppSuggestion && !item.isSupportProductCreative();
        }
    }

    static class FastAppServiceSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        FastAppServiceSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof FastAppSuggestionModel;
        }
    }

    static class NavigationSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        NavigationSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof AppNavigationSuggestionModel;
        }
    }

    static class LocalAppSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        LocalAppSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof LocalAppSuggestionList;
        }
    }

    static class EcommerceCardSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        EcommerceCardSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            return item instanceof EcommerceSuggestionList;
        }
    }

    /**
     * Video, big-picture and question-answer binders all use binding id 70 and split
     * DirectSearchCardSuggestion by isVideoCard, isAppCard and isCpCard.
     */
    static class VideoCardSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        VideoCardSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            if (item instanceof DirectSearchCardSuggestion) {
                return ((DirectSearchCardSuggestion) item).isVideoCard();
            } else {
                return false;
            }
        }
    }

    static class BigPicSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        BigPicSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            if (item instanceof DirectSearchCardSuggestion) {
                return ((DirectSearchCardSuggestion) item).isAppCard();
            } else {
                return false;
            }
        }
    }

    static class QuestionAnswerSuggestionBinder extends ConditionalDataBinder<BaseSuggestionModel> {
        QuestionAnswerSuggestionBinder(final int bindingVariable, final int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(final BaseSuggestionModel item) {
            if (item instanceof DirectSearchCardSuggestion) {
                return ((DirectSearchCardSuggestion) item).isCpCard();
            } else {
                return false;
            }
        }
    }
}
