/*
 * Gson-mapped entry that pairs a scenario id with its SpecificConfig. Both fields stay null when
 * the JSON omits "scenario" or "config", so every reader must null-check both.
 */
package com.huawei.feedskit.config.replaceconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 广告替换配置信息
 */
public class EachInventoryReplaceConfig {
    @SerializedName("scenario")
    @Nullable
    private String scenario;

    /**
     * The JSON key is "config" while the field is specificConfig, so the annotation must stay if
     * the field is renamed.
     */
    @SerializedName("config")
    @Nullable
    private SpecificConfig specificConfig;

    /**
     * 获取广告替换的场景ID
     *
     * @return 广告替换的场景ID
     */
    @Nullable
    public String getScenario() {
        return scenario;
    }

    /**
     *  获取广告替换的具体配置
     *
     * @return 广告替换的具体配置
     */
    @Nullable
    public SpecificConfig getSpecificConfig() {
        return specificConfig;
    }

    /**
     * 设置广告替换的场景ID
     *
     * @param scenario 广告替换的场景ID
     */
    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    /**
     * 设置广告替换的具体配置
     *
     * @param specificConfig 广告替换的具体配置
     */
    public void setSpecificConfig(@Nullable SpecificConfig specificConfig) {
        this.specificConfig = specificConfig;
    }
}
