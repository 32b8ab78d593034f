// Stand-in for the unserved app-store SDK: plain stand-in for AgdApi.
package com.huawei.appgallery.agd.api;

public class AgdApi {
    public static java.lang.Object reserveApp(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.reserve.request.ReserveAppIPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.PendingResult queryTasks(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.QueryTaskIPCRequest p1) {
        return null;
    }

    public static java.lang.Object registerDownloadCallback(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.RegisterDownloadCallbackIPCRequest p1) {
        return null;
    }

    public static java.lang.Object unregisterDownloadCallback(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.UnregisterDownloadCallbackIPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.PendingResult startDownloadTaskV2(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.StartDownloadV2IPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.PendingResult pauseTask(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.PauseTaskIPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.PendingResult cancelTask(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.CancelTaskIPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.PendingResult resumeTask(com.huawei.appgallery.agd.api.AgdApiClient p0, com.huawei.appmarket.service.externalservice.distribution.download.request.ResumeTaskIPCRequest p1) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.ConnectionResult getGuideInstallPendingIntent(android.app.Activity p0) {
        return null;
    }

    public static com.huawei.appgallery.agd.api.ConnectionResult getGuideInstallPendingIntent(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0) {
        return null;
    }
}
