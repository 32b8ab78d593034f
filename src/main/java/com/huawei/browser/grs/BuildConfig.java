package com.huawei.browser.grs;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.huawei.browser.grs";
    public static final String BUILD_TYPE = "release";
}
