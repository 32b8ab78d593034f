package com.huawei.browser.jsbridge.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import jsbridge.PluginEntry;

/**
 * Webview used for hwbrjsbridge, requiring functions related to hwbrjsbridge interface.
 */
public interface HwbrWebView {
    /**
     * Initializes the webView with the activity, plugin entries, trust list checker and tag.
     */
    void init(
            Activity activity,
            List<PluginEntry> pluginEntries,
            TrustListChecker trustListChecker,
            String tag);

    /**
     * Reloads the current page in the webView.
     */
    void reloadCurrentPage();

    /**
     * Checks if the webView is initialized.
     */
    boolean isInitialized();

    /**
     * Gets the common plugin manager instance.
     */
    @Nullable
    PluginManager getPluginManager();

    /**
     * Checks if webView is paused.
     */
    boolean isWebViewPaused();

    /**
     * Triggers the send of the plugin result to js
     *
     * @param pluginResult Plugin result to send to JavaScript.
     * @param callbackId The callbackId of the plugin call to send the pluginResult in.
     */
    void sendPluginResult(PluginResult pluginResult, String callbackId);

    /**
     * Sets or clears the activity instance
     */
    void setActivity(@Nullable Activity activity);

    /**
     * Gets tag for the webView
     */
    @Nullable
    String getWebViewTag();

    /**
     * Gets current loading activity for the webView.
     */
    @Nullable
    Activity getActivity();

    /**
     * Fires js event to js side.
     *
     * @param pluginName      Plugin to trigger
     * @param callbackId Reply callback Id to js side
     * @param pluginResult Plugin result to send to js side
     */
    void fireJavascriptEvent(String pluginName, String callbackId, PluginResult pluginResult);

    /**
     * Fires js event to js side.
     *
     * @param pluginName      Plugin to trigger
     * @param callbackId Reply callback Id to js side
     * @param pluginResult Plugin result to send to js side
     * @param timeout Timeout value.
     * @param unit Timeout unit.
     * @return Callback result of js side
     */
    @NonNull
    Promise<JSONArray> fireJavascriptEvent(String pluginName,
                                     String callbackId,
                                     PluginResult pluginResult,
                                     long timeout, TimeUnit unit);

    /**
     * Fires message to js side.
     *
     * @param id Message event name
     * @param data Can be a String or JSONObject
     */
    void postMessage(String id, Object data);

    /**
     * Gets HisurfView for HWBR purpose.
     */
    @Nullable
    WebView getHisurfWebView();

    /**
     * Gets the system WebView.
     */
    @Nullable
    android.webkit.WebView getSystemWebView();

    /**
     * Wrapper for WebView's addJavascriptInterface
     *
     * @param interObj - Object to add
     * @param interName - Name of interface to bind
     */
    void addJavascriptInterface(Object interObj, String interName);

    /**
     * Gets the view of the webView.
     */
    View getView();

    /**
     * Gets current web page Url.
     */
    String getUrl();

    /**
     * Gets the context.
     */
    Context getContext();
}
