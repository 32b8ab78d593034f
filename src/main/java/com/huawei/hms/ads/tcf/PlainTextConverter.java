/*
 * Request converter sending any value as its String.valueOf text with text/plain type; null
 * becomes "null".
 */
package com.huawei.hms.ads.tcf;

public class PlainTextConverter extends BaseConverter<Object> {
    @Override
    public String getContentType() {
        return "text/plain";
    }

    @Override
    protected String serialize(Object data) {
        return String.valueOf(data);
    }
}
