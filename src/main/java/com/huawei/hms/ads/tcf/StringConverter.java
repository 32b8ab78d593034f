/*
 * Request converter sending a String as-is with text/plain type; a null input becomes the text
 * "null".
 */
package com.huawei.hms.ads.tcf;

public class StringConverter extends BaseConverter<String> {
    @Override
    public String getContentType() {
        return "text/plain";
    }

    @Override
    protected String serialize(String data) {
        return String.valueOf(data);
    }
}
