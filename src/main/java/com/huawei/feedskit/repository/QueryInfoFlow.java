/*
 * Fetches one page of a channel's feed from the server, filters and de-duplicates it against
 * stored data, merges it into the channel's in-memory block cache and writes it to the database.
 * queryInfoFlow starts an asynchronous request after cancelling any pending one. Its callback
 * calls processResponse, which sorts out HTTP and body codes (channel offline, city offline,
 * invalid token, empty body) and decodes the legal documents and block instances.
 * processFeedsFromServer then runs feed processing and native ad lookup in parallel, combines the
 * two, updates the cache, tells the delegate and saves the records. RefreshHistory is changed in
 * place during a refresh and then saved. Mode "001" (load more) appends after cached data; any
 * other mode puts new data ahead of the cache it keeps.
 */
package com.huawei.feedskit.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.FeedsPpsAdErrorInfo;
import com.huawei.feedskit.ad.FeedsPpsAdSeekInfo;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.BlockDataProcess;
import com.huawei.feedskit.block.NewsDataManager;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.config.CarouselConfig;
import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.block.config.HorizontalSlideConfig;
import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.config.TopicCarouselBlockConfig;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.FinancialBlockRecord;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.block.record.HotListBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.block.record.TopicCarouselBlockRecord;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.config.PpsReqConfig;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.configserver.utils.ClearCacheManger;
import com.huawei.feedskit.data.configserver.utils.RefreshHistoryManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ChannelResponse;
import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.OpTagStick;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.PageStitching;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.feedskit.data.model.utils.VideoSizeUtils;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;
import com.huawei.feedskit.data.report.model.FeedsListRefreshResponseWrapper;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.utils.FeedsListReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.InfoFlowDateReArrange;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.InfoFlowVerticalVideoCardHelper;
import com.huawei.feedskit.feedlist.RefreshErrorCounter;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.RealVideoUrlManager;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.VideoQualityDataManager;
import com.huawei.feedskit.viewmodel.delegate.QueryInfoFlowDelegate;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Holds the promise of the latest request and the delegate that receives every outcome callback;
 * neither field is guarded by a lock, so callers are expected to drive one instance from one
 * worker flow.
 */
public class QueryInfoFlow {
    private static final String TAG = "QueryInfoFlow";

    /**
     * Ad source key passed to PpsAdDataUtil.getPpsNativeAdIds when native ad ids are fetched for
     * SDK-mode ad documents.
     */
    public static final String PPS_AD_NEWSFEED_SOURCE = "ppsAdNewsFeedSource";

    /**
     * The four REFRESH_* values are the status passed to
     * InfoFlowModuleReport.channelRefreshReport; REFRESH_SUCCESS and REFRESH_NOT_LAUNCHED are also
     * reused as the type given to onChannelOffline.
     */
    private static final int REFRESH_SUCCESS = 0;

    private static final int REFRESH_FAIL = 1;

    private static final int REFRESH_NO_DATA = 2;

    private static final int REFRESH_NOT_LAUNCHED = 3;

    /**
     * Body code used only when the block list is empty: it picks onResponseNoDataSuccess over
     * onResponseWithCodeError.
     */
    private static final String CODE_SUCCESS = "0";

    /**
     * Compared with the body code only after an HTTP 410, to tell a region-level offline from a
     * plain channel offline.
     */
    private static final String CODE_REGION_OFFLINE = "140000009";

    /**
     * Counts as a city offline only together with HTTP 200; see isCityOffline.
     */
    private static final String CODE_CITY_OFFLINE = "14000001";

    /**
     * Triggers a forced access-token refresh, but decoding of the response goes on regardless.
     */
    private static final String CODE_AT_INVALID = "14000010";

    /**
     * Page size sent as a string request parameter on every query.
     */
    private static final String MAX_NEWS_FEEDS_PAGE_SIZE = "10";

    /**
     * Cap on the number of entries in a channel's block map; deleteOverSizeData enforces it, and
     * only on the load-more path.
     */
    private static final int MAX_DATA_SIZE = 2000;

    /**
     * 最大等待时间 单位 毫秒
     */
    private static final int MAX_WAIT_TIMEOUT = 20 * 1000;

    /**
     * 请求结果Future
     */
    @Nullable
    private Promise<FeedsListRefreshResponseWrapper> promise;

    /**
     * Application or activity context used for network checks, image preloading and ad filtering
     * during processing.
     */
    @NonNull
    private final Context context;

    /**
     * Read when each callback fires rather than captured at request time, so a delegate set with
     * the setter also receives the callbacks of a request already in flight.
     */
    @NonNull
    private QueryInfoFlowDelegate queryInfoFlowDelegate;

    public QueryInfoFlow(@NonNull Context context, @NonNull QueryInfoFlowDelegate queryInfoFlowDelegate) {
        this.context = context;
        this.queryInfoFlowDelegate = queryInfoFlowDelegate;
    }

    /**
     * Replaces the delegate for later callbacks, including those of a request still running; see
     * the field note.
     */
    public void setQueryInfoFlowDelegate(@NonNull QueryInfoFlowDelegate queryInfoFlowDelegate) {
        this.queryInfoFlowDelegate = queryInfoFlowDelegate;
    }

    /**
     * Asks an unfinished request to cancel with interruption allowed; a promise that is null or
     * already done is left alone.
     */
    public void cancelInflowRequest() {
        if (promise != null && !promise.isDone()) {
            promise.cancel(true);
        }
    }

    /**
     * 请求资讯流数据，需在非主线程调用
     *
     * @param currentShownCity 拉取数据时的城市（没有开城时不为null）
     * @param refreshMode      刷新模式 下来 or 上拉
     * @param channelId        频道id
     * @param cpId             频道cpId
     * @param cityId           频道cityId
     * @param reportData       频道刷新上报信息
     * @param cachedCount      已刷新出来多少条咨询
     * @param orderFlag        orderFlag
     * @param refreshHistory   刷新历史信息
     * @param adjustAdPosition 是否需要调整广告位信息
     * @param isInfoFlowCanCleared    资讯流是否需要清除数据
     * @param latestTime       上次刷新时间
     * @param oldestTime       用户当天第一次打开该频道刷新时带的oldestTime时间戳
     */
    @WorkerThread
    public void queryInfoFlow(@Nullable String currentShownCity, @NonNull final String refreshMode, String channelId,
                              String channelName, @Nullable String cpId, @Nullable String cityId, @NonNull FeedsListRefreshData reportData,
                              int cachedCount, int orderFlag, final RefreshHistory refreshHistory, final boolean adjustAdPosition,
                              final boolean isInfoFlowCanCleared, @Nullable String latestTime, @Nullable String oldestTime,
                              @Nullable String refreshCityId, String originalChannelId, final int refreshType, @Nullable String business) {
        // The promise field is overwritten a few lines below, so the earlier request is cancelled
        // first; otherwise it would no longer be reachable for cancellation.
        cancelInflowRequest();
        // Any mode other than "001" resets the page number to 0, so paging restarts after a
        // pull-down, while load-more keeps counting from the stored page; processFeedsData later
        // sets the page to 1 or to the stored page + 1.
        if (refreshHistory != null) {
            if (!refreshMode.equals("001")) {
                refreshHistory.setPageNumber(0);
            }
            Logger.i(TAG, "request refreshMode = " + refreshMode + ", sum = " + refreshHistory.getSum()
                + ", independentSum = " + refreshHistory.getIndependentSum() + ", pageNumber = " + refreshHistory.getPageNumber());
        }
        // Marks the start of the request in the report data before the request is sent, so the
        // report can time the round trip.
        reportData.beforeRequest();
        // cachedCount is sent as a string, next to the two time bounds and the refresh history;
        // the request runs asynchronously and this method returns at once.
        promise = ConfigServer.queryInfoFlowAsync(ContextUtils.getApplicationContext(), channelId, refreshMode,
            MAX_NEWS_FEEDS_PAGE_SIZE, String.valueOf(cachedCount), latestTime, oldestTime, refreshHistory, cpId, refreshCityId,
            refreshType);
        String finalCpId = cpId;
        // Runs when the request completes. A null result ends here silently, without a report or a
        // delegate callback.
        promise.thenAccept(result -> {
            Logger.d(TAG, "end queryInfoFlow " + System.currentTimeMillis());
            if (result == null) {
                return;
            }
            // Processing runs synchronously in this callback and yields the number of block index
            // records stored, or 0 on every early exit.
            int refreshSize =
                processResponse(context, currentShownCity, result, refreshMode, refreshHistory, channelId, channelName, adjustAdPosition,
                    isInfoFlowCanCleared, oldestTime, latestTime, orderFlag, cachedCount, finalCpId, cityId, reportData,
                    originalChannelId, business);
            // Reports first and then tells the delegate; when nothing was stored, the cached
            // cold-start operation data is cleared as well.
            reportData.reportIfNeed();
            queryInfoFlowDelegate.onQueryTaskComplete(refreshMode, cachedCount, refreshSize);
            if (refreshSize <= 0) {
                FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
            }
        });
    }

    /**
     * True only when the response has a body whose code is the region-offline code; a missing body
     * gives false, and the caller then treats it as a plain channel offline.
     */
    private boolean isRegionOffline(@NonNull BasicConfigServer.Response<ChannelResponse> response) {
        ChannelResponse channelResponse = response.getObj();
        if (channelResponse == null) {
            return false;
        }
        return CODE_REGION_OFFLINE.equals(channelResponse.getCode());
    }

    /**
     * Both conditions are required: an HTTP 410 carrying the same body code is not a city offline.
     */
    private boolean isCityOffline(int httpCode, @Nullable String code) {
        return httpCode == 200 && StringUtils.equal(CODE_CITY_OFFLINE, code);
    }

    /**
     * Null-tolerant comparison, so a body without a code never triggers the token refresh.
     */
    private boolean isATInvalid(@Nullable String code) {
        return StringUtils.equal(CODE_AT_INVALID, code);
    }

    /**
     * Classifies the response and, when usable, bundles everything for processFeedsFromServer; it
     * returns the stored block count, and 0 for every outcome that stops early.
     */
    private int processResponse(Context context, @Nullable String currentShownCity, @NonNull Promise.Result<FeedsListRefreshResponseWrapper> result,
                                @NonNull String refreshMode, RefreshHistory refreshHistory, String channelId, String channelName,
                                boolean adjustAdPosition, boolean isInfoFlowCanCleared, @Nullable String oldestTime, @Nullable String latestTime,
                                int orderFlag, int cachedCount, @Nullable String cpId, @Nullable String cityId,
                                @NonNull FeedsListRefreshData reportData, String originalChannelId, @Nullable String business) {
        // The error counter is raised whenever the device is online, before the outcome is known.
        // decodeResponse and processChannelOffline reset it, so it stays raised only for null
        // results and for HTTP codes other than 200, 410 and 500.
        if (NetworkUtils.isNetWorkConnected(context)) {
            RefreshErrorCounter.increaseErrorCount();
        }
        // getResult already notifies the delegate of an internal error when the result or wrapper
        // is null.
        FeedsListRefreshResponseWrapper resultWrapper = getResult(result, channelId, cityId, refreshMode);
        // Reporting happens before the null check, so failed and empty refreshes are reported too.
        reportRefresh(context, resultWrapper, reportData, cpId, channelId);
        if (resultWrapper == null) {
            Logger.i(TAG, "refreshInternal result pair is null");
            return 0;
        }
        BasicConfigServer.Response<ChannelResponse> response = resultWrapper.getResponse();
        int httpCode = response.getCode();
        // HTTP 410 means the channel is gone: its local data is wiped and no body is decoded.
        if (httpCode == 410) {
            processChannelOffline(response, currentShownCity, channelId, channelName, refreshMode, cpId);
            return 0;
        }
        // Only 200 and 500 carry a body. For example, a 404 reaches the delegate as an internal
        // error with the flag false, whereas getResult passes true for a missing result.
        if (!hasResponseBody(httpCode)) {
            Logger.w(TAG, "response code is not 200 or 500. Internal error.");
            queryInfoFlowDelegate.onResponseWithInternalError(refreshMode, false, channelId, cityId);
            return 0;
        }

        // These three lists are output parameters filled by decodeResponse; on any of its early
        // returns they stay empty.
        List<BlockInstance> blockInstances = new ArrayList<>();
        List<InfoFlowDoc> infoFlowList = new ArrayList<>();
        List<SourceInfo> sourceInfoList = new ArrayList<>();
        decodeResponse(cpId, httpCode, response, refreshMode, channelId, refreshHistory, cityId, infoFlowList, sourceInfoList,
            blockInstances);
        // An empty block list stops here; decodeResponse has already sent the matching delegate
        // callback on its own early paths.
        if (ListUtil.isEmpty(blockInstances)) {
            Logger.w(TAG, "blockInstances is empty.");
            return 0;
        }
        CpCopyrightInfo copyrightInfo = null;
        String recommendCpId = null;
        TpContext tpContext = null;
        ChannelResponse channelResponse = response.getObj();
        if (channelResponse != null) {
            copyrightInfo = channelResponse.getCpCopyrightInfo();
            recommendCpId = channelResponse.getRecommendCpId();
            tpContext = channelResponse.getTpContext();
        }
        // The same bundle is read by both parallel tasks in processFeedsFromServer, so it must be
        // fully set before that call.
        ProcessFeedsData processFeedsData = new ProcessFeedsData(infoFlowList, refreshMode, refreshHistory, channelId, reportData,
            copyrightInfo, blockInstances, originalChannelId);
        processFeedsData.setInfoFlowCanCleared(isInfoFlowCanCleared);
        processFeedsData.setAdjustAdPosition(adjustAdPosition);
        processFeedsData.setOldestTime(oldestTime);
        processFeedsData.setLatestTime(latestTime);
        processFeedsData.setOrderFlag(orderFlag);
        processFeedsData.setFinalCachedCount(cachedCount);
        processFeedsData.setCityId(cityId);
        processFeedsData.setRecommendCpId(recommendCpId);
        processFeedsData.setCurrentShownCity(currentShownCity);
        processFeedsData.setSourceInfoList(sourceInfoList);
        processFeedsData.setTpContext(tpContext);
        processFeedsData.setBusiness(business);
        return processFeedsFromServer(context, processFeedsData);
    }

