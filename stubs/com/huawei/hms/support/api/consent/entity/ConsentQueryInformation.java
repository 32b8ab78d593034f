// Stand-in for the unserved mobile-services consent SDK: plain stand-in for ConsentQueryInformation.
package com.huawei.hms.support.api.consent.entity;

public class ConsentQueryInformation {
    public void setConsentType(int p0) {
        
    }

    public void setRegion(java.lang.String p0) {
        
    }
}
