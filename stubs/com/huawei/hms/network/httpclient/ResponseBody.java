// Stand-in for the unserved mobile-services network kit SDK: a response body held in memory; the
// no-argument form is empty.
package com.huawei.hms.network.httpclient;

public class ResponseBody implements java.io.Closeable {
    private final byte[] content;

    private final java.lang.String contentType;

    public ResponseBody() {
        this(null, null);
    }

    public ResponseBody(byte[] content, java.lang.String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    public byte[] bytes() throws java.io.IOException {
        return content;
    }

    public long getContentLength() {
        return content == null ? 0 : content.length;
    }

    public java.io.InputStream getInputStream() {
        return content == null ? null : new java.io.ByteArrayInputStream(content);
    }

    public java.lang.String getContentType() {
        return contentType;
    }

    public void close() {
    }
}
