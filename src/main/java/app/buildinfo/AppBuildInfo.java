/*
 * Holds fixed constants for a release build. Because they are compile-time constants, Java inlines
 * them into every class that reads them, so changing one means recompiling those classes.
 */
package app.buildinfo;

/**
 * Build constants
 */
public final class AppBuildInfo {

    public static final String KFS_PACKAGE = "com.huawei.wisesecurity.kfs";

    /**
     * Holds the same string as KFS_PACKAGE.
     */
    @Deprecated
    public static final String KFS_PACKAGE_DEPRECATED = "com.huawei.wisesecurity.kfs";

    public static final boolean DEBUG = false;

    /**
     * build type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Flavor
     */
    public static final String FLAVOR = "";

    /**
     * version code
     */
    public static final int VERSION_CODE = 10000354;

    /**
     * version name
     */
    public static final String VERSION_NAME = "1.0.0.354";
}
