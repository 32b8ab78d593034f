// Stand-in for the unserved HMS network kit SDK: plain stand-in for RestClient.
package com.huawei.hms.network.restclient;

public class RestClient {
    public <T> T create(java.lang.Class<T> p0) {
        return null;
    }

    public static class Builder {
    
    }
}
