// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for Submit (one prepared
// request). No network stack is present, so running it fails like an unreachable host.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Submit<T> {
    public com.huawei.hms.framework.network.restclient.Response<T> execute() throws java.io.IOException {
        throw new java.io.IOException("no network stack");
    }
}
