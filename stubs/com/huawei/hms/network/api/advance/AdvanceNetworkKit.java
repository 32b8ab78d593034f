// Stand-in for the unserved HMS network kit SDK: plain stand-in for AdvanceNetworkKit.
package com.huawei.hms.network.api.advance;

public class AdvanceNetworkKit {
    public static java.lang.String getInstance() {
        return null;
    }
}
