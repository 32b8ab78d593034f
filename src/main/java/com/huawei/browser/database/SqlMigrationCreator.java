/*
 * Gives a Room database a chain of script-based upgrade steps, plus a callback that reacts to how
 * they end. Each step is built with markUpgraded as its SqlMigration callback, which sets
 * pendingFirstOpen. The next onOpen sees the flag, queues a bookmark check on the database
 * executor and clears the flag. The migrations and the callback must come from the same instance,
 * because the flag is an instance field. If Room falls back to destructive migration, the callback
 * reports the failure, calls ensureCloudSync and calls ZennoNorUtils.scheduleRecover.
 */
package com.huawei.browser.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.sync.BrowserSyncManager;
import com.huawei.hicloud.database.room.upgrade.SqlMigration;

public class SqlMigrationCreator {
    private static final String TAG = "BrowserSqlMigrationCreator";

    @NonNull
    private final Context context;

    @NonNull
    private final String scriptBasePath;

    /**
     * Stays true across several steps of one upgrade. So an upgrade from 3 to 6 still leads to a
     * single check on the following open.
     */
    private boolean pendingFirstOpen;

    public SqlMigrationCreator(@NonNull Context context, @NonNull String scriptBasePath) {
        this.context = context;
        this.scriptBasePath = scriptBasePath;
    }

    static void runAfterUpgrade() {
        submitBookmarkCheck();
    }

    private static void submitBookmarkCheck() {
        // The check is queued rather than run inline, so onOpen returns without waiting for the
        // bookmark count query.
        AppExecutors.getInstance().getDb().submit(() -> {
            clearCloudSyncIfNoBookmarks();
        });
    }

    private Migration createMigration(int startVersion, int endVersion) {
        // Every step shares context and scriptBasePath and differs only in its two versions.
        return new SqlMigration(context, startVersion, endVersion, scriptBasePath)
            .setCallBack(this::markUpgraded);
    }

    private static void clearCloudSyncIfNoBookmarks() {
        // A count of zero or less calls ensureCloudSync; any positive count leaves sync untouched.
        if (BrowserDatabase.instance().bookmarkDao().getAllBookmarkCount() <= 0) {
            Logger.info(TAG, "In upgrade scenario, bookmark number is zero, force clear cloud sync tag");
            BrowserSyncManager.getInstance().ensureCloudSync();
        }
    }

    private void markUpgraded() {
        pendingFirstOpen = true;
    }

    /**
     * get database callback
     *
     * @return database callback
     */
    @NonNull
    public RoomDatabase.Callback getDatabaseCallback() {
        return new RoomDatabase.Callback() {
            @Override
            public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                super.onDestructiveMigration(db);
                String errorMsg = "Upgrade Database failed and reCreate, fail back to version: " + db.getVersion();
                Logger.error(TAG, errorMsg);

                // The failure is reported before sync and recovery are started, so it is recorded
                // even if a later call throws.
                reportUpgradeFailure(errorMsg);
                BrowserSyncManager.getInstance().ensureCloudSync();
                ZennoNorUtils.scheduleRecover(1, 5L);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                super.onOpen(db);
                // The flag is checked on every open but is true only after a step's callback ran
                // on this instance. Clearing it keeps later opens from repeating the check.
                if (pendingFirstOpen) {
                    Logger.info(TAG, "First open after database upgraded");
                    runAfterUpgrade();
                    pendingFirstOpen = false;
                }
            }

            private void reportUpgradeFailure(String errorMsg) {
                // Sends error event 9999 with the message, then writes a failed upgrade entry to
                // the audit log.
                EventReporter.getInstance()
                    .reportEvent(9999, new ErrorReport(null, "101_012999", errorMsg));
                AuditLogger.log("upgrade", "database", "", "fail", errorMsg);
            }
        };
    }

    /**
     * Each version from 1 to 50 has exactly one step leading one version up. Room chains them, so
     * a database at 48 gets 48→49, 49→50 and 50→51 to reach 51.
     */
    public Migration[] getMigrations() {
        return new Migration[] {
            createMigration(1, 2),
            createMigration(2, 3),
            createMigration(3, 4),
            createMigration(4, 5),
            createMigration(5, 6),
            createMigration(6, 7),
            createMigration(7, 8),
            createMigration(8, 9),
            createMigration(9, 10),
            createMigration(10, 11),
            createMigration(11, 12),
            createMigration(12, 13),
            createMigration(13, 14),
            createMigration(14, 15),
            createMigration(15, 16),
            createMigration(16, 17),
            createMigration(17, 18),
            createMigration(18, 19),
            createMigration(19, 20),
            createMigration(20, 21),
            createMigration(21, 22),
            createMigration(22, 23),
            createMigration(23, 24),
            createMigration(24, 25),
            createMigration(25, 26),
            createMigration(26, 27),
            createMigration(27, 28),
            createMigration(28, 29),
            createMigration(29, 30),
            createMigration(30, 31),
            createMigration(31, 32),
            createMigration(32, 33),
            createMigration(33, 34),
            createMigration(34, 35),
            createMigration(35, 36),
            createMigration(36, 37),
            createMigration(37, 38),
            createMigration(38, 39),
            createMigration(39, 40),
            createMigration(40, 41),
            createMigration(41, 42),
            createMigration(42, 43),
            createMigration(43, 44),
            createMigration(44, 45),
            createMigration(45, 46),
            createMigration(46, 47),
            createMigration(47, 48),
            createMigration(48, 49),
            createMigration(49, 50),
            createMigration(50, 51),
        };
    }
}
