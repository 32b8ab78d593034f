// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Response.
package com.huawei.hms.network.file.api;

public class Response<T, U, V> {
    public V getRawResponse() {
        return null;
    }

    public java.util.Map<String, java.util.List<String>> getResponseHeader() {
        return null;
    }

    public int getCode() {
        return 0;
    }

    public U getContent() {
        return null;
    }
}
