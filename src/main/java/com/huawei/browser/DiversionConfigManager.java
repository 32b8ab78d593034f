/*
 * Holds the news-feed part of the client diversion config and forwards A/B trace information for
 * event reporting. The config is read from ClientDiversionConfigCache once, when the holder class
 * first creates the instance, and isConfigAvailable judges availability from that snapshot.
 * reportAbTraceInfo passes only non-empty strings to EventReportManager.
 */
package com.huawei.browser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionConfigCache;
import com.huawei.browser.configserver.model.NewsFeedConfig;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.report.EventReportManager;

/**
 * DiversionConfigManager
 *
 */
public class DiversionConfigManager {
    private static final String TAG = "DiversionConfigManager";
    /**
     * Set only in the constructor, so later cache updates do not reach this instance.
     */
    @Nullable
    private NewsFeedConfig newsFeedConfig;

    /**
     * get InstanceHolder
     *
     * @return DiversionConfigManager
     */
    @NonNull
    public static DiversionConfigManager getInstance() {
        return DiversionConfigManager.InstanceHolder.INSTANCE;
    }

    /**
     * isConfigAvailable
     *
     * @return boolean
     */
    public boolean isConfigAvailable() {
        // Delegates the decision to ClientDiversionConfigHelper, which may receive null if the
        // cache held no news-feed config.
        return ClientDiversionConfigHelper.isNewsFeedChannelShow(newsFeedConfig);
    }

    /**
     * 设置上报用的AB实验信息
     *
     * @param abTraceInfo ab实验信息
     */
    public void reportAbTraceInfo(@Nullable String abTraceInfo) {
        // A null or empty value returns early, so the trace info set earlier is not overwritten.
        if (TextUtils.isEmpty(abTraceInfo)) {
            Logger.infoLog(TAG, "abTraceInfo is null");
            return;
        }
        EventReportManager.getInstance().setAbTraceInfo(abTraceInfo);
    }

    private DiversionConfigManager() {
        newsFeedConfig =
                ClientDiversionConfigHelper.getNewsFeedConfig(ClientDiversionConfigCache.getInstance().getCache());
    }

    /**
     * The JVM initializes the holder class on the first call to getInstance, which makes creation
     * lazy and thread-safe without locks.
     */
    private static final class InstanceHolder {
        /**
         * Instance of {@code DiversionConfigManager}.
         */
        @NonNull
        public static final DiversionConfigManager INSTANCE = new DiversionConfigManager();
    }
}
