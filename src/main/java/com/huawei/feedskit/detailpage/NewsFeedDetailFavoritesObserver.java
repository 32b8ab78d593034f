/*
 * Keeps the detail page's favorite button in step with favorite changes, passing true on add and
 * false on delete to the action bar manager's updateFavorViewStatus.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.favorite.FavoritesObserver;

class NewsFeedDetailFavoritesObserver implements FavoritesObserver {
    private static final String TAG = "NewsFeedDetailView-FavoritesObserver";

    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailFavoritesObserver(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    @Override
    public void favoritesAdded() {
        Logger.i(TAG, "FavoritesObserver favoritesAdded: ");
        // The action bar manager is read from the view at call time, so it must be set before the
        // first favorites event arrives.
        newsFeedDetailView.newsFeedDetailActionBarManager.updateFavorViewStatus(true);
    }

    @Override
    public void favoritesDeleted() {
        Logger.i(TAG, "FavoritesObserver  favoritesDeleted: ");
        newsFeedDetailView.newsFeedDetailActionBarManager.updateFavorViewStatus(false);
    }
}
