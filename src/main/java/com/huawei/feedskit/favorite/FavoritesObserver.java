package com.huawei.feedskit.favorite;

/**
 * Told (on the UI thread) when a favorite was added or deleted.
 */
public interface FavoritesObserver {
    void favoritesAdded();

    void favoritesDeleted();
}
