/*
 * Turns DSP responses carried in PpsAdData settings into native ads through a PPS adapter, matches
 * them to requested source ad ids and product creatives, caches the matches in a shared AdCache,
 * optionally persists them, and files error, timeout and pre-check reports. The constructor wires
 * one AdCache into the report, wrapper and download-DB objects and starts with an EmptyPpsAdapter.
 * init swaps in PpsAdapterImpl only if trial mode was turned off earlier through
 * setTrialMode(false). A fetch sends each response to the network executor, counts completions on
 * a latch and waits on the caller's worker thread, while reports and disk writes are submitted to
 * the report and disk executors rather than run inline.
 */
package com.huawei.feedskit.ad.impl;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.api.AdDownload;
import com.huawei.feedskit.ad.api.AdDownloadDB;
import com.huawei.feedskit.ad.api.AdDownloadManager;
import com.huawei.feedskit.ad.api.AdHandler;
import com.huawei.feedskit.ad.api.AdReport;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.database.AdDataProvider;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.ad.database.entities.AdDataUtils;
import com.huawei.feedskit.ad.pps.EmptyPpsAdapter;
import com.huawei.feedskit.ad.pps.PpsAdapterImpl;
import com.huawei.feedskit.ad.pps.api.PpsAdapter;
import com.huawei.feedskit.ad.repository.AdCache;
import com.huawei.feedskit.ad.utils.CompressUtil;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.ad.wrapper.PpsAdapterWrapper;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.inventory.DspResp;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.secure.android.common.util.SafeBase64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public class AdServiceImpl implements AdService {
    private static final String TAG = "AdServiceImpl";
    /**
     * Single cache shared by the report, wrapper and download-DB objects, and the store behind
     * getExtInfo, getPpsAdData, clearing and recovery.
     */
    @NonNull
    private final AdCache adCache;
    private final AdReportImpl adReport;
    private final PpsAdapterWrapper ppsAdapterWrapper;
    private final AdDownload downloadManager;
    private final AdHandler adHandler;
    private final AdDownloadDB adDownloadDB;
    /**
     * Starts true, so init called without an earlier setTrialMode(false) keeps the
     * EmptyPpsAdapter; volatile so a flag set on one thread is seen by init on another.
     */
    private volatile boolean isTrialMode;
    /**
     * Replaced at most once, in init when trial mode is off; the same instance is also pushed into
     * ppsAdapterWrapper so download and handler calls use the adapter that fetching uses.
     */
    private PpsAdapter ppsAdapter;

    /**
     * Order matters: the cache must exist before the report, and the report and initial adapter
     * before the wrapper, since each later object takes the earlier ones as constructor arguments.
     */
    public AdServiceImpl() {
        adCache = new AdCache();
        adReport = new AdReportImpl(adCache);
        ppsAdapter = new EmptyPpsAdapter();
        ppsAdapterWrapper = new PpsAdapterWrapper(adCache, adReport, ppsAdapter);
        downloadManager = new AdDownloadImpl(ppsAdapterWrapper);
        adHandler = new AdHandlerImpl(ppsAdapterWrapper, adReport);
        adDownloadDB = new AdDownloadDBImpl(adCache);
        isTrialMode = true;
    }

    /**
     * Builds the timeout report for a fetch whose last task finished late. Each requested source
     * ad id with a matching native ad in the given list becomes a PpsAdData with its matched
     * creative. reportProcessError then gets the requested ids, these successes and the elapsed
     * milliseconds as a string, and the non-null elapsed time makes it use the error code
     * browser_001.
     */
    @WorkerThread
    private void checkTimeOutAndReport(PpsAdData.PpsAdDataSettings ppsAdDataSettings, long elapsedTime, List<INativeAd> requestSuccessAdData) {
        final List<SourceAdId> sourceAdIdList = ppsAdDataSettings.getSourceAdIds(); // 算出的广告位列表
        if (sourceAdIdList == null) {
            Logger.i(TAG, "sourceAdIdList is null");
            return;
        }
        final List<PpsAdData> ppsAdDataList = new ArrayList<>(); // 返回成功的广告列表
        sourceAdIdList.forEach(sourceAdId -> {
            final INativeAd iNativeAd = getMatchedINativeAd(sourceAdId, requestSuccessAdData);
            // Source ids with no returned ad are skipped here, so they are absent from the success
            // list handed to the report.
            if (iNativeAd == null) {
                Logger.i(TAG, "checkTimeOutAndReport  iNativeAd is null");
                return;
            }
            final String appName = Optional.ofNullable(iNativeAd.getAppInfo()).map(AppInfo::getAppName).orElse("");
            Logger.i(TAG, "checkTimeOutAndReport packageName : " + appName);
            final ProductCreative productCreative =
                    getMatchedCreative(ppsAdDataSettings.getCreativeList(), iNativeAd);
            ppsAdDataList.add(new PpsAdData(iNativeAd, productCreative, ppsAdDataSettings.getSource()));
        });

        reportProcessError(sourceAdIdList,
                ppsAdDataList,
                ppsAdDataSettings.getPpsAdErrorInfo(),
                ppsAdDataSettings.getSource(),
                String.valueOf(elapsedTime)
        );
    }

    /**
     * Processes one DSP response and adds the returned native ads to the list.
     */
    private void fetchFromDspRsp(PpsAdData.PpsAdDataSettings ppsAdDataSettings, String dspRsp, List<INativeAd> nativeAdList) {
        // Blocks up to the maximum timeout for the adapter's result.
        final PpsAdapterImpl.ProcessAdResponseResult result = ppsAdapter
                .processAdResponse(ppsAdDataSettings.getActivity(),
                        dspRsp,
                        iAdSeekInfoList -> handlePreCheckResult(iAdSeekInfoList, ppsAdDataSettings))
                .result(ppsAdDataSettings.getMaxTimeoutMilliseconds())
                .getResult();
        // handleProcessError has already filed an error report for a null result, a non-zero
        // result code or an empty ad list, so those cases add nothing to the shared list.
        if (handleProcessError(result, ppsAdDataSettings)) {
            Logger.e(TAG, "fetch process error");
            return;
        }

        // nativeAdList is a CopyOnWriteArrayList shared by every parallel fetch task, so addAll
        // from several network threads at once is allowed.
        if (result != null && result.getList() != null) {
            nativeAdList.addAll(result.getList());
        }
    }

    /**
     * Starts one network task per decompressed DSP response and waits for them on the calling
     * thread. It returns the collected ads paired with whether every task counted down in time, or
     * null when there are no responses or the wait is interrupted. Example: three responses and a
     * 500 ms timeout give a latch of 3; if only two tasks finish within 500 ms, the pair carries
     * their ads and false.
     */
    @Nullable
    private Pair<List<INativeAd>, Boolean> fetchNativeAdInternal(@NonNull PpsAdData.PpsAdDataSettings ppsAdDataSettings) {
        Logger.i(TAG, "fetchNativeAdInternal start");
        final List<String> dspRspList = getUncompressDspRspList(ppsAdDataSettings.getDspRspList());
        // An empty list would give a latch of zero that releases at once, so it is handled like
        // null and no fetch starts.
        if (dspRspList == null || ListUtil.isEmpty(dspRspList)) {
            Logger.e(TAG, "dspRspList is null");
            return null;
        }
        long startTime = System.currentTimeMillis();
        // lastFinishTime, finishedCount and isClosed are shared with dispatchFetchResult, so the
        // last task to finish can work out the total elapsed time and whether the caller has
        // already stopped waiting.
        AtomicLong lastFinishTime = new AtomicLong();
        AtomicInteger finishedCount = new AtomicInteger();
        CountDownLatch countDownLatch = new CountDownLatch(dspRspList.size());
        List<INativeAd> nativeAdList = new CopyOnWriteArrayList<>();

        // requestSuccessAdData is the snapshot returned to the caller; it is filled only after the
        // wait ends, while nativeAdList keeps receiving ads from tasks that finish later.
        List<INativeAd> requestSuccessAdData = new CopyOnWriteArrayList<>();
        AtomicBoolean isClosed = new AtomicBoolean();
        for (String dspResp : dspRspList) {
            // Each task runs fetchFromDspRsp on the network executor, with the scheduled executor
            // and the maximum timeout passed to promise; dispatchFetchResult is chained on
            // completion and is what counts the latch down.
            FeedsKitExecutors.instance().networkIo().promise(() ->
                            fetchFromDspRsp(ppsAdDataSettings, dspResp, nativeAdList),
                    FeedsKitExecutors.instance().scheduled(),
                    ppsAdDataSettings.getMaxTimeoutMilliseconds())
                    .thenAccept(ignore -> dispatchFetchResult(lastFinishTime, finishedCount, dspRspList,
                            requestSuccessAdData, nativeAdList, startTime, ppsAdDataSettings, isClosed, countDownLatch));

        }
        try {
            final Integer timeoutMilliseconds = ppsAdDataSettings.getTimeoutMilliseconds();
            boolean isAwaitSucess;
            // Without a configured timeout the wait is unbounded and the flag is always true; with
            // one, await returns false if the latch has not reached zero by then.
            if (timeoutMilliseconds == null) {
                countDownLatch.await();
                Logger.i(TAG, "fetchNativeAdInternal end");
                isAwaitSucess = true;
            } else {
                isAwaitSucess = countDownLatch.await(timeoutMilliseconds, TimeUnit.MILLISECONDS);
                Logger.i(TAG, "fetchNativeAdInternal end result: " + isAwaitSucess);
            }
            // The copy is taken before isClosed is set, so a task that checks the flag after it is
            // set reports against this returned snapshot instead of the still growing list.
            requestSuccessAdData.addAll(nativeAdList);
            isClosed.set(true);
            Logger.i(TAG, "requestSuccessAdData size: " + ArrayUtils.size(requestSuccessAdData)
                    + " nativeAdList size: " + ArrayUtils.size(nativeAdList));
            return new Pair<>(requestSuccessAdData, isAwaitSucess);
        } catch (InterruptedException e) {
            Logger.e(TAG, "fetchNativeAd Error: " + e.getMessage());
            return null;
        }

    }

    /**
     * Runs once per finished fetch task and keeps the latest finish time. The task that brings
     * finishedCount up to the number of responses measures from startTime to that latest finish
     * and files a timeout report if the result exceeds the timeout. Example: a start at 1000 ms, a
     * last finish at 1800 ms and a 500 ms timeout give 800 ms elapsed, which is reported.
     */
    void dispatchFetchResult(AtomicLong lastFinishTime, AtomicInteger finishedCount,
                                     List<String> dspRspList, List<INativeAd> requestSuccessAdData,
                                     List<INativeAd> nativeAdList,
                                     long startTime, PpsAdData.PpsAdDataSettings ppsAdDataSettings,
                                     AtomicBoolean isClosed, CountDownLatch countDownLatch) {
        lastFinishTime.set(Math.max(lastFinishTime.get(), System.currentTimeMillis()));
        if (finishedCount.incrementAndGet() == dspRspList.size()) {
            Logger.i(TAG, "finally requestSuccessAdData size: " + ArrayUtils.size(requestSuccessAdData)
                    + " nativeAdList size: " + ArrayUtils.size(nativeAdList));
            long elapsedTime = lastFinishTime.get() - startTime;
            if (isTimeOut(ppsAdDataSettings, elapsedTime)) {
                // Once the caller has closed the wait, the report uses the list it returned;
                // before that, it uses the live list of every ad gathered so far.
                checkTimeOutAndReport(ppsAdDataSettings, elapsedTime, isClosed.get() ? requestSuccessAdData : nativeAdList);
            }
        }
        // Counting down after the check means that, with an unbounded wait, the caller cannot wake
        // and set isClosed before the final task has chosen its list.
        countDownLatch.countDown();
    }

    /**
     * Returns the first non-null creative whose delivery object id and request batch id both match
     * the ad, or null when either input is null or none matches.
     */
    @Nullable
    private ProductCreative getMatchedCreative(@Nullable List<ProductCreative> productCreativeList,
                                               @Nullable INativeAd iNativeAd) {
        if (iNativeAd == null || productCreativeList == null) {
            return null;
        }
        return productCreativeList.stream()
                .filter(productCreative -> productCreative != null &&
                        isNativeAdMatched(iNativeAd, productCreative.getDeliveryObjId(), productCreative.getDspReqBatchId()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the first non-null ad whose content id equals the source's deliver object id and
     * whose batch id matches, or null when either input is null or nothing matches.
     */
    @Nullable
    private INativeAd getMatchedINativeAd(@Nullable SourceAdId sourceAdId,
                                          @Nullable List<INativeAd> iNativeAdList) {
        if (iNativeAdList == null || sourceAdId == null) {
            return null;
        }
        return iNativeAdList.stream()
                .filter(Objects::nonNull)
                .filter(iNativeAd -> isNativeAdMatched(iNativeAd, sourceAdId.getDeliverObjId(), sourceAdId.getDspReqBatchId()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Turns each DspResp into its plain response string. A response flagged as zipped that has a
     * non-empty compressed field is Base64-decoded and gunzipped as UTF-8; every other response
     * falls back to its plain response field, and a null list gives null.
     */
    @Nullable
    private static List<String> getUncompressDspRspList(@Nullable List<DspResp> dspRspList) {
        if (dspRspList == null) {
            Logger.e(TAG, "dspRspList is null");
            return null;
        }
        return dspRspList.stream()
                .map(dspResp -> {
                    if (!dspResp.isZip()) {
                        return dspResp.getPpsResp();
                    }
                    if (StringUtils.isEmpty(dspResp.getCompressPpsResp())) {
                        return dspResp.getPpsResp();
                    }
                    return CompressUtil.gUnzipToString(SafeBase64.decode(dspResp.getCompressPpsResp(), 2), "utf-8");
                })
                .collect(Collectors.toList());
    }

    /**
     * Called by the adapter with pre-check results. It maps a result's content id to a SourceAdId
     * by deliver object id, then maps that source's unique id to a seek info by uuid. The matched
     * seek info gets the result's strategy-filtered flag and result and is reported; a result that
     * misses at either step is skipped.
     */
    private void handlePreCheckResult(List<PreCheckResult> preCheckResultList, PpsAdData.PpsAdDataSettings ppsAdDataSettings) {
        Logger.i(TAG, "handlePreCheckResult");
        final List<SourceAdId> sourceAdIdList = ppsAdDataSettings.getSourceAdIds();
        if (sourceAdIdList == null) {
            Logger.i(TAG, "sourceAdIdList == null");
            return;
        }
        // On duplicate deliver object ids the first SourceAdId is kept; this map is built on the
        // calling thread before the report task is submitted.
        final Map<String, SourceAdId> sourceAdIdMap = sourceAdIdList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(SourceAdId::getDeliverObjId, sourceAdId -> sourceAdId, (p1, p2) -> p1));
        FeedsKitExecutors.instance().report().submit(() -> {
            final List<? extends PreCheckResult> ppsAdSeekInfos = ppsAdDataSettings.getPpsAdSeekInfos();
            if (ppsAdSeekInfos == null) {
                return;
            }
            // Unlike the map above, duplicate uuids keep the last seek info.
            final Map<String, PreCheckResult> seekResultMap = ppsAdSeekInfos.stream()
                    .filter(Objects::nonNull)
                    .collect(Collectors.toMap(PreCheckResult::getUuid, preCheckResult -> preCheckResult, (p1, p2) -> p2));
            preCheckResultList.forEach(preCheckResult -> {
                Logger.i(TAG, "report adSeek");
                final SourceAdId sourceAdId = sourceAdIdMap.get(preCheckResult.getContentId());
                if (sourceAdId == null || sourceAdId.getUniqueId() == null) {
                    return;
                }
                final PreCheckResult result = seekResultMap.get(sourceAdId.getUniqueId());
                if (result == null) {
                    return;
                }
                // These setters change the seek info objects held by the settings themselves, so
                // later readers of getPpsAdSeekInfos see the updated values.
                result.setStrategyFiltered(preCheckResult.isStrategyFiltered());
                result.setResult(preCheckResult.getResult());
                adReport.onAdSeekReport(ppsAdDataSettings.getSource(), result);
            });
        });
    }

    /**
     * Returns true after submitting an error report in three cases: no result from the adapter
     * (code -1), a non-zero result code (that code), or an empty ad list (code -2). It returns
     * false only for code zero with at least one ad.
     */
    private boolean handleProcessError(@Nullable PpsAdapterImpl.ProcessAdResponseResult responseResult,
                                       @NonNull PpsAdData.PpsAdDataSettings ppsAdDataSettings) {
        if (responseResult == null) {
            Logger.e(TAG, "responseResult is null");
            reportProcessError(ppsAdDataSettings.getPpsAdErrorInfo(), String.valueOf(-1),
                    ppsAdDataSettings.getSource()); // 错误上报
            return true;
        }
        final int resultCode = responseResult.getResultCode();
        if (resultCode != 0) {
            Logger.e(TAG, "error result code: " + resultCode);
            reportProcessError(ppsAdDataSettings.getPpsAdErrorInfo(), String.valueOf(resultCode),
                    ppsAdDataSettings.getSource()); // 错误上报
            return true;
        }
        final List<INativeAd> nativeAdList = responseResult.getList();
        if (nativeAdList == null || ListUtil.isEmpty(nativeAdList)) {
            Logger.i(TAG, "nativeAdList is empty");
            reportProcessError(ppsAdDataSettings.getPpsAdErrorInfo(), String.valueOf(-2),
                    ppsAdDataSettings.getSource()); // 错误上报
            return true;
        }
        return false;
    }

    /**
     * An ad matches when its content id equals the given id and its ext value under dspReqBatchId
     * equals the given batch id; both comparisons go through StringUtils.equal.
     */
    private static boolean isNativeAdMatched(@Nullable INativeAd iNativeAd, @Nullable String contentId, @Nullable String dspReqBatchId) {
        if (iNativeAd == null) {
            return false;
        }
        final boolean isMatched = StringUtils.equal(contentId, iNativeAd.getContentId())
                && StringUtils.equal(iNativeAd.getExt().get("dspReqBatchId"), dspReqBatchId);
        return isMatched;
    }

    /**
     * Uses the configured timeout, or the maximum timeout when none is set, and only a strictly
     * greater elapsed time counts as a timeout; the compared value is in milliseconds, like the
     * elapsed time.
     */
    private boolean isTimeOut(PpsAdData.PpsAdDataSettings ppsAdDataSettings, long elapsedTime) {
        final int timeOutSeconds = (int) Optional.ofNullable(ppsAdDataSettings.getTimeoutMilliseconds())
                .orElse(ppsAdDataSettings.getMaxTimeoutMilliseconds());
        Logger.i(TAG, "fetchNativeAdInternal elapsedTime: " + elapsedTime + " timeOutSeconds:" + timeOutSeconds);
        return elapsedTime > timeOutSeconds;
    }

    /**
     * Asks the cache which ids to remove given preserveAdIds, deletes those database records first
     * when isClearDB is set, then drops the same ids from the cache.
     */
    @Override
    public void clearAdData(@NonNull List<String> preserveAdIds, boolean isClearDB) {
        Logger.i(TAG, "clearAdData clearDB: " + isClearDB);
        final List<String> deleteList = adCache.getNotExistTaskList(preserveAdIds);
        if (isClearDB) {
            AdDataProvider.getInstance().deleteRecordByIds(deleteList);
        }
        adCache.deleteDatas(deleteList);
    }

    /**
     * Fetches ads for the settings, maps each requested source unique id to the unique id of its
     * matched native ad, and caches the matched ads. The map comes back empty when the fetch gives
     * null, no ads return or the settings have no source ids. Both ids put into the map must be
     * non-null, since ConcurrentHashMap rejects null keys and values.
     */
    @Override
    @WorkerThread
    public Map<String, String> fetchNativeAdIdMap(@NonNull PpsAdData.PpsAdDataSettings ppsAdDataSettings) {
        Logger.i(TAG, "fetchNativeAdIdMap");
        final ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        final Pair<List<INativeAd>, Boolean> nativeAdPair = fetchNativeAdInternal(ppsAdDataSettings);
        if (nativeAdPair == null) {
            Logger.e(TAG, "nativeAdPair is null");
            return map;
        }
        final List<INativeAd> nativeAdList = nativeAdPair.first;
        // The pair's flag is true when the latch completed in time, so isTimeOut is its negation;
        // a timed-out fetch files neither of the error reports below.
        final boolean isTimeOut = !SafeUnbox.unbox(nativeAdPair.second);
        if (nativeAdList == null || ListUtil.isEmpty(nativeAdList)) {
            Logger.e(TAG, "nativeAdList is null");
            if (!isTimeOut) {
                reportProcessError(ppsAdDataSettings.getSourceAdIds(),
                        null,
                        ppsAdDataSettings.getPpsAdErrorInfo(),
                        ppsAdDataSettings.getSource(),
                        null); // 错误上报
            }
            return map;
        }
        final List<PpsAdData> ppsAdDataList = new ArrayList<>(); // 返回成功的广告列表
        final List<SourceAdId> sourceAdIdList = ppsAdDataSettings.getSourceAdIds();
        if (sourceAdIdList == null) {
            return map;
        }
        sourceAdIdList.forEach(sourceAdId -> {
            final INativeAd iNativeAd = getMatchedINativeAd(sourceAdId, nativeAdList);
            if (iNativeAd == null) {
                return;
            }
            Logger.i(TAG, "Fetch one nativeAd, id: " + iNativeAd.getUniqueId());
            map.put(sourceAdId.getUniqueId(), iNativeAd.getUniqueId());
            final String appName = Optional.ofNullable(iNativeAd.getAppInfo()).map(AppInfo::getAppName).orElse("");
            Logger.i(TAG, "processAdResponse packageName : " + appName);
            final ProductCreative productCreative =
                    getMatchedCreative(ppsAdDataSettings.getCreativeList(), iNativeAd);
            ppsAdDataList.add(new PpsAdData(iNativeAd, productCreative, ppsAdDataSettings.getSource()));
        });

        // Clearing by source before setAdDatas lets the new batch replace that source's earlier
        // cached ads instead of adding to them.
        if (ppsAdDataSettings.isNeedClearCache()) {
            adCache.clearData(ppsAdDataSettings.getSource());
        }
        adCache.setAdDatas(ppsAdDataList);
        // Every fetched ad is saved, including ones that matched no source id, while the cache
        // receives only the matched ones.
        if (ppsAdDataSettings.isNeedSaveRecord()) {
            saveNativeAd(nativeAdList, ppsAdDataSettings);
        }
        if (!isTimeOut) {
            reportProcessError(ppsAdDataSettings.getSourceAdIds(),
                    ppsAdDataList,
                    ppsAdDataSettings.getPpsAdErrorInfo(),
                    ppsAdDataSettings.getSource(),
                    null
            );
        }

        return map;
    }

    @Override
    @NonNull
    public AdDownload getAdDownload() {
        return downloadManager;
    }

    @Override
    @NonNull
    public AdDownloadDB getAdDownloadDB() {
        return adDownloadDB;
    }

    @Override
    @NonNull
    public AdHandler getAdHandler() {
        return adHandler;
    }

    @Override
    @NonNull
    public AdReport getAdReport() {
        return adReport;
    }

    /**
     * Uses whichever adapter is current, so before init swaps in the real one the answer comes
     * from the EmptyPpsAdapter; this overload passes false for isSupportTptAd.
     */
    @WorkerThread
    @Nullable
    @Override
    public String getAdRequestParameters(@Nullable Context context, int deviceType,
                                         RequestOptions requestOptions) {
        return ppsAdapter.getAdRequestParameters(context, deviceType, requestOptions, false);
    }

    @Nullable
    @Override
    public String getAdRequestParameters(@Nullable Context context, int deviceType,
                                         RequestOptions requestOptions, boolean isSupportTptAd) {
        return ppsAdapter.getAdRequestParameters(context, deviceType, requestOptions, isSupportTptAd);
    }

    @Nullable
    @Override
    public String getExtInfo(String contentId) {
        return adCache.getExtInfo(contentId);
    }

    @NonNull
    @Override
    public Optional<PpsAdData> getPpsAdData(@NonNull String id) {
        return adCache.getPpsAdData(id);
    }

    /**
     * The real adapter and the download manager are set up only when trial mode is off and the
     * application is not cross-package; download task recovery and the GRS settings run in every
     * case. The new adapter is also given to the wrapper so download and handler paths switch with
     * it.
     */
    @Override
    public void init(@NonNull Context applicationContext, String applicationName, String countryCode) {
        if (!isTrialMode && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            ppsAdapter = new PpsAdapterImpl();
            ppsAdapterWrapper.setPpsAdapter(ppsAdapter);
            AdDownloadManager.instance().init(applicationContext);
        }
        AdDataUtils.recoverDownloadTask(applicationContext, adReport, adCache);
        AdDownloadManager.instance().setGrs(applicationName, countryCode);
    }

    /**
     * Reads from the database only ids not already cached, and does so asynchronously: the method
     * returns before the read finishes, and a null task or result leaves the cache unchanged.
     */
    @Override
    public void recoverAdData(@NonNull List<String> uniqueIds) {
        // 需要恢复的广告id列表
        final List<String> recoverIds = uniqueIds.stream()
                .filter(id -> !adCache.isContain(id))
                .collect(Collectors.toList());

        // 从数据库读取数据
        AdDataProvider.getInstance().getRecordByUniqueIds(recoverIds)
                .thenAcceptAsync(task -> {
                    if (task == null || task.getResult() == null) {
                        return;
                    }
                    final List<AdDataRecord> adDataRecords = task.getResult();
                    final List<PpsAdData> ppsAdDataList = new ArrayList<>();
                    // Each record is converted back to PpsAdData, so restored ads land in the same
                    // cache that getPpsAdData reads.
                    adDataRecords.forEach(record -> ppsAdDataList.add(record.transToPpsAdData()));
                    adCache.setAdDatas(ppsAdDataList);
                });
    }

    @Override
    public void setExtInfo(@Nullable String contentId, @Nullable String extInfo) {
        adCache.setExtInfo(contentId, extInfo);
    }

    @Override
    public void setTrialMode(boolean isTrialMode) {
        Logger.i(TAG, "trial mode is: " + isTrialMode);
        this.isTrialMode = isTrialMode;
    }

    /**
     * Single-id variant: does nothing when the id is already cached, otherwise leaves the database
     * load to the cache.
     */
    @Override
    public void recoverAdData(@NonNull String uniqueId) {
        Logger.i(TAG, "recoverAdData：" + uniqueId);
        if (adCache.isContain(uniqueId)) {
            return;
        }
        adCache.getAdDataFromDB(uniqueId);
    }

    /**
     * Submits a report for source ids that did not get an ad. With no source ids the report
     * carries code -1 alone. Otherwise PpsAdDataUtil picks the failing ids from the requested and
     * successful lists, and nothing is sent when none fail. A non-null elapsedTime marks a timeout
     * report with code browser_001; otherwise the code is empty.
     */
    private void reportProcessError(@Nullable List<SourceAdId> sourceAdIdList,
                                    @Nullable List<PpsAdData> ppsAdDataList,
                                    @Nullable PpsAdErrorInfo ppsAdErrorInfo, @Nullable String source,
                                    @Nullable String elapsedTime) {
        Logger.i(TAG, " source : " + source);
        if (ppsAdErrorInfo == null) {
            Logger.i(TAG, "PpsAdErrorInfo is null");
            return;
        }
        // Cloning on the calling thread gives the report task its own copy, so the setters below
        // do not change the error info held by the settings.
        PpsAdErrorInfo errorInfo = ppsAdErrorInfo.clone();
        FeedsKitExecutors.instance().report().submit(() -> {
            if (sourceAdIdList == null || ArrayUtils.isEmpty(sourceAdIdList)) {
                // 构造出出错的ErrorCode
                errorInfo.setErrorCode(String.valueOf(-1));
                adReport.onErrorReportBySource(source, errorInfo);
                return;
            }

            String errorCode = "";
            if (elapsedTime != null) {
                errorCode = "browser_001";
            }
            final List<SourceAdId> finalList = PpsAdDataUtil.getProcessErrorList(sourceAdIdList, ppsAdDataList);
            if (ArrayUtils.isEmpty(finalList)) {
                Logger.i(TAG, "finalList is empty");
                return;
            }
            // Package names and uuids are taken in the same order from the same non-null entries,
            // so the two lists line up.
            final List<String> sourcePackageList = finalList.stream()
                    .filter(Objects::nonNull)
                    .map(SourceAdId::getPackageName)
                    .collect(Collectors.toList());
            final List<String> sourceUuidList = finalList.stream()
                    .filter(Objects::nonNull)
                    .map(SourceAdId::getUniqueId)
                    .collect(Collectors.toList());
            Logger.i(TAG, "report timeout elapsedTime: " + elapsedTime + " errorCode: " + errorCode
                    + " sourcePackageList size: " + sourcePackageList.size());
            errorInfo.setErrorPackageList(sourcePackageList);
            errorInfo.setErrorCode(errorCode);
            errorInfo.setUuidList(sourceUuidList);
            errorInfo.setElapsedTime(elapsedTime);
            adReport.onErrorReportBySource(source, errorInfo);
        });
    }

    /**
     * Reports one error code for the whole source, using a clone of the settings' error info with
     * the code set before the task is submitted.
     */
    private void reportProcessError(@Nullable PpsAdErrorInfo ppsAdErrorInfo, @NonNull String errorCode, @Nullable String source) {
        Logger.i(TAG, "error code : " + errorCode + " source : " + source);
        if (ppsAdErrorInfo == null) {
            Logger.i(TAG, "PpsAdErrorInfo is null");
            return;
        }

        // 这里clone一个，避免后续修改导致的问题。
        PpsAdErrorInfo errorInfo = ppsAdErrorInfo.clone();
        errorInfo.setErrorCode(errorCode);

        FeedsKitExecutors.instance().report().submit(() -> {
            adReport.onErrorReportBySource(source, errorInfo);
        });
    }

    /**
     * Runs on the disk executor. Each non-null ad becomes a record keyed by its unique id, holding
     * its package name, serialized form and source, with the other two fields left null, and the
     * whole batch is added in one call.
     */
    private void saveNativeAd(@NonNull List<INativeAd> nativeAdList, @NonNull PpsAdData.PpsAdDataSettings settings) {
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            final List<AdDataRecord> recordList = new ArrayList<>();
            nativeAdList.forEach(iNativeAd -> {
                if (iNativeAd == null) {
                    return;
                }
                final String packageName = Optional.ofNullable(iNativeAd.getAppInfo()).map(AppInfo::getPackageName).orElse(null);
                AdDataRecord record = new AdDataRecord(iNativeAd.getUniqueId(),
                        packageName,
                        INativeAd.Converter.serialization(iNativeAd),
                        null,
                        settings.getSource(),
                        null);
                recordList.add(record);
            });
            AdDataProvider.getInstance().addRecords(recordList);
        });
    }
}
