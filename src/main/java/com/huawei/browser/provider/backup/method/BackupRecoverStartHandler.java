/*
 * Prepares this device for a restore. It upgrades and initializes bookmarks, waits for the
 * bookmark model, empties the temporary bookmark table and zeroes the context counters, then
 * returns the backup URI list with permission granted.
 */
package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;

public class BackupRecoverStartHandler implements BackupMethodHandler {
    private static final String TAG = "BackupRecoverStartHandler";

    @Override
    @Nullable
    public Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras) {
        UpgradeManager.getInstance().upgradeAndInitBookmarks();
        if (!BackupUtils.waitForBookmarkModel()) {
            Logger.infoLog(TAG, "handleBackupQuery, bookmark model not initialized");
            return null;
        }
        Logger.infoLog(TAG, "old phone side version: " + extras.getInt("version"));
        // Clearing the staging table here means the later merge only sees records staged after
        // this call.
        BrowserDatabase.instance().bookmarkTempDao().deleteAll();
        resetCounters(context);
        Bundle result = new Bundle();
        result.putStringArrayList("uri_list", getUriList());
        // permit is true whenever the model is ready; the early null return is the only case
        // without it.
        result.putBoolean("permit", true);
        return result;
    }

    @NonNull
    private ArrayList<String> getUriList() {
        return BackupUtils.getBackupUris();
    }

    private void resetCounters(@NonNull BackupContext context) {
        context.skippedCount = 0;
        context.insertedCount = 0;
    }
}
