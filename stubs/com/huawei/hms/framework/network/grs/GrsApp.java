// Stand-in for the unserved HMS GRS (service-address routing) SDK: plain stand-in for GrsApp.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    public static java.lang.String getInstance() {
        return null;
    }
}
