/*
 * Holds the sign-in configuration and turns it into an Intent that opens WebViewActivity.
 * buildSignInIntent first reports an entry event, then calls validateParams. That call also sets
 * operation and, for non-third-party calls, appId, so it must run before the extras are written.
 * Invalid input returns null after only the entry report. Failures while packing extras send a 404
 * result report and also return null.
 */
package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hms.utils.Util;
import com.huawei.hwidauth.datatype.DeviceInfo;
import com.huawei.hwidauth.ui.WebViewActivity;
import com.huawei.hwidauth.utils.AuthLogger;

import com.huawei.hwid.analytics.ModuleBiReportUtils;

/**
 * Authentication parameters
 */
public class SignInParams {
    /**
     * 日志TAG
     */
    private static final String LOG_TAG = "HuaweiIdAuthParams";

    /**
     * Must be non-empty, and so must grsAppName; url is required only when type is 1.
     */
    private String redirectUri;

    private String appId;
    private String scopes;
    private String operation;
    private String url;
    private String deviceInfo;
    private String extendsParam;
    private String grsAppName;

    /**
     * 1：表示第三方调用，否则v3调用
     */
    private int type;

    public SignInParams() {
    }

    /**
     * Example: type 1 with an empty url returns false. Type 0 with a valid redirectUri and
     * grsAppName reads appId from the app and sets operation to from_v3_signin.
     */
    private boolean validateParams(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            AuthLogger.error(LOG_TAG, "getWebViewActivity Activity status invalid", true);
            return false;
        }

        if (TextUtils.isEmpty(redirectUri)) {
            AuthLogger.error(LOG_TAG, "getWebViewActivity redirectUri is null", true);
            return false;
        }

        if (TextUtils.isEmpty(grsAppName)) {
            AuthLogger.error(LOG_TAG, "getWebViewActivity grsAppName is empty", true);
            return false;
        }

        if (type == 1) {
            if (TextUtils.isEmpty(url)) {
                AuthLogger.error(LOG_TAG, "getWebViewActivity url is null", true);
                return false;
            }
            // The constructor never sets appId, so on this path key_app_id is written as null.
            operation = "from_other_app_signin";
        } else {
            // Overwrites appId on every call, so repeated calls always reflect the calling app.
            appId = Util.getAppId(activity);
            if (TextUtils.isEmpty(appId)) {
                AuthLogger.error(LOG_TAG, "getWebViewActivity app id error", true);
                return false;
            }
            operation = "from_v3_signin";
        }
        return true;
    }

    /**
     * 构建跳转到登录页面的intent
     *
     * @param activity 界面
     * @return intent 参数无效时返回null
     */
    public Intent buildSignInIntent(Activity activity) {
        AuthLogger.info(LOG_TAG, "getWebViewActivity start.", true);
        String transID = ModuleBiReportUtils.generateTransId();
        ModuleBiReportUtils.report(activity, 907115001, 0, "getSignInIntent", transID,
            "accountPickerH5.signIn_v3", "api_entry");
        if (!validateParams(activity)) {
            return null;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        try {
            intent.putExtra("key_redirecturi", redirectUri);
            intent.putExtra("key_app_id", appId);
            intent.putExtra("key_scopes", scopes);
            intent.putExtra("key_oper", operation);
            intent.putExtra("key_cp_login_url", url);

            // A failed cast to Parcelable throws ClassCastException, which the RuntimeException
            // handler below catches.
            intent.putExtra("key_device_info", (Parcelable) DeviceInfo.create(activity, deviceInfo));
            intent.putExtra("key_extends_param", extendsParam);
            intent.putExtra("grs_app_name", grsAppName);
        } catch (IllegalArgumentException e) {
            AuthLogger.error(LOG_TAG, "IllegalArgumentException", true);
            ModuleBiReportUtils.report(activity, 907115001, 404, "IllegalArgumentException"
                + e.getMessage(), transID, "accountPickerH5.signIn_v3", "api_ret");
            return null;
        } catch (RuntimeException e) {
            AuthLogger.error(LOG_TAG, "RuntimeException", true);
            ModuleBiReportUtils.report(activity, 907115001, 404, "RuntimeException"
                + e.getMessage(), transID, "accountPickerH5.signIn_v3", "api_ret");
            return null;
        } catch (Exception e) {
            AuthLogger.error(LOG_TAG, "Exception", true);
            ModuleBiReportUtils.report(activity, 907115001, 404, "Exception" + e.getMessage(),
                transID, "accountPickerH5.signIn_v3", "api_ret");
            return null;
        }
        return intent;
    }

    public SignInParams(String scopes, String redirectUri, String extendsParam, int type, String url, String deviceInfo, String grsAppName) {
        this.scopes = scopes;
        this.redirectUri = redirectUri;
        this.extendsParam = extendsParam;
        this.type = type;
        this.url = url;
        this.deviceInfo = deviceInfo;
        this.grsAppName = grsAppName;
    }
}
