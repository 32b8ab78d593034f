/*
 * Wraps the list of per-scenario replace entries, which may itself be null. getClickScenesConfig
 * in the helper skips null elements but needs a non-null list to iterate.
 */
package com.huawei.feedskit.config.replaceconfig;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 广告替换配置
 */
public class InventoryReplaceConfig {
    /**
     * Without a SerializedName annotation, Gson maps this field by its own name,
     * "inventoryReplaceConfig".
     */
    @Nullable
    private List<EachInventoryReplaceConfig> inventoryReplaceConfig;

    /**
     * 获取广告替换的具体配置
     *
     * @return 具体的配置项列表
     */
    @Nullable
    public List<EachInventoryReplaceConfig> getInventoryReplaceConfig() {
        return inventoryReplaceConfig;
    }

    /**
     * 设置配置项
     *
     * @param inventoryReplaceConfig 配置
     */
    public void setInventoryReplaceConfig(List<EachInventoryReplaceConfig> inventoryReplaceConfig) {
        this.inventoryReplaceConfig = inventoryReplaceConfig;
    }
}
