/*
 * Serves as the single entry point for a download library. It sends each request to one of two
 * lazily created DownloadService instances, native file downloads or Agd tasks, chosen by the
 * request's isEnableAgd flag. Stored records are read through DownloadProvider and AgdProvider,
 * and the query methods overlay live byte counts from whichever service is running a task. Many
 * mutating calls (cancel, pause, resume, remove, setState) run on GlobalExecutor and post listener
 * callbacks to the UI thread. newInstance builds one shared instance whose constructor registers a
 * system notifier as a listener and wires a merged LiveData count of both tables.
 */
package com.huawei.hicloud.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.notification.SystemDownloadNotifier;
import com.huawei.hicloud.download.notification.SystemDownloadNotifierForO;
import com.huawei.hicloud.download.service.AgdDownloadServiceImpl;
import com.huawei.hicloud.download.service.DownloadService;
import com.huawei.hicloud.download.service.DownloadServiceImpl;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.download.utils.DownloadFileUtils;
import com.huawei.hicloud.download.utils.DownloadURLConnection;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * desc   : DownloadManager default implementation
 */
public class DownloadManagerImpl extends DownloadManager {
    private static final String TAG = "DownloadManagerImpl";

    // 并发执行任务默认值: 3
    private static final int DEFAULT_CONCURRENT_NUM = 3;

    /**
     * Timeout in milliseconds (2 s) for waiting on a package-name lookup promise.
     * queryByPackageName can wait once for the native lookup and again for the Agd lookup, so a
     * caller may block for two such waits.
     */
    private static final int MAX_QUERY_TASK_TIMEOUT = 2 * 1000;

    /**
     * Delay in milliseconds used before an abnormal-resume batch starts and again between
     * consecutive resumes. With three tasks, the resumes fire at about 500, 1000 and 1500 ms, and
     * the call posted at 2000 ms finds the index out of range and stops.
     */
    private static final long RESUME_DELAY_MILLIS = 500;

    /**
     * Every fan-out loop iterates this queue while other threads may register or unregister, and
     * its weakly consistent iterator never throws ConcurrentModificationException. It keeps
     * registration order; registerDownloadListener rejects duplicates.
     */
    private final ConcurrentLinkedQueue<DownloadListener> mListeners = new ConcurrentLinkedQueue<>();

    /**
     * Read only by getNativeDownloadService when the native service is first built. The int is
     * passed by value, so later calls to setMaxConcurrentTaskNum do not reach a service that
     * already exists.
     */
    private volatile int mMaxConcurrentTaskNum = DEFAULT_CONCURRENT_NUM;

    /**
     * One-shot guard. Once set, later calls to resumeAbnormalUnCompleteTasks stop before touching
     * any task for the life of this instance.
     */
    private AtomicBoolean mAbnormalResumed = new AtomicBoolean(false);

    /**
     * Chosen by API level in initSystemNotifier and also registered as a listener, so it receives
     * every event the services forward.
     */
    private SystemDownloadNotifier mSystemDownloadNotifier;

    /**
     * Holds the native count plus the Agd count, fed by the two sources wired in
     * initDownloadCountObserver.
     */
    private final MediatorLiveData<Integer> totalCounts = new MediatorLiveData<>();
    private LiveData<Integer> normalDownloadCounts;
    private LiveData<Integer> agdDownloadCounts;

