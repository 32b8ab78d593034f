/*
 * Coordinates ad-app downloads for the feed. It turns download-manager callbacks into database
 * updates, report events, observer callbacks and installs: state changes, errors, finished saves
 * and Agd status. Ad metadata for a task id is resolved by findInfoFlowRecord, which tries a
 * stored event record first and then either a news-feed ad row or a docId/cpId query string, so
 * almost every reporting path starts from that lookup on a worker executor. Observer bookkeeping
 * in mObservers is changed only by lambdas posted to the UI thread, while database work and
 * reports go to the db, report or network-io executors. Per-request flags kept in static
 * collections decide whether a later status update reports, updates or deletes the Agd report
 * record, so updateRequestFlags depends on seeing calls in order.
 */
package com.huawei.litefeedskit.h5download;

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

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.browser.client.feeds.db.dao.AppDownloadAdDao;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.DownloadInstallCheckedUtil;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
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
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.report.ApkAdReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.install.InstallManager;

/**
 * Held as a single instance through the nested holder. The only instance state is the observer
 * map; the request flags are static and shared by every caller.
 */
public class AppDownloadAdHelper {
    private static final String TAG = "DownloadAdAppHelper";

    /**
     * Request ids already reported through the Agd path. handleRequestStateChange skips reporting
     * for an id found here and then removes it, so one add suppresses one later 0 flag; remove
     * drops a single occurrence, so an id added twice is skipped twice. CopyOnWriteArrayList lets
     * report and UI threads read while another thread adds.
     */
    private static CopyOnWriteArrayList<String> mAgdAppReportRequestIds = new CopyOnWriteArrayList<>();
    /**
     * Request ids whose next 3 flag must not be reported. handleAgdRequestReport checks the list
     * and then removes one occurrence of the id, so each add skips at most one report.
     */
    private static CopyOnWriteArrayList<String> mIgnoredAgdAppReportRequestIds = new CopyOnWriteArrayList<>();

    /**
     * Last fileRequest flag stored per request id by updateRequestFlags. handleRequestStateChange
     * reads the previous value before it is overwritten, and removeRequestState clears it when a
     * task's report is finished.
     */
    private static ConcurrentHashMap<String, Integer> mUUIDStates = new ConcurrentHashMap<>();

    /**
     * Observers keyed by their hashCode, each paired with the task id it watches, so two observers
     * with equal hash codes share one slot. It is a plain HashMap whose puts and removes all run
     * on the UI thread.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Pair<String, DownloadAdAppObserver>> mObservers = new HashMap<>();

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this nested
     * class.
     */
    private static class SingletonHolder {
        private static final AppDownloadAdHelper INSTANCE = new AppDownloadAdHelper();
    }

    /**
     * get AppDownloadAdHelper
     *
     * @return result
     */
    public static AppDownloadAdHelper getInstance() {
        return AppDownloadAdHelper.SingletonHolder.INSTANCE;
    }

    private AppDownloadAdHelper() {
    }

    /**
     * Holds the docId and cpId of a record.
     */
    public static class DocRef {
        /**
         * Parameter names shared by buildDocRefUri when writing ids and parseDocRef when reading
         * them, so renaming one breaks lookup of ids already stored.
         */
        private static final String DOC_ID_PARAM = "docId";

        private static final String CP_ID_PARAM = "cpId";
        private String cpId;
        private String docId;

        /**
         * Built by parseDocRef from the two query parameters of a stored id string.
         */
        DocRef(String docId, String cpId) {
            this.cpId = cpId;
            this.docId = docId;
        }

        // getter
        public String getCpId() {
            return cpId;
        }

        public String getDocId() {
            return docId;
        }

