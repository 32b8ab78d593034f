// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IAppDownloadManager.
package com.huawei.openalliance.ad.inter;

public interface IAppDownloadManager {
    void setAgdDownloadSource(int i);

    void addOnResolutionRequiredListener(com.huawei.openalliance.ad.views.AppDownloadButton.OnResolutionRequiredListener onResolutionRequiredListener);

    void removeOnResolutionRequiredListener();

    void removeAllOnResolutionRequiredListener();

    int startDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    int startDownload(android.content.Context context, com.huawei.openalliance.ad.views.PPSNativeView ppsNativeView, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    void pauseDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    int resumeDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    com.huawei.openalliance.ad.download.app.AppStatus getAppStatus(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    int getDownloadProgress(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    boolean openApp(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    void cancelDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.INativeAd iNativeAd);

    int startDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    int startDownload(android.content.Context context, com.huawei.openalliance.ad.views.PPSPlacementView ppsPlacementView, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    void pauseDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    int resumeDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    com.huawei.openalliance.ad.download.app.AppStatus getAppStatus(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    int getDownloadProgress(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    boolean openApp(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);

    void cancelDownload(android.content.Context context, com.huawei.openalliance.ad.inter.data.IPlacementAd iPlacementAd);
}
