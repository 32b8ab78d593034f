// Stand-in for the unserved mobile-services core SDK: plain stand-in for HasPlatformAuthenticatorsRequest.
package com.huawei.hms.fido_fido2;

public class HasPlatformAuthenticatorsRequest {
    public HasPlatformAuthenticatorsRequest() {
    }

    public HasPlatformAuthenticatorsRequest(java.lang.String p0, java.lang.String p1) {
    }
}
