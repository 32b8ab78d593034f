// Stand-in for the unserved mobile-services trusted-security-service SDK: plain stand-in for GetCertificationKeyRequ.
package com.huawei.hms.support.api.entity.tss;

public class GetCertificationKeyRequ {
    public void setKek(java.lang.String p0) {
        
    }

    public void setDataKey(java.lang.String p0) {
        
    }

    public void setSecretKey(java.lang.String p0) {
        
    }
}
