package com.huawei.browser.common.services;

/*
 * The BuildConfig has builtin build information in separate build configurations
 */
public final class BuildConfig {
    /**
     * BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";
    /**
     * DEBUG
     */
    public static final boolean DEBUG = false;
    /**
     * PACKAGE_NAME
     */
    public static final String PACKAGE_NAME = "com.huawei.browser.common.services";
}
