/*
 * Compile-time constants describing the build: debugging disabled, a release build type and a
 * service implementation package name.
 */
package browser.config;

/**
 * Build configuration constants.
 */
public final class ServiceBuildConfig {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String SERVICE_IMPL_PACKAGE = "com.huawei.browser.common.services.impl";
}
