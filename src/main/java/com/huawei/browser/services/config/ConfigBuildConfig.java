/*
 * Compile-time constants marking the config module as a release build with debugging off.
 */
package com.huawei.browser.services.config;

/**
 * Config build config class.
 *
 */
public final class ConfigBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.huawei.browser.services.config";
    public static final String BUILD_TYPE = "release";
}
