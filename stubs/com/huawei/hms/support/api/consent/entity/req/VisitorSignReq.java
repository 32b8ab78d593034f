// Stand-in for the unserved mobile-services consent SDK: plain stand-in for VisitorSignReq.
package com.huawei.hms.support.api.consent.entity.req;

public class VisitorSignReq {
    public void setConsentInformationList(java.util.List p0) {
        
    }

    public void setAaid(java.lang.String p0) {
        
    }

    public void setClientVersion(java.lang.String p0) {
        
    }

    public void setDeviceType(int p0) {
        
    }
}
