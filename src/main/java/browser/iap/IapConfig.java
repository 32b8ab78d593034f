/*
 * Holds fixed build constants: release build, debugging off, package name.
 */
package browser.iap;

public final class IapConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.huawei.browser.iap";
}
