/*
 * Reads system properties by reflection. The static block looks up a get(String) method first on
 * com.huawei.android.os.SystemPropertiesEx and, if that lookup fails, on
 * android.os.SystemProperties. The method found is kept in getMethod and used by every
 * getSystemProp call. If neither lookup succeeds, getMethod stays null and every call returns the
 * caller's default.
 */
package com.huawei.vassistant.readerbase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统方法工具
 */
public class SystemUtil {
    private static final String TAG = "SystemUtil";
    /**
     * Set once during class initialization and only read afterwards.
     */
    private static Method getMethod = null;

    static {
        try {
            Class<?> systemClass = Class.forName("com.huawei.android.os.SystemPropertiesEx");
            getMethod = systemClass.getDeclaredMethod("get", String.class);
            ReaderLog.debug(TAG, "SystemUtil init");
        } catch (ClassNotFoundException | NoSuchMethodException | ClassCastException e) {
            ReaderLog.error(TAG, "SystemPropertiesEx no exist");
        }
        // The second lookup runs only when the first one left getMethod null.
        if (getMethod == null) {
            try {
                Class<?> systemPropertiesExClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesExClass.getDeclaredMethod("get", String.class);
                ReaderLog.debug(TAG, "get SystemProperties");
            } catch (ClassNotFoundException | NoSuchMethodException | ClassCastException e) {
                ReaderLog.error(TAG, "SystemProperties reflection error.");
            }
        }
    }

    /**
     * 获取系统参数
     *
     * @param key key值
     * @param defValue 默认的值
     * @return 获取系统参数
     */
    public static String getSystemProp(String key, String defValue) {
        try {
            if (getMethod != null) {
                // key is passed as the single String argument of the looked-up get method.
                Object rawValue = getMethod.invoke(null, key);
                ReaderLog.debug(TAG, "getSystemProp {} : {}", key, rawValue);
                // A null or empty result maps to defValue. Anything else is returned in its string
                // form.
                String value = rawValue == null ? "" : String.valueOf(rawValue);
                return value.isEmpty() ? defValue : value;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            ReaderLog.error(TAG, "invoke SystemPropertiesEx exception");
        }
        return defValue;
    }
}
