/*
 * Keeps the ranking pages shown under the search page in LiveData and decides which of them
 * appear, which one opens first and whether a header is shown. Tabs come from
 * SearchRankingConfigManager, are wrapped as RankingPageModel objects and kept only if the
 * hot-list view or the game view model reports valid data. updatePageListInner then publishes the
 * list, default index, header state and wait flag in that order and sends a search-entry report.
 * Visibility changes and the end of the hot-list request rebuild the list, while config and
 * foreground events only ask each tab for fresh data. The shouldWaitHotListData flag holds the
 * ranking back until hot-list data arrives, and the binding adapter and two conditional binders
 * connect the pages to a ViewPager.
 */
package com.huawei.browser.search.ranking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.CacheWarmer;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RankingViewModelDelegate;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchViewDelegate;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.feedskit.hotlist.repository.HotSourceInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.databinding.viewpager.ViewPagerBindingAdapters;
import com.huawei.hicloud.databinding.widgets.HwSubTabPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import app.search.report.SearchReportUtils;
import app.search.report.SpeechReportUtils;

/**
 * Acts as the RankingViewModelDelegate through which the search page passes channel ids and entry
 * events. The listeners it registers on construction stay active until onCleared removes them.
 */
public class SearchRankingViewModel extends ViewModel implements RankingViewModelDelegate {
    private static final String TAG = "SearchRankingViewModel";

    /**
     * Used when there are zero or one pages, or when no page is flagged as the default tab.
     */
    private static final int FIRST_PAGE_INDEX = 0;

    /**
     * List of tabs for the search engine page.
     */
    public final MutableLiveData<List<RankingPageModel>> pageList = new MutableLiveData<>();

    /**
     * 默认显示的页面index | Index of the default displayed page.
     */
    public final MutableLiveData<Integer> defaultPageIndex = new MutableLiveData<>();

    /**
     * 设置，显示/隐藏热榜 | Setting, show/hide hot list.
     */
    public final MutableLiveData<Boolean> isRankingSwitchOn = new MutableLiveData<>();

    /**
     * 是否显示header | Whether to display header.
     */
    public final MutableLiveData<Boolean> showTabHeader = new MutableLiveData<>();

    /**
     * 要显示的热榜的id | Id of the hot list to be displayed.
     */
    public final MutableLiveData<Integer> hotListSource = new MutableLiveData<>();

    public final MutableLiveData<String> hotListHeaderTitle = new MutableLiveData<>();

    /**
     * 是否等待热榜数据 | Whether to wait for hot list data.
     */
    public final MutableLiveData<Boolean> shouldWaitHotListData = new MutableLiveData<>(true);

    public final SingleLiveEvent<Integer> rankingPageChanged = new SingleLiveEvent<>();

    /**
     * Supplies the current URL or keyword, the search origin and the package for the search-entry
     * report; when it is null, doSearchEntryReport logs an error and sends nothing.
     */
    @Nullable
    private final MainViewModel mainViewModel;
    /**
     * Supplies the hotword and underside hotword for the search-entry report; a null value here
     * also stops that report.
     */
    @Nullable
    private final SearchViewModel searchViewModel;

    /**
     * Resolved again on every getHotListView call rather than cached, so replacing the supplier
     * through setHotListViewSupplier changes the view used by all later calls; a null supplier
     * makes every hot-list call a no-op.
     */
    @Nullable
    public Supplier<IHotListView> hotListViewSupplier;
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Shared with the game page layout as a binding extra; its isDataValid decides whether a game
     * tab is kept, and onEnterSearchPage is forwarded to it.
     */
    private final GameRankingViewModel gameRankingViewModel;
    @NonNull
    public final ItemBinder<RankingPageModel> rankingPageItemBinder;
    // Tab switching listener object
    public final PageSelectedChangeHandler pageChangeHandler;
    /**
     * Titles come from buildPageTitle, so a null page model gets an empty title instead of an
     * exception.
     */
    @NonNull
    public final PageTitleHandler<RankingPageModel> rankingPageTitleParser =
        SearchRankingViewModel::buildPageTitle;
    // 当前tab index
    private int currentPageIndex;
    // 强制刷新标志 | force refresh flag
    private boolean forceRefresh;
    // 搜索页显示状态 | search page visibility state
    private boolean searchPageVisible;
    // 离开过搜索页 | has exited search page before
    private boolean hasExitSearchPageBefore;
    // 配置变化监听器 | config change listeners
    private SearchRankingConfigManager.ConfigChangeListener generalConfigChangeListener;
    /**
     * Both config listeners are held in fields so that onCleared removes the same instances it
     * registered.
     */
    private SearchRankingConfigManager.ConfigChangeListener verticalConfigChangeListener;
    /**
     * The Boolean it receives is ignored; every switch to the foreground triggers
     * updateAllSearchChannelRankingData.
     */
    private Observer<Boolean> switchToForegroundListener;

