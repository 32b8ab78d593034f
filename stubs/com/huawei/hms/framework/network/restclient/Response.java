// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for Response.
package com.huawei.hms.framework.network.restclient;

public class Response<T> {
    public boolean isOK() {
        return false;
    }

    public T getBody() {
        return null;
    }
}
