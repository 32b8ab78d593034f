/*
 * Reads the EMUI version by reflection from the hidden SystemProperties API once, during class
 * initialisation.
 */
package com.huawei.appgallery.base.os;

import java.lang.reflect.Method;

/**
 * The device's EMUI version string from the system properties; "" on other systems.
 */
public final class EmuiVersionInfo {
    public static final String emuiVersion = readEmuiVersion();

    private EmuiVersionInfo() {
    }

    private static String readEmuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, "ro.build.version.emui", "");
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // Any reflection or linkage failure yields an empty version rather than an error
            // during class initialisation.
            return "";
        }
    }
}
