// Stand-in for the unserved flexible-layout card SDK: plain stand-in for BaseCardData.
package com.huawei.flexiblelayout.data;

public class BaseCardData {
    public BaseCardData() {
    }

    public BaseCardData(java.lang.String p0) {
    }

    public java.lang.String getUniqueKey() {
        return null;
    }
}
