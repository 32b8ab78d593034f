/*
 * Compile-time constants marking the services module as a release build with debugging off.
 */
package com.huawei.browser.services;

/**
 * Services build config class.
 *
 */
public final class ServicesBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.huawei.browser.services";
    public static final String BUILD_TYPE = "release";
}
