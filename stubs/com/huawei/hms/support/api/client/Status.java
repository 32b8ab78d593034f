// Stand-in for the unserved HMS core SDK: plain stand-in for Status.
package com.huawei.hms.support.api.client;

public class Status {
    public Status() {
    }

    public Status(int p0, java.lang.String p1) {
    }
}
