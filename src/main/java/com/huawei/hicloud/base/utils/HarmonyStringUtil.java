/*
 * Decides whether the newer Settings naming should be shown by combining three checks: the
 * installed com.android.settings version, whether the app is a cross package, and several vendor
 * system properties. The properties are read through SystemPropertiesEx by reflection. The class
 * and methods are looked up once, when the class loads, and each getter falls back to its default
 * when a lookup gave null.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

public class HarmonyStringUtil {
    private static final String TAG = "HarmonyStringUtil";

    /**
     * Minimum com.android.settings version code that isShowSettingsNewName accepts.
     */
    private static final int SETTING_VERSION_CODE = 11100300;

    private static final String SETTING = "com.android.settings";

    /**
     * Null when SystemPropertiesEx is absent, which in turn leaves both method handles null
     * through Reflect.getMethod.
     */
    @Nullable
    private static final Class<?> SYSTEM_PROPERTIESEX_CLASS =
        Reflect.getClass("com.huawei.android.os.SystemPropertiesEx");

    @Nullable
    private static final Method STRING_PROPERTIES_METHOD =
        Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS, "get", String.class, String.class);

    @Nullable
    private static final Method BOOLEAN_PROPERTIES_METHOD =
        Reflect.getMethod(SYSTEM_PROPERTIESEX_CLASS, "getBoolean", String.class, boolean.class);

    /**
     * get System Property Ex information
     *
     * @param key key
     * @param def default property
     * @return String
     */
    @Nullable
    private static String getSystemPropertyEx(String key, String def) {
        // Returns the default without reflecting when the class or the method was not found.
        if (SYSTEM_PROPERTIESEX_CLASS == null || STRING_PROPERTIES_METHOD == null) {
            return def;
        }
        return Reflect.invoke(SYSTEM_PROPERTIESEX_CLASS, def, String.class, STRING_PROPERTIES_METHOD, key, def);
    }

    /**
     * verify if the phone is brand -cust
     *
     * @return boolean
     */
    private static boolean isBrandCust() {
        boolean def = false;
        return getSystemPropertyEx("hw_sc.product.useBrandCust", def);
    }

    private static boolean isEmuiSegregate() {
        // The default is true, so when the property or SystemPropertiesEx is unavailable the
        // device is not treated as segregated.
        return !getSystemPropertyEx("hw_sc.settings.support_hm_service", true);
    }

    private static boolean isGms() {
        String gmsVersion = getSystemPropertyEx("ro.com.google.gmsversion", "");
        return !TextUtils.isEmpty(gmsVersion);
    }

    private static boolean isOverSea() {
        final String kLocId = "ro.config.hw_optb";
        final String kLocZhCN = "156";
        String optb = getSystemPropertyEx(kLocId, "0");
        // Any value other than "156" counts as overseas, including the "0" default used when the
        // property is unavailable.
        return !kLocZhCN.equals(optb);
    }

    /**
     * Rejects in order: a brand-cust device, then an overseas device that also reports a GMS
     * version, and finally a device without hm service support.
     */
    private static boolean checkSystemVersion() {
        if (isBrandCust()) {
            return false;
        }
        if (isOverSea() && isGms()) {
            return false;
        }
        return !isEmuiSegregate();
    }

    /**
     * check if the setting's version >= SETTING_VERSION_CODE 11100300
     *
     * @param context context
     * @return boolean
     */
    public static boolean isShowSettingsNewName(Context context) {
        if (context == null) {
            return false;
        }

        // Cross-package contexts are rejected before the Settings package version is queried.
        if (ProductDataUtils.isCrossPackage(context)) {
            return false;
        }

        // && short-circuits, so a Settings version of 11100299 returns false without reading any
        // system properties.
        boolean isShowName = PackageUtils.getTargetApkVersionCode(context, SETTING) >= SETTING_VERSION_CODE;
        return isShowName && checkSystemVersion();
    }

    /**
     * get System Property Ex information.
     *
     * @param key key
     * @param def default property
     * @return boolean
     */
    private static boolean getSystemPropertyEx(String key, boolean def) {
        if (SYSTEM_PROPERTIESEX_CLASS == null || BOOLEAN_PROPERTIES_METHOD == null) {
            return def;
        }
        Boolean value =
            Reflect.invoke(
                SYSTEM_PROPERTIESEX_CLASS, def, Boolean.class, BOOLEAN_PROPERTIES_METHOD, key, def);
        return SafeUnbox.unbox(value, def);
    }
}
