/*
 * Binds one web view to the plugin layer. A constructor picks the bridge mode for the view type.
 * init then builds the PluginManager, ensures an "app" CoreAndroidPlugin, creates the native-to-JS
 * queue and exposes a WebViewJavascriptInterface to the page as _hwbrNative. Native code pushes
 * events into the page through fireJavascriptEvent, which wraps a JsMessage in an
 * onNativeValueCallback script for the bridge mode, and sends plugin results through the queue.
 * Until init runs, pluginManager, the queue and coreAndroidPlugin stay null, so those paths log,
 * return early or do nothing.
 */
package com.huawei.browser.jsbridge.webview;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.HwbrSystemWebView;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugins.CoreAndroidPlugin;
import com.huawei.browser.jsbridge.runtime.JsBridgeExecutors;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import jsbridge.PluginEntry;

/**
 * The default implementation for [HwbrWebViewDelegate]
 */
public class WebViewDelegateImpl implements HwbrWebViewDelegate {
    private static final String TAG = "HwbrWebViewDelegateImpl";

    /**
     * Chosen once by the constructor. It is shared by the message queue built in init and by both
     * fireJavascriptEvent overloads.
     */
    @NonNull
    private final NativeToJsMessageQueue.BridgeMode bridgeMode;

    @Nullable
    private PluginManager pluginManager;

    @Nullable
    private NativeToJsMessageQueue nativeToJsMessageQueue;

    @Nullable
    private CoreAndroidPlugin coreAndroidPlugin;

    @Nullable
    private Activity activity;

    /**
     * Set by init; logTag prefixes it to every log tag once it is known.
     */
    @Nullable
    private String webViewTag;

    /**
     * Init with [HwbrSystemWebView].
     *
     * @param activity   the application activity.
     * @param systemView the hwbridge system webview.
     */
    public WebViewDelegateImpl(@Nullable Activity activity, @NonNull HwbrSystemWebView systemView) {
        Logger.i(logTag(), "system webview init");
        this.activity = activity;
        // The three constructors differ only in which bridge mode wraps the view.
        bridgeMode = new NativeToJsMessageQueue.SystemBridgeMode(systemView);
    }

    /**
     * Init with [HwbrHisurfWebView]
     *
     * @param activity   the application activity.
     * @param hisurfView the hwbridge hisurf webview.
     */
    public WebViewDelegateImpl(@Nullable Activity activity, @NonNull HwbrHisurfWebView hisurfView) {
        Logger.i(logTag(), "Hisurf webview init");
        this.activity = activity;
        bridgeMode = new NativeToJsMessageQueue.HisurfBridgeMode(hisurfView);
    }

    /**
     * Init with [WebView]
     *
     * @param activity the application activity.
     * @param view     the hisurf webview.
     */
    public WebViewDelegateImpl(@Nullable Activity activity, @NonNull WebView view) {
        Logger.i(logTag(), "custom webview init");
        this.activity = activity;
        bridgeMode = new NativeToJsMessageQueue.HisurfBridgeMode(view);
    }

    @Override
    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Override
    @Nullable
    public Activity getActivity() {
        return activity;
    }

    @Override
    @Nullable
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @MainThread
    @Override
    public void init(@NonNull HwbrWebView webView, @Nullable List<PluginEntry> plugins,
            @Nullable TrustListChecker trustListChecker, String webViewTag) {
        Logger.i(logTag(), "init with tag: " + webViewTag);
        this.webViewTag = webViewTag;
        // Each init call replaces the PluginManager and queue and registers a new interface
        // object.
        pluginManager = new PluginManager(webView, plugins, trustListChecker);
        pluginManager.init();
        // get app plugin
        if (pluginManager.hasService("app")) {
            coreAndroidPlugin = ClassCastUtils.cast(
                    pluginManager.getPlugin("app"), CoreAndroidPlugin.class);
            Logger.i(logTag(), "The app plugin has exist.");
        }
        // Covers both no "app" service and a lookup that yields no CoreAndroidPlugin. In either
        // case a fresh one is registered, so fireJavascriptEvent can check subscriptions
        // afterwards.
        if (coreAndroidPlugin == null) {
            Logger.i(logTag(), "create core android plugin.");
            coreAndroidPlugin = new CoreAndroidPlugin();
            pluginManager.addPluginEntry(new PluginEntry("app", coreAndroidPlugin));
        }
        // Register interface with webView.
        nativeToJsMessageQueue = new NativeToJsMessageQueue(bridgeMode);
        HwbrBridge bridge = new HwbrBridge(pluginManager, nativeToJsMessageQueue);
        // The page reaches native code only through this name, so the JavaScript side must call
        // _hwbrNative.
        webView.addJavascriptInterface(new WebViewJavascriptInterface(bridge), "_hwbrNative");
    }

