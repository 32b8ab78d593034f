package app.ucs;

/**
 * UCSConstants class for ucs
 */
public final class UcsConstants {
    /**
     * PackageName for the UCS.
     */
    public static final String UCS_PACKAGE_NAME = "com.huawei.wisesecurity.ucs" + ".common";

    /**
     * Fixed to release, matching DEBUG_ENABLED being false.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;
}
