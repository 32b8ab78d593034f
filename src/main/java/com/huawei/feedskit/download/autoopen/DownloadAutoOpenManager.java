package com.huawei.feedskit.download.autoopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * FeedsKit Download app auto open manager.
 *
 */
public interface DownloadAutoOpenManager {

    /**
     * Check and auto open adg ad.
     *
     * @param requestInfo download request.
     * @return true indicate auto open the downloaded app.
     */
    boolean checkAndAutoOpen(@Nullable DownloadRequest requestInfo);

    /**
     * Check and auto open pps ad.
     *
     * @param appInfo pps ad info.
     * @return true indicate auto open the downloaded app.
     */
    boolean checkAndAutoOpen(@Nullable AdAppInfo appInfo);

    /**
     * Set app auto open state call back.
     *
     * @param autoOpenStateCallback auto open state callback.
     */
    void setStateCallBack(@NonNull AutoOpenStateCallback autoOpenStateCallback);
}
