/*
 * Gives the framework reflective access to device extension classes through a single shared
 * instance. Each getter hands one fixed, fully qualified class name to Reflect.getClass and
 * returns its result. Nothing is cached here, so every call does the lookup again.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

/**
 * The system extension classes the framework calls through reflection. Each getter returns null
 * where the device does not have the class.
 */
public final class ReflectSdkClass {
    /**
     * Created eagerly: the class holds no fields, so one instance can serve every caller and
     * thread.
     */
    private static final ReflectSdkClass INSTANCE = new ReflectSdkClass();

    private ReflectSdkClass() {
    }

    public static ReflectSdkClass getInterface() {
        return INSTANCE;
    }

    /**
     * The one place where a name becomes a Class, so a change to the lookup applies to every
     * getter.
     */
    @Nullable
    private static Class<?> load(String className) {
        return Reflect.getClass(className);
    }

    @Nullable
    public Class<?> getActivityManagerEx() {
        return load("com.huawei.android.app.ActivityManagerEx");
    }

    @Nullable
    public Class<?> getDeviceNetworkManager() {
        return load("com.huawei.android.net.DeviceNetworkManager");
    }

    @Nullable
    public Class<?> getHuaweiTelephonyManager() {
        return load("com.huawei.telephony.HuaweiTelephonyManager");
    }

    @Nullable
    public Class<?> getHwCfgFilePolicy() {
        return load("com.huawei.android.util.HwCfgFilePolicy");
    }

    @Nullable
    public Class<?> getHwFoldScreenManagerEx() {
        return load("com.huawei.android.fsm.HwFoldScreenManagerEx");
    }

    @Nullable
    public Class<?> getHwTelephonyManager() {
        return load("android.telephony.HwTelephonyManager");
    }

    @Nullable
    public Class<?> getLocaleHelperEx() {
        return load("com.huawei.android.app.LocaleHelperEx");
    }

    @Nullable
    public Class<?> getMSimTelephonyManager() {
        return load("android.telephony.MSimTelephonyManager");
    }

    @Nullable
    public Class<?> getOsBuildEx() {
        return load("com.huawei.android.os.BuildEx");
    }

    @Nullable
    public Class<?> getPackageManagerEx() {
        return load("com.huawei.android.content.pm.PackageManagerEx");
    }

    /**
     * The '$' is the binary-name form that Java class lookup needs for a nested class, here
     * Systemex inside SettingsEx.
     */
    @Nullable
    public Class<?> getSettingsExInnerSystemEx() {
        return load("com.huawei.android.provider.SettingsEx$Systemex");
    }

    @Nullable
    public Class<?> getSystemPropertiesEx() {
        return load("com.huawei.android.os.SystemPropertiesEx");
    }
}
