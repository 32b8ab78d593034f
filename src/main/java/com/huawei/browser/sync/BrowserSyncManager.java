/*
 * Runs one cloud sync pass over browser data and serves as the callback target for the CloudSync
 * client. startSync checks gating conditions, claims the running flag, creates the client and
 * chains the bookmark, info-flow and history steps through Promises, then calls endSync and
 * finishSync. Each step posts a syncData call to a dedicated handler thread and returns
 * pendingResult, which onDataSyncEnd, onSyncEnd or an error path completes later. The
 * SyncProcessInterface callbacks hand each data type to SyncProcessFactory, rethrow failures as
 * BrowserSyncException and log elapsed time. Per-type result codes gathered in resultsByType are
 * persisted as the last result and passed to the client's endSync; RetrySyncCache retries after
 * five minutes when that stored result is not SYNC_OK.
 */
package com.huawei.browser.sync;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.cache.Cache;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.ReportUpdateResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.logic.CloudSync;
import com.huawei.hicloud.sync.logic.SyncProcessInterface;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cloud sync manager.
 */
public class BrowserSyncManager implements SyncProcessInterface {

    /**
     * Purpose  : Bookmark sync success.
     * Data range: 0
     * Details  : Bookmark sync success.
     **/
    public static final int SYNC_OK = 0;

    /**
     * The history delete reason for user.
     */
    public static final String REASON_USER_DELETE = "user delete";

    /**
     * The data source for the browser.
     */
    public static final String DATA_SOURCE_BROWSER = "browser";

    private static final String LOG_TAG = "BrowserCloudSync";

    /**
     * Sentinel that onSyncEnd puts into pendingResult; every later step that sees it returns it
     * again as a success instead of starting another sync.
     */
    private static final int RESULT_SYNC_ENDED = -9999;

    private static final int RESULT_ERROR = 1;

    /**
     * Step result when a type's switch is off; isLastStepSuccessful treats it as success, so the
     * chain moves on to the next type.
     */
    private static final int RESULT_SWITCH_OFF = 2;

    /**
     * Size of every page when get/download/notify data.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Purpose  : Bookmark Sync unknown error.
     * Data range: -1
     * Details  : Bookmark sync unknown error.
     **/
    protected static final int RESULT_UNKNOWN_ERROR = -1;

    /**
     * A browserhistory result equal to either skip code is left out of the lists endSync sends;
     * other data types are never skipped.
     */
    private static final int SKIP_RESULT_CODE_1 = 2202;

    private static final int SKIP_RESULT_CODE_2 = 404;

    /**
     * Sync reason: local retry.
     */
    private static final String RETRY_REASON_LOCAL = "localRetry";

    private static final String DELETE_REASON_SYNC = "sync delete";

    /**
     * Codes counted as a successful step: any of them lets the next step run, and recordSyncResult
     * persists SYNC_OK in their place.
     */
    private static final int[] SUCCESS_STEP_RESULTS =
        new int[] {SYNC_OK, 50001, 70001, 90001};

    /**
     * Created eagerly when the class loads, so the constructor runs exactly once.
     */
    private static final BrowserSyncManager INSTANCE = new BrowserSyncManager();

    /**
     * Executor handed to every new pendingResult Promise.
     */
    private static final ThreadExecutor EXECUTOR = new ThreadExecutor(3, 5, "cloud_sync");

    /**
     * Latest result code per data type, written by onDataSyncEnd and read by endSync; cleared at
     * construction and at the start of each run.
     */
    private final Map<String, Integer> resultsByType;

    /**
     * Obtain sync step sequence.
     */
    private int syncSequence;

    /**
     * Single slot for the promise of the step in flight; syncDataByType and endSync replace it, so
     * any callback completes whichever promise was created last.
     */
    @Nullable
    private Promise<Integer> pendingResult;

    /**
     * Indicate cloud sync execution status.
     */
    private final AtomicBoolean syncRunning;

    /**
     * Worker thread for all client calls; getHandler creates it lazily and onSyncEnd quits it and
     * sets it to null.
     */
    @Nullable
    private HandlerThread handlerThread;

    /**
     * Replaced by each startSync and set to null by onSyncEnd; while it is null, syncDataType
     * fails the step and endSync returns a failure.
     */
    @Nullable
    private CloudSync cloudSync;

    /**
     * The uuid of sync, regenerated when a sync ends.
     */
    private String syncUuid;

    static {
        EXECUTOR.allowCoreThreadTimeOut(false);
    }

