package com.huawei.hisurf.webview;

import android.os.Handler;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * One end of a message channel between the app and a page.
 */
@Api
public abstract class WebMessagePort {
    /**
     * Receives the messages arriving at a port.
     */
    public abstract static class WebMessageCallback {
        public void onMessage(WebMessagePort port, WebMessage message) {
        }
    }

    public abstract void postMessage(WebMessage message);

    public abstract void close();

    public abstract void setWebMessageCallback(WebMessageCallback callback);

    public abstract void setWebMessageCallback(WebMessageCallback callback, Handler handler);
}
