// Stand-in for the unserved mobile-services trusted-security-service SDK: plain stand-in for GetCertifiedCredentialResp.
package com.huawei.hms.support.api.entity.tss;

public class GetCertifiedCredentialResp {
    public String getCredential() {
        return null;
    }
}
