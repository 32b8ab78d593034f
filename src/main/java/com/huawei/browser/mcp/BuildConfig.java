package com.huawei.browser.mcp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.browser.mcp";
  public static final String BUILD_TYPE = "release";
}
