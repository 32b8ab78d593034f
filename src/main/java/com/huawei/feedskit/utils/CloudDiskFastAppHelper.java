/*
 * Builds a quick-app deep link that carries a download or image URL plus optional request header
 * values, and hands it to FastViewUtil to start the quick app. Both convenience entry points
 * funnel into openCloudDiskFastApp, which validates on the calling thread and then builds the link
 * and starts the quick app on the network IO executor. The link grows one query parameter at a
 * time and stops at the first parameter that would push it past the length limit. A default
 * listener that only logs the start result is provided for callers.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 云盘下载图片/Save webview image函数的快应用打开辅助类
 */
public class CloudDiskFastAppHelper {
    /**
     * Limit used by both convenience entry points, 128 × 1024 = 131072, compared against the
     * character length of the whole link string including scheme and path.
     */
    public static final int MAX_DEEP_LINK_LENGTH = 128 * 1024;
    private static final String TAG = "CloudDiskFastAppHelper";
    private static final String DEEP_LINK_SCHEME = "hap";
    private static final String DEEP_LINK_AUTHORITY = "app";
    private static final String DEEP_LINK_PATH_PACKAGE = "com.huawei.hicloud.quickapp";
    private static final String DEEP_LINK_PATH_FUNCTION = "cloudtask";
    /**
     * Query keys; generateDeeplink appends them in this order, so uri always comes first and is
     * the only key whose overflow discards the whole link.
     */
    private static final String PARAM_KEY_URI = "uri";
    private static final String PARAM_KEY_REFERER = "referer";
    private static final String PARAM_KEY_ETAG = "etag";
    private static final String PARAM_KEY_SEC_FETCH_DEST = "secFetchDest";
    private static final String PARAM_KEY_SEC_FETCH_MODE = "secFetchMode";
    private static final String PARAM_KEY_SEC_FETCH_SITE = "secFetchSite";
    private static final String PARAM_KEY_SEC_FETCH_USER = "secFetchUser";
    private static final String PARAM_KEY_USER_AGENT = "userAgent";