        // setter
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }
    }

    /**
     * handle FileRequest
     *
     * @param fileRequest fileRequest
     *
     * @return result
     */
    private static int toAllowNetworkType(int fileRequest) {
        // Maps the request flag to a network type: 2 stays 2, 0 becomes 1, and any other value,
        // for example 4, becomes 0.
        int allowNetworkType;
        switch (fileRequest) {
            case 2:
                allowNetworkType = 2;
                break;
            case 0:
                allowNetworkType = 1;
                break;
            default:
                allowNetworkType = 0;
                break;
        }
        return allowNetworkType;
    }

    /**
     * remove ReportRecord
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     */
    private static void removeReportRecord(FeedsDatabase feedsDatabase, String taskId) {
        // Deletes the stored event ad record for the task. handleRequestStateChange uses it when a
        // 0 flag arrives for a request that updateRequestFlags never stored and that was not
        // already reported.
        ApkAdReporter.deleteEventAdRecord(feedsDatabase, taskId);
    }

    /**
     * clear ReportRecord
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     */
    private static void clearReportRecord(FeedsDatabase feedsDatabase, String taskId) {
        // Writes -1 for app type and status and a null install type. It is used when the request
        // carries no Agd status to copy.
        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
        apkAdReporter.updateAgdRecord(taskId, -1, -1, null);
    }

    /**
     * updateAgdStatus ReportRecord
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     * @param agdStatus agdStatus
     * @param agdDownloadRequest agdDownloadRequest
     */
    private static void updateReportRecordFromStatus(FeedsDatabase feedsDatabase, String taskId,
        AgdStatus agdStatus, AgdDownloadRequest agdDownloadRequest) {
        // Copies app type and status from the Agd status and the install type from the request
        // into the stored report record.
        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
        apkAdReporter.updateAgdRecord(taskId, agdStatus.getAppType(), agdStatus.getStatus(),
                agdDownloadRequest.getInstallType());
    }

    /**
     * remove Observer
     *
     * @param observer observer
     */
    private void removeObserver(DownloadAdAppObserver observer) {
        // Removes by hashCode, so whichever slot holds that hash code is dropped, whatever task it
        // was watching.
        mObservers.remove(observer.hashCode());
    }

    /**
     * dispatch Agd TaskUpdate
     *
     * @param feedsDatabase feedsDatabase
     * @param infos infos
     * @param requests requests
     */
    private void dispatchAgdTaskUpdate(FeedsDatabase feedsDatabase, List<AgdInfo> infos,
            List<DownloadRequest> requests) {
        // No requests from the download manager means there is nothing to split, so the executor
        // hop is skipped.
        if (ListUtil.isEmpty(requests)) {
            return;
        }
        submitAgdTaskUpdate(feedsDatabase, infos, requests);
    }

    /**
     * check NotFinished Agd Tasks
     *
     * @param feedsDatabase feedsDatabase
     */
    private void checkNotFinishedAgdTasks(FeedsDatabase feedsDatabase) {
        // Runs on the db executor through scheduleCheckNotFinished. The unfinished Agd infos
        // captured here are later matched by guid against the requests the download manager passes
        // to the callback.
        Context context = ContextUtils.getApplicationContext();
        AgdProvider provider = AgdProvider.getInstance();
        List<AgdInfo> infos = provider.queryNotFinish();
        if (ListUtil.isEmpty(infos)) {
            return;
        }
        DownloadManager.getInstance(context).updateAgdTaskState(
            requests -> dispatchAgdTaskUpdate(feedsDatabase, infos, requests));
    }

    /**
     * save Download AdRecord
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     * @param appInfo appInfo
     */
    private void saveDownloadAdRecord(@NonNull FeedsDatabase feedsDatabase, String taskId, AppInfo appInfo) {
        // News-feed ids already have a row, so only its state and time are set, to 0 and now.
        // Other ids get a freshly built AppDownloadAdRecord with state 0.
        if (isNewsFeedRecordId(taskId)) {
            feedsDatabase.newsfeedV2AdDao().updateStateAndTime(taskId, 0,
                System.currentTimeMillis());
        } else {
            AppDownloadAdRecord appDownloadAdRecord = buildAppDownloadRecord(taskId,
                0, appInfo);
            feedsDatabase.appDownloadAdDao().add(appDownloadAdRecord);
        }
    }

    /**
     * check InstallReports
     *
     * @param feedsDatabase feedsDatabase
     * @param convertTime convertTime
     */
    private void checkInstallReports(FeedsDatabase feedsDatabase, int convertTime) {
        // Both stores are scanned with the same window in hours. Each marks the rows it reports,
        // so the next scheduled run skips them.
        checkDownloadCompleteRecords(feedsDatabase, convertTime);
        checkNewsFeedCompleteRecords(feedsDatabase, convertTime);
    }

    /**
     * report InstallCheck
     *
     * @param feedsDatabase feedsDatabase
     * @param infoFlowRecord infoFlowRecord
     * @param taskId taskId
     * @param task task
     */
    private static void reportInstallCheck(FeedsDatabase feedsDatabase, final InfoFlowRecord infoFlowRecord,
        String taskId, DownloadTask task) {
        // A missing task counts as Agd-enabled, so the install report still goes out when the
        // controller supplies no task.
        boolean isEnabledAgd = task == null || task.isEnableAgd();
        Logger.i(TAG, "isEnabledAgd: " + isEnabledAgd);
        // Fixed "-1" strings stand in for source and file name because no task details are read on
        // this path.
        new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                ContextUtils.getApplicationContext(), 7,
                273, infoFlowRecord, "-1", "-1",
                isEnabledAgd, taskId);
    }

    /**
     * notify ShaCheck Failed
     *
     * @param taskId taskId
     */
    private static void notifyShaCheckFailed(String taskId) {
        Logger.w(TAG, "check SHA256 failed, notify download failed");
        // Asks the controller to retry under the same task id instead of marking the task failed.
        AppAdDownloadController.getInstance().retryTask(taskId);
    }

    @NonNull
    private static AppDownloadAdRecord buildAppDownloadRecord(String taskId, int state, AppInfo appInfo) {
        // Uuid and guid both take the task id. The success time is always now, even when
        // updateAdInstallState passes a later state, and the install check window in
        // checkInstallAndReport is measured from this time.
        AppDownloadAdRecord appDownloadAdRecord = new AppDownloadAdRecord();
        appDownloadAdRecord.setUuid(taskId);
        appDownloadAdRecord.setPackageName(appInfo.getPackageName());
        appDownloadAdRecord.setSha256(appInfo.getSha256());
        appDownloadAdRecord.setSecondUrl(appInfo.getSecondUrl());
        appDownloadAdRecord.setGuid(taskId);
        appDownloadAdRecord.setInstallState(state);
        appDownloadAdRecord.setApkDownloadSuccessTime(System.currentTimeMillis());
        return appDownloadAdRecord;
    }

    private void onDownloadComplete(FeedsDatabase feedsDatabase, String taskId) {
        // Runs on the UI thread, posted by installDownloadedApk after the hash matched.
        Logger.i(TAG, "download complete");
        notifyDownloadCompleted(feedsDatabase, taskId);
    }

    @Nullable
    private DownloadTask buildSecondUrlTask(AppInfo appInfo, String taskId, int fileRequest) {
        // Every required field must be present. Any missing one yields null, which makes
        // tryUseSecondUrl return false and the caller mark the task failed.
        if (appInfo == null) {
            Logger.w(TAG, "appInfo is null");
            return null;
        }

        if (StringUtils.isEmpty(appInfo.getFileSize())) {
            Logger.w(TAG, "cannot get filesize");
            return null;
        }

        if (StringUtils.isEmpty(appInfo.getName())) {
            Logger.w(TAG, "cannot get infoName");
            return null;
        }

        if (StringUtils.isEmpty(taskId)) {
            Logger.w(TAG, "cannot get card uuid");
            return null;
        }

        // A size that does not parse becomes -1 instead of aborting the task.
        long lengthLong = StringUtils.parseLong(appInfo.getFileSize(), -1L);
        int allowNetworkType = toAllowNetworkType(fileRequest);
        // The new task keeps the original task id, so state updates, reports and observers keep
        // following the same id after switching to the second url.
        @SuppressWarnings("deprecation")
        DownloadTask secondTask = new DownloadTask.Builder(2)
                .setUrl(appInfo.getSecondUrl())
                .setFileName(appInfo.getDownloadFileName())
                .setMimeType("application/vnd.android.package-archive")
                .setTaskId(taskId)
                .setTotalLength(lengthLong)
                .setAllowNetworkType(allowNetworkType)
                .setPackageName(appInfo.getPackageName()).build();
        return secondTask;
    }

    private void installDownloadedApk(FeedsDatabase feedsDatabase,
            String taskId, int downloadState, String filePath, String documentName, String savePath) {
        // Runs on the network-io executor. Ids with no ad record are treated as ordinary downloads
        // and left alone.
        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(feedsDatabase, taskId);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "is not appAd download");
            return;
        }

        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.e(TAG, "appInfo can't be null, otherwise can't trigger download");
            return;
        }
        String packageName = appInfo.getPackageName();
        String oldSHA256 = appInfo.getSha256();
        // The uri depends on how the file was saved (downloadState). The file's SHA-256 must equal
        // the ad's expected hash ignoring case, so upper- and lower-case hex strings compare
        // equal; a null uri or a null expected hash counts as a mismatch.
        String filePathUri = DataUrlDownload.getFileUri(downloadState, filePath, documentName);
        if (filePathUri != null && oldSHA256 != null
            && oldSHA256.equalsIgnoreCase(FileUtils.getFileSHA256(filePathUri))) {
            // The record is saved before install so that the install check window starts now.
            // Completion is announced on the UI thread, while installation starts from this worker
            // thread.
            saveDownloadAdRecord(feedsDatabase, taskId, appInfo);
            ThreadUtils.runOnUiThread(() -> onDownloadComplete(feedsDatabase, taskId));
            Logger.i(TAG, "start install apk: ");
            InstallManager.getInstance().install(feedsDatabase, taskId, packageName, filePathUri);
        } else {
            // On a mismatch the downloaded file is deleted and the task retried through the
            // controller instead of being installed.
            deleteDownloadedFile(documentName, downloadState, savePath, filePath);
            ThreadUtils.runOnUiThread(() -> notifyShaCheckFailed(taskId));
        }
    }

    private void updateAppAdInstallState(FeedsDatabase feedsDatabase, String taskId, int state) {
        // Converts the install state into the state shown to observers and passes it through
        // updateDownloadState with fileRequest 0.
        int pluginAppAdState = AppAdDownloadState.convertInstallStateToAppAdState(state);
        updateDownloadState(feedsDatabase, taskId, 0, pluginAppAdState);
    }

    /**
     * updateDownload state
     *
     * @param taskId task
     * @param feedsDatabase feeds database
     * @param state app state
     */
    private static void updateAdInstallState(String taskId, FeedsDatabase feedsDatabase, int state) {
        // News-feed ids update their state column in place. Other ids insert a record built from
        // the ad's AppInfo; a missing record or AppInfo ends the call without writing.
        if (isNewsFeedRecordId(taskId)) {
            feedsDatabase.newsfeedV2AdDao().updateState(taskId, state);
        } else {
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(feedsDatabase, taskId);
            if (infoFlowRecord == null) {
                return;
            }
            AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
            if (appInfo == null) {
                return;
            }
            AppDownloadAdRecord adStatistics = buildAppDownloadRecord(taskId, state, appInfo);
            feedsDatabase.appDownloadAdDao().add(adStatistics);
        }
    }

    /**
     * Promise body for updateDownloadItem's second-url attempt on the db executor.
     */
    private Boolean runSecondUrlAttempt(FeedsDatabase feedsDatabase,
            String taskId, String savePath, int fileRequest) throws Exception {
        return tryUseSecondUrl(feedsDatabase, taskId, savePath, fileRequest);
    }

    private void notifyDownloadFailed(FeedsDatabase feedsDatabase, String taskId) {
        Logger.w(TAG, "notify download failed");
        // Pushes 4 through updateDownloadState, which also syncs the report record and notifies
        // the watchers of this task.
        updateDownloadState(feedsDatabase, taskId, 0, 4);
    }

    /**
     * delete Downloaded File
     *
     * @param filePath uri of the file
     * @param mDownloadState how the file was saved
     * @param documentSavePath name used in the error log
     * @param fileName path of the file
     */
    private void deleteDownloadedFile(@Nullable String filePath, int mDownloadState, @Nullable String documentSavePath, @Nullable String fileName) {
        // The deletion method follows the save mode. Mode 1 deletes the content uri, 2 deletes it
        // as a document, and otherwise a plain file path is used on legacy storage or the document
        // is looked up by name. Failures are logged, never thrown.
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (1 == mDownloadState) {
            try {
                contentResolver.delete(Uri.parse(filePath), null, null);
            } catch (Exception e) {
                Logger.e(TAG, "delete " + documentSavePath + " error");
            }
        } else if (2 == mDownloadState) {
            try {
                DocumentsContract.deleteDocument(contentResolver, Uri.parse(filePath));
            } catch (Exception e) {
                Logger.e(TAG, "delete " + documentSavePath + " error");
            }
        } else if (FileUtils.isExternalStorageLegacy()) {
            if (fileName == null || TextUtils.isEmpty(fileName)) {
                Logger.e(TAG, "delete file error, filePath is null");
            } else {
                File mFile = new File(fileName);
                if (mFile.exists()) {
                    FileUtils.recursivelyDeleteFile(mFile);
                }
            }
        } else {
            deleteDocumentFile(fileName, documentSavePath);
        }
    }

    private void handleSecondUrlResult(FeedsDatabase feedsDatabase, String taskId, Promise.Result result) {
        // A null result means the promise produced nothing, and the task is left untouched.
        if (result == null || result.getResult() == null) {
            Logger.i(TAG, "trySecondUrlApkDownload result is null");
            return;
        }
        // false means no second-url task was added, so the task is marked failed on the UI thread
        // and its record synced with 4. true needs nothing more, since the new task carries on
        // under the same id.
        boolean useSecondUrlResult = (Boolean) (result.getResult());
        if (!useSecondUrlResult) {
            ThreadUtils.runOnUiThread(() -> notifyDownloadFailed(feedsDatabase, taskId));
            syncDownloadRecord(feedsDatabase, taskId, 0, 4);
        }
    }

    @Nullable
    private AgdInfo findAgdInfoByGuid(List<AgdInfo> agdInfos, String taskId) {
        // Linear scan that returns the first AgdInfo whose guid equals the task id, or null when
        // none does.
        for (AgdInfo agdInfo : agdInfos) {
            if (TextUtils.equals(agdInfo.getGuid(), taskId)) {
                return agdInfo;
            }
        }
        return null;
    }

    /**
     * notify Download Completed
     *
     * @param feedsDatabase database
     * @param taskId task id
     */
    private void notifyDownloadCompleted(@NonNull FeedsDatabase feedsDatabase, String taskId) {
        // The report sync with state 1 is issued first. Then only observers registered for this
        // task id are told, and finishDownloadReport ends the report and drops the request flag.
        syncDownloadRecord(feedsDatabase, taskId, 0, 1);
        Logger.i(TAG, "notify download apk completed");
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observer : mObservers.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observer.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver appObserver = pair.second;
                if (appObserver != null) {
                    appObserver.onDownloadItemComplete(taskId);
                }
            }
        }
        finishDownloadReport(feedsDatabase, taskId);
    }

    /**
     * finish the report of a task and forget its request state
     *
     * @param feedsDatabase database
     * @param taskId task id
     */
    private void finishDownloadReport(@NonNull FeedsDatabase feedsDatabase, String taskId) {
        // Reporting touches the database, so on the UI thread it is handed to the report executor;
        // on a worker thread it runs inline. removeRequestState runs immediately in both cases.
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().report().submit(() -> reportDownloadAsync(feedsDatabase, taskId));
        } else {
            ApkAdReporter.reportApkDownloadEvent(feedsDatabase, taskId);
        }
        getInstance().removeRequestState(taskId);
    }

    /**
     * query InfoFlow Record by RecordId
     *
     * @param feedsDatabase feedsDatabase
     * @param recordId recordId
     *
     * @return InfoFlowRecord
     */
    @Nullable
    @WorkerThread
    private static InfoFlowRecord loadInfoFlowRecordFromNewsFeed(@NonNull FeedsDatabase feedsDatabase,
        @Nullable String recordId) {
        // Looks up the news-feed row by guid and rebuilds a record from its JSON app download
        // info. A missing row or JSON that parses to null gives null.
        NewsFeedV2AdRecord newsFeedV2AdRecord = feedsDatabase.newsfeedV2AdDao().findByGuid(recordId);
        if (newsFeedV2AdRecord == null) {
            Logger.i(TAG, "newsFeedV2AdRecord is null");
            return null;
        }

        String appDlInfo = newsFeedV2AdRecord.getAppDlInfo();
        AppDlInfo dlInfo = GsonUtils.instance().fromJson(appDlInfo, AppDlInfo.class);
        if (dlInfo == null) {
            return null;
        }
        return new InfoFlowRecord(dlInfo);
    }

    private void updateDownloadState(@NonNull FeedsDatabase feedsDatabase, String taskId, int fileRequest,
        int downloadState) {
        // The status goes to the wrapper before the report sync. State 10 returns before the
        // observer loop, so watchers never receive it, though the report record is still synced.
        DownloadManagerWrapper.getInstance().updateStatus(taskId, downloadState);
        syncDownloadRecord(feedsDatabase, taskId, fileRequest, downloadState);
        if (downloadState == 10) {
            return;
        }
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observer : mObservers.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observer.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver appObserver = pair.second;
                if (appObserver != null) {
                    appObserver.onDownloadItemUpdated(taskId, fileRequest, downloadState);
                }
            }
        }
    }

    private static InfoFlowRecord loadInfoFlowRecordByDocId (
        @NonNull FeedsDatabase feedsDatabase, @Nullable String docIdString) {
        // The id is read as a query string holding docId and cpId, the form that buildDocRefUri
        // writes.
        DocRef docRef = parseDocRef(docIdString);
        return feedsDatabase.infoFlowDao().getInfoFlowRecordByCpidAndDocId(docRef.getDocId(),
            docRef.getCpId());
    }

    @Nullable
    @WorkerThread
    public static InfoFlowRecord loadInfoFlowRecord(FeedsDatabase feedsDatabase,
        @Nullable String id) {
        // Ids starting with "nfv2" come from the news-feed table. Every other id, including null,
        // is parsed as a docId/cpId query string.
        if (isNewsFeedRecordId(id)) {
            return loadInfoFlowRecordFromNewsFeed(feedsDatabase, id);
        } else {
            return loadInfoFlowRecordByDocId(feedsDatabase, id);
        }
    }

    @Nullable
    private Uri findDocumentUri(@Nullable String fileName, @Nullable String documentSavePath) {
        // Each missing input returns null. deleteDocumentFile passes that on to the delete call,
        // whose exception it logs.
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, file path is empty");
            return null;
        }

        // new documentFile obj
        DocumentFile rootDir = FileUtils.getDocumentFile
                (FileUtils.getVolumeNameFromPath(fileName));
        if (rootDir == null) {
            Logger.e(TAG, "queryDocumentProvider, rootDir is null");
            return null;
        }

        if (documentSavePath == null) {
            Logger.e(TAG, "queryDocumentProvider, fileName is null");
            return null;
        }

        // documentSavePath is matched as a child name directly under the volume root, not as a
        // nested path.
        DocumentFile apkFile = rootDir.findFile(documentSavePath);
        if (apkFile == null) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, found nothing");
            return null;
        }
        return apkFile.getUri();
    }

    @Nullable
    @WorkerThread
    public static synchronized InfoFlowRecord findInfoFlowRecord(@NonNull FeedsDatabase feedsDatabase, @Nullable String taskId) {
        // Synchronized on the class, so lookups from the db, report and network-io executors run
        // one at a time. A stored event record, when present, takes precedence over the news-feed
        // or docId lookup.
        InfoFlowRecord newInfoFlowRecord = loadInfoFlowRecordFromEvent(feedsDatabase, taskId);
        if (newInfoFlowRecord != null) {
            return newInfoFlowRecord;
        }
        return loadInfoFlowRecord(feedsDatabase, taskId);
    }

    /**
     * delete document file
     *
     * @param fileName file path
     * @param documentSavePath document name
     */
    private void deleteDocumentFile(@Nullable String fileName, @Nullable String documentSavePath) {
        // Lookup and delete share one try block, so a failed lookup and a failed delete end in the
        // same log line.
        try {
            Uri uri = findDocumentUri(fileName, documentSavePath);
            DocumentsContract.deleteDocument(ContextUtils.getApplicationContext().getContentResolver(), uri);
        } catch (Exception e) {
            Logger.e(TAG, "delete " + documentSavePath + " error");
        }
    }

    /**
     * parse the docId and cpId query parameters of urlString to DocRef
     *
     * @param urlString urlString
     *
     * @return DocRef { docId cpId}
     */
    private static DocRef parseDocRef(@Nullable String urlString) {
        // Each field holds whatever UriUtils returns for its parameter. The pair is later passed
        // to the info-flow DAO as docId and cpId.
        Uri uri = Uri.parse(urlString);
        return new DocRef(UriUtils.getQueryParameter(uri, DocRef.DOC_ID_PARAM),
                         UriUtils.getQueryParameter(uri, DocRef.CP_ID_PARAM));
    }

    private static String buildDocRefUri(@Nullable String docId,@Nullable String cpId) {
        // Produces a string carrying only the two query parameters, encoded by Uri.Builder, which
        // parseDocRef can read back.
        return  new Uri.Builder()
            .appendQueryParameter(DocRef.DOC_ID_PARAM, docId)
            .appendQueryParameter(DocRef.CP_ID_PARAM, cpId)
            .build().toString();
    }

    /**
     * is NewsFeed RecordId
     *
     * @param taskId task
     *
     * @return result
     */
    private static boolean isNewsFeedRecordId(@Nullable String taskId) {
        // null is never a news-feed id; otherwise the test is a plain "nfv2" prefix match.
        return taskId != null && taskId.startsWith("nfv2");
    }

    private void addObserver(DownloadAdAppObserver observer, String taskId) {
        // An existing slot for this hash code is kept even if it watches another task.
        // addOrUpdateObserver is the call that retargets a slot.
        int observerHashCode = observer.hashCode();
        if (!mObservers.containsKey(observerHashCode)) {
            mObservers.put(observerHashCode, new Pair<>(taskId, observer));
            Logger.i(TAG, "addObserver: " + taskId);
        }
    }

    private boolean tryUseSecondUrl(@NonNull FeedsDatabase feedsDatabase, String taskId, String savePath, int fileRequest) {
        // Each guard ends the attempt with false, which makes the caller mark the task failed. The
        // guards are: no current url, no ad record, no AppInfo, no second url, or the current url
        // already being the second url, which stops a failing second url from looping.
        if (StringUtils.isEmpty(savePath)) {
            Logger.i(TAG, "apkDownloadUrl is empty");
            return false;
        }

        InfoFlowRecord infoFlowRecord = findInfoFlowRecord(feedsDatabase, taskId);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "infoFlowRecord is null");
            return false;
        }

        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return false;
        }

        if (StringUtils.isEmpty(appInfo.getSecondUrl())) {
            Logger.i(TAG, "no second url, return");
            return false;
        }

        if (StringUtils.equal(savePath, appInfo.getSecondUrl())) {
            Logger.i(TAG, "second url used");
            return false;
        }

        DownloadTask secondTask = buildSecondUrlTask(appInfo, taskId, fileRequest);
        if (secondTask == null) {
            Logger.i(TAG, "secondTask is null");
            return false;
        }
        Logger.i(TAG, "add second url download task");
        // The wrapper's addTask result becomes the promise result that handleSecondUrlResult or
        // handleInstallCheckResult acts on.
        return DownloadManagerWrapper.getInstance().addTask(secondTask);
    }

    /**
     * addOrUpdate Observer
     *
     * @param observer observer
     * @param taskId taskId
     */
    private void addOrUpdateObserver(DownloadAdAppObserver observer, String taskId) {
        // Replaces the slot when it is empty or watches a different task. Re-adding the same
        // observer for the same task does nothing.
        int observerHashCode = observer.hashCode();
        Pair<String, DownloadAdAppObserver> pair = mObservers.get(observerHashCode);
        if (pair == null || !TextUtils.equals(pair.first, taskId)) {
            mObservers.put(observerHashCode, new Pair<>(taskId, observer));
            Logger.i(TAG, "addOrUpdateObserver: " + taskId);
        }
    }

    /**
     * onDownloadComplete Task
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     */
    private void onDownloadCompletedTask(FeedsDatabase feedsDatabase, String taskId) {
        notifyDownloadCompleted(feedsDatabase, taskId);
    }

    private static void reportDownloadStart(FeedsDatabase feedsDatabase, String taskId,
            InfoFlowRecord infoFlowRecord, DownloadTask task, String fileName, boolean isEnabledAgd) {
        // isReportStartDownload prevents a repeated start event, for example when state 10 arrives
        // twice for one task.
        if (!ApkAdReporter.isReportStartDownload(feedsDatabase, taskId)) {
            Logger.i(TAG, "report start");
            ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
            apkAdReporter.reportApkStatusDefault(
                ContextUtils.getApplicationContext(), 0,
                0, infoFlowRecord, task.getFrom(),
                fileName, isEnabledAgd, taskId);
        } else {
            Logger.i(TAG, "no need report duplicate");
        }
    }

    private void reportStatusChange(int downloadState, String taskId, AppInfo appInfo,
        InfoFlowRecord infoFlowRecord, FeedsDatabase feedsDatabase, DownloadManagerWrapper.TaskInfo taskInfo,
        DownloadTask task) {
        // Only states 7 and 2 may proceed without a task, because their branches never call
        // task.getFrom(). Every other state needs the task, and a null task ends here with a log.
        if (task == null && downloadState != 7
            && downloadState != 2) {
            Logger.e(TAG, "task is null");
            return;
        }
        boolean isEnabledAgd = task == null || task.isEnableAgd();
        // The saved name is read once from the wrapper and shared by all reports below.
        String fileName = DownloadManagerWrapper.getInstance().getSavedName(taskId);
        switch (downloadState) {
            case 2:
                // Whether this progress report goes out depends on the wrapper's TaskInfo status,
                // not on the task.
                reportDownloadRecord(feedsDatabase, taskId, taskInfo, infoFlowRecord);
                break;
            case 1:
                // Completion is reported only while the app is not installed yet. State 6 below
                // reports only once it is.
                if (!isAppInstalled(appInfo, infoFlowRecord)) {
                    Logger.i(TAG, "report complete");
                    new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                            ContextUtils.getApplicationContext(),
                            4,
                            272,
                            infoFlowRecord, task.getFrom(), fileName, isEnabledAgd, taskId);
                }
                break;
            case 6:
                if (isAppInstalled(appInfo, infoFlowRecord)) {
                    Logger.i(TAG, "report install_suc");
                    new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                            ContextUtils.getApplicationContext(),
                            2,
                            273, infoFlowRecord,
                            task.getFrom(), fileName, isEnabledAgd, taskId);
                }
                break;
            case 4:
                Logger.i(TAG, "report download_fail");
                new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                        ContextUtils.getApplicationContext(), 5,
                        0, infoFlowRecord,
                        task.getFrom(), fileName, isEnabledAgd, taskId);
                break;
            case 9:
                Logger.i(TAG, "report trigger_install");
                new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                        ContextUtils.getApplicationContext(), 6, 0,
                        infoFlowRecord, task.getFrom(), fileName, isEnabledAgd, taskId);
                break;
            case 7:
                Logger.i(TAG, "report install_fail");
                new ApkAdReporter(feedsDatabase).reportApkStatusDefault(
                        ContextUtils.getApplicationContext(), 3, 0,
                        infoFlowRecord, null, fileName, isEnabledAgd, taskId);
                break;
            case 10:
                Logger.i(TAG, "handle start event");
                // The start report runs on the db executor because its duplicate check queries the
                // database.
                FeedsKitExecutors.instance().db().submit(() -> reportDownloadStart(feedsDatabase, taskId,
                    infoFlowRecord, task, fileName, isEnabledAgd));
                break;
            default:
                Logger.w(TAG, "enter doReport, but status is : " + downloadState);
                break;
        }
    }

    public void addDownloadObserver(@Nullable String taskId, DownloadAdAppObserver observer) {
        // Registration is posted to the UI thread, where every change to mObservers runs.
        ThreadUtils.runOnUiThread(() -> addObserver(observer, taskId));
    }

    /**
     * add orUpdate download Observer
     *
     * @param taskId taskId
     * @param observer observer
     */
    public void addOrUpdateDownloadObserver(@NonNull String taskId, @NonNull DownloadAdAppObserver observer) {
        ThreadUtils.runOnUiThread(() -> addOrUpdateObserver(observer, taskId));
    }

    /**
     * remove specific task
     *
     * @param taskId taskId
     */
    public void cancelDownloadTask(String taskId) {
        // Cancels in the wrapper only. Unlike removeDownloadTask, it sends no report and no
        // observer callback.
        DownloadManagerWrapper.getInstance().cancelTask(taskId);
    }

    /**
     * downloadCompleted Async
     *
     * @param feedsDatabase database
     * @param taskId task id
     */
    public void onDownloadCompletedAsync(@NonNull FeedsDatabase feedsDatabase, String taskId) {
        // Completion is handled on the UI thread, where observers are called.
        ThreadUtils.runOnUiThread(() -> onDownloadCompletedTask(feedsDatabase, taskId));
    }

    /**
     * download and saving operation
     *
     * @param feedsDatabase database
     * @param taskId task
     * @param downloadState download state
     * @param savePath save path
     */
    public void handleDownloadSaveRequest(@NonNull FeedsDatabase feedsDatabase,
        @NonNull String taskId, int downloadState, String savePath, String documentDirectory,
        String documentSavePath) {
        // Ids prefixed "feeds_" are ordinary saves and only get a toast. All other ids go through
        // the hash check and install.
        if (taskId.startsWith("feeds_")) {
            ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                    R.string.feedskit_download_save_success);
        } else {
            downloadAndInstallApk(feedsDatabase, taskId, downloadState, savePath, documentDirectory,
                documentSavePath);
        }
    }

    /**
     * sync Download record
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     * @param fileRequest fileRequest
     * @param downloadState downloadState
     */
    public void syncDownloadRecord(@NonNull FeedsDatabase feedsDatabase,
            @Nullable String taskId, int fileRequest, int downloadState) {
        // The TaskInfo is fetched or created on the calling thread before the hop. The db lookup
        // refuses to run on the UI thread and returns null, which onRecordLoaded treats as nothing
        // to report.
        final DownloadManagerWrapper.TaskInfo taskInfo = DownloadManagerWrapper.getInstance().getOrCreateTaskInfo(taskId);
        FeedsKitExecutors.instance().db().promise(() -> {
            if (ThreadUtils.runningOnUiThread()) {
                Logger.i(TAG, "getRecordFromTaskId can not be in ui thread");
                return null;
            }
            return findInfoFlowRecord(feedsDatabase, taskId);
        }).thenAcceptAsync(result -> onRecordLoaded(taskId, downloadState, feedsDatabase, taskInfo, result));
    }

    /**
     * on Download Error
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     * @param savePath apk download url
     * @param downloadState downloadState
     * @param fileUri uri of the downloaded file
     * @param documentSavePath document name
     * @param fileName path of the downloaded file
     * @param fileRequest fileRequest
     * @param errorType errorType
     */
    public void onDownloadError(@NonNull FeedsDatabase feedsDatabase,
        String taskId, String savePath, int downloadState, String fileUri, String documentSavePath,
        String fileName, int fileRequest, DownloadErrorType errorType) {
        // An empty id cannot match any record, so the error is ignored.
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "taskId is empty, return");
            return;
        }
        // A missing file is final: the task is marked failed and its report closed without trying
        // the second url. Other errors first try the second url on the db executor.
        if (errorType == DownloadErrorType.FILE_NOT_FOUND) {
            updateDownloadState(feedsDatabase, taskId, 0, 4);
            syncDownloadRecord(feedsDatabase, taskId, 0, 4);
            finishDownloadReport(feedsDatabase, taskId);
        } else {
            FeedsKitExecutors.instance().db().promise(() ->
                runSecondUrlAttemptSync(feedsDatabase, taskId, savePath, fileRequest))
                .thenAccept(result -> handleInstallCheckResult(feedsDatabase, taskId, fileUri,
                    downloadState, documentSavePath, fileName, result));
        }
    }

    private Boolean runSecondUrlAttemptSync(FeedsDatabase feedsDatabase,
            String taskId, String savePath, int fileRequest) throws Exception {
        // Promise body for onDownloadError's second-url attempt, identical to runSecondUrlAttempt.
        return tryUseSecondUrl(feedsDatabase, taskId, savePath, fileRequest);
    }

    private void onDownloadFailed(FeedsDatabase feedsDatabase, String taskId) {
        Logger.i(TAG, "download failed");
        // Marks the task with 4 and notifies its watchers. It is posted to the UI thread by
        // handleInstallCheckResult.
        updateDownloadState(feedsDatabase, taskId, 0, 4);
    }

    private void handleInstallCheckResult(FeedsDatabase feedsDatabase, String taskId, String fileUri,
        int downloadState, String documentSavePath, String fileName, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.w(TAG, "result or getResult is null");
            return;
        }
        // false means no second-url task, so the task fails, its record is synced with 4 and the
        // report finished. true means the new task has taken over, so only the broken file is
        // removed.
        if (!(Boolean) result.getResult()) {
            ThreadUtils.runOnUiThread(() -> onDownloadFailed(feedsDatabase, taskId));
            syncDownloadRecord(feedsDatabase, taskId, 0, 4);
            finishDownloadReport(feedsDatabase, taskId);
        } else {
            deleteDownloadedFile(fileUri, downloadState, documentSavePath, fileName);
        }
    }

    /**
     * handle download adapter AgdStatusChanged
     *
     * @param feedsDatabase feedsDatabase
     * @param downloadRequest downloadRequest
     */
    public void onAgdRequestStatusChanged(@NonNull FeedsDatabase feedsDatabase,
            @NonNull DownloadRequest downloadRequest) {
        // Only Agd requests carry a status; any other request type is ignored.
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest,
            AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }

        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            return;
        }

        // Stage 0 triggers, on the report executor, the final app type and status report and
        // deletion of the request's type-0 event record.
        if (agdStatus.getStage() == 0) {
            FeedsKitExecutors.instance().report().submit(() ->
                reportAgdStatusFinished(feedsDatabase, downloadRequest, agdStatus));
        }

        // Every registered observer is told, whatever task it watches, because the whole request
        // is passed along.
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> entry : mObservers.entrySet()) {
            DownloadAdAppObserver value = entry.getValue().second;
            if (value != null) {
                value.onAgdStatusChanged(downloadRequest);
            }
        }
    }

    public String buildDocRefFromExtLink(InfoFlowExtLinkRecord infoFlowExtLinkRecord) {
        // A null record gives an empty string instead of a query.
        if (infoFlowExtLinkRecord == null) {
            return "";
        }
        return buildDocRefUri(infoFlowExtLinkRecord.getDocId(), infoFlowExtLinkRecord.getCpId());
    }

    public void removeAllDownloads() {
        // Wrapper task infos are cleared, but observers stay registered and each one is told about
        // the removal.
        DownloadManagerWrapper.getInstance().clearTaskInfos();
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> entry : mObservers.entrySet()) {
            DownloadAdAppObserver appObserver = entry.getValue().second;
            if (appObserver != null) {
                appObserver.onDownloadAllRemove();
            }
        }
    }

    /**
     * build a query string holding the docId and cpId of the record
     *
     * @param infoFlowRecord infoFlowRecord
     *
     * @return query string, empty if the record is null
     */
    public String buildDocRefFromRecord(@Nullable InfoFlowRecord infoFlowRecord) {
        // A null record gives an empty string, which parseDocRef would read with no parameters.
        if (infoFlowRecord == null) {
            return "";
        }
        return buildDocRefUri(infoFlowRecord.getDocId(), infoFlowRecord.getCpId());
    }

    /**
     * remove Download Task
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     */
    public void removeDownloadTask(@NonNull FeedsDatabase feedsDatabase, String taskId) {
        // The report record is synced with 2 before the task is cancelled. Then only this task's
        // observers are told, and the report is finished with the request flag dropped.
        syncDownloadRecord(feedsDatabase, taskId, 0, 2);
        DownloadManagerWrapper.getInstance().cancelTask(taskId);
        for (Map.Entry<Integer, Pair<String, DownloadAdAppObserver>> observer : mObservers.entrySet()) {
            Pair<String, DownloadAdAppObserver> pair = observer.getValue();
            if (TextUtils.equals(pair.first, taskId)) {
                DownloadAdAppObserver appObserver = pair.second;
                if (appObserver != null) {
                    appObserver.onDownloadItemRemove(taskId);
                }
            }
        }
        finishDownloadReport(feedsDatabase, taskId);
    }

    public void removeRequestState(String taskId) {
        // Dropping the flag makes a later 0 flag for this id take the never-stored branch in
        // handleRequestStateChange.
        if (mUUIDStates != null) {
            mUUIDStates.remove(taskId);
        }
    }

    public void unregisterObserver(DownloadAdAppObserver observer) {
        ThreadUtils.runOnUiThread(() -> removeObserver(observer));
    }

    /**
     * Used for periodic checks on the installation
     *
     * @param feedsDatabase feedsDatabase
     */
    public void scheduleInstallCheck(@NonNull FeedsDatabase feedsDatabase) {
        // The check time arrives as a string counted in hours. A value that does not parse stays 0
        // and is rejected below; for example, "24" gives a 24-hour window.
        int convertTime = 0;
        String adApkInstallCheckTime = DownloadInstallCheckedUtil.getAdApkInstallCheckTime();
        try {
            convertTime = Integer.parseInt(adApkInstallCheckTime);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "number format exception: " + adApkInstallCheckTime);
        }
        if (convertTime <= 0) {
            Logger.e(TAG, "convertTime is invalidate: " + convertTime);
            return;
        }

        int finalConvertTime = convertTime;
        FeedsKitExecutors.instance().db().submit(
            () -> checkInstallReports(feedsDatabase, finalConvertTime));
    }

    /**
     * downloadState install failed
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     */
    public void onInstallFailed(@NonNull FeedsDatabase feedsDatabase, String taskId) {
        Logger.i(TAG, "installFailed: " + taskId);
        // State 7 reaches the wrapper, the report record and the observers of this task.
        updateDownloadState(feedsDatabase, taskId, 0, 7);
        syncDownloadRecord(feedsDatabase, taskId, 0, 7);
    }

    public void downloadAndInstallApk(@NonNull FeedsDatabase feedsDatabase, @NonNull String taskId, int downloadState,
        @Nullable String filePath, @Nullable String fileName, @Nullable String documentSavePath) {
        // The file hash and install run on the network-io executor, off the UI thread.
        FeedsKitExecutors.instance().networkIo().submit(() ->
            installDownloadedApk(feedsDatabase, taskId, downloadState, filePath, fileName, documentSavePath));
    }

    /**
     * update apAppInstall state
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId task
     * @param state app state
     */
    public void updateApAppInstallState(@NonNull FeedsDatabase feedsDatabase, @Nullable String taskId, int state) {
        Logger.i(TAG, "updateApAppInstallState: " + state);
        // Observer state changes on the UI thread and persistence on the db executor; the two run
        // independently with no set order.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> updateAppAdInstallState(feedsDatabase, taskId, state));
        FeedsKitExecutors.instance().db().submit(() -> {
            updateAdInstallState(taskId, feedsDatabase, state);
        });
    }

    /**
     * updateDownload And Request
     *
     * @param feedsDatabase feedsDatabase
     * @param request request
     * @param downloadState downloadState
     * @param fileRequest fileRequest
     * @param savePath apk download url
     * @param allowedNetworkTypes allowed network types
     */
    public void updateDownloadAndRequest(@NonNull FeedsDatabase feedsDatabase,
        @NonNull DownloadRequest request, int downloadState, int fileRequest, String savePath,
        int allowedNetworkTypes) {
        // The item update runs before the flag handling, which reads the previous flag stored for
        // this request.
        updateDownloadItem(feedsDatabase, request.getRequestId(), downloadState, fileRequest,
            savePath, allowedNetworkTypes);
        updateRequestFlags(feedsDatabase, request, fileRequest);
    }

    /**
     * updateDownload Item
     *
     * @param feedsDatabase feedsDatabase
     * @param taskId taskId
     * @param downloadState downloadState
     * @param fileRequest fileRequest
     * @param savePath apk download url
     * @param allowedNetworkTypes allowed network types
     */
    public void updateDownloadItem(@NonNull FeedsDatabase feedsDatabase, String taskId,
        int downloadState, int fileRequest, String savePath, int allowedNetworkTypes) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "updateDownloadItem: taskId is null");
            return;
        }
        // Flag 4 takes the second-url path on the db executor instead of a plain state update.
        // handleSecondUrlResult marks failure only when no new task was added.
        if (fileRequest == 4) {
            Logger.i(TAG, "download failed, check second url download");
            FeedsKitExecutors.instance().db().promise(() ->
                runSecondUrlAttempt(feedsDatabase, taskId, savePath, allowedNetworkTypes))
                .thenAccept(result -> handleSecondUrlResult(feedsDatabase, taskId, result));
            return;
        }
        updateDownloadState(feedsDatabase, taskId, downloadState, fileRequest);
    }

    /**
     * updateDownload And Request
     *
     * @param feedsDatabase feedsDatabase
     * @param request request
     * @param fileRequest fileRequest
     */
    public void updateRequestFlags(@NonNull FeedsDatabase feedsDatabase,
        @NonNull DownloadRequest request, int fileRequest) {
        if (mUUIDStates == null || mAgdAppReportRequestIds == null
            || mIgnoredAgdAppReportRequestIds == null) {
            Logger.e(TAG, "flags error");
            return;
        }
        // Flag 3 may report the Agd status. Flag 0 may update, clear or delete the report record,
        // depending on the previous flag. Other flags are only stored.
        switch (fileRequest) {
            case 3:
                handleAgdRequestReport(feedsDatabase, request);
                break;
            case 0:
                handleRequestStateChange(feedsDatabase, request);
                break;
            default:
                break;
        }
        // Stored after handling so that the handlers see the previous flag. For example, 3
        // followed by 0 makes the 0 update the record from the Agd status.
        mUUIDStates.put(request.getRequestId(), fileRequest);
    }

    /**
     * add Reported RequestId
     *
     * @param downloadUUID downloadUUID
     */
    public void addReportedRequestId(@Nullable String downloadUUID) {
        if (mAgdAppReportRequestIds != null) {
            // Each add suppresses one later handling of this id in handleRequestStateChange.
            mAgdAppReportRequestIds.add(downloadUUID);
        }
    }

    /**
     * add Ignored RequestId
     *
     * @param downloadUUID downloadUUID
     */
    public void addIgnoredRequestId(@Nullable String downloadUUID) {
        if (mIgnoredAgdAppReportRequestIds != null) {
            // Each add suppresses one report of this id in handleAgdRequestReport.
            mIgnoredAgdAppReportRequestIds.add(downloadUUID);
        }
    }

    private void handleAgdRequestReport(@NonNull FeedsDatabase feedsDatabase,
            @NonNull DownloadRequest request) {
        String requestId = request.getRequestId();
        // Ids in the ignore list skip reporting. The remove below runs either way, so each add
        // costs exactly one skipped report.
        if (!mIgnoredAgdAppReportRequestIds.contains(requestId)) {
            AgdDownloadRequest agdRequest =
                ClassCastUtils.cast(request, AgdDownloadRequest.class);
            // With an Agd status, the record gets app type, status and install type. Without one,
            // it gets -1, -1 and null.
            if (agdRequest != null && agdRequest.getAgdStatus() != null) {
                final AgdStatus agdStatus = agdRequest.getAgdStatus();
                FeedsKitExecutors.instance().report().submit(
                    () -> reportAgdStatus(feedsDatabase, requestId, agdStatus, agdRequest));
            } else {
                FeedsKitExecutors.instance().report().submit(
                    () -> reportNoStatusRequest(feedsDatabase, requestId));
            }
        }
        mIgnoredAgdAppReportRequestIds.remove(requestId);
    }

    private void handleRequestStateChange(FeedsDatabase feedsDatabase, @NonNull DownloadRequest request) {
        String requestId = request.getRequestId();
        // For a stored id, action is taken only if its previous flag was 3 and it was not already
        // reported; SafeUnbox turns a missing value into -1, which never equals 3. An id never
        // stored and not reported has its event record deleted.
        if (mUUIDStates.containsKey(requestId)) {
            int stage = SafeUnbox.unbox(mUUIDStates.get(requestId), -1);
            boolean shouldProcess = stage == 3;
            if (shouldProcess && !mAgdAppReportRequestIds.contains(requestId)) {
                AgdDownloadRequest agdRequest =
                    ClassCastUtils.cast(request, AgdDownloadRequest.class);
                if (agdRequest != null && agdRequest.getAgdStatus() != null) {
                    final AgdStatus agdStatus = agdRequest.getAgdStatus();
                    FeedsKitExecutors.instance().report().submit(() ->
                        updateReportRecordFromStatus(feedsDatabase, requestId, agdStatus,
                        agdRequest));
                } else {
                    FeedsKitExecutors.instance().report().submit(() ->
                        clearReportRecord(feedsDatabase, requestId));
                }
            }
        } else if (mAgdAppReportRequestIds != null && !mAgdAppReportRequestIds.contains(requestId)) {
            FeedsKitExecutors.instance().report().submit(() ->
                removeReportRecord(feedsDatabase, requestId));
        }
        if (mAgdAppReportRequestIds != null) {
            // The reported mark is dropped, so it affects only this one call.
            mAgdAppReportRequestIds.remove(requestId);
        }
    }

    /**
     * query InfoFlow Record by RecordId and TaskId
     *
     * @param taskId taskId
     * @return InfoFlowRecord
     */
    @Nullable
    @WorkerThread
    private static InfoFlowRecord loadInfoFlowRecordFromEvent(@NonNull FeedsDatabase feedsDatabase, @Nullable String taskId) {
        // Only event records of type 2 are read, and their info is a serialized InfoFlowRecord
        // parsed back with Gson.
        EventAdRecord record = feedsDatabase.eventAdDao().find(taskId, 2);
        if (record == null) {
            return null;
        }
        return GsonUtils.instance().fromJson(record.getInfo(), InfoFlowRecord.class);
    }

    private static void reportAgdStatusFinished(FeedsDatabase feedsDatabase, DownloadRequest downloadRequest, final AgdStatus agdStatus) {
        // Reports the final app type and status, then deletes the request's event record of type
        // 0.
        ApkAdReporter.reportAgdAppTypeStatus(feedsDatabase, downloadRequest.getRequestId(), agdStatus.getAppType(), agdStatus.getStatus());
        feedsDatabase.eventAdDao().delete(downloadRequest.getRequestId(), 0);
    }

    private static void reportNoStatusRequest(FeedsDatabase feedsDatabase, String requestId) {
        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
        // Same write as clearReportRecord, used by handleAgdRequestReport when the request has no
        // Agd status.
        apkAdReporter.updateAgdRecord(requestId, -1, -1, null);
    }

    private static void reportAgdStatus(FeedsDatabase feedsDatabase, String requestId, AgdStatus agdStatus,
        AgdDownloadRequest agdDownloadRequest) {
        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
        // Same write as updateReportRecordFromStatus, used by handleAgdRequestReport.
        apkAdReporter.updateAgdRecord(requestId, agdStatus.getAppType(), agdStatus.getStatus(),
            agdDownloadRequest.getInstallType());
    }

    private void splitRequestsByState(List<DownloadRequest> downloadRequests,
        FeedsDatabase feedsDatabase,
        List<AgdInfo> agdInfos) {
        List<DownloadRequest> successfulRequests = new ArrayList<>();
        List<DownloadRequest> failedRequests = new ArrayList<>();
        // separate success/failed requests list for handling respectively.
        for (DownloadRequest request : downloadRequests) {
            // Only states 128 and 32 are handled; requests in any other state are dropped from
            // this pass.
            if (request.getState() == 128) {
                successfulRequests.add(request);
            } else if (request.getState() == 32) {
                failedRequests.add(request);
            }
        }

        // handle success/failed agd tasks respectively.
        handleSuccessfulAgdRequests(feedsDatabase, agdInfos, successfulRequests);
        handleFailedAgdRequests(feedsDatabase, failedRequests);
    }

    private void notifyDownloadFailedTask(FeedsDatabase feedsDatabase, DownloadRequest request) {
        String requestId = request.getRequestId();
        // Marks the request with 4 and notifies its observers. It is posted to the UI thread by
        // handleFailedAgdRequests.
        updateDownloadState(feedsDatabase, requestId, 0, 4);
    }

    private void onRecordLoaded(String taskId, int downloadState, FeedsDatabase feedsDatabase,
        DownloadManagerWrapper.TaskInfo taskInfo, Promise.Result result) {
        // A null result covers both a missing ad record and a lookup refused on the UI thread.
        if (result == null || result.getResult() == null) {
            Logger.e(TAG, "result is null");
            return;
        }
        InfoFlowRecord infoFlowRecord = (InfoFlowRecord) result.getResult();
        AppInfo appInfo = BaseNewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            Logger.e(TAG, "appInfo is null");
            return;
        }
        // Reporting waits for the controller to supply the task for this id. reportStatusChange
        // then decides whether a null task is acceptable for the state.
        AppAdDownloadController.getInstance().observeTask(taskId,
            task -> reportStatusChange(downloadState, taskId, appInfo, infoFlowRecord, feedsDatabase,
            taskInfo, task));
    }

    private void reportDownloadRecord(
        @NonNull FeedsDatabase feedsDatabase, @Nullable String taskId,
            @NonNull DownloadManagerWrapper.TaskInfo task, InfoFlowRecord infoFlowRecord) {
        // Only wrapper statuses 8, 0, 3 and 11 produce a progress report.
        if (!shouldReportStatus(task.getStatus())) {
            return;
        }

        String from = task.getFrom();
        String fileName;
        // Source "1" reports the file name "0" instead of the saved name.
        if (TextUtils.equals("1", from)) {
            fileName = "0";
        } else {
            fileName = task.getFileName();
        }

        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
        apkAdReporter.reportApkStatusDefault(ContextUtils.getApplicationContext(), 1,
                0, infoFlowRecord, from,
                fileName, false, taskId);
    }

    private boolean shouldReportStatus(int status) {
        return status == 8
            || status == 0
            || status == 3
            || status == 11;
    }

    private static void reportDownloadAsync(FeedsDatabase feedsDatabase, String taskId) {
        // Runs on the report executor when finishDownloadReport was called on the UI thread.
        ApkAdReporter.reportApkDownloadEvent(feedsDatabase, taskId);
    }

    private boolean isAppInstalled(AppInfo appInfo, InfoFlowRecord infoFlowRecord) {
        // Without AppInfo, the package name is taken from the record's intent instead.
        if (appInfo == null) {
            return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                    BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord));
        }
        return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
            BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
    }

    private void checkDownloadCompleteRecords(FeedsDatabase feedsDatabase, int convertTime) {
        AppDownloadAdDao appDownloadAdDao = feedsDatabase.appDownloadAdDao();
        // Rows are those the DAO returns as complete but not yet reported. Each reported row is
        // marked 1 so that later runs skip it.
        List<AppDownloadAdRecord> adStatistics = appDownloadAdDao.queryDownloadCompleteNotReport();
        if (ListUtil.isEmpty(adStatistics)) {
            Logger.i(TAG, "data is empty return");
            return;
        }

        for (AppDownloadAdRecord appDownloadAdRecord : adStatistics) {
            String packageName = appDownloadAdRecord.getPackageName();
            long oldDownloadSuccessTime = appDownloadAdRecord.getApkDownloadSuccessTime();
            long currentTime = System.currentTimeMillis();
            String guid = appDownloadAdRecord.getGuid();
            if (checkInstallAndReport(feedsDatabase, packageName, oldDownloadSuccessTime,
                currentTime, convertTime, guid, false)) {
                appDownloadAdDao.updateReportStatus(guid, 1);
            }
        }
    }

    private void checkNewsFeedCompleteRecords(FeedsDatabase feedsDatabase, int convertTime) {
        // Rows reported here get report state 1, which keeps them out of the next run's query.
        List<NewsFeedV2AdRecord> newsFeedV2Records =
                feedsDatabase.newsfeedV2AdDao().queryCompleteNotReportApp(1, 0);
        if (ListUtil.isEmpty(newsFeedV2Records)) {
            Logger.i(TAG, "data is empty return");
            return;
        }

        for (NewsFeedV2AdRecord appDownloadAdRecord : newsFeedV2Records) {
            String packageName = appDownloadAdRecord.getPackageName();
            long oldDownloadSuccessTime = appDownloadAdRecord.getDownloadSuccessTime();
            long currentTime = System.currentTimeMillis();
            String guid = appDownloadAdRecord.getGuid();
            boolean ret = checkInstallAndReport(feedsDatabase, packageName, oldDownloadSuccessTime, currentTime,
                convertTime, guid, true);
            if (ret) {
                feedsDatabase.newsfeedV2AdDao().updateReportState(guid, 1);
            }
        }
    }

    private void submitAgdTaskUpdate(FeedsDatabase feedsDatabase,
        List<AgdInfo> agdInfos, List<DownloadRequest> downloadRequests) {
        FeedsKitExecutors.instance().db().submit(
                () -> splitRequestsByState(downloadRequests, feedsDatabase, agdInfos));
    }

    private boolean checkInstallAndReport(@NonNull FeedsDatabase feedsDatabase, @Nullable String packageName,
            long oldDownloadSuccessTime, long currentTime, int convertTime,
            @Nullable String guid, boolean isNewsfeedAdRecord) {
        // When the app is not installed, nothing is reported and the row stays open for a later
        // run. Once the window has passed, the next guard rejects it for good.
        if (!PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
            Logger.i(TAG, "has not install return");
            return false;
        }
        // The window in milliseconds is convertTime times 3,600,000. With 24 hours the limit is
        // 86,400,000 ms, so a download finished 30 hours earlier (108,000,000 ms) is skipped.
        if ((currentTime - oldDownloadSuccessTime) >= (long) convertTime * 3600000) {
            Logger.i(TAG, "time is larger than intervalTime return");
            return false;
        }

        InfoFlowRecord infoFlowRecord;
        // News-feed rows resolve by guid in their own table; other rows treat the guid as a
        // docId/cpId query string.
        if (isNewsfeedAdRecord) {
            infoFlowRecord = loadInfoFlowRecordFromNewsFeed(feedsDatabase, guid);
        } else {
            infoFlowRecord = loadInfoFlowRecordByDocId(feedsDatabase, guid);
        }
        if (infoFlowRecord == null) {
            Logger.w(TAG, "infoFlowRecord is null");
            return false;
        }

        if (ListUtil.isEmpty(infoFlowRecord.getAdMaterialList())) {
            Logger.w(TAG, "adMaterials list is null");
            return false;
        }

        InfoFlowRecord reportRecord = infoFlowRecord;
        // The report waits for the controller's task. true is returned as soon as the observe call
        // is made, so the caller marks the row reported before the report itself runs.
        AppAdDownloadController.getInstance().observeTask(guid,
            task -> reportInstallCheck(feedsDatabase, reportRecord, guid, task));
        Logger.i(TAG, "reported ApkAd in isInstallCheckAndReport");
        return true;
    }

    private void handleFailedAgdRequests(FeedsDatabase feedsDatabase, List<DownloadRequest> failedRequests) {
        for (DownloadRequest request : failedRequests) {
            // Requests that are not Agd requests are skipped.
            AgdDownloadRequest agdDownloadRequest =
                ClassCastUtils.cast(request, AgdDownloadRequest.class);
            if (agdDownloadRequest == null) {
                continue;
            }
            Logger.i(TAG, "handleFailedAgdTask:" + agdDownloadRequest.getPackageName());
            // The observer update runs on the UI thread, while the report sync with 4 is issued
            // from this thread.
            ThreadUtils.runOnUiThread(() -> notifyDownloadFailedTask(feedsDatabase, request));
            syncDownloadRecord(feedsDatabase, request.getRequestId(), 0, 4);
        }
    }

    public void scheduleCheckNotFinished(@NonNull FeedsDatabase feedsDatabase) {
        // The check queries the provider, so it runs on the db executor.
        FeedsKitExecutors.instance().db().submit(() -> checkNotFinishedAgdTasks(feedsDatabase));
    }

    private void handleSuccessfulAgdRequests(FeedsDatabase feedsDatabase,
        List<AgdInfo> agdInfos, List<DownloadRequest> successfulRequests) {
        // An empty list returns before the check time is read or parsed.
        if (successfulRequests.isEmpty()) {
            return;
        }
        // A check time that does not parse becomes -1 and ends the pass, so no successful request
        // is reported.
        int convertTime = StringUtils.parseInt(DownloadInstallCheckedUtil.getAdApkInstallCheckTime(), -1);
        if (convertTime <= 0) {
            Logger.e(TAG, "convertTime is invalidate: " + convertTime);
            return;
        }

        for (DownloadRequest request : successfulRequests) {
            InfoFlowRecord infoFlowRecord = findInfoFlowRecord(feedsDatabase,
                    request.getRequestId());
            if (infoFlowRecord == null) {
                continue;
            }
            // The window is measured from the request's start time, with the same
            // hours-to-milliseconds conversion as checkInstallAndReport.
            if ((System.currentTimeMillis() - request.getStartTime()) >=
                    (long) convertTime * 3600000) {
                Logger.i(TAG, "agd installed, but over interval time");
                continue;
            }
            // A request without an AgdInfo of the same guid is skipped and reports nothing.
            AgdInfo agdInfo = findAgdInfoByGuid(agdInfos, request.getRequestId());
            if (agdInfo == null) {
                continue;
            }
            // For the Agd states accepted by isActiveAgdState, a 4/272 report is sent before the
            // 7/273 report. Other states get only the 7/273 report.
            if (isActiveAgdState(agdInfo.getState())) {
                ApkAdReporter apkAdReporter = new ApkAdReporter(feedsDatabase);
                apkAdReporter.reportApkStatusDefault(
                    ContextUtils.getApplicationContext(), 4,
                    272, infoFlowRecord, "-1", "-1",
                    true, request.getRequestId());
            }
            ApkAdReporter installApkAdReporter = new ApkAdReporter(feedsDatabase);
            installApkAdReporter.reportApkStatusDefault(
                    ContextUtils.getApplicationContext(), 7,
                    273, infoFlowRecord, "-1", "-1",
                    true, request.getRequestId());
            Logger.i(TAG, "reported ApkAd in handleSuccessfulAgdTask");
        }
    }

    private boolean isActiveAgdState(int state) {
        // Membership test against the fixed set 0, 1, 2, 4, 8 and 512.
        return state == 0
            || state == 1
            || state == 2
            || state == 4
            || state == 8
            || state == 512;
    }
}
