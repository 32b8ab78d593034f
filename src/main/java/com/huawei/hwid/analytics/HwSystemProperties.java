/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class is
 * looked up once, when this class loads. If it is missing, or any later reflective step fails, the
 * caller gets its default instead of an exception.
 */
package com.huawei.hwid.analytics;

import java.lang.reflect.InvocationTargetException;

public class HwSystemProperties {
    private static Class<?> classSystemProperties = null;

    static {
        try {
            classSystemProperties = ReflectionHelper.loadClass("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            classSystemProperties = null;
        }
    }

    /**
     * Finds the static method by name with a (String, type) signature and calls it with the key
     * and fallback. The platform call then returns the fallback itself when the key is unset.
     */
    private static <T> T getPropertyOrDefault(String key, T fallback, String method, Class<?> type) {
        if (classSystemProperties == null) {
            return fallback;
        }
        try {
            return (T) ReflectionHelper.invokeMethod(ReflectionHelper.loadMethod(classSystemProperties, method, String.class, type), null, key, fallback);
        } catch (ClassNotFoundException e) {
            return fallback;
        } catch (NoSuchMethodException e2) {
            return fallback;
        } catch (IllegalAccessException e3) {
            return fallback;
        } catch (IllegalArgumentException e4) {
            return fallback;
        } catch (InvocationTargetException e5) {
            return fallback;
        }
    }

    public static String get(String key, String def) {
        return getPropertyOrDefault(key, def, "get", String.class);
    }
}