    /**
     * 通过下载的方式打开快应用
     *
     * @param context 上下文
     * @param downloadUrl 下载书签或图片的url, 必传参数
     * @param referer 下载请求头中的referer参数, 非必传参数
     * @param eTag 下载的eTag参数, 非必传参数
     * @param secFetchDest 下载请求头中的secFetchDest参数, 非必传参数
     * @param secFetchMode 下载请求头中的secFetchMode参数, 非必传参数
     * @param secFetchSite 下载请求头中的secFetchSite参数, 非必传参数
     * @param secFetchUser 下载请求头中的secFetchUser参数, 非必传参数
     * @param userAgent 下载请求头中的userAgent参数, 非必传参数
     * @param lenLimit 深度链跳转Deep Link的最大长度限制, 必须大于0
     * @param sceneType 场景类型
     * @param listener 对于打开快应用的响应回调, 比如打开成功, 打开失败
     */
    public static void openCloudDiskFastApp(@NonNull Context context,
        String downloadUrl,
        @Nullable String referer,
        String eTag,
        String secFetchDest,
        String secFetchMode,
        String secFetchSite,
        String secFetchUser,
        String userAgent,
        int lenLimit,
        FastAppInfo.SceneType sceneType,
        FastViewListener listener) {
        Logger.i(TAG, "openCloudDiskFastApp");
        // Rejects a non-positive limit or a blank URL before any background work is scheduled; the
        // listener is not called in that case.
        if (!checkParamValid(downloadUrl, referer, eTag, secFetchDest, secFetchMode, secFetchSite, secFetchUser,
            userAgent, lenLimit)) {
            return;
        }
        // Link building and the quick-app start happen on the network IO executor, so this method
        // returns at once and the listener is driven from that task.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            String deeplink = generateDeeplink(downloadUrl, referer, eTag, secFetchDest, secFetchMode, secFetchSite,
                secFetchUser, userAgent, lenLimit);
            // An empty result means the uri parameter alone exceeded the limit; nothing is started
            // and the listener is not called.
            if (deeplink == null || StringUtils.isEmpty(deeplink)) {
                Logger.i(TAG, "Could not start cloud disk fast app");
                return;
            }
            FastViewUtil.startFastView(context, deeplink, sceneType, listener);
        });
    }

    /**
     * 通过下载的方式打开快应用
     *
     * @param context 上下文
     * @param downloadRequest 下载参数
     * @param sceneType 场景类型
     * @param listener 对于打开快应用的响应回调, 比如打开成功, 打开失败
     */
    public static void openCloudDiskFastAppByDownload(@NonNull Context context,
        DownloadRequest downloadRequest,
        FastAppInfo.SceneType sceneType,
        FastViewListener listener) {
        Logger.i(TAG, "openCloudDiskFastAppByDownload");
        if (downloadRequest == null) {
            Logger.i(TAG, "downloadRequest is null");
            return;
        }
        openCloudDiskFastApp(context, downloadRequest.getUrl(), downloadRequest.getReferrer(),
            downloadRequest.getETag(), downloadRequest.getSecFetchDest(), downloadRequest.getSecFetchMode(),
            downloadRequest.getSecFetchSite(), downloadRequest.getSecFetchUser(),
            downloadRequest.getUserAgent(), MAX_DEEP_LINK_LENGTH, sceneType, listener);
    }

    /**
     * 通过保存图片的方式打开快应用
     *
     * @param context 上下文
     * @param imgUrl 图片url
     * @param referer 请求该图片url的资讯的url(或页面地址)
     * @param sceneType 场景类型
     * @param listener 对于打开快应用的响应回调, 比如打开成功, 打开失败等
     */
    public static void openCloudDiskFastAppBySaveImage(@NonNull Context context,
        @NonNull String imgUrl, @Nullable String referer,
        FastAppInfo.SceneType sceneType,
        FastViewListener listener) {
        Logger.i(TAG, "openCloudDiskFastAppBySaveImage");
        // The empty strings are skipped by tryAppendWithLenLimit, so this link carries at most the
        // uri and referer keys.
        openCloudDiskFastApp(context, imgUrl, referer, "", "", "",
            "", "", "", MAX_DEEP_LINK_LENGTH, sceneType, listener);
    }

    /**
     * Only lenLimit and downloadUrl are checked; the other arguments are accepted as they are.
     */
    private static boolean checkParamValid(String downloadUrl,
        @Nullable String referer,
        String eTag,
        String secFetchDest,
        String secFetchMode,
        String secFetchSite,
        String secFetchUser,
        String userAgent,
        int lenLimit) {
        if (lenLimit <= 0) {
            Logger.i(TAG, "Illegal lenLimit " + lenLimit);
            return false;
        }
        if (StringUtils.isEmpty(downloadUrl, true)) {
            Logger.i(TAG, "url is null or empty");
            return false;
        }
        return true;
    }

    /**
     * Records the builder's string after every accepted append, so deeplink always holds the last
     * version within the limit, while the builder itself keeps the overflowing parameter. Example
     * with limit 131072: if uri and referer fit but adding etag gives 131100 characters, the
     * result holds only uri and referer and later keys are not tried because of the break; if uri
     * alone overflows, the result is an empty string.
     */
    private static String generateDeeplink(String downloadUrl, @Nullable String referer, String eTag,
        String secFetchDest, String secFetchMode, String secFetchSite,
        String secFetchUser, String userAgent, int lenLimit) {
        Uri.Builder builder = new Uri.Builder() //
            .scheme(DEEP_LINK_SCHEME) //
            .authority(DEEP_LINK_AUTHORITY) //
            .appendPath(DEEP_LINK_PATH_PACKAGE) //
            .appendPath(DEEP_LINK_PATH_FUNCTION);
        String deeplink = builder.toString();
        // LinkedHashMap keeps insertion order, which fixes the order of the query parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(PARAM_KEY_URI, downloadUrl);
        params.put(PARAM_KEY_REFERER, referer);
        params.put(PARAM_KEY_ETAG, eTag);
        params.put(PARAM_KEY_SEC_FETCH_DEST, secFetchDest);
        params.put(PARAM_KEY_SEC_FETCH_MODE, secFetchMode);
        params.put(PARAM_KEY_SEC_FETCH_SITE, secFetchSite);
        params.put(PARAM_KEY_SEC_FETCH_USER, secFetchUser);
        params.put(PARAM_KEY_USER_AGENT, userAgent);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (tryAppendWithLenLimit(builder, key, value, lenLimit)) {
                deeplink = builder.toString();
            } else {
                if (PARAM_KEY_URI.equals(key)) {
                    deeplink = "";
                }
                break;
            }
        }
        return deeplink;
    }

    /**
     * Empty keys or values are skipped and count as success, so an absent header never stops the
     * loop. Otherwise the parameter is appended first and the encoded length of the full link is
     * checked afterward.
     */
    private static boolean tryAppendWithLenLimit(@NonNull Uri.Builder builder, String key, String value, int lenLimit) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return true;
        }
        builder.appendQueryParameter(key, value);
        return builder.toString().length() <= lenLimit;
    }

    /**
     * 打开快应用默认响应回调监听
     */
    public static class DefaultCloudDiskFastViewListener implements FastViewListener {
        /**
         * Prefixed to every log line this listener writes.
         */
        @NonNull
        private String moduleName;

        public DefaultCloudDiskFastViewListener(@NonNull String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * Only logs the scene id and code; the FastAppInfo argument is ignored in both callbacks.
         */
        @Override
        public void onFastViewStartFailed(int sceneId, int errorCode, @Nullable FastAppInfo fastAppInfo) {
            Logger.i(TAG,
                moduleName + " onFastViewStartFailed, result=" + sceneId + ", code=" + errorCode);
        }

        @Override
        public void onFastViewStartSuccess(int sceneId, int showCode, @Nullable FastAppInfo fastAppInfo) {
            Logger.i(TAG,
                moduleName + " onFastViewStartSuccess, result=" + sceneId + ", code=" + showCode);
        }
    }
}
