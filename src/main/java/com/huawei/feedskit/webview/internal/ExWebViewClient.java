/*
 * Forwards WebViewClient callbacks to a shared, caller-owned list of clients, walking it inside
 * runWithLock. Page lifecycle, error and SSL callbacks go to every client in list order. Both
 * shouldOverrideUrlLoading overloads stop at the first client that returns true. Loss of the
 * render process is offered only to the first client that also implements
 * RenderProcessGoneHandler; if there is none, the base class answers.
 */
package com.huawei.feedskit.webview.internal;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;

import com.huawei.feedskit.webview.util.ThreadSafeLinkedList;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extension WebViewClient
 *
 */
public class ExWebViewClient extends WebViewClient {
    private static final String TAG = "ExWebViewClient";

    /**
     * Caller-owned list, stored by reference, so later registrations are reached by the next
     * callback.
     */
    @NonNull
    private final ThreadSafeLinkedList<WebViewClient> mClientList;

    public ExWebViewClient(@NonNull ThreadSafeLinkedList<WebViewClient> clientList) {
        mClientList = clientList;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onPageCommitVisible(webView, url);
            }
        });
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Every client is told the page finished, in list order; none can stop the others.
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onPageFinished(webView, url);
            }
        });
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onPageStarted(webView, url, bitmap);
            }
        });
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
        WebResourceResponse webResourceResponse) {
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
    }

    /**
     * Each client receives the same handler object, and the base implementation is not called.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // handled separates "no handler in the list" from "a handler returned false". The
        // AtomicBooleans serve as mutable holders the lambda can set.
        AtomicBoolean handled = new AtomicBoolean();
        AtomicBoolean result = new AtomicBoolean();
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                // Only the first client that also implements RenderProcessGoneHandler is asked;
                // plain clients are skipped.
                if (client instanceof RenderProcessGoneHandler) {
                    handled.set(true);
                    result.set(client.onRenderProcessGone(view, detail));
                    Logger.i(TAG, "onRenderProcessGone: handled by external, result=" + result.get());
                    break;
                }
            }
        });
        // Example: a handler returning false yields false even though the base class is not
        // consulted; with no handler present, the base class result is returned.
        return handled.get() ? result.get() : super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The promise carries the first-true-wins result out of the lambda. Example: A false, B
        // true gives true and later clients are not asked; an empty list gives false.
        Promise<Boolean> promise = new Promise<>();
        mClientList.runWithLock(clients -> {
            boolean result = false;
            for (WebViewClient client : clients) {
                result = client.shouldOverrideUrlLoading(webView, webResourceRequest);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        return promise.result().getResult();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This request-and-error overload also reaches every client, independently of the older
        // string-based onReceivedError.
        mClientList.runWithLock(clients -> {
            for (WebViewClient client : clients) {
                client.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Promise<Boolean> promise = new Promise<>();
        // Same first-true-wins rule as the request overload, applied to the plain URL string.
        mClientList.runWithLock(clients -> {
            boolean result = false;
            for (WebViewClient client : clients) {
                result = client.shouldOverrideUrlLoading(webView, url);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        return promise.result().getResult();
    }
}
