/*
 * Wraps one NavigationEntry as a WebHistoryItem whose only real value is the entry's URL. Favicon,
 * original URL and title are null, and the id is 0.
 */
package com.huawei.browser.webview.wrapper.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.mixed.NavigationEntry;
import com.huawei.hisurf.webview.WebHistoryItem;

class WebHistoryItemAdapter extends WebHistoryItem {
    private final NavigationEntry entry;

    public WebHistoryItemAdapter(@NonNull NavigationEntry entry) {
        this.entry = entry;
    }

    @Override
    protected WebHistoryItemAdapter clone() {
        // The clone points at the same entry object.
        return new WebHistoryItemAdapter(entry);
    }

    @Override
    @Nullable
    public Bitmap getFavicon() {
        return null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    @Nullable
    public String getOriginalUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getTitle() {
        return null;
    }

    @Override
    @Nullable
    public String getUrl() {
        return entry.getUrl();
    }
}
