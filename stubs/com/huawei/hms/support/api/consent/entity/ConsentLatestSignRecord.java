// Stand-in for the unserved mobile-services consent SDK: plain stand-in for ConsentLatestSignRecord.
package com.huawei.hms.support.api.consent.entity;

public class ConsentLatestSignRecord {
    public boolean isAgree() {
        return false;
    }

    public long getClientSignTime() {
        return 0;
    }
}
