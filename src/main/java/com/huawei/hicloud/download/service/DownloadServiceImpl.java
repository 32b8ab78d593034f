package com.huawei.hicloud.download.service;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.R;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;
import com.huawei.hicloud.download.task.DownloadFutureTask;
import com.huawei.hicloud.download.task.DownloadTask;
import com.huawei.hicloud.download.task.ProcessCallBack;
import com.huawei.hicloud.download.task.parallel.Slice;
import com.huawei.hicloud.download.task.parallel.SliceInfo;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.download.utils.DataUrlDownload;
import com.huawei.hicloud.download.utils.MediaScanUtils;
import com.huawei.hicloud.download.utils.StreamUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.util.ConditionCheck;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * Request states used in this class: 2 while queued behind the pool limit, 4 while running, 8 when
 * paused, 16 on completion and 32 on failure, as set by the methods below.
 */
public class DownloadServiceImpl implements DownloadService {
    /**
     * Capacity of the executor's work queue; once it is full, further submissions reach the
     * rejection handler set in the constructor, which only logs and shows a failure toast.
     */
    private static final int DOWNLOAD_QUEUE_SIZE = 1000;

    private static final String TAG = "DownloadServiceImpl";

    /**
     * Replaces a data URL once its payload has been decoded, with the request id appended, so the
     * request keeps a short URL instead of the inline data.
     */
    private static final String DEFAULT_DATA_URL = "data:type;base64,";

    // download progress db update time limitation, in milliseconds
    private static final long MIN_UPDATE_PROGRESS_TIME = 1000;

    /**
     * Wait before a download that failed with the resumable error code is marked paused and
     * offered for resumption in onFailedProcess.
     */
    private static final long NET_CHANGE_RESUME_DELAY_MILLIS = 3000;

    /**
     * Request id to its DownloadTask and Future, written under its own monitor; filled by
     * startDownload and read by pause and stop to reach the running task. Entries stay after a
     * pause or stop and are removed only on completion, cancel and removeAll.
     */
    private final HashMap<String, DownloadFutureTask> mTaskMap;
    /**
     * Its core pool size is also the cap on how many requests addRunningDownloadTaskAndSetState
     * marks as running.
     */
    private final ThreadExecutor mExecutor;

    /**
     * Requests that are queued or running, keyed by request id and guarded by its own monitor; its
     * size decides whether a newly tracked request starts as running or pending.
     */
    private final HashMap<String, DownloadRequest> mRunningDownloadTask =
            new HashMap<String, DownloadRequest>();
    /**
     * Requests paused by network conditions, kept unique by request id; copy-on-write so they can
     * be iterated and handed out by getAutoResumeTasks without a lock.
     */
    private final CopyOnWriteArrayList<DownloadRequest> mAutoResumeDownloads =
            new CopyOnWriteArrayList<DownloadRequest>();
    /**
     * Receives every lifecycle callback, and is only called from the notify methods through
     * ThreadUtils.
     */
    private final DownloadListener mListener;

    public DownloadServiceImpl(@NonNull DownloadListener listener, int poolMaxSize) {
        mListener = listener;
        mTaskMap = new HashMap<String, DownloadFutureTask>();
        // Core and maximum size are both poolMaxSize, and the core size read back in
        // addRunningDownloadTaskAndSetState is this same value.
        mExecutor = new ThreadExecutor(poolMaxSize, poolMaxSize, DOWNLOAD_QUEUE_SIZE, "download");
        // A rejected task is only logged and toasted; the request's state, the maps and the
        // database row are not changed here.
        mExecutor.setRejectedExecutionHandler((task, executor) -> {
            Logger.i(TAG, "download reject");
            ToastUtils.toastLongMsg(ContextUtils.getApplicationContext(), R.string.downloadsdk_download_notification_failed);
        });
    }

    /**
     * Adds the request unless one with the same request id is already listed, so repeated network
     * pauses of one download keep a single entry; null is ignored.
     */
    private void addAutoResumableDownload(DownloadRequest downloadItem) {
        if (downloadItem == null) {
            return;
        }
        for (DownloadRequest savedItem : mAutoResumeDownloads) {
            if (TextUtils.equals(savedItem.getRequestId(), downloadItem.getRequestId())) {
                return;
            }
        }
        mAutoResumeDownloads.add(downloadItem);
    }

    private void addRunningDownloadFuture(@Nullable String id, DownloadFutureTask future) {
        synchronized (mTaskMap) {
            mTaskMap.put(id, future);
        }
    }

    /**
     * Marks the request running (4) while fewer requests than the pool's core size are tracked,
     * otherwise pending (2), then records it. Example with a core size of 3: two tracked entries
     * give state 4, three give state 2. The count includes any earlier entry for the same id,
     * because put happens after the check.
     */
    private void addRunningDownloadTaskAndSetState(@Nullable String id, DownloadRequest request) {
        synchronized (mRunningDownloadTask) {
            if (mRunningDownloadTask.size() < mExecutor.getCorePoolSize()) {
                request.setState(4);
            } else {
                request.setState(2);
            }
            mRunningDownloadTask.put(id, request);
        }
    }

