/*
 * Bridges credential callbacks between the HMS keyring client and the hisurf webview.
 * notifyFailure reports an error to a hisurf callback that may be null. The two nested wrappers
 * log each result and then pass it on unchanged to a wrapped hisurf callback. DataShieldManager
 * hands CredentialCallbackWrapper to HMS calls so that their results reach the browser caller. A
 * null wrapped callback turns either wrapper into a log-only sink.
 */
package com.huawei.browser.datashield;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.SharedCredentialsDelegate;
import com.huawei.hms.support.api.keyring.credential.CredentialCallback;

public class AdDomainCache {
    private static final String TAG = "CallbackHelper";

    /**
     * Null-safe failure report: a null callback is skipped, so callers holding an optional
     * callback can report errors without their own check.
     */
    public static void notifyFailure(
            SharedCredentialsDelegate.CredentialCallback callback, long errCode, String errMsg) {
        if (callback != null) {
            callback.onFailure(errCode, errMsg);
        }
    }

    /**
     * CredentialCallback包装类，用于打印日志
     *
     * @param <T> 参数类型
     */
    static class HisurfCredentialCallbackWrapper<T>
            implements com.huawei.hisurf.webview.SharedCredentialsDelegate.CredentialCallback<T> {
        private static final String TAG = "HisurfCredentialCbWrapper";

        /**
         * Raw hisurf callback that receives the forwarded results; the raw type lets it take any
         * T, and null means results are only logged.
         */
        @Nullable private SharedCredentialsDelegate.CredentialCallback callback;

        public HisurfCredentialCallbackWrapper(
                @Nullable SharedCredentialsDelegate.CredentialCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(long errCode, CharSequence errMsg) {
            // The code and message are logged before forwarding, so failures appear in the log
            // even when no callback is set.
            Logger.p(
                    TAG,
                    String.format(
                            "HisurfCredentialCallbackWrapper onFailure: errCode=%s, errMsg=%s",
                            errCode, errMsg));

            if (callback != null) {
                callback.onFailure(errCode, errMsg);
            }
        }

        @Override
        public void onSuccess(T result) {
            Logger.p(
                    TAG,
                    "HisurfCredentialCallbackWrapper onSuccess");

            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    /**
     * CredentialCallback包装类，用于打印日志
     *
     * @param <T> 参数类型
     */
    static class CredentialCallbackWrapper<T>
            implements CredentialCallback<T> {
        private static final String TAG = "CredentialCallbackWrapper";

        /**
         * This wrapper implements the HMS interface but forwards to a hisurf callback, which is
         * how HMS results reach browser code.
         */
        @Nullable private com.huawei.hisurf.webview.SharedCredentialsDelegate.CredentialCallback callback;

        public CredentialCallbackWrapper(
                @Nullable com.huawei.hisurf.webview.SharedCredentialsDelegate.CredentialCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(long errCode, CharSequence errMsg) {
            Logger.p(
                    TAG,
                    String.format(
                            "CredentialCallbackWrapper onFailure: errCode=%s, errMsg=%s",
                            errCode, errMsg));

            if (callback != null) {
                callback.onFailure(errCode, errMsg);
            }
        }

        @Override
        public void onSuccess(T result) {
            Logger.p(
                    TAG,
                    "CredentialCallbackWrapper onSuccess");

            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

}
