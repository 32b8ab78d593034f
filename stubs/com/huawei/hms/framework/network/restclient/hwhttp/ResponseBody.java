// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for ResponseBody.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ResponseBody {
    public byte[] bytes() {
        return null;
    }
}
