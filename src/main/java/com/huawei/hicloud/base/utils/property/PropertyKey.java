/*
 * Hands out the names of Android system property keys through one shared instance reached by
 * getInterface. Each getter returns a fixed string and reads nothing, so callers look up the
 * property themselves using the name.
 */
package com.huawei.hicloud.base.utils.property;

/**
 * Names of the system properties the framework reads.
 */
public final class PropertyKey {
    /**
     * Created eagerly when the class loads, so getInterface needs no locking and every call
     * returns the same object.
     */
    private static final PropertyKey INSTANCE = new PropertyKey();

    private PropertyKey() {
    }

    public static PropertyKey getInterface() {
        return INSTANCE;
    }

    public String getBuildVersion() {
        return "ro.build.version.emui";
    }

    public String getCustCountry() {
        return "ro.hw.country";
    }

    public String getCustVendor() {
        return "ro.hw.vendor";
    }

    public String getDisplayId() {
        return "ro.build.display.id";
    }

    public String getFoldDisplay() {
        return "ro.config.hw_fold_disp";
    }

    public String getMultiWindowOptimization() {
        return "ro.config.hw_multiwindow_optimization";
    }

    public String getOptb() {
        return "ro.config.hw_optb";
    }

    public String getSdkApiLevel() {
        return "ro.build.hw_emui_api_level";
    }

    public String getTint() {
        return "ro.config.hw_tint";
    }
}
