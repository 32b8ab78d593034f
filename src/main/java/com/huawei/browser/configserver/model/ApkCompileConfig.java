/*
 * Gson model for a compile switch and a count limit, built with the default constructor, so a
 * missing JSON key leaves the field's initial value in place.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Apk compile config
 *
 */
public class ApkCompileConfig {
    /**
     * Apk compile disabled
     */
    public static final int COMPILE_DISABLED = 0;

    /**
     * Apk compile enabled
     */
    public static final int COMPILE_ENABLED = 1;

    /**
     * Defaults to COMPILE_DISABLED, so compiling stays off unless the JSON sets this key.
     */
    @SerializedName("enableCompile")
    private int enableCompile = COMPILE_DISABLED;

    @SerializedName("maxCompileNum")
    private int maxCompileNum = 1;

    public int getEnableCompile() {
        return enableCompile;
    }

    public int getMaxCompileNum() {
        return maxCompileNum;
    }

    /**
     * Only the exact value 1 counts as enabled; 0, 2 or a negative value all read as disabled.
     */
    public boolean isCompileEnabled() {
        return enableCompile == COMPILE_ENABLED;
    }

    public void setEnableCompile(int enableCompile) {
        this.enableCompile = enableCompile;
    }

    public void setMaxCompileNum(int maxCompileNum) {
        this.maxCompileNum = maxCompileNum;
    }
}
