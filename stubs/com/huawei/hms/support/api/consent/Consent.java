// Stand-in for the unserved mobile-services consent SDK: Consent gives the stand-in client, whose requests fail as
// on a device without the consent service, so callers hear "no consent" through their listeners.
package com.huawei.hms.support.api.consent;

public class Consent {
    public static com.huawei.hms.support.api.consent.ConsentClient getConsentClient(android.content.Context p0) {
        return new com.huawei.hms.support.api.consent.ConsentClient();
    }
}
