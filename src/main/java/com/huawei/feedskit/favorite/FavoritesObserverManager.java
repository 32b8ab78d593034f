package com.huawei.feedskit.favorite;

import com.huawei.feedskit.common.observer.ObserverList;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * This tool class is mainly used to manage FavoritesObserver.
 */
public class FavoritesObserverManager {
    /**
     * Eager process-wide singleton. Observers live as long as they stay registered.
     */
    private static FavoritesObserverManager sInstance = new FavoritesObserverManager();

    private final ObserverList<FavoritesObserver> mObservers = new ObserverList<>();

    private FavoritesObserverManager() {
    }

    public static FavoritesObserverManager getInstance() {
        return sInstance;
    }

    /**
     * Add a favorite observer command.
     *
     * @param observer FavoritesObserver
     */
    public void addObserver(FavoritesObserver observer) {
        mObservers.addObserver(observer);
    }

    /**
     * Notifies all registered observers that a favorite has been added.
     */
    public void notifyFavoritesAdded() {
        // Observers are always called on the UI thread, so they may touch views whatever thread
        // notifies.
        ThreadUtils.runOnUiThread(() -> {
            // The list is iterated when the posted task runs, so only observers still registered
            // at that time are called.
            for (FavoritesObserver observer : mObservers) {
                observer.favoritesAdded();
            }
        });
    }

    /**
     * Notifies all registered observers that a favorite has been deleted.
     */
    public void notifyFavoritesDeleted() {
        ThreadUtils.runOnUiThread(() -> {
            for (FavoritesObserver observer : mObservers) {
                observer.favoritesDeleted();
            }
        });
    }

    /**
     * Remove a favorite observer command.
     *
     * @param observer FavoritesObserver
     */
    public void removeObserver(FavoritesObserver observer) {
        // FavoritesActivity calls this from onDestroy.
        mObservers.removeObserver(observer);
    }
}
