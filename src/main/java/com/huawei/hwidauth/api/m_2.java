package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Context;

/**
 * Account calls besides sign-in. No account service is reachable in this build: sign-out
 * succeeds (nobody is signed in), the account pages answer failure and a password is never
 * confirmed.
 */
public final class m_2 {
    private static final int STATUS_OK = 200;

    private static final int STATUS_UNAVAILABLE = 404;

    private m_2() {
    }

    /**
     * Signs out.
     */
    public static void G(Context context, ResultCallBack<r_2> callback) throws o_2 {
        if (context == null) {
            throw new o_2(ParamException.CONTEXT_NULL);
        }
        if (callback == null) {
            throw new o_2(ParamException.RESULT_CALLBACK_NULL);
        }
        callback.onResult(new r_2(new t_2(STATUS_OK, 0, "signed out", true), null));
    }

    /**
     * Opens the account manager page.
     */
    public static void u(Activity activity, String grsAppName, String accessToken, String deviceInfo, String type,
        ResultCallBack<r_2> callback) {
        unavailable(callback);
    }

    /**
     * Opens the personal info page.
     */
    public static void x(Activity activity, String grsAppName, String accessToken, String deviceInfo,
        ResultCallBack<r_2> callback) {
        unavailable(callback);
    }

    /**
     * Asks the user to confirm the account password.
     */
    public static void p(Activity activity, String grsAppName, String accessToken, String fromTag, String deviceInfo,
        ResultCallBack<PasswordVerifyResult> callback) {
        if (callback != null) {
            callback.onResult(new PasswordVerifyResult(false));
        }
    }

    private static void unavailable(ResultCallBack<r_2> callback) {
        if (callback != null) {
            callback.onResult(new r_2(new t_2(STATUS_UNAVAILABLE, 0, "account service unavailable", false), null));
        }
    }
}
