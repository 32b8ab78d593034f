/*
 * Receives download lifecycle events from the manager. It forwards each to DownloadManagerWrapper
 * with the request id, a progress percent and a fixed status code, and for install events it
 * writes the app install state to the FeedsDatabase through AppDownloadAdHelper. Progress comes
 * from the AGD progress number for AGD requests and from downloaded versus total bytes otherwise.
 * After an AGD request fails or pauses, it looks up the feed record on the db executor and shows a
 * connect-to-Wi-Fi toast only when that record exists and the error is a network error.
 */
package com.huawei.litefeedskit.h5download.imp;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;

/**
 * 下载监听器实现
 */
public class DownloadTaskListenerImpl implements DownloadListener {
    private static final String LOG_TAG = "DownloadTaskListener";

    /**
     * The same database the delegate holds; it receives install-state writes and serves the
     * feed-record lookup.
     */
    @NonNull
    private final FeedsDatabase database;

    public DownloadTaskListenerImpl(@NonNull FeedsDatabase database) {
        this.database = database;
    }

    /**
     * Returns a 0–100 percent, or -1 when progress cannot be computed.
     */
    private int computeProgressPercent(DownloadRequest request) {
        if (request.isEnableAgd()) {
            AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
            // -1 here, as with an unknown total length, signals that no percent is available.
            return agdDownloadRequest != null ? agdDownloadRequest.getProgressNum() : -1;
        }

        long downloadBytes = request.getDownloadBytes();
        long totalLength = request.getTotalLength();
        // With 512 of 2048 bytes, 512*100/2048 gives 25. The product is computed in long before
        // the int cast, and Math.min caps the result at 100 if downloaded bytes exceed the total;
        // a total of 0 or less gives -1.
        return totalLength > 0 ? Math.min((int) (downloadBytes * 100 / totalLength), 100) : -1;
    }

    @Override
    public void onAgdStatusChanged(DownloadRequest request) {
        Logger.d(LOG_TAG, "onAgdStatusChanged");
        // AGD status changes are only stored through the wrapper, without a progress update.
        DownloadManagerWrapper.getInstance().saveDownloadRequest(request);
    }

    @Override
    public void onCancelled(@Nullable DownloadRequest request) {
        Logger.i(LOG_TAG, "onCancelled");

        // This is the only callback that checks for a null request; the others dereference it
        // directly.
        if (request == null) {
            Logger.i(LOG_TAG, "request is null");
            return;
        }

        DownloadManagerWrapper.getInstance().onRemoveDownloadTask(request.getRequestId());
    }

    @Override
    public void onCompleted(DownloadRequest request) {
        Logger.d(LOG_TAG, "onCompleted");

        // An AGD completion passes only the id, while an ordinary completion also passes the
        // storage type, path, content URI and file name so the wrapper can locate the file.
        if (request.isEnableAgd()) {
            DownloadManagerWrapper.getInstance().onCompleteDownloadAgdTask(request.getRequestId());
        } else {
            DownloadManagerWrapper.getInstance().onCompleteDownloadTask(request.getRequestId(),
                    request.getStorageType(), request.getFilePath(), request.getContentUri(), request.getFileName());
        }
    }

    @Override
    public void onCreated(DownloadRequest request) {
        Logger.d(LOG_TAG, "onCreated");

        // The fixed codes sent here (8), in onPaused (3), onProgress (0) and onStarted (10) are
        // the status values the wrapper receives for each event.
        DownloadManagerWrapper.getInstance().onUpdateDownloadTask(request.getRequestId(),
                computeProgressPercent(request), 8, request.getUrl(),
                request.getAllowNetworkType());
    }

    @Override
    public void onFailed(DownloadRequest request) {
        Logger.d(LOG_TAG, "onFailed");

        DownloadManagerWrapper.getInstance().onDownloadError(request.getRequestId(), request.getUrl(),
                request.getStorageType(), request.getContentUri(), request.getFileName(), request.getFilePath(),
                request.getAllowNetworkType(), request.getDownloadErrorType());

        // The toast check comes after the error has been reported to the wrapper, and it does
        // nothing for requests without AGD.
        queryRecordAndNotify(database, request);
    }

