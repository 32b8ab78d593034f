package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Answers an SSL error: proceed loads the page anyway, cancel stops it. This base answers
 * nothing; the engine or the platform adapter supplies a working one.
 */
@Api
public class SslErrorHandler {
    public void proceed() {
    }

    public void cancel() {
    }
}
