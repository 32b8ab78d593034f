/*
 * Forwards the first-contentful-paint and first-visually-non-empty-paint events to every extension
 * in a shared, caller-owned list, in list order, inside the list's runWithLock call; the base
 * implementations are not called.
 */
package com.huawei.feedskit.webview.internal;

import androidx.annotation.NonNull;

import com.huawei.feedskit.webview.util.ThreadSafeLinkedList;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

/**
 * Extension WebViewClientExtension
 *
 */
public class ExWebViewClientExtension extends WebViewClientExtension {
    @NonNull
    private final ThreadSafeLinkedList<WebViewClientExtension> mExtensionList;

    public ExWebViewClientExtension(@NonNull ThreadSafeLinkedList<WebViewClientExtension> extensionList) {
        mExtensionList = extensionList;
    }

    @Override
    public void onFirstContentfulPaint(WebView webView) {
        mExtensionList.runWithLock(extensions -> {
            for (WebViewClientExtension extension : extensions) {
                extension.onFirstContentfulPaint(webView);
            }
        });
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {
        mExtensionList.runWithLock(extensions -> {
            for (WebViewClientExtension extension : extensions) {
                extension.onFirstVisuallyNonEmptyPaint(webView);
            }
        });
    }
}
