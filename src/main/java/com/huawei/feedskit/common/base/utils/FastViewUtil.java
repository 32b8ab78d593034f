/*
 * Launches quick apps through FastSDKEngine from encoded URLs, package names or FastAppInfo
 * objects, and reports each outcome to an optional per-call listener plus all registered
 * listeners. Public entry points validate input and decode where needed, then funnel into
 * launchFastApp. That method builds a LaunchOption from static settings and uses the
 * callback-based SDK call when the engine's version code is at least LAUNCH_CALLBACK_MIN_VERSION,
 * otherwise the synchronous one. Both paths end in notifyOpenSuccess or notifyOpenFailed.
 * startFastViewWithCheck also requires a minimum installed version first.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * FastViewUtil.
 */
public class FastViewUtil {
    /**
     * Detail codes passed to listeners: 200 when the pre-launch version check fails, and 300 on
     * the synchronous pre-callback path; isLaunchErrorCode tests for these values.
     */
    public static final int OPEN_FAST_APP_CHECK_FAILED = 200;

    public static final int OPEN_FAST_APP_PRE_VERSION = 300;

    public static final int OPEN_FAST_APP_SUCCESS = 0;

    /**
     * Result codes, passed as the first callback argument; on the callback path the detail code is
     * instead the engine's processCode, or 0 on success.
     */
    public static final int RESULT_OPEN_FAST_APP_CHECK_FAILED = 2;

    public static final int RESULT_OPEN_FAST_APP_FAILED = 1;

    public static final int RESULT_OPEN_FAST_APP_PRE_VERSION = 3;

    public static final int RESULT_OPEN_FAST_APP_SUCCESS = 0;

    private static final String AGREEMENT_VERSION = "HW_QUICKAPP_AGREEMENT_VERSION";

    private static final String AGREEMENT_VERSION_AGREED = "HW_QUICKAPP_AGREEMENT_VERSION_AGREED";

    private static final long BASE_MIN_VERSION = 20001300;

    private static final String[] FAST_VIEW_SCHEME_LIST = {"hwfastapp", "hap"};

    private static final String FAST_VIEW_PACKAGE_NAME = "com.huawei.fastapp";

    private static final String FAST_VIEW_SCHEME = "hwfastapp";

    private static final long LAUNCH_CALLBACK_MIN_VERSION = 110302001;

    private static final String TAG = "FastViewUtil";

    /**
     * status value for a user who has not agreed.
     */
    private static final String USER_NOT_AGREE_STATUS = "0";

    /**
     * Launch settings copied into every LaunchOption by launchFastApp; this class has no setters
     * for them.
     */
    private static int isCreateShortCut = 0;

    private static boolean isLatestNeed = false;

    private static String actionbarLockCustomize = "merge";

    private static boolean isActionbarLockStatus = true;

    /**
     * Registered listeners, told about launch outcomes in addition to the per-call listener; the
     * concurrent deque lets notifications iterate while listeners are added or cleared.
     */
    private static ConcurrentLinkedDeque<FastViewListener> fastViewListeners = new ConcurrentLinkedDeque<>();

    /**
     * addFastViewStartListener.
     *
     * @param fastViewStartListener FastViewStartListener
     */
    public static void addFastViewStartListener(FastViewListener fastViewStartListener) {
        // Rejects null and duplicates, so a listener registered twice is still notified once per
        // outcome.
        if (fastViewStartListener == null || fastViewListeners.contains(fastViewStartListener)) {
            Logger.w(TAG, "fastViewStartListener is null or already added.");
            return;
        }
        fastViewListeners.add(fastViewStartListener);
    }

    /**
     * couldAndStartFastAppCenter.
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 是否成功
     */
    public static boolean couldAndStartFastAppCenter(Context context, String packageName) {
        if (context == null) {
            Logger.i(TAG, "couldAndStartFastAppCenter context is empty");
            return false;
        }
        // Only the fast app package itself opens the center; any other package name returns false
        // without launching.
        if (TextUtils.equals(packageName, FAST_VIEW_PACKAGE_NAME)) {
            startFastAppCenter(context);
            return true;
        }
        return false;
    }

    /**
     * couldStartFastView.
     *
     * @param context a object of Context
     * @return boolean
     */
    public static boolean couldStartFastView(Context context) {
        if (context == null) {
            Logger.e(TAG, "couldStartFastView context is null");
            return false;
        }
        return isVersionCodeReady(context);
    }

