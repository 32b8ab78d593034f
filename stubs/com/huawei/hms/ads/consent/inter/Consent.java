// Stand-in for the unserved HMS ads SDK: plain stand-in for Consent.
package com.huawei.hms.ads.consent.inter;

public class Consent {
    public static java.lang.Integer getInstance(android.content.Context p0) {
        return null;
    }

    public java.lang.Integer getNpaAccordingToServerConsent() {
        return null;
    }

    public java.lang.Object requestConsentUpdate(com.huawei.hms.ads.consent.inter.ConsentUpdateListener p0) {
        return null;
    }

    public java.lang.Object setConsentStatus(java.lang.Object p0) {
        return null;
    }
}
