/*
 * Keeps a list of HeaderPayload contexts per key in one static map shared by all callers;
 * addContext appends to a key's list and clearContext drops that whole list.
 */
package com.huawei.hiassistant.platform.base.util.common;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Contexts returned by command actions, kept per interface type.
 */
public class CommandActionContextUtil {
    private static final Map<Object, List<HeaderPayload>> CONTEXTS = new ConcurrentHashMap<>();

    public static void addContext(HeaderPayload context, Object contextKey) {
        // A null context or key is ignored without error.
        if (context == null || contextKey == null) {
            return;
        }
        // Duplicates are kept: two adds of one context under the same key give a list of size 2.
        CONTEXTS.computeIfAbsent(contextKey, key -> new ArrayList<>()).add(context);
    }
    public static void clearContext(Object contextKey) {
        if (contextKey != null) {
            CONTEXTS.remove(contextKey);
        }
    }
}
