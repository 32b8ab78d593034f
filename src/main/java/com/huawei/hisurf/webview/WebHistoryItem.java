/*
 * Declares an abstract, read-only entry of a navigation history: its URL, original URL, title and
 * favicon, plus a deprecated id; clone returns this type and subclasses must implement it.
 */
package com.huawei.hisurf.webview;

import android.graphics.Bitmap;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * One entry of a WebBackForwardList.
 */
@Api
public abstract class WebHistoryItem implements Cloneable {
    @Deprecated
    public abstract int getId();

    public abstract String getUrl();

    public abstract String getOriginalUrl();

    public abstract String getTitle();

    public abstract Bitmap getFavicon();

    @Override
    protected abstract WebHistoryItem clone();
}
