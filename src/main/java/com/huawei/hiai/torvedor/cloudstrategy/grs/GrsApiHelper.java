/*
 * Static wrapper over the GrsApi library: init, forced expiry, sync and async url lookups, and the
 * country code. It adds input checks, turns invalid country codes into an empty string, and adapts
 * the library callback to IGrsCallback.
 */
package com.huawei.hiai.torvedor.cloudstrategy.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.torvedor.utils.LogUtil;
import com.huawei.hiai.torvedor.utils.NetworkUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.hms.framework.network.grs.local.model.CountryCodeBean;

/**
 * 调用GrsApi类的方法的帮助类
 */
public class GrsApiHelper {
    private static final String TAG = "GrsApiHelper";
    private static final String UNKNOWN_COUNTRY_CODE = "UNKNOWN";

    private GrsApiHelper() {
    }

    /**
     * GrsApi获取国家码
     *
     * @param context Context
     * @return 国家码
     */
    public static String getCountryCode(Context context) {
        // A null context returns "" before any library call is made.
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return "";
        }
        // The current connection state is passed to GrsApi.getCountryCode; the source it reports
        // is only logged.
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        CountryCodeBean countryCodeBean = GrsApi.getCountryCode(context, isNetworkConnected);
        LogUtil.info(TAG, "countryCodeBean CountrySource is:" + countryCodeBean.getCountrySource());
        String countryCode = countryCodeBean.getCountryCode();
        // Both an empty value and the literal "UNKNOWN" become "", so callers test a single empty
        // case: "UNKNOWN" gives "", while "CN" is returned as is.
        if (TextUtils.isEmpty(countryCode) || UNKNOWN_COUNTRY_CODE.equals(countryCode)) {
            LogUtil.error(TAG, "countryCode is invalid");
            return "";
        }
        return countryCode;
    }

    /**
     * GrsApi异步获取访问地址
     *
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @param iGrsCallback    回调对象
     */
    public static void asyncGetGrsUrl(String commonService, String commonServiceId, IGrsCallback iGrsCallback) {
        // Without a callback the lookup is not started at all.
        if (iGrsCallback == null) {
            LogUtil.error(TAG, "grsCallback is null");
            return;
        }
        // Success reports code 0 with the url; failure passes the library's error code and a null
        // url.
        GrsApi.ayncGetGrsUrl(commonService, commonServiceId, new IQueryUrlCallBack() {
            @Override
            public void onCallBackFail(int errCode) {
                iGrsCallback.onGrsResult(errCode, null);
            }

            @Override
            public void onCallBackSuccess(String url) {
                iGrsCallback.onGrsResult(0, url);
            }
        });
    }

    /**
     * 强制GrsApi过期
     */
    public static void forceExpire() {
        // Reached through GrsManager.clearCache, which runs when a sync lookup comes back empty
        // while offline.
        GrsApi.forceExpire();
    }

    /**
     * GrsApi的初始化
     */
    public static void init(Context context) {
        // Uses a default GrsBaseInfo. GrsManager calls this once, from its constructor.
        GrsApi.grsSdkInit(context, new GrsBaseInfo());
    }

    /**
     * GrsApi同步获取访问地址
     *
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @return 访问地址
     */
    public static String syncGetGrsUrl(String commonService, String commonServiceId) {
        // Blocks the calling thread until GrsApi answers; GrsManager calls it both inline and from
        // a background task.
        return GrsApi.synGetGrsUrl(commonService, commonServiceId);
    }
}
