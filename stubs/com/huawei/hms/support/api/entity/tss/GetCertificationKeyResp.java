// Stand-in for the unserved mobile-services trusted-security-service SDK: plain stand-in for GetCertificationKeyResp.
package com.huawei.hms.support.api.entity.tss;

public class GetCertificationKeyResp {
    public String getRawCredential() {
        return null;
    }
}