    @Override
    public boolean isInitialized() {
        // True from init onward; destroy does not reset it.
        return pluginManager != null;
    }

    @Override
    public void destroy() {
        Logger.i(logTag(), "destroy with tag: " + webViewTag);
        if (pluginManager != null) {
            pluginManager.destroy();
        }
        activity = null;
    }

    /**
     * Completes the promise with code -1 for bad input or a failed trust check, and 3 when
     * CoreAndroidPlugin is missing or the action has no subscribed value callback. It completes
     * with 0 and the page's response array on success, or 2 on timeout.
     */
    @Override
    @NonNull
    public Promise<JSONArray> fireJavascriptEvent(@NonNull HwbrWebView hwbrWebView, String serviceName,
            String action, PluginResult result, long timeout, TimeUnit unit) {
        Logger.i(logTag(), "fireJavascriptEvent: " + serviceName + "." + action + ", timeout: "
                + timeout + ", timeUnit: " + unit);
        Promise<JSONArray> promise = new Promise<>();
        JSONArray responseArray = new JSONArray();
        if (StringUtils.isEmpty(serviceName) || StringUtils.isEmpty(action) || timeout <= 0) {
            Logger.e(logTag(), "Service or action is null, or timeout is invalid!");
            promise.complete(new Promise.Result<>(-1, responseArray));
            return promise;
        }
        NativeToJsMessageQueue.BridgeMode.RecheckInTrustList recheck = null;
        // Off the UI thread the page URL is not read here. Instead the bridge mode receives a
        // callback that runs the same trust check with a URL it supplies.
        if (!ThreadUtils.runningOnUiThread()) {
            recheck = url -> recheckInTrustList(serviceName, action, url);
        } else if (!checkInTrustList(serviceName, action, hwbrWebView.getUrl(), false)) {
            promise.complete(new Promise.Result<>(-1, responseArray));
            return promise;
        }
        // Js namespace is not loaded.
        if (coreAndroidPlugin == null) {
            Logger.e(logTag(), "CoreAndroid is not init!");
            promise.complete(new Promise.Result<>(3, responseArray));
            return promise;
        }
        // Js Api is not subscribe.
        if (!coreAndroidPlugin.hasValueCallback(action)) {
            Logger.w(logTag(), "The event: " + action + " is not subscribe.");
            promise.complete(new Promise.Result<>(3, responseArray));
            return promise;
        }
        // One runnable serves both as the timeout task and as the handle onJavascriptResult uses
        // to remove that task.
        Runnable cancel = () -> onPromiseTimeout(promise);
        // The action name doubles as the callback id, and keepCallback is true.
        String js = new JsMessage(result, action).buildValueCallback(true);
        bridgeMode.onJavascriptAvailable(js, resultJson -> onJavascriptResult(
                responseArray, cancel, promise, resultJson), recheck);
        // Scheduled after the script is handed off; if the page answers first, onJavascriptResult
        // removes this task.
        JsBridgeExecutors.getInstance().getScheduledExecutor().schedule(cancel, timeout, unit);
        return promise;
    }

