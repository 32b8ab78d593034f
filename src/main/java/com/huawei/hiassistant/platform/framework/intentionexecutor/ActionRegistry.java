/*
 * Keeps a name-to-Method map that starts empty and is handed out live by its getter, so callers
 * fill and read it directly.
 */
package com.huawei.hiassistant.platform.framework.intentionexecutor;
import java.lang.reflect.Method;
import java.util.Map;

public class ActionRegistry {
    private final Map<String, Method> allMethodMap = new java.util.HashMap<>();
    public Map<String, Method> getAllMethodMap() {
        return allMethodMap;
    }
}
