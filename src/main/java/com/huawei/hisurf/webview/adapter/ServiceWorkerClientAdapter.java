/*
 * Lets a library ServiceWorkerClient answer platform service worker requests: each platform
 * request is wrapped for the client, and the client's response, if any, is rebuilt as a platform
 * response.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.webkit.ServiceWorkerClient;

@TargetApi(24)
public final class ServiceWorkerClientAdapter extends ServiceWorkerClient {
    private com.huawei.hisurf.webview.ServiceWorkerClient client;

    public ServiceWorkerClientAdapter(com.huawei.hisurf.webview.ServiceWorkerClient client) {
        this.client = client;
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebResourceRequest request) {
        com.huawei.hisurf.webview.WebResourceResponse saoResponse = client.shouldInterceptRequest(
                new WebResourceRequestAdapter(request));
        // Null means the client does not intercept, so the platform loads the request itself.
        if (saoResponse == null) {
            return null;
        }
        return new android.webkit.WebResourceResponse(saoResponse.getMimeType(),
                saoResponse.getEncoding(), saoResponse.getData());
    }
}