    /**
     * 从服务器上获取的内容返回, 返回更新资讯的数量, 该方法在worker线程进行解析数据
     */
    private int processFeedsFromServer(Context context, @NonNull ProcessFeedsData processFeedsData) {
        // Start time, used only for the duration log after onResponseSuccess.
        long s = System.currentTimeMillis();
        String refreshMode = processFeedsData.getRefreshMode();
        // For any mode but load-more, first images are preloaded from copies of the lists, because
        // processFeedsData later clears and refills the feed list in place while the preload task
        // may still be reading.
        if (!StringUtils.equal(refreshMode, "001")) {
            List<InfoFlowDoc> feedList = new ArrayList<>(processFeedsData.getFeedList());
            List<BlockInstance> blockInstances = new ArrayList<>(processFeedsData.getBlockInstances());
            FeedsKitExecutors.instance().networkIo().submit(() -> LoadFirstImage.preload(context, feedList, blockInstances));
        }
        RefreshHistory history = processFeedsData.getRefreshHistory();
        boolean isInfoFlowCanCleared = processFeedsData.isInfoFlowCanCleared();
        // 资讯流可以被清理时，说明加载的第一页数据，那么历史次数应该为0
        int sum = (history == null || isInfoFlowCanCleared) ? 0 : history.getSum();
        // The history sum becomes 0 when the flow can be cleared (a first page) and the ad request
        // gets sum + 1. For example, a stored sum of 4 gives 5, or 1 after clearing. Both tasks
        // run at the same time on the network executor.
        Promise<ProcessFeedsRefreshData> futureFeedsData = Promise.supplyAsync(() -> processFeedsData(processFeedsData),
            FeedsKitExecutors.instance().networkIo());
        Promise<Map<String, String>> futureAdData = Promise.supplyAsync(() -> processAdData(processFeedsData, sum + 1),
            FeedsKitExecutors.instance().networkIo());
        // Written inside the combine callback and read after the wait below, so it needs a holder
        // that the lambda can write to.
        AtomicInteger resultSize = new AtomicInteger();
        // Runs once both tasks finish. When feed processing produced nothing, it returns at once
        // and the count stays 0.
        futureFeedsData.thenCombine(futureAdData, (feedsDataResult, adDataResult) -> {
            if (feedsDataResult == null || feedsDataResult.getResult() == null) {
                return new Promise.Result<Object>(-1, 0);
            }
            String channelId = processFeedsData.getChannelId();
            String cityId = processFeedsData.getCityId();
            String refreshMode1 = processFeedsData.getRefreshMode();
            FeedsListRefreshData reportData = processFeedsData.getFeedsListRefreshData();
            int finalCachedCount = processFeedsData.getFinalCachedCount();
            ProcessFeedsRefreshData feedsRefreshData = feedsDataResult.getResult();
            List<BlockIndexRecord> blockIndexRecords = feedsRefreshData.getIndexRecords();
            List<InfoFlowRecord> combineList = feedsRefreshData.getCombineList();
            List<InfoFlowRecord> toSaveList = feedsRefreshData.getToBeSavedList();
            Set<String> uuidToBeDel = feedsRefreshData.getUuidToBeDel();
            Map<String, SourceRecord> sourceRecordMap = feedsRefreshData.getSourceRecordMap();
            List<InfoFlowDataRecord> dataRecords = feedsRefreshData.getDataRecords();
            List<InfoFlowDoc> feedList = feedsRefreshData.getFeedList();
            Map<String, BaseBlockRecord<?, ?>> financialMap = feedsRefreshData.getFinancialMap();
            List<InfoFlowRecord> oldRecords = feedsRefreshData.getOldInfoFlowRecords();
            Set<String> horizontalSlideUuids = feedsRefreshData.getHorizontalSlideIds();
            List<InfoFlowExtLinkRecord> extLinkList = feedsRefreshData.getExtLinkList();
            Map<String, String> adDataResultMap = null;
            if (adDataResult != null) {
                adDataResultMap = adDataResult.getResult();
            }
            // The ad id map is null when no SDK-mode ad was present; the helper filters the
            // combined list against it and the list to save.
            combineList = QueryInfoFlowHelper.getFilteringInvalidationAdsAfterCombineList(combineList, adDataResultMap, toSaveList);
            List<InfoFlowCarouselRecord> carouselRecordList = QueryInfoFlowHelper.getCarouselRecordList(combineList, feedList);
            List<InfoFlowCarouselRecord> verticalRecords = QueryInfoFlowHelper.getVerticalRecordList(combineList);
            List<InfoFlowRecord> finalList = QueryInfoFlowHelper.getFinalList(combineList);
            // blockMap is the live channel cache from NewsDataManager and is changed in place
            // below; budToBeDel lists block uuids to drop when the flow can be cleared.
            Map<String, BaseBlockRecord<?, ?>> blockMap = NewsDataManager.getInstance().getData(channelId, cityId);
            Set<String> budToBeDel = QueryInfoFlowHelper.getBudToBeDel(blockMap, isInfoFlowCanCleared);
            LinkedHashMap<String, BaseBlockRecord<?, ?>> requestBlockMap = new LinkedHashMap<>();
            // Rebuilds the channel cache and fills requestBlockMap with only the new blocks, in
            // index order; it also removes horizontal-slide index records whose block could not be
            // built.
            updateDataManagerBlockMap(blockMap, uuidToBeDel, budToBeDel, blockIndexRecords, finalList, financialMap, refreshMode1,
                sourceRecordMap, channelId, cityId, requestBlockMap, isInfoFlowCanCleared, oldRecords, horizontalSlideUuids);
            // totalCarouselRecord starts with the carousel records, and saveCarouselRecord appends
            // the vertical ones and sets positions on the shared objects before they go to the
            // helpers.
            List<InfoFlowCarouselRecord> totalCarouselRecord = new ArrayList<>(carouselRecordList);
            saveCarouselRecord(carouselRecordList, verticalRecords, finalList, totalCarouselRecord);
            printFeedsInfo(StringUtils.join(", ", FuncUtil.map(toSaveList, InfoFlowRecordUtils::getFeedInfo)));
            // Counted after updateDataManagerBlockMap, so index records dropped for incomplete
            // horizontal slides are not counted.
            resultSize.set(blockIndexRecords.size());
            Logger.i(TAG, "final result size: " + finalList.size() + ", saved size: " + toSaveList.size());
            // The delegate is told before any database write, so the UI works from the memory
            // cache while the writes below continue on this thread.
            queryInfoFlowDelegate.onResponseSuccess(reportData, refreshMode1, finalCachedCount, resultSize.get(), new ArrayList<>(requestBlockMap.values()));
            Logger.i(TAG, "onResponseSuccess  refresh end :" + (System.currentTimeMillis() - s));
            saveCarouselRecordToDatabase(totalCarouselRecord);
            if (!ListUtil.isEmpty(extLinkList)) {
                Logger.i(TAG, "save extlink " + extLinkList.size());
                NewsFeedDatabase.instance().infoFlowExtLinkDao().saveRecord(extLinkList);
            }
            // Data sources from this response also update the cached records of other channels,
            // not just this one.
            updateOtherChannelSourceRecord(sourceRecordMap, channelId, cityId);
            Logger.i(TAG, "deleteIndexDbData");
            // Stale rows are deleted before the new rows are saved, so a record with a reused uuid
            // is deleted first and then written back.
            deleteIndexDbData(channelId, cityId, uuidToBeDel, budToBeDel);
            // Row ids returned by the insert are written back onto the final records by index.
            long[] finalListId = NewsFeedDatabase.instance().infoFlowDao().saveRecord(finalList);
            updateFinalListIds(finalList, finalListId);
            if (!ListUtil.isEmpty(dataRecords)) {
                Logger.i(TAG, "saveRecord " + dataRecords.size());
                NewsFeedDatabase.instance().infoFlowDataDao().saveRecord(dataRecords);
            }
            // Index records are saved last, after the content and data rows they point to.
            NewsFeedDatabase.instance().blockIndexDao().saveRecord(blockIndexRecords);
            return new Promise.Result<Object>(0, resultSize);
        }).result(MAX_WAIT_TIMEOUT);
        return resultSize.get();
    }

    /**
     * With an empty map nothing is done; otherwise each other cached channel gets its block
     * records' sources refreshed through updateSourceRecord.
     */
    private void updateOtherChannelSourceRecord(@NonNull final Map<String, SourceRecord> sourceRecordMap, final String channelId, @Nullable final String cityId) {
        if (sourceRecordMap.isEmpty()) {
            return;
        }
        // 非当前展示频道的缓存所拥有的数据源也需要更新
        NewsDataManager.getInstance().getOtherChannelData(channelId, cityId)
            .forEach(channelData -> updateSourceRecord(channelData, sourceRecordMap));
    }

    /**
     * Deletes by content uuid first, then by block uuid; either step is skipped when its set is
     * empty.
     */
    private void deleteIndexDbData(final String channelId, @Nullable final String cityId, @NonNull final Set<String> uuidToBeDel, @NonNull final Set<String> budToBeDel) {
        deleteIndexDbDataByUuid(channelId, cityId, uuidToBeDel);
        deleteIndexDbDataByBud(channelId, cityId, budToBeDel);
    }

    /**
     * Deletes in batches of 100, so 250 uuids give batches of 100, 100 and 50; a null or empty
     * cityId picks the channel-only index delete, any other the one filtered by city.
     */
    private void deleteIndexDbDataByUuid(final String cid, @Nullable final String cityId, @NonNull final Set<String> uuidToBeDel) {
        if (uuidToBeDel.isEmpty()) {
            return;
        }
        String[] tmpArray = uuidToBeDel.toArray(new String[0]);
        List<String> uuidList = ArrayUtils.arrayToList(tmpArray);
        ArrayUtils.splitList(uuidList, 100).forEach(list -> {
            NewsFeedDatabase.instance().infoFlowDao().deleteByUuid(list);
            if (cityId == null || StringUtils.isEmpty(cityId)) {
                NewsFeedDatabase.instance().blockIndexDao().deleteByCid(cid, list);
            } else {
                NewsFeedDatabase.instance().blockIndexDao().deleteByCidWithCityId(cid, cityId, list);
            }
        });
    }

    /**
     * Same batching and city rule as the uuid variant, but keyed by block uuid against the data
     * table and index table.
     */
    private void deleteIndexDbDataByBud(final String cid, @Nullable final String cityId, @NonNull final Set<String> budToBeDel) {
        if (budToBeDel.isEmpty()) {
            return;
        }
        String[] tmpArray = budToBeDel.toArray(new String[0]);
        List<String> budList = ArrayUtils.arrayToList(tmpArray);
        ArrayUtils.splitList(budList, 100).forEach(list -> {
            NewsFeedDatabase.instance().infoFlowDataDao().deleteByBlockUuid(list);
            if (cityId == null || StringUtils.isEmpty(cityId)) {
                NewsFeedDatabase.instance().blockIndexDao().deleteByBud(cid, list);
            } else {
                NewsFeedDatabase.instance().blockIndexDao().deleteByBudWithCityId(cid, cityId, list);
            }
        });
    }

