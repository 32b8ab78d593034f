/*
 * Reads Android system properties by reflection on the platform's SystemProperties class. It falls
 * back to a default supplied by the caller whenever the lookup fails, returns a non-String, or
 * returns an empty value. The region, beta and debug checks each read one property through getProp
 * and compare it against fixed codes, so a missing property resolves to that check's default.
 */
package com.huawei.ids.pdk.util;

import android.text.TextUtils;

import com.huawei.hiai.torvedor.utils.Reflector;

public class SystemPropertiesUtil {
    private static final String CHINA_BETA = "3";

    private static final String CHINA_CODE = "156";

    private static final String CHINA_RELEASE = "1";

    private static final String DEBUG_OFF = "0";

    private static final String DEBUG_ON = "1";

    private static final String METHOD_GET = "get";

    private static final String OVERSEA_BETA = "5";

    private static final String PROPERTY_COUNTRY_CODE = "ro.config.hw_optb";

    private static final String PROPERTY_DEBUG_ON = "persist.sys.huawei.debug.on";

    private static final String PROPERTY_LOG_USER_TYPE = "ro.logsystem.usertype";

    private static final String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";

    private static final String TAG = "SystemPropertiesUtil";

    private SystemPropertiesUtil() {}

    /**
     * Returns the property value only when it is non-empty and otherwise returns the default. A
     * ReflectiveOperationException is logged and ends in the default, so callers never see it; for
     * example, an unset key with default "0" yields "0".
     */
    public static String getProp(String key, String value) {
        String ret = null;
        try {
            Object obj = Reflector.ReflectorFactory.forName(SYSTEM_PROPERTIES_CLASS_NAME).instantiate()
                    .selectMethod(METHOD_GET, String.class, String.class).invoke(key, value);
            if (!(obj instanceof String)) {
                IdsLog.e(TAG, "it's not instanceof String");
                return value;
            }
            ret = (String) obj;
        } catch (ReflectiveOperationException e) {
            IdsLog.e(TAG, "getPropError");
        }
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }
        return value;
    }

    public static String getPropertyCountryCode() {
        return getProp(PROPERTY_COUNTRY_CODE, "");
    }

    public static boolean isBetaType() {
        // Defaulting to CHINA_RELEASE makes an unreadable property count as non-beta.
        String logUserType = getProp(PROPERTY_LOG_USER_TYPE, CHINA_RELEASE);
        IdsLog.i(TAG, "logUserType is:" + logUserType);
        return CHINA_BETA.equals(logUserType) || OVERSEA_BETA.equals(logUserType);
    }

    public static boolean isChinaArea() {
        // An unset property comes back from getPropertyCountryCode as "", which never equals
        // CHINA_CODE, so the result is false.
        return CHINA_CODE.equals(getPropertyCountryCode());
    }

    public static boolean isDebugOn() {
        String debugOnFlag = getProp(PROPERTY_DEBUG_ON, DEBUG_OFF);
        IdsLog.i(TAG, "debugOnFlag is:" + debugOnFlag);
        return DEBUG_ON.equals(debugOnFlag);
    }
}
