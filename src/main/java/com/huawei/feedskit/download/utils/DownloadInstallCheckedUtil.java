/*
 * Reads the configured check time for installing ad APKs from the shared self-config cache and
 * supplies a fixed default when that value is missing. The other constants are public for callers;
 * HOUR_IN_MS is 3,600,000 ms.
 */
package com.huawei.feedskit.download.utils;

import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Download Install Checked Util
 *
 */
public class DownloadInstallCheckedUtil {
    public static final long HOUR_IN_MS = 60 * 60 * 1000;
    public static final String DEFAULT_AD_APK_INSTALL_MODE = "silent";
    public static final String DEFAULT_AD_APK_INSTALL_CHECK_TIME = "24";
    private static final String TAG = "DownloadInstallCheckedUtil";
    private static final String AD_APK_INSTALL_CHECK_TIME = "ADapkInstallCheckTime";

    /**
     * get Ad Apk Install Check Time
     * @return Ad Apk Install Check Time
     */
    public static String getAdApkInstallCheckTime() {
        // The value is returned as the raw string from the cache, so callers must parse it
        // themselves.
        String installCheckTime = InfoFlowSelfCfgCommonCache.instance().getValue(AD_APK_INSTALL_CHECK_TIME);
        // A null or empty value falls back to "24" instead of returning nothing.
        if (null == installCheckTime || StringUtils.isEmpty(installCheckTime)) {
            Logger.w(TAG, "can not get value, return 0");
            return DEFAULT_AD_APK_INSTALL_CHECK_TIME;
        }
        return installCheckTime;
    }
}
