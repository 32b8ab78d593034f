// Stand-in for the unserved HMS network kit SDK: plain stand-in for ResponseBody.
package com.huawei.hms.network.httpclient;

public class ResponseBody {
    public byte[] bytes() {
        return null;
    }

    public java.lang.Object getContentLength() {
        return null;
    }

    public java.io.InputStream getInputStream() {
        return null;
    }

    public java.lang.Object getContentType() {
        return null;
    }
}
