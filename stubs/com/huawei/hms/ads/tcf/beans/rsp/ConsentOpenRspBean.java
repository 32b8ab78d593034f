// Stand-in for the unserved mobile-services ads SDK: plain stand-in for ConsentOpenRspBean.
package com.huawei.hms.ads.tcf.beans.rsp;

public class ConsentOpenRspBean {
    public int getCode() {
        return 0;
    }
}
