// Stand-in for the unserved app-connect SDK: plain stand-in for AGConnectInstance.
package com.huawei.agconnect;

public class AGConnectInstance {
    public static com.huawei.agconnect.AGConnectInstance getInstance() {
        return null;
    }

    public static void initialize(android.content.Context p0) {
        
    }
}
