/*
 * UI diversion body that adds the UI common configuration, read from the key UICommonConfig, to
 * the base diversion body fields.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * UI分流公共模块配置Body
 */
public class ClientDiversionUICommonConfigBody extends BaseClientDiversionConfigBody {
    /**
     * Null when UICommonConfig is missing from the JSON.
     */
    @SerializedName("UICommonConfig")
    @Nullable
    private UICommonConfig uiCommonConfig;

    /**
     * 获取UI公共模块配置
     *
     * @return UI公共模块配置
     */
    @Nullable
    public UICommonConfig getUiCommonConfig() {
        return uiCommonConfig;
    }

    /**
     * 设置UI公共模块配置
     *
     * @param uiCommonConfig UI公共配置
     */
    public void setUiCommonConfig(@Nullable UICommonConfig uiCommonConfig) {
        this.uiCommonConfig = uiCommonConfig;
    }
}
