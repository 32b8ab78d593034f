package com.huawei.browser.directsearch.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.browser.directsearch.base";
  public static final String BUILD_TYPE = "release";
}
