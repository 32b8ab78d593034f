/*
 * Decides whether a web page may receive the device OAID and reports each step to the event
 * reporter. getOaid wraps the caller's callback so that every outcome passes through
 * notifyFailAndReport or notifySuccessAndReport, which report it. requestOaid runs synchronous
 * checks in a fixed order and stops at the first failure. These cover region, tracking limit, OAID
 * availability, HTTPS, domain whitelist and a privacy link for the current locale. It then looks
 * up the site setting asynchronously, and onPermissionResult either returns the OAID or falls back
 * to the global personalization preference and a permission prompt. One shared instance is created
 * lazily by getInstance.
 */
package com.huawei.browser.weboaid;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.webclient.WebSettingUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Locale;

/**
 * webOaidManager.
 */
public class WebOaidManager {
    private static final String TAG = "WebOaidManager";

    /**
     * Type used for the report sent at the start of every requestOaid call.
     */
    private static final String REPORT_TYPE_REQUEST = "1";

    /**
     * result code.
     */
    public static class ResultCode {
        /**
         * success.
         */
        public static final String SUCCESS = "0";

        /**
         * oversea not supported.
         */
        public static final String OVERSEA_NOT_SUPPORTED = "1";

        /**
         * personalization not enabled.
         */
        public static final String PERSONALIZATION_NOT_ENABLED = "1";

        /**
         * privacy link not included in whitelist.
         */
        public static final String DOMAIN_NOT_IN_WHITELIST = "2";

        /**
         * scheme not https.
         */
        public static final String SCHEME_NOT_HTTPS = "3";

        /**
         * oaid not available.
         */
        public static final String OAID_UNAVAILABLE = "4";

        /**
         * personalization permission rejected.
         */
        public static final String PERSONALIZATION_DISABLED = "5";

        /**
         * result empty.
         */
        public static final String RESULT_EMPTY = "6";

        /**
         * request failed.
         */
        public static final String REQUEST_FAILED = "7";

        /**
         * request timeout.
         */
        public static final String REQUEST_TIMEOUT = "8";

        /**
         * request cancelled.
         */
        public static final String REQUEST_CANCELLED = "9";

        /**
         * privacy link missing.
         */
        public static final String PRIVACY_LINK_MISSING = "10";

        /**
         * webview is null.
         */
        public static final String NO_WEBVIEW = "11";

        /**
         * privacy link not found.
         */
        public static final String PRIVACY_LINK_NOT_FOUND = "12";

        /**
         * not logged in to hms account.
         */
        public static final String NOT_LOGGED_IN = "13";

        /**
         * webview in incognito mode.
         */
        public static final String INCOGNITO_MODE = "14";

        /**
         * unknown error.
         */
        public static final String UNKNOWN_ERROR = "99";

        /**
         * callback not alphanumeric.
         */
        public static final String INVALID_CALLBACK = "100";
    }

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    @Nullable
    private static volatile WebOaidManager instance;

    /**
     * Callback for getting oaid.
     */
    public interface GetOaidCallback {
        /**
         * Callback for getting oaid success.
         *
         * @param oaid OAID
         */
        void onSuccess(String oaid);

        /**
         * Callback for getting oaid failed.
         *
         * @param errorCode error code
         */
        void onFailed(String errorCode);
    }

    /**
     * Adds onPopup to the public callback for the case where the user must be asked before the
     * OAID is released.
     */
    private interface CallbackWithReport extends GetOaidCallback {
        /**
         * show permission popup.
         */
        void onPopup();
    }

    /**
     * 处理个性化广告的开启、关闭
     */
    private void handlePersonalization(CallbackWithReport callback) {
        // With the global personalization preference off, the request fails without a prompt;
        // otherwise the prompt is shown through onPopup.
        if (!BrowserPreferenceManager.getInstance().isPermissionEnabled("website_global_permission_personalization")) {
            Logger.infoLog(TAG, "personalization not enable");
            callback.onFailed(ResultCode.PERSONALIZATION_NOT_ENABLED);
        } else {
            callback.onPopup();
        }
    }

