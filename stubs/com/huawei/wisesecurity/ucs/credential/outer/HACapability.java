// Stand-in for the unserved security kit SDK: plain stand-in for HACapability.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;

public interface HACapability {
    void onEvent(Context context, String event, ReportMsgBuilder msg);
}
