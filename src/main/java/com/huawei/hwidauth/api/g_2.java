package com.huawei.hwidauth.api;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Sign-in client built by g_2.b_2. No account service is reachable in this build: a sign-in
 * always answers, through the callback, that the user stays signed out.
 */
public final class g_2 {
    static final int STATUS_SIGNED_OUT = 2001;

    private final Activity activity;

    private final ResultCallBack<r_2> callback;

    private g_2(Activity activity, ResultCallBack<r_2> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Starts sign-in through the named service; throws when the name or callback is missing.
     */
    public void i(String grsAppName) throws o_2 {
        if (TextUtils.isEmpty(grsAppName)) {
            throw new o_2(ParamException.GRS_APP_NAME_EMPTY);
        }
        if (callback == null) {
            throw new o_2(ParamException.RESULT_CALLBACK_NULL);
        }
        if (activity == null) {
            throw new o_2(ParamException.ACTIVITY_INVALID);
        }
        callback.onResult(new r_2(new t_2(STATUS_SIGNED_OUT, 0, "not signed in", false), null));
    }

    /**
     * Collects the sign-in settings: c app id, f redirect URI, d device info, g scopes, b the
     * result callback; a builds the client.
     */
    public static final class b_2 {
        private final Activity activity;

        private String appId;

        private String redirectUri;

        private String deviceInfo;

        private String[] scopes;

        private ResultCallBack<r_2> callback;

        public b_2(Activity activity) {
            this.activity = activity;
        }

        public b_2 c(String appId) {
            this.appId = appId;
            return this;
        }

        public b_2 f(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public b_2 d(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public b_2 g(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public b_2 b(ResultCallBack<r_2> callback) {
            this.callback = callback;
            return this;
        }

        public g_2 a() {
            return new g_2(activity, callback);
        }
    }
}