    /**
     * Inserts the request through DownloadProvider; when called on the UI thread the insert is
     * handed to GlobalExecutor and runs later, otherwise it runs inline before returning. The
     * other database helpers below use the same split.
     */
    private void addToDb(@NonNull DownloadRequest downloadRequest) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                DownloadProvider.getInstance().add(downloadRequest);
            });
        } else {
            DownloadProvider.getInstance().add(downloadRequest);
        }
    }

    /**
     * Sums bytes received over all slices, relying on them being ordered by offset. Each slice but
     * the last spans up to the next slice's offset, so a finished slice counts that whole span and
     * an unfinished one counts only what it received. Example: offsets 0, 100 and 250 with content
     * length 400, the first finished, the second unfinished with 30 received and the last finished
     * gives 100 + 30 + 150 = 280.
     */
    private static long calcDownloadBytes(@NonNull SliceInfo sliceInfo) {
        if (ArrayUtils.isEmpty(sliceInfo.slices)) {
            return 0;
        }

        long totalDownloadBytes = 0;
        // Works on a copy so the loop sees a fixed list even if the SliceInfo's own collection
        // changes meanwhile.
        List<Slice> slices = new ArrayList<>(sliceInfo.slices);
        for (int i = 0; i < slices.size() - 1; i++) {
            Slice nowSlice = slices.get(i);
            Slice nextSlice = slices.get(i + 1);
            if (nowSlice.isFinished()) {
                totalDownloadBytes += nextSlice.getOffset() - nowSlice.getOffset();
            } else {
                totalDownloadBytes += nowSlice.getReceived();
            }
        }

        //calc last slice
        Slice lastSlice = slices.get(slices.size() - 1);
        // The last slice ends at the content length only when it is known; with -1 a finished last
        // slice falls back to its received count.
        if (lastSlice.isFinished() && sliceInfo.contentLength != -1) {
            totalDownloadBytes += sliceInfo.contentLength - lastSlice.getOffset();
        } else {
            totalDownloadBytes += lastSlice.getReceived();
        }
        return totalDownloadBytes;
    }

    private void clearRunningDownloadTask() {
        synchronized (mRunningDownloadTask) {
            mRunningDownloadTask.clear();
        }
    }

    /**
     * Maps task error codes to error types; 14, 256 and 128 have their own types and every other
     * code, including unknown ones, is reported as a server response error.
     */
    private DownloadErrorType convertToDownloadErrorType(int errorCode) {
        switch (errorCode) {
            case 14:
                return DownloadErrorType.CANNOT_RESUME;
            case 256:
                return DownloadErrorType.NETWORK_ERROR;
            case 128:
                return DownloadErrorType.FILE_NOT_FOUND;
            default:
                return DownloadErrorType.SERVER_RSP_ERROR;
        }
    }

    /**
     * Creates the file path on GlobalExecutor; the promise carries FileUtils' boolean result,
     * which addInternal does not inspect.
     */
    private Promise<Boolean> createDownloadFile(@Nullable final String filePath) {
        return Promise.supplyAsync(() -> {
            return FileUtils.createFilePath(filePath);
        }, GlobalExecutor.getInstance());
    }

    /**
     * Deletes the database rows for the given ids in chunks split at 500 ids, one provider call
     * per chunk; an empty list or an empty split result deletes nothing.
     */
    private void deleteDownloads(List<String> idList) {
        if (ListUtil.isEmpty(idList)) {
            Logger.e(TAG, "deleteDownloads, idList is empty");
            return;
        }
        List<List<String>> splitedIdList = ArrayUtils.splitList(idList, 500);
        if (ArrayUtils.isEmpty(splitedIdList)) {
            Logger.e(TAG, "splitList is null");
            return;
        }
        for (List<String> idListInUnit : splitedIdList) {
            DownloadProvider.getInstance().deleteByIdList(idListInUnit);
        }
    }

    /**
     * Finishes a data-URL download: a missing result or nonzero code is only logged, so nothing is
     * persisted or reported. State 16 reports completion and media-scans file storage; any other
     * state is forced to failed with total -1 and zero bytes, a toast and a failure callback. Both
     * outcomes are then inserted, which is the first database write for such a request.
     */
    private void getPromiseResult(Promise.Result<DownloadRequest> result) {
        if (result == null || result.getCode() != 0 || result.getResult() == null) {
            Logger.w(TAG, "getPromiseResult is null");
            return;
        }

        DownloadRequest request = result.getResult();
        if (request == null) {
            Logger.w(TAG, "getPromiseResult download item is null");
            return;
        }

        Context context = ContextUtils.getApplicationContext();
        if (request.getState() == 16) {
            notifyDownloadCompleted(request);
            // Storage type 0 writes to getFilePath, so that path is handed to the media scanner.
            if (request.getStorageType() == 0) {
                String savedFileName = request.getFilePath();
                MediaScanUtils.scanFile(context, savedFileName);
            }
        } else {
            request.setState(32);
            request.setTotalLength(-1);
            request.setDownloadBytes(0);
            ToastUtils.toastShortMsg(context, R.string.downloadsdk_oma_download_failed);
            notifyDownloadFailed(request);
        }
        addToDb(request);
    }

    /**
     * Gives a request with no slice info a single unfinished slice at offset 0 whose received
     * count is the bytes already recorded, so a request known only from its row can continue; the
     * content length is copied when positive and otherwise set to -1, the unknown marker
     * calcDownloadBytes checks.
     */
    private void initSliceInfoIfEmpty(@NonNull DownloadRequest downloadItem) {
        if (downloadItem.getSliceInfo() != null) {
            return;
        }
        SliceInfo sliceInfo = new SliceInfo();
        if (downloadItem.getTotalLength() > 0) {
            sliceInfo.contentLength = downloadItem.getTotalLength();
        } else {
            sliceInfo.contentLength = -1L;
        }
        sliceInfo.slices.add(new Slice(0, downloadItem.getDownloadBytes(), false));
        downloadItem.setSliceInfo(sliceInfo);
    }

    /**
     * Completion and failure go through runOnUiThread, while the other notifications use
     * postOnUiThread.
     */
    private void notifyDownloadCompleted(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> {
            mListener.onDownloadCompleted(downloadItem);
        });
    }

    private void notifyDownloadCreated(@NonNull DownloadRequest item) {
        ThreadUtils.postOnUiThread(() -> mListener.onDownloadCreated(item));
    }

    // run on UI thread.
    private void notifyDownloadFailed(DownloadRequest item) {
        ThreadUtils.runOnUiThread(() -> {
            mListener.onDownloadFailed(item);
        });
    }

    private void notifyDownloadPaused(DownloadRequest item) {
        ThreadUtils.postOnUiThread(() -> mListener.onDownloadPaused(item));
    }

    private void notifyDownloadRemoved(@NonNull DownloadRequest item) {
        ThreadUtils.postOnUiThread(() -> mListener.onDownloadCancelled(item));
    }

    private void notifyDownloadStart(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.postOnUiThread(() -> mListener.onDownloadStarted(downloadItem));
    }

    private void notifyDownloadUpdated(@NonNull DownloadRequest item) {
        ThreadUtils.postOnUiThread(() -> {
            mListener.onDownloadProgress(item);
        });
    }

    /**
     * Stores the final slices and byte count on the callback thread, then on the UI thread marks
     * the request complete (16) and settles its length. With no positive total, file storage takes
     * the file's size from disk and other storage takes the counted bytes; a non-negative total
     * then overwrites the byte count so progress reads full. Example: total 0 and a 2048-byte file
     * end with both values at 2048.
     */
    private void onCompletedProcess(@NonNull SliceInfo sliceInfo, DownloadRequest request) {
        request.setSliceInfo(sliceInfo);
        request.setDownloadBytes(calcDownloadBytes(sliceInfo));

        ThreadUtils.postOnUiThread(() -> {
            request.setState(16);
            if (request.getTotalLength() <= 0) {
                String filePath = request.getFilePath();
                if (request.getStorageType() == 0 && filePath != null) {
                    File downloadedFile = new File(filePath);
                    if (downloadedFile.isFile() && downloadedFile.exists()) {
                        Logger.i(TAG, "onCompleted, file length: " + downloadedFile.length());
                        request.setTotalLength(downloadedFile.length());
                        request.setDownloadBytes(downloadedFile.length());
                    }
                } else {
                    Logger.i(TAG, "onCompleted, set total length: " + request.getDownloadBytes());
                    request.setTotalLength(request.getDownloadBytes());
                }
            }
            if (request.getTotalLength() >= 0) {
                request.setDownloadBytes(request.getTotalLength());
            }

            // Persisting, dropping the id from both maps and the completion callback run in that
            // order on the background executor, so the row is written before the listener hears of
            // completion.
            GlobalExecutor.getInstance().submit(() -> {
                updateToDb(request);
                Logger.i(TAG, "update DB as Finished");
                removeFromRunningDownloadTask(request.getRequestId());
                removeDownloadFuture(request.getRequestId());
                notifyDownloadCompleted(request);
            });
            if (request.getStorageType() == 0) {
                String savedFileName = request.getFilePath();
                MediaScanUtils.scanFile(ContextUtils.getApplicationContext(), savedFileName);
            }
        });
    }

    /**
     * Handles a task failure by error code after folding in the slices the task reached. Code 16
     * pauses with a no-space error, code 32 schedules a delayed resume attempt, code 64 pauses for
     * a later resume, and any other code fails the request with the mapped error type. Every path
     * removes the request from the running map at once, even the delayed one.
     */
    private void onFailedProcess(DownloadRequest downloadItem, int errorCode, @Nullable SliceInfo sliceInfo) {
        if (sliceInfo != null) {
            downloadItem.setSliceInfo(sliceInfo);
            downloadItem.setDownloadBytes(calcDownloadBytes(sliceInfo));
            Logger.i(TAG, "onFailedProcess " + downloadItem.getDownloadBytes());
        }
        switch (errorCode) {
            case 16:
                Logger.e(TAG, "onFailedProcess, no space left, requestId: " + downloadItem.getRequestId());
                downloadItem.setDownloadErrorType(DownloadErrorType.NO_SPACE_LEFT);
                downloadItem.setState(8);
                notifyDownloadFailed(downloadItem);
                updateToDb(downloadItem);
                break;
            case 32:
                Logger.i(TAG, "onFailedProcess, can resume, requestId: " + downloadItem.getRequestId());
                // After the delay the retry proceeds only while the id is still in mTaskMap, so a
                // cancel or removeAll in the meantime suppresses it.
                ThreadUtils.postOnUiThreadDelayed(() -> {
                    if (!mTaskMap.containsKey(downloadItem.getRequestId())) {
                        Logger.i(TAG, "Request id doesn't exist, no need to retry");
                        return;
                    }
                    Logger.i(TAG, "update download request to resume");
                    downloadItem.setState(8);
                    downloadItem.setPauseReasonType(2);
                    addAutoResumableDownload(downloadItem);
                    notifyDownloadPaused(downloadItem);
                    updateToDb(downloadItem);
                    // Resumes only on a connected, unmetered network; otherwise the request just
                    // waits in the auto-resume list.
                    scheduleDownloadResumption(downloadItem);
                }, NET_CHANGE_RESUME_DELAY_MILLIS);
                break;
            case 64:
                Logger.e(TAG, "Network type not allowed, requestId: " + downloadItem.getRequestId());
                downloadItem.setState(8);
                downloadItem.setPauseReasonType(2);
                // Unlike code 32, no resumption is scheduled; the request only joins the
                // auto-resume list returned by getAutoResumeTasks.
                addAutoResumableDownload(downloadItem);
                updateToDb(downloadItem);
                notifyDownloadPaused(downloadItem);
                break;
            default:
                Logger.e(TAG, "onFailedProcess, requestId: " + downloadItem.getRequestId());
                downloadItem.setDownloadErrorType(convertToDownloadErrorType(errorCode));
                downloadItem.setState(32);
                notifyDownloadFailed(downloadItem);
                updateToDb(downloadItem);
                break;
        }
        removeFromRunningDownloadTask(downloadItem.getRequestId());
    }

    /**
     * Runs under the request lock so it cannot interleave with a resume or pause changing the
     * state; flushes arriving after the request left state 4 are dropped. The slice snapshot is
     * kept in memory, but the row is written at most once per MIN_UPDATE_PROGRESS_TIME using
     * times[1]. Example: after a write at 4500 ms, a flush at 5000 ms is only kept in memory and
     * one at 5600 ms is written.
     */
    private void onFlushedProcess(DownloadRequest downloadItem, long[] times, @NonNull SliceInfo sliceInfo) {
        synchronized (downloadItem.getLock()) {
            //resume(request, ...) 和 callBack.onProgress 操作需保证原子性
            int originState = downloadItem.getState();
            if (originState != 4) {
                Logger.w(TAG, "onSyncToFileSystemProcess, not running, originState: " + originState +
                        ", requestId: " + downloadItem.getRequestId());
                return;
            }
            downloadItem.setSliceInfo(sliceInfo);
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - times[1] > MIN_UPDATE_PROGRESS_TIME
                    || downloadItem.getState() == 16) {
                updateToDb(downloadItem);
                times[1] = currentTime;
            }
        }
    }

    /**
     * Recomputes the byte count from the slices the task stopped at and sends a progress and then
     * a paused callback, so listeners see the final count before the pause. The running map is not
     * touched here; pauseDownload removes the id itself.
     */
    private void onPausedProcess(@NonNull DownloadRequest request, @NonNull SliceInfo sliceInfo) {
        request.setSliceInfo(sliceInfo);
        request.setDownloadBytes(calcDownloadBytes(sliceInfo));
        Logger.i(TAG, "onPaused: " + request.getDownloadBytes());
        notifyDownloadUpdated(request);
        notifyDownloadPaused(request);
        updateToDb(request);
    }

    /**
     * Throttles progress: under the request lock, callbacks for a request not in state 4 are
     * dropped, and at most one per MIN_UPDATE_PROGRESS_TIME, tracked in times[0], reaches
     * onRealProgressProcess. times[0] is separate from the flush timer in times[1], so progress
     * and flushes do not hold each other back.
     */
    private void onProgressProcess(DownloadRequest request, long[] times, long currentBytes) {
        synchronized (request.getLock()) {
            //resume(request, ...) 和 callBack.onProgress 操作需保证原子性
            int originState = request.getState();
            if (originState != 4) {
                Logger.w(TAG, "onProgressProcess, not running, originState: " + originState +
                        ", requestId: " + request.getRequestId());
                return;
            }

            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - times[0] > MIN_UPDATE_PROGRESS_TIME
                    || request.getState() == 16) {
                onRealProgressProcess(request, currentBytes);
                Logger.d(TAG, "onProgress, download len: " + currentBytes);
                times[0] = currentTime;
            }
        }
    }

    /**
     * Records progress and checks on each update that the download may continue. With a known
     * total the reported bytes are capped at 99 percent, so the full amount appears only when
     * onCompletedProcess sets it; for example 1000 of 1000 bytes shows as 990. If the network no
     * longer fits the allowed type, the task is stopped and the request paused with reason 5 and
     * queued for auto-resume; if the operator reports an invalid resource, the task is stopped and
     * the request fails with that error.
     */
    private void onRealProgressProcess(@NonNull DownloadRequest request, long currentBytes) {
        long totalLength = request.getTotalLength();
        if (totalLength > 0) {
            request.setDownloadBytes(Math.min(currentBytes, totalLength * 99 / 100));
        } else {
            request.setDownloadBytes(currentBytes);
        }
        if (!ConditionCheck.isNetworkTypeSatisfied(request.getAllowNetworkType(), true)) {
            Logger.i(TAG, "onProgressProcess, network not satisfied, stop download");
            stopDownloadTask(request.getRequestId());
            request.setState(8);
            request.setPauseReasonType(5);
            addAutoResumableDownload(request);
            removeFromRunningDownloadTask(request.getRequestId());
            notifyDownloadPaused(request);
            updateToDb(request);
            return;
        }

        RequestOperator operator = RequestOperatorFactory.getOperator(request);
        DownloadErrorType errorType = operator.checkResourceValid();
        if (errorType.equals(DownloadErrorType.NO_ERROR)) {
            notifyDownloadUpdated(request);
        } else {
            Logger.e(TAG, "onProgressProcess, checkResourceValid errorType: " + errorType);
            stopDownloadTask(request.getRequestId());
            request.setState(32);
            request.setDownloadErrorType(errorType);
            notifyDownloadFailed(request);
            removeFromRunningDownloadTask(request.getRequestId());
            updateToDb(request);
        }
    }

    /**
     * Sets paused state with reason 4 under the lock, reading the previous state before locking.
     * For a pending request (2) the row and listener are updated inside the lock; the task, if
     * any, is then paused for every state, and when that fails for a non-pending request the pause
     * is written and notified here instead. The id always leaves the running map.
     */
    private void pauseDownload(DownloadRequest downloadItem) {
        int originState = downloadItem.getState();
        synchronized (downloadItem.getLock()) {
            downloadItem.setState(8);
            downloadItem.setPauseReasonType(4);
            if (originState == 2) {
                Logger.i(TAG, "Pause pending task and notify: " + downloadItem.getRequestId());
                updateDownloadState(downloadItem.getRequestId(), 8, 4);
                notifyDownloadPaused(downloadItem);
            }
        }
        if (!pauseDownloadTask(downloadItem.getRequestId()) && originState != 2) {
            Logger.w(TAG, "Try pause while task is not running, set pause state: " + downloadItem.getRequestId());
            updateDownloadState(downloadItem.getRequestId(), 8, 4);
            notifyDownloadPaused(downloadItem);
        }
        removeFromRunningDownloadTask(downloadItem.getRequestId());
    }

    /**
     * Removes a queued task from the executor so it does not start, sets its pause flag and
     * interrupts the future; returns false when no task is registered, for example before
     * startDownload has stored the future. The map entry is kept.
     */
    private boolean pauseDownloadTask(@Nullable String requestId) {
        DownloadFutureTask task = mTaskMap.get(requestId);
        if (task == null) {
            Logger.i(TAG, "Task is not added to task yet, pause manually.");
            return false;
        }

        mExecutor.remove(task.getTask());
        boolean pauseSucceed = task.getTask().pause();
        task.getFuture().cancel(true);
        return pauseSucceed;
    }

    /**
     * Returns whether resume may proceed: no error passes as is, and a missing file also passes
     * after progress, slices and ETag are cleared so the download starts over from byte 0; any
     * other error blocks the resume.
     */
    private boolean processIfResourceInvalid(DownloadErrorType errorType, DownloadRequest request) {
        if (errorType.equals(DownloadErrorType.NO_ERROR)) {
            return true;
        }
        if (errorType.equals(DownloadErrorType.FILE_NOT_FOUND)) {
            request.setSliceInfo(new SliceInfo());
            request.setDownloadBytes(0);
            request.setETag(null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes only the first entry with a matching id, which is enough because
     * addAutoResumableDownload keeps ids unique.
     */
    private void removeAutoResumableDownload(@Nullable String requestId) {
        for (DownloadRequest downloadItem : mAutoResumeDownloads) {
            if (TextUtils.equals(downloadItem.getRequestId(), requestId)) {
                mAutoResumeDownloads.remove(downloadItem);
                break;
            }
        }
    }

    private void removeDownloadFuture(@Nullable String id) {
        synchronized (mTaskMap) {
            mTaskMap.remove(id);
        }
    }

    private void removeFromRunningDownloadTask(@Nullable String id) {
        synchronized (mRunningDownloadTask) {
            mRunningDownloadTask.remove(id);
        }
    }

    /**
     * Writes decoded data-URL bytes through the request's operator stream on GlobalExecutor and
     * returns the same request with its outcome in its state. Empty or null data fails with a
     * parameter error before any stream is opened, a write result of -1 or less fails with a write
     * error, and any exception fails with error type OTHER. On success total and received bytes
     * are both the input length, not the count the write returned.
     */
    private Promise<DownloadRequest> saveFileFromCache(DownloadRequest downloadRequest, byte[] decodeData) {
        return Promise.supplyAsync(() -> {
            Logger.i(TAG, "saveFileFromCache, requestId: " + downloadRequest.getRequestId());

            if (decodeData == null || decodeData.length == 0) {
                Logger.e(TAG, "byte[] is null.");
                downloadRequest.setState(32);
                downloadRequest.setDownloadErrorType(DownloadErrorType.PARAMETER_ERROR);
                return downloadRequest;
            }

            RequestOperator operator = RequestOperatorFactory.getOperator(downloadRequest);
            try {
                // Both streams are closed by try-with-resources before the outer catch blocks see
                // an exception, including one thrown while closing.
                try (InputStream in = new ByteArrayInputStream(decodeData);
                     OutputStream out = operator.getOutputStream()) {
                    long totalLength = StreamUtils.write(in, out);
                    if (totalLength > -1) {
                        downloadRequest.setTotalLength(decodeData.length);
                        downloadRequest.setDownloadBytes(decodeData.length);
                        downloadRequest.setState(16);
                    } else {
                        Logger.e(TAG, "saveFileFromCache, writeToFile failed");
                        downloadRequest.setState(32);
                        downloadRequest.setDownloadErrorType(DownloadErrorType.WRITE_FAIL);
                    }
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "writeToFileFromBytes RuntimeException: " + e.getMessage());
                downloadRequest.setState(32);
                downloadRequest.setDownloadErrorType(DownloadErrorType.OTHER);
            } catch (Exception e) {
                Logger.e(TAG, "writeToFileFromBytes error: " + e.getMessage());
                downloadRequest.setState(32);
                downloadRequest.setDownloadErrorType(DownloadErrorType.OTHER);
            }
            return downloadRequest;
        }, GlobalExecutor.getInstance());
    }

    /**
     * Only a connected, unmetered network leads to resume with allowed network type 1; otherwise
     * nothing changes and the request stays paused in the auto-resume list.
     */
    private void scheduleDownloadResumption(DownloadRequest downloadItem) {
        Context context = ContextUtils.getApplicationContext();
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.i(TAG, "Network is not connect, stop resume, requestId: " + downloadItem.getRequestId());
            return;
        }

        if (NetworkUtils.isActiveNetworkMetered(context)) {
            Logger.i(TAG, "Stop resume by metered network, requestId: " + downloadItem.getRequestId());
            return;
        }

        resume(downloadItem, 1);
    }

    /**
     * Wraps the request in a DownloadTask whose callbacks route to the Process methods, submits it
     * and records the task and future under the request id. times is shared by all callbacks of
     * this one task: index 0 throttles progress and index 1 throttles flushes, both starting at 0.
     * The future is stored only after submit returns, so a pause or stop in between finds no
     * entry.
     */
    private void startDownload(final DownloadRequest request) {
        final long[] times = new long[]{0L, 0L};
        ProcessCallBack callBack = new ProcessCallBack() {
            @Override
            public boolean isReDownloadWhenResumeFail() {
                if (request.getStorageType() == 0) {
                    String downloadFilePath = request.getFilePath();
                    if (!TextUtils.isEmpty(downloadFilePath)) {
                        Logger.i(TAG, "Delete file by filePath, retry");
                        FileUtils.deleteFile(downloadFilePath);
                        return true;
                    }
                } else if (request.getStorageType() == 1) {
                    Logger.i(TAG, "storageType is MediaProvider, can retry");
                    return true;
                }
                Logger.i(TAG, "Do not retry, storageType is " + request.getStorageType());
                return false;
            }

            @Override
            public void onCompleted(@NonNull SliceInfo sliceInfo) {
                Logger.i(TAG, "notifyDownloadCompleted: " + request.getRequestId());
                onCompletedProcess(sliceInfo, request);
            }

            @Override
            public void onConnected(long totalBytes, String eTag, String rawContentType) {
                Logger.i(TAG, "onConnected totalBytes is " + totalBytes);
                if (totalBytes >= 0) {
                    request.setTotalLength(totalBytes);
                }
                if (eTag != null) {
                    request.setETag(eTag);
                }
                if (rawContentType != null) {
                    request.setRawContentType(rawContentType);
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull SliceInfo sliceInfo) {
                onFailedProcess(request, errorCode, sliceInfo);
            }

            @Override
            public void onFlushed(@NonNull SliceInfo sliceInfo) {
                onFlushedProcess(request, times, sliceInfo);
            }

            @Override
            public void onPaused(@NonNull SliceInfo sliceInfo) {
                onPausedProcess(request, sliceInfo);
            }

            @Override
            public void onProgress(long currentBytes) {
                onProgressProcess(request, times, currentBytes);
            }

            @Override
            public void onStart() {
                Logger.i(TAG, "callBack onStart, requestId: " + request.getRequestId());
                request.setState(4);
                updateDownloadState(request.getRequestId(), 4);
                notifyDownloadStart(request);
            }
        };
        DownloadTask task = new DownloadTask(request, callBack);
        Future<?> future = submit(task);
        DownloadFutureTask newTask = new DownloadFutureTask(task, future);
        addRunningDownloadFuture(request.getRequestId(), newTask);
    }

    /**
     * Like pauseDownloadTask but cancels the task instead of pausing it, and does nothing for an
     * unknown id; the map entry is kept, so callers that drop the request remove it separately.
     */
    private void stopDownloadTask(@Nullable String requestId) {
        DownloadFutureTask task = mTaskMap.get(requestId);
        if (task != null) {
            mExecutor.remove(task.getTask());
            task.getTask().cancel();
            task.getFuture().cancel(true);
        }
    }

    private Future<?> submit(Runnable runnable) {
        return mExecutor.submit(runnable);
    }

    /**
     * Writes the request's full record and resumes it with its own allowed network type;
     * resume(DownloadRequest) calls it off the UI thread.
     */
    private void updateAndResume(DownloadRequest request) {
        DownloadProvider.getInstance().update(request.getDownloadInfo());
        resume(request, request.getAllowNetworkType());
    }

    /**
     * Same UI-thread split as addToDb, changing only the stored state.
     */
    private void updateDownloadState(@Nullable String id, int downloadState) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                DownloadProvider.getInstance().updateDownloadState(id, downloadState);
            });
        } else {
            DownloadProvider.getInstance().updateDownloadState(id, downloadState);
        }
    }

    /**
     * Also stores the pause reason, with the same UI-thread split.
     */
    private void updateDownloadState(@Nullable String id, int downloadState, int pauseReasonType) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                DownloadProvider.getInstance().updateDownloadPauseState(id, downloadState, pauseReasonType);
            });
        } else {
            DownloadProvider.getInstance().updateDownloadPauseState(id, downloadState, pauseReasonType);
        }
    }

    /**
     * Rejects a request with an empty file path for storage type 0, or an empty content URI for
     * any other type, without callbacks. A data URL with a request id is decoded and written
     * directly through downloadFromCache; other URLs, and data URLs without an id, take the
     * regular path in addInternal.
     */
    @Override
    public void add(@NonNull DownloadRequest downloadRequest) {
        int storageType = downloadRequest.getStorageType();
        Logger.i(TAG, "enqueue, requestId: " + downloadRequest.getRequestId() + ", storageType: " + storageType);
        if (storageType == 0) {
            if (TextUtils.isEmpty(downloadRequest.getFilePath())) {
                Logger.e(TAG, "File path is empty");
                return;
            }
        } else if (TextUtils.isEmpty(downloadRequest.getContentUri())) {
            Logger.e(TAG, "Uri is empty!");
            return;
        }

        DataUrlDownload.DataInfo uxdataInfo = DataUrlDownload.getDataUrlInfo(downloadRequest.getUrl());
        String requestId = downloadRequest.getRequestId();
        if (uxdataInfo != null && requestId != null) {
            downloadRequest.setUrl(DEFAULT_DATA_URL + requestId);
            downloadFromCache(downloadRequest, DataUrlDownload.convertBase64ToBytes(uxdataInfo.getData()));
            return;
        }
        addInternal(downloadRequest);
    }

    /**
     * Registers a new request, persists it and reports creation, then creates its file
     * asynchronously. Allowed network type 3 gets pause reason 5 up front. Once the file step
     * finishes, under the request lock, a request paused meanwhile stays paused; otherwise it
     * starts if the current network fits its allowed type, or is paused with reason 5 and dropped
     * from the running map.
     */
    public void addInternal(@NonNull DownloadRequest request) {
        request.setStartTime(System.currentTimeMillis());
        // State 2 is provisional; the next call raises it to 4 when a pool slot is free.
        request.setState(2);
        if (request.getAllowNetworkType() == 3) {
            request.setPauseReasonType(5);
        }
        addRunningDownloadTaskAndSetState(request.getRequestId(), request);
        addToDb(request);
        Logger.i(TAG, "pending request, requestId: " + request.getRequestId() + ", allowNetworkType: " + request.getAllowNetworkType());
        notifyDownloadCreated(request);
        createDownloadFile(request.getFilePath()).thenAccept(result -> {
            Logger.i(TAG, "create temp file finish, requestId: " + request.getRequestId());
            synchronized (request.getLock()) {
                if (request.getState() == 8) {
                    Logger.i(TAG, "request paused before start, requestId: " + request.getRequestId());
                    return;
                }
                if (ConditionCheck.isNetworkTypeSatisfied(request.getAllowNetworkType(), false)) {
                    startDownload(request);
                } else {
                    request.setState(8);
                    updateDownloadState(request.getRequestId(), 8, 5);
                    notifyDownloadPaused(request);
                    removeFromRunningDownloadTask(request.getRequestId());
                    Logger.i(TAG, "network is not allowed, pause");
                }
            }
        });
    }

    @Override
    public void cancel(@NonNull List<String> idList) {
        if (ListUtil.isEmpty(idList)) {
            Logger.e(TAG, "cancel, idList is empty");
            return;
        }
        Logger.i(TAG, "cancel, size = " + idList.size());
        for (String id : idList) {
            stopDownloadTask(id);
            removeDownloadFuture(id);
            removeAutoResumableDownload(id);
        }

        GlobalExecutor.getInstance().submit(() -> {
            for (String id : idList) {
                DownloadRequest downloadItem = getRunningDownloadItem(id);
                if (downloadItem == null) {
                    DownloadInfo downloadInfo = DownloadProvider.getInstance().queryById(id);
                    if (downloadInfo == null) {
                        downloadInfo = new DownloadInfo();
                        downloadInfo.setGuid(id);
                    }
                    downloadItem = new DownloadRequest(downloadInfo);
                }
                notifyDownloadRemoved(downloadItem);
                removeFromRunningDownloadTask(id);
            }
            deleteDownloads(idList);
        });
    }

    /**
     * Writes already decoded bytes without queueing a DownloadTask, so the request enters neither
     * map. It is reported as created and running at once, and getPromiseResult later persists and
     * reports the outcome.
     */
    @Override
    public void downloadFromCache(@NonNull DownloadRequest downloadRequest, byte[] decodeData) {
        Logger.i(TAG, "downloadFromCache, requestId: " + downloadRequest.getRequestId());
        DataUrlDownload.DataInfo uxdataInfo = DataUrlDownload.getDataUrlInfo(downloadRequest.getUrl());
        String requestId = downloadRequest.getRequestId();
        if (uxdataInfo != null && requestId != null) {
            downloadRequest.setUrl(DEFAULT_DATA_URL + requestId);
        }
        downloadRequest.setStartTime(System.currentTimeMillis());
        downloadRequest.setState(4);
        notifyDownloadCreated(downloadRequest);
        saveFileFromCache(downloadRequest, decodeData).thenAccept(result -> {
            getPromiseResult(result);
        });
    }

    @Override
    public List<DownloadRequest> getAutoResumeTasks() {
        Logger.i(TAG, "getAutoResumeTasks, size = " + mAutoResumeDownloads.size());
        return mAutoResumeDownloads;
    }

    @Override
    @Nullable
    public DownloadRequest getRunningDownloadItem(@Nullable String id) {
        synchronized (mRunningDownloadTask) {
            return mRunningDownloadTask.get(id);
        }
    }

    @Override
    public boolean hasPendingOrRunningTask() {
        return mRunningDownloadTask.size() > 0;
    }

    @Override
    public void pause(@NonNull DownloadRequest downloadItem) {
        Logger.i(TAG, "pause: requestId: " + downloadItem.getRequestId());
        DownloadInfo downloadInfo = downloadItem.getDownloadInfo();
        if (downloadInfo == null) {
            Logger.e(TAG, "downloadInfo is null, pause error");
            return;
        }
        pauseDownload(downloadItem);
    }

    @Override
    public void pauseAll() {
        Map<String, DownloadRequest> runningTasks;
        synchronized (mRunningDownloadTask) {
            runningTasks = new HashMap<String, DownloadRequest>(mRunningDownloadTask);
        }
        if (!runningTasks.isEmpty()) {
            for (Map.Entry<String, DownloadRequest> entry : runningTasks.entrySet()) {
                DownloadRequest item = entry.getValue();
                stopDownloadTask(item.getRequestId());
                synchronized (item.getLock()) {
                    item.setState(8);
                }
            }
            clearRunningDownloadTask();
        }
        GlobalExecutor.getInstance().submit(() -> {
            DownloadProvider.getInstance().updateByState(8, 4, 4, 2);
        });
    }

    @Override
    @NonNull
    public Promise<DownloadRequest> queryTask(@Nullable String packageName, String referer) {
        return new Promise<>();
    }

    @Override
    public void removeAll() {
        Logger.i(TAG, "removeAll");
        GlobalExecutor.getInstance().submit(() -> {
            synchronized (mTaskMap) {
                for (Map.Entry<String, DownloadFutureTask> entry : mTaskMap.entrySet()) {
                    String id = entry.getKey();
                    stopDownloadTask(id);
                    DownloadRequest downloadItem = getRunningDownloadItem(id);
                    if (downloadItem == null) {
                        DownloadInfo downloadInfo = DownloadProvider.getInstance().queryById(id);
                        if (downloadInfo == null) {
                            downloadInfo = new DownloadInfo();
                            downloadInfo.setGuid(id);
                        }
                        downloadItem = new DownloadRequest(downloadInfo);
                    }
                    notifyDownloadRemoved(downloadItem);
                    removeFromRunningDownloadTask(id);
                }
                mTaskMap.clear();
                mAutoResumeDownloads.clear();
                mRunningDownloadTask.clear();
            }
            DownloadProvider.getInstance().deleteAll();
        });
    }

    @Override
    public void resume(@NonNull DownloadRequest request, int allowNetworkType) {
        String requestId = request.getRequestId();
        Logger.i(TAG, "resume, requestId: " + requestId + ", allowNetworkType: " + allowNetworkType);
        initSliceInfoIfEmpty(request);
        RequestOperator operator = RequestOperatorFactory.getOperator(request);
        DownloadErrorType errorType = operator.checkResourceValid();
        if (!processIfResourceInvalid(errorType, request)) {
            Logger.e(TAG, "resume failed, errorType: " + errorType);
            request.setState(32);
            request.setDownloadErrorType(errorType);
            notifyDownloadFailed(request);
            updateDownloadState(request.getRequestId(), 32);
            removeFromRunningDownloadTask(request.getRequestId());
            return;
        }
        DownloadInfo downloadInfo = request.getDownloadInfo();
        if (downloadInfo == null) {
            Logger.e(TAG, "downloadInfo is null, resume error");
            return;
        }
        int downloadState = downloadInfo.getState();
        if (downloadState == 16 || downloadState == 1) {
            Logger.e(TAG, "state is error: " + downloadState);
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            ToastUtils.toastShortMsg(context, R.string.downloadsdk_connect_wifi_first);
            request.setState(8);
            updateDownloadState(requestId, 8, 2);
            return;
        }

        addRunningDownloadTaskAndSetState(requestId, request);
        notifyDownloadUpdated(request);

        updateToDb(request);
        // Cancels any task still registered for this id, so the one startDownload submits replaces
        // it in mTaskMap rather than running beside it.
        stopDownloadTask(requestId);
        request.setAllowNetworkType(allowNetworkType);
        removeAutoResumableDownload(request.getRequestId());
        Logger.i(TAG, "resume, start download. allow network type: " + request.getAllowNetworkType());
        startDownload(request);
    }

    @Override
    public void setAllowNetworkType(int allowNetworkType) {
        synchronized (mRunningDownloadTask) {
            for (Map.Entry<String, DownloadRequest> entry : mRunningDownloadTask.entrySet()) {
                DownloadRequest downloadRequest = entry.getValue();
                downloadRequest.setAllowNetworkType(allowNetworkType);
            }
        }
    }

    @Override
    public void updateAgdTaskState(Action1<List<DownloadRequest>> finishedTaskCallback) {
    }

    @Override
    public void updateToDb(DownloadRequest downloadRequest) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                DownloadProvider.getInstance().update(downloadRequest.getDownloadInfo());
            });
        } else {
            DownloadProvider.getInstance().update(downloadRequest.getDownloadInfo());
        }
    }

    @Override
    public void resume(DownloadRequest downloadRequest) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                updateAndResume(downloadRequest);
            });
        } else {
            updateAndResume(downloadRequest);
        }
    }
}
