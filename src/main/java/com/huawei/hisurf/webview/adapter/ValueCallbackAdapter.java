/*
 * Forwards values from the library's ValueCallback interface to a platform callback with the same
 * type parameter.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.ValueCallback;

public final class ValueCallbackAdapter<T> implements ValueCallback<T> {
    private android.webkit.ValueCallback<T> platformCallback;

    public ValueCallbackAdapter(android.webkit.ValueCallback<T> platformCallback) {
        this.platformCallback = platformCallback;
    }

    @Override
    public void onReceiveValue(T value) {
        // A null platform callback makes delivery a no-op instead of throwing.
        if (platformCallback != null) {
            platformCallback.onReceiveValue(value);
        }
    }
}
