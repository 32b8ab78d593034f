// Stand-in for the unserved mobile-services consent SDK: plain stand-in for VisitorQueryReq.
package com.huawei.hms.support.api.consent.entity.req;

public class VisitorQueryReq {
    public void setConsentQueryInformation(java.util.List p0) {
        
    }

    public void setAaid(java.lang.String p0) {
        
    }

    public void setClientVersion(java.lang.String p0) {
        
    }

    public void setDeviceType(int p0) {
        
    }
}
