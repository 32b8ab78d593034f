// Stand-in for the unserved ads recommendation SDK: plain stand-in for SampleData.
package com.huawei.ads.adsrec.bean;

public class SampleData {
    public SampleData() {
    }

    public SampleData(com.huawei.ads.adsrec.db.table.DsContentRelRecord p0, double p1) {
    }
}
