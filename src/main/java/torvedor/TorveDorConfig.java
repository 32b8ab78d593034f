/*
 * Holds compile-time constants: a disabled debug flag, a package name and the build type.
 */
package torvedor;

/**
 * Cloud Pdk Config
 *
 */

public final class TorveDorConfig {
    public static final boolean DEBUG = false;
    public static final String CLOUD_PDK_PACKAGE = "com.huawei.hiai.torvedor";
    public static final String BUILD_TYPE = "release";
}