    /**
     * constructor
     *
     * @param mainViewModel      MainViewModel
     * @param searchViewModel    SearchViewModel
     * @param uiChangeViewModel  UiChangeViewModel
     */
    public SearchRankingViewModel(@Nullable MainViewModel mainViewModel,
        @Nullable SearchViewModel searchViewModel,
        @NonNull UiChangeViewModel uiChangeViewModel) {
        this.mainViewModel = mainViewModel;
        this.searchViewModel = searchViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        // Must be created before createRankingPageItemBinder runs, because the game page binder
        // takes this instance as an extra; swapping the two lines would bind null.
        gameRankingViewModel = new GameRankingViewModel(uiChangeViewModel);
        rankingPageItemBinder = createRankingPageItemBinder();
        // Starts from the persisted switch state; clickShowHideButton later keeps the LiveData and
        // RankingSwitchConfig in step.
        isRankingSwitchOn.setValue(RankingSwitchConfig.getInstance().isSwitchOn());
        // The three listeners registered here are removed in onCleared.
        initUpdatePageDataListener();
        // The handler always records the new position, which becomes the "from" page of the next
        // switch report and the page used by reportClickShowHideButton.
        pageChangeHandler = new PageSelectedChangeHandler() {
            @Override
            public void pageSelectedChange(int position) {
                Logger.infoLog(TAG, "pageSelectedChange: " + position);
                // A switch is reported only while the search page is visible; for example a swipe
                // from page 0 to page 2 while visible reports pages 0 and 2 plus the default page,
                // while the same swipe when hidden only sets currentPageIndex to 2.
                if (searchPageVisible) {
                    doRankingListTabSwitchReport(currentPageIndex, position);
                }
                currentPageIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
    }

    /**
     * Tells the hot-list view which source and how many items to show on entering the search page,
     * using the first hot-list tab in the current config; it returns without action when the view
     * or a hot-list tab is missing.
     */
    private void bindData2HotListView() {
        HotSourceInfo sourceInfo = getSourceInfo();
        IHotListView hotListView = getHotListView();
        if (hotListView == null || sourceInfo == null) {
            return;
        }

        hotListView.onEnterSearchPage(sourceInfo.getSource(), sourceInfo.getNum());
    }

    /**
     * This function is used to bind view pager.
     *
     * @param viewPager      view pager.
     * @param allTabs        page items
     * @param itemViewMapper itemViewMapper
     * @param pageTitleParser pageTitleParser
     * @param defaultPageIndex defaultPageIndex
     * */
    @BindingAdapter(requireAll = false, value = {"items", "itemViewBinder", "pageTitleHandler",
        "defaultPosition", "associatedSubTab"})
    public static <T> void bindViewPager(ViewPager viewPager,
        @NonNull List<T> allTabs,
        @NonNull ItemBinder<T> itemViewMapper,
        PageTitleHandler<T> pageTitleParser,
        int defaultPageIndex,
        @Nullable HwSubTabPager subtab) {
        // Because requireAll is false, data binding passes Java default values for omitted
        // attributes, so a missing defaultPosition is 0 and a missing associatedSubTab is null.
        // The sub-tab strip is attached only after the adapter has been set, and without one the
        // pager runs with no tab strip.
        Logger.debugLog(TAG, "bindViewPager");
        ViewPagerBindingAdapters.setAdapter(viewPager,
            allTabs, itemViewMapper, pageTitleParser, defaultPageIndex);
        if (subtab != null) {
            subtab.setupWithViewPager(viewPager);
        }
    }

    /**
     * Each ConditionalDataBinder subclass below accepts only its own page type, so this composite
     * covers HOT_LIST and GAME pages with separate layouts. Both layouts receive this view model
     * and the UI view model as extras; only the game layout also receives the game ranking view
     * model.
     */
    private ItemBinder<RankingPageModel> createRankingPageItemBinder() {
        return new CompositeItemBinder<>(
            new HotListPageBinder(216, R.layout.search_hot_list_ranking_page)
                .bindExtra(239, this)
                .bindExtra(313, uiChangeViewModel),
            new GamePageBinder(216, R.layout.search_game_ranking_page)
                .bindExtra(239, this)
                .bindExtra(96, gameRankingViewModel)
                .bindExtra(313, uiChangeViewModel)
        );
    }

    /**
     * Sends event 733 with the source and title of the page left, the page reached and the default
     * page. For example, with three pages, default index 1 and a swipe from 2 to 0, it reports
     * page 2, page 0 and page 1. It stops with a log line when the list is empty, when any of the
     * three indexes is not below the list size, or when any of those entries is null.
     */
    private void doRankingListTabSwitchReport(int fromPage, int toPage) {
        // 滑动了榜单tab的位置需要上报 | Need to report when the position of the slide ranking tab
        List<RankingPageModel> list = pageList.getValue();
        if (list == null || list.isEmpty()) {
            Logger.infoLog(TAG, "doRankingListTabSwitchReport pageList is null");
            return;
        }

        int defaultIndex = SafeUnbox.unbox(defaultPageIndex.getValue());
        if (list.size() <= fromPage || list.size() <= toPage || list.size() <= defaultIndex) {
            Logger.infoLog(TAG, "doRankingListTabSwitchReport position is out of bounds");
            return;
        }

        if (list.get(fromPage) == null || list.get(toPage) == null
            || list.get(defaultIndex) == null) {
            Logger.infoLog(TAG, "doRankingListTabSwitchReport list.get(index) is null");
            return;
        }
        EventReporter.getInstance().reportEvent(733, new SearchReportKeys.SourceTitleMetrics(
            list.get(fromPage).getHotListSource(), list.get(fromPage).getTitle(), list.get(toPage).getHotListSource(),
            list.get(toPage).getTitle(), list.get(defaultIndex).getHotListSource(), list.get(defaultIndex).getTitle()));
    }

    /**
     * When the ranking list is hidden, the report carries "2" and no source data. Otherwise it
     * carries the default page's source id, optional title and, for hot-list pages, the cloud
     * source and ud from the hot-list view.
     */
    private void doSearchEntryReport(boolean rankingListShown) {
        Logger.infoLog(TAG, "doSearchEntryReport: " + rankingListShown);
        if (mainViewModel == null || searchViewModel == null) {
            Logger.errorLog(TAG, "viewModel is null");
            return;
        }

        boolean isUnderSideHotwordSwitchOpen = ClientDiversionUiConfigCache.getInstance()
            .getHotwordDiversionConfig().isUndersideHotwordSwitchOpen();
        boolean hasSearchWords = !TextUtils.isEmpty(mainViewModel.currentUrlOrKeyWord.getValue());
        Hotword hotword = searchViewModel.hotword.getValue();
        Hotword underSideHotword = searchViewModel.undersideHotword.getValue();
        // 底边热词是否生效 | Whether the underside hotword takes effect
        boolean isUnderSideHotwordValid = !hasSearchWords && isUnderSideHotwordSwitchOpen && underSideHotword != null;
        // Optional.of is used because mainViewModel was checked above; a missing delegate or scene
        // id gives null.
        String searchSceneId = Optional.of(mainViewModel)
            .map(MainViewModel::getSearchViewDelegate)
            .map(SearchViewDelegate::getSearchSceneId)
            .orElse(null);
        if (!rankingListShown) {
            // 不显示榜单 | Ranking list not shown
            SearchReportUtils.reportSearchEvent(
                mainViewModel.searchOrigin, mainViewModel.cctPackage,
                "2",
                null, null,
                hotword,
                underSideHotword,
                SpeechReportUtils.isVoiceSearchAvailable(),
                isUnderSideHotwordValid,
                null,
                null,
                searchSceneId);
            return;
        }
        // 当前展示的榜单 | Currently displayed ranking list
        RankingPageModel pageModel = getDefaultRankingModel();
        // A missing page is only logged; the report still goes out with a null source id, title,
        // cloud source and ud.
        if (pageModel == null) {
            Logger.errorLog(TAG, "ranking list is showing but pageModel is null");
        }
        // Taken from RankingSwitchConfig at report time: "0" while the switch is on, "1" while it
        // is off.
        String rankingList = RankingSwitchConfig.getInstance().isSwitchOn() ? "0" : "1";
        String sourceTitle = null;
        // The page title is sent only when the config display type equals 3; for every other type
        // it stays null.
        if (SearchRankingConfigManager.getInstance().getDisplayType() == 3) {
            sourceTitle = Optional.ofNullable(pageModel)
                .map(RankingPageModel::getTitle)
                .orElse(null);
        }
        // 当前展示的榜单id | Currently displayed ranking list id
        String sourceId = pageModel == null ? null :
            String.valueOf(pageModel.getHotListSource());
        // 榜单的cloudSource、ud | The ranking of cloudSource and ud
        String secondarySourceId = null;
        String ud = null;
        // Cloud source and ud come only from hot-list pages via the hot-list view's report info;
        // game pages or a missing view leave both null.
        if (pageModel != null && pageModel.getPageType() == RankingPageModel.PageType.HOT_LIST) {
            Optional<IHotListView.HotListReportInfo> hotListReportInfoOpt = Optional.of(pageModel)
                .filter(model -> model.getPageType() == RankingPageModel.PageType.HOT_LIST)
                .map(model -> getHotListView())
                .map(IHotListView::getReportInfo);
            secondarySourceId = hotListReportInfoOpt.map(IHotListView.HotListReportInfo::getCloudSource)
                .map(String::valueOf).orElse(null);
            ud = hotListReportInfoOpt.map(IHotListView.HotListReportInfo::getUd).orElse(null);
        }

        SearchReportUtils.reportSearchEvent(
            mainViewModel.searchOrigin, mainViewModel.cctPackage,
            rankingList,
            sourceId, secondarySourceId,
            hotword,
            underSideHotword,
            SpeechReportUtils.isVoiceSearchAvailable(),
            isUnderSideHotwordValid,
            ud,
            sourceTitle,
            searchSceneId);
    }

    /**
     * 获取默认页面 | Get the default page
     *
     * @return RankingPageModel 默认展示的页面 | Default displayed page
     */
    @Nullable
    private RankingPageModel getDefaultRankingModel() {
        // Falls back to null through the default value passed to ArrayUtils.get, so callers must
        // handle an empty list or a missing page.
        return ArrayUtils.get(pageList.getValue(),
            SafeUnbox.unbox(defaultPageIndex.getValue()), null);
    }

    /**
     * 初始化更新热榜数据监听器(针对不同的场景分别处理) | Initialize the monitor for updating hot list data (handle different
     * scenes separately).
     */
    private void initUpdatePageDataListener() {
        // Stored before registration so onCleared can pass the same object to
        // removeConfigChangeListener.
        generalConfigChangeListener = this::updateGeneralChannelRankingData;
        SearchRankingConfigManager.getInstance().addConfigChangeListener(generalConfigChangeListener);

        // Vertical channel changes use a separate channel listener with its own removal call in
        // onCleared.
        verticalConfigChangeListener = this::updateVerticalChannelRankingData;
        SearchRankingConfigManager.getInstance().addChannelListener(verticalConfigChangeListener);

        // Refreshes the tabs of all channels, not just the current one, whenever the app returns
        // to the foreground.
        switchToForegroundListener = ignore -> {
            updateAllSearchChannelRankingData();
        };
        ServiceManager.getInstance()
            .get(CoreService.class)
            .addSwitchToForegroundObserve(switchToForegroundListener);
    }

    /**
     * 热榜页数据是否有效，等待热榜数据时返回true | Whether the hot list page data is valid; true while waiting for
     * hot list data.
     */
    private boolean isHotListPageDataValid() {
        // While waiting for hot-list data, the hot-list page counts as valid so it stays in the
        // list during the wait. After the wait, it is valid only when HotListInitHelper reports
        // the hot list ready and the view reports valid data; a missing view counts as invalid.
        Boolean isWaitHotListData = shouldWaitHotListData.getValue();
        if (SafeUnbox.unbox(isWaitHotListData)) {
            Logger.infoLog(TAG, "wait hot list data");

            return true;
        }

        if (!HotListInitHelper.getInstance().isHotListReady()) {
            Logger.warnLog(TAG, "isHotListPageDataValid: not init");
            return false;
        }

        return Optional.ofNullable(getHotListView())
            .map(IHotListView::isDataValid)
            .orElse(false);
    }

    /**
     * 数据是否完成加载/有效 | Whether the data is loaded/valid
     */
    private boolean isPageDataValid(RankingPageModel model) {
        // Page types other than HOT_LIST and GAME are always treated as invalid and dropped from
        // the list.
        switch (model.getPageType()) {
            case HOT_LIST:
                return isHotListPageDataValid();
            case GAME:
                return gameRankingViewModel.isDataValid();
            default:
                return false;
        }
    }

    /**
     * 是否显示搜索榜单 | Whether to display the search ranking list.
     */
    private boolean isRankingListShowing(List<RankingPageModel> pageList) {
        // True only when the search page is visible, the wait has ended and the given list is
        // non-empty; for example, a visible page with two tabs still gives false while
        // shouldWaitHotListData is true.
        return searchPageVisible && !SafeUnbox.unbox(shouldWaitHotListData.getValue())
            && !ListUtil.isEmpty(pageList);
    }

    /**
     * The position argument is ignored; only the model's title is used, or an empty string for a
     * null model.
     */
    private static CharSequence buildPageTitle(int ignoredPosition, @Nullable RankingPageModel pageModel) {
        return Optional.ofNullable(pageModel)
            .map(RankingPageModel::getTitle)
            .orElse("");
    }

    /**
     * Reports event 642 with the new switch state and the source of the page at currentPageIndex.
     * When that page cannot be found, the error is logged and the fixed source 80 is sent instead.
     */
    private void reportClickShowHideButton(boolean isChecked) {
        // 展示/隐藏搜索榜单埋点 | Show/hide search rankings buried points
        RankingPageModel pageModel = ArrayUtils.get(
            pageList.getValue(), currentPageIndex, null);
        int sourceId = 80;
        if (pageModel == null) {
            Logger.errorLog(TAG, "reportClickShowHideButton: current pageModel is null");
        } else {
            sourceId = pageModel.getHotListSource();
        }

        EventReporter.getInstance().reportEvent(642,
            new SearchReportKeys.HotListMetrics(isChecked, sourceId));
    }

    /**
     * The first page flagged as default wins, and if none is flagged the first page is used. For
     * example, [A, B(default), C(default)] gives index 1, while [A, B] gives 0. A single page
     * gives 0 without checking its flag.
     */
    private void updateDefaultPageIndex(List<RankingPageModel> renderPageList) {
        // 只有一个tab页时，不需要调整默认显示位置 | When there is only one tab page, there is no need to adjust the default display position.
        if (renderPageList.size() <= 1) {
            defaultPageIndex.setValue(FIRST_PAGE_INDEX);
            return;
        }

        // 查找默认展示在顶部的榜单， 根据默认展示集合中第一个有效源判断 | Find the top list of default displays,
        // and judge according to the first valid source in the default display set
        for (int index = 0; index < renderPageList.size(); index++) {
            RankingPageModel model = renderPageList.get(index);
            if (model != null && model.isDefaultTab()) {
                defaultPageIndex.setValue(index);
                return;
            }
        }
        // 默认选中第一页 | Select the first page by default
        defaultPageIndex.setValue(FIRST_PAGE_INDEX);
    }

    /**
     * The header is hidden only when exactly one page remains and it is a hot-list page, in which
     * case hotListSource is set to that page's source. Zero pages, two or more pages, a null entry
     * or a single game page all show the header.
     */
    private void updateHeader(List<RankingPageModel> renderPageList) {
        // 只有一个榜单展示的场景，需要控制header的展示 | In the scenario where there is only one list display, it is necessary to control
        // the display of the header.
        if (renderPageList.size() != 1) {
            showTabHeader.setValue(true);
            return;
        }

        RankingPageModel model = ArrayUtils.get(renderPageList, 0, null);
        if (model == null) {
            Logger.errorLog(TAG, "updateHeader: model is null");
            showTabHeader.setValue(true);
            return;
        }

        // 仅当此时显示的榜单为热榜时，不显示header | Only when the displayed list is a hot list, the
        // header is hidden
        if (RankingPageModel.PageType.HOT_LIST.equals(model.getPageType())) {
            showTabHeader.setValue(false);
            hotListSource.setValue(model.getHotListSource());
        } else {
            showTabHeader.setValue(true);
        }
    }

    /**
     * A hot-list tab asks the hot-list view to request data for its source and display count, or
     * does nothing if there is no view. A game tab updates its cache warmer slot with the tab's
     * request interval. Because of the early return, a tab that reports both kinds is handled only
     * as a hot-list tab.
     */
    private void updatePageData(SearchRankingTab searchRankingTab) {
        if (searchRankingTab.isHotListTab()) {
            Optional.ofNullable(getHotListView()).ifPresent(
                hotListView -> hotListView.requestData(searchRankingTab.getHotListSource(),
                    searchRankingTab.getHotListDisplayNum()));
            return;
        }

        if (searchRankingTab.isGameTab()) {
            CacheWarmer.getInstance().updateSlot(searchRankingTab.getInventorySlotId(),
                searchRankingTab.getRequestInterval());
        }
    }

    /**
     * Trial mode, child mode, ranking disabled in the config or an empty tab list each publish an
     * empty list directly and return. That path skips updatePageListInner, so the default index,
     * header, wait flag and entry report are not updated.
     */
    private void updatePageList() {
        Logger.infoLog(TAG, "updatePageList");
        if (ServiceModeManager.getInstance().isTrialMode() || ChildModeManager
            .getInstance()
            .isChildMode()) {
            Logger.infoLog(TAG, "trial mode or child mode");
            pageList.setValue(new ArrayList<>());
            return;
        }

        SearchRankingConfigManager rankingConfig = SearchRankingConfigManager.getInstance();
        if (!rankingConfig.isHotListEnabled()) {
            Logger.infoLog(TAG, "search ranking disabled");
            pageList.setValue(new ArrayList<>());
            return;
        }

        List<SearchRankingTab> tabs = rankingConfig.getTabs();
        if (tabs == null || tabs.isEmpty()) {
            Logger.infoLog(TAG, "tabs is empty");

            pageList.setValue(new ArrayList<>());
            return;
        }

        // Null tabs are dropped, each remaining tab is wrapped as a page model, and pages without
        // valid data are removed, keeping the config order.
        List<RankingPageModel> validPages = tabs.stream()
            .filter(Objects::nonNull)
            .map(RankingPageModel::new)
            .filter(this::isPageDataValid)
            .collect(Collectors.toList());

        updatePageListInner(validPages);
    }

    /**
     * 更新热榜数据列表 | Update the hot list data list.
     */
    private void updatePageListInner(List<RankingPageModel> validPages) {
        Logger.infoLog(TAG, "updatePageListInner, validPages:" + validPages.size());

        // Reads visibility and the wait flag before this update changes them, and checks the
        // candidate list rather than the stored one for emptiness.
        boolean rankingListShowing = isRankingListShowing(validPages);

        // List.equals compares the pages one by one with RankingPageModel.equals. When nothing
        // changed, only the default index is posted again so its observers fire, and the entry
        // report is sent; the list, header and wait flag stay as they are. A forced refresh
        // bypasses this shortcut, and the flag is cleared only at the end of the full update.
        if (validPages.equals(pageList.getValue()) && !isForceRefresh()) {
            // 数据未变化时重新设置默认页以通知观察者 | Re-set the default page index to notify observers when data is unchanged
            defaultPageIndex.setValue(SafeUnbox.unbox(defaultPageIndex.getValue()));
            doSearchEntryReport(rankingListShowing);
            return;
        }

        // 置入数据缓存值 | Placed into data cache value.
        pageList.setValue(validPages);

        // The list is published before the index, so observers that read pageList when the index
        // changes already see the new pages.
        updateDefaultPageIndex(validPages);

        updateHeader(validPages);

        updateWaitFlag(validPages);

        // 数据上报 | Data Report
        if (!SafeUnbox.unbox(shouldWaitHotListData.getValue())) {
            // The entry report is sent only after the wait has ended; while waiting,
            // onHotListDataRequestEnd triggers another updatePageList that reports later.
            doSearchEntryReport(rankingListShowing);
        }
        // 清除强制刷新标志位 | Clear the forced refresh flag.
        setForceRefresh(false);
    }

    /**
     * 更新控制等待参数 shouldWaitHotListData | Update the control wait parameter shouldWaitHotListData
     *
     * @param renderPageList 已经集齐需要显示的tab页 | The tab page that needs to be displayed has been
     * assembled.
     */
    private void updateWaitFlag(List<RankingPageModel> renderPageList) {
        // 没有需要显示的榜单，不更新 | No list needs to be displayed, nothing is updated.
        if (renderPageList.isEmpty()) {
            // An empty list leaves the flag unchanged, so a wait that is in progress continues.
            return;
        }

        // 等待控制信号已关闭，可以跳过设置 | The waiting control signal has been turned off, can skip the
        // setting.
        if (!SafeUnbox.unbox(shouldWaitHotListData.getValue())) {
            // Once the wait has ended it is never turned back on here; only the initial value true
            // starts a wait.
            return;
        }

        // 曾经离开过搜索引擎页时，不会再等待请求数据 | No longer wait for request data when I have
        // left the search engine page.
        if (hasExitSearchPageBefore) {
            // After the user has left the search page once, the next non-empty update ends the
            // wait without waiting for hot-list data.
            shouldWaitHotListData.setValue(false);
            return;
        }

        // 需要显示的榜单中不包含热榜页，跳过等待阶段 | The list to be displayed does not include the hot list page, skip the
        // waiting phase.
        boolean isContainHotListPage = renderPageList.stream()
            .filter(model -> RankingPageModel.PageType.HOT_LIST == model.getPageType())
            .findFirst()
            .orElse(null) != null;
        // For example, [GAME] ends the wait at once, while [GAME, HOT_LIST] keeps waiting until
        // onHotListDataRequestEnd clears the flag.
        if (!isContainHotListPage) {
            shouldWaitHotListData.setValue(false);
        }
    }

    /**
     * Toggles the switch, updating the LiveData, then the persisted config, then reporting the new
     * state, so all three always agree.
     */
    public void clickShowHideButton() {
        boolean isChecked = !SafeUnbox.unbox(isRankingSwitchOn.getValue());
        isRankingSwitchOn.setValue(isChecked);
        RankingSwitchConfig.getInstance().setSwitchOn(isChecked);
        reportClickShowHideButton(isChecked);
    }

    @Nullable
    public IHotListView getHotListView() {
        IHotListView hotListView = Optional.ofNullable(hotListViewSupplier).map(Supplier::get).orElse(null);
        if (hotListView == null) {
            Logger.errorLog(TAG, "getHotListView: null");
        }
        return hotListView;
    }

    @Nullable
    public HotSourceInfo getSourceInfo() {
        // Uses the first hot-list tab of the current tabs; for example, tabs [game, hot list with
        // source 5 and display count 10] give HotSourceInfo(5, 10). It returns null when there are
        // no tabs or no hot-list tab.
        List<SearchRankingTab> tabs = SearchRankingConfigManager.getInstance().getTabs();
        if (tabs == null) {
            return null;
        }
        SearchRankingTab hotListTab = tabs.stream()
            .filter(SearchRankingTab::isHotListTab)
            .findFirst()
            .orElse(null);

        if (hotListTab == null) {
            return null;
        }
        int source = hotListTab.getHotListSource();
        int num = hotListTab.getHotListDisplayNum();
        return new HotSourceInfo(source, num);
    }

    /**
     * 是否强制刷新 | Whether to force refresh
     */
    public boolean isForceRefresh() {
        return forceRefresh;
    }

    @Override
    protected void onCleared() {
        // Unregisters both config listeners and the foreground observer so the singletons stop
        // calling into this view model after it is cleared.
        super.onCleared();
        SearchRankingConfigManager.getInstance().removeConfigChangeListener(generalConfigChangeListener);
        SearchRankingConfigManager.getInstance().removeChannelListener(verticalConfigChangeListener);
        ServiceManager.getInstance()
            .get(CoreService.class)
            .removeSwitchToForegroundObserve(switchToForegroundListener);
    }

    @Override
    public void onEnterSearchPage(@Nullable String searchChannelId) {
        // The channel id is stored before bindData2HotListView reads the tabs from the same
        // manager.
        SearchRankingConfigManager.getInstance().setSearchChannelId(searchChannelId);
        bindData2HotListView();
        gameRankingViewModel.onEnterSearchPage();
    }

    /**
     * Acts only on the first call while waiting: it clears the flag and rebuilds the list if the
     * search page is visible. If it is hidden, the list is rebuilt at the next change to visible.
     */
    public void onHotListDataRequestEnd() {
        // 不处于等待数据状态，无需继续执行 | Not in waiting for data to continue without further execution
        if (!SafeUnbox.unbox(shouldWaitHotListData.getValue())) {
            return;
        }

        Logger.infoLog(TAG, "onHotListDataRequestEnd");

        shouldWaitHotListData.setValue(false);

        // 搜索引擎不处于显示状态，暂不执行更新 | The search engine is not displayed, no update is performed.
        if (!this.searchPageVisible) {
            return;
        }

        updatePageList();
    }

    public void onSearchVisibleChange(boolean searchPageVisible) {
        Logger.infoLog(TAG, "onSearchVisibleChange: " + searchPageVisible);
        // Repeated calls with the same value are ignored, so the rebuild and the exit flag follow
        // real transitions only.
        if (this.searchPageVisible == searchPageVisible) {
            return;
        }

        this.searchPageVisible = searchPageVisible;

        if (searchPageVisible) {
            // The list is first built from the data already loaded, then fresh data is requested
            // for the current channel's tabs.
            updatePageList();
            updateCurrentSearchChannelRankingData();
        } else {
            // Makes later calls to updateWaitFlag end the wait instead of holding the list back
            // again.
            hasExitSearchPageBefore = true;
            // 重新设置默认选项 | Set the default option again.
            defaultPageIndex.setValue(SafeUnbox.unbox(defaultPageIndex.getValue()));
        }
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setHotListViewSupplier(@Nullable Supplier<IHotListView> hotListViewSupplier) {
        this.hotListViewSupplier = hotListViewSupplier;
    }

    @Override
    public void setSearchChannelId(@Nullable String searchChannelId) {
        // Unlike onEnterSearchPage, this only stores the channel id; it does not bind the hot-list
        // view or notify the game view model.
        SearchRankingConfigManager.getInstance().setSearchChannelId(searchChannelId);
    }

    /**
     * 触发一次所有tab的更新
     */
    public void updateAllSearchChannelRankingData() {
        // Covers the tabs of every channel from getAllTabs; only trial mode stops it.
        Logger.infoLog(TAG, "updateAllSearchChannelRankingData");

        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "updateAllSearchChannelRankingData trial mode");
            return;
        }

        List<SearchRankingTab> tabs = SearchRankingConfigManager.getInstance().getAllTabs();
        if (!tabs.isEmpty()) {
            tabs.forEach(this::updatePageData);
        }
    }

    /**
     * 触发当前频道tab的更新
     */
    public void updateCurrentSearchChannelRankingData() {
        // Unlike the all-channel, general and vertical updates, this one also stops when ranking
        // is disabled in the config.
        Logger.infoLog(TAG, "updateCurrentSearchChannelRankingData");
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "updateCurrentSearchChannelRankingData trial mode");
            return;
        }

