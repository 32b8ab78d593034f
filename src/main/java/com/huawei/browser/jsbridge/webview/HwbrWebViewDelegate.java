package com.huawei.browser.jsbridge.webview;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import jsbridge.PluginEntry;

/**
 * HwbrWebViewDelegate
 */
public interface HwbrWebViewDelegate {
    /**
     * init the plugins
     */
    void init(@NonNull HwbrWebView webView, @Nullable List<PluginEntry> pluginEntries, @Nullable TrustListChecker trustListChecker,
              String callBackId);

    /**
     * Checks if the delegate is initialized.
     */
    boolean isInitialized();

    /**
     * get the plugin manager interface
     * @return the PluginManager
     */
    @Nullable
    PluginManager getPluginManager();

    /**
     * post message to js
     * @param id event id
     * @param data data
     */
    void postMessage(String id, Object data);

    /**
     * plugin result
     * @param pluginResult the plugin result
     * @param callbackId the callback id
     */
    void sendPluginResult(PluginResult pluginResult, String callbackId);

    /**
     * destroy
     */
    void destroy();

    /**
     * Sets or clears the activity instance
     * @param activity activity instance
     */
    void setActivity(@Nullable Activity activity);

    /**
     * Gets tag for the webView
     * @return web view tag
     */
    @Nullable
    String getWebViewTag();

    /**
     * Gets current loading activity for the webView.
     * @return return activity
     */
    @Nullable
    Activity getActivity();

    /**
     * Fires js event to js side.
     *
     * @param pluginName      Plugin to trigger
     * @param callbackId      Reply callback Id to js side
     * @param pluginResult Plugin result to send to js side
     */
    void fireJavascriptEvent(HwbrWebView webView, String pluginName,
                             String callbackId, PluginResult pluginResult);

    /**
     * Fires js event to js side.
     *
     * @param pluginName      Plugin to trigger
     * @param callbackId Reply callback Id to js side
     * @param pluginResult Plugin result to send to js side
     * @param timeout Timeout value.
     * @param unit    Timeout unit.
     * @return Callback result of js side
     */
    @NonNull
    Promise<JSONArray> fireJavascriptEvent(HwbrWebView webView, String pluginName,
                                           String callbackId,
                                           PluginResult pluginResult,
                                           long timeout,
                                           TimeUnit unit);

    /**
     * update the trust list checker
     */
    void updateTrustListChecker(@Nullable TrustListChecker trustListChecker);

}
