package com.huawei.litefeedskit.hybrid;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.huawei.litefeedskit.hybrid";

  public static final String BUILD_TYPE = "release";
}
