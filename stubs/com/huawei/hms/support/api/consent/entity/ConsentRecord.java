// Stand-in for the unserved mobile-services consent SDK: plain stand-in for ConsentRecord.
package com.huawei.hms.support.api.consent.entity;

public class ConsentRecord {
    public boolean getNeedSign() {
        return false;
    }

    public com.huawei.hms.support.api.consent.entity.ConsentLatestSignRecord getLatestSignRecord() {
        return null;
    }
}
