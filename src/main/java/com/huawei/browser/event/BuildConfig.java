package com.huawei.browser.event;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.browser.event";
}
