// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for GrsApp.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    public static com.huawei.hms.framework.network.grs.GrsApp getInstance() {
        return new com.huawei.hms.framework.network.grs.GrsApp();
    }

    public java.lang.String getIssueCountryCode(android.content.Context p0) {
        return null;
    }
}
