/*
 * Gives a read-only view of one request: its URL, method and headers, and whether it is for the
 * main frame, is a redirect or came from a gesture.
 */
package com.huawei.hisurf.webview;

import android.net.Uri;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Map;

/**
 * A resource request made by the page.
 */
@Api
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
