/*
 * Holds the game ranking list for data binding. The constructor builds the RecyclerView binder
 * (the item layout bound to this model and to the UI-change model, plus a click handler and diff
 * rules) and loads the list from ProductInventoryGameManager; onEnterSearchPage reloads it.
 * Loading drops null creatives, caps the count at the game tab's display number, wraps each
 * creative in CreativeViewModel, numbers and colours them from 1, and publishes the list through
 * gameListData. Item layouts call back for impress tag text, data presence and divider visibility.
 */
package com.huawei.browser.search.ranking;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.R;
import com.huawei.browser.cache.CacheWarmer;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.search.appsearch.clickresult.AgdClickHelper;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.WithIntervalClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import ads.creative.CreativeViewModel;

import app.gamerank.report.GameRankingReportUtil;

/**
 * 游戏榜单数据控制中心
 *
 */
public class GameRankingViewModel extends ViewModel {

    /**
     * Column count in grid layouts; isDividerVisible uses it to find the last row.
     */
    public static final int GRID_LIST_SPAN_COUNT = 2;

    /**
     * Passed to disableAnimations in the list binder.
     */
    public static final int MULTI_PAGE_SIZE = 10 + 5;

    private static final String TAG = "GameRankingViewModel";

    /**
     * Bound into every item layout, and read by isDividerVisible for tablet, unfolded and
     * landscape state.
     */
    private UiChangeViewModel uiChangeViewModel;

    /**
     * 游戏榜单首页数据.
     */
    public MutableLiveData<List<CreativeViewModel>> gameListData = new MutableLiveData<>();

    /**
     * 首页表格数据视图绑定.
     */
    public RecyclerItemViewBinder<CreativeViewModel> gameListViewBinder;

    public GameRankingViewModel(UiChangeViewModel uiChangeViewModel) {
        this.uiChangeViewModel = uiChangeViewModel;
        init();
    }

    private ClickHandler<CreativeViewModel> clickItemHandler() {
        return new WithIntervalClickHandler<CreativeViewModel>(true, 500L) {
            @Override
            public void onWithIntervalClick(CreativeViewModel searchGameRankItem, View view) {
                // A null item only logs; no report is sent and nothing is opened.
                if (searchGameRankItem == null) {
                    Logger.i(TAG, "searchGameRankItem is null!");
                    return;
                }

                GameRankingReportUtil.reportGameRankClick("HEC", searchGameRankItem);
                GameRankingReportUtil.reportMonitors("HEC", searchGameRankItem.getMonitors(), "");
                // The click is already reported above whatever the interaction type is; only type
                // two starts a download and type eight opens the reserve detail.
                if (searchGameRankItem.isInteractionTypeTwo()) {
                    AgdClickHelper.downloadFromAgd(searchGameRankItem.getAppId(),
                            searchGameRankItem.getAppName(), searchGameRankItem.getPackageName(),
                            searchGameRankItem.getDownloadParam(), "1200", 7, searchGameRankItem.getReferer());
                } else if (searchGameRankItem.isInteractionTypeEight()) {
                    AgdClickHelper.openGameRankReserveDetail(searchGameRankItem.getPackageName(), searchGameRankItem.getDownloadParam(), searchGameRankItem.getReferer());
                } else {
                    Logger.w(TAG, "interactionType is not supported");
                }
            }
        };
    }

    /**
     * Items are always treated as the same item, so list updates are decided by the contents check
     * alone, which uses CreativeViewModel.equals.
     */
    private RecyclerItemViewBinder<CreativeViewModel> createGameListViewBinder() {
        // 237、325、313为布局中data binding变量的id
        return new RecyclerItemViewBinder<CreativeViewModel>()
            .itemBinder(ItemBinderProvider.<CreativeViewModel>of(237, R.layout.game_list_item)
                .bind(325, GameRankingViewModel.this)
                .bind(313, uiChangeViewModel)
                .get())
            .clickHandler(clickItemHandler())
            .diffItemsHandler((oldItem, newItem) -> true)
            .diffContentsHandler((oldItem, newItem) -> {
                // A null on either side counts as changed content.
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return newItem.equals(oldItem);
            }).disableAnimations(MULTI_PAGE_SIZE);
    }

