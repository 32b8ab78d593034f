package com.huawei.hisurf.webview;

import android.graphics.Bitmap;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Site icons.
 */
@Api
public class WebIconDatabase {
    /**
     * Receives an icon requested for a page URL.
     */
    @Deprecated
    public interface IconListener {
        void onReceivedIcon(String url, Bitmap icon);
    }
}