    @Nullable
    private static String getDecodedUrl(@Nullable String urlWithUtf8) {
        if (TextUtils.isEmpty(urlWithUtf8)) {
            return null;
        }
        String decodedUrl = null;
        try {
            decodedUrl = URLDecoder.decode(urlWithUtf8, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            Logger.e(TAG, "startFastView UnsupportedEncodingException " + exception.getMessage());
        } catch (Exception exception) {
            Logger.e(TAG, "startFastView Exception " + exception.getMessage());
        }
        return decodedUrl;
    }

    /**
     * 判断快应用中心是否安装.
     *
     * @param context 上下文
     * @return 状态
     */
    public static boolean isFastAppInstalled(Context context) {
        if (context == null) {
            Logger.i(TAG, "isFastAppInstalled context is empty");
            return false;
        }
        return PackageUtils.isTargetApkExist(context, FAST_VIEW_PACKAGE_NAME);
    }

    /**
     * isFastViewUrl.
     *
     * @param urlWithUtf8 a String URL encoded with UTF-8
     * @return boolean
     */
    public static boolean isFastViewUrl(@Nullable String urlWithUtf8) {
        // Decodes first, so a percent-encoded 'hwfastapp%3A%2F%2Fabc' is recognized by its scheme
        // hwfastapp; undecodable input or any other scheme yields false.
        String decodeUrl = getDecodedUrl(urlWithUtf8);
        if (TextUtils.isEmpty(decodeUrl)) {
            Logger.i(TAG, "isFastViewUrl url is empty");
            return false;
        }
        Uri uri = Uri.parse(decodeUrl);
        if (uri == null) {
            return false;
        }
        String uriScheme = UriUtils.getScheme(uri);
        for (String scheme : FAST_VIEW_SCHEME_LIST) {
            if (TextUtils.equals(uriScheme, scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes only when the installed fast app's version code is at least BASE_MIN_VERSION.
     */
    private static boolean isVersionCodeReady(@NonNull Context context) {
        long targetApkVersionCode = PackageUtils.getTargetApkVersionCode(context, FAST_VIEW_PACKAGE_NAME);
        if (targetApkVersionCode < BASE_MIN_VERSION) {
            Logger.i(TAG, "version code is not ready");
            return false;
        }
        return true;
    }

    private static boolean isVersionSupportCallback(@NonNull Context context) {
        long targetApkVersionCode = PackageUtils.getTargetApkVersionCode(context, FAST_VIEW_PACKAGE_NAME);
        // Equivalent to a >= comparison: a version code exactly at LAUNCH_CALLBACK_MIN_VERSION
        // already supports the launch callback.
        return targetApkVersionCode > LAUNCH_CALLBACK_MIN_VERSION || targetApkVersionCode == LAUNCH_CALLBACK_MIN_VERSION;
    }

    private static void launchFastApp(@NonNull Context context, FastAppInfo fastAppInfo,
        @Nullable FastViewListener listener) {
        final FastSDKEngine.LaunchOption option = new FastSDKEngine.LaunchOption();
        option.setActionbarLockCustomize(actionbarLockCustomize);
        option.setActionbarLockStatus(isActionbarLockStatus);
        option.setShortCutStrategy(isCreateShortCut);
        option.setLatestNeed(isLatestNeed);
        // The version is read on each launch rather than cached, so an engine updated while the
        // app runs switches paths on the next launch.
        if (isVersionSupportCallback(context)) {
            launchFastAppWithCallbackVersion(context, fastAppInfo, option, listener);
        } else {
            launchFastAppBlowCallbackVersion(context, fastAppInfo, option, listener);
        }
    }

    private static void launchFastAppBlowCallbackVersion(Context context, FastAppInfo fastAppInfo,
        FastSDKEngine.LaunchOption option, @Nullable FastViewListener listener) {
        // Fails early with the pre-version codes when the URI decodes to empty; this early failure
        // calls only the per-call listener, on the current thread, without notifying registered
        // listeners.
        String deepLink = getDecodedUrl(fastAppInfo.getFastAppUri());
        if (TextUtils.isEmpty(deepLink)) {
            Logger.e(TAG, "launchFastAppByFastAppInfo preVersion failed, deepLink is empty");
            if (listener != null) {
                listener.onFastViewStartFailed(RESULT_OPEN_FAST_APP_PRE_VERSION, OPEN_FAST_APP_PRE_VERSION,
                    fastAppInfo);
            }
            return;
        }
        // The synchronous API returns 0 on success; the still-encoded URI is passed, and the
        // decoded value serves only for the emptiness check above.
        int result = FastSDKEngine.launchFastAppByDeeplink(context, fastAppInfo.getFastAppUri(), option);
        if (result != 0) {
            Logger.e(TAG, "launchFastAppByFastAppInfo preVersion failed");
            notifyOpenFailed(RESULT_OPEN_FAST_APP_PRE_VERSION, OPEN_FAST_APP_PRE_VERSION, fastAppInfo, listener);
            return;
        }
        Logger.i(TAG, "launchFastAppByFastAppInfo preVersion success");
        // Success on this path reports the pre-version result and detail codes rather than the
        // success codes used on the callback path.
        notifyOpenSuccess(RESULT_OPEN_FAST_APP_PRE_VERSION, OPEN_FAST_APP_PRE_VERSION, fastAppInfo, listener);
    }

    private static void launchFastAppWithCallbackVersion(Context context, FastAppInfo fastAppInfo,
        FastSDKEngine.LaunchOption option, @Nullable FastViewListener fastViewStartListener) {
        // Returns immediately; the outcome arrives later through onFail or onSuccess, on whatever
        // thread the engine invokes them.
        FastSDKEngine.launchFastAppByDeeplink(context, fastAppInfo.getFastAppUri(), option,
            new FastSDKEngine.LaunchCallback() {
                @Override
                public void onFail(int processCode, String reason) {
                    Logger.e(TAG, "launchFastAppByFastAppInfo failed detailCode = " + processCode + ", reason = "
                        + reason);
                    // Forwards the engine's processCode as the detail code, so listeners see the
                    // engine's own failure reason.
                    notifyOpenFailed(RESULT_OPEN_FAST_APP_FAILED, processCode, fastAppInfo, fastViewStartListener);
                }

                @Override
                public void onSuccess() {
                    Logger.i(TAG, "launchFastAppByFastAppInfo success");
                    notifyOpenSuccess(RESULT_OPEN_FAST_APP_SUCCESS, 0, fastAppInfo, fastViewStartListener);
                }
            });
    }

    private static void notifyOpenFailed(int resultCode, int detailCode,
        FastAppInfo fastAppInfo, @Nullable FastViewListener fastViewListener) {
        // The per-call listener is posted to the UI thread, while registered listeners run
        // synchronously on the calling thread, so they may be invoked before it.
        if (fastViewListener != null) {
            ThreadUtils.runOnUiThread(() -> fastViewListener.onFastViewStartFailed(resultCode, detailCode,
                fastAppInfo));
        }
        for (FastViewListener listener : fastViewListeners) {
            if (listener == null) {
                continue;
            }
            listener.onFastViewStartFailed(resultCode, detailCode, fastAppInfo);
        }
    }

    private static void notifyOpenSuccess(int resultCode, int detailCode,
        FastAppInfo fastAppInfo, @Nullable FastViewListener fastViewListener) {
        if (fastViewListener != null) {
            ThreadUtils.runOnUiThread(() -> fastViewListener.onFastViewStartSuccess(resultCode, detailCode,
                fastAppInfo));
        }
        for (FastViewListener listener : fastViewListeners) {
            if (listener == null) {
                continue;
            }
            listener.onFastViewStartSuccess(resultCode, detailCode, fastAppInfo);
        }
    }

    /**
     * 预初始化快应用.
     *
     * @param context 上下文
     * @param hapPkgName 包名
     */
    public static void preloadQuickApp(Context context, String hapPkgName) {
        if (context == null) {
            Logger.i(TAG, "preInitFastApp context is empty");
            return;
        }
        Logger.i(TAG, "preloadQuickApp");
        // Hands the package name straight to the engine; it is not checked for null or empty here.
        FastSDKEngine.preloadQuickApp(context, hapPkgName);
    }

    /**
     * removeAllFastViewStartListener.
     */
    public static void removeAllFastViewStartListener() {
        fastViewListeners.clear();
    }

    /**
     * 启动快应用中心.
     *
     * @param context 上下文
     */
    public static void startFastAppCenter(@NonNull Context context) {
        FastSDKEngine.launchFastAppCenterFromAppGallery(context, new Bundle());
    }

    /**
     * startFastView.
     *
     * @param context a object of Context
     * @param urlWithUtf8 a String URL encoded with UTF-8
     * @param sceneType 快应用打开场景
     * @param fastViewListener listener
     */
    public static void startFastView(Context context, @Nullable String urlWithUtf8, FastAppInfo.SceneType sceneType,
        @Nullable FastViewListener fastViewListener) {
        if (context == null) {
            Logger.i(TAG, "startFastView context is null");
            return;
        }
        // Decoding may yield null; the FastAppInfo is still built and launched, alongside the
        // original encoded string.
        String deepLink = getDecodedUrl(urlWithUtf8);
        FastAppInfo fastAppInfo = new FastAppInfo(deepLink, urlWithUtf8, sceneType);
        launchFastApp(context, fastAppInfo, fastViewListener);
    }

    public static void startFastViewNoNeedDecode(Context context, FastAppInfo fastAppInfo,
        @Nullable FastViewListener fastViewStartListener) {
        // Unlike startFastView, the URI is used as given, so callers must pass an already decoded
        // deep link; an empty one aborts with no listener notification.
        if (context == null || fastAppInfo == null || TextUtils.isEmpty(fastAppInfo.getFastAppUri())) {
            Logger.i(TAG, "startFastViewNoNeedDecode context or fastAppInfo is empty");
            return;
        }
        launchFastApp(context, fastAppInfo, fastViewStartListener);
    }

    /**
     * startFastViewWithCheck.
     *
     * @param context 上下文
     * @param fastAppInfo 快应用信息
     * @param listener 快应用启动监听回调
     */
    public static void startFastViewWithCheck(Context context, FastAppInfo fastAppInfo,
        @Nullable FastViewListener listener) {
        if (context == null || fastAppInfo == null) {
            Logger.i(TAG, "startFastViewWithCheck context or fastAppInfo is empty");
            return;
        }
        // Failing the version check reports the check-failed codes to both the per-call and
        // registered listeners before anything is launched.
        if (!couldStartFastView(context)) {
            Logger.i(TAG, "launch failed, can not start FastView.");
            notifyOpenFailed(RESULT_OPEN_FAST_APP_CHECK_FAILED, OPEN_FAST_APP_CHECK_FAILED, fastAppInfo, listener);
            return;
        }
        // Delegates to the FastAppInfo overload, which decodes the stored URI before launching.
        startFastView(context, fastAppInfo, listener);
    }

    /**
     * startFastViewWithPkgName.
     *
     * @param context a object of Context
     * @param hapPkgName 快应用包名
     * @param sceneType 快应用打开场景
     * @param fastViewListener listener
     */
    public static void startFastViewWithPkgName(Context context, String hapPkgName, FastAppInfo.SceneType sceneType,
        @Nullable FastViewListener fastViewListener) {
        Logger.i(TAG, "launchFastAppWithPkgName");
        if (context == null) {
            Logger.i(TAG, "context is empty");
            return;
        }
        if (TextUtils.isEmpty(hapPkgName)) {
            Logger.i(TAG, "packageName is empty");
            return;
        }
        String deepLink = new Uri.Builder().scheme(FAST_VIEW_SCHEME).authority(hapPkgName).toString();
        FastAppInfo fastAppInfo = new FastAppInfo(deepLink, hapPkgName, sceneType);
        launchFastApp(context, fastAppInfo, fastViewListener);
    }

    public static void startFastView(Context context, FastAppInfo fastAppInfo,
        @Nullable FastViewListener fastViewStartListener) {
        if (context == null || fastAppInfo == null) {
            Logger.i(TAG, "startFastView context or fastAppInfo is empty");
            return;
        }
        String deepLink = getDecodedUrl(fastAppInfo.getFastAppUri());
        // Copies the info with the decoded deep link instead of changing the caller's object;
        // name, icon, report URL and scene type carry over.
        FastAppInfo tempfastAppInfo = new FastAppInfo(fastAppInfo.getName(), fastAppInfo.getIconUrl(),
            deepLink, fastAppInfo.getReportUrl(), fastAppInfo.getSceneType());
        launchFastApp(context, tempfastAppInfo, fastViewStartListener);
    }

    public static boolean isLaunchErrorCode(int code) {
        // True for negative codes and for detail codes 200 and 300 defined above; 0 and other
        // positive codes are not treated as launch errors.
        return code < 0 || code == 200 || code == 300;
    }
}
