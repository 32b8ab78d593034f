/*
 * A process-wide cache of string lists, keyed first by slot ID and then by cost type, with every
 * read and write guarded by one static lock. An empty slot ID is ignored by put and makes get
 * return null.
 */
package com.huawei.ads.adsrec;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KeyedListCache {
    private static final byte[] LOCK = new byte[0];
    private static Map<String, Map<Integer, List<String>>> cache = new HashMap<>();

    public static List<String> get(String slotId, int costType) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(slotId) || CollectionUtil.isEmpty(cache)) {
                return null;
            }
            if (cache.containsKey(slotId)) {
                Map<Integer, List<String>> map = cache.get(slotId);
                // Returns null when the slot has no inner map or lacks the cost type; a stored
                // null list also comes back as null.
                return map == null || map.size() == 0 ? null : map.get(costType);
            }
            return null;
        }
    }

    public static void put(String slotId, int costType, List<String> list) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(slotId)) {
                return;
            }
            Map<Integer, List<String>> map = cache.get(slotId);
            if (map != null) {
                // A second put for the same slot and cost type replaces the earlier list.
                map.put(costType, list);
            } else {
                Map<Integer, List<String>> newMap = new HashMap<>();
                newMap.put(costType, list);
                cache.put(slotId, newMap);
            }

        }
    }
}
