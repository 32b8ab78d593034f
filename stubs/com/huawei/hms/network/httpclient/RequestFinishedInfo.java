// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for RequestFinishedInfo.
package com.huawei.hms.network.httpclient;

public class RequestFinishedInfo {
    public java.lang.String getHost() {
        return null;
    }

    public com.huawei.hms.network.httpclient.RequestFinishedInfo.Metrics getMetrics() {
        return new Metrics();
    }

    public static class Metrics {
        public java.lang.String getSuccessIp() {
            return null;
        }
    
        public java.lang.String getDnsType() {
            return null;
        }
    }
}
