/*
 * Turns download status callbacks for search-page ad downloads, those whose source is 8, into
 * report events with id 10035. dispatchStatus looks up a handler by status number, and each
 * handler picks a status code and calls reportApkStatus, which hands the request to
 * SAdReportUtil.buildReportData. AGD status changes are paired across calls through one-shot sync
 * codes kept in SAdReportUtil, so a code saved on one callback is reported on a later one.
 * requestStates and pendingTaskIds decide when code 16 is sent, and downloadCallbacks receives AGD
 * status refreshes; all of this state is static and shared by every request.
 */
package com.huawei.browser.report;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * search page ad download event report
 */
public class SAdReportHelper {
    private static final String TAG = "SAdReportHelper";
    /**
     * Maps a dispatched status number to its handler; it is filled once in the static block and
     * only read afterwards.
     */
    private static final Map<Integer, Action1<DownloadRequest>> ACTIONS_BY_STATUS =
            new HashMap<>();
    /**
     * Request id to the last state read from the request by recordRequestState; an id with an
     * entry here gets no further code 16 until removeRequestState drops it, as the status 2
     * handler does.
     */
    private static ConcurrentHashMap<String, Integer> requestStates = new ConcurrentHashMap<>();
    /**
     * Request ids registered through addPendingTaskId; an id found here suppresses code 16 on its
     * next recorded state and one occurrence of it is then removed.
     */
    private static CopyOnWriteArrayList<String> pendingTaskIds = new CopyOnWriteArrayList<>();
    @NonNull
    private static final ArrayList<IDownloadCallback> downloadCallbacks = new ArrayList<>();

    static {
        ACTIONS_BY_STATUS.put(6, request -> reportStatus6(request));
        ACTIONS_BY_STATUS.put(8, request -> reportStatus8(request));
        ACTIONS_BY_STATUS.put(2, request -> reportStatus2(request));
        ACTIONS_BY_STATUS.put(9, request -> reportStatus9(request));
        ACTIONS_BY_STATUS.put(11, request -> reportStatus11(request));
        ACTIONS_BY_STATUS.put(3, request -> reportStatus3(request));
        ACTIONS_BY_STATUS.put(19, request -> reportAgdStatusChange(request));
        ACTIONS_BY_STATUS.put(18, request -> reportStatus18(request));
        ACTIONS_BY_STATUS.put(20, request -> reportStatus20(request));
    }

    /**
     * download listener callback
     * @param status the task status
     * @param request the task request
     */
    public static void dispatchStatus(int status, DownloadRequest request) {
        // Both checks run before the lookup, so requests from other download sources never reach a
        // handler.
        if (request == null) {
            Logger.i(TAG, "request == null");
            return;
        }
        if (request.getSource() != 8) {
            Logger.i(TAG, "DownloadRequest is not searchpage download");
            return;
        }
        // A status with no entry, for example 1 or 4, is only logged and nothing is reported.
        Action1<DownloadRequest> action = ACTIONS_BY_STATUS.get(status);
        if (action == null) {
            Logger.i(TAG, "action is null");
            return;
        }
        action.call(request);
    }

    private static void reportStatus2(@NonNull DownloadRequest request) {
        // The recorded state is dropped before reporting, so a later status 6 or 20 for the same
        // request id counts as new and can report code 16 again.
        removeRequestState(request.getRequestId());
        reportApkStatus(SAdReportUtil.STATUS_CODE_2, request, false);
    }

    private static void reportStatus3(@NonNull DownloadRequest request) {
        reportApkStatus(SAdReportUtil.STATUS_CODE_3, request, false);
    }

    private static void reportStatus6(@NonNull DownloadRequest request) {
        // reports 16 first if this request has no recorded state yet
        recordRequestState(request, request.getState());
        reportApkStatus(SAdReportUtil.STATUS_CODE_6, request, false);
    }

    private static void reportStatus8(@NonNull DownloadRequest request) {
        reportApkStatus(SAdReportUtil.STATUS_CODE_8, request, false);
    }

    private static void reportStatus9(@NonNull DownloadRequest request) {
        // Codes 9 and 11 ask for a real error code; since reportApkStatus passes an empty errCode,
        // buildReportData derives one from the AGD app type.
        reportApkStatus(SAdReportUtil.STATUS_CODE_9, request, true);
    }

    private static void reportStatus11(@NonNull DownloadRequest request) {
        reportApkStatus(SAdReportUtil.STATUS_CODE_11, request, true);
    }

    private static void reportStatus18(@NonNull DownloadRequest request) {
        reportApkStatus(SAdReportUtil.STATUS_CODE_10, request, false);
    }

    private static void reportStatus20(@NonNull DownloadRequest request) {
        // Unlike status 6, no status code of its own is sent here, only the possible code 16 and
        // the listener refresh.
        recordRequestState(request, request.getState());
        notifyDownloadCallbacks(request);
    }

    /**
     * The code 16 check must run before the put, because the put makes the id known and would
     * suppress that report.
     */
    private static void recordRequestState(@NonNull DownloadRequest request, int state) {
        reportStatus16IfNew(request);
        requestStates.put(request.getRequestId(), state);
    }

