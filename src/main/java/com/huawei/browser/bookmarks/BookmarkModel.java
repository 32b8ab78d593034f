package com.huawei.browser.bookmarks;

import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.observer.ObserverList;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Bookmark Model interface
 *
 */
public class BookmarkModel {
    private static final String TAG = "BookmarkModel";

    public static final int DELAY_MS = 5 * 1000;
    private static final int INIT_TIMEOUT_MS = 20 * 1000;
    /**
     * Created eagerly with the class, so getInstance never returns null and needs no locking.
     */
    private static BookmarkModel sInstance = new BookmarkModel();

    /**
     * Inner (non-static) class: every subclass needs an enclosing BookmarkModel instance, which is
     * why InitCallbackObserver calls model.super().
     */
    abstract class BaseBookmarkInitObserver {
        abstract void bookmarkInitCompleted(boolean success);
    }

    public interface InitCallback {
        void onInitialized(boolean isDone);
    }

    private final ObserverList<BookmarkModelObserver> modelObservers = new ObserverList<>();

    /**
     * Guarded by this object's monitor. It only becomes true when both providers initialize
     * successfully, and nothing shown sets it back to false.
     */
    private boolean mInitialized = false;

    private final ObserverList<BaseBookmarkInitObserver> observers = new ObserverList<>();

    final void removeInitObserver(BaseBookmarkInitObserver observer) {
        observers.removeObserver(observer);
    }

    private void addInitObserver(BaseBookmarkInitObserver observer) {
        observers.addObserver(observer);
    }

    /**
     * Each InitCallbackObserver removes itself from this list from inside this loop.
     */
    private void notifyInitCompleted(boolean success) {
        for (BaseBookmarkInitObserver observer : observers) {
            if (observer != null) {
                observer.bookmarkInitCompleted(success);
            }
        }
    }

    private BookmarkModel() {
    }

    /**
     * Get bookmark model instance
     *
     * @return {@link BookmarkModel}
     */
    public static BookmarkModel getInstance() {
        return sInstance;
    }

    private void initBookmarks() {
        initialize(false);
    }

    /**
     * Code 0 means success and -1 failure; waitInitialized treats only code 0 as success.
     */
    private static void completePromise(Promise promise, boolean success) {
        promise.complete(success ? 0 : -1, null);
    }

    private void notifyNodeAdded(BookmarkNewItemRecord item) {
        for (BookmarkModelObserver observer : modelObservers) {
            observer.bookmarkNodeAdded(item);
        }
    }

    private void notifyNodeChanged(BookmarkNewItemRecord item) {
        for (BookmarkModelObserver observer : modelObservers) {
            observer.bookmarkNodeChanged(item);
        }
    }

    private void notifyHomePageNodeAdded(BookmarkNewItemRecord item) {
        for (BookmarkModelObserver observer : modelObservers) {
            observer.homePageBookmarkNodeAdded(item);
        }
    }

    private void notifyHomePageNodeDeleted(BookmarkNewItemRecord item) {
        for (BookmarkModelObserver observer : modelObservers) {
            observer.homePageBookmarkNodeDelete(item);
        }
    }

    private void notifyModelChanged() {
        for (BookmarkModelObserver observer : modelObservers) {
            observer.bookmarkModelChanged();
        }
    }

    /**
     * postHomePageNodeAdded
     *
     * @param item {@link BookmarkNewItemRecord}
     */
    public void postHomePageNodeAdded(BookmarkNewItemRecord item) {
        // Observer callbacks are always delivered on the UI thread, whatever thread posts them.
        ThreadUtils.runOnUiThread(() -> notifyHomePageNodeAdded(item));
    }

    /**
     * postHomePageNodeDeleted
     *
     * @param item {@link BookmarkNewItemRecord}
     */
    public void postHomePageNodeDeleted(BookmarkNewItemRecord item) {
        ThreadUtils.runOnUiThread(() -> notifyHomePageNodeDeleted(item));
    }

    /**
     * postModelChangedToRefresh
     */
    public void postModelChanged() {
        ThreadUtils.runOnUiThread(() -> notifyModelChanged());
    }

    /**
     * This InitCallback will be called upon completion of bookmark initialization. Will be called
     * immediately and synchronously if bookmark initialization is already complete.
     *
     * @param initCallback {@link InitCallback}
     */
    public synchronized void whenInitialized(InitCallback initCallback) {
        // A null callback is ignored and never registered.
        if (initCallback == null) {
            return;
        }

        // Both this method and initialize are synchronized, so a callback cannot register between
        // the final notify and the flag flip and then never be called.
        if (mInitialized) {
            Logger.infoLog(TAG, "already done all bookmark initialization");
            // Case: Everything is initialized return synchronously and immediately.
            initCallback.onInitialized(true);
        } else {
            // Case: Bookmark initialization is on going, have callback wait for the
            // initialization and return asynchronously.
            addInitObserver(new InitCallbackObserver(this, initCallback));
        }
    }

