/*
 * Wraps a platform SSL error handler as the library's SslErrorHandler; proceed and cancel pass
 * straight to it, so that handler decides whether the load continues.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.SslErrorHandler;

public final class SslErrorHandlerAdapter extends SslErrorHandler {
    private android.webkit.SslErrorHandler platformHandler;

    public SslErrorHandlerAdapter(android.webkit.SslErrorHandler platformHandler) {
        this.platformHandler = platformHandler;
    }

    @Override
    public void cancel() {
        platformHandler.cancel();
    }

    @Override
    public void proceed() {
        platformHandler.proceed();
    }
}
