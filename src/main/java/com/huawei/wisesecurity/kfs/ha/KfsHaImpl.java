package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;
import com.huawei.wisesecurity.kfs.log.ILogKfs;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import credentialexception.ErrorCodeException;

/**
 * Analytics reporter for one app id and key. No analytics service is reached in this build:
 * events are written to the logger only.
 */
public class KfsHaImpl extends b_2 {
    private final String appId;

    private final ILogKfs logger;

    public KfsHaImpl(Context context, String appId, String appKey, ILogKfs logger) throws ErrorCodeException {
        if (context == null) {
            throw new ErrorCodeException(100002, "context is null");
        }
        this.appId = appId;
        this.logger = logger;
    }

    @Override
    public void onEvent(Context context, BaseReportMsgBuilder message) {
        if (message == null) {
            return;
        }
        String text = "event " + message.getEventId() + " for " + appId;
        if (logger != null) {
            logger.i("KfsHa", text);
        } else {
            KfsLog.info("KfsHa", text);
        }
    }
}
