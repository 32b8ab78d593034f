/*
 * Runs app downloads through the app market: it keeps one AgdProvider record per task and reports
 * each change to the DownloadListener given at construction. add, cancel, pause and resume look up
 * the stored record, ask AgdClient which tasks the market holds, and then start, cancel, pause or
 * resume the task with a new AgdDownloadCallback bound to the request. That callback turns the
 * market's refreshAppStatus events into request states, listener calls and database writes.
 * Database work is sent to GlobalExecutor when the caller is on the UI thread, and listener calls
 * are sent to the UI thread through ThreadUtils.
 */
package com.huawei.hicloud.download.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskInfo;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdCallBack;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.agd.AgdUtil;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps no task list of its own; state lives in the request objects and their AgdProvider records,
 * and each callback instance keeps changing the request it was built with.
 */
public class AgdDownloadServiceImpl implements DownloadService {
    private static final String TAG = "AgdDownloadServiceImpl";
    /**
     * Compared with the request's install type in add to pick which detail view to open when the
     * market already holds the task.
     */
    private static final String INSTALL_TYPE_AG_MINI_DOWNLOAD = "1200";
    private static final String INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE = "5400";
    private static final long NET_CHANGE_RESUME_DELAY_MILLIS = 3000;
    private static final long MIN_UPDATE_PROGRESS_TIME = 1000L;
    /**
     * Receives every notification, always dispatched through ThreadUtils' UI-thread helpers.
     */
    private final DownloadService.DownloadListener mListener;
    public AgdDownloadServiceImpl(@NonNull DownloadService.DownloadListener listener) {
        this.mListener = listener;
    }
    @Override
    public void setAllowNetworkType(int allowNetworkType) {
    }
    @Override
    public void add(@NonNull DownloadRequest downloadRequest) {
        // Requests of any other DownloadRequest type are dropped without a listener call.
        if (!(downloadRequest instanceof AgdDownloadRequest)) {
            return;
        }
        AgdDownloadRequest request = (AgdDownloadRequest) downloadRequest;
        // The stored-record lookup runs on GlobalExecutor, so add may be called from the UI
        // thread.
        GlobalExecutor.getInstance().submit(() -> {
            AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(request.getPackageName());
            // A missing record, or one in a state that isFinishedTask also counts as finished
            // (128, 32, 256), always starts a fresh download.
            if (agdInfo == null || agdInfo.getState() == 128
                    || agdInfo.getState() == 32
                    || agdInfo.getState() == 256) {
                addOnAgdInternal(request);
                return;
            }
            // Otherwise the market's live tasks, keyed by package name, decide the outcome.
            // Example: stored state 4, package present, install type equal to
            // INSTALL_TYPE_AG_MINI_DOWNLOAD leads to openAppMarkMiniDetail rather than a new
            // download.
            AgdClient.getInstance().queryTask(taskMap -> {
                if (taskMap.containsKey(request.getPackageName())) {
                    Logger.i(TAG, "agd task exist");
                    if (StringUtils.equals(request.getInstallType(), INSTALL_TYPE_AG_MINI_DOWNLOAD)) {
                        openAppMarkMiniDetail(request, agdInfo);
                    }else if(StringUtils.equals(request.getInstallType(), INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE)) {
                        openAppMarketHalfScreenDetail(request, agdInfo);
                    }else{
                        AgdUtil.openAppMarketDetail(request.getPackageName());
                    }
                } else {
                    // A stored record with no live market task is re-added, which writes the
                    // record again and restarts the download.
                    addOnAgdInternal(request);
                }
            });
        });
    }
    private void addOnAgdInternal(@NonNull AgdDownloadRequest downloadRequest) {
        // State is set before the database insert, so the stored record and the created
        // notification both carry state 2.
        downloadRequest.setState(2);
        addToAgdDB(downloadRequest);
        notifyDownloadCreated(downloadRequest);
        downloadRequest.setAgdStatus(new AgdStatus(2,1,0));
        notifyAgdStateChanged(downloadRequest);
        // The callback is bound to this request object, so later market events change this same
        // instance and its stored record.
        AgdClient.getInstance().download(downloadRequest.getAgdInfo(), new AgdDownloadCallback(downloadRequest), downloadRequest.getInstallType() ,downloadRequest.getAllowNetworkType());
    }
    private void notifyDownloadCreated(@NonNull DownloadRequest downloadRequest) {
        ThreadUtils.postOnUiThread(() -> this.mListener.onDownloadCreated(downloadRequest));
    }
    private void notifyAgdStateChanged(@NonNull AgdDownloadRequest downloadRequest) {
        Logger.i(TAG,"Notify agd, agdStatus: " + downloadRequest.getAgdStatus());
        ThreadUtils.runOnUiThread(()-> this.mListener.onAgdStatusChanged(downloadRequest));
    }
    private void addToAgdDB(@NonNull AgdDownloadRequest downloadRequest) {
        // On the UI thread the insert is handed to GlobalExecutor and this returns before it
        // finishes; on any other thread it runs inline. The other database helpers below follow
        // the same pattern.
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                AgdProvider.getInstance().add(downloadRequest);
            });
        } else {
            AgdProvider.getInstance().add(downloadRequest);
        }
    }
    @Override
    public void cancel(@NonNull List<String> guidList) {
        // Ids with no stored record are skipped; lookups run on GlobalExecutor.
        GlobalExecutor.getInstance().submit(() -> {
            List<AgdInfo> canceladList = new ArrayList<>();
            for (String guid : guidList) {
                AgdInfo agdInfo = AgdProvider.getInstance().queryById(guid);
                if(agdInfo != null) {
                    canceladList.add(agdInfo);
                }
            }
            cancelTasks(canceladList);
        });
    }
    private void cancelTasks(@NonNull List<AgdInfo> pendingCancelList) {
        // A package the market still holds, or a record in state 512, is cancelled through
        // AgdClient, and its callback reports what follows; any other record is reported as
        // removed right away.
        AgdClient.getInstance().queryTask(taskMap -> {
            for (AgdInfo agdInfo : pendingCancelList) {
                AgdDownloadRequest request = new AgdDownloadRequest(agdInfo);
                if(taskMap.containsKey(agdInfo.getPackageName()) || agdInfo.getState() == 512){
                    Logger.i(TAG, "task to cancel is downloading");
                    AgdClient.getInstance().cancel(agdInfo, new AgdDownloadCallback(request));
                }else {
                    Logger.i(TAG, "task to cancel is not downloading");
                    notifyDownloadRemoved(request);
                }
            }
        });
        // Deletes every listed record whatever the market answers for each one.
        GlobalExecutor.getInstance().submit(() -> {
            AgdProvider.getInstance().deleteList(pendingCancelList);
        });
    }
    /**
     * Overload that takes the AGD request directly. Null is logged and ignored, finished tasks are
     * left alone, and otherwise the market task is cancelled and the record deleted by id on the
     * calling thread.
     */
    public void cancel(AgdDownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            Logger.e(TAG, "cancel: invalid Download Request");
            return;
        }
        Logger.i(TAG, "cancel: requestId: " + downloadRequest.getRequestId());
        if (this.isFinishedTask(downloadRequest)) {
            return;
        }
        AgdClient.getInstance().cancel(downloadRequest,new AgdDownloadCallback(downloadRequest));
        AgdProvider.getInstance().delete(downloadRequest.getId());
    }
    private void notifyDownloadRemoved(@NonNull DownloadRequest downloadRequest) {
        ThreadUtils.postOnUiThread(() -> this.mListener.onDownloadCancelled(downloadRequest));
    }
    /**
     * Used on market status 3: the record and the package's callback registration are removed
     * together, on the executor or inline.
     */
    private void deleteAndUnregisterAgdTask(@Nullable String packageName) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                AgdProvider.getInstance().deleteByPackageName(packageName);
                AgdClient.getInstance().unRegisterCallback(packageName);
            });
        } else {
            AgdProvider.getInstance().deleteByPackageName(packageName);
            AgdClient.getInstance().unRegisterCallback(packageName);
        }
    }
    @Override
    public void pauseAll() {
    }
    @Override
    public void pause(@NonNull DownloadRequest downloadRequest) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        // A request that does not cast to AgdDownloadRequest comes back null and is only logged.
        if (agdDownloadRequest == null) {
            Logger.e(TAG, "pause: invalid Download Request");
            return;
        }
        Logger.i(TAG, "pause: requestId: " + agdDownloadRequest.getRequestId());
        // Finished tasks are not paused; for others the pause call gets a fresh callback bound to
        // this request.
        if (this.isFinishedTask(agdDownloadRequest)) {
            return;
        }
        AgdClient.getInstance().pause(agdDownloadRequest,new AgdDownloadCallback(agdDownloadRequest));
    }
    @Override
    public void resume(DownloadRequest downloadRequest) {
    }
    @Override
    public void resume(@NonNull DownloadRequest downloadRequest, int allowNetworkType) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            Logger.e(TAG, "pause: invalid Download Request");
            return;
        }
        Logger.i(TAG, "resume, requestId: " + agdDownloadRequest.getRequestId() + ", allowNetworkType: " + allowNetworkType);
        // Stored on the request first, so the download or resume call in resumeAgdTask passes the
        // new network type on.
        agdDownloadRequest.setAllowNetworkType(allowNetworkType);
        resumeAgdTask(agdDownloadRequest);
    }
    private void resumeAgdTask(@NonNull AgdDownloadRequest downloadRequest) {
        // If the package is already on the device, the task is closed as installed without asking
        // the market. Example: state 8 reports completion with AgdStatus(2,4,4), then state 128
        // and install success; state 64 skips straight to 128.
        if (PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), downloadRequest.getPackageName())) {
            if (downloadRequest.getState() < 16) {
                notifyDownloadCompleted(downloadRequest);
                downloadRequest.setAgdStatus(new AgdStatus(2, 4, 4));
                notifyAgdStateChanged(downloadRequest);
            }
            downloadRequest.setState(128);
            notifyInstallSuccess(downloadRequest);
            downloadRequest.setAgdStatus(new AgdStatus(1,5,2));
            notifyAgdStateChanged(downloadRequest);
            updateToAgdDb(downloadRequest);
            return;
        }
        // Without market support the task is marked 32, reported failed and saved.
        if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "agd task resume failed because of app market downgrade");
            downloadRequest.setState(32);
            notifyDownloadFailed(downloadRequest);
            downloadRequest.setAgdStatus(new AgdStatus(2,3,5));
            notifyAgdStateChanged(downloadRequest);
            updateToAgdDb(downloadRequest);
            return;
        }
        // The market decides between a fresh download and a resume. Example: state 512 with the
        // package missing from the map still resumes; state 8 with the package missing starts a
        // new download.
        AgdClient.getInstance().queryTask(map -> {
            String packageName = downloadRequest.getPackageName();
            // A null map is handled like an empty one.
            if ((map == null || !map.containsKey(packageName)) && downloadRequest.getState() != 512) {
                Logger.i(TAG, "agd task resume failed, retry download");
                AgdClient.getInstance().download(downloadRequest.getAgdInfo(), new AgdDownloadCallback(downloadRequest), downloadRequest.getInstallType(), downloadRequest.getAllowNetworkType());
                downloadRequest.setState(2);
                notifyDownloadUpdated(downloadRequest);
                updateToAgdDb(downloadRequest);
                return;
            }
            // State is saved and listeners are notified before AgdClient.resume is called.
            downloadRequest.setState(2);
            notifyDownloadUpdated(downloadRequest);
            downloadRequest.setAgdStatus(new AgdStatus(2,1,2));
            notifyAgdStateChanged(downloadRequest);
            updateToAgdDb(downloadRequest);
            AgdClient.getInstance().resume(downloadRequest.getAgdInfo(),new AgdDownloadCallback(downloadRequest),downloadRequest.getAllowNetworkType());
        });
    }
    /**
     * The three states treated as terminal; add and updateAgdTaskState check the same set inline.
     */
    private boolean isFinishedTask(@NonNull DownloadRequest downloadRequest) {
        return downloadRequest.getState() == 128
                || downloadRequest.getState() == 32
                || downloadRequest.getState() == 256;
    }
    @Override
    @Nullable
    public DownloadRequest getRunningDownloadItem(@Nullable String guid) {
        return null;
    }
    @Override
    public boolean hasPendingOrRunningTask() {
        return false;
    }
    @Override
    public void removeAll() {
        GlobalExecutor.getInstance().submit(() -> {
            // Reconciles every record whose source is in DownloadRequest's source list through the
            // same cancel path as cancel.
            cancelTasks(AgdProvider.getInstance().queryBySource(DownloadRequest.getDownloadRequestSourceList()));
        });
    }
    @Override
    public void updateToDb(DownloadRequest downloadRequest) {
        Logger.w(TAG, "Unexpected invoke of updateToDb");
    }
    @Override
    public List<DownloadRequest> getAutoResumeTasks() {
        Logger.w(TAG, "Unexpected invoke of getAutoResumeTasks");
        return Collections.emptyList();
    }
    @Override
    @NonNull
    public Promise<DownloadRequest> queryTask(@Nullable String packageName, String referer) {
        // Every branch completes with code 0, and a null value means no task. Completion happens
        // later on the executor or inside the AgdClient callback, so the promise may still be
        // pending when returned.
        Promise<DownloadRequest> promise = new Promise<>();
        GlobalExecutor.getInstance().submit(()-> {
            AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName, referer);
            if (agdInfo == null) {
                Logger.i(TAG, "queryTask: agdInfo is null.");
                promise.complete(0, null);
                return;
            }
            AgdClient.getInstance().queryTask(map -> {
                TaskInfo taskInfo = map.get(packageName);
                if (taskInfo != null) {
                    Logger.i(TAG, "queryTask: agd task exist");
                }
                // A record in state 128 whose package is neither known to the market nor on the
                // device gives null. Example: the app was installed, then removed.
                if (taskInfo == null && agdInfo.getState() == 128 && !PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
                    promise.complete(0, null);
                    return;
                }
                // The live status comes from the market task; when there is none, the returned
                // request carries only the stored fields.
                AgdStatus agdStatus = taskInfo != null
                        ? new AgdStatus(taskInfo.getAppStatusType(),1,taskInfo.getStatus()) : null;
                promise.complete(0, new AgdDownloadRequest(agdInfo, agdStatus));
            }, ()-> promise.complete(0,null));
        });
        return promise;
    }

    @Override
    public void downloadFromCache(@NonNull DownloadRequest downloadRequest, byte[] postData) {
        Logger.w(TAG, "Unexpected invoke of downloadFromCache: " + downloadRequest.getRequestId());
    }
    private void notifyDownloadStart(@NonNull DownloadRequest downloadRequest) {
        ThreadUtils.postOnUiThread(() -> this.mListener.onDownloadStarted(downloadRequest));
    }
    private void notifyDownloadUpdated(@NonNull DownloadRequest downloadRequest) {
        ThreadUtils.postOnUiThread(() -> this.mListener.onDownloadProgress(downloadRequest));
    }
    private void notifyDownloadPaused(DownloadRequest downloadRequest) {
        ThreadUtils.postOnUiThread(() -> this.mListener.onDownloadPaused(downloadRequest));
    }
    private void notifyDownloadCompleted(@NonNull DownloadRequest downloadRequest) {
        ThreadUtils.runOnUiThread(() -> this.mListener.onDownloadCompleted(downloadRequest));
    }
    private void notifyDownloadFailed(DownloadRequest downloadRequest) {
        ThreadUtils.runOnUiThread(() -> this.mListener.onDownloadFailed(downloadRequest));
    }
    private void notifyInstalling(DownloadRequest downloadRequest) {
        ThreadUtils.runOnUiThread(() -> this.mListener.onInstalling(downloadRequest));
    }
    private void notifyInstallSuccess(DownloadRequest downloadRequest) {
        ThreadUtils.runOnUiThread(() -> this.mListener.onInstallSuccess(downloadRequest));
    }
    private void notifyInstallFailed(DownloadRequest downloadRequest) {
        ThreadUtils.runOnUiThread(() -> this.mListener.onInstallFailed(downloadRequest));
    }
    /**
     * One instance per request; the request field comes from AgdCallBack. hasDownloadStart is per
     * instance, so each new callback, such as one made on resume, reports the start again.
     */
    private class AgdDownloadCallback extends AgdCallBack {
        boolean hasDownloadStart = false;
        AgdDownloadCallback(AgdDownloadRequest downloadRequest) {
            super(downloadRequest);
        }
        @Override
        public void refreshAppStatus(@Nullable String packageName, int appStatusType, int status, int progress) {
            // Events for any other package are ignored.
            if (!TextUtils.equals(packageName,request.getPackageName())) {
                return;
            }
            Logger.i(TAG,"refreshAppStatus:"+appStatusType+", "+ status +", "+progress);
            // Only types 2, 1 and 100 are handled; any other type is only logged.
            if (appStatusType == 2) {
                this.handleAgdDownloadCallback(status, progress, this.request);
            } else if (appStatusType == 1) {
                this.handleAgdInstallCallback(status, this.request);
            } else if (appStatusType == 100) {
                this.handleAgdExtendCallback(status, this.request);
            }
        }
        @Override
        public void notifyApiInvokeStatus(int taskMethod, int result) {
            // Records the result of an AgdClient call as an AgdStatus with first field 3, without
            // touching the request state.
            this.request.setAgdStatus(new AgdStatus(3, taskMethod, result));
            notifyAgdStateChanged(this.request);
        }
        @Override
        @Nullable
        public String getDownloadRegisterKey() {
            return null;
        }
        // Maps the app market's download status onto the request state; unlisted statuses only update the agd status.
        private void handleAgdDownloadCallback(int status, int progress, AgdDownloadRequest downloadRequest) {
            // Case -1 sets state 512, which cancelTasks, resumeAgdTask and updateAgdTaskState
            // still treat as resumable when the market no longer lists the task.
            switch (status) {
                case -1:
                    downloadRequest.setState(512);
                    downloadRequest.setProgressNum(progress);
                    AgdDownloadServiceImpl.this.notifyDownloadPaused(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    break;
                case 2:
                    downloadRequest.setState(4);
                    // Start is reported only for the first status 2 this instance receives;
                    // progress is reported each time.
                    if (!hasDownloadStart) {
                        hasDownloadStart = true;
                        AgdDownloadServiceImpl.this.notifyDownloadStart(downloadRequest);
                    }
                    downloadRequest.setProgressNum(progress);
                    AgdDownloadServiceImpl.this.notifyDownloadUpdated(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    break;
                case 3:
                    // A repeated status 3 is ignored once state is 32, and the early return also
                    // skips the trailing AgdStatus update.
                    if (downloadRequest.getState() == 32) {
                        return;
                    }
                    downloadRequest.setState(32);
                    AgdDownloadServiceImpl.this.notifyDownloadRemoved(downloadRequest);
                    // Unlike statuses 5 and 8, the record is deleted and the callback unregistered
                    // here.
                    deleteAndUnregisterAgdTask(downloadRequest.getPackageName());
                    break;
                case 4:
                    downloadRequest.setState(16);
                    notifyDownloadCompleted(downloadRequest);
                    // On preset or white-label builds, state 16 is replaced by 64 at once; both
                    // notifications go out and the database gets the final state.
                    if (ProductDataUtils.isHuaweiPresetPackage(ContextUtils.getApplicationContext())
                            || ProductDataUtils.isHonorPresetPackage(ContextUtils.getApplicationContext())
                            || ProductDataUtils.isWhiteLabelPackage(ContextUtils.getApplicationContext())) {
                        Logger.i(TAG, "COMPLETE -> INSTALLING isHuaweiPresetPackage or isWhiteLabelPackage");
                        downloadRequest.setState(64);
                        notifyInstalling(downloadRequest);
                    }
                    updateToAgdDb(downloadRequest);
                    break;
                case 6:
                    // Status 6 pauses with state 8, while status -1 pauses with state 512.
                    downloadRequest.setState(8);
                    downloadRequest.setProgressNum(progress);
                    AgdDownloadServiceImpl.this.notifyDownloadPaused(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    break;
                case 5:
                case 8:
                    downloadRequest.setState(32);
                    AgdDownloadServiceImpl.this.notifyDownloadFailed(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    // Unregistering stops further market events for this package after the
                    // failure.
                    AgdClient.getInstance().unRegisterCallback(downloadRequest.getPackageName());
                    break;
                default:
                    break;
            }
            // Every status except a repeated 3 ends here, unknown ones included, so listeners
            // always get the raw download status.
            downloadRequest.setAgdStatus(new AgdStatus(2,4,status));
            AgdDownloadServiceImpl.this.notifyAgdStateChanged(downloadRequest);
        }
        private void handleAgdExtendCallback(int status, AgdDownloadRequest downloadRequest) {
            // Any extend status other than 1 fails the task and unregisters the callback at once.
            if (status != 1) {
                downloadRequest.setState(32);
                AgdDownloadServiceImpl.this.notifyDownloadFailed(downloadRequest);
                updateToAgdDb(downloadRequest);
                AgdClient.getInstance().unRegisterCallback(downloadRequest.getPackageName());
                return;
            }
            // For status 1 the error type is set to NETWORK_ERROR, and then the market's current
            // answer decides: no task fails the request, otherwise the live status is fed back
            // through refreshAppStatus and routed again by type.
            AgdClient.getInstance().queryTask(map -> {
                String packageName = downloadRequest.getPackageName();
                downloadRequest.setDownloadErrorType(DownloadErrorType.NETWORK_ERROR);
                if (map == null || map.get(packageName) == null) {
                    Logger.i(TAG, "network error handle as download failed");
                   downloadRequest.setState(32);
                    notifyDownloadFailed(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    AgdClient.getInstance().unRegisterCallback(packageName);
                }else {
                    TaskInfo taskInfo = map.get(packageName);
                    if (taskInfo == null) {
                        Logger.e(TAG, "taskInfo is null");
                    }else {
                        refreshAppStatus(packageName,taskInfo.getAppStatusType(),taskInfo.getStatus(),taskInfo.getProgress());
                    }
                }
            });
        }
        private void handleAgdInstallCallback(int status, AgdDownloadRequest downloadRequest) {
            // The install status is recorded before the switch, so even the early returns report
            // it.
            downloadRequest.setAgdStatus(new AgdStatus(1,5,status));
            AgdDownloadServiceImpl.this.notifyAgdStateChanged(downloadRequest);
            switch (status) {
                case -2:
                case -1:
                    downloadRequest.setState(256);
                    notifyInstallFailed(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    AgdClient.getInstance().unRegisterCallback(downloadRequest.getPackageName());
                    return;
                case 0:
                case 1:
                    // Repeated statuses 0 or 1 while already in state 64 send no second installing
                    // notification.
                    if (downloadRequest.getState() == 64) {
                        return;
                    }
                    downloadRequest.setState(64);
                    AgdDownloadServiceImpl.this.notifyInstalling(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    return;
                case 2:
                    downloadRequest.setState(128);
                    notifyInstallSuccess(downloadRequest);
                    updateToAgdDb(downloadRequest);
                    AgdClient.getInstance().unRegisterCallback(downloadRequest.getPackageName());
                    return;
                default:
                    // Other statuses report install failure but leave the state, the record and
                    // the callback registration as they were.
                    AgdDownloadServiceImpl.this.notifyInstallFailed(downloadRequest);
                    return;
            }
        }
    }
    @Override
    public void updateAgdTaskState(Action1<List<DownloadRequest>> transform) {
        Logger.i(TAG,"updateAgdTaskState");
        List<AgdInfo> agdInfos = AgdProvider.getInstance().queryAll();
        if (agdInfos.size() == 0) {
            Logger.i(TAG,"agd data is empty");
            return;
        }
        List<DownloadRequest> finishTaskList = new ArrayList<>();
        // Without market support, each unfinished record becomes 128 if the package is installed
        // and 32 otherwise, and transform is called before this method returns.
        if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
            for (AgdInfo agdInfo : agdInfos) {
                AgdDownloadRequest downloadRequest = new AgdDownloadRequest(agdInfo);
                if (downloadRequest.getState() == 128 || downloadRequest.getState() == 32
                        || downloadRequest.getState() == 256) {
                    continue;
                }

                if (PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), downloadRequest.getPackageName())) {
                    downloadRequest.setState(128);
                    updateToAgdDb(downloadRequest);
                    finishTaskList.add(downloadRequest);
                    continue;
                }
                downloadRequest.setState(32);
                notifyDownloadFailed(downloadRequest);
                updateToAgdDb(downloadRequest);
                finishTaskList.add(downloadRequest);
            }
            if (transform != null) {
                transform.call(finishTaskList);
            }
            return;
        }

        AgdClient.getInstance().queryTask(map -> {
            for (AgdInfo agdInfo : agdInfos) {
                AgdDownloadRequest downloadRequest = new AgdDownloadRequest(agdInfo);
                String packageName = agdInfo.getPackageName();
                if (downloadRequest.getState() == 128 || downloadRequest.getState() == 32
                        || downloadRequest.getState() == 256) {
                    continue;
                }

                // A task the market still holds gets a fresh callback registered, and the market's
                // current status is replayed through it so state catches up at once.
                if (map.containsKey(packageName)) {
                    AgdDownloadCallback callBack = new AgdDownloadCallback(downloadRequest);
                    AgdClient.getInstance().registerCallback(packageName, callBack);
                    TaskInfo taskInfo = map.get(packageName);
                    if (taskInfo != null) {
                        callBack.refreshAppStatus(packageName, taskInfo.getAppStatusType(), taskInfo.getStatus(), taskInfo.getProgress());
                    }
                } else if (PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
                    downloadRequest.setState(128);
                    updateToAgdDb(downloadRequest);
                    finishTaskList.add(downloadRequest);
                } else if (downloadRequest.getState() == 512) {
                    AgdCallBack callBack = new AgdDownloadCallback(downloadRequest);
                    AgdClient.getInstance().registerCallback(packageName, callBack);
                } else {
                    Logger.i(TAG, packageName + " has been canceled or installed failed");
                    downloadRequest.setState(32);
                    notifyDownloadFailed(downloadRequest);

                    // Records with an install type are deleted by request id; the rest stay stored
                    // with state 32.
                    if (!StringUtils.isEmpty(downloadRequest.getInstallType())) {
                        deleteAgdTask(downloadRequest.getRequestId());
                    } else {
                        updateToAgdDb(downloadRequest);
                    }

                    finishTaskList.add(downloadRequest);
                }
            }
            // Called once every record has been checked; registered callbacks may still change
            // states afterwards.
            if (transform != null) {
                transform.call(finishTaskList);
            }
        });
    }
    private void deleteAgdTask(@Nullable String agdDownloadRequestId) {
        // Null or empty ids are ignored.
        if (agdDownloadRequestId == null || StringUtils.isEmpty(agdDownloadRequestId)) return;
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                AgdProvider.getInstance().delete(agdDownloadRequestId);
            });
        } else {
            AgdProvider.getInstance().delete(agdDownloadRequestId);
        }
    }
    /**
     * Writes the AgdInfo held by the request, so any changes made to the request before this call
     * are stored.
     */
    private void updateToAgdDb(AgdDownloadRequest agdDownloadRequest) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> {
                AgdProvider.getInstance().update(agdDownloadRequest.getAgdInfo());
            });
        } else {
            AgdProvider.getInstance().update(agdDownloadRequest.getAgdInfo());
        }
    }
    private void openAppMarkMiniDetail(AgdDownloadRequest agdDownloadRequest, @NonNull AgdInfo agdInfo) {
        openAppMarketDetail(agdDownloadRequest, agdInfo, INSTALL_TYPE_AG_MINI_DOWNLOAD);
    }
    private void openAppMarketHalfScreenDetail(AgdDownloadRequest agdDownloadRequest, @NonNull AgdInfo agdInfo) {
        openAppMarketDetail(agdDownloadRequest, agdInfo, INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE);
    }
    /**
     * Copies guid, state and progress from the stored record so the request mirrors it. Example:
     * request type equal to INSTALL_TYPE_AG_MINI_DOWNLOAD and stored type
     * INSTALL_TYPE_AG_HALF_SCREEN_DETAIL_PAGE: the request takes the stored type, but the download
     * call still gets parseInstallType, read before that change.
     */
    private void openAppMarketDetail(AgdDownloadRequest agdDownloadRequest, @NonNull AgdInfo agdInfo, String currInstallType) {
        String parseInstallType = agdDownloadRequest.getInstallType();
        if (!StringUtils.equals(agdInfo.getInstallType(), currInstallType)) {
            if (StringUtils.equals(agdDownloadRequest.getInstallType(), currInstallType)) {
                agdDownloadRequest.setInstallType(agdInfo.getInstallType());
            }
        }
        agdDownloadRequest.getAgdInfo().setGuid(agdInfo.getGuid());
        agdDownloadRequest.setState(agdInfo.getState());
        agdDownloadRequest.setProgressNum(agdInfo.getProgress());
        AgdClient.getInstance().download(agdDownloadRequest.getAgdInfo(), new AgdDownloadCallback(agdDownloadRequest), parseInstallType ,agdDownloadRequest.getAllowNetworkType());
    }

}
