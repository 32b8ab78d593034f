/*
 * Compile-time constants naming the bridge package and marking a non-debug release build.
 */
package jsbridge;

public final class JsBridgeConfig {

    public static final String PACKAGE_NAME = "com.huawei.browser.jsbridge";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}
