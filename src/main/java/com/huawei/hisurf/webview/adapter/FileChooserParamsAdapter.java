/*
 * Wraps the platform's file-chooser parameters so they can be handed out as this library's
 * WebChromeClient.FileChooserParams, with every method forwarding unchanged to the wrapped object.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.content.Intent;

import com.huawei.hisurf.webview.WebChromeClient;

public final class FileChooserParamsAdapter extends WebChromeClient.FileChooserParams {
    /**
     * Set once in the constructor with no null check; if it is null, every overriding method below
     * throws NullPointerException on first use.
     */
    private android.webkit.WebChromeClient.FileChooserParams platformParams;

    public FileChooserParamsAdapter(android.webkit.WebChromeClient.FileChooserParams platformParams) {
        this.platformParams = platformParams;
    }

    /**
     * TargetApi only quiets lint for these Lollipop-level platform calls; it adds no runtime
     * version check, so callers must not reach this on older releases.
     */
    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final Intent createIntent() {
        return platformParams.createIntent();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final String[] getAcceptTypes() {
        return platformParams.getAcceptTypes();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final String getFilenameHint() {
        return platformParams.getFilenameHint();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final CharSequence getTitle() {
        return platformParams.getTitle();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final int getMode() {
        return platformParams.getMode();
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final boolean isCaptureEnabled() {
        return platformParams.isCaptureEnabled();
    }
}
