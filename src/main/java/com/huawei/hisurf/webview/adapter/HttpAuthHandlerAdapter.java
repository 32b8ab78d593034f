/*
 * Wraps a platform HTTP auth handler so it can be passed where the library's HttpAuthHandler type
 * is expected; cancel, proceed and the stored-credentials query each forward one-to-one to the
 * wrapped handler.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.HttpAuthHandler;

public final class HttpAuthHandlerAdapter extends HttpAuthHandler {
    private android.webkit.HttpAuthHandler platformHandler;

    public HttpAuthHandlerAdapter(android.webkit.HttpAuthHandler platformHandler) {
        this.platformHandler = platformHandler;
    }

    @Override
    public void cancel() {
        platformHandler.cancel();
    }

    @Override
    public void proceed(String username, String password) {
        platformHandler.proceed(username, password);
    }

    @Override
    public boolean useHttpAuthUsernamePassword() {
        return platformHandler.useHttpAuthUsernamePassword();
    }
}
