// Stand-in for the unserved HMS consent SDK: plain stand-in for Consent.
package com.huawei.hms.support.api.consent;

public class Consent {
    public static com.huawei.hms.support.api.consent.ConsentClient getConsentClient(android.content.Context p0) {
        return null;
    }
}
