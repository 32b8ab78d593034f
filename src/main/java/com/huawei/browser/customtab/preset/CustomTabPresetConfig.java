/*
 * Gson model of the preset custom tab asset JSON: the SDK whitelist is under "cctJsSdkCfg", a
 * control config under "customTabControlConfig" and plugin package configs under
 * "jsPluginConfigs". There are no setters, so the fields are filled by deserialization. Any key
 * missing from the JSON leaves its getter returning null, which CustomTabPresetManager replaces
 * with its own defaults.
 */
package com.huawei.browser.customtab.preset;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.customtab.manager.WhiteListConfig;

import app.services.PackageConfig;

import java.util.List;
import java.util.Map;

/**
 * CustomTab 预置配置
 */
class CustomTabPresetConfig {

    /**
     * 预置的白名单配置。
     */
    @SerializedName("cctJsSdkCfg")
    @Nullable
    private Map<String, String> sdkConfig;

    /**
     * customTabControlConfig
     */
    @SerializedName("customTabControlConfig")
    @Nullable
    private WhiteListConfig controlConfig;

    /**
     * 插件预置配置
     */
    @SerializedName("jsPluginConfigs")
    @Nullable
    private List<PackageConfig> jsPluginConfigs;

    @Nullable
    public Map<String, String> getSdkConfig() {
        return sdkConfig;
    }

    @Nullable
    public WhiteListConfig getControlConfig() {
        return controlConfig;
    }

    @Nullable
    public List<PackageConfig> getJsPluginConfigs() {
        return jsPluginConfigs;
    }
}
