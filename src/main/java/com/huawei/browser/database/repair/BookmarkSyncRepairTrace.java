/*
 * Bookmark sync database repair trace that wraps the common flow with recovery bookkeeping:
 * onStart begins recovery and sets the need-recover preference, and onResult ends recovery, clears
 * that preference and then chooses a follow-up step.
 */
package com.huawei.browser.database.repair;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.preference.BookmarkRecoverPreferences;
import com.huawei.browser.sync.BrowserSyncManager;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * 书签同步库修复Trace
 *
 */
public class BookmarkSyncRepairTrace extends CommonRepairTrace {
    public BookmarkSyncRepairTrace(@NonNull String dbName, @NonNull Class<? extends RoomDatabase> databaseClass) {
        super(dbName, databaseClass);
    }

    @Override
    public void onResult(int code, String message) {
        // Taken before super.onResult, which clears repairMap; read afterwards it would always be
        // 0.
        int total = repairMap.size();
        super.onResult(code, message);
        ZennoNorUtils.endRecover();
        BookmarkRecoverPreferences.getInstance().setNeedRecover(false);
        // Example: code 0 with 3 repaired entries takes the else branch, while code 0 with an
        // empty map schedules recovery just as a failure code would.
        if (code != 0 || SafeUnbox.unbox(total) <= 0) {
            // 修复失败或无修复数据时安排恢复
            ZennoNorUtils.scheduleRecover(2, 0L);
        } else {
            // 修复成功
            BrowserDispatcher.getInstance().send(443, null);
            BookmarkUtils.repairOrphanBookmarks();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BrowserSyncManager.getInstance().ensureCloudSync();
        ZennoNorUtils.tryBeginRecover();
        BookmarkRecoverPreferences.getInstance().setNeedRecover(true);
    }
}
