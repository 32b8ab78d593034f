package com.huawei.browser.common.services.executor;

/**
 * Build constants of this package.
 */
public final class AppBuildConfig {
    /**
     * packageName
     */
    public static final String PACKAGE_NAME = "com.huawei.browser" + ".common.services.executor";

    /**
     * DEBUG
     */
    public static final boolean DEBUG = false;

    /**
     * BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";
}
