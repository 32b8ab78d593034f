package app.grs;

/**
 * GrsConstants class for grs
 */
public final class GrsConstants {
  /** PackageName for the GRS. */
  public static final String GRS_PACKAGE_NAME = "com.huawei.browser.services" + ".grs";

  /**
   * Fixed to release, matching DEBUG_ENABLED being false.
   */
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG_ENABLED = false;
}
