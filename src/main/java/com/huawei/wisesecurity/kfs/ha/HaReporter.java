/*
 * Forwards report events to one process-wide analytics sink, which must first be registered
 * through setHaInstance. Until then, events are logged and dropped.
 */
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import credentialexception.ErrorCodeException;

public class HaReporter {
  private static IKfsHA haInstance;
  private static final String logTagPrefix = "";

  public static void setHaInstance(IKfsHA instance) throws ErrorCodeException {
    if (instance == null) {
      throw new ErrorCodeException(100002, "haInstance is null");
    }
    // Null is rejected above, so once a sink is set it can be replaced but never cleared.
    haInstance = instance;
  }

  public static void reportEvent(Context context, BaseReportMsgBuilder builder)
      throws ErrorCodeException {
    if (haInstance == null) {
      KfsLog.info("", "haInstance is null, don't report..");
    } else {
      // Any Throwable from setCostTime or from the sink is caught and logged, so a reporting
      // failure never reaches the caller.
      try {
        haInstance.onEvent(context, builder.setCostTime());
      } catch (Throwable th) {
        KfsLog.info("", "onEvent get exception : " + th.getMessage());
      }
    }
  }
}
