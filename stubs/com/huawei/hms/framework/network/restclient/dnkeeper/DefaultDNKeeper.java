// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for DefaultDNKeeper.
package com.huawei.hms.framework.network.restclient.dnkeeper;

public class DefaultDNKeeper {
    public static com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper getInstance(android.content.Context p0) {
        return new com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper();
    }
}