    /**
     * Parses the page's reply into a JSON array, cancels the pending timeout task and completes
     * the promise with code 0.
     */
    private void onJavascriptResult(JSONArray responseArray, Runnable cancel, Promise<JSONArray> promise,
            String resultJson) {
        if (Logger.isDebuggable()) {
            Logger.d(logTag(), "fireJavascriptEvent result: " + resultJson);
        }
        if (!StringUtils.isEmpty(resultJson)) {
            try {
                // On a parse failure or empty reply the original empty array is kept, so the
                // promise still succeeds with no data.
                responseArray = new JSONArray(resultJson);
            } catch (JSONException e) {
                Logger.e(logTag(), "Value callback is not a json array!");
            }
        }
        // Clean up Cancel Task.
        JsBridgeExecutors.getInstance().getScheduledExecutor().remove(cancel);
        promise.complete(new Promise.Result<>(0, responseArray));
    }

    /**
     * Fire-and-forget variant: no promise or timeout, no CoreAndroidPlugin subscription check, and
     * toJavascript sends keepCallback as false.
     */
    @Override
    public void fireJavascriptEvent(HwbrWebView hwbrWebView, String serviceName, String action, PluginResult result) {
        Logger.i(logTag(), "fireJavascriptEvent: " + serviceName + "." + action);
        if (StringUtils.isEmpty(action)) {
            Logger.e(logTag(), "Action is null or timeout is invalid!");
            return;
        }
        NativeToJsMessageQueue.BridgeMode.RecheckInTrustList recheck = null;
        if (!ThreadUtils.runningOnUiThread()) {
            recheck = url -> recheckInTrustListOnJs(serviceName, action, url);
        } else if (!checkInTrustList(serviceName, action, hwbrWebView.getUrl(), false)) {
            return;
        }
        String js = new JsMessage(result, action).toJavascript();
        bridgeMode.onJavascriptAvailable(js, null, recheck);
    }

    @Override
    public void postMessage(String key, Object message) {
        // Messages posted before init are dropped silently.
        if (pluginManager != null) {
            pluginManager.postMessage(key, message);
        }
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        if (nativeToJsMessageQueue == null) {
            Logger.e(logTag(), "sendPluginResult, nativeToJsMessageQueue is null");
            return;
        }
        // Results sent before init are logged and dropped.
        nativeToJsMessageQueue.enqueueResult(result, callbackId);
    }

    @Override
    @Nullable
    public String getWebViewTag() {
        return webViewTag;
    }

    @Override
    public void updateTrustListChecker(@Nullable TrustListChecker checker) {
        Logger.i(logTag(), "updateTrustListChecker");
        if (pluginManager == null) {
            Logger.e(logTag(), "updateTrustListChecker, pluginManager is null");
            return;
        }
        pluginManager.setTrustListChecker(checker);
    }

    /**
     * Check the API whether in TrustList
     *
     * @param serviceName the name of the service
     * @param action      the name of the action
     * @param url         the URL to check
     * @param recheck     whether this is recheck
     */
    private boolean checkInTrustList(String serviceName, String action, @Nullable String url, boolean recheck) {
        // Returns false for an empty URL or before init, otherwise the PluginManager's verdict;
        // recheck only changes the log prefix.
        String logTitle = recheck ? "Recheck " : "";
        if (StringUtils.isEmpty(url)) {
            Logger.w(logTag(), logTitle + "url is empty");
            return false;
        }
        if (pluginManager == null) {
            Logger.e(logTag(), "checkInTrustList, pluginManager is null");
            return false;
        }
        boolean errorCode = pluginManager.checkTrustList(serviceName, action, url);
        if (!errorCode) {
            Logger.e(logTag(), logTitle + "Service or action is not in trust list, fireJavascriptEvent is abort!");
        }
        return errorCode;
    }

    private String logTag() {
        return webViewTag != null ? webViewTag + "." + TAG : TAG;
    }

    private boolean recheckInTrustList(String serviceName, String action, String url) {
        return checkInTrustList(serviceName, action, url, true);
    }

    private boolean recheckInTrustListOnJs(String serviceName, String action, String url) {
        return checkInTrustList(serviceName, action, url, true);
    }

    /**
     * Completes the promise with code 2 and no data, then cancels it without interrupting.
     */
    private void onPromiseTimeout(Promise<JSONArray> promise) {
        Logger.w(logTag(), "promise is cancel for timeout!");
        promise.complete(2, null);
        promise.cancel(false);
    }
}
