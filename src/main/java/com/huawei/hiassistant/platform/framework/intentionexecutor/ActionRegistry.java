package com.huawei.hiassistant.platform.framework.intentionexecutor;
import java.lang.reflect.Method;
import java.util.Map;

public class ActionRegistry {
    private Map<String, Method> allMethodMap;
    public Map<String, Method> getAllMethodMap() {
        return allMethodMap;
    }
}
