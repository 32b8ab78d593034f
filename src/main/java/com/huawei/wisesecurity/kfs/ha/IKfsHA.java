package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

/**
 * Receiver of the kit's analytics events.
 */
public interface IKfsHA {
    void onEvent(Context context, BaseReportMsgBuilder message);
}
