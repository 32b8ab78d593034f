package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.FirstScreenInfo;

import java.util.Map;

/**
 * Page paint and header events as the engine core reports them. Each callback does nothing unless
 * overridden.
 */
public abstract class HwCustomerClientExtension {
    public void onFirstContentfulPaint(IHwWebView webView, String url) {
    }

    public void onFirstPaint(IHwWebView webView, String url) {
    }

    public void onFirstScreenPaintFinished(IHwWebView webView, String url, FirstScreenInfo firstScreenInfo) {
    }

    public void onReceivedMainResCustomResponseHeaders(IHwWebView webView, Map<String, String> headers) {
    }
}
