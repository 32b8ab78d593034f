package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.kfs.log.KfsLog;

/**
 * Analytics reporter of the kit, as the credential reporter holds it: b hands one event message
 * on. No analytics service is reached in this build; events are only logged.
 */
public abstract class b_2 implements IKfsHA {
    public void b(Context context, ReportMsgBuilder message) {
        if (context == null || message == null) {
            return;
        }
        KfsLog.info("KfsHa", "report event");
    }
}
