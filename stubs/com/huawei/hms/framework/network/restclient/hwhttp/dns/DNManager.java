// Stand-in for the unserved HMS network framework SDK: plain stand-in for DNManager.
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

public class DNManager {
    public static java.lang.String getInstance() {
        return null;
    }
}
