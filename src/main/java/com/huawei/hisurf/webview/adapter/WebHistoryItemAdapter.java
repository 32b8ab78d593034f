/*
 * Wraps one platform history entry as the library's WebHistoryItem. A null entry is allowed: the
 * favicon is then null, and the URL, original URL and title are empty strings. The id is fixed at
 * 0.
 */
package com.huawei.hisurf.webview.adapter;

import android.graphics.Bitmap;

import com.huawei.hisurf.webview.WebHistoryItem;

/**
 * Adapter for WebHistoryItem.
 */
public final class WebHistoryItemAdapter extends WebHistoryItem {
    private android.webkit.WebHistoryItem platformItem;

    public WebHistoryItemAdapter(android.webkit.WebHistoryItem platformItem) {
        this.platformItem = platformItem;
    }

    @Override
    protected WebHistoryItem clone() {
        return null;
    }

    @Override
    public Bitmap getFavicon() {
        return platformItem == null ? null : platformItem.getFavicon();
    }

    @Override
    @Deprecated
    public int getId() {
        return 0;
    }

    @Override
    public String getOriginalUrl() {
        // An empty string stands in for a missing entry; a present entry's own value is returned
        // as is.
        return platformItem == null ? "" : platformItem.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return platformItem == null ? "" : platformItem.getTitle();
    }

    @Override
    public String getUrl() {
        return platformItem == null ? "" : platformItem.getUrl();
    }

}
