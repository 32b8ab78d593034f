/*
 * Pairs a NewsfeedFavorite database entity with a flag marking it as a duplicate, so the entity
 * and that flag travel together.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

public class NewsfeedFavoriteWrapper {
    private static final String TAG = "NewsfeedFavoriteWrapper";
    private boolean isDuplicate;
    private NewsfeedFavorite newsfeedFavorite;

    public NewsfeedFavoriteWrapper(@NonNull NewsfeedFavorite newsfeedFavorite, boolean isDuplicate) {
        this.isDuplicate = isDuplicate;
        this.newsfeedFavorite = newsfeedFavorite;
    }

    @NonNull
    public NewsfeedFavorite getNewsfeedFavorite() {
        return this.newsfeedFavorite;
    }

    public boolean isDuplicate() {
        return this.isDuplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.isDuplicate = duplicate;
    }

    public void setNewsfeedFavorite(NewsfeedFavorite newsfeedFavorite) {
        this.newsfeedFavorite = newsfeedFavorite;
    }
}
