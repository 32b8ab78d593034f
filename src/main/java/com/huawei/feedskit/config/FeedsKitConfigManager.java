/*
 * Lazily created singleton holding two runtime settings that callers set and read: a
 * security-check flag that starts true and a maximum load wait timeout that starts at 0. Reads and
 * writes are plain field accesses without synchronization.
 */
package com.huawei.feedskit.config;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Feeds Kit config
 */
public class FeedsKitConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile FeedsKitConfigManager instance;

    private static final String TAG = "FeedKitConfigManager";

    /**
     * SecurityCheckParam
     */
    private boolean securityCheck = true;

    /**
     * MaxLoadWaitTimeout
     */
    private int maxLoadWaitTimeout;

    private FeedsKitConfigManager() {
    }

    /**
     * Obtain the instance of the FeedsKitConfigManager
     *
     * @return FeedsKitConfigManager
     */
    public static FeedsKitConfigManager getInstance() {
        if (instance == null) {
            synchronized (FeedsKitConfigManager.class) {
                if (instance == null) {
                    instance = new FeedsKitConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取最大加载等待超时
     *
     * @return 超时
     */
    public int getMaxLoadWaitTimeout() {
        return maxLoadWaitTimeout;
    }

    /**
     * 获取 securityCheck
     *
     * @return securityCheck
     */
    public boolean isSecurityCheck() {
        return securityCheck;
    }

    /**
     * 设置最大加载等待超时
     *
     * @param waitTime 超时
     */
    public void setMaxLoadWaitTimeout(int waitTime) {
        // Stored as given with no range check; the unit is not defined here.
        this.maxLoadWaitTimeout = waitTime;
    }

    /**
     * 设置 securityCheck
     *
     * @param securityCheck securityCheck
     */
    public void setSecurityCheck(boolean securityCheck) {
        // The new value is logged before it is stored.
        Logger.i(TAG, "setSecurityCheck: " + securityCheck);
        this.securityCheck = securityCheck;
    }

}
