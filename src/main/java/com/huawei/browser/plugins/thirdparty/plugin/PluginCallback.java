package com.huawei.browser.plugins.thirdparty.plugin;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.PluginResult;

/**
 * Receives the answer of a third-party plugin call made over AIDL.
 */
public interface PluginCallback {
    void success(String message);

    void error(int errorCode, String errorInfo);

    void cancel(String message);

    /**
     * The call could not reach the third-party service.
     */
    void pluginError(@NonNull PluginResult result);
}
