package app.brirario;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.browser.brirario";
  public static final String BUILD_TYPE = "release";
}
