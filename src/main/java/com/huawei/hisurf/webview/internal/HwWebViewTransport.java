package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * WebView transport
 */
public class HwWebViewTransport {
    /**
     * Set once in the constructor and never reassigned, so it needs no lock.
     */
    private int mId;
    private IHwWebView mWebview;

    /**
     * @param id the initial param.
     */
    @ApiVersion(7)
    public HwWebViewTransport(int id) {
        mId = id;
    }

    /**
     * obtain id number.
     * @return mID.
     */
    @ApiVersion(7)
    public int getId() {
        return mId;
    }

    /**
     * Sets the WebView to the transport. Calling this method with a WebView
     * belonging to a different HwWebViewTransport will result in undefined
     * behavior.
     * @param webview The WebView to set on the transport object.
     */
    public synchronized void setWebView(IHwWebView webview) {
        // Synchronized with getWebView, so a WebView set on one thread is visible to a reader on
        // another. The id needs no such guard.
        mWebview = webview;
    }

    /**
     * Gets the WebView object.
     * @return The WebView object.
     */
    public synchronized IHwWebView getWebView() {
        return mWebview;
    }
}