    private BrowserSyncManager() {
        syncSequence = 0;
        cloudSync = null;
        handlerThread = null;
        syncRunning = new AtomicBoolean(false);
        resultsByType = new ConcurrentHashMap<>();
        this.syncUuid = StringUtils.generateUUID();
        clearResults();
    }

    /**
     * The new promise must be in place before posting, so that the callback for this type
     * completes it; the caller gets it back still pending while syncDataType runs on the handler
     * thread.
     */
    private Promise<Integer> syncDataByType(final String dataType, int syncReason) {
        Logger.infoLog(LOG_TAG, "syncDataByType dataType: " + dataType + " syncRsn: " + syncReason);
        pendingResult = new Promise<>(EXECUTOR);
        getHandler().post(() -> syncDataType(dataType, syncReason));
        return pendingResult;
    }

    /**
     * Same gating order as the bookmark step, but checks the history switch.
     */
    private Promise<Integer> syncHistoryStep(Promise.Result<Integer> result, int syncReason) {
        Logger.infoLog(LOG_TAG, "syncHistoryData");
        if (isSyncEnded(result)) {
            Logger.errorLog(LOG_TAG, "onSyncEnd called, so return");
            return Promise.success(RESULT_SYNC_ENDED);
        } else if (!isLastStepSuccessful(result)) {
            Logger.errorLog(LOG_TAG, "last sync step failed, so return");
            return Promise.fail();
        } else if (!CloudSyncUtils.isHistorySyncEnabled()) {
            Logger.infoLog(LOG_TAG, "history sync switch deny");
            return Promise.success(RESULT_SWITCH_OFF);
        }
        return syncDataByType("browserhistory", syncReason);
    }

    /**
     * The info-flow step depends on the bookmark switch; it has no switch of its own.
     */
    private Promise<Integer> syncInfoFlowStep(Promise.Result<Integer> result, int syncReason) {
        Logger.infoLog(LOG_TAG, "syncNewsfeedFavoriteData");
        if (isSyncEnded(result)) {
            Logger.errorLog(LOG_TAG, "onSyncEnd called, so return");
            return Promise.success(RESULT_SYNC_ENDED);
        } else if (!isLastStepSuccessful(result)) {
            Logger.errorLog(LOG_TAG, "last sync step failed, so return");
            return Promise.fail();
        } else if (!CloudSyncUtils.isBookmarkSyncEnabled()) {
            Logger.infoLog(LOG_TAG, "bookmark sync switch deny");
            return Promise.success(RESULT_SWITCH_OFF);
        }
        return syncDataByType("infoflow", syncReason);
    }

    /**
     * Example: bookmark with 50001 keeps 50001 in resultsByType, so endSync reports the raw code,
     * but SYNC_OK is persisted and RetrySyncCache sees success. Code 404 is persisted as 404,
     * which later triggers a retry. The report always carries the raw code and the current uuid.
     */
    private void recordSyncResult(String dataType, int resultCode) {
        resultsByType.put(dataType, resultCode);
        int storedResult = resultCode;
        for (int successCode : SUCCESS_STEP_RESULTS) {
            if (successCode == resultCode) {
                storedResult = SYNC_OK;
            }
        }
        BrowserPreferenceManager.getInstance().setLastSyncResult(storedResult);
        EventReporter.getInstance()
            .reportEvent(
                9999,
                new ErrorReport(null, "101_011002",
                    "uuid=" + getUuid() + ", resultCode=" + resultCode + ", dataType=" + dataType));
    }

    /**
     * Resets the per-run counter and running flag, then notifies the bookmark model and dispatcher
     * listeners and marks sync as finished in preferences.
     */
    private void finishSync() {
        Logger.infoLog(LOG_TAG, "finish sync data");
        syncSequence = 0;
        syncRunning.set(false);
        BookmarkModel.getInstance().postModelChanged();
        BrowserDispatcher.getInstance().send(24, null);
        BrowserPreferenceManager.getInstance().setSyncFinished(true);
    }

