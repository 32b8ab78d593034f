/*
 * Holds build-time constants for the application: identifiers, flavor and build type, version code
 * and name, signing and service keys, logging prefix, and release and debug flags.
 */
package com.huawei.browser;

public final class BuildInfo {
    /**
     * The primitive and String constants are compile-time constants, inlined into the classes that
     * use them, so those classes must be recompiled when a value changes.
     */
    public static final String APPLICATION_ID = "com.hicloud.browser";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "onlinePublics";
    public static final String FLAVOR_CHANNEL = "online";
    public static final String FLAVOR_TYPE = "publics";
    public static final int VERSION_CODE = 150009300;
    public static final String VERSION_NAME = "15.0.9.300";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    public static final String BUILD_TIME = "2024-11-27 09:11:10";
    public static final boolean IS_TEST = false;
    public static final String SIGN_HASH = "YOUR_SIGN_HASH";
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final int SCHEME_VERSION = 2;
    public static final String LOG_PREFIX = "HWBR-O-1127|";
    public static final String DEVICE_ID_SEED = "0400000000000000";
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
    public static final boolean IS_RELEASE = true;
    public static final int MIN_LEVEL = 0;
    public static final String TOKEN = "YOUR_TOKEN";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Declared as a boxed Boolean, this is not a compile-time constant, so users read the field at
     * run time rather than an inlined value.
     */
    public static final Boolean IS_ENABLED = true;
}
