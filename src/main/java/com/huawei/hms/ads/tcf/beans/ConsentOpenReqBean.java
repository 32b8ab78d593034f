/*
 * Request bean for the consent-open call. It overrides BaseRequest to give a fixed URL path,
 * method name and app id, and returns whatever server signature was last set.
 */
package com.huawei.hms.ads.tcf.beans;

import com.huawei.hms.ads.tcf.annotations.DataKeep;

@DataKeep
public class ConsentOpenReqBean extends BaseRequest {
    @Override
    public String getUrlPath() {
        return "/contserver/cmpConsentOpen";
    }

    @Override
    public String getMethodName() {
        return "cmpConsentOpen";
    }

    @Override
    public String getAppId() {
        return "100003";
    }

    @Override
    public String getServerSig() {
        return serverSig;
    }

    public void setServerSig(String serverSig) {
        this.serverSig = serverSig;
    }

    /**
     * Null until setServerSig runs, so getServerSig returns null if it is called first.
     */
    private String serverSig;
}
