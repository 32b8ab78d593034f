package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives the bytes of the image under the context menu.
 */
@Api
public interface ImageThumbnailCallback {
    void onGetImageThumbnail(byte[] imageData);
}
