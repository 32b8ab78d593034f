// Stand-in for the unserved mobile-services consent SDK: plain stand-in for Consent.
package com.huawei.hms.support.api.consent;

public class Consent {
    public static com.huawei.hms.support.api.consent.ConsentClient getConsentClient(android.content.Context p0) {
        return null;
    }
}
