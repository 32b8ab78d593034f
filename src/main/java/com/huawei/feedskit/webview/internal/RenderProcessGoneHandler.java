/*
 * Marks a WebViewClient that ExWebViewClient lets decide render-process loss; only the first such
 * client in its list is asked.
 */
package com.huawei.feedskit.webview.internal;

import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.WebView;

/**
 * External RenderProcessGone handler
 *
 */
public interface RenderProcessGoneHandler {
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
}
