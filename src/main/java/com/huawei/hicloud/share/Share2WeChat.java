/*
 * Holds one process-wide WeChat API object behind the class lock. initShare2WeChat creates and
 * registers it once, getWXApi returns it or null, and detach unregisters and clears it.
 */
package com.huawei.hicloud.share;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Share2WeChat {

    private static final String TAG = "Share2WeChat";

    private static volatile IWXAPI sWXApi;

    private Share2WeChat() {
    }

    /**
     * 生成WXAPI
     *
     * @param context Context
     * @param appId AppId
     */
    public synchronized static void initShare2WeChat(Context context, String appId) {
        // Later calls are ignored while an instance exists, even when they pass a different appId.
        if (sWXApi == null) {
            sWXApi = WXAPIFactory.createWXAPI(context, appId, true);
            sWXApi.registerApp(appId);
        }
    }

    /**
     * 获取IWXAPI
     *
     * @return IWXAPI
     */
    public synchronized static IWXAPI getWXApi() {
        return sWXApi;
    }

    /**
     * IWXAPI解注册
     *
     */
    public synchronized static void detach() {
        if (sWXApi == null) {
            return;
        }
        try {
            sWXApi.unregisterApp();
            // Cleared only after unregisterApp succeeds. If that call throws, the old instance
            // stays in place and a later init will not replace it.
            sWXApi = null;
        } catch (Exception e) {
            Logger.e(TAG, "unregisterApp fail exception");
        }
    }
}
