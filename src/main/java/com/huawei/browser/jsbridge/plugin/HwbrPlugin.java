package com.huawei.browser.jsbridge.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.runtime.JsBridgeExecutors;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the plugins the page calls through the JS bridge. A plugin registers its actions in
 * {@link #pluginInitialize}; {@link PluginManager} initializes it with its service name and web view
 * and then dispatches calls to {@link #execute} and {@link #executeSync}.
 */
public class HwbrPlugin {
    private static final String TAG = "HwbrPlugin";

    /**
     * The web view this plugin serves; null until the plugin is initialized.
     */
    @Nullable
    protected HwbrWebView webView;

    @Nullable
    private String serviceName;

    private final Map<String, ActionExecutor> actions = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Map<String, SyncActionExecutor> syncActions =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private final List<String> listeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Called by PluginManager once, before the first call reaches the plugin.
     *
     * @param service the service name the plugin is registered under
     * @param hwbrWebView the web view it serves
     */
    public final void privateInitialize(String service, HwbrWebView hwbrWebView) {
        this.serviceName = service;
        this.webView = hwbrWebView;
        pluginInitialize(actions, syncActions, listeners);
    }

    /**
     * Registers the plugin's actions, sync actions and the events the page may listen to.
     */
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors, @NonNull List<String> events) {
    }

    /**
     * Runs an action. Actions that are not force-sync run on the bridge worker thread.
     *
     * @param action the action name
     * @param rawArgs the arguments as a JSON array text
     * @param callbackContext where the result goes
     * @return false if the plugin has no such action
     * @throws JSONException if the arguments are not a JSON array
     */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        ActionExecutor executor = actions.get(action);
        if (executor == null) {
            Logger.w(getPluginTag(TAG), "no action: " + action);
            return false;
        }
        JSONArray args = StringUtils.isEmpty(rawArgs) ? new JSONArray() : new JSONArray(rawArgs);
        if (executor.isForceSync()) {
            return executor.execute(args, callbackContext);
        }
        JsBridgeExecutors.getInstance().getWorkerExecutor().execute(() -> {
            try {
                if (!executor.execute(args, callbackContext)) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_INVALID_ACTION));
                }
            } catch (JSONException e) {
                Logger.w(getPluginTag(TAG), "execute with JSONException: " + action);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION));
            } catch (RuntimeException e) {
                Logger.e(getPluginTag(TAG), "execute failed: " + action + ", " + e.getMessage());
                callbackContext.error(e.getMessage());
            }
        });
        return true;
    }

    /**
     * Runs a sync action.
     *
     * @param action the action name
     * @param rawArgs the arguments as a JSON array text
     * @return the result; STATUS_INVALID_ACTION if the plugin has no such sync action
     * @throws JSONException if the arguments are not a JSON array
     */
    @Nullable
    public PluginStatusResult executeSync(String action, String rawArgs) throws JSONException {
        SyncActionExecutor executor = syncActions.get(action);
        if (executor == null) {
            Logger.w(getPluginTag(TAG), "no sync action: " + action);
            return new PluginStatusResult(PluginResult.Status.STATUS_INVALID_ACTION);
        }
        JSONArray args = StringUtils.isEmpty(rawArgs) ? new JSONArray() : new JSONArray(rawArgs);
        return executor.execute(args);
    }

    @NonNull
    public Map<String, ActionExecutor> getActions() {
        synchronized (actions) {
            return new LinkedHashMap<>(actions);
        }
    }

    @NonNull
    public List<String> getListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Nullable
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Log tag of this plugin, prefixed with the web view's tag when it has one.
     */
    public String getPluginTag(String tag) {
        HwbrWebView view = webView;
        String viewTag = view == null ? null : view.getWebViewTag();
        return viewTag == null ? tag : viewTag + "." + tag;
    }

    @Nullable
    public Activity getActivity() {
        HwbrWebView view = webView;
        return view == null ? null : view.getActivity();
    }

    @Nullable
    public View getView() {
        HwbrWebView view = webView;
        return view == null ? null : view.getView();
    }

    @Nullable
    public Context getContext() {
        HwbrWebView view = webView;
        if (view == null) {
            return null;
        }
        Activity activity = view.getActivity();
        return activity != null ? activity : view.getContext();
    }

    /**
     * Called when the page starts invoking an action of this plugin.
     */
    public void onInvokeStarted(String action) {
    }

    /**
     * Result to give the page when a call to this plugin is blocked; null for none.
     */
    @Nullable
    public PluginResult onPluginBlocked(String action) {
        return null;
    }

    /**
     * A message posted to all plugins of the web view.
     */
    public void onMessage(String id, Object data) {
    }

    /**
     * Releases the plugin; it gets no further calls.
     */
    public void destroy() {
        webView = null;
    }

    /**
     * Runs one action.
     */
    public interface ActionExecutor {
        boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) throws JSONException;

        /**
         * Whether the action runs on the calling thread instead of the bridge worker thread.
         */
        default boolean isForceSync() {
            return false;
        }
    }

    /**
     * Runs one sync action; its result goes straight back to the page.
     */
    public interface SyncActionExecutor {
        PluginStatusResult execute(@NonNull JSONArray args) throws JSONException;
    }
}
