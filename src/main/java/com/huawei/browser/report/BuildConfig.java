package com.huawei.browser.report;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.browser.report";
    public static final String BUILD_TYPE = "release";
}
