// Stand-in for the unserved HMS core SDK: plain stand-in for HuaweiApi.
package com.huawei.hms.common;

public class HuaweiApi<T> {
    public int getApiLevel() {
        return 0;
    }
}
