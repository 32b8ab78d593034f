/*
 * Shows readable content in a bottom-sheet panel, seeded from the controller's ReadState and
 * extended page by page. Construction inflates the layout, sets up the sheet and posts its
 * expansion, binds the adapter and scroll bar, and posts a scroll that centres the current item.
 * Each item seen on screen is reported once through ReadViewReport when scrolling stops or the
 * sheet expands; reportedList tracks which items have been sent. Load-more requests go to
 * ReadDataService, and its pages come back through onLoadMoreDone. When the sheet collapses or
 * hides, the collapse callback runs and the panel is hidden.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState;
import com.huawei.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.huawei.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.ui.view.ReaderLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 文章列表页面
 */
public class ReaderArticleListView extends FrameLayout implements ArticleListAdapter.OnItemClickListener, ReadLoader {
    private static final String TAG = "ReaderArticleListView";

    private static final String READ_LIST_EXPAND_OPERATE = "BPLE_01";

    private static final String READ_CONTENT_CHOOSE_CODE = "BPC_07";

    /**
     * Backing list shared with the adapter; new pages are appended here and become visible after a
     * notify.
     */
    private List<ReadInfo> readInfoList = new ArrayList<>();

    private ReadDataService readDataService;

    private ReaderController readerHost;

    private HwBottomSheet bottomSheet;

    private CenterLinearLayoutManager layoutManager;

    private ReaderLoadMoreRecyclerView recyclerView;

    private HwScrollbarView scrollbarView;

    private ArticleListAdapter adapter;

    /**
     * Items already reported as shown. Membership is checked with contains, so items seen earlier
     * in this view are not sent again.
     */
    private List<ReadInfo> reportedList;

    /**
     * Runs when the sheet reaches COLLAPSED or HIDDEN, before the panel is hidden.
     */
    private Runnable collapseDoneCallback;

    private float lastOffset = 0f;

    public ReaderArticleListView(Context context, ReaderController readerHost) {
        super(context);
        initView(context, readerHost);
    }

    private void initView(Context context, ReaderController readerHost) {
        ReaderLog.info(TAG, "init");
        this.readerHost = readerHost;
        reportedList = new ArrayList<>();
        readDataService = VoiceRouter.createService(ReadDataService.class);
        // Inflated without attaching and then added as this frame's child.
        View view = LayoutInflater.from(context).inflate(R.layout.reader_article_list_layout, this, false);
        addView(view);
        initBottomSheet(view);
        // Must follow list setup because updatePaddingForNavBar uses recyclerView and
        // scrollbarView, which initList assigns.
        initList(view, this.readerHost.getReaderViewModel());
        updatePaddingForNavBar();

        ReaderLog.info(TAG, "init end");
    }

    private void initBottomSheet(View view) {
        bottomSheet = view.findViewById(R.id.article_list_sliding_layout);
        if (bottomSheet == null) {
            ReaderLog.error(TAG, "hwBottomSheet is null");
            return;
        }
        setupBottomSheet();
    }

