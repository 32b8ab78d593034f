/*
 * Wraps a platform WebResourceRequest so SDK callbacks, such as WebViewClient's request-based
 * overloads, can receive it. Each getter reads the platform request at call time, and nothing is
 * cached.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.net.Uri;

import com.huawei.hisurf.webview.WebResourceRequest;

import java.util.Map;

/**
 * Presents a platform WebResourceRequest as the SDK's type; every getter reads the platform
 * request.
 */
@TargetApi(21)
public final class WebResourceRequestAdapter implements WebResourceRequest {
    private final android.webkit.WebResourceRequest platformRequest;

    public WebResourceRequestAdapter(android.webkit.WebResourceRequest platformRequest) {
        this.platformRequest = platformRequest;
    }

    @Override
    public Uri getUrl() {
        return platformRequest.getUrl();
    }

    @Override
    public boolean isForMainFrame() {
        return platformRequest.isForMainFrame();
    }

    /**
     * The platform isRedirect exists only from API 24, above the class's level of 21. TargetApi
     * only quiets lint, so callers must check the SDK level before calling this.
     */
    @Override
    @TargetApi(24)
    public boolean isRedirect() {
        return platformRequest.isRedirect();
    }

    @Override
    public boolean hasGesture() {
        return platformRequest.hasGesture();
    }

    @Override
    public String getMethod() {
        return platformRequest.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return platformRequest.getRequestHeaders();
    }
}
