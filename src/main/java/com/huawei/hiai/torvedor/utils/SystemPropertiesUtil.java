/*
 * Reads Android system properties by calling the hidden android.os.SystemProperties.get(String,
 * String) through Reflector, and builds debug and configuration checks on top of it.
 * getSystemProperty returns def whenever the reflective call fails, gives a non-String, or gives
 * an empty value. Callers therefore always receive def or a non-empty string. LogUtil's static
 * initializer calls isDebugOn and isLogUserTypeEnabled, whose info logging does not depend on
 * LogUtil's debug flags.
 */
package com.huawei.hiai.torvedor.utils;

import android.text.TextUtils;

public class SystemPropertiesUtil {
    private static final String TAG = "SystemPropertiesUtil";
    private static final String DEBUG_ON_PROP = "persist.sys.huawei.debug.on";
    private static final String USER_TYPE_PROP = "ro.logsystem.usertype";
    private static final String DEFAULT_USER_TYPE = "1";
    private static final String DEBUG_OFF_VALUE = "0";
    private static final String DEBUG_ON_VALUE = "1";
    private static final String USER_TYPE_THREE = "3";
    private static final String USER_TYPE_FIVE = "5";
    private static final String HW_OPTB_PROP = "ro.config.hw_optb";
    private static final String HW_OPTB_VALUE_156 = "156";

    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    private static final String GET_METHOD_NAME = "get";

    private SystemPropertiesUtil() {}

    /**
     * get system property value with @param key
     */
    public static String getSystemProperty(String key, String def) {
        String result = null;
        try {
            // A fresh Reflector is built on each call; it loads the class and creates an instance
            // through its no-arg declared constructor. Because get is static, that instance only
            // serves as the receiver for invoke.
            Reflector reflect = Reflector.ReflectorFactory.forName(SYSTEM_PROPERTIES_CLASS).instantiate();
            Object value = reflect.selectMethod(GET_METHOD_NAME, String.class, String.class).invoke(key, def);
            if (!(value instanceof String)) {
                LogUtil.error(TAG, "it's not instanceof String");
                return def;
            }
            result = (String) value;
        } catch (ReflectiveOperationException | SecurityException e) {
            LogUtil.error(TAG, "getPropError");
        }

        // This check also covers the null result left after a caught exception. For example, an
        // unreadable key with def "0" returns "0".
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return def;
    }

    public static String getHwOptb() {
        return getSystemProperty(HW_OPTB_PROP, TorveDorConstants.EMPTY_VALUE);
    }

    public static boolean isLogUserTypeEnabled() {
        String logUserType = getSystemProperty(USER_TYPE_PROP, DEFAULT_USER_TYPE);
        LogUtil.info(TAG, "logUserType is:" + logUserType);
        // When the property is unset, the default "1" matches neither accepted value, so the
        // result is false.
        return USER_TYPE_THREE.equals(logUserType) || USER_TYPE_FIVE.equals(logUserType);
    }

    public static boolean isOptb156() {
        return HW_OPTB_VALUE_156.equals(getHwOptb());
    }

    public static boolean isDebugOn() {
        String isDebugOn = getSystemProperty(DEBUG_ON_PROP, DEBUG_OFF_VALUE);
        LogUtil.info(TAG, "debugOnFlag is:" + isDebugOn);
        // An unset property falls back to "0", so debugging is off unless the value is exactly
        // "1".
        return DEBUG_ON_VALUE.equals(isDebugOn);
    }
}
