/*
 * Compile-time build constants, inlined by javac into any class that reads them.
 */
package com.huawei.browser.directsearch.filmtv;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.huawei.browser.directsearch.filmtv";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
