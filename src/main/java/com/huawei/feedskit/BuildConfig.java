package com.huawei.feedskit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int LOG_LEVEL = 2;
  public static final String LOG_TAG = "HWNF-UI-R-1127|";
  public static final String SDK_VER_NAME = "15.0.9.1";
  public static final String SDK_VER_CODE = "150009001";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.feedskit";
  public static final String BUILD_TIME = "2024-11-27 09:10:13";
}
