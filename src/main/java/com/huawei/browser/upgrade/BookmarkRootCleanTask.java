/*
 * Resets the root bookmarks through BookmarkProvider, then stores the preference flag that
 * isRootCleaned reads. That flag reads as false until the task has run.
 */
package com.huawei.browser.upgrade;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * the task to reset root bookmarks
 */
public class BookmarkRootCleanTask implements Runnable{
    private static final String TAG = "BookmarkRootCleanTask";
    private static final String ROOT_CLEANED_KEY = "has_bookmark_root_cleaned";

    public static boolean isRootCleaned() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
            .getBoolean(ROOT_CLEANED_KEY, false);
    }

    @Override
    public void run() {
        Logger.p(TAG, "start running resetRootBookmarks task");
        BookmarkProvider.getInstance().resetRootBookmarks();
        // Written asynchronously, and only after resetRootBookmarks has returned.
        BrowserPreferenceManager.getInstance().putBooleanAsync(ROOT_CLEANED_KEY, true);
    }
}
