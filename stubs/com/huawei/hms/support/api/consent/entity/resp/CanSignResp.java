// Stand-in for the unserved mobile-services consent SDK: plain stand-in for CanSignResp.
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
