package com.huawei.browser.plugins.thirdparty.aidl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.plugins.thirdparty.plugin.PluginCallback;

/**
 * Aidl client interface.
 *
 */
public interface IAidlClient {
    /**
     * Bind aidl.
     *
     * @return true if bind success.
     */
    boolean bind();

    /**
     * unbind aidl.
     */
    void unbind();

    /**
     * Get bind package name.
     *
     * @return Bind package name.
     */
    String getBindPackageName();

    /**
     * Get connection status.
     *
     * @return connection status.
     */
    IAidlClient.State getState();

    /**
     * Call aidl interface.
     *
     * @param serviceName service name.
     * @param apiName api name.
     * @param args args.
     * @param callback tp plugin callback.
     */
    void invoke(@Nullable String serviceName, String apiName, String args, PluginCallback callback);

    /**
     * state enum.
     */
    enum State {
        /**
         * default state.
         */
        DEFAULT(0, "default", PluginResult.Status.STATUS_PLUGIN_CONNECTING_EXCEPTION),
        /**
         * connecting state.
         */
        CONNECTING(1, "is connecting", PluginResult.Status.STATUS_PLUGIN_CONNECTING_EXCEPTION),
        /**
         * connected state.
         */
        CONNECTED(2, "connected", PluginResult.Status.STATUS_OK),
        /**
         * disconnected state.
         */
        DISCONNECTED(3, "is disconnected", PluginResult.Status.STATUS_PLUGIN_DISCONNECTED_EXCEPTION),
        /**
         * connected false.
         */
        CONNECTED_FALSE(4, "can not connected", PluginResult.Status.STATUS_INSTANTIATION_EXCEPTION),
        /**
         * SECURITY_EXCEPTION.
         */
        SECURITY_EXCEPTION(5, "security exception", PluginResult.Status.STATUS_ILLEGAL_ACCESS_EXCEPTION);
        /**
         * Numeric code of the state. isStateEqual compares on this value, so each constant keeps
         * its own number, 0 through 5.
         */
        private final int state;
        private final String message;
        /**
         * This status is reported to the plugin callback when invoke is refused in this state.
         * Only CONNECTED maps to STATUS_OK.
         */
        private final PluginResult.Status pluginStatus;

        State(int state, String message, PluginResult.Status pluginStatus) {
            this.state = state;
            this.message = message;
            this.pluginStatus = pluginStatus;
        }

        /**
         * Get message.
         *
         * @return message.
         */
        public String getMessage() {
            return message;
        }

        /**
         * Get plugin status.
         *
         * @return PluginStatus.
         */
        public PluginResult.Status getPluginStatus() {
            // AidlClient.invoke passes this value to pluginError for every state except CONNECTED.
            return pluginStatus;
        }

        /**
         * Get state value.
         *
         * @return state.
         */
        public int getState() {
            return state;
        }

        /**
         * Is the state equal.
         *
         * @param state state.
         * @return True if the state is equal, false otherwise.
         */
        public boolean isStateEqual(@NonNull IAidlClient.State state) {
            // Equal codes mean the same constant, because no two constants share a code. A null
            // argument throws NullPointerException.
            return this.state == state.getState();
        }
    }
}
