/*
 * Static helpers for the fast app providers. One checks a record's required fields, and both
 * providers' upserts run that check before writing. The other picks which provider backs fast app
 * storage from two feature flags. No state is kept, so every answer is worked out again from the
 * record or the current flag values on each call.
 */
package com.huawei.browser.fastview;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * Provide the FastAppDatabaseApi object.
 */
public class FastAppDbHelper {
    private static final String TAG = "FastAppDbHelper";

    /**
     * Private so the class is only used through its static methods.
     */
    private FastAppDbHelper() {

    }

    /**
     * check if fast app is valid
     *
     * @param fastAppRecord fast app to check
     * @return valid or not
     */
    public static boolean isFastAppValid(@NonNull FastAppRecord fastAppRecord) {
        // A record passes only when name, URI, icon URL and package name are all non-empty.
        // TextUtils.isEmpty treats null and "" alike, so one missing field is enough to reject it.
        return !TextUtils.isEmpty(fastAppRecord.getName())
                && !TextUtils.isEmpty(fastAppRecord.getFastAppUri())
                && !TextUtils.isEmpty(fastAppRecord.getIconUrl())
                && !TextUtils.isEmpty(fastAppRecord.getPackageName());
    }

    /**
     * Get the fast app database interface.
     *
     * @return FastAppDatabaseApi object
     */
    @Nullable
    public static FastAppDatabaseApi getFastAppDatabaseApi() {
        boolean isShortcutEntryShown = BrowserPreferenceManager.getInstance().isShortcutEntryShown();
        boolean isMyFastAppEnable = PersonalCenterFastAppManager.getInstance().isMyFastAppEnabled();
        Logger.infoLog(TAG, "getFastAppDatabaseApi "
                + "isShortcutEntryShown: " + isShortcutEntryShown
                + " isMyFastAppEnable: " + isMyFastAppEnable);
        // The shortcut entry flag wins, so FastViewProvider is returned even when both flags are
        // true. When both are false the result is null and callers must handle that.
        if (isShortcutEntryShown) {
            return FastViewProvider.getInstance();
        }
        if (isMyFastAppEnable) {
            return UserCenterFastAppProvider.getInstance();
        }
        return null;
    }
}
