package com.huawei.browser.jsbridge.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginStatusResult;
import com.huawei.hicloud.log.Logger;

/**
 * JS->Native bridge that forwards calls to the plugin manager and the native-to-JS message queue.
 */
public class HwbrBridge {
    private static final String TAG = "HwbrBridge";

    @NonNull
    private final PluginManager pluginManager;
    @NonNull
    private final NativeToJsMessageQueue messageQueue;

    /**
     * A constructor used to initialize the two manager: PluginManager and NativeToJsMessageQueue.
     */
    public HwbrBridge(@NonNull PluginManager pluginManager, @NonNull NativeToJsMessageQueue messageQueue) {
        this.pluginManager = pluginManager;
        this.messageQueue = messageQueue;
    }

    /**
     * Gets the blocked plugin result for the given plugin action.
     *
     * @param service Plugin name
     * @param action Plugin action
     * @return The result of the plugin
     */
    @Nullable
    public PluginResult invokePlugin(String service, String action) {
        return pluginManager.getBlockPluginResult(service, action);
    }

    /**
     * exec result for js side.
     *
     * @param service Plugin name
     * @param action Plugin action
     * @param callbackId callbackId
     * @param arg argument
     * @return plugin message
     */
    @Nullable
    public String execJs(String service, String action, String callbackId, String arg) {
        // Pausing keeps results the plugin produces during exec2 from being pushed through the
        // bridge mode, so they come back in this call's return value.
        messageQueue.setPaused(true);
        // This stays "" if exec2 throws before the pop. It is null when the plugin queued nothing.
        String js = "";
        try {
            pluginManager.exec2(service, action, callbackId, arg);
            js = messageQueue.popAndEncode();
        } catch (Throwable e) {
            Logger.i(TAG, "jsExec error: " + e.getMessage());
        } finally {
            // Resuming here flushes, through the bridge mode, any message queued after the pop or
            // left by a failed call.
            messageQueue.setPaused(false);
        }
        return js;
    }

    /**
     * exec staus result for js side.
     *
     * @param service Plugin name
     * @param action Plugin action
     * @param actionArgs argument
     * @return The result of plugin.
     */
    @Nullable
    public PluginStatusResult execSync(String service, String action, String actionArgs) {
        PluginStatusResult pluginStatusResult;
        try {
            pluginStatusResult = pluginManager.execSync2(service, action, actionArgs);
        } catch (Throwable e) {
            Logger.i(TAG, "jsExecSync error: " + e.getMessage());
            // Any throwable is turned into a STATUS_ERROR result instead of reaching the JS
            // caller.
            pluginStatusResult = new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }
        return pluginStatusResult;
    }

    /**
     * @return Encoded messages if messages exist in the queue, otherwise return null.
     */
    @Nullable
    public String popPendingJs() {
        // Polling counterpart of execJs. It drains everything queued, or returns null when nothing
        // is pending.
        return messageQueue.popAndEncode();
    }

    /**
     * fire event from js side
     *
     * @param service service name
     * @param action action name
     */
    public void fireEvent(String service, String action) {
        pluginManager.notifyInvokeStarted(service, action);
    }

    /**
     * Get plugin result info from JS side
     *
     * @param service Plugin name
     * @param action Plugin action
     * @return The plugin result
     */
    @Nullable
    public PluginResult execPluginResult(String service, String action) {
        return pluginManager.notifyPluginBlocked(service, action);
    }

    /**
     * Pending messages are dropped without being delivered.
     */
    public void resetQueue() {
        messageQueue.clear();
    }

    public void setPageUrl(@Nullable String url) {
        pluginManager.setCurrentUrl(url);
    }

    /**
     * Verify the plugin action is allowed
     *
     * @param service service name
     * @param action action name
     * @return True means plugin is invokable
     */
    public boolean canExecute(String service, String action) {
        return pluginManager.isInvokeAllowed(service, action);
    }
}
