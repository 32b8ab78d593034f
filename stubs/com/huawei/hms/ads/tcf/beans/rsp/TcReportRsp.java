// Stand-in for the unserved mobile-services ads SDK: plain stand-in for TcReportRsp.
package com.huawei.hms.ads.tcf.beans.rsp;

public class TcReportRsp {
    public java.util.List getResults() {
        return null;
    }
}
