// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Callback.
package com.huawei.hms.network.httpclient;

public class Callback {
    public void onFailure(com.huawei.hms.network.httpclient.Submit submit, java.lang.Throwable throwable) {
        
    }

    public void onResponse(com.huawei.hms.network.httpclient.Submit submit, com.huawei.hms.network.httpclient.Response response) throws java.io.IOException {
        
    }
}
