/*
 * Abstract view model for a list of bookmarks that can be pinned as shortcuts. bookmarkPairs holds
 * each BookmarkNewItemRecord paired with its own BookmarkItemState, alongside loading and
 * load-error flags, and subclasses supply the diff, binding and click handlers the list needs as
 * well as the show, hide, refresh and toggle logic. BookmarkItemState keeps per-row flags and an
 * icon resource id. Its updateIcon chooses one of four drawables from the pinned and night-mode
 * inputs, and getDescription reads that id back to pick the matching text. The pinned flag and the
 * icon are changed by separate calls.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ShortcutSite;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;

/**
 * docks bookmark viewmodel
 *
 */
public abstract class ShortcutBookmarkViewModel extends AndroidViewModel {
    /**
     * showing loading icon will be discarded if computing complete within this delay time
     */
    public static final long SHOW_LOADING_ICON_DELAY_TIME = 200;

    /**
     * list of bookmark list
     */
    public MutableLiveData<
            List<Pair<BookmarkNewItemRecord, BookmarkItemState>>>
            bookmarkPairs = new MutableLiveData<>();
    /**
     * Like the list above, both flags hold no value until a subclass sets them.
     */
    public MutableLiveData<Boolean> isLoadBookmarkError = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingBookmarks = new MutableLiveData<>();

    /**
     * Shortcut bookmark viewmodel
     *
     * @param application application
     */
    public ShortcutBookmarkViewModel(Application application) {
        super(application);
    }

    public abstract void show();

    public abstract void hide();

    public abstract void showShortcutBookmarkPage(boolean needRefresh);

    /**
     * Toggle shortcut switch.
     *
     * @param switchButton switch button of shortcut item
     * @param bookmarkPair bookmark object
     */
    public abstract void toggleShortcutSwitch(
            View switchButton, Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair);

    public abstract DiffItemsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkDiffItemsHandler();

    public abstract DiffContentsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkDiffContentsHandler();

    public abstract ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkItemViewBinder();

    public abstract ClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkItemClickHandler();

    /**
     * Retry click handler
     */
    public abstract void retryClickHandler();

    public abstract boolean hasLoadedBookmarkFlag();

    public abstract void refreshBookmarkIfUpdated(
            List<BookmarkNewItemRecord> recordList,
            List<ShortcutSite> defaultShortcutSite,
            boolean forceRefresh);

    @Nullable
    public abstract Drawable getDefaultIcon(
            Pair<BookmarkNewItemRecord, BookmarkItemState> item, boolean isNightMode);

    /**
     * Bookmark item state
     *
     */
    public static class BookmarkItemState {
        /**
         * Filled through postValue, so right after construction getValue can still return null
         * until the main thread handles the post.
         */
        public MutableLiveData<Integer> iconResId = new MutableLiveData<>();
        private boolean lastItem;
        private boolean pinnedToShortcut;
        /**
         * Declared volatile and also read and written only through the synchronized accessors
         * below.
         */
        private volatile boolean pinningInProgress;

        /**
         * Bookmark item state
         *
         * @param pinnedToShortcut pinnedToShortcut
         * @param isLastItem isLastItem
         * @param isNightMode isNightMode
         */
        public BookmarkItemState(boolean pinnedToShortcut, boolean isLastItem, boolean isNightMode) {
            this.lastItem = isLastItem;
            this.pinnedToShortcut = pinnedToShortcut;
            // Sets the first icon from the same pinned value stored above, so a new state starts
            // with its flag and its icon in agreement.
            updateIcon(pinnedToShortcut, isNightMode);
        }

        /**
         * Does not touch pinnedToShortcut, so a caller that changes the pinned state also calls
         * setPinnedToShortcut to keep the two in step. Example: isPinned=true with
         * isNightMode=false posts ic_shortcuts_added, and false with true posts
         * ic_shortcuts_add_night.
         */
        public final void updateIcon(boolean isPinned, boolean isNightMode) {
            if (isPinned) {
                int shortcutIconId;
                if (isNightMode) {
                    shortcutIconId = R.drawable.ic_shortcuts_added_night;
                } else {
                    shortcutIconId = R.drawable.ic_shortcuts_added;
                }
                // Uses postValue rather than setValue, so this can be called from any thread;
                // observers receive the id later on the main thread.
                iconResId.postValue(shortcutIconId);
            } else {
                int shortcutIconId;
                if (isNightMode) {
                    shortcutIconId = R.drawable.ic_shortcuts_add_night;
                } else {
                    shortcutIconId = R.drawable.ic_shortcuts_add;
                }
                iconResId.postValue(shortcutIconId);
            }
        }

        /**
         * Decides from the icon id, not from pinnedToShortcut. Only the two add drawables give
         * shortcut_add_desc, and every other id gives shortcut_added_desc.
         */
        public String getDescription() {
            int resId = SafeUnbox.unbox(iconResId.getValue());
            Context context = AppContextHolder.getAppContext();
            if (resId == R.drawable.ic_shortcuts_add || resId == R.drawable.ic_shortcuts_add_night) {
                return ResUtils.getString(context, R.string.shortcut_add_desc);
            }
            return ResUtils.getString(context, R.string.shortcut_added_desc);
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public boolean isPinnedToShortcut() {
            return pinnedToShortcut;
        }

        /**
         * Because the method is synchronized, this read waits for any setPinningInProgress running
         * at the same time on the same state object.
         */
        public synchronized boolean isPinningInProgress() {
            return pinningInProgress;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }

        public void setPinnedToShortcut(boolean pinnedToShortcut) {
            this.pinnedToShortcut = pinnedToShortcut;
        }

        public synchronized void setPinningInProgress(boolean pinningInProgress) {
            this.pinningInProgress = pinningInProgress;
        }
    }
}
