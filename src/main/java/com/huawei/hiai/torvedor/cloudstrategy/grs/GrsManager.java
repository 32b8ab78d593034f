/*
 * Process-wide GRS entry point that resolves service addresses in three steps: a SharedPreferences
 * copy, then the bundled asset config, then a blocking GrsApi query. A stored or asset hit is
 * returned at once while a background task refreshes the stored copy, so a changed address shows
 * up on a later call. The single instance keeps the Context from its first getInstance call and
 * runs GrsApiHelper.init once, when it is created.
 */
package com.huawei.hiai.torvedor.cloudstrategy.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.torvedor.utils.LogUtil;
import com.huawei.hiai.torvedor.utils.NetworkUtil;
import com.huawei.hiai.torvedor.utils.SharedPrefsUtil;
import com.huawei.hiai.torvedor.utils.ThreadUtils;

/**
 * GRS的管理类
 */
public class GrsManager {
    private static final String TAG = "GrsManager";

    private static volatile GrsManager instance = null;
    private static final String SP_NAME = "cloud_pdk_grs";

    /**
     * Used for the preferences, the asset reads, network checks and the country code for the whole
     * life of the instance.
     */
    private final Context context;

    private GrsManager(Context context) {
        this.context = context;
        // GrsApiHelper的初始化
        GrsApiHelper.init(context);
    }

    public static GrsManager getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first caller's context builds the
        // instance and triggers init.
        if (instance == null) {
            synchronized (GrsManager.class) {
                if (instance == null) {
                    instance = new GrsManager(context);
                }
            }
        }
        return instance;
    }

    // 从同步的grs获取服务器地址，并存储在sp
    private String updateServerUrl(String commonService, String commonServiceId) {
        // Returns "" when GRS gives nothing, and in that case any stored url is left as it was.
        String serverUrl = "";
        String serverUrlGrs = GrsApiHelper.syncGetGrsUrl(commonService, commonServiceId);
        if (!TextUtils.isEmpty(serverUrlGrs)) {
            serverUrl = serverUrlGrs;
            // 存储newServerUrl在sp
            if (SharedPrefsUtil.storePrefUrl(context, SP_NAME, commonService + commonServiceId, serverUrl)) {
                LogUtil.debug(TAG, "update serverUrl for grs succeed");
            } else {
                LogUtil.warn(TAG, "update serverUrl for grs failed");
            }
        } else {
            LogUtil.error(TAG, "serverUrlGrs is null");
            // An empty GRS answer while offline forces the GRS cache to expire; while online
            // nothing is cleared.
            if (!NetworkUtil.isNetworkConnected(context)) {
                clearCache();
                LogUtil.debug(TAG, "clear grs cache");
            }
        }
        return serverUrl;
    }

    // 从sp或者assets获取服务器地址
    private String getCachedServerUrl(String cc, String commonService, String commonServiceId) {
        // Preferences win over the asset, so once a sync lookup has stored a url, the asset is no
        // longer read for that key.
        String serverUrl = SharedPrefsUtil.getPrefStringFromFile(context, SP_NAME, commonService + commonServiceId, "");

        if (!TextUtils.isEmpty(serverUrl)) {
            LogUtil.info(TAG, "get serverUrl from sp");
            return serverUrl;
        }

        LogUtil.info(TAG, "get serverUrl from asset");
        // This fallback is the only step that uses cc. It returns "", or null when the api name is
        // missing, and getServerUrl treats both as empty.
        return GrsAnalysisManager.getInstance().getServerUrl(context, cc, commonService, commonServiceId);
    }

    // 更新缓存里面的服务器地址
    private void refreshServerUrl(String commonService, String commonServiceId) {
        // The result is discarded; the call only updates the stored copy for later calls.
        updateServerUrl(commonService, commonServiceId);
    }

    /**
     * 从异步的grs获取服务器地址
     *
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @param iGrsCallback    回调对象
     */
    public void asyncGetServerUrl(String commonService, String commonServiceId, IGrsCallback iGrsCallback) {
        GrsApiHelper.asyncGetGrsUrl(commonService, commonServiceId, iGrsCallback);
    }

    /**
     * 强制grs缓存过期
     */
    public void clearCache() {
        GrsApiHelper.forceExpire();
    }

    /**
     * 从grs获取用户的国家码
     *
     * @return 用户的国家码
     */
    public String getCountryCode() {
        return GrsApiHelper.getCountryCode(context);
    }

    /**
     * 从grs或者缓存获取访问地址
     *
     * @param cc              国家码
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @return 访问地址
     */
    public String getServerUrl(String cc, String commonService, String commonServiceId) {
        // On a hit, the value is returned at once and refreshServerUrl is queued on ThreadUtils,
        // so the result may be one call stale. On a miss, the caller waits for the blocking GRS
        // query, whose answer may itself be "".
        String serverUrl = getCachedServerUrl(cc, commonService, commonServiceId);
        // 如果serverUrl为空，从同步的grs获取服务器地址
        if (TextUtils.isEmpty(serverUrl)) {
            return updateServerUrl(commonService, commonServiceId);
        }

        // 刷新缓存里面的服务器地址
        ThreadUtils.getInstance().execute(() -> refreshServerUrl(commonService, commonServiceId));
        return serverUrl;
    }
}