    /**
     * The caller has already put the carousel records in totalCarouselRecord. Positions are set
     * before the lists go to the helpers, so the helpers receive records that already carry
     * positions.
     */
    private void saveCarouselRecord(List<InfoFlowCarouselRecord> carouselRecordList, List<InfoFlowCarouselRecord> verticalRecords,
                                    final List<InfoFlowRecord> finalList, List<InfoFlowCarouselRecord> totalCarouselRecord) {
        //仅更新多图卡片,单图竖屏
        totalCarouselRecord.addAll(verticalRecords);
        if (!ListUtil.isEmpty(totalCarouselRecord)) {
            updateCarouselRecordPosition(totalCarouselRecord, finalList);
        }
        if (!ListUtil.isEmpty(carouselRecordList)) {
            InfoFlowCarouselCardHelper.instance().addRecordList(carouselRecordList);
        }
        if (!ListUtil.isEmpty(verticalRecords)) {
            InfoFlowVerticalVideoCardHelper.instance().addRecordList(verticalRecords);
        }
    }

    /**
     * Ids are matched to records by index and narrowed to int; when the counts differ, no id is
     * set at all and only an error is logged.
     */
    private void updateFinalListIds(@NonNull List<InfoFlowRecord> finalRecords, @NonNull long[] ids) {
        if (finalRecords.size() == ids.length) {
            for (int i = 0; i < finalRecords.size(); i++) {
                InfoFlowRecord record = finalRecords.get(i);
                record.setId((int) ids[i]);
            }
        } else {
            Logger.e(TAG, "updateFinalListIds: size is not equal");
        }
    }

    /**
     * 数据缓存中记录数据最多 2000条资讯，超过了直接清理掉
     */
    private void deleteOverSizeData(@NonNull final Map<String, BaseBlockRecord<?, ?>> blockMap, String channelId, @Nullable String cityId) {
        // Only the load-more path calls this. With 2003 entries, diff is 3, and the first three
        // removable entries in map iteration order are dropped.
        int size = blockMap.size();
        if (size <= MAX_DATA_SIZE) {
            return;
        }
        Logger.i(TAG, "deleteOverSizeData start size = " + size);
        List<String> uuidList = new ArrayList<>();
        List<String> budList = new ArrayList<>();
        int diff = size - MAX_DATA_SIZE;
        Iterator<Map.Entry<String, BaseBlockRecord<?, ?>>> iterator = blockMap.entrySet().iterator();
        while (iterator.hasNext()) {
            BaseBlockRecord<?, ?> record = iterator.next().getValue();
            // Null values are skipped without being counted, and top, first vertical-picture and
            // first carousel cards are never evicted.
            if (record == null) {
                continue;
            }
            InfoFlowRecord infoFlowRecord = record.getInfoFlowRecord();
            if (infoFlowRecord != null) {
                if (InfoFlowUtils.isTop(infoFlowRecord) || VerticalPicUtils.isFirstVideoVerticalPicCard(infoFlowRecord)
                    || CarouselUtils.isFirstCard(infoFlowRecord)) {
                    continue;
                }
                uuidList.add(infoFlowRecord.getUuid());
            } else {
                budList.add(record.getBlockUd());
            }
            iterator.remove();
            // Stops as soon as enough entries are removed; if too few are removable, the map stays
            // above the cap.
            if (--diff == 0) {
                break;
            }
        }
        Logger.i(TAG, "deleteOverSizeData finish size = " + blockMap.size());
        // The removed entries are then deleted from the stored index and content tables.
        deleteIndexDbData(channelId, cityId, new HashSet<>(uuidList), new HashSet<>(budList));
        ArrayUtils.splitList(uuidList, 100).forEach(list -> NewsFeedDatabase.instance().infoFlowDao().deleteByUuid(list));
    }

    /**
     * Records the leave time: 0 when no channel is recorded as open or this channel is the open
     * one, otherwise the current time. Then reported-item data is cleared and expired records are
     * deleted while keeping at least newsRowCount rows. Returns whether anything was deleted.
     */
    private boolean delExpireRecord(String channelId, RefreshHistory refreshHistory, int newsRowCount,
                                    List<InfoFlowRecord> oldInfoFlowRecords, @NonNull Set<String> uuidToBeDel) {
        String currentOpenedChannelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        Logger.i(TAG, "del expireInfoFlow data");
        if (StringUtils.isEmpty(currentOpenedChannelId) || channelId.equals(currentOpenedChannelId)) {
            Logger.i(TAG, "current channel is this");
            refreshHistory.setLeaveTime(0L);
        } else {
            Logger.i(TAG, "current channel is not this");
            refreshHistory.setLeaveTime(System.currentTimeMillis());
        }
        ReportedFeedsListManager.getInstance().clearCachedData(channelId);
        return InfoFlowUtils.deleteExpireRecordAndKeepMinSize(channelId, newsRowCount, oldInfoFlowRecords, uuidToBeDel);
    }

    /**
     * Returns the starting order value. Load-more gives -1 when cleared, or -1 + orderFlag
     * otherwise; any other mode gives newFetchedCount when cleared, or newFetchedCount + orderFlag
     * otherwise. For example, a pull-down with 12 indexes and flag 30 gives 42, and a load-more
     * with flag 30 gives 29. The caller passes whether records were actually deleted, not the
     * can-clear flag.
     */
    private int getOrderStart(@NonNull String refreshMode, boolean isInfoFlowCanCleared, int newFetchedCount, int orderFlag) {
        int orderStart;
        if ("001".equals(refreshMode)) {
            orderStart = -1;
        } else {
            orderStart = +1;
        }
        if (isInfoFlowCanCleared) {
            newFetchedCount = orderStart > 0 ? newFetchedCount : orderStart;
        } else {
            newFetchedCount = orderStart > 0 ? newFetchedCount + orderFlag : orderStart + orderFlag;
        }
        Logger.d(TAG, "orderStart is :" + newFetchedCount);
        return newFetchedCount;
    }

    // 取出旧数据中未删除的置顶资讯，非上拉加载时据此标记新资讯
    private List<InfoFlowRecord> getTopStatus(String channelId, @NonNull String refreshMode, List<InfoFlowDoc> infoFlowList,
                                              @NonNull final List<InfoFlowRecord> oldRecords) {
        // Returns an empty list for an empty channel id, mode or feed list. Otherwise it keeps the
        // old records that are not deleted and whose recommend value is "0".
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(refreshMode) || ListUtil.isEmpty(infoFlowList)) {
            Logger.e(TAG, "channelId or refreshMode or infoFlowList is null");
            return new ArrayList<>();
        }

        List<InfoFlowRecord> oldTopStatus = oldRecords.stream().filter(Objects::nonNull)
            .filter(topData -> topData.getIsDel() != 1)
            .filter(top -> StringUtils.equals(top.getRecommend(), "0")).collect(Collectors.toList());

