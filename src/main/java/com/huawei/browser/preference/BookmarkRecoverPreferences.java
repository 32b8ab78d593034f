/*
 * Keeps one flag saying whether bookmarks need recovering, stored under a fixed key in the shared
 * BrowserPreferenceManager preferences. The holder class creates the single instance lazily on
 * first getInstance; reads go straight to SharedPreferences, while writes go through
 * putBooleanAsync.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

public class BookmarkRecoverPreferences {
    private static final String KEY_NEED_RECOVER = "bookmark_need_recover";

    @NonNull
    private final BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();

    @NonNull
    public static BookmarkRecoverPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean needRecover() {
        // Reads false until the flag has been set.
        return preferenceManager.getSharedPreferences().getBoolean(KEY_NEED_RECOVER, false);
    }

    public void setNeedRecover(boolean isNeedRecover) {
        preferenceManager.putBooleanAsync(KEY_NEED_RECOVER, isNeedRecover);
    }

    private static final class SingletonHolder {
        private static final BookmarkRecoverPreferences INSTANCE = new BookmarkRecoverPreferences();
    }

    private BookmarkRecoverPreferences() {
    }
}
