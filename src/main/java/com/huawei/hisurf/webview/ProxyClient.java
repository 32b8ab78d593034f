package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Used to listen to requests for proxy Webview.
 */
@Api
public abstract class ProxyClient {

    /**
     * Notification to update the authentication token for the proxy host.
     *
     * @param hostname hostname of the proxy server.
     */
    public void onUpdateProxyToken(String hostname) {
    }
}
