/*
 * Reads the inventory-replacement entry from InfoFlowSelfCfgCache, parses it into a list of
 * EachInventoryReplaceConfig and wraps that list in an InventoryReplaceConfig. The getter returns
 * the wrapped list, or a new empty list when there is none. The class is not a singleton, so each
 * new instance parses the cache entry again.
 */
package com.huawei.feedskit.config;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.config.replaceconfig.EachInventoryReplaceConfig;
import com.huawei.feedskit.config.replaceconfig.InventoryReplaceConfig;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存替换云端配置管理
 */
public class InventoryReplaceConfigManager {
    public static final String TAG = "InventoryReplaceConfigManager";
    /**
     * 库存替换配置的云端配置键
     */
    private static final String INVENTORY_REPLACE_CONFIG = "InventoryReplaceConfig";
    /**
     * A Type token is required because Gson cannot recover the generic list element type from a
     * Class.
     */
    private static final Type INVENTORY_REPLACE_CONFIG_TYPE =
            new TypeToken<List<EachInventoryReplaceConfig>>() {
            }.getType();

    @NonNull
    private final InventoryReplaceConfig config;

    public InventoryReplaceConfigManager() {
        List<EachInventoryReplaceConfig> eachConfigList =
                GsonUtils.instance().fromJson(
                        InfoFlowSelfCfgCache.instance().getValue(INVENTORY_REPLACE_CONFIG),
                        INVENTORY_REPLACE_CONFIG_TYPE);
        // An empty or unparsable entry is only logged, and construction continues, so the wrapper
        // may hold a null or empty list.
        if (ListUtil.isEmpty(eachConfigList)) {
            Logger.e(TAG, "the InventoryReplaceConfig is empty");
        }
        this.config = new InventoryReplaceConfig();
        this.config.setInventoryReplaceConfig(eachConfigList);
    }

    /**
     * 获取被替换库存信息
     *
     * @return 被替换库存配置列表
     */
    public List<EachInventoryReplaceConfig> getInventoryReplaceConfig() {
        // config is always set in the constructor, so the fallback covers a null list inside it; a
        // fresh empty ArrayList is built on each such call, and edits to it are not kept.
        return Optional.ofNullable(config)
                .map(InventoryReplaceConfig::getInventoryReplaceConfig)
                .orElse(new ArrayList<>());
    }
}
