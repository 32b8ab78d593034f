package com.huawei.browser.services.consent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.browser.services.consent";
  public static final String BUILD_TYPE = "release";
}
