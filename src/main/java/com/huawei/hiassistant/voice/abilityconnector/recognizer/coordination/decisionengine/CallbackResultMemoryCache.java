/*
 * Caches the latest result of each named recognition callback, split by source. Type 1 goes to one
 * map and any other type to the other, and each map is keyed first by coordination id and then by
 * callback name. Results are written here as callbacks arrive and read back once a side is chosen,
 * so a value has to be cached before it can be fetched.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine;

import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

class CallbackResultMemoryCache {
    /**
     * The outer key is the coordination id, and the inner map holds one value per callback name,
     * so a second result with the same name replaces the first.
     */
    private static final Map<String, Map<String, Object>> CLOUD_CALLBACK_RESULT_CACHE = new ConcurrentHashMap();
    private static final Map<String, Map<String, Object>> HIAI_CALLBACK_RESULT_CACHE = new ConcurrentHashMap();

    private static Object getInnerData(String key, Map<String, Object> map) {
        return map.get(key);
    }

    private static Object getHiaiInnerData(String key, Map<String, Object> map) {
        return map.get(key);
    }

    static void clear() {
        CLOUD_CALLBACK_RESULT_CACHE.clear();
        HIAI_CALLBACK_RESULT_CACHE.clear();
    }

    /**
     * Type 1 reads the first map and every other type reads the second, matching how cacheCallback
     * stores values.
     */
    static Optional<Object> get(String callbackName, String coordinationId, int type) {
        Map<String, Map<String, Object>> map;
        Optional innerData;
        if (type == 1) {
            map = HIAI_CALLBACK_RESULT_CACHE;
        } else {
            map = CLOUD_CALLBACK_RESULT_CACHE;
        }
        if (type == 1) {
            innerData = Optional.ofNullable(map.get(coordinationId)).map(innerMap -> {
                return getHiaiInnerData(callbackName, innerMap);
            });
        } else {
            innerData = Optional.ofNullable(map.get(coordinationId)).map(innerMap -> {
                return getInnerData(callbackName, innerMap);
            });
        }
        // Empty when the coordination id has no entry or its entry has no value under the callback
        // name.
        return Optional.ofNullable(innerData.orElse(null));
    }

    static void cacheCallback(String callbackName, int type, String coordinationId, Object result) {
        Map<String, Map<String, Object>> map;
        KitLog.info("CallbackResultMemoryCache", "cacheCallback: name: " + callbackName + ", type: " + type + ", coordinationId: " + KitLog.getSecurityString(coordinationId));
        if (type == 1) {
            map = HIAI_CALLBACK_RESULT_CACHE;
        } else {
            map = CLOUD_CALLBACK_RESULT_CACHE;
        }
        // The first result for a coordination id creates its inner map, and later results add to
        // that same map.
        if (!map.containsKey(coordinationId) || map.get(coordinationId) == null) {
            HashMap hashMap = new HashMap();
            hashMap.put(callbackName, result);
            map.put(coordinationId, hashMap);
            return;
        }
        map.get(coordinationId).put(callbackName, result);
    }
}
