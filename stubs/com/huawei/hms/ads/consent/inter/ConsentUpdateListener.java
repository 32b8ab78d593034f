// Stand-in for the unserved mobile-services ads SDK: plain stand-in for ConsentUpdateListener.
package com.huawei.hms.ads.consent.inter;

public class ConsentUpdateListener {
    public void onSuccess(com.huawei.hms.ads.consent.constant.ConsentStatus status, boolean isNeedConsent, java.util.List<com.huawei.hms.ads.consent.bean.AdProvider> adProviders) {
        
    }

    public void onFail(java.lang.String errorDescription) {
        
    }
}
