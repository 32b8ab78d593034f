package com.huawei.hms.push.plugin.base.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

/**
 * Reports push message events. No push analytics service is reached in this build: events are
 * only logged.
 */
public final class Reporter {
    private static final String TAG = "PushProxyReporter";

    private Reporter() {
    }

    public static void onMsgClickedReport(Context context, String msgId, String analyticInfo) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        HMSLog.i(TAG, "message clicked");
    }
}
