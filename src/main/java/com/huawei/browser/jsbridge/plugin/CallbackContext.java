package com.huawei.browser.jsbridge.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.hicloud.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers one plugin call: sends its result(s) to the page through the web view. Unless a result
 * keeps the callback, the first result finishes the call and later ones are dropped.
 */
public class CallbackContext {
    private static final String TAG = "CallbackContext";

    @NonNull
    private final String callbackId;

    @Nullable
    private final HwbrWebView webView;

    private boolean finished;

    public CallbackContext(@NonNull String callbackId, @Nullable HwbrWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    @NonNull
    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Sends a result to the page.
     *
     * @param pluginResult the result
     */
    public void sendPluginResult(@NonNull PluginResult pluginResult) {
        synchronized (this) {
            if (finished) {
                Logger.w(TAG, "Attempted to send a second callback for ID: " + callbackId);
                return;
            }
            finished = !pluginResult.isKeepCallback();
        }
        if (webView == null) {
            Logger.w(TAG, "webView is null, result dropped for ID: " + callbackId);
            return;
        }
        webView.sendPluginResult(pluginResult, callbackId);
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
    }

    public void success(@Nullable String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, message));
    }

    /**
     * Success with a text that is JSON when isJson is set.
     */
    public void success(@Nullable String message, boolean isJson) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, message, isJson));
    }

    public void success(@Nullable JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, message));
    }

    public void success(boolean message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, message));
    }

    public void success(@Nullable JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, message));
    }

    public void error() {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
    }

    public void error(@Nullable String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR, message));
    }

    public void error(@Nullable JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR, message));
    }

    /**
     * Error carrying an error code and its message.
     */
    public void error(int code, @Nullable String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR, code, message));
    }

    /**
     * Same as {@link #error(int, String)}.
     */
    public void errorWithCode(int code, @Nullable String message) {
        error(code, message);
    }

    /**
     * Failure without details, e.g. for invalid input.
     */
    public void failure() {
        error();
    }

    /**
     * Failure for arguments the action cannot use.
     */
    public void invalidParam() {
        error("invalid param");
    }

    /**
     * Failure whose cause is not known.
     */
    public void unknownError() {
        error("unknown error");
    }

    /**
     * Failure for arguments that are not valid JSON.
     */
    public void jsonException() {
        sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION));
    }
}
