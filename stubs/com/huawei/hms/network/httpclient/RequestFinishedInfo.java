// Stand-in for the unserved HMS network kit SDK: plain stand-in for RequestFinishedInfo.
package com.huawei.hms.network.httpclient;

public class RequestFinishedInfo {
    public static class Metrics {
    
    }
}
