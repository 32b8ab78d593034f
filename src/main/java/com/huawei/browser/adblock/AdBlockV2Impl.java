/*
 * Connects the web view's ad-block client callbacks to the browser's ad filtering and reporting.
 * Per-site checks go to the shared AdFilterManager singleton. Manually blocked ad reports are
 * checked, dropped when offline, then uploaded on the network I/O executor.
 */
package com.huawei.browser.adblock;

import static com.huawei.browser.log.Logger.infoLog;
import static com.huawei.browser.log.Logger.warnLog;

import android.content.Context;
import android.util.Pair;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.AdBlockClient;

import java.util.ArrayList;
import java.util.HashMap;

public class AdBlockV2Impl extends AdBlockClient {
    private static final String TAG = "AdBlockV2Impl";

    @Override
    public boolean isAdblockEnabledForSite(String requestUrl) {
        AdFilterManager adFilterManager = AdFilterManager.getInstance();
        return adFilterManager.isNormalAdBlockEnabledForUrl(requestUrl);
    }

    @Override
    public boolean isFixedAdblockEnabledForSite(String requestUrl) {
        AdFilterManager adFilterManager = AdFilterManager.getInstance();
        return adFilterManager.isFixedAdBlockEnabledForUrl(requestUrl);
    }

    @Override
    public void reportManuallyBlockedAd(String packedData) {
        // Null or empty reports stop here, so nothing is queued.
        if (StringUtils.isEmpty(packedData)) {
            warnLog(TAG, "packedData is empty!");
            return;
        }
        Context context = AppContextHolder.getAppContext();

        // 检查网络是否连接
        if (!NetworkUtils.isNetWorkConnected(context)) {
            infoLog(TAG, "NetWork is not connected.");
            return;
        }
        // The upload runs on the network I/O pool, so the caller does not wait on the server
        // request.
        AppExecutors appExecutors = AppExecutors.getInstance();
        appExecutors.getNetworkIo().submit(() -> uploadBlockedAdReport(context, packedData));
    }


    /**
     * Requested and blocked URL maps are accepted but not used.
     */
    @Override
    public void onUrlRequested(HashMap<String, ArrayList<Pair<String, Integer>>> urlmap) {
    }


    @Override
    public void onUrlBlocked(HashMap<String, ArrayList<Pair<String, Integer>>> urlmap) {
    }



    /**
     * Passes the packed report unchanged to the config server client.
     */
    private static void uploadBlockedAdReport(Context context, String packedData) {
        // 上报数据到服务端
        ConfigServerClient.getInstance().reportAdInfo(context, packedData);
    }
}
