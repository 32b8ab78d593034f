/*
 * Process-wide holder for the news feed server address. One caller sets the address, and worker
 * threads poll until it is non-empty or until a bounded wait expires. The field is volatile so
 * that a value written on one thread is seen by the polling loop on another.
 */
package com.huawei.feedskit.common.grs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * GRS Client Manager info
 */
public class GrsClientManager {
    private static final String TAG = "GrsClientManager";

    /**
     * Lazily created with double-checked locking; volatile ensures the object is fully published
     * before other threads can see it.
     */
    @Nullable private static volatile GrsClientManager instance;

    private volatile String mNewsFeedServerAddress = "";

    public static GrsClientManager getInstance() {
        if (instance == null) {
            synchronized (GrsClientManager.class) {
                if (instance == null) {
                    instance = new GrsClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Retrieves a new feed server address.
     *
     * @return The new feed server address.
     */
    @WorkerThread
    public String getBrowserBaseUrlSync() {
        Logger.d(TAG, "getBrowserBaseUrlSync");
        // 这里的延迟时间 = 重试次数 * 间隔时间
        int retryCount = 100;
        // The maximum wait is 100 retries × 50 ms, about 5 seconds, before the loop gives up.
        int sleepTime = 50;
        int currentRetry = 0;
        while (StringUtils.isEmpty(mNewsFeedServerAddress)) {
            // After the timeout, the still-empty address is returned, so callers must handle an
            // empty string.
            if (currentRetry >= retryCount) {
                Logger.e(TAG, "block timeout! mNewsFeedServerAddress is null");
                break;
            }
            ThreadUtils.delay(sleepTime);
            currentRetry = currentRetry + 1;
        }

        return mNewsFeedServerAddress;
    }

    /**
     * Sets the new feed server address.
     *
     * @param newsFeedServerAddress The new feed server address.
     */
    public void setNewsFeedServerAddress(@NonNull String newsFeedServerAddress) {
        Logger.i(TAG, "setNewsFeedServerAddress");
        // Any thread blocked in getBrowserBaseUrlSync notices this value on its next 50 ms check.
        mNewsFeedServerAddress = newsFeedServerAddress;
    }
}
