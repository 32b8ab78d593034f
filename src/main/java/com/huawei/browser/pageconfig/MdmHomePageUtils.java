/*
 * Reads the browser home page set by device management and normalises it. An empty string is
 * returned whenever the page is absent or is not a web page URL.
 */
package com.huawei.browser.pageconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.base.reflect.DeviceNetworkMgrFactory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class MdmHomePageUtils {
    private static final String TAG = "MdmHomePageUtils";

    private MdmHomePageUtils() {}

    /**
     * 获取mdm首页地址
     *
     * @return 首页地址
     */
    @WorkerThread
    @NonNull
    public static String getMdmHomePage() {
        String originUrl = DeviceNetworkMgrFactory.getDeviceNetworkMgr().getBrowserHomePage(null);
        if (originUrl == null || StringUtils.isEmpty(originUrl)) {
            Logger.p(TAG, "origin url is invalid");
            return "";
        }
        // Validation runs on the fixed-up value, not on the raw one.
        String normalizedUrl = UrlUtils.fixupUrl(originUrl);
        if (normalizedUrl == null || !isValidUrl(normalizedUrl)) {
            Logger.p(TAG, "mdm home page url is invalid");
            return "";
        }
        return normalizedUrl;
    }

    /**
     * The same check is used by MdmHomePageDelegate on the URL stored in preferences.
     */
    public static boolean isValidUrl(@Nullable String url) {
        return UrlUtils.isWebPageUrl(url);
    }
}
