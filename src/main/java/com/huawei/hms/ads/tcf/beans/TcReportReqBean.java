/*
 * Request bean for the TC string report call. Like ConsentOpenReqBean, it returns a fixed path,
 * method name and the same app id, plus the server signature that was set.
 */
package com.huawei.hms.ads.tcf.beans;

import com.huawei.hms.ads.tcf.annotations.DataKeep;

@DataKeep
public class TcReportReqBean extends BaseRequest {
    @Override
    public String getMethodName() {
        return "cmpTcstringReport";
    }

    @Override
    public String getUrlPath() {
        return "/contserver/cmpTcstringReport";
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
