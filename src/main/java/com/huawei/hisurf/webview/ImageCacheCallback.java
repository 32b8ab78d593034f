package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives the cached bytes of an image (empty when the cache has none).
 */
@Api
public interface ImageCacheCallback {
    void onGetImageDataForUrl(String url, byte[] imageData);
}