    private void initList(View view, ReadState readStatus) {
        readInfoList.addAll(readStatus.getReadInfoList());
        recyclerView = view.findViewById(R.id.article_list);
        // Grouped data selects by line count and flat data by line index; getCurrentIndex applies
        // the same rule.
        boolean isGroup = VoiceRouter.createService(ReadDataService.class).isGroupData();
        adapter = new ArticleListAdapter(readInfoList, this, readerHost, isGroup);
        if (isGroup) {
            adapter.setSelectedGroupIndex(readStatus.getLineCount());
        } else {
            adapter.setSelectedIndex(readStatus.getLineIndex());
        }
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports visible items only once scrolling settles, not for every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(READ_LIST_EXPAND_OPERATE);
                }
            }
        });
        recyclerView.setReaderLoadMoreListener(this);
        scrollbarView = view.findViewById(R.id.scrollbar);
        HwScrollbarHelper.bindRecyclerView(recyclerView, scrollbarView);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollToCurrentItemLater();
    }

    /**
     * 统计屏幕内展示的内容并上报展示的内容信息
     */
    private void reportVisibleItems(String reportCode) {
        ReaderLog.info(TAG, "calcListAndReport");
        if (layoutManager == null) {
            ReaderLog.info(TAG, "calcListAndReport linearLayoutManager null");
            return;
        }
        List<ReadInfo> listItems = readerHost.getReaderViewModel().getReadInfoList();
        if (listItems == null) {
            ReaderLog.info(TAG, "calcListAndReport listData null");
            return;
        }

        // Both positions are NO_POSITION when nothing is laid out, for instance with an empty
        // list.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        ReaderLog.debug(TAG, "calcListAndReport firstPosition {} lastPosition {}", first, last);
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            ReaderLog.info(TAG, "calcListAndReport no position");
            return;
        }
        List<ReadInfo> listData = new ArrayList<>();
        // The last visible position is clamped to size - 1 in case the view model's list is
        // shorter. E.g. first 3 and last 9 with 8 items copies indices 3 to 7.
        for (int i = first, size = listItems.size(); i <= Math.min(last, size - 1); i++) {
            listData.add(listItems.get(i));
        }

        // Only unseen items are recorded and reported; an empty result goes to reportReadList,
        // which returns without dispatching.
        List<ReadInfo> notReportData = listData.stream().filter(this::isNotReported).collect(Collectors.toList());
        ReaderLog.debug(TAG, "calcListAndReport haveReportList size {} notReportData size {}",
            reportedList.size(), notReportData.size());
        reportedList.addAll(notReportData);
        ReadViewReport.reportReadList(notReportData, reportCode);
    }

    private boolean isNotReported(ReadInfo readInfo) {
        return !reportedList.contains(readInfo);
    }

    private void setupBottomSheet() {
        bottomSheet.setForceShowIndicateEnabled(false);
        // The indicator is off and the sheet height is 0. The height gap keeps the expanded sheet
        // below the status bar plus 8 dp, with 32 dp passed to the status-bar helper as its second
        // argument.
        bottomSheet.setSheetHeight(0);
        bottomSheet.addSheetSlideListener(new SheetSlideListener() {
            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset) {
                // 不处理
            }

            @Override
            public void onSheetStateChanged(View view, SheetState sheetState, SheetState sheetStateNew) {
                ReaderLog.info(TAG, "onSheetStateChanged sheetState {} sheetStateNew {}", sheetState, sheetStateNew);
                // COLLAPSED and HIDDEN both count as closed: the callback runs first, then the
                // panel is hidden.
                if (sheetStateNew == SheetState.COLLAPSED || sheetStateNew == SheetState.HIDDEN) {
                    if (collapseDoneCallback != null) {
                        collapseDoneCallback.run();
                    }
                    ReaderActionHandler.hidePanel();
                }
                if (sheetStateNew == SheetState.EXPANDED) {
                    reportVisibleItems(READ_LIST_EXPAND_OPERATE);
                }
            }
        });
        int statusBarHeight = ReaderSdkViewUtil.getStatusBarHeight(getContext(), ReaderSdkViewUtil.dpToPx(getContext(), 32f));
        bottomSheet.setHeightGap(statusBarHeight + ReaderSdkViewUtil.dpToPx(getContext(), 8f));
        // Expansion is posted, so it runs on a later UI pass after construction finishes.
        post(this::expandBottomSheet);
    }

    private void updatePaddingForNavBar() {
        int bottomPadding = 0;
        // Bottom padding equals the navigation bar height only when isNavigationBarMini is true.
        // The scroll bar always sits 42 dp above that padding.
        if (ReaderSdkViewUtil.isNavigationBarMini(getContext())) {
            bottomPadding = ReaderSdkViewUtil.getNavigationBarHeight(getContext());
        }
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
            recyclerView.getPaddingTop(),
            recyclerView.getPaddingRight(),
            bottomPadding);
        ReaderSdkViewUtil.setBottomMargin(scrollbarView, bottomPadding + ReaderSdkViewUtil.dpToPx(getContext(), 42f));
    }

    /**
     * Runs on the UI thread through recyclerView.post and switches the adapter into its loading
     * state.
     */
    private void notifyLoadMore() {
        adapter.startLoading();
    }

    @Override
    public void startLoading() {
        // The ReadLoader start request follows the same guarded path as an item-triggered load.
        requestLoadMore();
    }

    /**
     * Returns 0 when the controller or its state is missing.
     */
    private int getCurrentIndex() {
        if (readerHost == null) {
            return 0;
        }
        ReadState readerViewModel = readerHost.getReaderViewModel();
        if (readerViewModel == null) {
            return 0;
        }
        ReadDataService service = VoiceRouter.createService(ReadDataService.class);
        if (service.isGroupData()) {
            return readerViewModel.getLineCount();
        }
        return readerViewModel.getLineIndex();
    }

    private void expandBottomSheet() {
        bottomSheet.setSheetState(SheetState.EXPANDED);
    }

    /**
     * Centres the current item. A throwaway holder of view type 0 is created and bound for that
     * item and measured at the list width; the item is then offset by half the remaining height.
     * E.g. a 1000 px list and a 200 px item give an offset of 400.
     */
    private void scrollToCurrentItem() {
        if (adapter.getItemCount() == 0) {
            return;
        }
        int bottomSheetHeight = recyclerView.getHeight();
        RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(recyclerView, 0);
        adapter.onBindViewHolder(viewHolder, getCurrentIndex());
        int width = recyclerView.getWidth();
        int height = ReaderSdkViewUtil.measureViewHeight(viewHolder.itemView, width);
        int offset = (bottomSheetHeight - height) / 2;
        layoutManager.scrollToPositionWithOffset(getCurrentIndex(), offset);
    }

    private void scrollToCurrentItemLater() {
        // Posted so the list has been laid out; before layout its height would still be 0.
        recyclerView.post(this::scrollToCurrentItem);
    }

    @Override
    public void onItemClick(final int position, ReadInfo readInfo) {
        ReaderLog.info(TAG, "onItemClick {}", position);
        // Quick repeated clicks are dropped before anything is reported or changed.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "onItemClick fastClick");
            return;
        }
        String id = readInfo.getId();
        reportClickEvent(id, readInfo.getGroupId(), READ_CONTENT_CHOOSE_CODE);
        readerHost.changeArticle(id);
        // Choosing one of the last two items also requests the next page. E.g. with 20 items,
        // positions 18 and 19 trigger it.
        if (position >= adapter.getItemCount() - 2) {
            requestLoadMore();
        }
    }

    private void reportClickEvent(String id, String groupId, String logCode) {
        ReadViewReport.reportPanelInfo(id, groupId, logCode);
    }

    @Override
    public void setReadListener(ReadState readStatus) {
        // Sets both indices whatever the grouping, then redraws every row.
        adapter.setSelectedIndex(readStatus.getLineIndex());
        adapter.setSelectedGroupIndex(readStatus.getLineCount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasMore() {
        return adapter.canLoadMore();
    }

    /**
     * 关闭阅读面板
     */
    public void collapseOut() {
        ReaderLog.info(TAG, "doCollapseOut {}", bottomSheet.getSheetState());
        bottomSheet.setSheetState(SheetState.HIDDEN);
    }

    /**
     * 请求加载更多
     *
     * @return 是否可以加载更多
     */
    public boolean requestLoadMore() {
        // Only when the adapter allows it, this shows the loading state on the next UI pass and
        // asks ReadDataService for the next page; otherwise it returns false and does nothing.
        if (adapter.canLoadMore()) {
            ReaderLog.info(TAG, "doRequestLoadMore");
            recyclerView.post(this::notifyLoadMore);
            ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
            readDataService.loadMore();
            return true;
        }
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ReaderLayoutUpdate.updateDragContentLayout(getContext(), this);
    }

    @Override
    public void onLoadMoreDone(List<ReadInfo> items, boolean isLoadingFinished) {
        // Appends the page and redraws. When loading is finished, over-scroll is re-enabled and
        // the adapter marks the end; otherwise the adapter is reset so another load can start.
        if (items != null && items.size() >= 0) {
            readInfoList.addAll(items);
            adapter.notifyDataSetChanged();
        }
        if (isLoadingFinished) {
            ReaderLog.info(TAG, "onLoadMoreDone all done");
            recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
            adapter.setLoadMoreFinished();
        } else {
            ReaderLog.info(TAG, "onLoadMoreDone");
            adapter.resetLoadMore();
        }
    }

    /**
     * 设置收起完成回调
     *
     * @param onDone 回调方法
     */
    public void setCollpaseDoneCallback(Runnable onDone) {
        this.collapseDoneCallback = onDone;
    }
}
