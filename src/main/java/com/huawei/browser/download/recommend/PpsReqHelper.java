/*
 * Builds the serialized ad request parameters that the ad SDK expects, from the app context, a
 * device type and RequestOptions. The two public entry points differ only in which
 * AdConsentModeManager builder supplies the RequestOptions; both set the same child-protection tag
 * and then share getAdRequestParameters. Both are marked for worker threads.
 */
package com.huawei.browser.download.recommend;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;

/**
 * 请求广告平台的sdk数据辅助类
 */
public class PpsReqHelper {

    private static final String TAG = "PpsReqHelper";

    /**
     * 获取广告请求参数
     */
    @Nullable
    @WorkerThread
    public static String getPpsRequestParams() {
        RequestOptions requestOptions =
            AdConsentModeManager.getInstance().buildRequestOptions().setTagForChildProtection(0).build();
        return getAdRequestParameters(requestOptions);
    }

    /**
     * 获取另一组广告请求参数
     */
    @Nullable
    @WorkerThread
    public static String getPpsRequestParamsAlt() {
        RequestOptions requestOptions =
            AdConsentModeManager.getInstance().buildRequestOptionsWithoutConsent().setTagForChildProtection(0).build();
        return getAdRequestParameters(requestOptions);
    }

    @Nullable
    private static String getAdRequestParameters(RequestOptions requestOptions) {
        Context context = AppContextHolder.getAppContext();
        // Without an application context no parameters can be produced, so both public methods
        // return null in this case.
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return null;
        }
        // 平板设备为5，其余为4
        int deviceType = DeviceUtils.isPadDevice(context) ? 5 : 4;
        // Returns whatever AdService produces; for example, on a tablet the call receives
        // deviceType 5.
        return AdService.instance().getAdRequestParameters(context, deviceType, requestOptions);
    }
}
