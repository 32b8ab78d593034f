/*
 * Wraps a platform WebResourceError and reads its code and description from it on each call; it is
 * marked for API 23 because the platform type exists only from that level.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;

import com.huawei.hisurf.webview.WebResourceError;

/**
 * Presents a platform WebResourceError as the SDK's type.
 */
@TargetApi(23)
public final class WebResourceErrorAdapter extends WebResourceError {
    private final android.webkit.WebResourceError platformError;

    public WebResourceErrorAdapter(android.webkit.WebResourceError platformError) {
        this.platformError = platformError;
    }

    @Override
    public int getErrorCode() {
        return platformError.getErrorCode();
    }

    @Override
    public CharSequence getDescription() {
        return platformError.getDescription();
    }
}
