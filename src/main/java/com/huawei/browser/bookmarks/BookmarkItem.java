/*
 * Holds a bookmark's title, URL and favorite flag as plain mutable fields, with a toString that
 * shows title and URL.
 */
package com.huawei.browser.bookmarks;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class BookmarkItem {

    @Nullable
    String title;
    @Nullable
    String url;

    boolean favFlag;

    public BookmarkItem() {
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return favFlag;
    }

    /**
     * True only for a non-null, non-empty URL, since TextUtils.isEmpty treats null as empty.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BookmarkItem{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Leaves the title null; this constructor is the only public way to set favFlag, as there is
     * no setter for it.
     */
    public BookmarkItem(String url, boolean favFlag) {
        this.url = url;
        this.favFlag = favFlag;
    }

}
