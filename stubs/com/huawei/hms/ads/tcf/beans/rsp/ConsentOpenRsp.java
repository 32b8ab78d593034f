// Stand-in for the unserved mobile-services ads SDK: plain stand-in for ConsentOpenRsp.
package com.huawei.hms.ads.tcf.beans.rsp;

public class ConsentOpenRsp {
    public java.util.List getResults() {
        return null;
    }
}
