package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hwidauth.utils.AuthLogger;

import org.json.JSONException;

public class HuaweiIdAuthManager {

    private static final String TAG = "HuaweiIdAuthManager";

    /**
     * Each call creates a new AuthServiceImpl, so nothing is shared between services.
     */
    public static HuaweiIdAuthService getService(Activity activity) {
        return new AuthServiceImpl(activity);
    }

    /**
     * Creates an auth service configured with the given sign-in parameters.
     *
     * @param authParams user sign-in parameters
     */
    public static HuaweiIdAuthService getService(Activity activity, SignInParams authParams) {
        return new AuthServiceImpl(activity, authParams);
    }

    /**
     * Parses the sign-in result carried by the intent.
     *
     * @param data Intent result returned after a user completes the sign-in or authorization process
     * @return parsed result, or null if the intent has no result or it cannot be parsed
     */
    public static SignInResponse getSignInResultFromIntent(Intent data) {
        // A null intent and a missing extra both return null, the same as a parse failure, so
        // callers can't tell these cases apart.
        if (data != null && data.hasExtra("HUAWEIID_SIGNIN_RESULT")) {
            String resultJson = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            AuthLogger.info(TAG, "getSignInResultFromIntent resultJson ==" + resultJson, false);
            try {
                SignInResponse response = new SignInResponse();
                return response.parseJson(resultJson);
            } catch (JSONException e) {
                AuthLogger.error(TAG, "getSignInResultFromIntent JSONException", true);
                return null;
            }
        } else {
            AuthLogger.info(TAG, "getSignInResultFromIntent null", true);
            return null;
        }
    }

    /**
     * Obtains the task object that includes the authorization result of a user.
     *
     * @param data Intent result returned after a user completes the sign-in or authorization process
     * @return task object that includes the authorization result
     */
    public static Task<AuthCodeInfo> parseAuthResultFromIntent(Intent data) {
        // The returned task is already completed, with either an account or an exception.
        TaskCompletionSource<AuthCodeInfo> taskCompletionSource = new TaskCompletionSource<>();
        SignInResponse signInResult = getSignInResultFromIntent(data);
        if (signInResult == null) {
            AuthLogger.info(TAG, "parseAuthResultFromIntent result null", true);
            // A missing intent, a missing extra and unparseable JSON all end here as code 404
            // "result null".
            taskCompletionSource.setException(new AuthException(404, "result null"));
        } else if (signInResult.isSuccess() && signInResult.getAccount() != null) {
            AuthLogger.info(TAG, "parseAuthResultFromIntent success", true);
            taskCompletionSource.setResult(signInResult.getAccount());
        } else {
            AuthLogger.info(TAG, "parseAuthResultFromIntent fail", true);
            taskCompletionSource.setException(signInResult.getError());
        }
        return taskCompletionSource.getTask();
    }
}