    @WorkerThread
    @Override
    public List<DownloadRequest> query(int offset, int num) {
        // Reads a page of native rows only. Unlike queryAll it does not overlay live progress from
        // the running service.
        List<DownloadInfo> result = DownloadProvider.getInstance().queryInfo(offset, num);
        if (!ListUtil.isEmpty(result)) {
            // A null or empty provider result falls through to an immutable empty list, so callers
            // never receive null.
            return FuncUtil.map(result, DownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public List<DownloadRequest> queryKnownSourceAgdWithoutExt1(long startTime, int count, String ext1,
            String installType) {
        // Rows come from the Agd table only, filtered by start time, count, ext1 and install type.
        List<DownloadRequest> requests = queryKnownSourceAgdFromDbWithoutExt1(startTime, count, ext1, installType);
        for (DownloadRequest r : requests) {
            // A DB row may hold stale progress. When the owning service still holds the task in
            // memory, its current byte count is copied onto the returned request.
            DownloadRequest run = getService(r.isEnableAgd()).getRunningDownloadItem(r.getRequestId());
            if (run != null) {
                Logger.d(TAG, "Find running task, update progress. reqId: " + run.getRequestId());
                r.setDownloadBytes(run.getDownloadBytes());
            }
        }
        return requests;
    }

    @Override
    @Nullable
    public DownloadRequest queryByRequestId(@Nullable String requestId) {
        // The lookup order is native service, Agd service, native table, Agd table, and the first
        // hit wins. A running in-memory request, with current progress, is therefore preferred
        // over a DB snapshot; null comes back only when all four miss.
        Logger.i(TAG, "queryByRequestId, id: " + requestId);
        DownloadRequest nativeTask = getNativeDownloadService().getRunningDownloadItem(requestId);
        if (nativeTask != null) {
            return nativeTask;
        }

        DownloadRequest req = getAgdDownloadService().getRunningDownloadItem(requestId);
        if (req != null) {
            return req;
        }
        // This step and the next may touch the database, which is why pause and resume call this
        // method from GlobalExecutor.
        DownloadInfo info = DownloadProvider.getInstance().queryById(requestId);
        if (info != null) {
            return new DownloadRequest(info);
        }
        AgdInfo agd = AgdProvider.getInstance().queryById(requestId);
        if (agd != null) {
            return new AgdDownloadRequest(agd);
        }
        return null;
    }

    /**
     * 按下载状态查询所有任务信息
     * @return 查询结果
     */
    @WorkerThread
    private List<DownloadInfo> queryAllInProgressAndWaitingTasks() {
        return DownloadProvider.getInstance().queryRunningAndPendingTask();
    }

    @Nullable
    @Override
    public String enqueue(DownloadRequest task) {
        // A null request is rejected and null is returned, so a null id tells the caller nothing
        // was queued.
        if (task == null) {
            Logger.e(TAG, "request is null error!");
            return null;
        }
        Logger.i(TAG, "enqueue isEnable:" + task.isEnableAgd());
        getService(task.isEnableAgd()).add(task);
        // The id is read after add, and callers pass this value to pause, resume, cancel and
        // remove.
        return task.getRequestId();
    }

    @Override
    public List<DownloadRequest> queryByMimeType(String mimeType) {
        // Native rows matching the MIME type, with live byte counts overlaid in the loop below.
        List<DownloadRequest> requests = queryByMimeTypeFromDb(mimeType);
        for (DownloadRequest r : requests) {
            DownloadRequest run = getService(r.isEnableAgd()).getRunningDownloadItem(r.getRequestId());
            if (run != null) {
                Logger.d(TAG, "Find running task, update progress. reqId: " + run.getRequestId());
                r.setDownloadBytes(run.getDownloadBytes());
            }
        }
        return requests;
    }

    @Override
    public List<DownloadRequest> getAutoResumeTasks() {
        // Reads a snapshot from the native table. It is separate from the in-memory lists that
        // clearAutoResumeTasks empties.
        List<DownloadInfo> list = DownloadProvider.getInstance().queryAutoResumeTasks();
        if (!ListUtil.isEmpty(list)) {
            Logger.i(TAG, "getAutoResumeTasks, size = " + list.size());
            return FuncUtil.map(list, DownloadRequest::new);
        }
        Logger.i(TAG, "getAutoResumeTasks, size = 0");
        return Collections.emptyList();
    }

    @Override
    public List<DownloadRequest> getAgdAutoResumeTasks() {
        // Same as getAutoResumeTasks, but reads the Agd table and wraps rows as
        // AgdDownloadRequest.
        List<AgdInfo> list = AgdProvider.getInstance().queryAutoResumeTasks();
        if (!ListUtil.isEmpty(list)) {
            Logger.i(TAG, "getAgdAutoResumeTasks, size = " + list.size());
            return FuncUtil.map(list, AgdDownloadRequest::new);
        }
        Logger.i(TAG, "getAgdAutoResumeTasks, size = 0");
        return Collections.emptyList();
    }

    @WorkerThread
    @Override
    public boolean hasRepeatTargetFilePath(String targetFilePath) {
        // Checks only the native table; true when at least one row already targets this path.
        return DownloadProvider.getInstance().getTaskNumByFilePath(targetFilePath) > 0;
    }

    @WorkerThread
    @Override
    public int getAllInProgressTaskNum() {
        // Counts native rows whose stored state equals 4.
        return DownloadProvider.getInstance().getTaskNumByState(4);
    }

    @Override
    public int countByUrlAndMimeType(@NonNull String url, String mimeType) {
        return DownloadProvider.getInstance().countByUrlAndMimeType(url, mimeType);
    }

    @Override
    public int getTaskNumByUrl(@NonNull String url) {
        Logger.i(TAG, "getTaskNumByUrl");
        return DownloadProvider.getInstance().getTaskNumByUrl(url);
    }

    @Override
    public void deleteByUrlAndMimeType(@NonNull String url, String mimeType) {
        // Goes straight to the native provider and bypasses both services.
        DownloadProvider.getInstance().deleteByUrlAndMimeType(url, mimeType);
    }

    @Override
    public LiveData<Integer> countsLiveData() {
        // Returns the mediator itself; its sources are attached once, in the constructor.
        return totalCounts;
    }

    @Override
    @Nullable
    public DownloadRequest queryAgdByPackageName(@Nullable String packageName, String referer) {
        Logger.i(TAG, "packageName");
        // Asks the Agd service, then blocks this thread for up to MAX_QUERY_TASK_TIMEOUT for the
        // promise. The result is cast to DownloadRequest.
        Promise promise = getAgdDownloadService().queryTask(packageName, referer);
        return (DownloadRequest) promise.result(MAX_QUERY_TASK_TIMEOUT).getResult();
    }

    @Override
    @Nullable
    public DownloadRequest queryByPackageName(@Nullable String packageName, String referer) {
        Logger.i(TAG, "query download info by package name.");
        // The native table is searched first on GlobalExecutor while this thread waits. The Agd
        // service is asked only when the native result is null.
        Promise promise = queryNativeTask(packageName, referer);
        DownloadRequest result = (DownloadRequest) promise.result(MAX_QUERY_TASK_TIMEOUT).getResult();
        if (result != null) {
            return result;
        }
        return queryAgdByPackageName(packageName, referer);
    }

    private Promise<DownloadRequest> queryNativeTask(@Nullable String packageName, String referer) {
        // This outer promise is what the caller waits on. It is completed in queryNativeTaskResult
        // with a DownloadRequest, not the raw DownloadInfo row.
        Promise<DownloadRequest> promise = new Promise<>();
        // The database read runs on GlobalExecutor. thenAccept converts the row and completes the
        // outer promise.
        Promise.supplyAsync(() -> {
            return DownloadProvider.getInstance().queryByPkgName(packageName, referer);
        }, GlobalExecutor.getInstance()).thenAccept((result) -> {
            queryNativeTaskResult(promise, result);
        });
        return promise;
    }

    private void queryNativeTaskResult(Promise<DownloadRequest> promise, Promise.Result result) {
        if (result != null) {
            DownloadInfo info = (DownloadInfo) result.getResult();
            if (info != null) {
                Logger.i(TAG, "native task exist");
                // The code is 0 whether or not a row was found, so "not found" shows only as a
                // null value.
                promise.complete(0, new DownloadRequest(info));
                return;
            }
        }
        promise.complete(0, null);
    }

    @Override
    public void update(DownloadRequest request) {
        if (request == null) {
            Logger.i(TAG, "update, request is null");
            return;
        }
        Logger.i(TAG, "update, requestId: " + request.getRequestId());
        // Persistence is left to the owning service, chosen by the request's flag.
        getService(request.isEnableAgd()).updateToDb(request);
    }

    @Override
    public void updateAgdTaskState(Action1<List<DownloadRequest>> consumer) {
        // Passes the consumer straight through to the Agd service.
        getAgdDownloadService().updateAgdTaskState(consumer);
    }

    @Override
    public List<AgdInfo> queryAllAgd() {
        Logger.i(TAG, "queryAllAgd");
        return AgdProvider.getInstance().queryAll();
    }

    @Override
    public void remove(List<String> idList) {
        if (idList == null) {
            Logger.e(TAG, "remove, idList is null");
            return;
        }
        Logger.i(TAG, "remove, size = " + idList.size());
        // The same list is given to both services, since the ids are not sorted by kind here.
        getNativeDownloadService().cancel(idList);
        getAgdDownloadService().cancel(idList);
    }

    @Override
    public void cancel(@Nullable String requestId) {
        Logger.i(TAG, "cancel, requestId: " + requestId);
        // Runs on GlobalExecutor because it starts with a DB read. Only the native table is
        // checked; Agd tasks go through cancelAgdTask.
        GlobalExecutor.getInstance().submit(() -> {
            DownloadInfo downloadInfo = DownloadProvider.getInstance().queryById(requestId);
            if (downloadInfo != null) {
                List<String> ids = new ArrayList<>();
                ids.add(requestId);

                // The service is cancelled before the file is deleted.
                getNativeDownloadService().cancel(ids);

                // Deletes the downloaded file described by the row read above.
                DownloadFileUtils.deleteFile(downloadInfo);
            } else {
                Logger.i(TAG, "no record, clear notification");
                // No row exists, so a placeholder carrying only the guid lets the notifier clear a
                // leftover notification for that id.
                DownloadInfo request = new DownloadInfo();
                request.setGuid(requestId);
                clearNotification(new DownloadRequest(request));
            }
        });
    }

    @Override
    public void cancelAgdTask(@NonNull String requestId) {
        // Runs off the caller thread. An unknown id returns silently with no listener callback.
        GlobalExecutor.getInstance().submit(() -> {
            AgdInfo agdInfo = AgdProvider.getInstance().queryById(requestId);
            if (agdInfo == null) {
                return;
            }
            AgdDownloadRequest request = new AgdDownloadRequest(agdInfo);
            // cancel(AgdDownloadRequest) is called on AgdDownloadServiceImpl, so the service is
            // cast. When the cast yields null, nothing is cancelled.
            AgdDownloadServiceImpl agdDownloadService = ClassCastUtils.cast(getAgdDownloadService());
            if (agdDownloadService != null) {
                agdDownloadService.cancel(request);
            }
        });
    }

    private void clearNotification(@NonNull DownloadRequest request) {
        // A no-op when the notifier was never built.
        if (mSystemDownloadNotifier != null) {
            mSystemDownloadNotifier.onCancelled(request);
        }
    }

    @Override
    public void pause(@Nullable String requestId) {
        // Runs on GlobalExecutor because queryByRequestId may read the database. The resolved
        // request's flag picks the service.
        GlobalExecutor.getInstance().submit(() -> {
            DownloadRequest downloadTask = queryByRequestId(requestId);
            if (downloadTask == null) {
                Logger.i(TAG, "task is not found on pause: " + requestId);
                return;
            }
            getService(downloadTask.isEnableAgd()).pause(downloadTask);
        });
    }

    @Override
    public void resume(@Nullable String requestId, int allowNetworkType) {
        GlobalExecutor.getInstance().submit(() -> {
            // Same lookup as pause. allowNetworkType is handed unchanged to the chosen service.
            DownloadRequest download = queryByRequestId(requestId);
            if (download == null) {
                Logger.e(TAG, "request is null!");
                return;
            }
            getService(download.isEnableAgd()).resume(download, allowNetworkType);
        });
    }

    @Override
    public void resume(DownloadRequest task) {
        // Unlike the id overload, this runs synchronously on the caller thread with the caller's
        // request object.
        if (task == null) {
            Logger.e(TAG, "request is null!");
            return;
        }
        getService(task.isEnableAgd()).resume(task);
    }

    @Override
    public void removeAll() {
        // Clears both services, then the summary notification; a null notifier just skips that
        // step.
        getAgdDownloadService().removeAll();
        getNativeDownloadService().removeAll();
        if (mSystemDownloadNotifier != null) {
            mSystemDownloadNotifier.cancelSummaryNotification();
        }
    }

    @Override
    public void remove(@NonNull String requestId) {
        Logger.i(TAG, "remove, requestId: " + requestId);

        // Deletes only the stored row, trying the native table first and then Agd; the services
        // are not called. Listeners receive onCancelled built from the row read before deletion.
        GlobalExecutor.getInstance().submit(() -> {
            DownloadInfo info = DownloadProvider.getInstance().queryById(requestId);
            if (info != null) {
                DownloadProvider.getInstance().delete(requestId);
                for (DownloadListener d : mListeners) {
                    d.onCancelled(new DownloadRequest(info));
                }
                return;
            }
            AgdInfo agdInfo = AgdProvider.getInstance().queryById(requestId);
            if (agdInfo != null) {
                AgdProvider.getInstance().delete(requestId);
                for (DownloadListener d : mListeners) {
                    d.onCancelled(new AgdDownloadRequest(agdInfo));
                }
            }
        });
    }

    @Override
    public void pauseAll() {
        Logger.i(TAG, "pauseAll");
        // Native first, then Agd; both services are asked each time.
        getNativeDownloadService().pauseAll();
        getAgdDownloadService().pauseAll();
    }

    @Override
    public void clearAutoResumeTasks() {
        Logger.i(TAG, "clearAutoResumeTasks");
        // Empties the lists each service returns from getAutoResumeTasks; the database rows read
        // by this class's getAutoResumeTasks are not touched.
        getNativeDownloadService().getAutoResumeTasks().clear();
        getAgdDownloadService().getAutoResumeTasks().clear();
    }

    @Override
    public void clearAllNotifications() {
        mSystemDownloadNotifier.cancelSummaryNotification();
    }

    @Override
    public void resumeAbnormalUnCompleteTasks() {
        Logger.i(TAG, "resumeAbnormalUnCompleteTasks");
        GlobalExecutor.getInstance().submit(() -> {
            // Running or pending native rows, read on the executor. The empty check comes before
            // the guard, so a call that finds nothing does not use up the one-shot resume.
            List<DownloadInfo> abnormalTasks = queryAllInProgressAndWaitingTasks();
            if (ListUtil.isEmpty(abnormalTasks)) {
                Logger.i(TAG, "abnormalTasks is empty");
                return;
            }
            // Only the first caller that finds rows gets past this line; concurrent or later calls
            // return here.
            if (!mAbnormalResumed.compareAndSet(false, true)) {
                Logger.i(TAG, "has resumed");
                return;
            }

            // Either service already holding work counts as busy.
            boolean hasTasks = getNativeDownloadService().hasPendingOrRunningTask()
                    || getAgdDownloadService().hasPendingOrRunningTask();
            //在数据网络下或者有任务正在下载或者是等待中的情况下，不进行异常断点续传（只停在下载中状态）,需要修改成暂停状态
            if (NetworkUtils.isActiveNetworkMetered(ContextUtils.getApplicationContext()) || hasTasks) {
                // One bulk provider update rewrites the stored states. Listeners are then told
                // state 8, which notifyState turns into onPaused, for every row read above.
                DownloadProvider.getInstance().updateByState(8, 2, 4, 2);
                // Posted to the UI thread after 100 ms.
                ThreadUtils.postOnUiThreadDelayed(() -> {
                    Logger.i(TAG, "resumeAbnormalUnCompleteTasks, notify paused task");
                    for (DownloadInfo downloadItem : abnormalTasks) {
                        notifyState(new DownloadRequest(downloadItem), 8);
                    }
                }, 100);
                return;
            }

            // Neither metered nor busy: after RESUME_DELAY_MILLIS, resumption starts at index 0
            // and a toast is shown.
            ThreadUtils.postOnUiThreadDelayed(() -> {
                scheduleDownloadResumption(0, abnormalTasks);
                Logger.i(TAG, "resume abnormal task");
                ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                    R.string.downloadsdk_resume_all_download_task);
            }, RESUME_DELAY_MILLIS);
        });
    }

    @Override
    public void setMaxConcurrentTaskNum(int num) {
        // Zero and negative values are logged and ignored, keeping the previous limit.
        if (num > 0) {
            mMaxConcurrentTaskNum = num;
        } else {
            Logger.w(TAG, "num is <=0!");
        }
    }

    @Override
    public void registerDownloadListener(DownloadListener listener) {
        if (listener == null) {
            Logger.w(TAG, "registerDownloadListener: listener can not be null");
            return;
        }
        // contains uses equals, so registering an equal listener twice is a logged no-op.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            Logger.i(TAG, "registerDownloadListener success: " + listener);
        } else {
            Logger.w(TAG, "registerDownloadListener failed: already added " + listener);
        }
    }

    @Override
    public void unregisterDownloadListener(DownloadListener listener) {
        if (listener == null) {
            Logger.w(TAG, "unregisterDownloadListener: listener can not be null");
            return;
        }
        // The boolean is only logged; removing an unknown listener is harmless.
        boolean result = mListeners.remove(listener);
        Logger.i(TAG, "unregisterDownloadListener return: " + result);
    }

    @Override
    public void clear() {
        Logger.i(TAG, "clear");
        // This also removes the system notifier, so it stops receiving events until it is
        // registered again.
        mListeners.clear();
        mSystemDownloadNotifier.clear();
    }

    @Override
    public void setAllowNetworkType(int allowNetworkType) {
        Logger.i(TAG, "setAllowNetworkType allowNetworkType = " + allowNetworkType);
        // Both services get the same value.
        getNativeDownloadService().setAllowNetworkType(allowNetworkType);
        getAgdDownloadService().setAllowNetworkType(allowNetworkType);
    }

    @Override
    public void downloadFromCache(DownloadRequest request, byte[] md5Buffer) {
        if (request == null) {
            Logger.e(TAG, "request is null!");
            return;
        }
        // Forwards the request and MD5 buffer to the service chosen by the request's flag.
        getService(request.isEnableAgd()).downloadFromCache(request, md5Buffer);
    }

    @Override
    public List<DownloadRequest> queryAll() {
        // Every native row, with live progress overlaid from the owning service below.
        List<DownloadRequest> downloads = queryAllFromDB();
        for (DownloadRequest download : downloads) {
            DownloadRequest run = getService(download.isEnableAgd()).getRunningDownloadItem(download.getRequestId());
            if (run != null) {
                Logger.d(TAG, "Find running task, update progress. reqId: " + run.getRequestId());
                download.setDownloadBytes(run.getDownloadBytes());
            }
        }
        return downloads;
    }

    @NonNull
    private List<DownloadRequest> queryAllFromDbWithoutExt1(long startTime, int count, String ext1) {
        // A filtered, paged read of the native table.
        List<DownloadInfo> result = DownloadProvider.getInstance().queryAllWithoutExt1(startTime, count, ext1);
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, DownloadRequest::new);
        }
        return Collections.emptyList();
    }

    private List<DownloadRequest> queryAllFromDB() {
        List<DownloadInfo> result = DownloadProvider.getInstance().queryAll();
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, DownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public List<DownloadRequest> queryAllWithoutExt1(long startTime, int count, String ext1) {
        // Native rows after startTime, excluding ext1, with live byte counts overlaid.
        List<DownloadRequest> downloads = queryAllFromDbWithoutExt1(startTime, count, ext1);
        for (DownloadRequest download : downloads) {
            DownloadRequest run = getService(download.isEnableAgd()).getRunningDownloadItem(download.getRequestId());
            if (run != null) {
                Logger.d(TAG, "Find running task, update progress. reqId: " + run.getRequestId());
                download.setDownloadBytes(run.getDownloadBytes());
            }
        }
        return downloads;
    }

    @NonNull
    private List<DownloadRequest> queryKnownSourceAgdFromDbWithoutExt1(long startTime, int count, String ext1,
            String installType) {
        List<AgdInfo> result = AgdProvider.getInstance()
                .queryKnownSourceAgdFromDbWithoutExt1(startTime, count, ext1, installType);
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, AgdDownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @NonNull
    private List<DownloadRequest> queryByMimeTypeFromDb(String mimeType) {
        List<DownloadInfo> result = DownloadProvider.getInstance().queryByMimeType(mimeType);
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, DownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    public List<DownloadRequest> queryByKeyword(String keyWord) {
        // A null or empty keyword returns an empty list without querying.
        if (TextUtils.isEmpty(keyWord)) {
            return Collections.emptyList();
        }
        List<DownloadInfo> result = DownloadProvider.getInstance().queryByKeyword(keyWord);
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, DownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public List<DownloadRequest> queryAgdByKeyword(String keyWord) {
        // Same short-circuit as queryByKeyword, applied to the Agd table.
        if (TextUtils.isEmpty(keyWord)) {
            return Collections.emptyList();
        }
        List<AgdInfo> result = AgdProvider.getInstance().queryByKeyword(keyWord);
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, AgdDownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    public List<DownloadRequest> queryKnownSourceAgd() {
        // Uses the same source list as the Agd count in initDownloadCountObserver, so that count
        // matches this query's filter.
        List<AgdInfo> result = AgdProvider.getInstance().queryBySource(DownloadRequest.getDownloadRequestSourceList());
        if (!ListUtil.isEmpty(result)) {
            return FuncUtil.map(result, AgdDownloadRequest::new);
        }
        return Collections.emptyList();
    }

    @Override
    public void setState(String requestId, int state) {
        Logger.i(TAG, "setState: " + state + ", requestId: " + requestId);

        // The write and the read-back run on GlobalExecutor; only the listener callbacks are
        // posted to the UI thread.
        GlobalExecutor.getInstance().submit(() -> {
            DownloadProvider.getInstance().updateDownloadState(requestId, state);
            DownloadInfo info = DownloadProvider.getInstance().queryById(requestId);
            if (info == null) {
                // The row is missing, so a placeholder with only the guid still lets listeners
                // learn of the state change.
                info = new DownloadInfo();
                info.setGuid(requestId);
            }
            DownloadRequest request = new DownloadRequest(info);
            // State 32 reaches onFailed in notifyState, so the request is tagged with error type
            // OTHER first. For example, setState(id, 16) reaches onCompleted with no error type
            // set.
            if (state == 32) {
                request.setDownloadErrorType(DownloadErrorType.OTHER);
            }
            ThreadUtils.postOnUiThread(() -> {
                    notifyState(request, state);
            });
        });
    }

    /**
     * Maps 8 to onPaused, 32 to onFailed and 16 to onCompleted. Any other state notifies nobody.
     */
    private void notifyState(@NonNull DownloadRequest request, final int state) {
        for (DownloadListener d : mListeners) {
            if (state == 8) {
                d.onPaused(request);
            } else if (state == 32) {
                d.onFailed(request);
            } else if (state == 16) {
                d.onCompleted(request);
            }
        }
    }

    @Override
    @Nullable
    public String guessContentTypeFromStream(InputStream stream) throws IOException {
        Logger.i(TAG, "guessContentTypeFromStream");
        // Delegates to the connection utility; an IOException from reading the stream reaches the
        // caller.
        return DownloadURLConnection.guessContentTypeFromStream(stream);
    }

    @Override
    @WorkerThread
    public List<String> findExist(List<String> filterList) {
        // Empty or null input returns an empty list without touching either table.
        if (ListUtil.isEmpty(filterList)) {
            return Collections.emptyList();
        }
        List<String> downloadResult = DownloadProvider.getInstance().findExist(filterList);
        List<String> agdResult = AgdProvider.getInstance().findExist(filterList);
        // When both lists are present, the native list is extended in place with the Agd matches
        // and returned; otherwise whichever is non-null is returned.
        if (downloadResult != null && agdResult != null) {
            downloadResult.addAll(agdResult);
            return downloadResult;
        } else {
            if (downloadResult != null) {
                return downloadResult;
            } else if (agdResult != null) {
                return agdResult;
            } else {
                return Collections.emptyList();
            }
        }
    }

    /**
     * synchronized so that two threads calling at once cannot build two services. The concurrency
     * limit is taken from mMaxConcurrentTaskNum at that moment.
     */
    @NonNull
    private synchronized DownloadService getNativeDownloadService() {
        if (mNativeDownloadService == null) {
            // Each service gets its own adapter, and both adapters forward to the shared
            // mListeners.
            mNativeDownloadService = new DownloadServiceImpl(new DownloadMangerListener(), mMaxConcurrentTaskNum);
        }
        return mNativeDownloadService;
    }

    @NonNull
    private synchronized DownloadService getAgdDownloadService() {
        if (mAgdDownloadService == null) {
            // The Agd service is built without a concurrency limit argument.
            mAgdDownloadService = new AgdDownloadServiceImpl(new DownloadMangerListener());
        }
        return mAgdDownloadService;
    }

    /**
     * 下载任务服务下载类型接口<br>
     * 如果{@code isAgd}为true，则获取点收下载任务服务接口，否则获取文件下载任务服务接口
     *
     * @param isAgd 是否为点收任务
     * @return 点收或文件下载服务
     */
    @NonNull
    private DownloadService getService(boolean isAgd) {
        return isAgd ? getAgdDownloadService() : getNativeDownloadService();
    }

    /**
     * Adapter from service callbacks to the public listener set. Each event is sent, on the thread
     * that raised it, to every registered listener under the matching method name.
     */
    private class DownloadMangerListener implements DownloadService.DownloadListener {
        @Override
        public void onDownloadCreated(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onCreated(download);
            }
        }

        @Override
        public void onDownloadStarted(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onStarted(download);
            }
        }

        @Override
        public void onDownloadPaused(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onPaused(download);
            }
        }

        @Override
        public void onDownloadCompleted(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onCompleted(download);
            }
        }

        @Override
        public void onDownloadCancelled(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onCancelled(download);
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onFailed(download);
            }
        }

        @Override
        public void onDownloadProgress(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onProgress(download);
            }
        }

        @Override
        public void onAgdStatusChanged(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onAgdStatusChanged(download);
            }
        }

        @Override
        public void onInstalling(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onInstalling(download);
            }
        }

        @Override
        public void onInstallSuccess(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onInstallSuccess(download);
            }
        }

        @Override
        public void onInstallFailed(DownloadRequest download) {
            for (DownloadListener d : mListeners) {
                d.onInstallFailed(download);
            }
        }
    }

    private void scheduleDownloadResumption(int index, @NonNull List<DownloadInfo> downloadInfos) {
        // An out-of-range index ends the chain; an empty list stops at once.
        if (index < 0 || index >= downloadInfos.size()) {
            return;
        }
        DownloadInfo downloadItem = downloadInfos.get(index);
        // A null entry is skipped, but the chain still moves to the next index.
        if (downloadItem != null) {
            // Resumes by guid with network type 1. The id overload does the lookup on
            // GlobalExecutor, so this UI-thread step does not block.
            resume(downloadItem.getGuid(), 1);
        }
        int nextIndex = index + 1;
        // The next step is posted to the UI handler rather than called directly, so each resume is
        // spaced by RESUME_DELAY_MILLIS and the stack never grows with list length.
        ThreadUtils.postOnUiThreadDelayed(() -> {
                scheduleDownloadResumption(nextIndex, downloadInfos);
            },
            RESUME_DELAY_MILLIS);
    }

    private void initSystemNotifier() {
        // API 26 and above get the variant class; older levels get the base notifier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSystemDownloadNotifier = new SystemDownloadNotifierForO();
        } else {
            mSystemDownloadNotifier = new SystemDownloadNotifier();
        }
        // Registered first, so the notifier sees events before any listener added later.
        registerDownloadListener(mSystemDownloadNotifier);
    }

    private void initDownloadCountObserver() {
        normalDownloadCounts = DownloadProvider.getInstance().sizeLiveData();
        agdDownloadCounts = AgdProvider.getInstance()
                .getNumLiveDataBySource(DownloadRequest.getDownloadRequestSourceList());
        // Each source adds the other's latest value. Until the other has emitted, getValue is null
        // and only this count is posted; for example, native 3 and Agd 2 post 5.
        totalCounts.addSource(normalDownloadCounts, integer -> {
            int count = integer;
            if (agdDownloadCounts != null && agdDownloadCounts.getValue() != null) {
                count += SafeUnbox.unbox(agdDownloadCounts.getValue());
            }
            // postValue is used so the update is delivered on the main thread.
            totalCounts.postValue(count);
        });
        totalCounts.addSource(agdDownloadCounts, integer -> {
            int count = integer;
            if (normalDownloadCounts != null && normalDownloadCounts.getValue() != null) {
                count += SafeUnbox.unbox(normalDownloadCounts.getValue());
            }
            totalCounts.postValue(count);
        });
    }

    private DownloadManagerImpl(Context context) {
        // The notifier is set up before the count observer, so it is registered before any
        // download event can be raised.
        initSystemNotifier();
        initDownloadCountObserver();
    }

    /**
     * Created lazily by getNativeDownloadService.
     */
    @Nullable
    private DownloadService mNativeDownloadService;

    /**
     * Created lazily by getAgdDownloadService.
     */
    @Nullable
    private DownloadService mAgdDownloadService;

    /**
     * volatile so the double-checked read in newInstance sees a fully built instance.
     */
    @Nullable
    private static volatile DownloadManager sInstance;

    /**
     * Double-checked locking on DownloadManager.class. Later calls return the existing instance
     * whatever context they pass.
     */
    static DownloadManager newInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManagerImpl(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }
}
