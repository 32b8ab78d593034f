// Stand-in for the unserved HMS consent SDK: plain stand-in for CanSignResp.
package com.huawei.hms.support.api.consent.entity.resp;

public class CanSignResp {
    public boolean canSign() {
        return false;
    }

    public int getErrorCode() {
        return 0;
    }

    public java.lang.String getErrorMessage() {
        return null;
    }
}
