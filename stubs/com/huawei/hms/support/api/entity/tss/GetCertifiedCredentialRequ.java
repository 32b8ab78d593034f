// Stand-in for the unserved mobile-services trusted-security-service SDK: plain stand-in for GetCertifiedCredentialRequ.
package com.huawei.hms.support.api.entity.tss;

public class GetCertifiedCredentialRequ {
    public void setCredentialsVersion(int p0) {
        
    }
}
