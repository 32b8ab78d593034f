// Stand-in for the unserved mobile-services consent SDK: plain stand-in for VisitorQueryResp.
package com.huawei.hms.support.api.consent.entity.resp;

public class VisitorQueryResp {
    public int getErrorCode() {
        return 0;
    }

    public java.lang.String getErrorMessage() {
        return null;
    }

    public java.util.List getConsentRecordList() {
        return null;
    }
}
