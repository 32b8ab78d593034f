/*
 * Backs the page-bottom hot list view. It turns HotListRecords into PageBottomHotListItems stamped
 * with the current tab's scenario and detect code, publishes them through LiveData, and handles
 * item clicks, manual closing and layout sizing. A click opens the event through
 * ThirdZalneLixLinkUtil, and the click is reported only when the delegate passed to it is invoked.
 * Manual closing records a close time for the scene, hides the list on the tabs and reports the
 * close. The current tab comes from the optional MainViewModel; without it, most actions log and
 * return a default such as -1, an empty string or an empty list.
 */
package com.huawei.browser.bottomhotlist;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BottomHotListPreferences;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.ThirdZalneLixLinkUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.SnackBarStateChangeListener;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ResUtils;

import app.event.ScenarioMetricsKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 页面底部热点 ViewModel
 *
 */
public class PageBottomHotListViewModel extends AndroidViewModel implements SnackBarStateChangeListener {

    private static final String TAG = "PageBottomHotListViewModel";

    // 正常系统字体范围
    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f;

    public static final int HOT_LIST_SCENE_TYPE_INVALID = -1;

    private static final int HOT_LIST_SCENE_TYPE_NORMAL = 3;

    private static final int HOT_LIST_SCENE_TYPE_CCT = 4;

    /**
     * Pixel size of cs_64_dp, subtracted from the parent width when computing itemContentMaxWidth.
     */
    private final int itemMaxWidthMinus;

    private final UiChangeViewModel uiChangeViewModel;

    private final RecyclerItemViewBinder<PageBottomHotListItem> itemViewBinder;

    @Nullable
    private final MainViewModel mainViewModel;

    @Nullable
    private final MainMenuViewModel mainMenuViewModel;

    /**
     * Fields set in this class use setValue, which LiveData allows only on the main thread, so
     * those callers must run there.
     */
    public final MutableLiveData<List<PageBottomHotListItem>> bottomHotListData = new MutableLiveData<>();

    public final MutableLiveData<Integer> itemContentMaxWidth = new MutableLiveData<>();

    public final MutableLiveData<Boolean> bottomHotListViewVisibleAfterAnimEnd = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isWebSnackBarShowing = new MutableLiveData<>();

    /**
     * Set to true whenever the binder reports a data-set change; nothing in this class sets it
     * back to false.
     */
    public final MutableLiveData<Boolean> viewBindDataChanged = new MutableLiveData<>();