    /**
     * Takes the hot-list display number of the first tab that isGameTab reports; with no tabs or
     * no game tab the cap is 10.
     */
    private int getDisplayNumber() {
        return Optional.ofNullable(SearchRankingConfigManager.getInstance().getTabs())
            .flatMap(
                list -> list.stream().filter(SearchRankingTab::isGameTab).findFirst())
            .map(SearchRankingTab::getHotListDisplayNum).orElse(10);
    }

    /**
     * 游戏榜单初始化.
     */
    private void init() {
        // Runs from the constructor, so the binder and the first list exist before any view reads
        // the model.
        gameListViewBinder = createGameListViewBinder();
        CacheWarmer.warmUp();
        updateGameListData(ProductInventoryGameManager.getInstance().getSubProductCreativeList());
    }

    /**
     * MutableLiveData.setValue must run on the main thread.
     */
    @UiThread
    private void updateGameListData(@Nullable List<ProductCreative> subProductCreativeList) {
        // Nulls are filtered before limit, so 12 creatives including one null with a cap of 10
        // still give 10 items; a negative cap makes Stream.limit throw IllegalArgumentException.
        List<CreativeViewModel> gameListData = Optional.ofNullable(subProductCreativeList)
                .orElse(new ArrayList<>()).stream().filter(Objects::nonNull)
            .limit(getDisplayNumber())
            .map(CreativeViewModel::new)
                .collect(Collectors.toList());
        // Positions are set before publishing, so bound rows already see their rank and colour.
        updateItemPositionAndColor(gameListData);
        this.gameListData.setValue(gameListData);
        Logger.i(TAG, "updateGameListData: size=" + gameListData.size());
    }

    private void updateItemPositionAndColor(List<CreativeViewModel> gameData) {
        // Example: items 1, 2 and 3 get the handup, warning and palette10 colours, and items 4 and
        // later get the hint colour.
        int position = 1;
        for (CreativeViewModel data : gameData) {
            data.setPosition(position);
            if (position > 3) {
                data.setPositionColor(R.color.emui_text_hint);
            } else if (position == 1) {
                data.setPositionColor(R.color.emui_color_handup);
            } else if (position == 2) {
                data.setPositionColor(R.color.emui_color_warning);
            } else {
                data.setPositionColor(R.color.id_fa_color_palette10);
            }
            position++;
        }
    }

    /**
     * 获取impressTagList中index位置的文本，默认值为空字符串.
     *
     * @param impressTagList impressTagList
     * @param index          index值
     * @return 文本
     */
    public String getTextFromImpressTagList(List<String> impressTagList, int index) {
        return ArrayUtils.get(impressTagList, index, "");
    }

    /**
     * 是否是有效数据.
     *
     * @return true/false
     */
    public boolean isDataValid() {
        // False for both a null and an empty list.
        return !ListUtil.isEmpty(gameListData.getValue());
    }

    /**
     * 是否显示分割线.
     *
     * @return true/false
     */
    public boolean isDividerVisible(CreativeViewModel searchGameRankItem) {
        int size = gameListData.getValue() != null ? gameListData.getValue().size() : 0;
        boolean isTabletOrFold = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
            || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue())
                || SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        // Example: in grid mode with 6 items, positions 1 to 4 show a divider and 5 and 6 (the
        // last row) do not. With an odd count or outside grid mode, only the item whose position
        // equals the size hides its divider.
        return isTabletOrFold && size % GRID_LIST_SPAN_COUNT == 0
                ? searchGameRankItem.getPosition() <= size - GRID_LIST_SPAN_COUNT
                : size != searchGameRankItem.getPosition();
    }

    /**
     * 当进入搜索页时的操作.
     */
    public void onEnterSearchPage() {
        // Reloads through the same path as init, so positions and colours are recomputed on every
        // entry.
        updateGameListData(ProductInventoryGameManager.getInstance().getSubProductCreativeList());
    }
}