        SearchRankingConfigManager rankingConfig = SearchRankingConfigManager.getInstance();
        if (!rankingConfig.isHotListEnabled()) {
            Logger.infoLog(TAG, "search ranking disabled");
            return;
        }

        List<SearchRankingTab> tabs = rankingConfig.getTabs();
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        tabs.forEach(this::updatePageData);
    }

    /**
     * 同步公共通用频道的配置数据
     */
    public void updateGeneralChannelRankingData() {
        // Called by the general config listener; refreshes only the default tabs, and a null or
        // empty list does nothing.
        Logger.infoLog(TAG, "updateGeneralChannelRankingData");
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "updateGeneralChannelRankingData trial mode");
            return;
        }

        List<SearchRankingTab> tabs = SearchRankingConfigManager.getInstance().getDefaultTabs();
        if (tabs != null && !tabs.isEmpty()) {
            tabs.forEach(this::updatePageData);
        }
    }

    /**
     * 主动更新垂直频道配置数据 | Proactively update vertical channel configuration data
     */
    public void updateVerticalChannelRankingData() {
        // Called by the vertical channel listener; refreshes the tabs of all channels from
        // getAllChannelTabs.
        Logger.infoLog(TAG, "updateVerticalChannelRankingData");
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "updateVerticalChannelRankingData trial mode");
            return;
        }

        List<SearchRankingTab> tabs = SearchRankingConfigManager.getInstance().getAllChannelTabs();
        if (!tabs.isEmpty()) {
            tabs.forEach(this::updatePageData);
        }
    }

    /**
     * Accepts only non-null pages of type HOT_LIST, which selects the hot-list page layout inside
     * the composite binder.
     */
    public static class HotListPageBinder extends ConditionalDataBinder<RankingPageModel> {
        public HotListPageBinder(int modelId, int layoutId) {
            super(modelId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable RankingPageModel data) {
            return data != null && data.getPageType() == RankingPageModel.PageType.HOT_LIST;
        }
    }

    /**
     * Accepts only non-null pages of type GAME, which selects the game page layout inside the
     * composite binder.
     */
    public static class GamePageBinder extends ConditionalDataBinder<RankingPageModel> {
        public GamePageBinder(int modelId, int layoutId) {
            super(modelId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable RankingPageModel data) {
            return data != null && data.getPageType() == RankingPageModel.PageType.GAME;
        }
    }
}