    @Override
    public void onInstallFailed(DownloadRequest request) {
        Logger.i(LOG_TAG, "onInstallFailed");
        DownloadManagerWrapper.getInstance().onInstallFailed(database, request.getRequestId());
    }

    @Override
    public void onInstallSuccess(DownloadRequest request) {
        Logger.i(LOG_TAG, "onInstallSuccess");
        // Install state 4 here and 1 in onInstalling are values that
        // DefaultDownloadManagerDelegateImpl.isInstallInProgress treats as in progress, so change
        // them together.
        AppDownloadAdHelper.getInstance().updateApAppInstallState(database, request.getRequestId(),
                4);
        // The instanceof check guards the cast, so the package-added notification is sent only for
        // AGD requests.
        if (request instanceof AgdDownloadRequest) {
            AgdDownloadRequest agdDownloadRequest = (AgdDownloadRequest) request;
            DownloadManagerWrapper.getInstance().onPackageChange2(agdDownloadRequest.getAgdInfo().getPackageName(),
                    Intent.ACTION_PACKAGE_ADDED);
        }
    }

    @Override
    public void onInstalling(DownloadRequest request) {
        Logger.i(LOG_TAG, "onInstalling");
        AppDownloadAdHelper.getInstance().updateApAppInstallState(database, request.getRequestId(),
                1);
        // Only requests with AGD enabled also sync the download record, passing -1 and 9.
        if (request.isEnableAgd()) {
            AppDownloadAdHelper.getInstance().syncDownloadRecord(database, request.getRequestId(), -1,
                    9);
        }
    }

    @Override
    public void onPaused(DownloadRequest request) {
        Logger.d(LOG_TAG, "onPaused");

        DownloadManagerWrapper.getInstance().onPaused(request, computeProgressPercent(request),
                3, request.getUrl(), request.getAllowNetworkType());

        queryRecordAndNotify(database, request);
    }

    @Override
    public void onProgress(DownloadRequest request) {
        // Runs for each progress update and logs nothing; it forwards the same kind of values as
        // onPaused but with status 0.
        DownloadManagerWrapper.getInstance().onProgress(request, computeProgressPercent(request),
                0, request.getUrl(), request.getAllowNetworkType());
    }

    @Override
    public void onStarted(DownloadRequest request) {
        Logger.d(LOG_TAG, "onStarted");

        DownloadManagerWrapper.getInstance().onStart(request.getRequestId(), computeProgressPercent(request),
                10, request.getUrl(), request.getAllowNetworkType());
    }

    private void queryRecordAndNotify(@NonNull FeedsDatabase database, DownloadRequest request) {
        // Requests without AGD return before the database is touched. For the others, the record
        // lookup runs on the db executor and the toast decision runs in thenAcceptAsync once that
        // lookup completes.
        if (!request.isEnableAgd()) {
            return;
        }

        FeedsKitExecutors.instance().db()
                .promise(() -> queryInfoFlowRecord(database, request))
                .thenAcceptAsync(result -> showNetworkErrorToast(request, result));
    }

    private static InfoFlowRecord queryInfoFlowRecord(FeedsDatabase database,
                                                      DownloadRequest request) throws Exception {
        return AppDownloadAdHelper.findInfoFlowRecord(database, request.getRequestId());
    }

    private static void showNetworkErrorToast(DownloadRequest request, Promise.Result result) {
        // No result or no matching feed record means no toast; a record with any error type other
        // than NETWORK_ERROR also shows nothing.
        if (result == null || result.getResult() == null) {
            Logger.e(LOG_TAG, "result is null");
            return;
        }
        if (request.getDownloadErrorType() == DownloadErrorType.NETWORK_ERROR) {
            ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(), R.string.feedskit_connect_wifi_first);
        }
    }
}
