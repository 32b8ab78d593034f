/*
 * Maps string ids to Consumer callbacks so a value can be routed to the handler registered under
 * an id. registerCallback fills the map, and hasCallback and dispatch look it up later. The map is
 * a plain HashMap with no synchronization.
 */
package com.huawei.vassistant.readerbase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Callback注册表
 * @param <T> 类型
 */
public class CallbackRegistry<T> {

    private Map<String, Consumer<T>> callbacks;

    public CallbackRegistry() {
        callbacks = new HashMap<>();
    }

    /**
     * A repeated id overwrites the earlier consumer, so each id has one handler at a time.
     */
    public void registerCallback(String callbackId, Consumer<T> callback) {
        callbacks.put(callbackId, callback);
    }

    /**
     * 是否有Callback
     * @param callbackId callbackId
     * @return true or false
     */
    public boolean hasCallback(String callbackId) {
        return callbacks.containsKey(callbackId);
    }

    /**
     * Returns true after passing value to the consumer registered under callbackId. An unknown id
     * returns false and runs nothing.
     */
    public boolean dispatch(String callbackId, T value) {
        if (callbacks.containsKey(callbackId)) {
            callbacks.get(callbackId).accept(value);
            return true;
        }
        return false;
    }
}
