// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Submit.
package com.huawei.hms.network.httpclient;

public class Submit<T> {
    public void cancel() {
        
    }

    public void enqueue(com.huawei.hms.network.httpclient.Callback p0) {
        
    }

    public com.huawei.hms.network.httpclient.Response execute() throws java.io.IOException {
        return null;
    }

    public com.huawei.hms.network.httpclient.RequestFinishedInfo getRequestFinishedInfo() {
        return null;
    }
}
