// Stand-in for the unserved mobile-services ads SDK: plain stand-in for Consent.
package com.huawei.hms.ads.consent.inter;

public class Consent {
    public static com.huawei.hms.ads.consent.inter.Consent getInstance(android.content.Context p0) {
        return new com.huawei.hms.ads.consent.inter.Consent();
    }

    public java.lang.Integer getNpaAccordingToServerConsent() {
        return null;
    }

    /**
     * This never calls the listener, so no consent update is ever reported.
     */
    public java.lang.Object requestConsentUpdate(com.huawei.hms.ads.consent.inter.ConsentUpdateListener p0) {
        return null;
    }

    public void setConsentStatus(java.lang.Object p0) {
        
    }
}
