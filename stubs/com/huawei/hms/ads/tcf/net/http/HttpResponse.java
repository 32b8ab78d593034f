// Stand-in for the unserved mobile-services ads SDK: plain stand-in for HttpResponse.
package com.huawei.hms.ads.tcf.net.http;

public class HttpResponse<T> {
    public T getBody() {
        return null;
    }

    public static class ErrorResponse {
    
    }
}