    /**
     * host comes from the URL in getOaid; url may be null, and then the HTTPS check fails.
     */
    private void requestOaid(@Nullable String url, @NonNull String host, @NonNull CallbackWithReport callback) {
        // The request is reported before any check, with an empty result code, so every attempt is
        // counted even if it fails at once.
        getInstance().reportResult(REPORT_TYPE_REQUEST, "", host, "");
        // 是否支持海外
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "not support oversea");
            callback.onFailed(ResultCode.OVERSEA_NOT_SUPPORTED);
            return;
        }
        // 是否开启广告跟踪限制
        if (BrowserPreferenceManager.getInstance().isHmsTrackLimitedFlag()) {
            Logger.infoLog(TAG, "getHMSTrackLimitedFlag is true");
            callback.onFailed(ResultCode.OAID_UNAVAILABLE);
            return;
        }
        // 是否获取到OAID
        if (TextUtils.isEmpty(AdsIdManage.getInstance().getOaid())) {
            Logger.infoLog(TAG, "not get oaid");
            callback.onFailed(ResultCode.OAID_UNAVAILABLE);
            return;
        }
        // A null URL or any scheme other than https ends the request with SCHEME_NOT_HTTPS.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.infoLog(TAG, "Scheme not https");
            callback.onFailed(ResultCode.SCHEME_NOT_HTTPS);
            return;
        }
        // 判断域名是否配置白名单内
        if (!WebsiteConfigCache.getInstance().containsDomain(host)) {
            Logger.infoLog(TAG, "domain not in whitelist");
            callback.onFailed(ResultCode.DOMAIN_NOT_IN_WHITELIST);
            return;
        }
        // Builds a key of language, underscore and lower-cased country, for example "zh_cn" for
        // Chinese in China; with no country it ends in a bare underscore.
        String language = Locale.getDefault().getLanguage() + "_"
                + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
        Logger.infoLog(TAG, "language = " + language);
        // 判断是否有匹配当前语言的隐私链接
        if (TextUtils.isEmpty(WebsiteConfigCache.getInstance().getPrivacyLink(host, language))) {
            Logger.infoLog(TAG, "privacyLink not get");
            callback.onFailed(ResultCode.PRIVACY_LINK_NOT_FOUND);
            return;
        }
        // The remaining decision is asynchronous, and the callback is invoked later from
        // onPermissionResult instead of from this method.
        SiteSettingRepository.getInstance().getPermissionAsync(1, host)
                .thenAccept(siteSetting -> onPermissionResult(callback, siteSetting));
    }

    /**
     * 获取 WebOaidManager 实例（单例模式）
     *
     * @return WebOaidManager 实例
     */
    public static WebOaidManager getInstance() {
        // The first check avoids locking once the instance exists; the second check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WebOaidManager.class) {
                if (instance == null) {
                    instance = new WebOaidManager();
                }
            }
        }
        return instance;
    }

    private void onPermissionResult(CallbackWithReport callback, Promise.Result result) {
        if (result == null) {
            Logger.warnLog(TAG, "return result is null");
            callback.onFailed(ResultCode.UNKNOWN_ERROR);
            return;
        }
        // A result wrapper that holds no setting is treated as "no stored choice" and goes to the
        // global preference check.
        SiteSetting siteSetting = (SiteSetting) result.getResult();
        if (siteSetting == null) {
            Logger.infoLog(TAG, "siteSetting is null");
            handlePersonalization(callback);
            return;
        }
        int permission = siteSetting.getPersonalizationPermission();
        Logger.infoLog(TAG, "PersonalizationPermission is " + permission);
        // 1: 已授权
        if (permission == 1) {
            // The OAID is read again at this point; if it is now empty, the request fails with
            // UNKNOWN_ERROR.
            String oaid = AdsIdManage.getInstance().getOaid();
            if (StringUtils.isEmpty(oaid)) {
                callback.onFailed(ResultCode.UNKNOWN_ERROR);
            } else {
                callback.onSuccess(oaid);
            }
        } else {
            // Any other stored permission value is handled like a missing setting: fail if
            // personalization is off, otherwise prompt.
            handlePersonalization(callback);
        }
    }

    /**
     * 处理获取 oaid 权限请求
     *
     * @param tab 当前tab
     * @param url 当前url
     * @param hasWebView webview是否存在
     * @param callback 回调
     */
    public void getOaid(@Nullable Tab tab, @Nullable String url, boolean hasWebView,
        @NonNull GetOaidCallback callback) {
        // The host is computed once and shared by the checks and every report for this request.
        String host = UriUtil.getHostByURI(url);
        requestOaid(url, host, new CallbackWithReport() {
            @Override
            public void onFailed(String resultCode) {
                WebOaidManager.getInstance().notifyFailAndReport(resultCode, host, hasWebView, callback);
            }

            @Override
            public void onPopup() {
                // Passes this same wrapper on, so the prompt's eventual outcome also goes through
                // the reporting paths below.
                WebSettingUtil.requestOaid(tab, url, hasWebView, this);
            }

            @Override
            public void onSuccess(String oaid) {
                WebOaidManager.getInstance().notifySuccessAndReport(oaid, host, hasWebView, callback);
            }
        });
    }

    /**
     * 通知失败并上报失败原因
     *
     * @param resultCode 原因码
     * @param host  domain
     * @param hasWebView webview是否存在
     * @param callback 回调
     */
    @UiThread
    public void notifyFailAndReport(@NonNull String resultCode, String host, boolean hasWebView,
        @NonNull GetOaidCallback callback) {
        Logger.infoLog(TAG, "notifyFailAndReport : " + resultCode);
        // Without a web view the caller is not notified, and UNKNOWN_ERROR is reported instead of
        // the real code.
        if (!hasWebView) {
            Logger.errorLog(TAG, "notifyFailAndReport, webView == null");
            reportResult("4", "", host, ResultCode.UNKNOWN_ERROR);
            return;
        }
        // The caller is notified first, then the same code is reported for the host.
        callback.onFailed(resultCode);
        reportResult("4", "", host, resultCode);
    }

    /**
     * 接收到oaid并回调
     *
     * @param oaid  oaid
     * @param host  domain
     * @param hasWebView webview是否存在
     * @param callback 回调
     */
    public void notifySuccessAndReport(@NonNull String oaid, @NonNull String host, boolean hasWebView,
        @NonNull GetOaidCallback callback) {
        Logger.infoLog(TAG, "notifySuccessAndReport");
        // In incognito mode the page receives nothing, and only a metric with INCOGNITO_MODE and
        // inner code "1" is sent.
        if (IncognitoImeUtil.isIncognitoMode()) {
            Logger.infoLog(TAG, "in incognito mode");
            reportMetrics("4", "", host, ResultCode.INCOGNITO_MODE, "1");
            return;
        }
        // Without a web view the OAID is not delivered, and UNKNOWN_ERROR is reported.
        if (!hasWebView) {
            Logger.errorLog(TAG, "notifySuccessAndReport, webView == null");
            reportResult("4", "", host, ResultCode.UNKNOWN_ERROR);
            return;
        }
        callback.onSuccess(oaid);
        reportResult("4", "", host, ResultCode.SUCCESS);
    }

    /**
     * 上报网关中台
     *
     * @param type 上报的类型
     * @param operation 操作
     * @param host  domain
     * @param resultCode 原因码
     */
    public void reportResult(String type, String operation, String host, String resultCode) {
        // Same as reportMetrics with an empty inner result code.
        reportMetrics(type, operation, host, resultCode, "");
    }

    /**
     * 构建类型上报
     *
     * @param resultCode 原因码
     * @param type 上报的类型
     * @param operation 操作
     * @param innerResultCode 结果码
     * @param host  domain
     */
    public void reportMetrics(String type, String operation, String host, String resultCode, String innerResultCode) {
        // Each report is sent as a single operation-result event built from the five strings.
        EventReporter.getInstance().reportEvent(530, new MetricsDataModel.OperationResultData(type
            , operation, host, resultCode, innerResultCode));
    }
}
