/*
 * Fixed build constants for a release build with debugging off. Being compile-time constants,
 * their values are inlined into any code compiled against them.
 */
package buildinfo;

/**
 * Build constants of the animation frame library
 *
 */
public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.github.penfeizhou.animation.frame";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
