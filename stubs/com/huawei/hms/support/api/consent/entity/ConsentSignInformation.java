// Stand-in for the unserved mobile-services consent SDK: plain stand-in for ConsentSignInformation.
package com.huawei.hms.support.api.consent.entity;

public class ConsentSignInformation {
    public void setAgree(boolean p0) {
        
    }

    public void setLanguage(java.lang.String p0) {
        
    }

    public void setConsentType(int p0) {
        
    }

    public void setRegion(java.lang.String p0) {
        
    }

    public void setClientSignTime(long p0) {
        
    }
}
