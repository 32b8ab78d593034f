/*
 * Fans WebChromeClient callbacks from one WebView out to an ordered list of registered clients,
 * walking the shared list inside its runWithLock call each time. Void callbacks reach every client
 * in list order. The four JavaScript dialog callbacks stop at the first client that returns true
 * and report that value, or false when no client does or the list is empty. The caller supplies
 * and keeps the list, so clients it adds or removes later take part in the next callback.
 */
package com.huawei.feedskit.webview.internal;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.webview.util.ThreadSafeLinkedList;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.ConsoleMessage;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * Extension WebChromeClient
 *
 */
public class ExWebChromeClient extends WebChromeClient {

    /**
     * The caller's list, stored by reference and never copied, so later changes made through it
     * are seen here.
     */
    @NonNull
    private final ThreadSafeLinkedList<WebChromeClient> mClientList;

    public ExWebChromeClient(@NonNull ThreadSafeLinkedList<WebChromeClient> clientList) {
        mClientList = clientList;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Every client is notified and their return values are ignored; the value returned always
        // comes from the base class.
        mClientList.runWithLock(clients -> {
            for (WebChromeClient client : clients) {
                client.onConsoleMessage(consoleMessage);
            }
        });
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The same origin and callback object go to each client in list order, and the base
        // implementation is not called.
        mClientList.runWithLock(clients -> {
            for (WebChromeClient client : clients) {
                client.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public void onHideCustomView() {
        // Every client is told, in list order; the base implementation is not called.
        mClientList.runWithLock(clients -> {
            for (WebChromeClient client : clients) {
                client.onHideCustomView();
            }
        });
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The promise carries the lambda's result out, since a local boolean cannot be assigned
        // inside it; it is completed inside runWithLock and then read by promise.result().
        Promise<Boolean> promise = new Promise<>();
        mClientList.runWithLock(clients -> {
            boolean result = false;
            // Example: clients A, B and C where A returns false and B returns true gives true and
            // C is never called; with all returning false, or an empty list, the result is false.
            for (WebChromeClient client : clients) {
                result = client.onJsAlert(webView, url, message, jsResult);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        // SafeUnbox turns the Boolean from the promise into the primitive this override must
        // return.
        return SafeUnbox.unbox(promise.result().getResult());
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        // Same first-true-wins rule as onJsAlert, applied to the before-unload dialog.
        Promise<Boolean> promise = new Promise<>();
        mClientList.runWithLock(clients -> {
            boolean result = false;
            for (WebChromeClient client : clients) {
                result = client.onJsBeforeUnload(webView, url, message, jsResult);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        return SafeUnbox.unbox(promise.result().getResult());
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // Same first-true-wins rule as onJsAlert, applied to the confirm dialog.
        Promise<Boolean> promise = new Promise<>();
        mClientList.runWithLock(clients -> {
            boolean result = false;
            for (WebChromeClient client : clients) {
                result = client.onJsConfirm(webView, url, message, jsResult);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        return SafeUnbox.unbox(promise.result().getResult());
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
        JsPromptResult jsPromptResult) {
        // Same first-true-wins rule as onJsAlert; defaultValue and the prompt result object are
        // handed unchanged to each client asked.
        Promise<Boolean> promise = new Promise<>();
        mClientList.runWithLock(clients -> {
            boolean result = false;
            for (WebChromeClient client : clients) {
                result = client.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                if (result) {
                    break;
                }
            }
            promise.complete(0, result);
        });
        return SafeUnbox.unbox(promise.result().getResult());
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // Every client receives the same view and callback, in list order, and the base
        // implementation is not called.
        mClientList.runWithLock(clients -> {
            for (WebChromeClient client : clients) {
                client.onShowCustomView(view, customViewCallback);
            }
        });
    }
}
