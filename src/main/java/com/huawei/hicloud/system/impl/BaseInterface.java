/*
 * Supplies device and system facts for ApInterface.Interface: build fields, locale, CPU count,
 * IMEI, local IP and UDID. Optional platform classes and methods are resolved by reflection once,
 * during class initialization, and cached in static fields that the methods below only read.
 * Default telephony-manager objects are exposed as plain getters that return those cached values.
 * Display-cutout and safe-inset methods return zero, null or false, or do nothing, as defaults
 * that subclasses can override.
 */
package com.huawei.hicloud.system.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.property.PropertyKey;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.ApInterface;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class BaseInterface implements ApInterface.Interface {
    private static final String SN_UNKNOWN = "unknown";
    private static final String TAG = "BaseInterface";

    @Nullable
    protected static final Class<?> CLASS_TELEPHONY_MANAGER = Reflect.getClass("android.telephony.TelephonyManager");
    @Nullable
    private static final Method METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT = Reflect.getMethod(CLASS_TELEPHONY_MANAGER, "getDefault");
    @Nullable
    private static final Object DEFAULT_TELEPHONY_MANAGER = Reflect.invokeStaticMethod(METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_MSIM_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getMSimTelephonyManager();
    @Nullable
    private static final Method METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT = Reflect.getMethod(CLASS_MSIM_TELEPHONY_MANAGER, "getDefault");
    @Nullable
    private static final Object DEFAULT_MSIM_TELEPHONY_MANAGER = Reflect.invokeStaticMethod(METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_HUAWEI_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getHuaweiTelephonyManager();
    @Nullable
    private static final Method METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT = Reflect.getMethod(CLASS_HUAWEI_TELEPHONY_MANAGER, "getDefault");
    @Nullable
    private static final Object DEFAULT_HUAWEI_TELEPHONY_MANAGER = Reflect.invokeStaticMethod(METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_HW_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getHwTelephonyManager();
    @Nullable
    private static final Method METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT = Reflect.getMethod(CLASS_HW_TELEPHONY_MANAGER, "getDefault");
    @Nullable
    private static final Object DEFAULT_HW_TELEPHONY_MANAGER = Reflect.invokeStaticMethod(METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_SYSTEM_PROPERTIES = Reflect.getClass("android.os.SystemProperties");

    @Nullable
    protected static final Class<?> CLASS_HW_ANDROID_OS_BUILDEX = ReflectSdkClass.getInterface().getOsBuildEx();
    /**
     * Resolved once here, and getUdid checks both this method and its class before using them.
     */
    @Nullable
    private static final Method METHOD_STATIC_HW_GETUDID = Reflect.getMethod(CLASS_HW_ANDROID_OS_BUILDEX, "getUDID");

    @Nullable
    protected static final Class<?> CLASS_SYSTEM_PROPERTIESEX = ReflectSdkClass.getInterface().getSystemPropertiesEx();
    /**
     * Resolved with two String parameters, so the call below passes a property key and a default
     * value.
     */
    @Nullable
    private static final Method METHOD_STATIC_SYSTEM_PROPERTIESEX_GET = Reflect.getMethod(CLASS_SYSTEM_PROPERTIESEX,
            "get", String.class, String.class);

    /**
     * Read only once, at class load, with "" as the default, so getBuildDisplay cannot see a
     * change to the property made later in the process.
     */
    @Nullable
    private static final Object DISPLAY_ID = Reflect.invokeStaticMethod(METHOD_STATIC_SYSTEM_PROPERTIESEX_GET,
            PropertyKey.getInterface().getDisplayId(), "");

    /**
     * Cuts off everything from the first '%', such as an IPv6 zone suffix. For example,
     * "fe80::1%wlan0" becomes "fe80::1". A string with no '%' is returned as it is, and null stays
     * null.
     */
    @Nullable
    public static String formatIp(String localIpAddress) {
        if (localIpAddress == null) {
            return null;
        }
        int indexOf = localIpAddress.indexOf('%');
        if (indexOf < 0) {
            return localIpAddress;
        }
        return localIpAddress.substring(0, indexOf);
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getAndroidID(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getBuildDisplay() {
        String str;
        Object obj = DISPLAY_ID;
        // A cached value that is not a String, including null, is treated as empty, so the method
        // falls back to Build.DISPLAY. An empty string does the same.
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = "";
        }
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return Build.DISPLAY;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getBuildID() {
        return Build.ID;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getBuildSerial() {
        // If reading the field throws, the error is logged and the literal "unknown" is returned
        // instead of propagating.
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            Logger.e(TAG, "getBuildSerial Exception: " + e.getMessage());
            return "unknown";
        }
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getBuildVersionRel() {
        return Build.VERSION.RELEASE;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getCpuCores() {
        // Counts processors at the time of the call, so the result may differ from one call to the
        // next.
        return Runtime.getRuntime().availableProcessors();
    }

    @Nullable
    public Object getDefaultHuaweiTelephonyManager() {
        return DEFAULT_HUAWEI_TELEPHONY_MANAGER;
    }

    @Nullable
    public Object getDefaultHwTelephonyManager() {
        return DEFAULT_HW_TELEPHONY_MANAGER;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    @Nullable
    public String getDefaultLang() {
        // Joins language and country with an underscore. An English/US default gives "en_US", and
        // a locale with no country gives "en_".
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    @Nullable
    public Object getDefaultMSimTelephonyManager() {
        return DEFAULT_MSIM_TELEPHONY_MANAGER;
    }

    @Nullable
    public Object getDefaultTelephonyManager() {
        return DEFAULT_TELEPHONY_MANAGER;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    @Nullable
    public String getIMEI(Context context) {
        try {
            // "phone" is the value of Context.TELEPHONY_SERVICE. If no manager is returned,
            // control falls through to the final log line and null.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                String deviceId = telephonyManager.getDeviceId();
                if (deviceId != null) {
                    // Uses Locale.US so that upper-casing gives the same letters under every
                    // default locale, for example a Turkish one.
                    return deviceId.toUpperCase(Locale.US);
                }
                Logger.i(TAG, "devId is null.");
                return null;
            }
        } catch (SecurityException e) {
            // A SecurityException, which getDeviceId can throw when permission is missing, is
            // logged and ends in null rather than a crash.
            Logger.e(TAG, "getIMEI Exception: " + e.getMessage());
        }
        Logger.i(TAG, "getIMEI is null.");
        return null;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getLocalIpAddress(Context context) {
        try {
            String localIpAddress = NetworkUtils.getLocalIpAddress(context);
            if (localIpAddress != null) {
                return localIpAddress;
            }
        } catch (Exception e) {
            Logger.e(TAG, "get ip address Exception: " + e.getMessage());
        }
        // Returned both when the lookup gives null and when it throws, so callers never receive
        // null from this method.
        return "0.0.0.0";
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getSystemModel() {
        return Build.MODEL;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    @Nullable
    public String getUdid() {
        // Either reflection lookup may have failed at class load. Each failure is logged
        // separately and yields "" rather than null.
        if (CLASS_HW_ANDROID_OS_BUILDEX == null) {
            Logger.e(TAG, "getUDID: Class not found");
            return "";
        } else if (METHOD_STATIC_HW_GETUDID == null) {
            Logger.e(TAG, "getUDID: Method not found");
            return "";
        } else {
            return Reflect.invoke(CLASS_HW_ANDROID_OS_BUILDEX, "", String.class, METHOD_STATIC_HW_GETUDID);
        }
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    @Nullable
    public Object getDisplayCutout(WindowInsets windowInsets) {
        // Base behaviour reports no cutout. The methods down to hasNotchInScreen likewise report a
        // zero-size notch and zero insets.
        return null;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getNotchWidth() {
        return 0;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getSafeInsetBottom(WindowInsets windowInsets) {
        return 0;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getSafeInsetLeft(WindowInsets windowInsets) {
        return 0;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getSafeInsetRight(WindowInsets windowInsets) {
        return 0;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public int getSafeInsetTop(WindowInsets windowInsets) {
        return 0;
    }

    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public boolean hasNotchInScreen() {
        return false;
    }

    /**
     * Deliberately empty in the base: it leaves the window's cutout mode untouched.
     */
    @Override // com.huawei.hicloud.system.ApInterface.Interface
    public void setLayoutInDisplayCutoutMode(Window window) {
    }
}
