package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;

/**
 * Download info of an ad app.
 */
public class AdDownloadInfo {
    /**
     * Both fields start null and are set independently. Setters store the given reference, so
     * callers must null-check each getter.
     */
    @Nullable
    private AppDlInfo mAppDlInfo;

    @Nullable
    private AppInfo mAppInfo;

    /**
     * GetAppDlInfo.
     *
     * @return com.huawei.feedskit.data.model.appdlinfo.AppDlInfo
     */
    @Nullable
    public AppDlInfo getAppDlInfo() {
        return mAppDlInfo;
    }

    /**
     * GetAppInfo.
     *
     * @return com.huawei.feedskit.data.model.AppInfo
     */
    @Nullable
    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    /**
     * SetAppDlInfo.
     *
     * @param appDlInfo the App dl info
     */
    public void setAppDlInfo(@Nullable AppDlInfo appDlInfo) {
        mAppDlInfo = appDlInfo;
    }

    /**
     * SetAppInfo.
     *
     * @param appInfo the App info
     */
    public void setAppInfo(@Nullable AppInfo appInfo) {
        mAppInfo = appInfo;
    }
}
