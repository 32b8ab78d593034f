/*
 * Implements the Huawei ID auth service on top of an Activity. getSignInIntent hands off to the
 * stored SignInParams to build the login page intent. signOut clears WebView cookies and the
 * cached siteID preference. Each signOut reports an entry event and a result event to BI analytics
 * under one transaction ID. Its Task never completes normally; success and failure both arrive as
 * an AuthException, told apart by the code.
 */
package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import com.huawei.hwid.analytics.ModuleBiReportUtils;
import com.huawei.hwidauth.utils.AuthLogger;
import preferences.PreferenceStore;

/**
 * 默认实现
 */
public class AuthServiceImpl extends SignInParams implements HuaweiIdAuthService {
    private static final String LOG_TAG4 = "HuaweiIdAuthServiceImpl";

    /**
     * Used to build the intent, for analytics and as the preference context; signOut rejects it
     * when null or finishing.
     */
    private Activity activity;

    /**
     * Leaves params null, so getSignInIntent on such an instance logs an error and returns null.
     */
    AuthServiceImpl(Activity activity) {
        this.activity = activity;
    }

    AuthServiceImpl(Activity activity, SignInParams params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * All sign-in data comes from this field; the inherited SignInParams fields are private and
     * unused here.
     */
    private SignInParams params;

    /**
     * 构建登出结果task，结果以异常形式返回，成功时状态码为200
     *
     * @param isSuccess 是否成功
     * @return 封装有登出结果的task
     */
    private static Task<Void> buildSignOutTask(boolean isSuccess) {
        // Both branches call setException, so success listeners never fire; read the code, 200 or
        // 404, from the failure.
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        if (isSuccess) {
            taskCompletionSource.setException(new AuthException(200, "Sign Out Success"));
        } else {
            taskCompletionSource.setException(new AuthException(
                404, "Sign Out Fail"));
        }
        return taskCompletionSource.getTask();
    }

    @Override
    public Intent getSignInIntent() {
        AuthLogger.info(LOG_TAG4, "getSignInIntent", true);
        if (this.params == null) {
            AuthLogger.error(LOG_TAG4, "params is null.", true);
            return null;
        }
        return this.params.buildSignInIntent(activity);
    }

    @Override
    public Task<Void> signOut() {
        // One transID is shared by the entry and result reports so they can be matched.
        String transID = ModuleBiReportUtils.generateTransId();
        AuthLogger.info(LOG_TAG4, "signOut.", true);
        ModuleBiReportUtils.report(activity, 907115002, 0, "enter signOut", transID,
            "accountPickerH5.signOut_v3", "api_entry");
        // Runs after the entry report, and this early exit sends no api_ret report.
        if (activity == null || activity.isFinishing()) {
            AuthLogger.error(LOG_TAG4, "mActivity is null.", true);
            return buildSignOutTask(false);
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clears both session and persistent cookies, so later WebView pages carry none from
            // the earlier login.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            //清除缓存的siteID
            PreferenceStore.getInstance(activity).remove("siteID");
            ModuleBiReportUtils.report(activity, 907115002, 200, "Sign Out Success", transID,
                "accountPickerH5.signOut_v3", "api_ret");
            return buildSignOutTask(true);
        } catch (RuntimeException e) {
            AuthLogger.error(LOG_TAG4, "RuntimeException", true);
            ModuleBiReportUtils.report(activity, 907115002, 404, "RuntimeException:" + e.getMessage(), transID,
                "accountPickerH5.signOut_v3", "api_ret");
        } catch (Exception e) {
            AuthLogger.error(LOG_TAG4, "Exception", true);
            ModuleBiReportUtils.report(activity, 907115002, 404, "Exception:" + e.getMessage(), transID,
                "accountPickerH5.signOut_v3", "api_ret");

        }
        ModuleBiReportUtils.report(activity, 907115002, 404, "Sign Out Fail", transID,
            "accountPickerH5.signOut_v3", "api_ret");
        return buildSignOutTask(false);
    }
}
