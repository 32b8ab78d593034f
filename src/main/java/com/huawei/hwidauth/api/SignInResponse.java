/*
 * Parses the JSON result of a sign-in into a success flag plus either an AuthCodeInfo account or
 * an AuthException error, read through the getters.
 */
package com.huawei.hwidauth.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed sign in response
 */
public class SignInResponse {
    private boolean success;
    private AuthCodeInfo account;
    private AuthException error;

    public SignInResponse() {
    }

    /**
     * 解析授权结果
     *
     * @param jsonData data
     * @return response
     * @throws JSONException exception
     */
    public SignInResponse parseJson(String jsonData) throws JSONException {
        // Null or empty input changes nothing; success stays at its last value, false on a fresh
        // object.
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject object = new JSONObject(jsonData);
            // getBoolean throws JSONException if "result" is missing or not a boolean.
            success = object.getBoolean("result");

            JSONObject inResponse = object.optJSONObject("signInHuaweiId");
            if (success) {
                if (inResponse != null) {
                    account = AuthCodeInfo.parse(inResponse);
                }
            } else if (inResponse != null) {
                // Missing keys give code 0 and an empty message. Reusing an object keeps fields
                // the new data does not set.
                int errorCode = inResponse.optInt("stateCode");
                String errorStr = inResponse.optString("stateMessage");
                error = new AuthException(errorCode, errorStr);
            }
        }
        return this;
    }

    /**
     * @return error
     */
    public AuthException getError() {
        // Returns a 404 placeholder rather than null when no error was parsed.
        if (error == null) {
            error = new AuthException(404, "new exe");
        }
        return error;
    }

    /**
     * @return account
     */
    public AuthCodeInfo getAccount() {
        return account;
    }

    /**
     * @return 是否成功
     */
    public boolean isSuccess() {
        return success;
    }
}
