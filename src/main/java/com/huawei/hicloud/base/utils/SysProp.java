/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class and its
 * get(String, String) method are looked up once, when SysProp is initialized. The String overload
 * makes the call; the int and boolean overloads parse its result, and getOsBrand reads one fixed
 * key.
 */
package com.huawei.hicloud.base.utils;

import android.text.TextUtils;

import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties, through reflection).
 */
public final class SysProp {
    private static final Class<?> SYSTEM_PROPERTIES = Reflect.getClass("android.os.SystemProperties");

    private static final Method GET = Reflect.getMethod(SYSTEM_PROPERTIES, "get", String.class, String.class);

    private static final String KEY_OS_BRAND = "ro.build.os_brand";

    private static final String DEFAULT_OS_BRAND = "android";

    private SysProp() {
    }

    /**
     * @return the property, or defValue when it is unset or cannot be read
     */
    public static String getSystemProperty(String key, String defValue) {
        // When the method was not found or the key is empty, every overload falls back to its
        // default.
        if (GET == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        Object value = Reflect.invokeStaticMethod(defValue, GET, key, defValue);
        // A non-String result or an empty string both give defValue, so a property set to "" reads
        // the same as an unset one.
        return value instanceof String && !((String) value).isEmpty() ? (String) value : defValue;
    }

    public static int getSystemProperty(String key, int defValue) {
        // Passing "" as the default lets an unset property be detected by isEmpty. For example,
        // "42 " is trimmed to 42, while "abc" yields defValue.
        String value = getSystemProperty(key, "");
        try {
            return value.isEmpty() ? defValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static boolean getSystemProperty(String key, boolean defValue) {
        String value = getSystemProperty(key, "");
        // Only "true" or "false" in any case, or exactly "1" or "0", are understood; "yes" or "2"
        // gives defValue.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defValue;
    }

    /**
     * @return the OS brand ("android" when the system names none)
     */
    public static String getOsBrand() {
        return getSystemProperty(KEY_OS_BRAND, DEFAULT_OS_BRAND);
    }
}
