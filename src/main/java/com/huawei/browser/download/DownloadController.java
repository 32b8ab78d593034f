package com.huawei.browser.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ui.DownloadConfirmDialog;
import com.huawei.browser.download.utils.DownloadFactory;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.feedskit.ad.database.AdDownloadProvider;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The browser's entry to the download manager: starts, pauses, resumes and removes download
 * tasks, queries the stored tasks as DownloadItems and passes the manager's task events on to
 * the registered DownloadWrapperListeners.
 */
public final class DownloadController {
    private static final String TAG = "DownloadController";
    private static final DownloadController INSTANCE = new DownloadController();

    private volatile boolean incognitoMode;

    @NonNull
    private final DownloadListenerManager wrapperListeners = new DownloadListenerManager();

    @NonNull
    private final PpsDownloadListenerManager ppsListeners = new PpsDownloadListenerManager();

    @Nullable
    private volatile DownloadItemsChangeListener itemsChangeListener;

    private volatile boolean isManagerListenerRegistered;

    @NonNull
    private final DownloadListener managerListener = new DownloadListener() {
        @Override
        public void onStarted(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onStarted);
        }

        @Override
        public void onProgress(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onProgress);
        }

        @Override
        public void onPaused(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onPaused);
        }

        @Override
        public void onFailed(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onFailed);
        }

        @Override
        public void onCancelled(@Nullable DownloadRequest request) {
            if (request != null) {
                notifyItemRemovedOnUi(request.getRequestId());
            }
        }

        @Override
        public void onCompleted(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onSuccess);
        }

        @Override
        public void onCreated(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onCreated);
        }

        @Override
        public void onInstalling(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onInstalling);
        }

        @Override
        public void onInstallSuccess(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onInstallSuccess);
        }

        @Override
        public void onInstallFailed(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onInstallFailed);
        }

        @Override
        public void onAgdStatusChanged(DownloadRequest request) {
            dispatch(request, DownloadWrapperListener::onProgress);
        }
    };

    private DownloadController() {
    }

    @NonNull
    public static DownloadController getInstance() {
        return INSTANCE;
    }

    @NonNull
    private DownloadManager manager() {
        DownloadManager downloadManager = DownloadManager.getInstance(AppContextHolder.getAppContext());
        if (!isManagerListenerRegistered) {
            synchronized (this) {
                if (!isManagerListenerRegistered) {
                    downloadManager.registerDownloadListener(managerListener);
                    isManagerListenerRegistered = true;
                }
            }
        }
        return downloadManager;
    }

    private interface ItemEvent {
        void fire(DownloadWrapperListener listener, DownloadItem item);
    }

    private void dispatch(@Nullable DownloadRequest request, @NonNull ItemEvent event) {
        if (request == null) {
            return;
        }
        DownloadItem item = DownloadUtils.createItemFromRequest(request);
        for (DownloadWrapperListener listener : wrapperListeners.getListeners()) {
            event.fire(listener, item);
        }
    }

    @NonNull
    private static List<DownloadItem> toItems(@Nullable List<DownloadRequest> requests) {
        if (requests == null) {
            return Collections.emptyList();
        }
        List<DownloadItem> items = new ArrayList<>(requests.size());
        for (DownloadRequest request : requests) {
            if (request != null) {
                items.add(DownloadUtils.createItemFromRequest(request));
            }
        }
        return items;
    }

    public void addWrapperListener(@Nullable DownloadWrapperListener listener) {
        manager();
        wrapperListeners.registerListener(listener);
    }

    public void removeWrapperListener(@Nullable DownloadWrapperListener listener) {
        wrapperListeners.unregisterListener(listener);
    }

    public void addPpsListener(@Nullable PpsDownloadListener listener) {
        if (listener != null) {
            ppsListeners.registerListener(listener);
        }
    }

    public void removePpsListener(@Nullable PpsDownloadListener listener) {
        ppsListeners.unregisterListener(listener);
    }

    @NonNull
    public List<PpsDownloadListener> getPpsDownloadListeners() {
        return ppsListeners.getListeners();
    }

    public void addPpsDownloadListener(@Nullable PpsDownloadListener listener) {
        addPpsListener(listener);
    }

    public void removePpsDownloadListener(@Nullable PpsDownloadListener listener) {
        removePpsListener(listener);
    }

    public void setItemsChangeListener(@Nullable DownloadItemsChangeListener listener) {
        itemsChangeListener = listener;
    }

    public void clearItemsChangeListener() {
        itemsChangeListener = null;
    }

    /**
     * Tells the wrapper listeners that the item is gone, so lists drop it.
     */
    public void notifyItemRemovedOnUi(@Nullable String guid) {
        for (DownloadWrapperListener listener : wrapperListeners.getListeners()) {
            listener.onRemove(guid);
        }
    }

    /**
     * Enqueues the request; returns the request id the manager gave it, or null.
     */
    @Nullable
    public String enqueueRequest(@NonNull DownloadRequest request) {
        return manager().enqueue(request);
    }

    @Nullable
    public String addDownloadTask(@NonNull DownloadRequest request) {
        return enqueueRequest(request);
    }

    /**
     * Starts a download. The uuid and the expected size are only logged.
     */
    public void startDownload(@NonNull DownloadRequest request, @Nullable String uuid, long fileSize) {
        Logger.infoLog(TAG, "startDownload, uuid: " + uuid + ", fileSize: " + fileSize);
        enqueueRequest(request);
    }

    /**
     * Asks for the storage permission, then shows the download confirm dialog of a web download;
     * a confirmed download is enqueued under the (possibly renamed) file name.
     *
     * @param activity     the activity showing the dialog
     * @param info         the download the page started
     * @param isFullScreen whether a fullscreen video is shown (the dialog is the same)
     * @param onDismiss    run when the dialog goes away, may be null
     * @param callBack     told whether the download started or the dialog was cancelled, may be null
     */
    public void showConfirmDownloadDialog(@NonNull BaseActivity activity, @NonNull DownloadStartInfo info,
            boolean isFullScreen, @Nullable Action0 onDismiss, @Nullable DownloadViewFinishedCallBack callBack) {
        DownloadRequest request = DownloadFactory.buildDownloadRequest(info);
        if (request == null) {
            Logger.errorLog(TAG, "showConfirmDownloadDialog, request is null");
            if (callBack != null) {
                callBack.onViewCancel();
            }
            return;
        }
        Logger.infoLog(TAG, "showConfirmDownloadDialog, fullscreen: " + isFullScreen);
        DownloadUtils.requestStoragePermission(() -> {
            DownloadConfirmDialog dialog = new DownloadConfirmDialog(request.getFileName(),
                    request.getTotalLength(), request.getMimeType(), false);
            dialog.onPositiveClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    String fileName = dialog.getFileName();
                    if (fileName != null && !fileName.isEmpty()) {
                        request.setFileName(fileName);
                    }
                    if (!DownloadFactory.buildStorageType(request)) {
                        Logger.errorLog(TAG, "showConfirmDownloadDialog, no storage for the download");
                        if (callBack != null) {
                            callBack.onViewCancel();
                        }
                        return true;
                    }
                    startDownload(request, info.getGuid(), request.getTotalLength());
                    if (callBack != null) {
                        callBack.onDownload(false);
                    }
                    return true;
                }
            });
            dialog.onNeutralClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    if (callBack != null) {
                        callBack.onViewCancel();
                    }
                    return true;
                }
            });
            if (onDismiss != null) {
                dialog.onDismiss(onDismiss);
            }
            dialog.customShow(activity);
        }, activity);
    }

    public void startAgdDownload(@NonNull DownloadRequest request, @Nullable String guid, long fileSize) {
        Logger.infoLog(TAG, "startAgdDownload, guid: " + guid + ", fileSize: " + fileSize);
        enqueueRequest(request);
    }

    public void pauseDownload(@Nullable String requestId) {
        manager().pause(requestId);
    }

    public void pauseTask(@Nullable String requestId) {
        pauseDownload(requestId);
    }

    public void pause(@Nullable String requestId) {
        pauseDownload(requestId);
    }

    /**
     * Resumes the task; the network type says on which networks it may go on.
     */
    public void resumeWithCallback(@Nullable String requestId, int networkType) {
        manager().resume(requestId, networkType);
    }

    public void resume(@Nullable String requestId, int networkType) {
        resumeWithCallback(requestId, networkType);
    }

    public void resumeDownload(@Nullable String requestId, int networkType) {
        resumeWithCallback(requestId, networkType);
    }

    public void resumeDownloadItem(@NonNull DownloadItem item, int networkType) {
        resumeWithCallback(item.getGuid(), networkType);
    }

    public void startDownloadItem(@NonNull DownloadItem item, int networkType) {
        resumeWithCallback(item.getGuid(), networkType);
    }

    public void resumeDownloadDelayed(@NonNull DownloadItem item, int networkType, long delayMs) {
        String guid = item.getGuid();
        AppExecutors.getInstance().getScheduler().schedule(() -> resumeWithCallback(guid, networkType),
            delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Resumes the tasks that stopped abnormally, e.g. when the process was killed.
     */
    public void resumeAllTasks() {
        AppExecutors.getInstance().getDb().submit(() -> manager().resumeAbnormalUnCompleteTasks());
    }

    /**
     * Tells whether the browser window is in incognito mode now.
     */
    public void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

    public void cancelDownload(@Nullable String requestId) {
        manager().cancel(requestId);
    }

    /**
     * Cancels the AGD task of the id on the disk executor.
     */
    public void cancelAgdTaskDelayed(@Nullable String requestId) {
        if (requestId == null) {
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> manager().cancelAgdTask(requestId));
    }

    /**
     * Cancels the download task of the id on the disk executor.
     */
    public void cancelTaskDelayed(@Nullable String requestId) {
        AppExecutors.getInstance().getDiskIo().submit(() -> cancelDownload(requestId));
    }

    public void cancelDownloadBatch(@Nullable List<DownloadItem> items, int reason) {
        if (items == null) {
            return;
        }
        Logger.infoLog(TAG, "cancelDownloadBatch, reason: " + reason);
        for (DownloadItem item : items) {
            if (item != null) {
                cancelDownload(item.getGuid());
            }
        }
    }

    public void deleteDownload(@Nullable String requestId) {
        if (requestId != null) {
            manager().remove(requestId);
        }
    }

    public void removeFinishedTask(@Nullable String requestId) {
        deleteDownload(requestId);
    }

    public void deleteRecords(@Nullable List<String> guids) {
        if (guids != null && !guids.isEmpty()) {
            manager().remove(guids);
        }
    }

    /**
     * Deletes the records of the items (not their files).
     */
    public void deleteItemRecords(@Nullable List<DownloadItem> items, int reason) {
        if (items == null) {
            return;
        }
        List<String> guids = new ArrayList<>();
        for (DownloadItem item : items) {
            if (item != null) {
                guids.add(item.getGuid());
            }
        }
        Logger.infoLog(TAG, "deleteItemRecords, count: " + guids.size() + ", reason: " + reason);
        deleteRecords(guids);
    }

    /**
     * Stores a renamed or moved file of a task.
     */
    public void updateRecordFile(@Nullable String guid, @Nullable String fileName, @Nullable String filePath,
            @Nullable String contentUri, int storageType) {
        DownloadRequest request = manager().queryByRequestId(guid);
        if (request == null) {
            Logger.warnLog(TAG, "updateRecordFile, no task");
            return;
        }
        request.setFileName(fileName);
        request.setFilePath(filePath);
        request.setContentUri(contentUri);
        request.setStorageType(storageType);
        manager().update(request);
    }

    /**
     * Stores the content uri a task's file was found under.
     */
    public void updateRecordContentUri(@Nullable String guid, @Nullable String contentUri, int storageType) {
        DownloadRequest request = manager().queryByRequestId(guid);
        if (request == null) {
            Logger.warnLog(TAG, "updateRecordContentUri, no task");
            return;
        }
        request.setContentUri(contentUri);
        request.setStorageType(storageType);
        manager().update(request);
    }

    /**
     * Reads the tasks whose name matches the keyword on the database executor and hands the items
     * to the callback there.
     */
    public void searchItems(@Nullable String keyword, @NonNull Action1<List<DownloadItem>> callback) {
        AppExecutors.getInstance().getDb().submit(() -> callback.call(toItems(manager().queryByKeyword(keyword))));
    }

    @NonNull
    public List<String> findExistingGuids(@Nullable List<String> guids) {
        if (guids == null || guids.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> existing = manager().findExist(guids);
        return existing == null ? Collections.emptyList() : existing;
    }

    public boolean hasRepeatFilePath(@Nullable String filePath) {
        return manager().hasRepeatTargetFilePath(filePath);
    }

    public int countByUrlAndMimeType(@Nullable String url, @Nullable String mimeType) {
        return manager().countByUrlAndMimeType(url, mimeType);
    }

    public void deleteByUrlAndMimeType(@Nullable String url, @Nullable String mimeType) {
        manager().deleteByUrlAndMimeType(url, mimeType);
    }

    @NonNull
    public List<DownloadItem> queryItemsByMimeType(@Nullable String mimeType) {
        return toItems(manager().queryByMimeType(mimeType));
    }

    /**
     * Number of tasks still downloading; query it off the UI thread.
     */
    public int getInProgressTaskNum() {
        return manager().getAllInProgressTaskNum();
    }

    /**
     * Reads every stored task on the database executor and hands the items to the callback there.
     */
    public void getAllItems(@NonNull Action1<List<DownloadItem>> callback) {
        AppExecutors.getInstance().getDb().submit(() -> callback.call(toItems(manager().queryAll())));
    }

    /**
     * Looks the task up on the database executor; the callback gets null when there is none.
     */
    public void getItemByRequestId(@Nullable String requestId, @NonNull Action1<DownloadItem> callback) {
        AppExecutors.getInstance().getDb().submit(() -> {
            DownloadRequest request = manager().queryByRequestId(requestId);
            callback.call(request == null ? null : DownloadUtils.createItemFromRequest(request));
        });
    }

    public void queryDownloadItem(@Nullable String requestId, @NonNull Action1<DownloadItem> callback) {
        getItemByRequestId(requestId, callback);
    }

    public void queryAgDownloadItem(@Nullable String requestId, @NonNull Action1<DownloadItem> callback) {
        getItemByRequestId(requestId, callback);
    }

    public void clearNotifications() {
        manager().clearAllNotifications();
    }

    /**
     * Clears the download manager and tells the items change listener that every item is gone.
     */
    public void clearDownloadManager() {
        manager().clear();
        DownloadItemsChangeListener listener = itemsChangeListener;
        if (listener != null) {
            listener.onRemoveAll();
        }
    }

    /**
     * Drops the items change listener; the wrapper listeners unregister themselves.
     */
    public void release() {
        clearItemsChangeListener();
    }

    /**
     * Resumes the app market (AGD) tasks that are waiting to be resumed.
     */
    public void resumeAgDownloads() {
        AppExecutors.getInstance().getDb().submit(() -> {
            List<DownloadRequest> requests = manager().getAgdAutoResumeTasks();
            if (requests == null) {
                return;
            }
            for (DownloadRequest request : requests) {
                if (request != null) {
                    manager().resume(request);
                }
            }
        });
    }

    /**
     * Reads the stored tasks started at or after the time, at most count of them, on the database
     * executor and hands them to the callback there.
     */
    public void getAllItemsAsync(long startTime, int count, @NonNull Action1<List<DownloadItem>> callback) {
        AppExecutors.getInstance().getDb().submit(() -> {
            List<DownloadItem> result = new ArrayList<>();
            for (DownloadItem item : toItems(manager().queryAll())) {
                if (result.size() >= count) {
                    break;
                }
                if (item.getStartTime() >= startTime) {
                    result.add(item);
                }
            }
            callback.call(result);
        });
    }

    /**
     * Reads the ad (PPS) app downloads started since the time, newest first, on the database
     * executor.
     */
    @NonNull
    public Promise<List<PpsAdRecord>> getPpsItemsByTime(long startTime) {
        return AppExecutors.getInstance().getDb().promise(() -> AdDownloadProvider.instance().queryByTimeDesc(startTime));
    }

    /**
     * The browser downloads started since the time together with the given ad app downloads,
     * newest first, at most count of them. Reads the database: call it off the UI thread.
     */
    @NonNull
    @WorkerThread
    public List<DownloadItem> getAllItemsWithPps(long startTime, int count, @Nullable List<PpsAdRecord> ppsRecords) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : toItems(manager().queryAll())) {
            if (item.getStartTime() >= startTime) {
                result.add(item);
            }
        }
        result.addAll(DownloadUtils.convertPpsAdRecords(ppsRecords));
        result.sort((first, second) -> Long.compare(second.getStartTime(), first.getStartTime()));
        return result.size() > count ? new ArrayList<>(result.subList(0, Math.max(count, 0))) : result;
    }

    /**
     * Saves an image of a page into the downloads; the image's bytes, when already loaded, are
     * written instead of fetching the url again.
     */
    public void saveImageFromUrl(@Nullable String url, @Nullable byte[] imageBytes, @Nullable String referrer,
            @Nullable Context context) {
        if (url == null || url.isEmpty()) {
            Logger.warnLog(TAG, "saveImageFromUrl, url is empty");
            return;
        }
        DownloadStartInfo info = new DownloadStartInfo.Builder(url, null, null, null,
                imageBytes == null ? 0 : imageBytes.length).setReferrer(referrer).build();
        DownloadRequest request = DownloadFactory.buildDownloadRequest(info);
        if (request == null || !DownloadFactory.buildStorageType(request)) {
            Logger.errorLog(TAG, "saveImageFromUrl, request is null or has no storage");
            return;
        }
        if (imageBytes != null && imageBytes.length > 0) {
            manager().downloadFromCache(request, imageBytes);
        } else {
            enqueueRequest(request);
        }
    }

    /**
     * Saves a copy of a page's image into the downloads (no referrer).
     */
    public void copyImage(@Nullable String url, @Nullable byte[] imageBytes, @Nullable Context context) {
        saveImageFromUrl(url, imageBytes, null, context);
    }

    /**
     * Removes the records of finished items whose file is gone and returns how many were removed.
     */
    public int deleteNotExistRecords(@Nullable List<DownloadItem> items, int reason) {
        if (items == null) {
            return 0;
        }
        List<String> guids = new ArrayList<>();
        for (DownloadItem item : items) {
            if (item != null && item.isFinished() && !item.isFileAccessibleQuick()) {
                guids.add(item.getGuid());
            }
        }
        Logger.infoLog(TAG, "deleteNotExistRecords, count: " + guids.size() + ", reason: " + reason);
        deleteRecords(guids);
        return guids.size();
    }

    /**
     * Deletes the downloaded files of the items, on the disk executor.
     */
    public void deleteDownloadFiles(@Nullable Context context, @Nullable List<DownloadItem> items) {
        if (items == null) {
            return;
        }
        List<DownloadItem> copy = new ArrayList<>(items);
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            for (DownloadItem item : copy) {
                String path = item == null ? null : item.getFilePath();
                if (path != null && !new File(path).delete()) {
                    Logger.warnLog(TAG, "deleteDownloadFiles, file not deleted");
                }
            }
        });
    }
}
