// Stand-in for the unserved HMS trusted-security-service SDK: plain stand-in for TssClient.
package com.huawei.hms.support.api.tss;

public class TssClient {
    public java.lang.Object getCertificationKey(com.huawei.hms.support.api.entity.tss.GetCertificationKeyRequ p0) {
        return null;
    }

    public java.lang.Object getCertifiedCredential(com.huawei.hms.support.api.entity.tss.GetCertifiedCredentialRequ p0) {
        return null;
    }
}
