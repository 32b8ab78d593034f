// Stand-in for the unserved ads recommendation SDK: plain stand-in for AsyncExec.
package com.huawei.ads.fund.util;

public class AsyncExec {
    public static java.lang.Object submitIO(java.lang.Runnable p0) {
        return null;
    }
}
