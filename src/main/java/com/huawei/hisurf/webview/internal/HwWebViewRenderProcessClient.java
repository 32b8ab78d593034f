package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.WebViewRenderProcessClient;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 *  HwWebviewRenderProcessClient
 */
public abstract class HwWebViewRenderProcessClient {

    /**
     * Method to return the Cross platform WebViewRenderProcessClient
     *
     * @return object of type WebViewRenderProcessClient
     */
    @ApiVersion(2)
    public abstract WebViewRenderProcessClient getHisurfWebViewRenderProcessClient();

    /**
     * Callback to inform the client that the renderer has become unresponsive.
     */
    @ApiVersion(3)
    public abstract void onHwRenderProcessUnresponsive(IHwWebView iHiSurfWebview, HwWebViewRenderProcess renderer);

    /**
     * Callback to inform the client that the renderer has become responsive.
     */
    @ApiVersion(3)
    public abstract void onHwRenderProcessResponsive(IHwWebView iHiSurfWebview, HwWebViewRenderProcess renderer);
}
