/*
 * Shows three financial index quotes in a feed block and keeps them fresh from a server. setData
 * checks the views and the record's config, runs processRefreshPolicy (which sets the refresh
 * interval and may start a fetch), then matches stock entries to cards ordered by seq and fills
 * the left, center and right items plus a bottom row with update time and data source.
 * refreshRequest queries the server asynchronously; a valid reply goes to the adapter as a new
 * record for the same block id and replaces the block's database rows. A channel-scheduled task
 * and an adapter resume callback, registered only while attached, both call refreshRequest with
 * mData.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.block.record.FinancialBlockRecord;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.RealTimeDataResponse;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.RefreshPolicy;
import com.huawei.feedskit.data.model.block.StockIndexData;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.ChannelTaskManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class FinancialRealTimeDataView extends BlockBaseView<FinancialBlockRecord> {
    /**
     * Number of quote slots (left, center, right); each list check in this class needs at least
     * this many entries.
     */
    static final int DATA_ITEM_NUMBER = 3;
    private static final String TAG = "FinancialRealTimeDataView";

    @Nullable
    FinancialRealTimeItemView mLeftItemView;
    @Nullable
    FinancialRealTimeItemView mCenterItemView;
    @Nullable
    FinancialRealTimeItemView mRightItemView;
    @Nullable
    TextView mUpdateTimeDay;
    @Nullable
    TextView mUpdateTimeHour;
    @Nullable
    TextView mComeFromView;
    @Nullable
    ImageView mComeFromIcon;
    @Nullable
    TextView mUpdateTimeHint;
    @Nullable
    ConstraintLayout mBottomPart;
    /**
     * Record used by scheduled and resume-triggered refreshes; it is set only in
     * processRefreshPolicy, so it stays null until a full bind with a null policy list or a type-1
     * policy.
     */
    @Nullable
    FinancialBlockRecord mData;

    /**
     * Becomes true once refreshRequest starts a query and is never reset here, so later binds only
     * fetch again when the record holds fewer than three items.
     */
    private boolean mRequested;
    /**
     * Pending server query; while it is not done, further refreshRequest calls return without
     * starting another.
     */
    @Nullable
    private Promise<BasicConfigServer.Response<RealTimeDataResponse>> queryFeedRealTimeDataPromise;
    /**
     * Refresh interval in milliseconds: 120000 is two minutes, and a type-1 refresh policy
     * replaces it with its own interval.
     */
    private long scheduleTime = 120000L;
    @Nullable
    private FinancialBlockRecord financialBlockRecord;
    /**
     * Config of the last bound record; refreshRequest validates new server data against this
     * field, not against the config of the record being refreshed.
     */
    @Nullable
    private FinancialConfig financialConfig;
    private String mChannelId = "";

    public FinancialRealTimeDataView(@NonNull Context context) {
        this(context, null);
    }

    public FinancialRealTimeDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinancialRealTimeDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first entry whose code equals the card's content id, or null when the card is
     * null or nothing matches. Example: content id "X" against codes "Y", "X", "X" returns the
     * second entry.
     */
    @Nullable
    private StockIndexData filterCardData(@Nullable CardInstance cardInstance,
            @NonNull List<StockIndexData> stockIndexDataList) {
        return Optional.ofNullable(cardInstance).flatMap(instance -> stockIndexDataList.stream()
                .filter(data -> TextUtils.equals(data.getCode(), instance.getContentId()))
                .findFirst()).orElse(null);
    }

    /**
     * Sorts the given card list in place by seq, which also reorders the config's own list, then
     * collects the matched entry for each card in that order. Unmatched cards are skipped, so the
     * result can be shorter than the card list, and an entry matched by two cards appears twice.
     * It is synchronized because refreshRequest's async callback reaches it through isValidList.
     */
    @NonNull
    private synchronized List<StockIndexData> getNoEmptyStockIndexDataList(
            @NonNull final List<CardInstance> cardInstanceList, @NonNull final List<StockIndexData> stockIndexDataList) {
        final List<StockIndexData> simpleStockIndexList = new ArrayList<>();
        cardInstanceList.sort(Comparator.comparingInt(CardInstance::getSeq));
        cardInstanceList.forEach(cardInstance -> Optional.ofNullable(filterCardData(cardInstance, stockIndexDataList))
                .ifPresent(simpleStockIndexList::add));
        return simpleStockIndexList;
    }

    /**
     * If any of these views is missing it logs and returns with nothing changed; the bottom part's
     * visibility is not touched here.
     */
    private void initNonDataStyle() {
        if (mLeftItemView == null || mCenterItemView == null || mRightItemView == null) {
            Logger.e(TAG, "initNonDataStyle error(LeftItemView/CenterItemView/RightItemView)");
            return;
        }
        if (mUpdateTimeDay == null || mUpdateTimeHour == null) {
            Logger.e(TAG, "initNonDataStyle error(UpdateTimeDay/UpdateTimeHour)");
            return;
        }
        if (mComeFromView == null || mComeFromIcon == null) {
            Logger.e(TAG, "initNonDataStyle error(ComeFromView/ComeFromIcon)");
            return;
        }
        mLeftItemView.initNonDataStyle();
        mCenterItemView.initNonDataStyle();
        mRightItemView.initNonDataStyle();
        mUpdateTimeDay.setVisibility(GONE);
        mUpdateTimeHour.setVisibility(GONE);
        mComeFromView.setVisibility(GONE);
        mComeFromIcon.setVisibility(GONE);
    }

    /**
     * Null counts as zero, and the parse falls back to 0, so an empty or unparsable price such as
     * "abc" also counts as zero.
     */
    private boolean isNumberPriceZero(@Nullable StockIndexData stockIndexData) {
        if (stockIndexData == null) {
            return true;
        }
        return 0 == StringUtils.parseFloat(stockIndexData.getPrice(), 0);
    }

    /**
     * True only when a config exists, both lists have at least three entries and at least three
     * cards find matching data; as a side effect the config's cards get sorted by seq.
     */
    private boolean isValidList(@Nullable final List<StockIndexData> newDataList,
            @Nullable FinancialConfig localConfig) {
        if (localConfig == null) {
            return false;
        }
        List<CardInstance> localCardInstanceList = localConfig.getCards();
        if (newDataList == null || newDataList.size() < DATA_ITEM_NUMBER ||
                localCardInstanceList == null || localCardInstanceList.size() < DATA_ITEM_NUMBER ||
                getNoEmptyStockIndexDataList(localCardInstanceList, newDataList).size() < DATA_ITEM_NUMBER) {
            return false;
        }
        return true;
    }

    private void refreshRequest(@NonNull final FinancialBlockRecord accsData) {
        // Schedule, resume and setData can all trigger a fetch; this guard keeps them from
        // stacking requests while one is pending.
        if (queryFeedRealTimeDataPromise != null && !queryFeedRealTimeDataPromise.isDone()) {
            Logger.i(TAG, "refreshRequest: queryFeedRealTimeDataPromise is running.");
            return;
        }
        Logger.i(TAG, "refreshRequest");
        mRequested = true;
        // With no config the query is sent with an empty request string.
        String dataReq = Optional.ofNullable(accsData.getConfig())
                .map(FinancialConfig::getDataReq).orElse("");
        queryFeedRealTimeDataPromise = ConfigServer.queryFeedRealTimeDataAsync(dataReq);
        queryFeedRealTimeDataPromise.thenAcceptAsync(stockIndexDataListPromise -> {
            List<StockIndexData> stockIndexDataList = Optional.ofNullable(stockIndexDataListPromise.getResult())
                    .map(BasicConfigServer.Response::getObj).map(RealTimeDataResponse::invokeStockIndexDataList)
                    .orElse(null);
            String bUD = accsData.getBlockUd();
            String blockId = accsData.getBlockId();
            InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
            // On an invalid reply, data already on screen is kept when the record had three or
            // more items; only a record with too few items is handed to handleInvalidData.
            if (stockIndexDataList == null || !isValidList(stockIndexDataList, financialConfig)) {
                List<StockIndexData> localStockIndexDataList = accsData.getData();
                if (localStockIndexDataList == null || localStockIndexDataList.size() < DATA_ITEM_NUMBER) {
                    handleInvalidData(bUD);
                    Logger.i(TAG, "new list is invalid");
                }
                return;
            }
            // The adapter receives a fresh record with the new list and the original config,
            // placed by block ud at this view's position.
            if (infoFlowAdapterDelegate != null) {
                infoFlowAdapterDelegate.updateItemByBud(bUD,
                        new FinancialBlockRecord(bUD, blockId, stockIndexDataList, accsData.getConfig()), getPosition());
            }
            // Each entry is stored as JSON under type "108" and the block ud; deleting the block's
            // rows first keeps old quotes from surviving next to the new ones.
            List<InfoFlowDataRecord> infoFlowDataRecordList = new ArrayList<>();
            stockIndexDataList.forEach(data -> {
                InfoFlowDataRecord infoFlowDataRecord = new InfoFlowDataRecord("108", bUD,
                        GsonUtils.instance()
                                .toJson(data));
                infoFlowDataRecordList.add(infoFlowDataRecord);
            });
            NewsFeedDatabase.instance().infoFlowDataDao().deleteRecord(bUD);
            NewsFeedDatabase.instance().infoFlowDataDao().saveRecord(infoFlowDataRecordList);
            Logger.i(TAG, "refreshRequest saveRecord size = " + infoFlowDataRecordList.size());
        });
    }

    /**
     * Registers refreshRequest for this channel and block with scheduleTime as its time argument;
     * nothing is scheduled while mData is null.
     */
    @Override
    protected void addScheduleTask() {
        Optional.ofNullable(mData).ifPresent(data -> {
            String bud = data.getBlockUd();
            ChannelTaskManage.getInstance().addTask(mChannelId, bud, () -> {
                refreshRequest(data);
            }, scheduleTime);
        });
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    /**
     * Exposure is reported only with an adapter present, using the last bound record, which may
     * still be null if setData returned early.
     */
    @Override
    protected void exposeInfoFlow(long exposeTime) {
        InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
        if (infoFlowAdapterDelegate == null) {
            return;
        }
        BlockInstanceReport.financialClickOrExposeReport(financialBlockRecord, "", "expose_report_type",
                infoFlowAdapterDelegate.getChannelId());
    }

    /**
     * Registering here and removing in onDetachedFromWindow means only attached views refresh when
     * the page resumes.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
        if (infoFlowAdapterDelegate == null) {
            Logger.i(TAG, "onAttachedToWindow infoFlowAdapterDelegate is null");
            return;
        }
        infoFlowAdapterDelegate.addOnResumeCallback(onResumeCallback);
    }

    /**
     * Opens the block's redirection links; nothing happens without links, an adapter or a bound
     * record.
     */
    @Override
    public void onClick(View v) {
        InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
        List pageLinkList =
                Optional.ofNullable(financialConfig).map(FinancialConfig::getRedirections).orElse(null);
        if (pageLinkList == null || ListUtil.isEmpty(pageLinkList) || infoFlowAdapterDelegate == null
                || financialBlockRecord == null) {
            return;
        }
        final NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
        // An empty conversion result ends the click before anything is registered or reported.
        List<DefineMultiLink> defineMultiLinks = pageLinkToDefineMultiLink(pageLinkList, newsFeedInfo);
        if (ListUtil.isEmpty(defineMultiLinks)) {
            return;
        }
        newsFeedInfo.setDefineMultiLinks(defineMultiLinks);
        String channelId = infoFlowAdapterDelegate.getChannelId();
        newsFeedInfo.setUuid(financialBlockRecord.getBlockUd());
        newsFeedInfo.setDistributingCards(true);
        // Receives the link type finally used: reports the click, and for "H5" registers the URL
        // of the first H5 link with the module report under block type "108".
        newsFeedInfo.setLinkTypeCallBack(nextLinkType -> {
            BlockInstanceReport.financialClickOrExposeReport(financialBlockRecord, nextLinkType,
                    "click_report_type", channelId);
            if (StringUtils.equals(nextLinkType, "H5")) {
                for (DefineMultiLink defineMultiLink : defineMultiLinks) {
                    if (StringUtils.equals(defineMultiLink.getType(), "H5")) {
                        InfoFlowDataForReport infoFlowDataForReport = new InfoFlowDataForReport();
                        infoFlowDataForReport.setBlockInstanceType("108");
                        InfoFlowModuleReport.getInstance()
                                .addInfoFlowFeedsDetail(defineMultiLink.getUrl(), infoFlowDataForReport, true);
                        return;
                    }
                }
            }
        });
        newsFeedInfo.setCallerType(1);
        // Stored under the block ud before the click callback fires, so the handler can look it up
        // by uuid.
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        NewsFeedCallback onNewsFeedCallback = infoFlowAdapterDelegate.getOnNewsFeedCallback();
        if (onNewsFeedCallback != null) {
            onNewsFeedCallback.onNewsClick(newsFeedInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
        if (infoFlowAdapterDelegate == null) {
            Logger.i(TAG, "onDetachedFromWindow infoFlowAdapterDelegate is null");
            return;
        }
        infoFlowAdapterDelegate.removeOnResumeCallback(onResumeCallback);
    }

    /**
     * Views are looked up once; any id missing from the layout leaves its field null, which makes
     * setData and initNonDataStyle log and return.
     */
    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mLeftItemView = findViewById(R.id.financial_left_data);
        mCenterItemView = findViewById(R.id.financial_center_data);
        mRightItemView = findViewById(R.id.financial_right_data);

        mUpdateTimeDay = findViewById(R.id.financial_data_update_time_part_first);
        mUpdateTimeHour = findViewById(R.id.financial_data_update_time_part_last);
        mComeFromView = findViewById(R.id.financial_data_come_from);
        mComeFromIcon = findViewById(R.id.financial_icon_data_come_from);
        mUpdateTimeHint = findViewById(R.id.financial_data_update_time);
        mBottomPart = findViewById(R.id.financial_data_bottom_part);

        // Applies the caption text size to the time and source labels.
        setUsingSuperLargestSysFontScale(R.dimen.emui_text_size_caption1, mUpdateTimeHint, mUpdateTimeDay,
                mUpdateTimeHour, mComeFromView);
    }

    /**
     * A part refresh skips everything, so mData, the interval and fetching stay as they were. A
     * null policy list restores the two-minute default; an empty list changes nothing; in a
     * non-empty list each type-1 policy sets mData and the interval, so the last one wins.
     */
    protected void processRefreshPolicy(@NonNull FinancialBlockRecord data,
            @Nullable List<RefreshPolicy> refreshPolicyList, boolean partRefresh) {
        Logger.i(TAG, "processRefreshPolicy partRefresh = " + partRefresh);
        if (partRefresh) {
            return;
        }
        List<StockIndexData> stockIndexDataList = data.getData();
        if (refreshPolicyList == null) {
            Logger.i(TAG, "processRefreshPolicy refreshPolicyList is null");
            mData = data;
            scheduleTime = 120000L;
        } else if (!ListUtil.isEmpty(refreshPolicyList)) {
            Logger.i(TAG, "processRefreshPolicy refreshPolicyList not null");
            refreshPolicyList.forEach(refreshPolicy -> Optional.ofNullable(refreshPolicy).ifPresent(policy -> {
                if (policy.getType() == 1) {
                    mData = data;
                    scheduleTime = policy.getInterval();
                }
            }));
        }
        // Fetch when no query has started yet, or when the bound record has fewer than three items
        // to show.
        if (!mRequested || ListUtil.getSize(stockIndexDataList) < DATA_ITEM_NUMBER) {
            refreshRequest(data);
        }
    }

    /**
     * Removal is keyed by block ud only, whereas adding also passes the channel id.
     */
    @Override
    protected void removeScheduleTask() {
        Optional.ofNullable(mData).ifPresent(data -> {
            String bud = data.getBlockUd();
            ChannelTaskManage.getInstance().removeTask(bud);
        });
    }

    @Override
    public void setData(@NonNull FinancialBlockRecord data, int position,
            @NonNull InfoFlowAdapterDelegate newsAdapter, boolean partRefresh) {
        super.setData(data, position, newsAdapter, partRefresh);
        mChannelId = newsAdapter.getChannelId();
        // These checks return before the record is stored, so financialBlockRecord and
        // financialConfig keep their previous values.
        if (mBottomPart == null || mCenterItemView == null) {
            Logger.e(TAG, "bottom or center view is null");
            return;
        }
        if (mLeftItemView == null || mRightItemView == null) {
            Logger.e(TAG, "left or right view is null");
            return;
        }
        if (mUpdateTimeDay == null || mUpdateTimeHour == null) {
            Logger.e(TAG, "UpdateTime is null");
            return;
        }
        if (mComeFromView == null || mComeFromIcon == null) {
            Logger.e(TAG, "ComeFrom view is null");
            return;
        }

        financialBlockRecord = data;
        List<StockIndexData> stockIndexDataList = data.getData();
        financialConfig = data.getConfig();
        if (financialConfig == null) {
            Logger.e(TAG, "financialConfig is null");
            return;
        }
        int channelPosition = newsAdapter.getChannelPosition();
        int pageNumber = financialConfig.getPageNumber();
        setCardScenario(channelPosition, pageNumber);
        List<CardInstance> cardInstanceList = financialConfig.getCards();
        // Runs before the data checks so that a record lacking quotes still triggers a fetch and
        // schedule setup.
        processRefreshPolicy(data, financialConfig.getRefreshPolicies(), partRefresh);
        // Too few quotes or cards switches all slots to the no-data style.
        if (stockIndexDataList == null || stockIndexDataList.size() < DATA_ITEM_NUMBER
                || cardInstanceList == null || cardInstanceList.size() < DATA_ITEM_NUMBER) {
            Logger.e(TAG, "setData error stockIndexDataList size:" + (stockIndexDataList == null ? 0 :
                    stockIndexDataList.size()) + ", cardInstanceList size:" +
                    (cardInstanceList == null ? 0 : cardInstanceList.size()));
            initNonDataStyle();
            return;
        }
        List<StockIndexData> noEmptyList = getNoEmptyStockIndexDataList(cardInstanceList, stockIndexDataList);
        // Enough raw data but fewer than three card matches: returns without touching the views,
        // so previous content stays visible.
        if (noEmptyList.size() < DATA_ITEM_NUMBER) {
            Logger.e(TAG, "filter result count less than" + DATA_ITEM_NUMBER);
            return;
        }
        int leftModelIndex = 0;
        int centerModelIndex = 1;
        int rightModelIndex = 2;
        StockIndexData dataModelLeft = noEmptyList.get(leftModelIndex);
        StockIndexData dataModelCenter = noEmptyList.get(centerModelIndex);
        StockIndexData dataModelRight = noEmptyList.get(rightModelIndex);
        boolean isShowDataAllZeroStyle = false;
        // When all three prices are zero, the items get the all-zero style and the bottom row is
        // hidden.
        if (isNumberPriceZero(dataModelLeft) && isNumberPriceZero(dataModelCenter) && isNumberPriceZero(
                dataModelRight)) {
            isShowDataAllZeroStyle = true;
        }
        mLeftItemView.setShowDataAllZeroStyle(isShowDataAllZeroStyle);
        mCenterItemView.setShowDataAllZeroStyle(isShowDataAllZeroStyle);
        mRightItemView.setShowDataAllZeroStyle(isShowDataAllZeroStyle);
        mLeftItemView.initData(dataModelLeft);
        mCenterItemView.initData(dataModelCenter);
        mRightItemView.initData(dataModelRight);
        if (isShowDataAllZeroStyle) {
            mBottomPart.setVisibility(View.GONE);
        } else {
            mBottomPart.setVisibility(View.VISIBLE);
            // Shows the latest of the three timestamps; example times 100, 300 and 200 give 300,
            // split into a date and an hour-minute label, and 0 means no time is known, so both
            // labels are hidden.
            long maxTime = Math.max(Math.max(dataModelLeft == null ? 0L : dataModelLeft.getTime(),
                    dataModelCenter == null ? 0L : dataModelCenter.getTime()),
                    dataModelRight == null ? 0L : dataModelRight.getTime());
            if (maxTime == 0L) {
                mUpdateTimeDay.setVisibility(GONE);
                mUpdateTimeHour.setVisibility(GONE);
            } else {
                mUpdateTimeDay.setText(DateUtils.formatDateTime(maxTime, "yyyy-MM-dd"));
                mUpdateTimeHour.setText(DateUtils.formatDateTime(maxTime, "HH:mm"));
                mUpdateTimeDay.setVisibility(VISIBLE);
                mUpdateTimeHour.setVisibility(VISIBLE);
            }
            // The source label and its icon are shown together only when a provider name is
            // configured.
            String comeFrom = financialConfig.getDataProviderName();
            if (TextUtils.isEmpty(comeFrom)) {
                mComeFromView.setVisibility(GONE);
                mComeFromIcon.setVisibility(GONE);
            } else {
                mComeFromView.setText(comeFrom);
                mComeFromView.setVisibility(VISIBLE);
                mComeFromIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A divider is drawn unless the next view is a news carousel.
     */
    @Override
    public boolean showDivideLine(@NonNull InfoFlowBaseView nextView) {
        return !(nextView instanceof NewsCarouselView);
    }

    /**
     * Refreshes with mData on resume; it does nothing while mData is null, and the pending-query
     * check in refreshRequest still applies.
     */
    private final Action0 onResumeCallback = new Action0() {
        @Override
        public void call() {
            Optional.ofNullable(mData).ifPresent(accsData -> refreshRequest(accsData));
        }
    };
}
