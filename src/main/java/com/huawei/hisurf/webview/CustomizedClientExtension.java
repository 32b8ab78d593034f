package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Map;

/**
 * Paint and header events of a page; only the engine makes them. Each does nothing unless
 * overridden.
 */
@Api
public class CustomizedClientExtension {
    public void onFirstContentfulPaint(WebView webView, String url) {
    }

    public void onFirstPaintDid(WebView webView, String url) {
    }

    public void onFirstScreenPaintFinished(WebView webView, String url, FirstScreenInfo firstScreenInfo) {
    }

    public void onReceivedMainResCustomResponseHeaders(WebView webView, Map<String, String> headers) {
    }
}