    /**
     * Removes the specified observer from this model.
     *
     * @param observer {@link BookmarkModelObserver}
     */
    public void removeObserver(BookmarkModelObserver observer) {
        modelObservers.removeObserver(observer);
    }

    /**
     * Add the specified observer to this model.
     *
     * @param observer {@link BookmarkModelObserver}
     */
    public void addObserver(BookmarkModelObserver observer) {
        modelObservers.addObserver(observer);
    }

    /**
     * Clear all observers from this model.
     */
    public void clearObservers() {
        modelObservers.clear();
    }

    /**
     * Initialize bookmark.
     * <p>
     * if initialize has completed, it returns directly; if not, it initializes and notifies the
     * init observers of the result.
     *
     * @param isUpgrade whether bookmarks are initialized as part of an upgrade.
     */
    @WorkerThread
    public synchronized void initialize(boolean isUpgrade) {
        // Only a successful run makes later calls return early without notifying. After a failure
        // the flag stays false, so the next call repeats the whole initialization.
        if (mInitialized) {
            Logger.infoLog(TAG, "initialized");
            return;
        }

        NewsFeedUiSDK.initApplication(AppContextHolder.getAppContext());
        NewsFeedUiSDK.getNewsFeedUiSDK().initFavoriteProvider(true);
        // Both providers are always initialized, even when the bookmark step fails. The model
        // counts as initialized only if both succeed.
        boolean bookmarkResult = BookmarkProvider.getInstance().initBookmark(isUpgrade);
        boolean subscriptionResult = NewsfeedFavProvider.getInstance().initSubscriptionFolder();
        boolean result = bookmarkResult && subscriptionResult;

        mInitialized = result;
        Logger.infoLog(TAG, "init success:" + mInitialized);

        // Observers are told about failures too. Each InitCallbackObserver removes itself, so a
        // failed attempt uses up every pending callback.
        notifyInitCompleted(mInitialized);
    }

    /**
     * ensureInitialized
     */
    public synchronized void ensureInitialized() {
        // Initialization runs only when bookmarks are already upgraded or the stored last version
        // code is above 90102000. The default -1, used when no code is stored, fails that check.
        // Otherwise the upgrade is started instead.
        if (BrowserPreferenceManager.getInstance().isBookmarkUpgraded()
                || BrowserPreferenceManager.getInstance().getLastVersionCode(-1) > 90102000) {
            if (isInitialized()) {
                Logger.infoLog(TAG, "Bookmark has init");
            } else {
                Logger.infoLog(TAG, "initBookmark");

                // Initialization takes some time; to avoid blocking UI, run it on a worker
                // thread when called from the UI thread.
                if (ThreadUtils.runningOnUiThread()) {
                    // From the UI thread this returns before initialization has run. The work
                    // happens on the database executor.
                    AppExecutors.getInstance().getDb().submit(() -> {
                        initBookmarks();
                    });
                } else {
                    // Off the UI thread, initialization runs inline on the calling thread and
                    // holds this monitor.
                    initialize(false);
                }
            }
        } else {
            Logger.infoLog(TAG, "start upgrade for bookmark");
            UpgradeManager.getInstance().upgradeAndInitBookmarks();
        }
    }

    /**
     * Wait initialize
     *
     * @return boolean. If success, will return true; else, false.
     */
    public boolean waitInitialized() {
        // The callback is registered before ensureInitialized so the completion notice cannot be
        // missed. Off the UI thread, initialization runs inline, so the promise is already
        // complete when it is read. Otherwise this waits up to INIT_TIMEOUT_MS (20 s) without
        // holding this monitor.
        Promise<Boolean> promise = new Promise<>();

        Logger.infoLog(TAG, "promise: wait for bookmark initialized");

        whenInitialized(success -> {
            completePromise(promise, success);
        });

        ensureInitialized();
        Promise.Result<Boolean> ret = promise.result(INIT_TIMEOUT_MS);
        Logger.infoLog(TAG, "promise: return result");
        // Only a result with code 0 counts as success. A missing result counts as failure.
        return ret != null && ret.getCode() == 0;
    }

    /**
     * isInitialized
     *
     * @return boolean - true if initialized.
     */
    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * postNodeAdded
     *
     * @param item item
     */
    public void postNodeAdded(BookmarkNewItemRecord item) {
        ThreadUtils.runOnUiThread(() -> {
            notifyNodeAdded(item);
        });
    }

    /**
     * postNodeChanged
     *
     * @param item item
     */
    public void postNodeChanged(BookmarkNewItemRecord item) {
        ThreadUtils.runOnUiThread(() -> {
            notifyNodeChanged(item);
        });
    }
}
