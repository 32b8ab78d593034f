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

    public static void addContext(HeaderPayload arg0, Object arg1) {
        if (arg0 == null || arg1 == null) {
            return;
        }
        CONTEXTS.computeIfAbsent(arg1, key -> new ArrayList<>()).add(arg0);
    }
    public static void clearContext(Object arg0) {
        if (arg0 != null) {
            CONTEXTS.remove(arg0);
        }
    }
}
