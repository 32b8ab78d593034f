/*
 * Two static feature checks: whether the AGD client library reports support for the app context,
 * and whether the cached browser configuration turns on the app-guide feature.
 */
package com.huawei.browser.agd.utils;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.agd.AgdClient;

/**
 * AG app 引导的通用方法
 */
public class AgAppGuideUtils {
    private static final String TAG = "AgAppGuideUtils";
    private static final String KEY_SUPPORT_FLAG = "SupportAGAppGuide";

    /**
     * AGD是否可用
     *
     * @return AGD是否可用
     */
    public static boolean isAgdSupported() {
        return AgdClient.isSupportAgd(AppContextHolder.getAppContext());
    }

    /**
     * AG APP引导是否可用
     *
     * @return the boolean
     */
    public static boolean isAppGuideSupported() {
        // The config value is parsed as an int with 0 as the fallback, so a missing or non-numeric
        // value means unsupported; only exactly 1 enables the feature, and "2", for example,
        // returns false.
        int flag = StringUtils.parseInt(BrowserSelfCfgCache.getInstance()
            .getValue(KEY_SUPPORT_FLAG), 0);
        Logger.debugLog(TAG, "flag: " + (flag == 1 ? "support" : "not support"));
        return flag == 1;
    }
}
