// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Response.
package com.huawei.hms.network.httpclient;

public class Response<T> {
    public boolean isSuccessful() {
        return false;
    }

    public int getCode() {
        return 0;
    }

    public void close() {
        
    }

    public java.util.Map getHeaders() {
        return null;
    }

    public com.huawei.hms.network.httpclient.ResponseBody getErrorBody() {
        return null;
    }

    public java.lang.String getMessage() {
        return null;
    }

    public T getBody() {
        return null;
    }
}
