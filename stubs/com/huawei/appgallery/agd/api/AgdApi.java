// Stand-in for the unserved app-store SDK: app-store calls. No app store is reachable here: every call's result is
// SERVICE_UNAVAILABLE and the guide-install result cannot be resolved.
package com.huawei.appgallery.agd.api;

import android.app.Activity;

import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.download.request.CancelTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.PauseTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.QueryTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.RegisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.ResumeTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.StartDownloadV2IPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.UnregisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.response.QueryTaskResponse;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse;
import com.huawei.appmarket.service.externalservice.distribution.reserve.request.ReserveAppIPCRequest;

public class AgdApi {
    /**
     * Unlike the SDK, which sends the request through the client to the app store, none of these
     * results sends anything; they only keep the client and request.
     */
    public static PendingResult<ReserveAppIPCRequest, TaskOperationResponse> reserveApp(AgdApiClient client,
            ReserveAppIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<QueryTaskIPCRequest, QueryTaskResponse> queryTasks(AgdApiClient client,
            QueryTaskIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<RegisterDownloadCallbackIPCRequest, TaskOperationResponse> registerDownloadCallback(
            AgdApiClient client, RegisterDownloadCallbackIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<UnregisterDownloadCallbackIPCRequest, TaskOperationResponse> unregisterDownloadCallback(
            AgdApiClient client, UnregisterDownloadCallbackIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<StartDownloadV2IPCRequest, TaskOperationResponse> startDownloadTaskV2(
            AgdApiClient client, StartDownloadV2IPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<PauseTaskIPCRequest, TaskOperationResponse> pauseTask(AgdApiClient client,
            PauseTaskIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<CancelTaskIPCRequest, TaskOperationResponse> cancelTask(AgdApiClient client,
            CancelTaskIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    public static PendingResult<ResumeTaskIPCRequest, TaskOperationResponse> resumeTask(AgdApiClient client,
            ResumeTaskIPCRequest request) {
        return new PendingResult<>(client, request);
    }

    /**
     * The activity is ignored, and the result has no resolution to start, unlike the SDK's
     * guide-install result.
     */
    public static ConnectionResult getGuideInstallPendingIntent(Activity activity) {
        return new ConnectionResult(Status.SERVICE_UNAVAILABLE);
    }
}