    /**
     * Reuses the thread while it is alive and otherwise starts a new one, for example after
     * onSyncEnd has quit it. A fresh Handler is made on each call, but every handler is bound to
     * the same looper, so posted work runs in posting order.
     */
    private Handler getHandler() {
        HandlerThread thread = handlerThread;
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread(LOG_TAG);
            thread.start();
            handlerThread = thread;
        }
        return new Handler(thread.getLooper());
    }

    /**
     * Gets instance.
     *
     * @return the sync manager instance
     */
    public static BrowserSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Start sync.
     *
     * @param reason sync reason
     */
    void startSync(int reason) {
        // The first two checks return before the running flag is claimed. Every check after the
        // compareAndSet must reset the flag itself, or later startSync calls would be refused.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(LOG_TAG, "syncData It is now in the OfflineMode");
            return;
        }

        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == 0) {
            Logger.infoLog(LOG_TAG, "trial service mode not support sync");
            return;
        } else if (!syncRunning.compareAndSet(false, true)) {
            Logger.infoLog(LOG_TAG, "Currently is running sync, abandon this request");
            return;
        } else if (!BookmarkModel.getInstance().isInitialized()) {
            Logger.infoLog(LOG_TAG, "bookmark init not finished yet");
            syncRunning.set(false);
            return;
        } else if (!CloudSyncUtils.isSyncAvailable()) {
            Logger.infoLog(LOG_TAG, "browser sync switch is off, end sync and reset flag.");
            BrowserPreferenceManager.getInstance().setSyncFinished(true);
            BrowserPreferenceManager.getInstance().setLastSyncResult(SYNC_OK);
            syncRunning.set(false);
            return;
        }

        Logger.infoLog(LOG_TAG, "initialize cloudsync");
        // A new client for each run replaces any earlier one, including one made by
        // ensureCloudSync.
        cloudSync = new CloudSync(AppContextHolder.getAppContext(), DATA_SOURCE_BROWSER, this);

        clearResults();
        long startTime = System.currentTimeMillis();
        this.syncSequence = 0;
        // The seed Result(code 0, value 0) passes isLastStepSuccessful, so the bookmark step runs.
        // Each later stage receives the previous Result, so a failure or the ended sentinel
        // carries down without new syncData calls. stepEnd ignores what it receives and always
        // tries endSync.
        syncBookmarkStep(new Promise.Result<>(0, 0), reason)
            .thenCompose((stepResult) -> stepInfoFlow(reason, stepResult))
            .thenCompose((stepResult) -> stepHistory(reason, stepResult))
            .thenCompose(this::stepEnd)
            .thenAccept((finalResult) -> finishSyncWithCost(startTime, finalResult));
    }

    /**
     * True only when the previous step resolved with RESULT_SYNC_ENDED; null results count as not
     * ended.
     */
    private boolean isSyncEnded(Promise.Result<Integer> result) {
        return result != null && result.getResult() != null && result.getResult().equals(RESULT_SYNC_ENDED);
    }

    /**
     * Example: Result(0, 2) returns true (switch off); Result(0, 70001) returns true; Result(0,
     * 404) returns false; Result(1, -1) returns false because the code is non-zero.
     */
    private boolean isLastStepSuccessful(Promise.Result<Integer> result) {
        if (result == null || result.getCode() != 0 || result.getResult() == null) {
            return false;
        } else if (result.getResult() == RESULT_SWITCH_OFF) {
            return true;
        }
        for (int stepStatus : SUCCESS_STEP_RESULTS) {
            if (stepStatus == result.getResult()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the handler thread. If the client throws, pendingResult is failed here so the chain
     * does not wait; otherwise the promise waits for a later callback such as onSyncEnd.
     */
    private void endCloudSync(List<String> dataTypes, List<String> resultCodes) {
        Logger.infoLog(LOG_TAG, "call sync sdk to end sync data");
        try {
            if (cloudSync != null) {
                cloudSync.endSync(DATA_SOURCE_BROWSER, dataTypes, resultCodes);
            }
        } catch (Exception e) {
            Logger.errorLog(LOG_TAG, "call endSync got exception.");
            if (pendingResult != null) {
                pendingResult.complete(1, RESULT_UNKNOWN_ERROR);
            }
        }
    }

    /**
     * End sync.
     */
    public Promise<Integer> endSync() {
        // Refuses unless a run is active, a client exists and at least one syncData call was made.
        // syncDataType raises syncSequence, so a run where every switch is off returns a failure
        // here.
        if (!syncRunning.get()) {
            Logger.errorLog(LOG_TAG, "sync data not running");
            return Promise.fail();
        } else if (cloudSync == null) {
            Logger.errorLog(LOG_TAG, "mCloudSync is null");
            return Promise.fail();
        } else if (syncSequence == 0) {
            Logger.infoLog(LOG_TAG, "no sync event");
            return Promise.fail();
        }
        pendingResult = new Promise<>(EXECUTOR);
        List<String> dataTypes = new ArrayList<>();
        List<String> resultCodes = new ArrayList<>();
        // The two lists stay index-aligned. Example: {bookmark=0, browserhistory=404} yields
        // ["bookmark"] and ["0"].
        for (Map.Entry<String, Integer> entry : resultsByType.entrySet()) {
            if (StringUtils.equal(entry.getKey(), "browserhistory")
                && entry.getValue() != null
                && (entry.getValue().equals(SKIP_RESULT_CODE_1) || entry.getValue().equals(SKIP_RESULT_CODE_2))) {
                continue;
            }
            dataTypes.add(entry.getKey());
            resultCodes.add(String.valueOf(entry.getValue()));
        }
        getHandler().post(() -> endCloudSync(dataTypes, resultCodes));
        return pendingResult;
    }

    /**
     * Creates the cloud sync client if needed and clears its sync tag.
     */
    public synchronized void ensureCloudSync() {
        // Reuses an existing client, such as one from a running sync; any client it creates stays
        // in cloudSync until onSyncEnd clears it.
        if (cloudSync == null) {
            cloudSync = new CloudSync(AppContextHolder.getAppContext(), DATA_SOURCE_BROWSER, this);
        }
        Logger.infoLog(LOG_TAG, "clearSyncTag: " + cloudSync.clearSyncTag());
    }

    /**
     * Clear last sync results.
     */
    private void clearResults() {
        resultsByType.clear();
    }

    /**
     * Clear sync tag if needed.
     */
    void clearSyncTagIfNeeded() {
        // Preset packages never reach ensureCloudSync, so no client is created and the tag is not
        // cleared for them.
        if (ProductDataUtils.isHuaweiPresetPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(LOG_TAG, "is northwind browser, don't need clearSyncTag");
        } else {
            ensureCloudSync();
        }
    }

    /**
     * Gets the uuid of the current sync.
     *
     * @return the uuid
     */
    public String getUuid() {
        // Regenerated in onSyncEnd, so all reports from one run share a uuid and the next run gets
        // a new one.
        return syncUuid;
    }

    @Override
    @Nullable
    public List<QueryResult> dataQueryByID(final String type, final List<String> globalIds) throws BrowserSyncException {
        List<QueryResult> result = null;
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "dataQueryByID, data type: " + type);
            // Any exception, including a failed type lookup, is rethrown as BrowserSyncException
            // with RESULT_UNKNOWN_ERROR; the finally block logs elapsed time on both paths. The
            // later callbacks follow the same pattern.
            result = SyncProcessFactory.getSyncProcess(type).dataQueryByID(globalIds);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "dataQueryByID, cost time:  " + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    @Override
    @Nullable
    public List<String> deleteData(String type, List<String> globalIds) throws BrowserSyncException {
        List<String> result = null;
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "deleteData, data type: " + type);
            result = SyncProcessFactory.getSyncProcess(type).deleteData(globalIds);
            // Reports only when the handler actually deleted something, giving the count and type.
            if (result != null && !ListUtil.isEmpty(result)) {
                EventReporter.getInstance()
                    .reportEvent(9999, new ErrorReport(null, "101_007002",
                        "reason=" + DELETE_REASON_SYNC + ", sum=" + result.size() + ", type=" + type));
            }
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "deleteData, cost time:  " + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    @Override
    public void hiCloudVersionTooLow(int reason) {
        // Only logs; the running sync is not stopped or changed.
        Logger.warnLog(LOG_TAG, "hicloud version too low: param " + reason);
    }

    @Override
    public void onDataSyncEnd(String type, int result) {
        Logger.infoLog(LOG_TAG, "onDataSyncEnd, dataType = " + type + " ,resultCode = " + result);
        try {
            // The type handler is notified before the result is recorded. If that lookup throws
            // BrowserSyncException, nothing is recorded and the step fails with
            // RESULT_UNKNOWN_ERROR. Any other exception type propagates to the caller.
            SyncProcessFactory.getSyncProcess(type).onDataSyncEnd(result);
            recordSyncResult(type, result);
            if (pendingResult == null) {
                Logger.errorLog(LOG_TAG, "mPromise is null");
                return;
            } else {
                // Code 0 carries the raw result; the next step's isLastStepSuccessful then decides
                // whether the chain continues.
                pendingResult.complete(0, result);
            }
        } catch (BrowserSyncException ex) {
            Logger.errorLog(LOG_TAG, "unknown dataType");
            if (pendingResult != null) {
                pendingResult.complete(1, RESULT_UNKNOWN_ERROR);
            }
        }
    }

    @Override
    public void onDownloadSyncStart(String type, Map<String, Integer> map) throws BrowserSyncException {
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "onDownloadSyncStart, data type: " + type);
            SyncProcessFactory.getSyncProcess(type).onDownloadSyncStart(map);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "onDownloadSyncStart, cost time:  " + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public void onSyncEnd() {
        Logger.infoLog(LOG_TAG, "onSyncEnd");
        // Completing with the ended sentinel makes every remaining step return success without
        // syncing, while stepEnd still calls endSync, which fails once cloudSync is null.
        if (pendingResult != null) {
            pendingResult.complete(0, RESULT_SYNC_ENDED);
        }
        if (handlerThread != null) {
            // The next getHandler call starts a new thread after this one quits.
            handlerThread.quitSafely();
            handlerThread = null;
        }
        cloudSync = null;
        this.syncUuid = StringUtils.generateUUID();
        syncRunning.set(false);
    }

    @Override
    public void onUnstructDataDownloadEnd(String type, List<UnstructData> successData, List<UnstructData> failedData,
        Map<Integer, List<String>> downloadResult, boolean result, int resultCode) throws BrowserSyncException {
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "onUnstructDataDownloadEnd, data type: " + type);
            SyncProcessFactory.getSyncProcess(type)
                .onUnstructDataDownloadEnd(successData, failedData, downloadResult, result, resultCode);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "onUnstructDataDownloadEnd, cost time:  " + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public void onUploadSyncStart(String type) throws BrowserSyncException {
        // Same delegate pattern: failures become BrowserSyncException with RESULT_UNKNOWN_ERROR,
        // and elapsed time is logged in every case.
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "onUploadSyncStart, data type: " + type);
            SyncProcessFactory.getSyncProcess(type).onUploadSyncStart();
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "onUploadSyncStart, cost time:  " + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public List<LocalId> queryLocalIds(String type, int syncStatus) throws BrowserSyncException {
        List<LocalId> result = null;
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "queryLocalIds, data type: " + type);
            result = SyncProcessFactory.getSyncProcess(type).queryLocalIds(syncStatus);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "queryLocalIds, cost time:  " + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    /**
     * Get update data results; always returns null.
     *
     * @return update data results
     * @throws BrowserSyncException browser sync exception
     */
    @Override
    @Nullable
    public List<ReportUpdateResult> getUpdateDataResults() throws BrowserSyncException {
        return null;
    }

    @Override
    public List<UpdateResult> updateStructData(String type, List<SyncData> addData, List<SyncData> updateData)
        throws BrowserSyncException {
        List<UpdateResult> result = null;
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "updateStructData, data type: " + type);
            result = SyncProcessFactory.getSyncProcess(type).updateStructData(addData, updateData);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "updateStructData, cost time:  " + (System.currentTimeMillis() - startTime));
        }
        return result;
    }

    @Override
    public void updateSyncResult(String type, List<SyncData> addSuccessIds, List<SyncData> updateSuccessIds,
        List<String> deleteSuccessIds, Map<Integer, List<String>> failedIds) throws BrowserSyncException {
        long startTime = System.currentTimeMillis();
        try {
            Logger.infoLog(LOG_TAG, "updateSyncResult, data type: " + type);
            SyncProcessFactory.getSyncProcess(type)
                .updateSyncResult(addSuccessIds, updateSuccessIds, deleteSuccessIds, failedIds);
        } catch (Exception e) {
            throw new BrowserSyncException(RESULT_UNKNOWN_ERROR, e.getMessage());
        } finally {
            Logger.infoLog(LOG_TAG, "updateSyncResult, cost time:  " + (System.currentTimeMillis() - startTime));
        }
    }

    private void syncDataType(String dataType, int syncReason) {
        // A null client fails the step at once, so the chain is not left waiting on pendingResult.
        if (cloudSync == null) {
            Logger.errorLog(LOG_TAG, "mCloudSync is null");
            if (pendingResult != null) {
                pendingResult.complete(1, RESULT_UNKNOWN_ERROR);
            }
            return;
        }
        try {
            // The pre-increment sends 1 for the first call; with every switch on, bookmark, info
            // flow and history get sequence numbers 1, 2 and 3.
            cloudSync
                .syncData(DATA_SOURCE_BROWSER, dataType, ++syncSequence, PAGE_SIZE, 100, syncReason);
        } catch (Exception e) {
            Logger.errorLog(LOG_TAG, "call syncData got exception.");
            if (pendingResult != null) {
                pendingResult.complete(1, RESULT_UNKNOWN_ERROR);
            }
        }
    }

    /**
     * First step of the chain; it runs for the seed result from startSync, or for any previous
     * result that isLastStepSuccessful accepts.
     */
    private Promise<Integer> syncBookmarkStep(Promise.Result<Integer> result, int syncReason) {
        Logger.infoLog(LOG_TAG, "syncBookmarkData");
        if (isSyncEnded(result)) {
            Logger.errorLog(LOG_TAG, "onSyncEnd called, so return");
            return Promise.success(RESULT_SYNC_ENDED);
        } else if (!isLastStepSuccessful(result)) {
            Logger.errorLog(LOG_TAG, "last sync step failed, so return");
            // return error status directly
            return Promise.fail();
        } else if (!CloudSyncUtils.isBookmarkSyncEnabled()) {
            Logger.infoLog(LOG_TAG, "bookmark sync switch deny");
            return Promise.success(RESULT_SWITCH_OFF);
        }
        return syncDataByType("bookmark", syncReason);
    }

    /**
     * True from the moment startSync claims the flag until finishSync or onSyncEnd clears it,
     * including during the early-exit checks.
     */
    public boolean isRunning() {
        return syncRunning.get();
    }

    /**
     * The result is passed through unchanged to the typed step.
     */
    private Promise<Integer> stepInfoFlow(final int reason, final Promise.Result<Integer> result) {
        return syncInfoFlowStep(result, reason);
    }

    /**
     * Swaps the argument order so it fits the thenCompose lambda in startSync.
     */
    private Promise<Integer> stepHistory(final int reason, final Promise.Result<Integer> result) {
        return syncHistoryStep(result, reason);
    }

    private Promise<Integer> stepEnd(final Promise.Result<Integer> result) {
        // The previous result is ignored; endSync itself rejects runs that never issued a syncData
        // call.
        return endSync();
    }

    private void finishSyncWithCost(long startTime, final Promise.Result result) {
        // The cost covers the whole chain, measured from the timestamp taken in startSync.
        finishSync();
        Logger.infoLog(LOG_TAG, "Sync data cost time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Sync retry cache.
     */
    public static class RetrySyncCache extends Cache<Integer> {
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300000, passed to the Cache constructor.
         */
        private static final long RETRY_INTERVAL_MS = 5L * 60 * 1000;

        @Nullable
        private static volatile RetrySyncCache instance;

        private RetrySyncCache() {
            super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getDiskIo(), "syncCache",
                -1L, RETRY_INTERVAL_MS);
        }

        /**
         * Gets instance.
         *
         * @return the instance
         */
        public static RetrySyncCache getInstance() {
            // Double-checked creation on the volatile field, with Cache.class as the lock, so only
            // one instance is built.
            if (instance == null) {
                synchronized (Cache.class) {
                    if (instance == null) {
                        instance = new RetrySyncCache();
                    }
                }
            }
            return instance;
        }

        private static Integer retryLocalSync() throws Exception {
            // Reads the value that recordSyncResult or startSync persisted. Any value other than
            // SYNC_OK triggers startSync(0), which can still return early on its own checks, and
            // the value is returned unchanged.
            int syncResult = BrowserPreferenceManager.getInstance().getLastSyncResult();
            if (syncResult != SYNC_OK) {
                Logger.infoLog(LOG_TAG, "start to sync data since last sync failed");
                BrowserSyncManager.getInstance().startSync(0);
                EventReporter.getInstance()
                    .reportEvent(9999, new ErrorReport(null, "101_011001",
                        "uuid=" + BrowserSyncManager.getInstance().getUuid() + ", reason=" + RETRY_REASON_LOCAL));
            } else {
                Logger.infoLog(LOG_TAG, "last sync succeed, no need to sync data");
            }
            return syncResult;
        }

        @Override
        protected Integer getData() {
            Logger.infoLog(LOG_TAG, "try to sync data after 5 min");
            // Only schedules the retry 5 minutes out and returns SYNC_OK at once; retryLocalSync's
            // return value is not used as this cache's data.
            AppExecutors.getInstance()
                .getScheduler()
                .schedule(() -> retryLocalSync(), 5L, TimeUnit.MINUTES);
            return SYNC_OK;
        }

        @Override
        protected Type getDataType() {
            return Integer.class;
        }

        @Override
        protected String getName() {
            return Integer.class.getSimpleName();
        }
    }
}
