// Stand-in for the unserved HMS network framework SDK: plain stand-in for ClientConfiguration.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ClientConfiguration {
    public static class Builder {
    
    }
}
