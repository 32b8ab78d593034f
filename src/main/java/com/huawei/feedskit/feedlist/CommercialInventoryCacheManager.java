/*
 * Keeps fetched inventories by slot key for later one-time use. Every method holds the instance
 * lock, so adds, clears and lookups from different threads do not interleave.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商业化广告库存管理缓存管理器
 */
public class CommercialInventoryCacheManager {

    @NonNull
    private final Map<CommercialInventory.CommercialInventoryKey, CommercialInventory> cache = new HashMap<>();

    public synchronized void addCommercialInventory(CommercialInventory inventory) {
        if (inventory == null) {
            return;
        }
        // An inventory with an equal key replaces the earlier one.
        cache.put(inventory.getKey(), inventory);
    }

    /**
     * 清理缓存
     */
    public synchronized void clearCache() {
        cache.clear();
    }

    /**
     * 查找对应缓存并删除
     * @param key 查找key
     * @return 查找到的inventory对象，未找到时返回null
     */
    @Nullable
    public synchronized CommercialInventory findAndDeleteCommercialInventory(@NonNull CommercialInventory.CommercialInventoryKey key) {
        // Null inventories are never added, so a key that is found always yields a non-null value.
        if (cache.containsKey(key)) {
            CommercialInventory inventory = cache.get(key);
            cache.remove(key);
            return inventory;
        }
        return null;
    }
}
