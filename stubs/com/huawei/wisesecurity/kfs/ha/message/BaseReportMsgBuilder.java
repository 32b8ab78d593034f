// Stand-in for the unserved security kit SDK: plain stand-in for BaseReportMsgBuilder.
package com.huawei.wisesecurity.kfs.ha.message;

import java.util.LinkedHashMap;

public class BaseReportMsgBuilder extends ReportMsgBuilder {
    protected final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();

    public java.lang.String getEventId() {
        return null;
    }

    public com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder setCostTime() {
        return this;
    }
}
