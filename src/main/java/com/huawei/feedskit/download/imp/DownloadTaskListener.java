/*
 * Receives lifecycle callbacks from the download manager and relays each one to
 * DownloadManagerWrapper, DownloadAdAppHelper or the prompt manager. Progress and created
 * callbacks pass a fixed state code per event together with a percentage from calProgress. For AGD
 * requests, failure and pause also look up a stored ad record on the db executor and show a toast
 * when the error was a network error. Install callbacks record the install state that
 * DefaultDownloadManagerDelegateImpl reads back when it reports a task's state.
 */
package com.huawei.feedskit.download.imp;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.ToastUtils;

public class DownloadTaskListener implements DownloadListener {
    private static final String TAG = "DownloadTaskListener";

    @Override
    public void onAgdStatusChanged(DownloadRequest downloadRequest) {
        Logger.d(TAG, "onAgdStatusChanged");
        DownloadManagerWrapper.getInstance().onAgdStatusChanged(downloadRequest);
    }

    @Override
    public void onCancelled(@Nullable DownloadRequest request) {
        Logger.i(TAG, "onCancelled");
        if (request == null) {
            Logger.i(TAG, "request is null");
            return;
        }
        // Cancellation is reported to the wrapper as removal of the task.
        DownloadManagerWrapper.getInstance().onRemoveDownloadTask(request.getRequestId());
    }

    @Override
    public void onCompleted(DownloadRequest request) {
        Logger.d(TAG, "onCompleted");
        // AGD completion passes only the id, while an ordinary download also passes the storage
        // type, path, URI and file name needed to locate the saved file.
        if (request.isEnableAgd()) {
            DownloadManagerWrapper.getInstance().onCompleteDownloadAgdTask(request.getRequestId());
        } else {
            DownloadManagerWrapper.getInstance().onCompleteDownloadTask(
                    request.getRequestId(), request.getStorageType(), request.getFilePath(),
                    request.getContentUri(), request.getFileName());
        }
    }

    @Override
    public void onCreated(DownloadRequest request) {
        Logger.d(TAG, "onCreated");
        // Each relay passes its own fixed state code: 8 here, 3 on pause, 0 on progress and 10 on
        // start.
        DownloadManagerWrapper.getInstance().onUpdateDownloadTask(
                request.getRequestId(), calProgress(request), 8,
                request.getUrl(), request.getAllowNetworkType());
    }

    @Override
    public void onFailed(DownloadRequest request) {
        Logger.d(TAG, "onFailed");
        DownloadManagerWrapper.getInstance().onFailedDownloadTask(request.getRequestId(), request.getUrl(),
                request.getStorageType(), request.getContentUri(), request.getFileName(), request.getFilePath(),
                request.getAllowNetworkType(), request.getDownloadErrorType());
        toastWhenAgdNetworkError(request);
    }

    @Override
    public void onInstallFailed(DownloadRequest request) {
        Logger.i(TAG, "onInstallFailed");
        DownloadManagerWrapper.getInstance().onInstallFailed(request.getRequestId());
    }

    @Override
    public void onInstallSuccess(DownloadRequest request) {
        Logger.i(TAG, "onInstallSuccess");
        // Writes install state 4, one of the values the delegate treats as an install state when
        // reporting a task.
        DownloadAdAppHelper.getInstance().updateApAppInstallState(
                request.getRequestId(), 4);
        DownloadManagerWrapper.getInstance().tryNotifyAppInstalled(request);
        // Only AGD requests carry a package name; it is reported as ACTION_PACKAGE_ADDED so the
        // wrapper handles it the same way as a package change.
        if (request instanceof AgdDownloadRequest) {
            AgdDownloadRequest agdRequest = (AgdDownloadRequest) request;
            DownloadManagerWrapper.getInstance().onPackageChange(agdRequest.getAgdInfo().getPackageName(),
                    Intent.ACTION_PACKAGE_ADDED);
        }
    }

    @Override
    public void onInstalling(DownloadRequest request) {
        Logger.i(TAG, "onInstalling");
        // Writes install state 1; AGD requests additionally send a report for the task with codes
        // -1 and 9.
        DownloadAdAppHelper.getInstance().updateApAppInstallState(
                request.getRequestId(), 1);
        if (request.isEnableAgd()) {
            DownloadAdAppHelper.getInstance().doReport(request.getRequestId(), -1,
                    9);
        }
    }

    @Override
    public void onPaused(DownloadRequest request) {
        Logger.d(TAG, "onPaused");
        DownloadManagerWrapper.getInstance().onPaused(request, calProgress(request),
                3, request.getUrl(), request.getAllowNetworkType());
        toastWhenAgdNetworkError(request);
    }

    @Override
    public void onProgress(DownloadRequest request) {
        DownloadManagerWrapper.getInstance().onProgress(request, calProgress(request),
                0, request.getUrl(), request.getAllowNetworkType());
    }

    @Override
    public void onStarted(DownloadRequest request) {
        Logger.d(TAG, "onStarted");
        DownloadManagerWrapper.getInstance().onStarted(request.getRequestId(), calProgress(request),
                10, request.getUrl(), request.getAllowNetworkType());
        NewsfeedDownloadPromptManager.instance().notifyAppStartDownload(
                new DownloadPromptInfo(request));
    }

    /**
     * Returns -1 when progress is unknown. AGD requests use their own progress number. Others
     * compute a percentage, e.g. 300 of 1200 bytes gives 300*100/1200 = 25. It is capped at 100 if
     * the downloaded bytes exceed the total. A total of zero or less returns -1, avoiding division
     * by zero. The multiply happens in long before the int cast, so large byte counts do not
     * overflow.
     */
    private int calProgress(DownloadRequest request) {
        int progress = -1;
        if (request.isEnableAgd()) {
            AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
            if (agdRequest != null) {
                progress = agdRequest.getProgressNum();
            }
        } else {
            long downloadBytes = request.getDownloadBytes();
            long totalLength = request.getTotalLength();
            if (totalLength > 0) {
                progress = Math.min((int) ((downloadBytes * 100) / totalLength), 100);
            }
        }
        return progress;
    }

    /**
     * Shows a toast only for AGD requests that have a stored ad record and whose error type is
     * NETWORK_ERROR. The record lookup runs on the db executor and the check runs in the async
     * continuation, so this callback never blocks.
     */
    private void toastWhenAgdNetworkError(DownloadRequest request) {
        if (!request.isEnableAgd()) {
            return;
        }
        FeedsKitExecutors.instance().db().promise(
                () -> DownloadAdAppHelper.getRecordFromTaskId(request.getRequestId()))
                .thenAcceptAsync(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "result is null");
                        return;
                    }
                    if (request.getDownloadErrorType() == DownloadErrorType.NETWORK_ERROR) {
                        ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(), R.string.feedskit_connect_wifi_first);
                    }
                });
    }
}
