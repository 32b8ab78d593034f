/*
 * Decides whether the news list should replace items with ads, and pushes the matching settings
 * into a NativeNewsListLayout. updateConfig fetches all scenario entries from
 * InventoryReplaceConfigManager and picks the first entry whose scenario is "3". It then asks
 * isChannelSupport, which requires the layout's channel to be listed and the entry to pass
 * checkConfig. Slot ids and the replace count are pushed whatever the support verdict is, falling
 * back to an empty list and 0 when the entry or its SpecificConfig is missing. All members are
 * static and keep no state.
 */
package com.huawei.feedskit.config.replaceconfig;

import androidx.annotation.Nullable;

import com.huawei.feedskit.config.InventoryReplaceConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.NativeNewsListLayout;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 广告替换工具类
 */
public class InventoryReplaceHelper {
    /**
     * Inclusive bounds on replaceCount used by checkConfig: 0 and 100 are rejected, while 1 and 99
     * pass.
     */
    private static final int REPLACE_COUNT_MAX = 99;
    private static final int REPLACE_COUNT_MIN = 1;
    private static final String NATIVE_MODE = "native";
    private static final String CLICK_PAGE_SCENE = "3";
    private static final String TAG = "InventoryReplaceHelper";

    /**
     * A null config, SpecificConfig or channel list collapses to an empty list, so the result is
     * false rather than an exception. Matching is exact string equality through contains.
     */
    private static boolean checkChannelId(String currentChannelId, @Nullable EachInventoryReplaceConfig eachConfig) {
        if (currentChannelId == null) {
            Logger.i(TAG, "currentChannelId is null");
            return false;
        }
        List<String> channelIdList = Optional.ofNullable(eachConfig)
            .map(EachInventoryReplaceConfig::getSpecificConfig)
            .map(SpecificConfig::getChannelIdList)
            .orElse(new ArrayList<>());
        Logger.i(TAG, "inventory channelIdList is " + channelIdList);
        return channelIdList.contains(currentChannelId);
    }

    /**
     * Each check logs its reason and fails fast. An entry passes only with scenario "3", a
     * non-empty slot id list, funcSwitch on, and replaceCount within 1..99.
     */
    private static boolean checkConfig(@Nullable EachInventoryReplaceConfig eachConfig) {
        if (eachConfig == null) {
            Logger.i(TAG, "eachConfig is null");
            return false;
        }
        if (!CLICK_PAGE_SCENE.equals(eachConfig.getScenario())) {
            Logger.i(TAG, "scenario mismatch");
            return false;
        }
        SpecificConfig specificConfig = eachConfig.getSpecificConfig();
        if (specificConfig == null) {
            Logger.i(TAG, "specificConfig is null");
            return false;
        }
        if (ListUtil.isEmpty(specificConfig.getInventorySlotIdList())) {
            Logger.i(TAG, "inventorySlotIdList is empty");
            return false;
        }
        if (!specificConfig.isFuncSwitch()) {
            Logger.i(TAG, "funcSwitch is false");
            return false;
        }
        int replaceCount = specificConfig.getReplaceCount();
        if (replaceCount < REPLACE_COUNT_MIN || replaceCount > REPLACE_COUNT_MAX) {
            Logger.i(TAG, "replaceCount is out of the range");
            return false;
        }
        return true;
    }

    /**
     * 获取命中正文页场景的配置
     *
     * @param inventoryConfigList 所有场景的配置
     * @return 正文页场景的配置
     */
    @Nullable
    public static EachInventoryReplaceConfig getClickScenesConfig(
        List<EachInventoryReplaceConfig> inventoryConfigList) {
        // Returns the first match in list order, so a later duplicate scenario "3" entry is
        // ignored. Null elements are skipped.
        for (EachInventoryReplaceConfig inventoryReplaceConfig : inventoryConfigList) {
            if (inventoryReplaceConfig == null || !CLICK_PAGE_SCENE.equals(inventoryReplaceConfig.getScenario())) {
                continue;
            }
            return inventoryReplaceConfig;
        }
        Logger.i(TAG, "has no scene 3 config");
        return null;
    }

    /**
     * 获取slotId列表
     *
     * @param inventoryConfig 广告替换配置
     * @return slotId列表
     */
    @Nullable
    public static List<String> getInventorySlotId(@Nullable EachInventoryReplaceConfig inventoryConfig) {
        if (inventoryConfig == null) {
            return new ArrayList<>();
        }
        SpecificConfig specificConfig = inventoryConfig.getSpecificConfig();
        if (specificConfig == null) {
            return new ArrayList<>();
        }
        // Can still return null when the "inventorySlotId" key is absent from the JSON, despite
        // the empty-list fallbacks above.
        return specificConfig.getInventorySlotIdList();
    }

    /**
     * 获取替换的Item数量
     *
     * @param inventoryConfig 广告替换配置
     * @return slot数量
     */
    public static int getReplaceCount(@Nullable EachInventoryReplaceConfig inventoryConfig) {
        if (inventoryConfig == null) {
            return 0;
        }
        SpecificConfig specificConfig = inventoryConfig.getSpecificConfig();
        if (specificConfig != null) {
            return specificConfig.getReplaceCount();
        }
        return 0;
    }

    /**
     * 校验当前频道是否支持广告替换
     *
     * @param currentChannelId 当前的频道
     * @param inventoryConfig 广告替换配置
     * @return 是否支持
     */
    public static boolean isChannelSupport(String currentChannelId, @Nullable EachInventoryReplaceConfig inventoryConfig) {
        Logger.i(TAG, "current channelId is " + currentChannelId);
        // The channel is checked before the config fields, so a null config is logged here as a
        // channel mismatch and never reaches checkConfig.
        if (!checkChannelId(currentChannelId, inventoryConfig)) {
            Logger.i(TAG, "currentChannelId mismatch");
            return false;
        }
        return checkConfig(inventoryConfig);
    }

    /**
     * 更新广告替换配置
     *
     * @param newsListLayout 原生布局
     */
    public static void updateConfig(NativeNewsListLayout newsListLayout) {
        // A new manager is created on every call, and the list it returns goes straight into
        // getClickScenesConfig, which iterates it.
        InventoryReplaceConfigManager inventoryReplaceConfigManager = new InventoryReplaceConfigManager();
        List<EachInventoryReplaceConfig> inventoryConfigList = inventoryReplaceConfigManager.getInventoryReplaceConfig();
        EachInventoryReplaceConfig eachInventoryReplaceConfig = getClickScenesConfig(inventoryConfigList);
        newsListLayout.setSupportReplaceAdvertise(
            InventoryReplaceHelper.isChannelSupport(newsListLayout.getChannelId(),
                eachInventoryReplaceConfig));
        // These setters run even when support is false, so the layout can hold slot ids and a
        // count while replacement is off.
        newsListLayout.setInventorySlotIdList(getInventorySlotId(eachInventoryReplaceConfig));
        newsListLayout.setInventoryReplaceCount(getReplaceCount(eachInventoryReplaceConfig));
    }
}
