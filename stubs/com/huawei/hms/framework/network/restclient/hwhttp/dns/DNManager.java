// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for DNManager.
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

public class DNManager {
    public static com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager getInstance() {
        return new com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager();
    }

    public void init(android.content.Context p0, com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper p1) {
        
    }
}
