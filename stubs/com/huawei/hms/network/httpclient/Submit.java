// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Submit.
package com.huawei.hms.network.httpclient;

public class Submit<T> {
    private final java.util.concurrent.Callable<com.huawei.hms.network.httpclient.Response> call;

    public Submit() {
        this(null);
    }

    /** A submit whose execute() runs the call (RestClient's proxy makes these). */
    public Submit(java.util.concurrent.Callable<com.huawei.hms.network.httpclient.Response> call) {
        this.call = call;
    }

    public void cancel() {
        
    }

    public void enqueue(com.huawei.hms.network.httpclient.Callback p0) {
        
    }

    public com.huawei.hms.network.httpclient.Response execute() throws java.io.IOException {
        try {
            return call == null ? null : call.call();
        } catch (java.io.IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    public com.huawei.hms.network.httpclient.RequestFinishedInfo getRequestFinishedInfo() {
        return call == null ? null : new com.huawei.hms.network.httpclient.RequestFinishedInfo();
    }
}