    public PageBottomHotListViewModel(@NonNull Application application,
        @Nullable MainViewModel mainViewModel, @NonNull UiChangeViewModel uiChangeViewModel,
        @Nullable MainMenuViewModel mainMenuViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainViewModel = mainViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        itemMaxWidthMinus = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_64_dp);
        // Runs last because the binder binds uiChangeViewModel, mainMenuViewModel and this, so
        // those fields must already be assigned.
        itemViewBinder = createItemViewBinder();
    }

    /**
     * Opens the clicked hot event in the current tab. The click is dropped if there is no
     * MainViewModel, current tab, item or ZalneLix.
     */
    private ClickHandler<PageBottomHotListItem> clickHandler() {
        return (item, view) -> {
            Logger.i(TAG, "bottom hot item click");
            if (mainViewModel == null) {
                Logger.e(TAG, "clickHandler, mainViewModel == null");
                return;
            }

            Tab tab = mainViewModel.getCurrentTab();
            if (tab == null) {
                Logger.i(TAG, "tab is null");
                return;
            }

            if (item == null) {
                Logger.i(TAG, "item is null.");
                return;
            }

            ZalneLix zalneLix = item.getZalneLix();
            if (zalneLix == null) {
                Logger.i(TAG, "zalneLix is null.");
                return;
            }

            // Builds a new HotListRecord from the item's type, position and ZalneLix. The detect
            // code and scenario are captured here, so the report uses the values the item held at
            // click time.
            HotListRecord itemRecord = new HotListRecord(item.getType(), item.getPosition(), item.getZalneLix());
            String detectCode = item.getDetectCode();
            int applyScenario = item.getApplyScenario();
            // The report happens only when this delegate is invoked with an open type, and it is
            // skipped if HotLists is not initialized.
            HotListItemClickListener.ItemOpenTypeDelegate delegate = openType -> {
                if (!HotLists.hasInit()) {
                    Logger.i(TAG, "hotLists is not initialized");
                    return;
                }
                reportBottomPageHotListClick(openType, itemRecord, detectCode, applyScenario);
            };
            // The scenario passed for opening is read fresh from the current tab, while the report
            // uses the scenario stored on the item.
            ThirdZalneLixLinkUtil.openZalneLix(zalneLix.getZalneLixLinkInfo().getThirdZalneLixInfo(), mainViewModel,
                delegate, getBottomApplyScenarioTypeFromTab(tab));
        };
    }

    /**
     * Turns the bottom list off on the tabs from the tab manager, passing the given value as the
     * second argument of setBottomHotListShow.
     */
    private void closeAllBottomHotList(int loadUrlCount) {
        if (mainViewModel == null) {
            Logger.e(TAG, "closeAllBottomHotList, mainViewModel == null");
            return;
        }

        List<Tab> tabList = mainViewModel.getTabManager().getAllTabs();
        for (Tab tab : tabList) {
            if (tab == null) {
                Logger.i(TAG, "current tab is null.");
                break;
            }
            tab.setBottomHotListShow(false, loadUrlCount);
        }
    }

    private RecyclerItemViewBinder<PageBottomHotListItem> createItemViewBinder() {
        // Binds uiChangeViewModel, mainMenuViewModel and this view model into the item layout.
        // diffItemsHandler treats every old/new pair as the same item, so only diffContentsHandler
        // decides whether a row is rebound.
        return new RecyclerItemViewBinder<PageBottomHotListItem>()
            .itemBinder(ItemBinderProvider.<PageBottomHotListItem>of(64, R.layout.page_bottom_hostlist_item)
                    .bind(313, uiChangeViewModel)
                    .bind(181, mainMenuViewModel)
                    .bind(23, this)
                    .get())
            .clickHandler(clickHandler())
            .diffItemsHandler((oldBean, newBean) -> true)
            .diffContentsHandler(diffContentsHandler())
            .dataSetChangedHandler(() -> viewBindDataChanged.setValue(true));
    }

    private DiffContentsHandler<PageBottomHotListItem> diffContentsHandler() {
        // Any null item or null ZalneLix counts as changed, which forces a rebind.
        return (oldItem, newItem) -> {
            if (oldItem == null || newItem == null || oldItem.getZalneLix() == null
                || newItem.getZalneLix() == null) {
                Logger.w(TAG, "hotListItemDiffItemsHandler oldItem or newItem or zalneLix is null");

                return false;
            }
            // PageBottomHotListItem declares no equals, so this compares identity. Items from a
            // new convert2PageBottomHotListItem call are new objects and count as changed.
            return newItem.equals(oldItem);
        };
    }

    /**
     * Custom tab mode gives 6, a tab whose external app id passes
     * PageBottomHotListUtils.isPulledBySelf gives 8, and any other tab gives 5. Scenario 8 is the
     * only one for which convert2PageBottomHotListItem keeps a detect code.
     */
    private int getBottomApplyScenarioTypeFromTab(@NonNull Tab tab) {
        if (tab.isCustomTabMode()) {
            return 6;
        } else {
            return PageBottomHotListUtils.isPulledBySelf(tab.getExternalAppId())
                ? 8
                : 5;
        }
    }

    /**
     * Goes ahead only with a MainViewModel and a current tab, although the report itself uses only
     * the passed scenario, detect code, open type and record.
     */
    private void reportBottomPageHotListClick(int openType, @NonNull HotListRecord hotListItem, @Nullable String detectCode,
                                              int applyScenario) {
        if (mainViewModel == null) {
            Logger.e(TAG, "reportBottomPageHotListClick, mainViewModel == null");
            return;
        }

        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.i(TAG, "reportBottomPageHotListClick, tab is null");
            return;
        }

        HotLists.reportZalneLixClick(applyScenario, detectCode, openType, hotListItem);
    }

    /**
     * Reports event 646 with the current tab's scenario and the configured hot list source;
     * nothing is reported without a current tab.
     */
    private void reportBottomPageHotListClose() {
        if (mainViewModel == null) {
            Logger.e(TAG, "reportBottomPageHotListClose, mainViewModel == null");
            return;
        }

        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.i(TAG, "tab is null");
            return;
        }

        int applyScenario = getBottomApplyScenarioTypeFromTab(tab);
        ScenarioMetricsKeys.ScenarioMetrics metricsKeys =
            new ScenarioMetricsKeys.ScenarioMetrics(applyScenario, PageBottomHotListCfgManager.getInstance().getHotListSource());
        EventReporter.getInstance().reportEvent(646, metricsKeys);
    }

    private void updateItemContentMaxWidth(@NonNull View view, int parentWidth) {
        Logger.i(TAG, "update item content max width");
        // Example: a 1080 px parent, a cs_64_dp of 192 px and 24 px padding on each side give 1080
        // - 192 - 24 - 24 = 840.
        int maxWidth = parentWidth - itemMaxWidthMinus - view.getPaddingEnd() - view.getPaddingStart();
        itemContentMaxWidth.setValue(maxWidth);
    }

    /**
     * Returns a new empty list for empty input or when there is no MainViewModel. The tab and its
     * detect code are read once for the whole list, and null records are dropped. With no current
     * tab, the scenario is -1 and the detect code is empty.
     */
    public List<PageBottomHotListItem> convert2PageBottomHotListItem(List<HotListRecord> list) {
        if (ListUtil.isEmpty(list)) {
            return new ArrayList<>();
        }

        if (mainViewModel == null) {
            Logger.e(TAG, "convert2PageBottomHotListItem, mainViewModel == null");
            return new ArrayList<>();
        }

        Tab tab = mainViewModel.getCurrentTab();
        String detectCode = getCurrentUrlDetectCode(tab);

        return list.stream()
            .filter(Objects::nonNull)
            .map(pojo -> {
                PageBottomHotListItem bean = new PageBottomHotListItem(pojo);
                int scenario = getCurrentScenario(tab);

                bean.setApplyScenario(scenario);
                // Only scenario 8 keeps the tab's detect code; scenario 5, for example, stores an
                // empty string.
                bean.setDetectCode(scenario == 8 ? detectCode : "");
                return bean;
            })
            .collect(Collectors.toList());
    }

    /**
     * 获取底部热点视图轮播间隔
     *
     * @return 视图轮播间隔
     */
    public long getAutoTurnInterval() {
        return PageBottomHotListCfgManager.getInstance().getHotListCarouselInterval();
    }

    /**
     * 返回当前WebView的场景类型
     *
     * @return 当前WebView的场景类型
     */
    public int getBottomApplyScenarioFromCurrentTab() {
        // Returns -1 both without a MainViewModel and without a current tab, the same value as
        // HOT_LIST_SCENE_TYPE_INVALID.
        if (mainViewModel == null) {
            Logger.e(TAG, "getBottomApplyScenarioFromCurrentTab, mainViewModel == null");
            return -1;
        }

        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            return HOT_LIST_SCENE_TYPE_INVALID;
        }
        return getBottomApplyScenarioTypeFromTab(tab);
    }

    /**
     * 获取当前场景url安全检测结果
     *
     * @return 当前场景url安全检测结果
     */
    public String getBottomDetectCodeFromCurrentTab() {
        // Empty string without a MainViewModel or a current tab.
        if (mainViewModel == null) {
            return "";
        }

        return getCurrentUrlDetectCode(mainViewModel.getCurrentTab());
    }

    public PageBottomHotListView.OnSizeChangeListener getBottomHotViewSizeChangeListener() {
        // Only the new width is used; the height and the old sizes are ignored.
        return (view, w, h, oldw, oldh) -> updateItemContentMaxWidth(view, w);
    }

    public int getCurrentScenario(@Nullable Tab tab) {
        if (tab == null) {
            Logger.i(TAG, "getCurrentScenario, tab is null");
            return -1;
        }
        return getBottomApplyScenarioTypeFromTab(tab);
    }

    public String getCurrentUrlDetectCode(@Nullable Tab tab) {
        // The tab's URL list source for its current URL, turned into text with String.valueOf.
        return tab == null ? "" : String.valueOf(tab.getUrlListSource(tab.getUrl()));
    }

    public float getItemTitleTextSize() {
        // Without super font scaling, the body2 dimension is used as is. With it, the size is
        // divided by the current system font scale and multiplied by 1.45; for example, 42 px at
        // scale 2.0 gives 42 / 2.0 * 1.45 = 30.45 px.
        if (!SafeUnbox.unbox(uiChangeViewModel.isSupperFontScale.getValue())) {
            return getApplication().getResources().getDimension(R.dimen.emui_text_size_body2);
        }
        return getApplication().getResources().getDimension(R.dimen.emui_text_size_body2)
            / FontUtil.getCurSystemFontScale() * MAX_NORMAL_SYSTEM_FONT_SCALE;
    }

    /**
     * 获取热点列表itemViewBinder
     *
     * @return itemBinder
     */
    public RecyclerItemViewBinder<PageBottomHotListItem> getItemViewBinder() {
        return itemViewBinder;
    }

    public int getTitleMaxWidth(HotListRecord item) {
        // Returns -1 until itemContentMaxWidth holds a positive value.
        if (SafeUnbox.unbox(itemContentMaxWidth.getValue()) <= 0) {
            return -1;
        }

        // 热点标签有效且非超大字体时，为标签预留宽度
        boolean showTag = PageBottomHotListUtils.isHotListTagValid(item)
                && !SafeUnbox.unbox(uiChangeViewModel.isSupperFontScale.getValue());
        if (showTag) {
            // Example: 840 px of content with cs_16_dp at 48 px and cs_4_dp at 12 px leaves 780 px
            // for the title.
            return SafeUnbox.unbox(itemContentMaxWidth.getValue())
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp)
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_4_dp);
        } else {
            return SafeUnbox.unbox(itemContentMaxWidth.getValue());
        }
    }

    /**
     * Stores a close time for the scene, then hides the list through MainViewModel and on the
     * tabs, and reports the close last using the current tab's scenario.
     */
    public void hideBottomHotListViewManual() {
        Logger.i(TAG, "hide bottom hot list view by manual.");
        if (mainViewModel == null) {
            Logger.e(TAG, "hideBottomHotListViewManual, mainViewModel == null");
            return;
        }

        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.i(TAG, "tab is null");
            return;
        }

        // Custom tab mode records the CCT close time and sends event 433. Other tabs record the
        // normal-page or third-party close time, depending on
        // PageBottomHotListUtils.isNormalWebPageScene.
        if (currentTab.isCustomTabMode()) {
            Logger.i(TAG, "update close time for CCT scene");
            BottomHotListPreferences.getInstance().setLastCctCloseTime(System.currentTimeMillis());
            BrowserDispatcher.getInstance().send(433, null);
        } else {
            int sceneType = PageBottomHotListUtils.getSceneType(currentTab);
            if (PageBottomHotListUtils.isNormalWebPageScene(sceneType, currentTab.getExternalAppId())) {
                Logger.i(TAG, "update close time for normal web scene");
                BottomHotListPreferences.getInstance().setLastNormalPageCloseTime(System.currentTimeMillis());
            } else {
                Logger.i(TAG, "update close time for third web scene");
                BottomHotListPreferences.getInstance().setLastThirdPartyCloseTime(System.currentTimeMillis());
            }
        }

        mainViewModel.setPageBottomHotListVisible(false);
        // Passes the current tab's apply scenario to each tab's setBottomHotListShow as its second
        // argument.
        closeAllBottomHotList(currentTab.getBottomHotListApplyScenario());
        reportBottomPageHotListClose();
    }

    public void onPageBottomHotListDataCallback(@Nullable List<HotListRecord> list) {
        // 热点为空时，则底部热点卡片不更新
        if (list == null || ListUtil.isEmpty(list)) {
            return;
        }

        Logger.i(TAG, "hot list data changed.");
        // Replaces the whole list; convert2PageBottomHotListItem stamps each item with the current
        // tab's scenario and detect code as they are now.
        bottomHotListData.setValue(convert2PageBottomHotListItem(list));
    }

    // SnackBarStateChangeListener的实现
    @Override
    public void onSnackBarStateChange(boolean isSnackBarShow) {
        // Forwards the snack bar visibility into isWebSnackBarShowing for its observers.
        isWebSnackBarShowing.setValue(isSnackBarShow);
    }
}
