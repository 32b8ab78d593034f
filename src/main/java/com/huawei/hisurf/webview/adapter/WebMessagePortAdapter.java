/*
 * Converts message ports and messages both ways between the library and the platform. Outgoing
 * messages have their library ports unwrapped into platform ports. Incoming platform messages have
 * theirs wrapped in new adapters before reaching the library callback. The private constructor
 * means adapters come only from toWebMessagePorts.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.os.Handler;

public final class WebMessagePortAdapter extends com.huawei.hisurf.webview.WebMessagePort {
    private android.webkit.WebMessagePort platformPort;

    private WebMessagePortAdapter(android.webkit.WebMessagePort platformPort) {
        this.platformPort = platformPort;
    }

    public static android.webkit.WebMessagePort[] toPlatformPorts(com.huawei.hisurf.webview.WebMessagePort[] ports) {
        if (ports == null) {
            return null;
        }

        android.webkit.WebMessagePort[] platformPorts = new android.webkit.WebMessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            // Each library port must be a WebMessagePortAdapter, or the cast throws
            // ClassCastException; a null element throws NullPointerException on the field read.
            platformPorts[i] = ((WebMessagePortAdapter) ports[i]).platformPort;
        }
        return platformPorts;
    }

    public static com.huawei.hisurf.webview.WebMessagePort[] toWebMessagePorts(android.webkit.WebMessagePort[] ports) {
        if (ports == null) {
            return null;
        }

        com.huawei.hisurf.webview.WebMessagePort[] xports = new com.huawei.hisurf.webview.WebMessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            // Each platform port gets a new adapter, so one platform port seen in two messages
            // yields two distinct library objects.
            xports[i] = new WebMessagePortAdapter(ports[i]);
        }
        return xports;
    }

    @Override
    @TargetApi(23)
    public void close() {
        platformPort.close();
    }

    @Override
    @TargetApi(23)
    public void postMessage(com.huawei.hisurf.webview.WebMessage message) {
        // The library message's ports are unwrapped first; a null ports array stays null.
        platformPort.postMessage(new android.webkit.WebMessage(
                message.getData(),
                toPlatformPorts(message.getPorts())));
    }

    @Override
    public void setWebMessageCallback(com.huawei.hisurf.webview.WebMessagePort.WebMessageCallback callback) {
        // With no handler, null is passed on, leaving the thread choice to the platform.
        setWebMessageCallback(callback, null);
    }

    @Override
    @TargetApi(23)
    public void setWebMessageCallback(final com.huawei.hisurf.webview.WebMessagePort.WebMessageCallback callback,
                                      Handler handler) {
        // A null callback clears the platform callback instead of wrapping null.
        if (callback == null) {
            platformPort.setWebMessageCallback(null, handler);
            return;
        }
        platformPort.setWebMessageCallback(new android.webkit.WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(android.webkit.WebMessagePort port, android.webkit.WebMessage message) {
                // The library callback receives this adapter, not the platform port passed in, and
                // the message's ports are wrapped anew.
                callback.onMessage(WebMessagePortAdapter.this, new com.huawei.hisurf.webview.WebMessage(
                        message.getData(),
                        toWebMessagePorts(message.getPorts())));
            }
        }, handler);
    }
}