        // Load-more leaves tags alone; other modes mark new docs that match an old top record as
        // everTop.
        if (!"001".equals(refreshMode)) {
            updateTags(infoFlowList, oldTopStatus);
        }
        return oldTopStatus;
    }

    /**
     * Sorts the given list in place by seq, then moves ads so the first one lands at firstAdPos. A
     * firstAdPos of -1, any block whose type is in noNeedAdjustAdPositionBlockInstance, or a first
     * ad already at or before firstAdPos returns the sorted list unchanged.
     */
    public List<BlockInstance> adjustAdPosition(List<BlockInstance> originalListCopy) {
        if (ListUtil.isEmpty(originalListCopy)) {
            return originalListCopy;
        }

        // some situations, seqNos order not correct, if we not ensure order, result is incorrect
        Collections.sort(originalListCopy, (o1, o2) -> {
            return Integer.compare(o1.getSeq(), o2.getSeq());
        });
        // Example: types A,B,C,"106",D with seqs 1 to 5 and firstAdPos 1. The ad at index 3 gives
        // an offset of 2 and is inserted at index 1, giving A,106,B,C,D.
        int firstAdPos = FeedsChannelConfigManager.getInstance().getFirstAdPosFromJump();
        Logger.i(TAG, "adjustAdPosition firstAdPos:" + firstAdPos);
        if (firstAdPos == -1) {
            return originalListCopy;
        }
        List<BlockInstance> adjustedList = new ArrayList<>();
        int adIndexOffset = 0;
        List<Integer> originalSeqNos = new ArrayList<>();
        for (int i = 0; i < originalListCopy.size(); i++) {
            originalSeqNos.add(originalListCopy.get(i).getSeq());
            BlockInstance blockInstance = originalListCopy.get(i);
            if (blockInstance != null) {
                if (noNeedAdjustAdPositionBlockInstance(blockInstance)) {
                    Logger.i(TAG, "multiple data in one location, no need adjust ad position, position: " + i);
                    return originalListCopy;
                }
                if (!blockInstance.getBlockType().equals("106")) {
                    adjustedList.add(blockInstance);
                    continue;
                }

                //广告位调整到firstAdPos位置
                if (adIndexOffset == 0 && firstAdPos >= i) {
                    //广告位置不在firstAdPos之后时无需调整
                    Logger.i(TAG, "no need adjust ad position");
                    return originalListCopy;
                }
                // The offset is fixed by the first ad; each later ad is inserted offset places
                // earlier than its own index.
                if (adIndexOffset == 0) {
                    adIndexOffset = i - firstAdPos;
                }
                Logger.i(TAG, "adjustAdPosition i:" + i + ", diff:" + adIndexOffset);
                adjustedList.add(i - adIndexOffset, blockInstance);
            }
        }
        // 调整广告位但是需要保持seqNo不变
        for (int i = 0; i < adjustedList.size(); i++) {
            // Seqs are reassigned from the sorted original order, so in the example the ad takes
            // seq 2 and B, C take 3 and 4.
            adjustedList.get(i).setSeq(originalSeqNos.get(i));
        }
        return adjustedList;
    }

    /**
     * A single block of any of these five types turns off ad repositioning for the whole page.
     */
    private boolean noNeedAdjustAdPositionBlockInstance(@NonNull BlockInstance blockInstance) {
        return blockInstance.getBlockType().equals("101") ||
            blockInstance.getBlockType().equals("102") ||
            blockInstance.getBlockType().equals("103") ||
            blockInstance.getBlockType().equals("104") ||
            blockInstance.getBlockType().equals("105");
    }

    /**
     * Removes duplicates in place. Ads not in SDK mode go through filtering and seek reporting and
     * are dropped when blocked. Forced-display, ad and ad-stub docs are keyed with their position
     * appended, so repeats of them are all kept. Other docs are dropped when their title hash was
     * already seen or their "cpId,docId" key exists, and the first one wins.
     */
    public void delDuplicatedInfoFlow(Context context, List<InfoFlowDoc> infoFlowList) {
        Map<String, InfoFlowDoc> deDuplicatedInfo = new LinkedHashMap<>();
        Map<String, InfoFlowDoc> deDuplicateTitleHash = new LinkedHashMap<>();
        int position = 0;
        for (InfoFlowDoc infoFlowDoc : infoFlowList) {
            if (infoFlowDoc == null) {
                continue;
            }
            // Counts only non-null docs from 1, and counts them before any are filtered, so
            // appended positions follow the original order.
            position++;
            boolean isAd = NewsAdUtils.isPpsSdkMode(infoFlowDoc);
            if (NewsAdUtils.isAdType(infoFlowDoc)) {
                if (!isAd && NewsAdUtils.doAdFilterAndSeekReport(context, infoFlowDoc)) {
                    Logger.i(TAG, "InfoFlow AD blocked by filterList, doc id: " + infoFlowDoc.getDocId());
                    continue;
                }
            } else {
                // For a non-ad video_live doc whose ext link is a download or activation ad, a
                // blocked ext link is removed while the doc itself stays.
                InfoFlowDoc extLinkDoc = infoFlowDoc.getExtLink();
                if (extLinkDoc != null && StringUtils.equals(infoFlowDoc.getCardType(), "video_live")
                    && NewsAdUtils.isDownloadOrActivationAppAd(NewsAdUtils.getInteractionType(extLinkDoc))) {
                    Logger.i(TAG, "extLinkDoc doAdFilterAndSeekReport");
                    if (!isAd && NewsAdUtils.doAdFilterAndSeekReport(context, extLinkDoc)) {
                        Logger.i(TAG, "extLink AD blocked by filterList, doc id: " + infoFlowDoc.getDocId());
                        infoFlowDoc.setExtLink(null);
                    }
                }
            }
            // For example, cpId "c" and docId "9" at position 3 give the key "c,93" for the
            // position-keyed kinds.
            String uuid = infoFlowDoc.getCpId() + "," + infoFlowDoc.getDocId();
            //同一广告每次刷新可能出现在不同位置，因此广告不能根据uuid去重，否则会被误认为重复而过滤掉
            if (InfoFlowUtils.isForcedDisplay(infoFlowDoc.getFunctionId()) && ServiceLocationManager.getInstance().isInChina()) {
                deDuplicatedInfo.put(uuid + position, infoFlowDoc);
            } else if (NewsAdUtils.isAdType(infoFlowDoc)) {
                deDuplicatedInfo.put(uuid + position, infoFlowDoc);
            } else if (InfoFlowUtils.isAdStubCard(infoFlowDoc)) {
                deDuplicatedInfo.put(uuid + position, infoFlowDoc);
            } else {
                // 根据标题去重
                String titleHash = infoFlowDoc.getTitleHash();
                // An empty title hash never matches, so such docs are de-duplicated only by uuid.
                if (!TextUtils.isEmpty(titleHash) && deDuplicateTitleHash.containsKey(titleHash)) {
                    continue;
                }
                deDuplicateTitleHash.put(titleHash, infoFlowDoc);

                if (!deDuplicatedInfo.containsKey(uuid)) {
                    deDuplicatedInfo.put(uuid, infoFlowDoc);
                }
            }
        }
        // When every doc is filtered out, the list is left as it was instead of being emptied.
        if (!deDuplicatedInfo.isEmpty()) {
            infoFlowList.clear();
            infoFlowList.addAll(deDuplicatedInfo.values());
        }
    }

    /**
     * De-duplicates the new docs in place, then compares against old records according to mode.
     * Load-more fills only the first list with new docs that survive against the old records;
     * other modes fill only the second with old records left after removing those the new docs
     * duplicate. Only the latter adds uuids to uuidToBeDel for deletion.
     */
    @NonNull
    private Pair<List<InfoFlowDoc>, List<InfoFlowRecord>> clearDuplicateInfoFlow(Context context, @NonNull List<InfoFlowDoc> infoFlowList,
                                                                                 @NonNull List<InfoFlowRecord> oldRecords, @NonNull String refreshMode,
                                                                                 @NonNull Set<String> uuidToBeDel) {
        Set<String> docUuidToBeDel = new HashSet<>();
        List<InfoFlowRecord> resultOldRecordList = new ArrayList<>();
        List<InfoFlowDoc> resultInfoFlowList = new ArrayList<>();
        int originalSize = infoFlowList.size();
        delDuplicatedInfoFlow(context, infoFlowList);
        if ("001".equals(refreshMode)) {
            resultInfoFlowList.addAll(clearDuplicateData(infoFlowList, oldRecords, docUuidToBeDel));
        } else {
            resultOldRecordList.addAll(clearDuplicateOldData(infoFlowList, oldRecords, uuidToBeDel));
        }
        Logger.i(TAG, "clearDuplicateInfoFlow : new orig size = " + originalSize + ", resultSize = " + infoFlowList.size() +
            ", doc del size = " + docUuidToBeDel.size() + ", old del size = " + uuidToBeDel.size());
        printDuplicateUuid(docUuidToBeDel);
        return Pair.create(resultInfoFlowList, resultOldRecordList);
    }

    /**
     * Logs only the first 8 characters of each duplicate key (shorter keys become empty), joined
     * and split by StringUtils.split with a size of 1000.
     */
    private void printDuplicateUuid(@NonNull Set<String> docUuidToBeDel) {
        if (docUuidToBeDel.isEmpty()) {
            return;
        }
        ArrayList<String> tmpList = new ArrayList<>(docUuidToBeDel);
        List<String> uuidList = FuncUtil.map(tmpList, i -> i != null && i.length() >= 8 ? i.substring(0, 8) : "");
        String result = StringUtils.join(",", uuidList);
        String[] parts = StringUtils.split(result, 1000);
        for (String i : parts) {
            Logger.i(TAG, "del duplicate item: " + i);
        }
    }

    /**
     * 日志输出所有刷新出来的资讯
     *
     * @param result 资讯信息
     */
    private void printFeedsInfo(@NonNull String result) {
        // Splits the joined feed summary with a size of 2000 so the long string goes out over
        // several log calls.
        String[] parts = StringUtils.split(result, 2000);
        for (String i : parts) {
            Logger.i(TAG, "queryInfoFlow result: " + i);
        }
    }

    /**
     * Old keys are built as docId + cpId and include only records with both ids, while title
     * hashes are collected even when the ids are missing; the helper then filters the new docs
     * against both.
     */
    @NonNull
    private List<InfoFlowDoc> clearDuplicateData(List<InfoFlowDoc> newDataList, @NonNull List<InfoFlowRecord> oldDataList,
                                                 @NonNull Set<String> duplicateUuidList) {
        List<String> historyUuids = new ArrayList<>();
        List<String> historyTitle = new ArrayList<>();
        for (InfoFlowRecord record : oldDataList) {
            if (record == null) {
                continue;
            }
            String docId = record.getDocId();
            String cpId = record.getCpId();
            if (StringUtils.isNotEmpty(docId) && StringUtils.isNotEmpty(cpId)) {
                historyUuids.add(docId + cpId);
            }
            String titleHash = record.getTitleHash();
            if (!TextUtils.isEmpty(titleHash)) {
                historyTitle.add(titleHash);
            }
        }
        return InfoFlowUtils.deleteDuplicate(historyTitle, historyUuids, newDataList, duplicateUuidList);
    }

    /**
     * Mirror of clearDuplicateData with the roles swapped; the old records that survive also copy
     * their read state onto matching new docs.
     */
    private List<InfoFlowRecord> clearDuplicateOldData(List<InfoFlowDoc> newDataList, @NonNull List<InfoFlowRecord> oldDataList,
                                                       @NonNull Set<String> duplicateUuidList) {
        List<String> newDataUuidList = new ArrayList<>();
        List<String> newDataTitleList = new ArrayList<>();
        for (InfoFlowDoc newData : newDataList) {
            if (newData == null) {
                continue;
            }
            String docId = newData.getDocId();
            String cpId = newData.getCpId();
            if (StringUtils.isNotEmpty(docId) && StringUtils.isNotEmpty(cpId)) {
                newDataUuidList.add(docId + cpId);
            }
            String titleHash = newData.getTitleHash();
            if (!TextUtils.isEmpty(titleHash)) {
                newDataTitleList.add(titleHash);
            }
        }

        List<InfoFlowRecord> result =
            InfoFlowUtils.deleteDuplicateOldData(newDataTitleList, newDataUuidList, oldDataList, duplicateUuidList);
        updateInfoFlowDocList(newDataList, result);
        return result;
    }

    /**
     * For each old record with a nonzero read value, the first new doc matching either its docId
     * or its title hash takes that value; only one new doc per old record is updated.
     */
    private void updateInfoFlowDocList(List<InfoFlowDoc> newDataList, List<InfoFlowRecord> oldDataList) {
        if (ListUtil.isEmpty(newDataList) || ListUtil.isEmpty(oldDataList)) {
            Logger.e(TAG, "updateInfoFlowDocList: newDataList or oldDataList is empty.");
            return;
        }
        Logger.i(TAG,
            "updateInfoFlowDocList: newDataList size is " + newDataList.size() + " ,oldDataList size is " + oldDataList.size());
        for (InfoFlowRecord oldData : oldDataList) {
            if (oldData == null) {
                continue;
            }
            if (oldData.getRead() != 0) {
                for (InfoFlowDoc newData : newDataList) {
                    if (newData == null) {
                        continue;
                    }
                    if (TextUtils.equals(newData.getDocId(), oldData.getDocId()) ||
                        TextUtils.equals(newData.getTitleHash(), oldData.getTitleHash())) {
                        newData.setRead(oldData.getRead());
                        break;
                    }
                }
            }
        }
        Logger.d(TAG, "updateInfoFlowDocList: newDataList size is " + newDataList.size());
    }

    /**
     * 与旧置顶资讯相同但已不再置顶的新资讯标记为曾置顶
     *
     * @param infoFlowList 新资讯
     */
    private List<InfoFlowDoc> updateTags(List<InfoFlowDoc> infoFlowList, List<InfoFlowRecord> oldRecords) {
        // The return value is unused by getTopStatus; the docs are changed in place through
        // markEverTop for every pair of old top record and new doc.
        if (ListUtil.isEmpty(oldRecords) || ListUtil.isEmpty(infoFlowList)) {
            Logger.d(TAG, "No data need to update recommend.");
            return new ArrayList<>();
        }
        for (InfoFlowRecord blockRecord : oldRecords) {
            if (blockRecord == null) {
                continue;
            }
            for (InfoFlowDoc infoFlowDoc : infoFlowList) {
                markEverTop(infoFlowDoc, blockRecord);
            }
        }
        return infoFlowList;
    }

    /**
     * Acts only when both docId and cpId match. A doc still marked sticky, by tag name or by
     * opTagStick code, is left as is; otherwise its opTagStick code is overwritten with everTop,
     * and an opTagStick is created if none exists.
     */
    private void markEverTop(final InfoFlowDoc newInfoFlowDoc, final InfoFlowRecord record) {
        if (newInfoFlowDoc == null || record == null) {
            Logger.e(TAG, "infoFlowDoc or record is null");
            return;
        }
        if (!TextUtils.equals(newInfoFlowDoc.getDocId(), record.getDocId())) {
            return;
        }
        if (!TextUtils.equals(newInfoFlowDoc.getCpId(), record.getCpId())) {
            return;
        }
        boolean isSticky = TextUtils.equals(newInfoFlowDoc.getTagName(), "sticky") ||
            (newInfoFlowDoc.getOpTagStick() != null && TextUtils.equals(newInfoFlowDoc.getOpTagStick().getCode(), "sticky"));
        if (!isSticky) {
            OpTagStick op = newInfoFlowDoc.getOpTagStick();
            if (op == null) {
                op = new OpTagStick();
            }
            op.setCode("everTop");
            newInfoFlowDoc.setOpTagStick(op);
        }
    }

    /**
     * Ad stubs are always legal, and an empty card type is never legal. A top doc is legal exactly
     * when it has a title. An unparsable display type leaves the sentinel -3, which then goes
     * through the per-type check.
     */
    public boolean isLegal(InfoFlowDoc info, boolean isVideoChannel) {
        if (info == null) {
            return false;
        }

        if (InfoFlowUtils.isAdStubCard(info)) {
            //付费广告占位符
            return true;
        }

        String cType = info.getCardType();
        if (cType == null || StringUtils.isEmpty(cType)) {
            Logger.e(TAG, "infoFlow is illegal : cType is null");
            return false;
        }

        boolean isTop = TextUtils.equals("0", InfoFlowRecordUtils.transTags(info.getOpTagStickCode(), info.getTagName()));
        if (isTop) {
            return StringUtils.isNotEmpty(info.getTitle());
        }

        int dType = -3;
        try {
            dType = Integer.parseInt(info.getDisplayType());
        } catch (NumberFormatException e) {
            Logger.e(TAG, "illegal dType: " + info.getDisplayType());
        }

        // Only in video channels is display type 21 checked against the allowed video size.
        if (dType == 21 && isVideoChannel && !VideoSizeUtils.checkVideoSizeValidInVideoChannel(info.getVideoSize())) {
            Logger.e(TAG, "illegal aspectRatio");
            return false;
        }

        SectionInfo sectionInfo = info.getSectionInfo();
        switch (cType) {
            case "news":
                return InfoFlowUtils.isNewsCardDType(dType, info.getSectionType(), sectionInfo != null ? sectionInfo.getAcInfo() : null);
            case "picture":
                return InfoFlowUtils.isPictureCardDType(dType);
            case "ebook":
                return InfoFlowUtils.isEbookCardDType(dType, sectionInfo != null ? sectionInfo.getAcInfo() : null);
            case "video_live":
                return InfoFlowUtils.isVideoLiveCardDType(dType, sectionInfo != null ? sectionInfo.getAcInfo() : null);
            case "live_stream":
                return InfoFlowUtils.isLiveStreamCardDType(dType, sectionInfo != null ? sectionInfo.getAcInfo() : null);
            case "joke":
                return true;
            case "topic":
                return InfoFlowUtils.isTopicCardDType(dType, info.getSectionType(), sectionInfo != null ? sectionInfo.getAcInfo() : null);
            case "question_answer":
                return InfoFlowUtils.isQuestionAnswerDType(dType, sectionInfo != null ? sectionInfo.getAcInfo() : null) &&
                    !StringUtils.isEmpty(info.getSummary());
            case "picture_gallery":
                return InfoFlowUtils.isPicGalleryCardDType(dType);
            // A cpad is illegal only when its record's display type is "0" and it is not a
            // template ad.
            case "cpad":
                InfoFlowRecord record = new InfoFlowRecord(info);
                return !TextUtils.equals(record.getDisplayType(), String.valueOf(0))
                    || InfoFlowRecordUtils.isTemplateAd(record);
            case "specific_time_news":
                return InfoFlowUtils.isSpecificTimeNewsCardItemType(info.getItemType());
            case "old_topic":
                return InfoFlowUtils.isTopicCardType(info.getTopicType());
            default:
                Logger.i(TAG, "this infoFlow is illegal ,cType=" + cType + ",dType=" + dType + ",uuid=" + info.getUuid());
                return false;
        }
    }

    /**
     * 获取PPS原生广告数据，没有PPS SDK模式的广告时返回null
     */
    @Nullable
    private Map<String, String> processAdData(
        @NonNull ProcessFeedsData processFeedsData, int refreshTimes) {
        // Returns null when no doc is in SDK mode; otherwise it blocks on the ad lookup, bounded
        // by the timeouts chosen in ppsAdFinalDisplayData.
        List<InfoFlowDoc> allDisplayedInfoFlow = processFeedsData.getFeedList();
        long s = System.currentTimeMillis();
        TpContext tpContext = processFeedsData.getTpContext();
        String action = processFeedsData.getRefreshMode();
        boolean isSdkAndApi = allDisplayedInfoFlow.stream().filter(Objects::nonNull).anyMatch(NewsAdUtils::isPpsSdkMode);
        if (!isSdkAndApi) {
            Logger.i(TAG, "isSdkAndApi is false");
            return null;
        }
        Map<String, String> map = ppsAdFinalDisplayData(allDisplayedInfoFlow, action, tpContext, refreshTimes);
        Logger.i(TAG, "fetch native ad end time:  " + (System.currentTimeMillis() - s));
        return map;
    }

    @Nullable
    private Map<String, String> ppsAdFinalDisplayData(List<InfoFlowDoc> allDisplayedInfoFlow, String action,
                                                      @Nullable TpContext tpContext, int refreshTimes) {
        // Both lists come from the same filter over the same list, so they line up entry by entry.
        List<SourceAdId> sourceAdIdList = allDisplayedInfoFlow.stream().filter(Objects::nonNull).filter(NewsAdUtils::isPpsSdkMode)
            .map(doc -> new Pair<>(doc.getUuid(), NewsAdUtils.getAdMaterial(doc))).map(p -> {
                return NewsAdUtils.toSourceAdId(p.first, p.second);
            }).collect(Collectors.toList());
        List<FeedsPpsAdSeekInfo> adSeekInfoList = allDisplayedInfoFlow.stream().filter(Objects::nonNull).filter(NewsAdUtils::isPpsSdkMode)
            .map(FeedsPpsAdSeekInfo::new).collect(Collectors.toList());
        // Load-more uses getNativeAdTimeoutMilliseconds and every other mode the FR variant; the
        // max timeout is passed as well.
        boolean isLoadMore = action.equals("001");
        int timeoutMilliseconds =
            isLoadMore ? PpsReqConfig.getInstance().getNativeAdTimeoutMilliseconds() : PpsReqConfig.getInstance().getNativeAdTimeoutMillisecondsFR();
        List dspRespList = Optional.ofNullable(tpContext).map(TpContext::getDspRespList).orElse(null);
        Logger.i(TAG, "isLoadMore: " + isLoadMore + " timeout: " + timeoutMilliseconds + " refreshTimes: " + refreshTimes);
        return PpsAdDataUtil.getPpsNativeAdIds(PPS_AD_NEWSFEED_SOURCE, dspRespList, sourceAdIdList,
            timeoutMilliseconds, PpsReqConfig.getInstance().getMaxNativeAdTimeoutMilliseconds(),
            new FeedsPpsAdErrorInfo(String.valueOf(refreshTimes), String.valueOf(1)), adSeekInfoList);
    }

    @NonNull
    private Map<String, SourceRecord> processSourceInfoFromServer(@Nullable List<SourceInfo> sourceInfoList, @Nullable String cid) {
        HashMap<String, SourceRecord> sourceRecordMap = new HashMap<>();
        if (ArrayUtils.isEmpty(sourceInfoList)) {
            Logger.d(TAG, "sourceInfoList is null");
            return sourceRecordMap;
        }
        if (cid == null || StringUtils.isEmpty(cid)) {
            Logger.e(TAG, "channelId is null");
            return sourceRecordMap;
        }
        List<SourceRecord> sourceRecordList =
            FuncUtil.map(sourceInfoList, new SourceInfoToRecordFunction(cid, sourceRecordMap), true);
        if (sourceRecordList == null || ArrayUtils.isEmpty(sourceRecordList)) {
            Logger.i(TAG, "sourceRecordList is null");
            return sourceRecordMap;
        }
        NewsFeedDatabase.instance().sourceDao().saveRecord(sourceRecordList);
        SourceManager.getInstance().updateOtherChannelRecordList(sourceRecordMap, cid);
        return sourceRecordMap;
    }

    @Nullable
    public String getChannelCpid(List<InfoFlowDoc> infoFlowList, @Nullable String recommendCpId) {
        if (!StringUtils.isEmpty(recommendCpId)) {
            Logger.i(TAG, "getChannelCpid use recommendCpId:" + recommendCpId);
            return recommendCpId;
        }
        if (ArrayUtils.isEmpty(infoFlowList)) {
            Logger.w(TAG, "infoFlowList is null, no need to update");
            return null;
        }
        String cpid = null;
        for (InfoFlowDoc infoFlowDoc : infoFlowList) {
            if (infoFlowDoc == null || infoFlowDoc.getCpId() == null || "cpad".equals(infoFlowDoc.getCardType())) {
                Logger.w(TAG, "Need to get cpid from next item.");
                continue;
            }
            cpid = infoFlowDoc.getCpId();
            break;
        }
        return cpid;
    }

    /**
     * Send refresh operate and status reports.
     */
    private void reportRefresh(Context context, @Nullable final FeedsListRefreshResponseWrapper resultPair,
                               @NonNull FeedsListRefreshData reportData,
                               @Nullable String cpId, String channelId) {
        // Operation reporting goes first; it may flush an empty-response report right away.
        reportRefreshForOperate(resultPair, reportData, cpId);
        reportRefreshForHealth(context, resultPair, channelId);
    }

    /**
     * Status is chosen in priority order: offline gives not launched; a missing response or any
     * code but 200 (a 500 included) gives fail; a size of 0 or less gives no data; otherwise
     * success, with code set to the size. For example, a 200 with 8 items reports success and 8.
     */
    private void reportRefreshForHealth(Context context, @Nullable final FeedsListRefreshResponseWrapper resultPair, String channelId) {
        int code = 0;
        int status;
        BasicConfigServer.Response<ChannelResponse> response = resultPair == null ? null : resultPair.getResponse();
        if (!NetworkUtils.isNetWorkConnected(context)) {
            status = REFRESH_NOT_LAUNCHED;
        } else if (response == null || response.getCode() != 200) {
            status = REFRESH_FAIL;
        } else {
            int refreshResultSize = QueryInfoFlowHelper.getRefreshResultSize(response);
            if (refreshResultSize <= 0) {
                status = REFRESH_NO_DATA;
            } else {
                status = REFRESH_SUCCESS;
                code = refreshResultSize;
            }
        }
        // 上报频道刷新结果
        InfoFlowModuleReport.getInstance().channelRefreshReport(status, code, channelId);
    }

    private void reportRefreshForOperate(@Nullable final FeedsListRefreshResponseWrapper resultPair,
                                         @NonNull FeedsListRefreshData reportData,
                                         @Nullable String cpId) {
        // The report data records the response first; when it judges the response empty, it is
        // reported at once instead of at the end of processing.
        reportData.onResponse(resultPair, cpId);
        if (reportData.isEmptyResponse()) {
            Logger.w(TAG, "reportData response is empty");
            reportData.doReport();
        }
    }

    @Nullable
    public FeedsListRefreshResponseWrapper getResult(@Nullable final Promise.Result<FeedsListRefreshResponseWrapper> result,
                                                     String channelId, @Nullable String cityId, String refreshMode) {
        if (result == null) {
            queryInfoFlowDelegate.onResponseWithInternalError(refreshMode, true, channelId, cityId);
            return null;
        }

        final FeedsListRefreshResponseWrapper pair = result.getResult();
        if (pair == null) {
            queryInfoFlowDelegate.onResponseWithInternalError(refreshMode, true, channelId, cityId);
            return null;
        }
        return pair;
    }

    @WorkerThread
    private void processChannelOffline(@NonNull BasicConfigServer.Response<ChannelResponse> response,
                                       @Nullable String currentShownCity, String channelId, String channelName,
                                       String refreshMode, @Nullable String cpId) {
        // Resets the error counter, then deletes the channel, its data and its sources before
        // reporting.
        RefreshErrorCounter.resetErrorCount();
        ChannelUtils.deleteByChannelId(channelId);
        InfoFlowUtils.clearOfflineChannelData(channelId);
        Optional.ofNullable(channelId)
                .ifPresent(cid -> NewsFeedDatabase.instance().sourceDao().deleteByChannelId(cid));
        Logger.i(TAG, "Channel was offline: Id " + channelId + " Name: " + channelName);
        NewsCylaVel.instance().doReport(288,
            new MetricsDataModel.InfoFlowChannelOffline(channelName, channelId));
        // Runs after the delete on the database executor; the entry report is sent only if the
        // channel is still found there.
        FeedsKitExecutors.instance().db().submit(() -> {
            if (NewsFeedDatabase.instance().channelDao().findByChannelId(channelId) != null) {
                NewsCylaVel.instance().doReport(320,
                        new MetricsDataModel.ChannelEnterData(channelName, channelId, cpId, currentShownCity));
            }
        });
        // Region offline is passed as REFRESH_NOT_LAUNCHED, any other offline as REFRESH_SUCCESS.
        int type = REFRESH_SUCCESS;
        if (isRegionOffline(response)) {
            type = REFRESH_NOT_LAUNCHED;
        }
        queryInfoFlowDelegate.onChannelOffline(refreshMode, type);
    }

    @WorkerThread
    private void decodeResponse(@Nullable String cpId, int httpCode, @NonNull BasicConfigServer.Response<ChannelResponse> response,
                                @NonNull String refreshMode, @NonNull String channelId, RefreshHistory refreshHistory,
                                @Nullable String cityId, @NonNull List<InfoFlowDoc> infoFlowList,
                                @NonNull List<SourceInfo> sourceInfoList, @NonNull List<BlockInstance> blockInstances) {
        // Any 200 or 500 reaching here resets the error counter, even when the body later turns
        // out empty.
        RefreshErrorCounter.resetErrorCount();
        ChannelResponse channelResponse = response.getObj();
        // A missing body counts as a successful refresh with no data.
        if (channelResponse == null) {
            queryInfoFlowDelegate.onResponseNoDataSuccess(refreshMode);
            return;
        }
        // Server clear instructions run on the disk executor, so they may finish after decoding
        // continues.
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            // 处理服务器下发的清理指令
            ClearCacheManger.instance().doOffline(channelResponse.getClear());
        });
        String code = channelResponse.getCode();
        // huaweiAT 失效，做刷新操作以更新huaweiAT
        if (isATInvalid(code)) {
            // Requests a forced token refresh without waiting; decoding goes on with this
            // response.
            Logger.i(TAG, "AT invalid");
            HwAccountManager.getInstance().getAccessTokenPromise(true);
        }
        if (isCityOffline(httpCode, code)) {
            processCityOffline(channelId, refreshMode, cityId);
            return;
        }

        // Source info is collected even if the block list turns out empty.
        List<SourceInfo> sourceInfo = channelResponse.getSourceInfoList();
        if (!ArrayUtils.isEmpty(sourceInfo)) {
            sourceInfoList.addAll(sourceInfo);
        }

        // Newsfeed Data
        List<BlockInstance> blockInstanceList = null;
        PageStitching pageStitching = channelResponse.getPageStitching();
        if (pageStitching != null) {
            blockInstanceList = pageStitching.getBlockInstances();
        }
        // With no blocks, a success code means no data and any other code a code error; in both
        // cases the output lists stay empty.
        if (ListUtil.isEmpty(blockInstanceList)) {
            Logger.w(TAG, "blockInstances is empty");
            if (CODE_SUCCESS.equals(code)) {
                queryInfoFlowDelegate.onResponseNoDataSuccess(refreshMode);
            } else {
                queryInfoFlowDelegate.onResponseWithCodeError(refreshMode);
            }
            return;
        }
        // The refresh time is saved only when blocks exist.
        checkAndSaveRefreshTime(refreshMode, channelId, cityId);
        blockInstances.addAll(blockInstanceList);
        List<InfoFlowDoc> feedList = channelResponse.getInfoFlowDocList();
        if (feedList != null) {
            // Ad stub cards are shown as news with display type 5, set before the legality check.
            feedList.forEach(doc -> Optional.ofNullable(doc).ifPresent(i -> {
                // 广告占位卡片按普通资讯展示
                if (InfoFlowUtils.isAdStubCard(i)) {
                    i.setCardType("news");
                    i.setDisplayType(String.valueOf(5));
                }
            }));
        }
        // Only legal docs reach the output list; illegal ones are reported asynchronously by
        // getLegalInfoFlow.
        final List<InfoFlowDoc> legalInfoFlowList = getLegalInfoFlow(cpId, feedList, refreshHistory, channelId);
        if (ListUtil.isEmpty(legalInfoFlowList)) {
            return;
        }

        infoFlowList.addAll(legalInfoFlowList);
    }

    /**
     * With reset type 0, load-more never saves and other modes save only when the flow can be
     * cleared; any other reset type always saves. The key is channelId, or channelId and cityId
     * joined, for example "c1" and "city2" give "c1city2".
     */
    private void checkAndSaveRefreshTime(@NonNull String refreshMode, @NonNull String channelId, @Nullable String cityId) {
        int initRefreshResetType = FeedsKitServerConfigManager.getInstance().getInitRefreshResetType(channelId);
        if (initRefreshResetType == 0 && "001".equals(refreshMode)) {
            Logger.i(TAG, "checkAndSaveRefreshTime:when initRefreshResetType == 0, no need save load more refresh time");
            return;
        }

        if (initRefreshResetType == 0 && !RefreshTimeUtils.isInfoFlowCanCleared(channelId, cityId)) {
            Logger.i(TAG, "checkAndSaveRefreshTime:no need save refresh time");
            return;
        }
        if (StringUtils.isEmpty(cityId)) {
            RefreshTimeUtils.saveRefreshTime(channelId);
        } else {
            RefreshTimeUtils.saveRefreshTime(channelId + cityId);
        }
    }

    /**
     * The saved time is keyed with generateKey rather than plain joining, and set to 0. Stored
     * data, cached data and then the delegate are handled in that order.
     */
    @WorkerThread
    private void processCityOffline(String cid, String refreshMode, @Nullable String cityId) {
        // 更新频道刷新时间，下次刷新时，带的updateTime为0
        RefreshTimeUtils.saveRefreshTime(RefreshTimeUtils.generateKey(cid, cityId), 0L);
        // 删除频道下面 该城市ID下面的数据
        InfoFlowUtils.clearChannelDataByCityId(cid, cityId);
        NewsDataManager.getInstance().removeData(cid, cityId);
        // 闭城接口回调
        queryInfoFlowDelegate.onCityOffline(refreshMode);
    }

    /**
     * 查询到数据后, 进行操作
     */
    private ProcessFeedsRefreshData processFeedsData(@NonNull ProcessFeedsData processFeedsData) {
        // Runs on the network executor next to processAdData and returns everything the combine
        // step writes. The feed list is de-duplicated and changed in place, and refreshHistory is
        // updated and saved here.
        String refreshMode = processFeedsData.getRefreshMode();
        List<InfoFlowDoc> feedList = processFeedsData.getFeedList();
        long s = System.currentTimeMillis();
        RefreshHistory refreshHistory = processFeedsData.getRefreshHistory();
        String channelId = processFeedsData.getChannelId();
        boolean isInfoFlowCanCleared = processFeedsData.isInfoFlowCanCleared();
        boolean adjustAdPosition = processFeedsData.needAdjustAdPosition();
        String oldestTime = processFeedsData.getOldestTime();
        String latestTime = processFeedsData.getLatestTime();
        int orderFlag = processFeedsData.getOrderFlag();
        String cityId = processFeedsData.getCityId();
        String recommendCpId = processFeedsData.getRecommendCpId();
        List<SourceInfo> sourceInfoList = processFeedsData.getSourceInfoList();
        String business = processFeedsData.getBusiness();
        Logger.i(TAG, "infoFlowList size :" + feedList.size() + ":" + cityId + ":" + isInfoFlowCanCleared + ":" + channelId + ":"
            + orderFlag + ":" + adjustAdPosition);
        // The channel cpId is updated from the raw list before de-duplication.
        updateChannelCpid(channelId, feedList, recommendCpId);

        // Old records are loaded once and shared by top detection, de-duplication and expiry
        // deletion.
        final List<InfoFlowRecord> oldInfoFlowRecords = QueryInfoFlowHelper.getOldInfoFlowRecords(channelId, cityId);

        // totalOldRecords只存旧数据中提取出来的置顶资讯
        List<InfoFlowRecord> totalOldRecords = getTopStatus(channelId, refreshMode, feedList, oldInfoFlowRecords);
        // Collects old uuids to delete from both de-duplication and expiry; the combine step later
        // deletes them from the cache and the database.
        Set<String> uuidToBeDel = new HashSet<>();
        Pair<List<InfoFlowDoc>, List<InfoFlowRecord>> duplicateResult =
            clearDuplicateInfoFlow(context, feedList, oldInfoFlowRecords, refreshMode, uuidToBeDel);
        List<InfoFlowDoc> feedListResult = duplicateResult.first;
        List<InfoFlowRecord> duplicateOldData = duplicateResult.second;

        List<BlockInstance> blockInstanceList = processFeedsData.getBlockInstances();
        // The ad adjustment sorts the block list in place even when it ends up returning it
        // unchanged.
        List<BlockInstance> blockInstances = adjustAdPosition ? adjustAdPosition(blockInstanceList) : blockInstanceList;
        // 块数据处理
        List<BlockIndexRecord> indexRecords = new ArrayList<>();
        // The block processing below fills these output lists and the map; business is passed as
        // its orderBy argument.
        List<InfoFlowDataRecord> dataRecords = new ArrayList<>();
        Map<String, BaseBlockRecord<?, ?>> financialMap = new HashMap<>();
        BlockDataProcess blockDataProcess = getBlockDataProcess(blockInstances, feedList, channelId, cityId, refreshMode, indexRecords,
            dataRecords, financialMap, business, refreshHistory);
        blockDataProcess.processData();

        // horizontalUuidList中存放横滑卡片的 contentId
        Set<String> horizontalUuidList = blockDataProcess.getHorizontalSlideIds();
        // Read before any removals, so it counts every index record built from this response.
        int indexNumber = indexRecords.size();

        // Used only as the minimum number of rows kept when expired records are deleted.
        int newFetchedCount = QueryInfoFlowHelper.getNewsRowCount(indexRecords);
        boolean deleted = false;
        // Expired records are deleted only when the flow can be cleared; the result, not the flag,
        // drives getOrderStart and newSum.
        if (isInfoFlowCanCleared) {
            deleted = delExpireRecord(channelId, refreshHistory, newFetchedCount, oldInfoFlowRecords, uuidToBeDel);
        }
        Map<String, SourceRecord> sourceRecordMap = processSourceInfoFromServer(sourceInfoList, channelId);
        int startOrderFlag = getOrderStart(refreshMode, deleted, indexNumber, orderFlag);
        // 如果服务器返回的时间排序不符合排序要求，对时间进行后置矫正
        reArrangeDatetime(refreshMode, feedList, oldestTime, latestTime);

        int oldTagsDataSize = Math.max(ListUtil.getSize(feedListResult), ListUtil.getSize(duplicateOldData));
        Logger.d(TAG, "oldTagsDataSize: " + oldTagsDataSize + " newFetchedCount: " + indexNumber);
        if (indexNumber > oldTagsDataSize) {
            Logger.i(TAG, "has new infoFlow data");
            queryInfoFlowDelegate.onCpCopyRightUpdate(processFeedsData.getCpCopyrightInfo());
        }
        // 刷新记录处理
        int sum = refreshHistory.getSum();
        // 刷新总次数，清理过期数据后从1开始
        int newSum = deleted ? 1 : sum + 1;
        // 当前页码，下拉刷新时为1
        int pD = 0;
        // Load-more with loadMoreTimes 2 and page 3 gives independentSum 3 and page 4; a pull-down
        // with 7 earlier pull-downs gives 8 and page 1; newSum is sum + 1, or 1 after a deletion.
        int independentSum = 0;
        if (refreshMode.equals("001")) {
            independentSum = refreshHistory.getLoadMoreTimes() + 1;
            refreshHistory.setLoadMoreTimes(independentSum);
            pD = refreshHistory.getPageNumber() + 1;
        } else {
            independentSum = refreshHistory.getPullDownToRefreshTimes() + 1;
            refreshHistory.setPullDownToRefreshTimes(independentSum);
            pD = 1;
        }
        refreshHistory.setIndependentSum(independentSum);
        refreshHistory.setPageNumber(pD);
        // Briefing presence, the counters and the source map all go into each record built below;
        // extLinkRecordList is filled by that mapping.
        boolean hasBriefing = QueryInfoFlowHelper.containsBriefing(feedList);
        List<InfoFlowExtLinkRecord> extLinkRecordList = new ArrayList<>();
        List<InfoFlowRecord> newRecords =
            FuncUtil.map(feedList, new InfoFlowDocToRecordFunction(startOrderFlag, duplicateOldData, newSum, cityId, refreshMode,
                independentSum, pD, hasBriefing, extLinkRecordList, sourceRecordMap), true);
        // New records are combined with the old top records to form the list that is saved.
        List<InfoFlowRecord> finalRecords =
            QueryInfoFlowHelper.combineSavedAndUpdateRecords(newRecords, totalOldRecords, isInfoFlowCanCleared, refreshMode);

        // Needs the counters computed above, because they are written into each new block's
        // serialized config.
        updateNewBlockConfigData(indexRecords, financialMap, refreshMode, newSum, independentSum, pD);

        // The stored sum is always sum + 1, even when deletion set newSum to 1 in the records; for
        // example, a sum of 4 with deletion gives records 1 and history 5.
        refreshHistory.setSum(sum + 1);
        // Saved under the original channel id rather than channelId.
        RefreshHistoryManager.saveRefreshHistory(refreshHistory, processFeedsData.getOriginalChannelId());
        Logger.i(TAG, "refreshHistory values-> sum:" + sum + " pullDownToRefresh:" + refreshHistory.getPullDownToRefreshTimes() +
            " loadMore:" + refreshHistory.getLoadMoreTimes() + " pageNumber:" + refreshHistory.getPageNumber());
        processVideoRelated(refreshMode, feedList, isInfoFlowCanCleared, channelId);
        Logger.i(TAG, "time required for processing content: " + (System.currentTimeMillis() - s));
        // 获取返回结果
        return new ProcessFeedsRefreshData(sourceRecordMap, uuidToBeDel, dataRecords, indexRecords, finalRecords,
            newRecords, feedList, financialMap, oldInfoFlowRecords, horizontalUuidList, extLinkRecordList);
    }

    /**
     * Video quality data is cleared only when the flow can be cleared, and real video URLs are
     * preloaded on the network executor.
     */
    private void processVideoRelated(@NonNull String refreshMode, @NonNull final List<InfoFlowDoc> feedList, boolean isInfoFlowCanCleared,
                                     String channelId) {
        if (isInfoFlowCanCleared) {
            VideoQualityDataManager.getInstance().clearVideoQuality(channelId);
        }
        FeedsKitExecutors.instance().networkIo().submit(() -> updateRealVideoUrl(feedList));
        // 非上拉加载且有新数据时，若不在全屏模式且允许释放，则释放视频播放器
        if (feedList.size() > 0 && !"001".equals(refreshMode)) {
            Logger.d(TAG, "refreshInternal isInFullScreenMode:" + VideoPlayManager.instance().isInFullScreenMode());
            if (!VideoPlayManager.instance().isInFullScreenMode() && VideoPlayManager.instance().canReleaseVideoInFeedView()) {
                ThreadUtils.postOnUiThread(() -> VideoPlayManager.instance().releaseVideoPlayer());
            }
        }
    }

    /**
     * The delegate hears of a non-empty cpId at once; the database is written on its executor only
     * when the stored value differs.
     */
    public void updateChannelCpid(String channelId, List<InfoFlowDoc> infoFlowList, @Nullable String recommendCpId) {
        String cpid = getChannelCpid(infoFlowList, recommendCpId);
        Logger.d(TAG, "Cpid from server is :" + cpid);
        if (cpid == null || StringUtils.isEmpty(cpid)) {
            Logger.w(TAG, "Cpid from server is empty. skip update db.");
            return;
        }
        queryInfoFlowDelegate.onCpIdUpdate(cpid);
        Logger.d(TAG, "cpid data. mChannelId:" + channelId + " mCpid:" + cpid);
        FeedsKitExecutors.instance().db().submit(() -> {
            String cpidDB = ChannelUtils.queryCpidByChannelId(channelId);
            Logger.d(TAG, "cpid data, cpidFromDB: " + cpidDB + " cpid:" + cpid);
            if (cpid.equals(cpidDB)) {
                Logger.d(TAG, "cpid from server is the same as from db, skip update db.");
                return;
            }
            NewsFeedDatabase.instance().channelDao().updateCpid(channelId, cpid);
        });
    }

    /**
     * 预加载视频真实播放地址
     */
    public void updateRealVideoUrl(List<InfoFlowDoc> infoFlowDocList) {
        // Null docs are skipped; each remaining doc's real URL is preloaded in list order.
        if (ListUtil.isEmpty(infoFlowDocList)) {
            Logger.w(TAG, "infoFlowDocList is empty");
            return;
        }
        Logger.i(TAG, "updateRealVideoUrl");
        for (InfoFlowDoc infoFlowDoc : infoFlowDocList) {
            if (infoFlowDoc == null) {
                continue;
            }
            RealVideoUrlManager.preLoadRealVideoUrl(infoFlowDoc);
        }
    }

    @NonNull
    private List<InfoFlowDoc> getLegalInfoFlow(@Nullable String cpId, @Nullable List<InfoFlowDoc> infoFlowDocs,
                                               final RefreshHistory refreshHistory, @NonNull String channelId) {
        List<InfoFlowDoc> legalInfoFlowList = new ArrayList<>();
        if (infoFlowDocs == null) {
            Logger.w(TAG, "getLegalInfoFlow: list is null");
            return legalInfoFlowList;
        }
        int position = 0;
        boolean isVideoChannel = ChannelManage.isVideoChannel(ChannelManage.getBusiness(channelId));
        for (InfoFlowDoc infoFlowDoc : infoFlowDocs) {
            if (infoFlowDoc == null) {
                continue;
            }
            position++;
            if (isLegal(infoFlowDoc, isVideoChannel)) {
                legalInfoFlowList.add(infoFlowDoc);
            } else {
                // 填充非法数据所在消息流中的位置信息
                final int infoFlowPosition = position;
                // Reported on the database executor with sum + 1, which is the number this refresh
                // gets once processFeedsData increments the sum.
                FeedsKitExecutors.instance().db().submit(() -> {
                    // 上报非法数据的数据信息
                    String infoFlowChannelId = infoFlowDoc.getChannelId();
                    String docId = infoFlowDoc.getDocId();
                    String sourceCpId = infoFlowDoc.getCpId();
                    String realCpId = infoFlowDoc.getRealCpId();
                    String origDocId = infoFlowDoc.getOrigDocid();
                    String cpCooperationMode = String.valueOf(infoFlowDoc.getCpCooperationMode());
                    String[] tags = infoFlowDoc.getTags() != null && !ListUtil.isEmpty(infoFlowDoc.getTags()) ?
                        infoFlowDoc.getTags().toArray(new String[infoFlowDoc.getTags().size()]) : new String[0];
                    int sum = refreshHistory.getSum() + 1;
                    DocData docData =
                        new DocData(infoFlowDoc.getDocId(), infoFlowDoc.getCardType(), infoFlowDoc.getDisplayType(),
                            infoFlowDoc.getSource(), tags, infoFlowDoc.getUuid(), sourceCpId, String.valueOf(sum),
                            String.valueOf(infoFlowPosition));
                    NewsCylaVel.instance().doReport(319, new MetricsDataModel.InfoFlowFailData(
                        ChannelManage.getChannelName(infoFlowChannelId), infoFlowChannelId, cpId, docData.toJson(), "0",
                        "2"));
                    NewsCylaVel.instance()
                        .doReport(10018, new InfoFlowEventDataModel.InfoFlowDetailErrorData(
                            infoFlowChannelId, sourceCpId, docId, "0", docData.getDType(), FeedKitStatus.isFeedMode(),
                            infoFlowDoc.getSectionType(), infoFlowDoc.getDocExtInfo(), InfoFlowModuleReport.getUFromDocData(docData),
                            realCpId, origDocId, cpCooperationMode, "SDK"));
                });
            }
        }

        return legalInfoFlowList;
    }

    /**
     * Only these two codes are decoded; 410 is handled earlier and every other code counts as an
     * internal error.
     */
    private boolean hasResponseBody(int httpCode) {
        return httpCode == 200 || httpCode == 500;
    }

    /**
     * 重排时间描述
     */
    public void reArrangeDatetime(@NonNull String refreshMode, List<InfoFlowDoc> infoFlowList, @Nullable String oldestTime,
                                  @Nullable String latestTime) {
        // Null or unparsable bounds become 0 before the rearrangement runs.
        long oldestTimeLong = StringUtils.parseLong(oldestTime, 0L);
        long latestTimeLong = StringUtils.parseLong(latestTime, 0L);
        new InfoFlowDateReArrange(refreshMode, infoFlowList, oldestTimeLong, latestTimeLong).arrangeTime();
    }

    /**
     * True for the first card of a carousel or of a vertical video picture group.
     */
    private boolean isFirstCardRecord(@NonNull InfoFlowRecord record) {
        return CarouselUtils.isFirstCard(record) || VerticalPicUtils.isFirstVideoVerticalPicCard(record);
    }

    /**
     * For every first-card record, each carousel record with the same acUuid takes that record's
     * position; nothing happens when either list is null or empty.
     */
    private void updateCarouselRecordPosition(@Nullable List<InfoFlowCarouselRecord> carouselRecords,
                                              @Nullable List<InfoFlowRecord> finalRecords) {
        if (finalRecords == null || ListUtil.isEmpty(finalRecords) ||
            carouselRecords == null || ListUtil.isEmpty(carouselRecords)) {
            return;
        }
        for (InfoFlowRecord finalRecord : finalRecords) {
            if (!isFirstCardRecord(finalRecord)) {
                continue;
            }
            String acUuid = finalRecord.getAcUuid();
            for (InfoFlowCarouselRecord carouselRecord : carouselRecords) {
                if (carouselRecord == null) {
                    continue;
                }
                if (StringUtils.equals(carouselRecord.getAcUuid(), acUuid)) {
                    carouselRecord.setPosition(finalRecord.getPosition());
                }
            }
        }
    }

    /**
     * 根据卡片原属性设置对应的sourceRecord
     */
    private void updateSourceRecord(final Map<String, BaseBlockRecord<?, ?>> channelData, @NonNull final Map<String, SourceRecord> sourceRecordMap) {
        // Only records whose block type is 0 and that hold an info-flow record get their source
        // set from the map.
        if (sourceRecordMap.isEmpty() || channelData == null || channelData.isEmpty()) {
            Logger.i(TAG, "sourceRecordMap or channelData is empty.");
            return;
        }
        channelData.values().forEach(blockRecord -> {
            if (blockRecord == null || blockRecord.getBlockType() != 0) {
                return;
            }
            InfoFlowRecord infoFlowRecord = blockRecord.getInfoFlowRecord();
            if (infoFlowRecord != null) {
                QueryInfoFlowHelper.setSourceRecord(infoFlowRecord, sourceRecordMap);
            }
        });
    }

    /**
     * 用新数据更新频道缓存的块数据
     *
     * @param uuidToBeDel 需要删除的uuid
     */
    private void updateDataManagerBlockMap(@NonNull final Map<String, BaseBlockRecord<?, ?>> blockMap,
                                           @NonNull final Set<String> uuidToBeDel, @NonNull final Set<String> budToBeDel,
                                           @NonNull final List<BlockIndexRecord> blockIndexRecords,
                                           @NonNull final List<InfoFlowRecord> infoFlowRecords,
                                           @NonNull final Map<String, BaseBlockRecord<?, ?>> financialMap, final String refreshMode,
                                           @NonNull final Map<String, SourceRecord> sourceRecordMap, String channelId,
                                           @Nullable String cityId, @NonNull final LinkedHashMap<String, BaseBlockRecord<?, ?>> newDataCache,
                                           boolean isInfoFlowCanCleared, @NonNull List<InfoFlowRecord> oldDataList, Set<String> horizontalUuids) {
        // 如果数据源没有指定河马流和资讯流,其它的块都默认为资讯流
        // 1、先更删除Map中过期的数据
        Set<String> tmpUuidSet = new HashSet<>(uuidToBeDel);
        // Content and block uuids are removed from the cache together, since both kinds key the
        // same map.
        tmpUuidSet.addAll(budToBeDel);
        tmpUuidSet.forEach(uuidItem -> {
            if (StringUtils.isNotEmpty(uuidItem)) {
                blockMap.remove(uuidItem);
            }
        });
        // 2、更新来源于数据缓存内容的数据源
        updateSourceRecord(blockMap, sourceRecordMap);
        // 3、处理新数据
        // 此处使用LinkedHashMap可以保留原有顺序
        LinkedHashMap<String, InfoFlowBlockRecord> recordMap = new LinkedHashMap<>();
        // Records whose uuid belongs to a horizontal slide go into their own map for the "131"
        // branch; all others are wrapped as single-record blocks keyed by uuid.
        Map<String, InfoFlowRecord> horizontalSlideServerMap = new LinkedHashMap<>();
        infoFlowRecords.forEach(infoFlowRecord -> {
            if (infoFlowRecord == null) {
                return;
            }
            String blockUd = infoFlowRecord.getUuid();
            if (horizontalUuids.contains(blockUd)) {
                horizontalSlideServerMap.put(blockUd, infoFlowRecord);
                return;
            }
            if (blockUd != null && StringUtils.isNotEmpty(blockUd)) {
                recordMap.put(blockUd, new InfoFlowBlockRecord(blockUd, blockUd, null, Collections.singletonList(infoFlowRecord), null));
            }
        });
        // Failed horizontal-slide index records are collected here and removed only after the
        // loop, since removing during forEach on the same list is not allowed.
        List<BlockIndexRecord> needRemove = new ArrayList<>();
        blockIndexRecords.forEach(indexRecord -> {
            if (indexRecord == null) {
                Logger.e(TAG, "updateDataManagerBlockMap, index is null");
                return;
            }
            String blockType = indexRecord.getBlockType();
            if (blockType == null || StringUtils.isEmpty(blockType)) {
                Logger.e(TAG, "updateDataManagerBlockMap, blockType is null");
                return;
            }
            // Each index record selects its config class by block type. The grouped types take
            // their prebuilt record from financialMap and are skipped when it is missing; any
            // other type is built without a config.
            switch (blockType) {
                case "105":
                    updateInfoFlowBlockMap(indexRecord, newDataCache,
                        GsonUtils.instance().fromJson(indexRecord.getBlockConfig(), BaseConfig.class), recordMap);
                    break;
                case "102":
                    updateInfoFlowBlockMap(indexRecord, newDataCache,
                        GsonUtils.instance().fromJson(indexRecord.getBlockConfig(), CarouselConfig.class), recordMap);
                    break;
                case "131":
                    updateInfoFlowBlockMap(indexRecord, newDataCache, horizontalSlideServerMap, needRemove);
                    break;
                case "108":
                case "109":
                case "110":
                case "111":
                case "125":
                case "116":
                    String blockUd = indexRecord.getBlockUd();
                    if (StringUtils.isEmpty(blockUd) || financialMap.get(blockUd) == null) {
                        return;
                    }
                    newDataCache.put(blockUd, financialMap.get(blockUd));
                    break;
                default:
                    updateInfoFlowBlockMap(indexRecord, newDataCache, null, recordMap);
            }
        });
        blockIndexRecords.removeAll(needRemove);
        // Load-more appends the new blocks and then enforces MAX_DATA_SIZE.
        if (StringUtils.equals("001", refreshMode)) {
            // A 把newDataCache-> blockMap上拉加载append最新的数据
            blockMap.putAll(newDataCache);
            deleteOverSizeData(blockMap, channelId, cityId);
        } else {
            // reserved用来保存频道下的老缓存数据
            LinkedHashMap<String, BaseBlockRecord<?, ?>> reservedData;
            // When the flow can be cleared, only old records still in the cache are kept, in
            // old-list order; otherwise the whole old cache is kept.
            if (isInfoFlowCanCleared) {
                // 只保留旧数据中仍在缓存里的记录
                LinkedHashMap<String, BaseBlockRecord<?, ?>> oldRecord = new LinkedHashMap<>();
                if (!ListUtil.isEmpty(oldDataList)) {
                    oldDataList.forEach(oldData -> {
                        if (blockMap.containsKey(oldData.getUuid())) {
                            oldRecord.put(oldData.getUuid(), blockMap.get(oldData.getUuid()));
                        }
                    });
                }
                reservedData = new LinkedHashMap<>(oldRecord);
            } else {
                // 其它的情况保留全部旧缓存
                reservedData = new LinkedHashMap<>(blockMap);
            }
            Logger.i(TAG, "reserved cache data size: " + reservedData.size());
            // The map is rebuilt so new blocks come first: for example, old o1,o2 and new n1 give
            // n1,o1,o2.
            blockMap.clear();
            // 新数据放置在缓存的前面
            blockMap.putAll(newDataCache);
            blockMap.putAll(reservedData);
        }
    }

    /**
     * Skipped when the card id is empty or has no record. Otherwise the origin block type and the
     * first record's layout group are set, the config is attached when not null, and the record is
     * cached under the card id.
     */
    private void updateInfoFlowBlockMap(BlockIndexRecord indexRecord, LinkedHashMap<String, BaseBlockRecord<?, ?>> newDataCache,
                                        @Nullable BaseConfig config, final LinkedHashMap<String, InfoFlowBlockRecord> recordMap) {
        String cardId = indexRecord.getCardId();
        InfoFlowBlockRecord finalRecord = recordMap.get(cardId);
        // 卡片数据为空不入缓存
        if (StringUtils.isEmpty(cardId) || finalRecord == null) {
            return;
        }
        finalRecord.setOriginBlockType(indexRecord.getBlockType());
        List<InfoFlowRecord> finalRecordData = finalRecord.getData();
        if (finalRecordData != null && !ListUtil.isEmpty(finalRecordData)) {
            finalRecordData.get(0).setLayoutGroup(indexRecord.getLayoutGroup());
        }

        if (config != null) {
            finalRecord.setConfig(config);
        }
        newDataCache.put(cardId, finalRecord);
    }

    private void updateInfoFlowBlockMap(BlockIndexRecord indexRecord, @NonNull LinkedHashMap<String, BaseBlockRecord<?, ?>> newDataCache,
                                        Map<String, InfoFlowRecord> horizontalSlideServerMap, List<BlockIndexRecord> needRemove) {
        // Cards are sorted by seq, where a null on either side compares equal, and mapped to
        // records from the server map whose display type is "32".
        HorizontalSlideConfig config = GsonUtils.instance().fromJson(indexRecord.getBlockConfig(), HorizontalSlideConfig.class);
        List<CardInstance> cards = config != null ? config.getCards() : null;
        if (cards == null || ListUtil.isEmpty(cards)) {
            return;
        }
        String displayType = String.valueOf(32);
        List<InfoFlowRecord> horizontalRecords = cards.stream().sorted((c1, c2) -> {
            if (c1 == null || c2 == null) {
                return 0;
            }
            return Integer.compare(c1.getSeq(), c2.getSeq());
        }).filter(Objects::nonNull).map(CardInstance::getContentId).filter(horizontalSlideServerMap::containsKey)
            .map(horizontalSlideServerMap::get).filter(Objects::nonNull)
            .filter(riverStream -> riverStream != null && TextUtils.equals(displayType, riverStream.getDisplayType()))
            .collect(Collectors.toList());
        if (!ArrayUtils.isEmpty(horizontalRecords)) {
            // Every record gets block type "131" and an inner position counted from 1, and all
            // share the first record's position; for example, positions 7, 9 and 11 become 7, 7
            // and 7 with inner positions 1, 2 and 3.
            int pos = -1;
            for (int i = 0; i < horizontalRecords.size(); i++) {
                InfoFlowRecord infoFlowRecord = horizontalRecords.get(i);
                infoFlowRecord.setBlockType("131");
                infoFlowRecord.setAcInnerPos(i + 1);
                if (i == 0) {
                    pos = infoFlowRecord.getPosition();
                    continue;
                }
                infoFlowRecord.setPosition(pos);
            }
        }
        String blockUd = indexRecord.getBlockUd();
        if (blockUd == null || StringUtils.isEmpty(blockUd)) {
            Logger.e(TAG, "put HorizontalSlideBlockRecord fail, blockUd invalid");
            return;
        }
        // Without the further-doc record or any slide records, the index record is queued for
        // removal; the records changed above keep their changes.
        String furtherDocUd = config.getFurtherDocUd();
        InfoFlowRecord furtherInfoFlowRecord = horizontalSlideServerMap.get(furtherDocUd);
        if (furtherInfoFlowRecord == null || ListUtil.isEmpty(horizontalRecords)) {
            Logger.e(TAG, "put HorizontalSlideBlockRecord fail, furtherInfoFlowRecord or infoFlowRecords invalid");
            needRemove.add(indexRecord);
            return;
        }
        HorizontalSlideBlockRecord blockRecord = new HorizontalSlideBlockRecord(blockUd, indexRecord.getBlockId(), horizontalRecords, config);
        blockRecord.setFurtherInfoFlowRecord(furtherInfoFlowRecord);
        newDataCache.put(indexRecord.getBlockUd(), blockRecord);
    }

    /**
     * Parses the block config with the given class, writes the refresh counters and block seq into
     * it, and stores the re-serialized JSON back on the index record so the database gets the
     * updated config. refreshMode is parsed as an int: "001" gives 1, and a non-numeric value
     * gives 0.
     */
    private <BlockConfig extends NewBlockBaseConfig, BlockRecord extends BaseBlockRecord<?, BlockConfig>> void updateBlockConfigData(
                                       @NonNull Map<String, BaseBlockRecord<?, ?>> financialMap, String refreshMode, int newSum,
                                       int independentSum, int pullDownToRefresh, BlockIndexRecord indexRecord,
                                       Class<BlockConfig> configCls, Class<BlockRecord> recordCls) {
        BlockConfig config = GsonUtils.instance().fromJson(indexRecord.getBlockConfig(), configCls);
        if (config != null) {
            config.updateNewBlockBaseConfig(newSum, indexRecord.getBlockSeq(), independentSum, pullDownToRefresh,
                StringUtils.parseInt(refreshMode, 0));
            indexRecord.setBlockConfig(GsonUtils.instance().toJson(config));
            // The cached record gets the same config object only when it casts to the expected
            // record class.
            BlockRecord blockRecord =
                ClassCastUtils.cast(financialMap.get(indexRecord.getBlockUd()), recordCls);
            if (blockRecord != null) {
                blockRecord.setConfig(config);
            }
        }
    }

    /**
     * Load-more starts from the stored maximum order seq. Other modes start below the stored
     * minimum, for example minOrderSeq 100 and maxBlockSeq 20 give 79.
     */
    private BlockDataProcess getBlockDataProcess(@NonNull final List<BlockInstance> blockInstances, @NonNull List<InfoFlowDoc> infoFlowList,
                                                 final String cid, @Nullable final String cityId, final String refreshMode,
                                                 @NonNull final List<BlockIndexRecord> indexRecords,
                                                 @NonNull final List<InfoFlowDataRecord> dataRecords,
                                                 @NonNull final Map<String, BaseBlockRecord<?, ?>> financialMap, @Nullable String orderBy,
                                                 @Nullable RefreshHistory refreshHistory) {
        int baseSeq = 0;
        if (StringUtils.equal(refreshMode, "001")) {
            baseSeq = QueryInfoFlowHelper.getMaxOrderSeq(cid, cityId);
            Logger.i(TAG, "LOAD_MORE, baseSeq: " + baseSeq + ", maxOrderSeq: " + baseSeq);
        } else {
            int maxBlockSeq = QueryInfoFlowHelper.getMaxBlockSeq(blockInstances);
            int minOrderSeq = QueryInfoFlowHelper.getMinOrderSeq(cid, cityId);
            baseSeq = minOrderSeq - maxBlockSeq - 1;
            Logger.i(TAG, "NOT LOAD_MORE, baseSeq: " + baseSeq + ", maxBlockSeq: " + maxBlockSeq + ", minOrderSeq: "
                + minOrderSeq);
        }
        // The page number has not yet been advanced at this point, so load-more sees the stored
        // page + 1; pull-downs always count as the first loading.
        int currentCount = refreshMode.equals("001") ? (refreshHistory == null ? 0
            : refreshHistory.getPageNumber()) + 1 : 1;
        boolean isFirstLoading = currentCount == 1;
        List<String> infoFlowUuidList = FuncUtil.map(infoFlowList, i -> i == null ? null : i.getUuid());
        return new BlockDataProcess(blockInstances, infoFlowUuidList, cid, cityId, baseSeq, indexRecords, dataRecords, financialMap,
            infoFlowList, orderBy, isFirstLoading);
    }

    /**
     * Saves the positioned carousel and vertical records after the delegate callback; an empty
     * list writes nothing.
     */
    private void saveCarouselRecordToDatabase(List<InfoFlowCarouselRecord> totalCarouselRecord) {
        //仅更新多图卡片,单图竖屏
        if (!ListUtil.isEmpty(totalCarouselRecord)) {
            NewsFeedDatabase.instance().infoFlowCarouselDao().saveRecord(totalCarouselRecord);
        }
    }

    /**
     * 更新新块的配置数据
     *
     * @param newIndexRecordList 块信息，用于更新财经资讯，上下拉次数
     * @param financialMap       财经资讯缓存数据
     * @param refreshMode        刷新模式
     * @param newSum             刷新总次数
     * @param independentSum     上下拉总次数
     * @param pullDownToRefresh  当前页码
     */
    private void updateNewBlockConfigData(@NonNull final List<BlockIndexRecord> newIndexRecordList,
                                          @NonNull final Map<String, BaseBlockRecord<?, ?>> financialMap,
                                          String refreshMode, int newSum, int independentSum, int pullDownToRefresh) {
        // Only the six listed block types get their config updated; other types and null types are
        // skipped.
        for (BlockIndexRecord indexRecord : newIndexRecordList) {
            String blockType = indexRecord.getBlockType();
            if (blockType == null) {
                Logger.e(TAG, "updateNewBlockConfigData, blockType is null");
                continue;
            }
            switch (blockType) {
                case "108":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, FinancialConfig.class, FinancialBlockRecord.class);
                    break;
                case "109":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, NewBlockBaseConfig.class, NavigationBlockRecord.class);
                    break;
                case "110":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, TelegramConfig.class, TelegramBlockRecord.class);
                    break;
                case "111":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, HotListConfig.class, HotListBlockRecord.class);
                    break;
                case "125":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, WeatherConfig.class, WeatherBlockRecord.class);
                    break;
                case "116":
                    updateBlockConfigData(financialMap, refreshMode, newSum, independentSum, pullDownToRefresh,
                        indexRecord, TopicCarouselBlockConfig.class, TopicCarouselBlockRecord.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 for an empty list or a null last entry, otherwise the last doc's section type.
     */
    static int getLastRecordSectionType(@NonNull List<InfoFlowDoc> infoFlowList) {
        if (ListUtil.isEmpty(infoFlowList)) {
            return 0;
        }
        InfoFlowDoc infoFlowDoc = infoFlowList.get(infoFlowList.size() - 1);
        return infoFlowDoc != null ? infoFlowDoc.getSectionType() : 0;
    }
}
