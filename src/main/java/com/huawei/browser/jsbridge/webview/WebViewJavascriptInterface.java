/*
 * Receives calls from page JavaScript and routes them to the HwbrBridge after rejecting an empty
 * plugin name, an empty api name, or a call bridge.canExecute refuses. exec and invoke return the
 * bridge's response or an error response built by PluginResultEncoder. invokeSync returns the
 * synchronous result serialized to JSON with Gson.
 */
package com.huawei.browser.jsbridge.webview;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginStatusResult;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * The javascript interface added to [HwbrWebView].
 */
class WebViewJavascriptInterface {
    private static final String TAG = "WebViewJavascriptInterface";

    private final HwbrBridge bridge;

    WebViewJavascriptInterface(HwbrBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Forwards to {@link #invoke}.
     *
     * @param mode       the call mode
     * @param plugin     the plugin name
     * @param api        the api name of the plugin
     * @param callbackId the js callback id
     * @param arguments  the arguments from js
     */
    @Nullable
    @JavascriptInterface
    public String exec(int mode, String plugin, String api, String callbackId, String arguments) {
        // Only reorders the arguments; both names are exposed to the page and behave the same.
        return invoke(plugin, api, callbackId, arguments, mode);
    }

    @Nullable
    @JavascriptInterface
    public String invoke(String plugin, String api, String callbackId, String arguments, int mode) {
        if (StringUtils.isEmpty(plugin)) {
            Logger.e(TAG, "Invoke plugin or api is empty!");
            PluginResult.Status status = PluginResult.Status.STATUS_ERROR;
            return PluginResultEncoder.buildResponse(status, callbackId, "Invoke plugin or api is empty!");
        }
        // Runs once a plugin name is present, before the api check, so it also fires for calls
        // then rejected for an empty api or by canExecute.
        bridge.fireEvent(plugin, api);

        if (StringUtils.isEmpty(api)) {
            Logger.e(TAG, "Invoke plugin or api is empty!");
            PluginResult.Status status = PluginResult.Status.STATUS_ERROR;
            return PluginResultEncoder.buildResponse(status, callbackId, "Invoke plugin or api is empty!");
        }
        // The error response repeats the plugin and api names to the page, while the log shows
        // them only in debuggable builds.
        if (!bridge.canExecute(plugin, api)) {
            Logger.e(TAG, "invoke has intercepted by user secure policy!");
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "service: " + plugin + " action: " + api);
            }
            String message = "Invoke " + plugin + "." + api + " has intercepted by user secure policy!";
            PluginResult.Status status = PluginResult.Status.STATUS_ERROR;
            return PluginResultEncoder.buildResponse(status, callbackId, message);
        }
        return bridge.execJs(plugin, api, callbackId, arguments);
    }

    @JavascriptInterface
    @Nullable
    public String invokeSync(String plugin, String action, String callbackId) {
        // A rejected call still serializes a PluginStatusResult carrying STATUS_ERROR rather than
        // returning null.
        PluginStatusResult result = execSync(plugin, action, callbackId);
        return GsonUtils.instance().toJson(result);
    }

    @Nullable
    private PluginStatusResult execSync(String plugin, String api, String callbackId) {
        if (StringUtils.isEmpty(plugin)) {
            Logger.e(TAG, "excSync plugin or api is empty!");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }
        // As in invoke, this runs before the api and policy checks.
        bridge.fireEvent(plugin, api);
        if (StringUtils.isEmpty(api)) {
            Logger.e(TAG, "excSync plugin or api is empty!");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }
        if (!bridge.canExecute(plugin, api)) {
            Logger.e(TAG, "excSync has intercepted by user secure policy!");
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "service: " + plugin + " action: " + api);
            }
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }
        return bridge.execSync(plugin, api, callbackId);
    }

    public void securityExtSetFrameUrl(@Nullable String url) {
        bridge.setPageUrl(url);
    }
}
