/*
 * Tracks app-ad downloads and turns their progress into observer callbacks and ad events. Download
 * callbacks arrive through updateDownloadItem, downloadFailed, completeDownloadItem and the AGD
 * hooks. Each status goes to the observers bound to that task id and to doReport, which looks up
 * the ad's InfoFlowRecord on the db executor and sends the matching event. A failed download is
 * retried with the app's second URL unless that URL is the one that failed. A finished APK is
 * checked against its SHA-256 before a non-silent install, and a stored row lets
 * reportInfoFlowAdInstallSuccEvent report installs that happen within the configured number of
 * hours. Static sets remember user-started and user-paused tasks, so that automatic pauses and
 * resumes are reported apart.
 */
package com.huawei.feedskit.download;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.documentfile.provider.DocumentFile;

import com.huawei.browser.client.feeds.db.dao.AppDownloadAdDao;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.DownloadInstallCheckedUtil;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.feedlist.utils.DownloadUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.install.InstallManager;
import com.huawei.feedskit.newsfeedv2.NewsFeedAdV2Provider;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadAdAppHelper {

    private static final String TAG = "DownloadAdAppHelper";

    /**
     * Last status seen for each task id. updateTaskCache writes it only after its checks have run,
     * so processReportOnRunning can tell a first start (no entry) from a return after a pause
     * (cached 3). removeDownloadingTasks drops the entry when a task finishes or is removed. The
     * field is static, so every caller shares it.
     */
    private static ConcurrentHashMap<String, Integer> downloadingTasks = new ConcurrentHashMap<>();

    /**
     * copyOnWriteArrayList 写入时复制
     */
    private static CopyOnWriteArrayList<String> userTriggerDownloadTasks = new CopyOnWriteArrayList<>();

    /**
     * Task ids that userTriggerPause marked as paused by the user. processReportOnPaused skips the
     * automatic-pause report for a marked id and then removes one occurrence. Marking the same id
     * twice therefore leaves one mark behind for the next pause.
     */
    private static CopyOnWriteArrayList<String> userTriggerPauseTasks = new CopyOnWriteArrayList<>();

    /**
     * Observers keyed by their hashCode, each paired with the task id it listens to. Per-task
     * notifications reach only the pairs whose task id matches, while AGD status changes and
     * remove-all reach every observer. Additions and removals are posted to the UI thread.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Pair<String, DownloadAdAppObserver>> observerMap = new HashMap<>();

    /**
     * Stores a successful download so an install can be reported later. A NewsFeed V2 ad updates
     * its provider row with state 0 and the current time. Any other ad gets a new
     * AppDownloadAdRecord with install state 0, whose success time is what
     * restoreAppDownloadAdInstallSucc later passes as downloadSuccTime.
     */
    private void addDownloadSuccAppAdRecord(String taskId, AppInfo appInfo) {
        if (NewsFeedAdV2Util.isNewsFeedV2Ad(taskId)) {
            NewsFeedAdV2Provider.getInstance().updateStateAndTime(
                    taskId, 0, System.currentTimeMillis());
        } else {
            AppDownloadAdRecord record = buildAppDownloadAdRecord(taskId,
                    0, appInfo);
            NewsFeedDatabase.instance().appDownloadAdDao().add(record);
        }
    }

    @NonNull
    private static AppDownloadAdRecord buildAppDownloadAdRecord(String uuid, int downloadSuccess, AppInfo appInfo) {
        AppDownloadAdRecord record = new AppDownloadAdRecord();
        record.setUuid(uuid);
        record.setPackageName(appInfo.getPackageName());
        record.setSha256(appInfo.getSha256());
        record.setSecondUrl(appInfo.getSecondUrl());
        record.setGuid(uuid);
        record.setInstallState(downloadSuccess);
        record.setApkDownloadSuccessTime(System.currentTimeMillis());
        return record;
    }

    /**
     * Builds the retry task for the app's second URL. It returns null unless appInfo, its file
     * size, its name and the uuid are all present and non-empty. The size string falls back to -1
     * when parsing fails, so a non-numeric size still yields a task, with total length -1.
     */
    @Nullable
    private DownloadTask buildDownloadTask(AppInfo appInfo,
                                          String uuid, int allowNetworkType) {
        if (appInfo == null) {
            Logger.w(TAG, "appInfo is null");
            return null;
        }

        String fileSize = appInfo.getFileSize();
        if (StringUtils.isEmpty(fileSize)) {
            Logger.w(TAG, "cannot get filesize");
            return null;
        }

        String infoName = appInfo.getName();
        if (StringUtils.isEmpty(infoName)) {
            Logger.w(TAG, "cannot get infoName");
            return null;
        }

        if (StringUtils.isEmpty(uuid)) {
            Logger.w(TAG, "cannot get card uuid");
            return null;
        }

        long fileSizeLong = StringUtils.parseLong(fileSize, -1L);

        return new DownloadTask.Builder(2)
                .setUrl(appInfo.getSecondUrl())
                .setFileName(appInfo.getDownloadFileName())
                .setMimeType("application/vnd.android.package-archive")
                .setTaskId(uuid)
                .setTotalLength(fileSizeLong)
                .setAllowNetworkType(convertNetworkType(allowNetworkType))
                .setPackageName(appInfo.getPackageName())
                .build();
    }

    /**
     * Maps the caller's allowed network type to the task's value: 0 becomes 1, 2 stays 2, and
     * every other value, 1 included, becomes 0.
     */
    private static int convertNetworkType(int allowNetworkType) {
        switch (allowNetworkType) {
            case 0:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Deletes a downloaded file according to storageType. Type 1 deletes the content URI through
     * the ContentResolver, and type 2 deletes it as a document. Any other type uses filePath: a
     * plain recursive delete when legacy external storage is on, otherwise a DocumentFile lookup
     * by volume root and file name. Exceptions are logged and swallowed, so a failed cleanup never
     * interrupts the caller's retry or failure handling.
     */
    private void deleteFile(@Nullable String contentUrl, int storageType, @Nullable String fileName, @Nullable String filePath) {
        ContentResolver cr = ContextUtils.getApplicationContext().getContentResolver();
        if (1 == storageType) {
            try {
                cr.delete(Uri.parse(contentUrl), null, null);
            } catch (Exception e) {
                Logger.e(TAG, "delete " + fileName + " error");
            }
        } else if (2 == storageType) {
            try {
                DocumentsContract.deleteDocument(cr, Uri.parse(contentUrl));
            } catch (Exception e) {
                Logger.e(TAG, "delete " + fileName + " error");
            }
        } else {
            if (FileUtils.isExternalStorageLegacy()) {
                if (filePath != null && !TextUtils.isEmpty(filePath)) {
                    File fileToDelete = new File(filePath);
                    if (fileToDelete.exists()) {
                        FileUtils.recursivelyDeleteFile(fileToDelete);
                    }
                } else {
                    Logger.e(TAG, "delete file error, filePath is null");
                }
            } else {
                queryDocumentProviderAndDelete(filePath, fileName);
            }
        }
    }

    @Nullable
    private AgdInfo getFromList(List<AgdInfo> agdList, String guid) {
        for (AgdInfo agdInfo : agdList) {
            if (TextUtils.equals(agdInfo.getGuid(), guid)) {
                return agdInfo;
            }
        }
        return null;
    }

    @Nullable
    @WorkerThread
    private static InfoFlowRecord getInfoFlowFromNewsFeedV2Ad(@Nullable String taskId) {
        NewsFeedV2AdRecord newsFeedV2AdRecord = NewsFeedAdV2Provider.getInstance().getAdInfo(taskId);
        if (newsFeedV2AdRecord == null) {
            Logger.i(TAG, "newsFeedV2AdRecord is null");
            return null;
        }
        String appDlInfoStr = newsFeedV2AdRecord.getAppDlInfo();
        AppDlInfo appDlInfo = GsonUtils.instance().fromJson(appDlInfoStr, AppDlInfo.class);
        if (appDlInfo == null) {
            return null;
        }
        return new InfoFlowRecord(appDlInfo);
    }

    /**
     * For ordinary ads the task id is the query-only URI made by getUriFromTaskInfo. docId and
     * cpId are parsed back out of it and passed to the info-flow DAO. Example: "?docId=a&cpId=b"
     * yields docId a and cpId b for the lookup.
     */
    private static InfoFlowRecord getInfoFlowFromNormal(@Nullable String taskId) {
        TaskInfo taskInfo = getTaskInfoFromUri(taskId);
        return NewsFeedDatabase.instance().infoFlowDao()
                .getInfoFlowRecordByCpidAndDocId(taskInfo.docId, taskInfo.cpId);
    }

    public static DownloadAdAppHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Nullable
    @WorkerThread
    private static InfoFlowRecord getRecordFromEventDB(@Nullable String taskId) {
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, 2);
        if (eventAdRecord == null) {
            return null;
        }
        return GsonUtils.instance().fromJson(eventAdRecord.getInfo(), InfoFlowRecord.class);
    }

    @Nullable
    @WorkerThread
    public static InfoFlowRecord getRecordFromInfoFlowDB(@Nullable String taskId) {
        if (NewsFeedAdV2Util.isNewsFeedV2Ad(taskId)) {
            return getInfoFlowFromNewsFeedV2Ad(taskId);
        } else {
            return getInfoFlowFromNormal(taskId);
        }
    }

    @Nullable
    @WorkerThread
    public static synchronized InfoFlowRecord getRecordFromTaskId(@Nullable String taskId) {
        InfoFlowRecord recordFromEventDB = getRecordFromEventDB(taskId);
        if (recordFromEventDB != null) {
            return recordFromEventDB;
        }
        return getRecordFromInfoFlowDB(taskId);
    }

    /**
     * Inverse of getUriFromTaskInfo: reads the docId and cpId query parameters back into a
     * TaskInfo.
     */
    private static TaskInfo getTaskInfoFromUri(@Nullable String uri) {
        Uri taskIdUri = Uri.parse(uri);
        return new TaskInfo(UriUtils.getQueryParameter(taskIdUri, "docId"),
                UriUtils.getQueryParameter(taskIdUri, "cpId"));
    }

    /**
     * Builds a URI with no scheme, authority or path, only a query string. Example: docId "d1" and
     * cpId "c2" give "?docId=d1&cpId=c2", which getTaskInfoFromUri parses back.
     */
    private static String getUriFromTaskInfo(@Nullable String docId, @Nullable String cpId) {
        Uri uri = new Uri.Builder()
                .appendQueryParameter("docId", docId)
                .appendQueryParameter("cpId", cpId)
                .build();
        return uri.toString();
    }

    /**
     * Ends tracking of a task. The stored start-download record is deleted on the report executor
     * when this is called on the UI thread, and inline otherwise. The cached status is then
     * dropped from downloadingTasks, so a later run of the same task counts as a first start.
     */
    private void handleDownloadFinish(String taskId) {
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().report().submit(() -> ApkAdReportUtils.deleteStartDownloadRecord(taskId));
        } else {
            ApkAdReportUtils.deleteStartDownloadRecord(taskId);
        }
        getInstance().removeDownloadingTasks(taskId);
    }

    /**
     * For each request that casts to AgdDownloadRequest, posts status 4 with progress 0 for its
     * request id on the UI thread. Requests of any other type are skipped.
     */
    private void handleFailedAgdTask(List<DownloadRequest> failedTasks) {
        for (DownloadRequest task : failedTasks) {
            AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(task, AgdDownloadRequest.class);
            if (agdDownloadRequest == null) {
                continue;
            }
            Logger.i(TAG, "handleFailedAgdTask:" + agdDownloadRequest.getPackageName());
            ThreadUtils.runOnUiThread(() -> notifyUpdateDownloadItem(task.getRequestId(), 0, 4));
        }
    }

    /**
     * Splits the service's final requests on the db executor: state 128 goes to the success path,
     * 32 to the failure path, and any other state is ignored. The success path calls
     * getRecordFromTaskId, which must run off the UI thread.
     */
    private void handleFinishedAgdTask(List<AgdInfo> originAgdList, List<DownloadRequest> finishedTasks) {
        FeedsKitExecutors.instance().db().submit(() -> {
            List<DownloadRequest> successTasks = new ArrayList<>();
            List<DownloadRequest> failedTasks = new ArrayList<>();
            for (DownloadRequest task : finishedTasks) {
                if (task.getState() == 128) {
                    successTasks.add(task);
                } else if (task.getState() == 32) {
                    failedTasks.add(task);
                }
            }
            // 成功场景
            handleSuccessfulAgdTask(originAgdList, successTasks);
            // 失败场景
            handleFailedAgdTask(failedTasks);
        });
    }

    /**
     * Reports installs for AGD tasks that ended in the success state. The check time must parse to
     * a positive number of hours, or nothing is reported at all. A task needs an InfoFlowRecord, a
     * start time within that window and a matching AgdInfo from the unfinished list. When that
     * AgdInfo's state is one notComplete accepts, event 4/272 is sent before the 7/273 event.
     */
    private void handleSuccessfulAgdTask(List<AgdInfo> originAgdList, List<DownloadRequest> successTasks) {
        if (successTasks.isEmpty()) {
            return;
        }

        // The -1 fallback means an empty or non-numeric setting fails the positive check below.
        int convertTime = StringUtils.parseInt(DownloadInstallCheckedUtil.getAdApkInstallCheckTime(), -1);
        if (convertTime <= 0) {
            Logger.e(TAG, "convertTime is invalidate: " + convertTime);
            return;
        }

        for (DownloadRequest task : successTasks) {
            InfoFlowRecord infoFlowRecord = getRecordFromTaskId(task.getRequestId());
            if (infoFlowRecord == null) {
                continue;
            }
            // convertTime 单位为小时
            if (System.currentTimeMillis() - task.getStartTime() >= convertTime * 3600000L) {
                Logger.i(TAG, "agd installed, but over interval time");
                continue;
            }
            AgdInfo agdInfo = getFromList(originAgdList, task.getRequestId());
            if (agdInfo == null) {
                continue;
            }
            // 安装成功但下载状态未完成，补报下载完成事件
            if (notComplete(agdInfo.getState())) {
                ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                        4,
                        272,
                        infoFlowRecord,
                        "-1", "-1", true, task.getRequestId());
            }
            ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                    7,
                    273,
                    infoFlowRecord,
                    "-1", "-1", true, task.getRequestId());
            Logger.i(TAG, "reported ApkAd in handleSuccessfulAgdTask");
        }
    }

    /**
     * Checks whether the package is present on the device. The package name comes from appInfo
     * when it is non-null, and otherwise from the record's intent.
     */
    private boolean isAppInstalled(AppInfo appInfo, InfoFlowRecord infoFlowRecord) {
        if (appInfo == null) {
            return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                    BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord));
        } else {
            return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                    BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
        }
    }

    /**
     * Reports status 1 first, then calls each observer bound to this task id, then ends tracking
     * through handleDownloadFinish. Unlike notifyUpdateDownloadItem, it does not record a state in
     * DownloadManagerWrapper.
     */
    private void notifyCompleteDownloadItem(String taskId) {
        doReport(taskId, 0, 1);
        Logger.i(TAG, "notify download apk completed");
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observerEntry : observerMap.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observerEntry.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver observer = pair.second;
                if (observer != null) {
                    observer.onDownloadItemComplete(taskId);
                }
            }
        }
        handleDownloadFinish(taskId);
    }

    /**
     * Records the new state in DownloadManagerWrapper, then reports it. Status 10 is reported but
     * never forwarded to observers; every other status reaches the observers bound to this task
     * id.
     */
    private void notifyUpdateDownloadItem(String taskId, int progress, int status) {
        DownloadManagerWrapper.getInstance().addTaskState(taskId, status);
        doReport(taskId, progress, status);
        if (status == 10) {
            return;
        }
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observerEntry : observerMap.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observerEntry.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver observer = pair.second;
                if (observer != null) {
                    observer.onDownloadItemUpdated(taskId, progress, status);
                }
            }
        }
    }

    /**
     * Task states for which a removal is reported: 8, 0, 3 and 11. Removing a task in any other
     * state sends no event.
     */
    private boolean needReportCancel(int status) {
        return status == 8
                || status == 0
                || status == 3
                || status == 11;
    }

    /**
     * AgdInfo states that handleSuccessfulAgdTask treats as not yet complete: 0, 1, 2, 4, 8 and
     * 512.
     */
    private boolean notComplete(int status) {
        return status == 0 || status == 1 ||
                status == 2 || status == 4 ||
                status == 8 || status == 512;
    }

    /**
     * Runs when status 3 arrives. A pause without a user mark is reported as automatic, with the
     * request's AGD app type, status and install type when it carries an AgdStatus, and -1, -1 and
     * null otherwise. The id is removed from the mark list whether or not it was there.
     */
    private void processReportOnPaused(@NonNull DownloadRequest downloadRequest) {
        String taskId = downloadRequest.getRequestId();
        if (!userTriggerPauseTasks.contains(taskId)) {
            // 不是用户触发暂停
            AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
            if (agdDownloadRequest == null || agdDownloadRequest.getAgdStatus() == null) {
                FeedsKitExecutors.instance().report().submit(() ->
                        ApkAdReportUtils.reportAppAdPause(taskId, -1, -1, null));
            } else {
                AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
                FeedsKitExecutors.instance().report().submit(() ->
                        ApkAdReportUtils.reportAppAdPause(taskId, agdStatus.getAppType()
                                , agdStatus.getStatus(), agdDownloadRequest.getInstallType()));
            }
        }
        userTriggerPauseTasks.remove(taskId);
    }

    /**
     * Runs when status 0 arrives, before updateTaskCache stores it. With no cached status this is
     * a first start, and an auto-resume is reported unless the user marked it. A cached status of
     * 3 means a return from a pause, and a resume is reported unless the user marked it. Any other
     * cached status reports nothing. Example: cached 3 with no mark leads to reportAppAdResume;
     * cached 0 sends nothing. One user mark is cleared in every case.
     */
    private void processReportOnRunning(@NonNull DownloadRequest downloadRequest) {
        String taskId = downloadRequest.getRequestId();
        if (!downloadingTasks.containsKey(taskId)) {
            // 首次加载
            if (userTriggerDownloadTasks != null && !userTriggerDownloadTasks.contains(taskId)) {
                FeedsKitExecutors.instance().report().submit(() -> ApkAdReportUtils.reportAutoResume(taskId));
            }
        } else if (SafeUnbox.unbox(downloadingTasks.get(taskId), -1)
                == 3) {
            // 恢复下载
            if (!userTriggerDownloadTasks.contains(taskId)) {
                // 并非用户触发，上报恢复
                AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
                if (agdDownloadRequest == null || agdDownloadRequest.getAgdStatus() == null) {
                    FeedsKitExecutors.instance().report().submit(() ->
                            ApkAdReportUtils.reportAppAdResume(taskId, -1,
                                    -1,
                                    null));
                } else {
                    AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
                    FeedsKitExecutors.instance().report().submit(() ->
                            ApkAdReportUtils.reportAppAdResume(taskId, agdStatus.getAppType(),
                                    agdStatus.getStatus(), agdDownloadRequest.getInstallType()));

                }
            }
        }
        if (userTriggerDownloadTasks != null) {
            userTriggerDownloadTasks.remove(taskId);
        }
    }

    /**
     * Looks for the file by name among the direct children of the root DocumentFile of the volume
     * that filePath lies on; subfolders are not searched. Returns null when the path or name is
     * missing, the root cannot be obtained, or no child matches.
     */
    @Nullable
    private Uri queryDocumentProvider(@Nullable String filePath, @Nullable String fileName) {
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, file path is empty");
            return null;
        }

        String volume = FileUtils.getVolumeNameFromPath(filePath);
        DocumentFile rootDir = FileUtils.getDocumentFile(volume);

        if (rootDir == null) {
            Logger.e(TAG, "queryDocumentProvider, rootDir is null");
            return null;
        }

        if (fileName == null) {
            Logger.e(TAG, "queryDocumentProvider, fileName is null");
            return null;
        }

        DocumentFile file = rootDir.findFile(fileName);
        if (file == null) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, found nothing");
            return null;
        }

        return file.getUri();
    }

    /**
     * Any exception from the lookup or the delete is logged and swallowed, as in deleteFile.
     */
    private void queryDocumentProviderAndDelete(@Nullable String filePath, @Nullable String fileName) {
        try {
            ContentResolver cr = ContextUtils.getApplicationContext().getContentResolver();
            DocumentsContract.deleteDocument(cr, queryDocumentProvider(filePath, fileName));
        } catch (Exception e) {
            Logger.e(TAG, "delete " + fileName + " error");
        }
    }

    /**
     * Sends the removal event 1/0 only for the states needReportCancel accepts. The state is the
     * one doReport captured when it started. When the task's source is "1" the position is forced
     * to "0"; otherwise the task's stored position is used.
     */
    private void reportDownloadCancel(@Nullable String taskId, @NonNull DownloadManagerWrapper.TaskData taskData,
                                      InfoFlowRecord infoFlowRecord) {
        int status = taskData.getState();
        if (!needReportCancel(status)) {
            return;
        }

        String from = taskData.getFrom();
        String position = TextUtils.equals("1", from)
                ? "0"
                : taskData.getPos();

        ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                1,
                0,
                infoFlowRecord, from,
                position, false, taskId);
    }

    /**
     * Returns true once the install event has been handed off, which makes the callers mark the
     * row as reported. It needs the package to be installed, less than convertTime hours since the
     * download succeeded, an info-flow record and a non-empty ad material list. Example:
     * convertTime 2 and 3 hours elapsed gives 10,800,000 ≥ 7,200,000, so it returns false. The
     * event itself is sent later from the task query callback, so the return value does not wait
     * for it.
     */
    private boolean reportInstallSuccEvent(@Nullable String packageName, long downloadSuccTime, long curTime, int convertTime,
                                           @Nullable String taskId, boolean isNewsFeedV2Ad) {
        if (!PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
            Logger.i(TAG, "has not install return");
            return false;
        }
        // convertTime 单位为小时
        if (curTime - downloadSuccTime >= convertTime * 3600000L) {
            Logger.i(TAG, "time is larger than intervalTime return");
            return false;
        }
        InfoFlowRecord infoFlowRecord = null;
        if (isNewsFeedV2Ad) {
            infoFlowRecord = getInfoFlowFromNewsFeedV2Ad(taskId);
        } else {
            infoFlowRecord = getInfoFlowFromNormal(taskId);
        }
        if (infoFlowRecord == null) {
            Logger.w(TAG, "infoFlowRecord is null");
            return false;
        }
        if (ListUtil.isEmpty(infoFlowRecord.getAdMaterialList())) {
            Logger.w(TAG, "adMaterials list is null");
            return false;
        }
        // Copied into an effectively final local so the lambda below can capture it.
        InfoFlowRecord finalInfoFlowRecord = infoFlowRecord;
        AppAdDownloadController.getInstance()
                .queryTaskByTaskId(taskId, task -> {
                    // AGD counts as enabled when the controller finds no task.
                    boolean isEnabledAgd = true;
                    if (task != null) {
                        isEnabledAgd = task.isEnableAgd();
                    }
                    Logger.i(TAG, "isEnabledAgd: " + isEnabledAgd);
                    ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                            7,
                            273,
                            finalInfoFlowRecord,
                            "-1", "-1", isEnabledAgd, taskId);
                });
        Logger.i(TAG, "reported ApkAd in isInstallCheckAndReport");
        return true;
    }

    /**
     * Walks the app-download rows that the DAO returns as complete but not yet reported. A row is
     * set to report status 1 only when reportInstallSuccEvent accepts it; the others stay
     * unreported and are checked again on the next call.
     */
    private void restoreAppDownloadAdInstallSucc(int convertTime) {
        AppDownloadAdDao appDownloadAdDao = NewsFeedDatabase.instance().appDownloadAdDao();
        List<AppDownloadAdRecord> appDownloadAdRecords = appDownloadAdDao.queryDownloadCompleteNotReport();
        if (ListUtil.isEmpty(appDownloadAdRecords)) {
            Logger.i(TAG, "data is empty return");
            return;
        }
        for (AppDownloadAdRecord appDownloadAdRecord : appDownloadAdRecords) {
            String packageName = appDownloadAdRecord.getPackageName();
            long downloadSuccTime = appDownloadAdRecord.getApkDownloadSuccessTime();
            long curTime = System.currentTimeMillis();
            String uuid = appDownloadAdRecord.getGuid();
            if (reportInstallSuccEvent(packageName, downloadSuccTime, curTime, convertTime, uuid, false)) {
                appDownloadAdDao.updateReportStatus(uuid, 1);
            }
        }
    }

    /**
     * Same walk for NewsFeed V2 ad rows: the guid is the task id, and the provider's report state
     * becomes 1 on success.
     */
    private void restoreNewsFeedV2AdInstallSucc(int convertTime) {
        List<NewsFeedV2AdRecord> newsFeedV2AdRecords = NewsFeedAdV2Provider.getInstance()
                .queryDownloadCompleteNotReportApp();
        if (ListUtil.isEmpty(newsFeedV2AdRecords)) {
            Logger.i(TAG, "data is empty return");
            return;
        }
        for (NewsFeedV2AdRecord newsFeedV2AdRecord : newsFeedV2AdRecords) {
            String packageName = newsFeedV2AdRecord.getPackageName();
            long downloadSuccTime = newsFeedV2AdRecord.getDownloadSuccessTime();
            long curTime = System.currentTimeMillis();
            String guid = newsFeedV2AdRecord.getGuid();
            if (reportInstallSuccEvent(packageName, downloadSuccTime, curTime, convertTime, guid, true)) {
                NewsFeedAdV2Provider.getInstance().updateReportState(guid,
                        1);
            }
        }
    }

    /**
     * Retries a failed download with the app's second URL and returns whether a task was added. It
     * returns false when firstUrl is empty, no record or AppInfo is found, there is no second URL,
     * or the failed URL already is the second URL, which stops retrying again. Example: URL A
     * fails with second URL B, so a task for B is added; if B then fails, firstUrl equals B and
     * false is returned.
     */
    private boolean trySecondUrlApkDownload(String taskId, String firstUrl, int allowNetworkType) {
        if (StringUtils.isEmpty(firstUrl)) {
            Logger.i(TAG, "apkDownloadUrl is empty");
            return false;
        }

        InfoFlowRecord infoFlowRecord = getRecordFromTaskId(taskId);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "infoFlowRecord is null");
            return false;
        }

        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return false;
        }

        if (StringUtils.isEmpty(appInfo.getSecondUrl())) {
            Logger.i(TAG, "no second url, return");
            return false;
        }

        if (StringUtils.equal(firstUrl, appInfo.getSecondUrl())) {
            Logger.i(TAG, "second url used");
            return false;
        }

        DownloadTask secondTask = buildDownloadTask(appInfo, taskId, allowNetworkType);
        if (secondTask == null) {
            Logger.i(TAG, "secondTask is null");
            return false;
        }

        Logger.i(TAG, "add second url download task");
        return DownloadManagerWrapper.getInstance().addTask(secondTask);
    }

    /**
     * Posted to the UI thread. An observer that is already present (same hashCode) keeps the task
     * id it was first added with, so re-adding it for another task changes nothing.
     */
    public void addObserver(@Nullable String taskId, DownloadAdAppObserver downloadAdAppObserver) {
        ThreadUtils.runOnUiThread(() -> {
            int key = downloadAdAppObserver.hashCode();
            if (observerMap.containsKey(key)) {
                return;
            }

            observerMap.put(key, new Pair<>(taskId, downloadAdAppObserver));
            Logger.i(TAG, "addObserver: " + taskId);
        });
    }

    /**
     * 添加观察者，已存在且 taskId 相同时不更新
     *
     * @param taskId                taskId
     * @param downloadAdAppObserver 观察者
     */
    public void addOrUpdateObserver(@NonNull String taskId, @NonNull DownloadAdAppObserver downloadAdAppObserver) {
        // Replaces the pair when the observer is new or is bound to a different task id.
        ThreadUtils.runOnUiThread(() -> {
            int key = downloadAdAppObserver.hashCode();
            Pair<String, DownloadAdAppObserver> existedPair = observerMap.get(key);
            if (existedPair != null && TextUtils.equals(existedPair.first, taskId)) {
                return;
            }
            observerMap.put(key, new Pair<>(taskId, downloadAdAppObserver));
            Logger.i(TAG, "addOrUpdateObserver: " + taskId);
        });
    }

    public void cancelDownloadItem(String taskId) {
        DownloadManagerWrapper.getInstance().cancelTask(taskId);
    }

    /**
     * AGD completion goes straight to reporting and observers on the UI thread, without the
     * SHA-256 check and install used for ordinary downloads.
     */
    void completeAgdDownloadItem(String taskId) {
        ThreadUtils.runOnUiThread(() -> notifyCompleteDownloadItem(taskId));
    }

    /**
     * Tasks that DownloadUtils identifies as feedskit tasks only show a saved toast. Every other
     * finished download goes through the checksum and install flow.
     */
    public void completeDownloadItem(@NonNull String taskId,
                                      int storageType, String fileUri, String contentUrl, String fileName) {
        if (DownloadUtils.isFeedskitTask(taskId)) {
            ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(), R.string.feedskit_download_save_success);
        } else {
            tryInstallApkNonSilent(taskId, storageType, fileUri, contentUrl, fileName);
        }
    }

    /**
     * Sends one ad event for a task status. Task data is read at once on the caller's thread, so
     * removeDownloadItem calls this before the wrapper drops the task. The record lookup runs on
     * the db executor and yields null if that lambda runs on the UI thread. The remaining steps
     * run asynchronously, after this method has returned.
     */
    public void doReport(@Nullable String taskId, int progress, int status) {
        DownloadManagerWrapper.TaskData taskData = DownloadManagerWrapper.getInstance().getTaskData(taskId);
        FeedsKitExecutors.instance().db().promise(() -> {
            if (ThreadUtils.runningOnUiThread()) {
                Logger.i(TAG, "getRecordFromTaskId can not be in ui thread");
                return null;
            }
            return getRecordFromTaskId(taskId);
        })
                .thenAcceptAsync(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "result is null");
                        return;
                    }
                    InfoFlowRecord record = result.getResult();
                    AppInfo appInfo = NewsAdUtils.getAppInfo(record);
                    if (appInfo == null) {
                        Logger.e(TAG, "appInfo is null");
                        return;
                    }
                    AppAdDownloadController.getInstance()
                            .queryTaskByTaskId(taskId, task -> {
                                // Statuses 2 and 7 go on without a task because their branches
                                // never read it; every other branch calls task.getFrom().
                                if (task == null && status != 7 && status != 2) {
                                    Logger.e(TAG, "task is null");
                                    return;
                                }
                                boolean isEnabledAgd = true;
                                if (task != null) {
                                    isEnabledAgd = task.isEnableAgd();
                                }

                                String pos = DownloadManagerWrapper.getInstance().queryTaskPosByTaskId(taskId);
                                // Status to event: 2 runs the cancel check; 1 sends 4/272 only
                                // when the app is not installed; 4 sends 5/0; 6 sends 2/273 only
                                // when it is installed; 7 sends 3/0 with no source; 9 sends 6/0;
                                // 10 sends 0/0 unless a start was already recorded. Any other
                                // status is only logged.
                                switch (status) {
                                    case 2:
                                        reportDownloadCancel(taskId, taskData, record);
                                        break;
                                    case 1:
                                        if (!isAppInstalled(appInfo, record)) {
                                            Logger.i(TAG, "report complete");
                                            ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                    4,
                                                    272,
                                                    record, task.getFrom(), pos, isEnabledAgd, taskId);
                                        }
                                        break;
                                    case 4:
                                        Logger.i(TAG, "report download_fail");
                                        ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                5,
                                                0,
                                                record, task.getFrom(), pos, isEnabledAgd, taskId);
                                        break;
                                    case 6:
                                        if (isAppInstalled(appInfo, record)) {
                                            Logger.i(TAG, "report install_suc");
                                            ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                    2,
                                                    273,
                                                    record, task.getFrom(), pos, isEnabledAgd, taskId);
                                        }
                                        break;
                                    case 7:
                                        Logger.i(TAG, "report install_fail");
                                        ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                3,
                                                0,
                                                record, null, pos, isEnabledAgd, taskId);
                                        break;
                                    case 9:
                                        Logger.i(TAG, "report trigger_install");
                                        ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                6,
                                                0,
                                                record, task.getFrom(), pos, isEnabledAgd, taskId);
                                        break;
                                    case 10:
                                        Logger.i(TAG, "handle start event");
                                        boolean finalIsEnabledAgd = isEnabledAgd;
                                        // The duplicate check reads stored state, so it runs on
                                        // the db executor; repeated status-10 callbacks send no
                                        // second start event while hasReportedStartDownload
                                        // returns true for the task.
                                        FeedsKitExecutors.instance().db().submit(() -> {
                                            if (!ApkAdReportUtils.hasReportedStartDownload(taskId)) {
                                                Logger.i(TAG, "report start");
                                                ApkAdReportUtils.appAdDownloadReport(ContextUtils.getApplicationContext(),
                                                        0,
                                                        0,
                                                        record,
                                                        task.getFrom(), pos, finalIsEnabledAgd, taskId);
                                            } else {
                                                Logger.i(TAG, "no need report duplicate");
                                            }
                                        });
                                        break;
                                    default:
                                        Logger.w(TAG, "enter doReport, but status is : " + status);
                                        break;
                                }
                            });
                });
    }

    /**
     * Builds the task id for an info-flow ad from its docId and cpId. A null record gives an empty
     * id.
     */
    public String getTaskId(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return "";
        }
        return getUriFromTaskInfo(infoFlowRecord.getDocId(), infoFlowRecord.getCpId());
    }

    /**
     * Same id format for ext-link records, so an ext-link record and an info-flow record with
     * equal docId and cpId share one task id.
     */
    public String getTaskId(InfoFlowExtLinkRecord record) {
        if (record == null) {
            return "";
        }
        return getUriFromTaskInfo(record.getDocId(), record.getCpId());
    }

    /**
     * A missing target file fails the task at once. For any other reason the second URL is tried
     * first on the db executor. If no retry was added, the failure is posted to observers and
     * tracking ends. If the retry was added, the file of the failed attempt is deleted.
     */
    void downloadFailed(String taskId, String url, int storageType, String contentUrl, String fileName, String filePath,
                        int allowNetworkType, DownloadErrorType reason) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "taskId is empty, return");
            return;
        }

        if (reason == DownloadErrorType.FILE_NOT_FOUND) {
            // 目标文件缺失，直接按下载失败处理
            notifyUpdateDownloadItem(taskId, 0,
                    4);
            handleDownloadFinish(taskId);
        } else {
            FeedsKitExecutors.instance().db().promise(() -> trySecondUrlApkDownload(taskId, url, allowNetworkType))
                    .thenAccept(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.w(TAG, "result or getResult is null");
                            return;
                        }
                        if (!result.getResult()) {
                            ThreadUtils.runOnUiThread(() -> {
                                Logger.i(TAG, "download failed");
                                notifyUpdateDownloadItem(taskId, 0,
                                        4);
                            });
                            handleDownloadFinish(taskId);
                        } else {
                            deleteFile(contentUrl, storageType, fileName, filePath);
                        }
                    });
        }
    }

    void installFailed(String taskId) {
        Logger.i(TAG, "installFailed: " + taskId);
        notifyUpdateDownloadItem(taskId, 0, 7);
    }

    /**
     * Only AgdDownloadRequests that carry an AgdStatus are handled. At stage 0,
     * reportAgdConnectFailed is called and the task's event-ad row with value 0 is deleted on the
     * report executor. Every observer then receives the request, whatever task it is bound to.
     */
    public void onAgdStatusChanged(@NonNull DownloadRequest downloadRequest) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }
        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            return;
        }
        if (agdStatus.getStage() == 0) {
            FeedsKitExecutors.instance().report().submit(() -> {
                ApkAdReportUtils.reportAgdConnectFailed(downloadRequest.getRequestId(), agdStatus.getAppType(),
                        agdStatus.getStatus());
                NewsFeedDatabase.instance().eventAdDao().delete(downloadRequest.getRequestId(),
                        0);
            });
        }
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observerEntry : observerMap.entrySet()) {
            DownloadAdAppObserver observer = observerEntry.getValue().second;
            if (observer != null) {
                observer.onAgdStatusChanged(downloadRequest);
            }
        }
    }

    /**
     * Clears every task in DownloadManagerWrapper and then calls onDownloadAllRemove on every
     * registered observer.
     */
    public void removeAllDownloadItem() {
        DownloadManagerWrapper.getInstance().removeAll();

        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observerEntry : observerMap.entrySet()) {
            DownloadAdAppObserver observer = observerEntry.getValue().second;
            if (observer != null) {
                observer.onDownloadAllRemove();
            }
        }
    }

    /**
     * Reports the removal before the wrapper drops the task, since doReport reads the task's state
     * up front. It then calls the observers bound to this id and ends tracking.
     */
    void removeDownloadItem(String taskId) {
        doReport(taskId, 0, 2);
        DownloadManagerWrapper.getInstance().remove(taskId);

        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observerEntry : observerMap.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observerEntry.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver observer = pair.second;
                if (observer != null) {
                    observer.onDownloadItemRemove(taskId);
                }
            }
        }
        handleDownloadFinish(taskId);
    }

    /**
     * Drops the cached status, so the next running callback for this id counts as a first start.
     */
    public void removeDownloadingTasks(String taskId) {
        if (downloadingTasks != null) {
            downloadingTasks.remove(taskId);
        }
    }

    /**
     * Removes by hashCode, the same key the add methods use.
     */
    public void removeObserver(DownloadAdAppObserver downloadAdAppObserver) {
        ThreadUtils.runOnUiThread(() -> observerMap.remove(downloadAdAppObserver.hashCode()));
    }

    /**
     * Compares the AGD tasks stored as unfinished with the final states the download service
     * returns, and passes both lists to handleFinishedAgdTask. Nothing happens when no unfinished
     * tasks are stored or the service returns none.
     */
    public void reportIfAgdTaskFailed() {
        // 放入数据库线程进行计算
        FeedsKitExecutors.instance().db().submit(() -> {
            Context context = ContextUtils.getApplicationContext();
            // 获取还没有完成的agd任务
            List<AgdInfo> originList = AgdProvider.getInstance().queryNotFinish();
            if (ListUtil.isEmpty(originList)) {
                return;
            }

            // 获取下载服务中对应请求的最终结果
            DownloadManager.getInstance(context).updateAgdTaskState(downloadRequestList -> {
                if (ListUtil.isEmpty(downloadRequestList)) {
                    return;
                }

                handleFinishedAgdTask(originList, downloadRequestList);
            });
        });
    }

    /**
     * Parses the install check time as hours. A parse error leaves it at 0, and any value of 0 or
     * less stops here. Otherwise both stores of downloaded but unreported ads are scanned on the
     * db executor, app-download rows first. Example: "48" gives a 48-hour window, while "abc" is
     * logged and nothing is scanned.
     */
    public void reportInfoFlowAdInstallSuccEvent() {
        String convertTimeStr = DownloadInstallCheckedUtil.getAdApkInstallCheckTime();
        int convertTime = 0;
        try {
            convertTime = Integer.parseInt(convertTimeStr);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "number format exception: " + convertTimeStr);
        }
        if (convertTime <= 0) {
            Logger.e(TAG, "convertTime is invalidate: " + convertTime);
            return;
        }
        // An effectively final copy for the lambda, since convertTime is reassigned inside the
        // try.
        int finalConvertTime = convertTime;
        FeedsKitExecutors.instance().db().submit(() -> {
            restoreAppDownloadAdInstallSucc(finalConvertTime);
            restoreNewsFeedV2AdInstallSucc(finalConvertTime);
        });
    }

    /**
     * Reads the database and hashes the file, so it runs on the network I/O executor. Tasks with
     * no record are not app ads and are ignored. When the file's SHA-256 matches the ad's value,
     * ignoring case, the success record is stored, completion is posted to observers and a
     * non-silent install starts. Otherwise the file is deleted and the controller is told the
     * download failed. A null path or a null expected hash counts as a mismatch.
     */
    public void tryInstallApkNonSilent(@NonNull String taskId, int storageType, @Nullable String fileUri, @Nullable String contentUrl, @Nullable String fileName) {
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            final InfoFlowRecord infoFlowRecord = getRecordFromTaskId(taskId);
            if (infoFlowRecord == null) {
                Logger.i(TAG, "is not appAd download");
                return;
            }
            AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
            if (appInfo == null) {
                Logger.e(TAG, "appInfo can't be null, otherwise can't trigger download");
                return;
            }

            String apkSha256 = appInfo.getSha256();
            String filePath = DataUrlDownload.getFileUri(storageType, fileUri, contentUrl);
            if (filePath != null && apkSha256 != null && apkSha256.equalsIgnoreCase(FileUtils.getFileSHA256(filePath))) {
                // 插入数据库中，用于后期的安装成功上报
                addDownloadSuccAppAdRecord(taskId, appInfo);
                ThreadUtils.runOnUiThread(() -> {
                    Logger.i(TAG, "download complete");
                    notifyCompleteDownloadItem(taskId);
                });
                Logger.i(TAG, "start install apk: ");
                InstallManager.getInstance().installApkByNonSilent(taskId, appInfo.getPackageName(), filePath);
            } else {
                deleteFile(contentUrl, storageType, fileName, fileUri);
                ThreadUtils.runOnUiThread(() -> {
                    Logger.w(TAG, "check SHA256 failed, notify download failed");
                    AppAdDownloadController.getInstance().setDownloadFail(taskId);
                });
            }
        });
    }

    /**
     * Ignores null or empty task ids. The install state is converted to a download state for
     * observers on the UI thread, and the raw state is stored on the db executor. A NewsFeed V2 ad
     * updates its provider row; any other ad gets an AppDownloadAdRecord rebuilt from its AppInfo,
     * and nothing is stored when no record or AppInfo is found.
     */
    public void updateApAppInstallState(@Nullable String taskId, int installState) {
        Logger.i(TAG, "updateApAppInstallState: " + installState);
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> notifyUpdateDownloadItem(taskId, 0,
                AppAdDownloadState.convertInstallStateToAppAdState(installState)));
        FeedsKitExecutors.instance().db().submit(() -> {
            if (NewsFeedAdV2Util.isNewsFeedV2Ad(taskId)) {
                NewsFeedAdV2Provider.getInstance().updateState(taskId, installState);
            } else {
                InfoFlowRecord infoFlowRecord = getRecordFromTaskId(taskId);
                if (infoFlowRecord == null) {
                    return;
                }
                AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
                if (appInfo == null) {
                    return;
                }
                AppDownloadAdRecord record = buildAppDownloadAdRecord(taskId, installState, appInfo);
                NewsFeedDatabase.instance().appDownloadAdDao().add(record);
            }
        });
    }

    /**
     * Status 4 triggers a second-URL retry instead of a direct update. If no retry was added,
     * observers get status -1 and a status 4 report is sent. If a retry was added, observers get
     * nothing from this call. Every other status goes straight to the observers.
     */
    void updateDownloadItem(String taskId, int progress, int status, String apkDownloadUrl, int allowNetworkType) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "updateDownloadItem: taskId is null");
            return;
        }

        if (status == 4) {
            Logger.i(TAG, "download failed, check second url download");
            FeedsKitExecutors.instance().db().promise(() -> trySecondUrlApkDownload(taskId, apkDownloadUrl, allowNetworkType))
                    .thenAccept(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.i(TAG, "trySecondUrlApkDownload result is null");
                            return;
                        }
                        if (!result.getResult()) {
                            ThreadUtils.runOnUiThread(() -> {
                                Logger.w(TAG, "notify download failed");
                                notifyUpdateDownloadItem(taskId, 0, -1);
                            });
                            // 对下载失败事件进行上报
                            doReport(taskId, 0, 4);
                        }
                    });
        } else {
            notifyUpdateDownloadItem(taskId, progress, status);
        }
    }

    /**
     * Notifies first, then updates the pause and resume cache, which compares against the
     * previously cached status before overwriting it.
     */
    void updateDownloadItem(@NonNull DownloadRequest downloadRequest, int progress, int status, String apkDownloadUrl, int allowNetworkType) {
        updateDownloadItem(downloadRequest.getRequestId(), progress, status, apkDownloadUrl, allowNetworkType);
        updateTaskCache(downloadRequest, status);
    }

    /**
     * The report checks must run before the put, because they compare the incoming status with the
     * cached one. Example: cached 3 and incoming 0 run the resume check, and then the cache holds
     * 0. Only statuses 3 and 0 trigger a check; every status is cached.
     */
    public void updateTaskCache(@NonNull DownloadRequest downloadRequest, int status) {
        if (downloadingTasks == null || userTriggerDownloadTasks == null || userTriggerPauseTasks == null) {
            Logger.e(TAG, "flags error");
            return;
        }

        if (status == 3) {
            processReportOnPaused(downloadRequest);
        } else if (status == 0) {
            processReportOnRunning(downloadRequest);
        }
        downloadingTasks.put(downloadRequest.getRequestId(), status);
    }

    /**
     * Marks this task's next running callback as user-started, so no automatic start or resume is
     * reported for it. processReportOnRunning clears one mark.
     */
    public void userTriggerDownload(@Nullable String taskId) {
        if (userTriggerDownloadTasks != null) {
            userTriggerDownloadTasks.add(taskId);
        }
    }

    /**
     * Marks this task's next pause as user-triggered. processReportOnPaused removes one mark.
     */
    public void userTriggerPause(@Nullable String taskId) {
        if (userTriggerPauseTasks != null) {
            userTriggerPauseTasks.add(taskId);
        }
    }

    /**
     * Private, so the only instance is the one getInstance returns.
     */
    private DownloadAdAppHelper() {
    }

    /**
     * taskId
     */
    public static class TaskInfo {
        private static final String DOC_ID = "docId";
        private static final String CP_ID = "cpId";

        private String docId;
        private String cpId;

        TaskInfo(String docId, String cpId) {
            this.cpId = cpId;
            this.docId = docId;
        }

        public String getCpId() {
            return cpId;
        }

        public String getDocId() {
            return docId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs exactly once.
     */
    private static class LazyHolder {
        private static final DownloadAdAppHelper INSTANCE = new DownloadAdAppHelper();
    }

}
