/*
 * A static logging front end that formats each message with MessageFormat and sends it to one
 * swappable ILogKfs. The static initializer sets a DefaultLogKfs first. Debug, info, warn and
 * error differ only in which logger level they call.
 */
package com.huawei.wisesecurity.kfs.log;

import android.util.Log;

import java.text.MessageFormat;

public class KfsLog {
  private static ILogKfs logger;
  private static final String logTagPrefix = "";

  private KfsLog() {}

  public static void debug(String tag, String message, Object... args) {
    if (logger != null) {
      logger.d(buildTag(tag), format(tag, message, args));
    }
  }

  private static String format(String tag, String message, Object... args) {
    try {
      // Placeholders are indexed, so format("{0} of {1}", 3, 5) gives "3 of 5". A malformed
      // pattern is logged through android.util.Log and yields a fixed text instead.
      return MessageFormat.format(message, args);
    } catch (Throwable th) {
      Log.e(tag, "log error : " + th.getMessage());
      return "return default";
    }
  }

  private static String buildTag(String tag) {
    return "" + tag;
  }

  public static void error(String tag, String message, Object... args) {
    if (logger != null) {
      logger.e(buildTag(tag), format(tag, message, args));
    }
  }

  public static void info(String tag, String message, Object... args) {
    if (logger != null) {
      logger.i(buildTag(tag), format(tag, message, args));
    }
  }

  public static void setLogger(ILogKfs newLogger) {
    // Null is ignored, so after the class has loaded the logger is never null.
    if (newLogger != null) {
      logger = newLogger;
    }
  }

  public static void warn(String tag, String message, Object... args) {
    if (logger != null) {
      logger.w(buildTag(tag), format(tag, message, args));
    }
  }

  static {
    logger = new DefaultLogKfs();
  }
}
