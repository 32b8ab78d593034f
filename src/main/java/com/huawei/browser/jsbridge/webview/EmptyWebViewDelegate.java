/*
 * No-op HwbrWebViewDelegate. Calls that would touch plugins or JavaScript do nothing, log a
 * warning, or return null, false or a failed promise. Callers therefore get inert defaults instead
 * of having to handle a missing delegate.
 */
package com.huawei.browser.jsbridge.webview;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import jsbridge.PluginEntry;

/**
 * EmptyWebViewDelegate
 */
public class EmptyWebViewDelegate implements HwbrWebViewDelegate {
    private static final String TAG = "EmptyWebViewDelegate";

    @Override
    public void init(@NonNull HwbrWebView webView, @Nullable List<PluginEntry> pluginEntries,
                     @Nullable TrustListChecker trustListChecker, String callBackId) {
        // do nothing
    }

    /**
     * Always false, because init stores nothing.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Nullable
    @Override
    public PluginManager getPluginManager() {
        // The warning marks a call that reached the empty delegate; callers must handle the null
        // result.
        Logger.w(TAG, "getPluginManager");
        return null;
    }

    @Override
    public void postMessage(String id, Object data) {
        // The message is dropped and only logged.
        Logger.w(TAG, "postMessage");
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        // The result is not delivered to any callback; only a warning is logged.
        Logger.w(TAG, "sendPluginResult");
    }

    @Override
    public void destroy() {
        // do nothing
    }

    @Override
    public void setActivity(@Nullable Activity activity) {
        // do nothing
    }

    @Nullable
    @Override
    public String getWebViewTag() {
        return null;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void fireJavascriptEvent(HwbrWebView webView, String pluginName, String callbackId,
        PluginResult pluginResult) {
        // do nothing
    }

    @NonNull
    @Override
    public Promise<JSONArray> fireJavascriptEvent(HwbrWebView webView, String pluginName,
                                                  String callbackId,
                                                  PluginResult pluginResult,
                                                  long timeout,
                                                  TimeUnit unit) {
        // A failed promise rather than null keeps the @NonNull contract, so callers waiting on the
        // result see a failure at once instead of waiting for the timeout.
        return Promise.fail();
    }

    @Override
    public void updateTrustListChecker(@Nullable TrustListChecker trustListChecker) {
        // do nothing
    }
}
