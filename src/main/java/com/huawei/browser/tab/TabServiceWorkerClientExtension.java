/*
 * Passes service worker permission queries to SitePermissionQueryHelper, dropping a null request
 * with a warning.
 */
package com.huawei.browser.tab;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.ServiceWorkerClientExtension;

/**
 * ServiceWorkerClientExtension
 *
 */
public class TabServiceWorkerClientExtension extends ServiceWorkerClientExtension {
    private static final String TAG = "BrowserServiceWorkerClientExtension";

    @Override
    public void onPermissionQuery(PermissionRequest request) {
        Logger.infoLog(TAG, "onPermissionQuery");
        if (request == null) {
            Logger.warnLog(TAG, "onPermissionQuery request is null");
            return;
        }

        SitePermissionQueryHelper.handlePermissionRequest(request);
    }
}
