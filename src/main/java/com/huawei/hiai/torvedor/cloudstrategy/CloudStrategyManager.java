package com.huawei.hiai.torvedor.cloudstrategy;

import android.content.Context;

import com.huawei.hiai.torvedor.cloudstrategy.grs.GrsManager;
import com.huawei.hiai.torvedor.cloudstrategy.grs.IGrsCallback;
import com.huawei.hiai.torvedor.utils.HttpClient;
import com.huawei.hiai.torvedor.utils.LogUtil;

/**
 * 云侧策略服务门面类
 */
public class CloudStrategyManager {
    private static final String TAG = "CloudStrategyManager";
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CloudStrategyManager instance = null;

    private CloudStrategyManager() {
    }

    /**
     * The second null check inside the lock stops two racing first callers from each building an
     * instance.
     */
    public static CloudStrategyManager getInstance() {
        if (instance == null) {
            synchronized (CloudStrategyManager.class) {
                if (instance == null) {
                    instance = new CloudStrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * GRS异步获取访问地址
     *
     * @param context         Context
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @param iGrsCallback    回调对象
     */
    public void grsAsyncGetUrl(Context context, String commonService, String commonServiceId,
                               IGrsCallback iGrsCallback) {
        // Every method here goes through GrsManager.getInstance or HttpClient.getInstance.
        // GrsManager keeps the Context from its first call, so a context passed later is ignored
        // there.
        LogUtil.info(TAG, "grsAsyncProcess");
        GrsManager.getInstance(context).asyncGetServerUrl(commonService, commonServiceId, iGrsCallback);
    }

    /**
     * GRS获取用户的国家码
     *
     * @param context Context
     * @return 用户的国家码
     */
    public String getGrsCountryCode(Context context) {
        LogUtil.info(TAG, "grsGetCountryCode");
        return GrsManager.getInstance(context).getCountryCode();
    }

    /**
     * GRS同步获取访问地址
     *
     * @param context         Context
     * @param countryCode     国家码
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     */
    public String grsSyncGetUrl(Context context, String countryCode, String commonService, String commonServiceId) {
        LogUtil.info(TAG, "grsSyncProcess");
        return GrsManager.getInstance(context).getServerUrl(countryCode, commonService, commonServiceId);
    }

    /**
     * 封装post请求类
     *
     * @param context     Context
     * @param url         post请求的url
     * @param requestBody post请求的body体
     * @return post请求响应的string数据
     */
    public String post(Context context, String url, String requestBody) {
        LogUtil.info(TAG, "post");
        return HttpClient.getInstance(context).post(url, requestBody);
    }
}
