/*
 * Turns a third-party app's declared action names into plugin actions. The Builder gathers the
 * plugin name, action list and AIDL client, and pluginInitialize registers one executor for each
 * action. Each call sends the action and its arguments, as a JSON string, to the client. The
 * client's answer comes back through a CallbackForwarder, which maps each PluginCallback outcome
 * onto the page's CallbackContext.
 */
package com.huawei.browser.plugins.thirdparty.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.thirdparty.aidl.IAidlClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Plugin whose actions are served by a third-party app: each call is passed over AIDL to the app's
 * service, and its answer goes back to the page.
 */
public class ThirdPartyJsPlugin extends HwbrPlugin {
    private static final String TAG = "ThirdPartyJsPlugin";

    @Nullable
    private final String pluginName;

    @NonNull
    private final List<String> actionList;

    @Nullable
    private final IAidlClient aidlClient;

    private ThirdPartyJsPlugin(Builder builder) {
        this.pluginName = builder.pluginName;
        this.actionList = builder.actionList;
        this.aidlClient = builder.aidlClient;
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors, @NonNull List<String> events) {
        // Null entries are skipped. A repeated action name replaces the earlier executor in the
        // map with an identical one.
        for (String action : actionList) {
            if (action != null) {
                actionExecutors.put(action, (args, callbackContext) -> invoke(action, args, callbackContext));
            }
        }
    }

    private boolean invoke(@NonNull String action, @NonNull JSONArray args, CallbackContext callbackContext) {
        IAidlClient client = aidlClient;
        // Without a client, the call is still answered, with a disconnected status rather than no
        // result at all.
        if (client == null) {
            Logger.warnLog(TAG, "aidl client is null");
            callbackContext.sendPluginResult(
                    new PluginResult(PluginResult.Status.STATUS_PLUGIN_DISCONNECTED_EXCEPTION));
            return true;
        }
        // The JSONArray is sent as its string form, for example ["a",1]. The plugin name is null
        // if the builder never set it.
        client.invoke(pluginName, action, args.toString(), new CallbackForwarder(callbackContext));
        return true;
    }

    /**
     * Passes the third-party answer to the page.
     */
    private static class CallbackForwarder implements PluginCallback {
        private final CallbackContext callbackContext;

        CallbackForwarder(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        public void success(String message) {
            callbackContext.success(message);
        }

        @Override
        public void error(int errorCode, String errorInfo) {
            callbackContext.error(errorCode, errorInfo);
        }

        @Override
        public void cancel(String message) {
            // A cancel reaches the page as an error, with the message as its text.
            callbackContext.error(message);
        }

        @Override
        public void pluginError(@NonNull PluginResult result) {
            callbackContext.sendPluginResult(result);
        }
    }

    /**
     * Builds a ThirdPartyJsPlugin.
     */
    public static class Builder {
        @Nullable
        private String pluginName;

        @NonNull
        private List<String> actionList = new ArrayList<>();

        @Nullable
        private IAidlClient aidlClient;

        public Builder setPluginName(@Nullable String pluginName) {
            this.pluginName = pluginName;
            return this;
        }

        public Builder setActionList(@Nullable List<String> actionList) {
            // The list is copied, so later changes to the caller's list do not change the actions.
            // Null gives an empty list, which leaves the plugin with no actions.
            this.actionList = actionList == null ? new ArrayList<>() : new ArrayList<>(actionList);
            return this;
        }

        public Builder setAidlClient(@Nullable IAidlClient aidlClient) {
            this.aidlClient = aidlClient;
            return this;
        }

        public ThirdPartyJsPlugin build() {
            return new ThirdPartyJsPlugin(this);
        }
    }
}
