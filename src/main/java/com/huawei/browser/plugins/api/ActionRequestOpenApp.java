package com.huawei.browser.plugins.api;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;

import org.json.JSONArray;

/**
 * 请求通过deeplink方式打开应用
 */
public interface ActionRequestOpenApp {
    /**
     * 请求打开应用
     *
     * @param jsArgs JavaScript端传递给原生插件的JSON数组参数
     * @param callbackContext 回调指令封装对象
     * @return 该请求是否有效
     */
    boolean requestOpenApp(@NonNull JSONArray jsArgs, @NonNull CallbackContext callbackContext);
}