    private static void reportAgdStatusChange(@NonNull DownloadRequest request) {
        // Non-AGD requests are skipped silently, and a missing AgdStatus stops all four steps
        // below.
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(request,
                AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }
        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            Logger.e(TAG, "agdStatus is null");
            return;
        }

        // The four steps run on every AGD change and each filters on app type and stage itself;
        // the start-download and resume sync codes use different key prefixes, so the first two
        // steps never consume each other's codes.
        reportStartDownloadSync(agdStatus, request);
        saveSyncCodeAndReport(agdStatus, request);
        reportStatus18IfStageZero(request);
        notifyDownloadCallbacks(request);
    }

    private static void reportStartDownloadSync(@NonNull AgdStatus agdStatus,
                                                @NonNull DownloadRequest request) {
        // App type 3 at stage 1 stores the status under the start-download key; saveSyncCode keeps
        // only the first value, so repeated callbacks for the same request do not overwrite it.
        if (agdStatus.getAppType() == 3
                && agdStatus.getStage() == 1) {
            Logger.i(TAG, "saveAgdSyncCode requestId: " + request.getRequestId()
                    + " status: " + agdStatus.getStatus());
            SAdReportUtil.saveSyncCode(SAdReportUtil.START_DOWNLOAD_TAG_PREFIX
                    + request.getRequestId(), agdStatus.getStatus());
            return;
        }
        if (agdStatus.getAppType() == 2
                && agdStatus.getStage() == 4) {
            // The stored value is consumed here, so only the first app type 2, stage 4 callback
            // after a saved code reports 14 or 15; its content is only compared with
            // INVALID_SYNC_CODE.
            int tempAppType = SAdReportUtil.takeSyncCode(SAdReportUtil.START_DOWNLOAD_TAG_PREFIX
                    + request.getRequestId());

            if (tempAppType == SAdReportUtil.INVALID_SYNC_CODE) {
                Logger.i(TAG, "get invalid sync code");
                return;
            }
            int eventId = SAdReportUtil.STATUS_CODE_15;
            boolean needReportError = true;
            // Example: a saved code exists and the status is 5, so eventId stays 15 with
            // needReportError true and buildErrorCode yields "async_15_2"; a status of 0, 1 or 2
            // gives code 14 with no error code.
            if (agdStatus.getStatus() == 0
                    || agdStatus.getStatus() == 1
                    || agdStatus.getStatus() == 2) {
                eventId = SAdReportUtil.STATUS_CODE_14;
                needReportError = false;
            }
            SAdReportHelper.reportApkStatus(eventId, request, needReportError);
        }
    }

    private static void saveSyncCodeAndReport(@NonNull AgdStatus agdStatus,
                                              @NonNull DownloadRequest request) {
        // Only app type 2 at stage 4 takes part; status 6 stores a resume marker, status 2
        // consumes it, and any other status is ignored.
        if (agdStatus.getAppType() != 2 || agdStatus.getStage()
                != 4) {
            return;
        }

        if (agdStatus.getStatus() == 6) {
            Logger.i(TAG, "saveAgdSyncCode requestId: " + request.getRequestId()
                    + " status: " + agdStatus.getStatus());
            SAdReportUtil.saveSyncCode(SAdReportUtil.RESUME_TAG_PREFIX + request.getRequestId(),
                    agdStatus.getStatus());
            return;
        }
        if (agdStatus.getStatus() != 2) {
            return;
        }
        // In the shown code only status 6 is saved under the resume prefix, so the taken value is
        // 6 or INVALID_SYNC_CODE; example: statuses 6 then 2 for one request report code 7 once,
        // while a status 2 with no earlier 6 reports nothing.
        int tempSyncCode = SAdReportUtil.takeSyncCode(SAdReportUtil.RESUME_TAG_PREFIX
                + request.getRequestId());
        if (tempSyncCode == SAdReportUtil.INVALID_SYNC_CODE) {
            return;
        }
        if (tempSyncCode == 6) {
            SAdReportHelper.reportApkStatus(SAdReportUtil.STATUS_CODE_7, request, false);
            return;
        }
    }

    /**
     * report SAd apk status
     *
     * @param statusCode the status code
     * @param downloadRequest the task
     * @param needReportError the need report error
     */
    public static void reportApkStatus(int statusCode, @NonNull final DownloadRequest downloadRequest,
                                       boolean needReportError) {
        // The instanceof check below must stay, since buildReportData casts the request to
        // AgdDownloadRequest and would throw otherwise.
        if (downloadRequest == null) {
            return;
        }
        if (downloadRequest.getSource() != 8) {
            Logger.e(TAG, "task is null or is not searchpage download");
            return;
        }
        if (!(downloadRequest instanceof  AgdDownloadRequest)) {
            return;
        }
        // The error string passed is empty, so buildReportData fills in an error code only when
        // needReportError is true.
        EventReporter.getInstance().reportEvent(10035,
                SAdReportUtil.buildReportData(statusCode, downloadRequest, "", needReportError));
    }

    private static void reportStatus16IfNew(@NonNull DownloadRequest request) {
        // Example: after addPendingTaskId("a"), the first status 6 for "a" sends no code 16 and
        // removes "a" from the pending list; after status 2 clears its state, the next status 6
        // sends code 16.
        String requestId = request.getRequestId();
        // report 16 only for a request that is neither recorded nor pending
        if (!requestStates.containsKey(requestId) && !pendingTaskIds.contains(requestId)) {
            reportApkStatus(SAdReportUtil.STATUS_CODE_16, request, false);
        }
        if (pendingTaskIds != null) {
            // CopyOnWriteArrayList.remove drops only one occurrence of an id that was added more
            // than once.
            pendingTaskIds.remove(requestId);
        }
    }

    private static void reportStatus18IfStageZero(@NonNull DownloadRequest request) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }
        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            return;
        }
        // Stage 0 sends code 18 with a real error code; other stages send nothing here.
        if (agdStatus.getStage() == 0) {
            SAdReportHelper.reportApkStatus(SAdReportUtil.STATUS_CODE_18, request, true);
        }
    }

    /**
     * Removes the recorded state of a request.
     *
     * @param requestId request Id
     */
    public static void removeRequestState(String requestId) {
        // requestId must be non-null, because ConcurrentHashMap.remove rejects a null key; an
        // unknown id changes nothing.
        if (requestStates != null) {
            requestStates.remove(requestId);
        }
    }

    /**
     * Marks a request id so that its next recorded state skips code 16; adding the same id again
     * keeps a separate entry.
     */
    public static void addPendingTaskId(@Nullable String requestId) {
        if (pendingTaskIds != null) {
            pendingTaskIds.add(requestId);
        }
    }

    /**
     * registerDownloadListener
     *
     * @param listener IDownloadCallback
     */
    public static void registerDownloadListener(@Nullable IDownloadCallback listener) {
        if (listener == null) {
            Logger.w(TAG, "registerDownloadListener: listener can not be null");
            return;
        }

        synchronized (downloadCallbacks) {
            // contains uses equals, so registering the same listener twice keeps a single entry.
            if (!downloadCallbacks.contains(listener)) {
                downloadCallbacks.add(listener);
            }
        }
    }

    /**
     * unregisterDownloadListener
     *
     * @param listener IDownloadCallback
     */
    public static void unregisterDownloadListener(@Nullable IDownloadCallback listener) {
        if (listener == null) {
            Logger.w(TAG, "registerDownloadListener: listener can not be null");
            return;
        }
        synchronized (downloadCallbacks) {
            // Removing a listener that was never registered leaves the list unchanged.
            downloadCallbacks.remove(listener);
        }
    }

    private static void notifyDownloadCallbacks(@NonNull DownloadRequest downloadRequest) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }
        AgdStatus agdStatus = agdDownloadRequest.getAgdStatus();
        if (agdStatus == null) {
            Logger.e(TAG, "agdStatus is null");
            return;
        }
        ArrayList<IDownloadCallback> callbacks;
        synchronized (downloadCallbacks) {
            // The snapshot lets callbacks run outside the lock, so a listener that registers or
            // unregisters during the refresh does not change this pass.
            callbacks = new ArrayList<>(downloadCallbacks);
        }
        if (callbacks.isEmpty()) {
            Logger.e(TAG, "downloadCallBack is null");
            return;
        }
        // One try wraps the whole loop, so a RemoteException from one listener stops the refresh
        // for the listeners after it.
        try {
            for (IDownloadCallback callback : callbacks) {
                // The app type is the same for every callback, so app type 3 skips them all and
                // only other types are forwarded.
                if (3 == agdStatus.getAppType()) {
                    continue;
                }
                callback.refreshAppStatus(
                        agdDownloadRequest.getPackageName(),
                        agdStatus.getAppType(),
                        agdStatus.getStatus(),
                        agdDownloadRequest.getProgressNum());
            }
        } catch (RemoteException remoteException) {
            Logger.e(TAG, "remoteException" + remoteException.getMessage());
        }
    }

    /**
     * reportInstallResult
     * @param success whether the install succeeded
     * @param task task
     * @param sourceExt the reason to report
     */
    public static void reportInstallResult(boolean success, DownloadRequest task, String sourceExt) {
        if (task == null || task.getSource() != 8) {
            Logger.e(TAG, "task is null or is not searchpage download");
            return;
        }
        if (!(task instanceof AgdDownloadRequest)) {
            return;
        }

        // Example: success false gives code 13; requireRealErrorCode is false, so sourceExt
        // becomes the error code unchanged, and an empty sourceExt stays empty.
        int statusCode = success ? SAdReportUtil.STATUS_CODE_12 : SAdReportUtil.STATUS_CODE_13;
        EventReporter.getInstance().reportEvent(10035,
                SAdReportUtil.buildReportData(statusCode, task, sourceExt, false));
    }
}
