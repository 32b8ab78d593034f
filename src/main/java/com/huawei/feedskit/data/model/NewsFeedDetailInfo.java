/*
 * Holds a page's title, URL and favicon bitmap on top of ModelBase. reset() returns all three to
 * their initial state.
 */
package com.huawei.feedskit.data.model;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class NewsFeedDetailInfo extends ModelBase {
    @Nullable
    private Bitmap favIcon = null;
    private String title = "";
    @Nullable
    private String url = "";

    public NewsFeedDetailInfo() {
        reset();
    }

    /**
     * Final, so the constructor's call cannot dispatch to a subclass override. It sets title and
     * url to empty strings, not null, and drops the bitmap reference.
     */
    public final void reset() {
        this.title = "";
        this.url = "";
        this.favIcon = null;
    }

    @Nullable
    public Bitmap getFavIcon() {
        return this.favIcon;
    }

    public String getTitle() {
        return this.title;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setFavIcon(@Nullable Bitmap favIcon) {
        this.favIcon = favIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
