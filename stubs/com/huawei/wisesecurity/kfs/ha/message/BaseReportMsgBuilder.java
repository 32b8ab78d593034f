// Stand-in for the unserved security kit SDK: plain stand-in for BaseReportMsgBuilder.
package com.huawei.wisesecurity.kfs.ha.message;

public class BaseReportMsgBuilder {
    public java.lang.String getEventId() {
        return null;
    }

    public com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder setCostTime() {
        return this;
    }
}
