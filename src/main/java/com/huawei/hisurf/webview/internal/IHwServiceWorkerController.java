package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.ServiceWorkerClient;
import com.huawei.hisurf.webview.ServiceWorkerClientExtension;
import com.huawei.hisurf.webview.ServiceWorkerWebSettings;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * ServiceWorkerController
 */
public interface IHwServiceWorkerController {
    /**
     * This method registers a client for ServiceWorkerClient callbacks.
     * @param serviceWorkerClient client object for ServiceWorkerClient
     */
    @ApiVersion(2)
    public void setServiceWorkerClient(ServiceWorkerClient serviceWorkerClient);

    /**
     * Gets the ServiceWorkerWebSettings.
     *
     * @return ServiceWorkerWebSettings object
     */
    @ApiVersion(2)
    public ServiceWorkerWebSettings getServiceWorkerWebSettings();

    /**
     * Set ServiceWorkerClientExtension
     * @param serviceWorkerClientExt serviceWorkerClientExt
     */
    @ApiVersion(9)
    public void setServiceWorkerClientExtension(ServiceWorkerClientExtension serviceWorkerClientExt);
}
