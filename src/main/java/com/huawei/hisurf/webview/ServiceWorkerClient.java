package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Lets the app answer service worker requests itself.
 */
@Api
public class ServiceWorkerClient {
    /**
     * @return the response to use, or null to let the request load normally
     */
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return null;
    }
}
