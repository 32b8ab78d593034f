package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The Extended implementation of the default client for the service worker.
 */
@Api
public class ServiceWorkerClientExtension {

    /**
     * Service worker page query permission results.
     *
     * @param request permission request.
     */
    public void onPermissionQuery(PermissionRequest request) {
    }
}
