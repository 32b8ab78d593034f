// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for ResponseBody.
package com.huawei.hms.network.httpclient;

public class ResponseBody {
    public byte[] bytes() throws java.io.IOException {
        return null;
    }

    public long getContentLength() {
        return 0;
    }

    public java.io.InputStream getInputStream() {
        return null;
    }

    public java.lang.String getContentType() {
        return null;
    }
}
