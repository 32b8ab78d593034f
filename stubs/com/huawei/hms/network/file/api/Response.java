// Stand-in for the unserved mobile-services network kit SDK: Response, a finished file request (the
// file, the raw HTTP response and its headers); the no-argument form is empty.
package com.huawei.hms.network.file.api;

public class Response<T, U, V> {
    private final U content;

    private final V rawResponse;

    private final java.util.Map<String, java.util.List<String>> responseHeader;

    public Response() {
        this(null, null, null);
    }

    public Response(U content, V rawResponse, java.util.Map<String, java.util.List<String>> responseHeader) {
        this.content = content;
        this.rawResponse = rawResponse;
        this.responseHeader = responseHeader;
    }

    public V getRawResponse() {
        return rawResponse;
    }

    public java.util.Map<String, java.util.List<String>> getResponseHeader() {
        return responseHeader;
    }

    public int getCode() {
        return rawResponse instanceof com.huawei.hms.network.httpclient.Response
            ? ((com.huawei.hms.network.httpclient.Response<?>) rawResponse).getCode() : 0;
    }

    public U getContent() {
        return content;
    }
}
