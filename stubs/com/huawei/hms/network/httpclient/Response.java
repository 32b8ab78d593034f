// Stand-in for the unserved mobile-services network kit SDK: an HTTP response (status, message,
// headers, the body of a success, the error body otherwise); the no-argument form is empty.
package com.huawei.hms.network.httpclient;

public class Response<T> implements java.io.Closeable {
    private final int code;

    private final java.lang.String message;

    private final java.util.Map headers;

    private final T body;

    private final com.huawei.hms.network.httpclient.ResponseBody errorBody;

    public Response() {
        this(0, null, null, null, null);
    }

    public Response(int code, java.lang.String message, java.util.Map headers, T body,
        com.huawei.hms.network.httpclient.ResponseBody errorBody) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public void close() {
    }

    public java.util.Map getHeaders() {
        return headers;
    }

    public com.huawei.hms.network.httpclient.ResponseBody getErrorBody() {
        return errorBody;
    }

    public java.lang.String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
