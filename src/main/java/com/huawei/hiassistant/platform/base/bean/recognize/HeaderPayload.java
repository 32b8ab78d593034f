/*
 * Header and payload pair of a recognition message, plus a header key. Header and payload are set
 * by chained setters returning this; the key has no setter and reads null on a fresh instance.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;

public class HeaderPayload {
    private Header header;
    private String headerKey;
    private Payload payload;
    public String getHeaderKey() {
        return headerKey;
    }
    public Payload getPayload() {
        return payload;
    }
    public Header getHeader() {
        return header;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload setHeader(Header header) {
        this.header = header;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload setPayload(Payload payload) {
        this.payload = payload;
        return this;
    }
}
