/*
 * Holds a main-frame response's HTTP status code and headers, set once in the constructor and read
 * through two getters; the header map is kept by reference, so later changes to that map show
 * through getResponseHeaders.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Map;

/**
 * Status and headers of the main frame's response.
 */
@Api
public class WebResourceResponseInfo {
    private final int statusCode;
    private final Map<String, String> responseHeaders;

    public WebResourceResponseInfo(int statusCode, Map<String, String> responseHeaders) {
        this.statusCode = statusCode;
        this.responseHeaders = responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }
}
