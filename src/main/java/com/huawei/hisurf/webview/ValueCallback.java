package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives a value produced asynchronously.
 */
@Api
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
