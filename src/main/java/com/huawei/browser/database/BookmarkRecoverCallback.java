/*
 * Open-helper callback that decides on bookmark recovery. On open it schedules recovery when the
 * pending flag is set and the repair mode is nonzero. On corruption it requests cloud sync and
 * schedules recovery only for repair mode 1.
 */
package com.huawei.browser.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BookmarkRecoverPreferences;
import com.huawei.browser.sync.BrowserSyncManager;
import com.huawei.hicloud.wcdb.base.FakeSqliteOpenHelperCallback;

/**
 * Bookmark recover callback
 */
public class BookmarkRecoverCallback extends FakeSqliteOpenHelperCallback {
    private static final String TAG = "BookmarkRecover";

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // no need
    }

    @Override
    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // no need
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        boolean needRecover = BookmarkRecoverPreferences.getInstance().needRecover();
        int repairMode = ClientDiversionUiConfigCache.getInstance().getRepairMode();
        Logger.p(TAG, "needRecover: " + needRecover + ", repairMode: " + repairMode);
        if (needRecover && repairMode != 0) {
            ZennoNorUtils.scheduleRecover(repairMode, 5L);
            return;
        }
        // Reached only when no recovery was scheduled, so the pending flag is cleared here; when
        // recovery is scheduled the flag stays set.
        BookmarkRecoverPreferences.getInstance().setNeedRecover(false);
    }

    @Override
    public void onCorruption(@NonNull SupportSQLiteDatabase db) {
        BrowserSyncManager.getInstance().ensureCloudSync();
        int repairMode = ClientDiversionUiConfigCache.getInstance().getRepairMode();
        Logger.p(TAG, "onCorruption repairMode is " + repairMode);
        // Only repair mode 1 schedules recovery here, unlike onOpen, which accepts any nonzero
        // mode; cloud sync is requested whatever the mode.
        if (repairMode == 1) {
            ZennoNorUtils.scheduleRecover(repairMode, 5L);
        }
    }
}
