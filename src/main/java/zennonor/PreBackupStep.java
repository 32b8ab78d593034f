/*
 * Decides whether a bookmark backup is due and, if it is, returns every bookmark record and notes
 * in the shared BackupRecord which record is newest and how many there are. It checks a weekly
 * backup timestamp written by ZipFileStep and a twelve-hour check stamp that this class writes
 * itself. It then skips while the database is migrating from a file, or when the newest bookmark
 * matches the pair ZipFileStep stored last time. A null result means no backup.
 */
package zennonor;

import androidx.annotation.Nullable;

import app.bookmark.backup.BackupRecord;

import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.function.Function;

/**
 * 备份数据前的准备
 */
public class PreBackupStep implements Function<Void, List<BookmarkNewItemRecord>> {
    private static final String TAG = "ZennoNor-PreBackupStep";

    /**
     * One week is 604,800,000 ms since the last successful backup; the half-day value below is
     * 43,200,000 ms between checks.
     */
    private static final long weekInterval = 1000L * 60 * 60 * 24 * 7;
    private static final long halfDayInterval = 1000L * 60 * 60 * 12;

    /**
     * Shared with ZipFileStep when both receive the same instance, since the fields set here are
     * what ZipFileStep saves and reports.
     */
    private final BackupRecord context;

    public PreBackupStep(BackupRecord context) {
        this.context = context;
    }

    @Nullable
    @Override
    public List<BookmarkNewItemRecord> apply(Void unused) {
        Logger.infoLog(TAG, "step begin.");
        // The check stamp is written only after both interval gates pass and before the migration,
        // empty and no-change tests, so any of those three outcomes still postpones the next check
        // by twelve hours.
        try {
            // 1. 是否满足备份间隔
            if (!isBackupIntervalElapsed()) {
                Logger.infoLog(TAG, "Not over interval since last backup!");
                return null;
            }

            // 2. 是否满足检查间隔
            if (!isCheckIntervalElapsed()) {
                Logger.infoLog(TAG, "Not over interval since last check!");
                return null;
            }

            // 3. 记录检查时间
            saveBackupCheckTime();

            // 4. 不在迁移当中
            if (MigratingBookmarkDao.getInstance().isMigratingFromFile()) {
                Logger.infoLog(TAG, "Database migrating!");
                return null;
            }

            // 5. 是否有数据
            List<BookmarkNewItemRecord> list = MigratingBookmarkDao.getInstance().getAllItems();
            if (ListUtil.isEmpty(list)) {
                Logger.infoLog(TAG, "No bookmarks in database!");
                return null;
            }

            // 6. 数据是否有变化
            BookmarkNewItemRecord newestRecord = list.stream()
                    .max(PreBackupStep::compareByModifyTime)
                    .orElse(null);
            if (newestRecord == null) {
                Logger.errorLog(TAG, "No bookmarks found!");
                return null;
            }

            // A backup is skipped only when both the luid and the modify time match, so a
            // different newest bookmark that has an equal timestamp still triggers one. The stored
            // time defaults to -1 when nothing has been saved.
            if (StringUtils.equals(newestRecord.getLuid(), lastNewestBookmarkLuid())
                    && newestRecord.getLastModify() == lastNewestBookmarkModifyTime()) {
                Logger.infoLog(TAG, "No bookmark change since last backup!");
                return null;
            }

            // 7. 记录备份数据
            context.setLuid(newestRecord.getLuid());
            context.setLastModify(newestRecord.getLastModify());
            context.setBackupCount(list.size());
            Logger.infoLog(TAG, list.size() + " bookmarks prepared.");
            return list;
        } finally {
            Logger.infoLog(TAG, "step end.");
        }
    }

    private static int compareByModifyTime(BookmarkNewItemRecord r1, BookmarkNewItemRecord r2) {
        // Used with Stream.max, which keeps the earlier record when two records share the same
        // modify time.
        return Long.compare(r1.getLastModify(), r2.getLastModify());
    }

    private void saveBackupCheckTime() {
        BrowserPreferenceManager.getInstance()
                .getSharedPreferences()
                .edit()
                .putLong("last_backup_check_timestamp", System.currentTimeMillis())
                .apply();
    }

    private boolean isCheckIntervalElapsed() {
        long lastBackupCheckTime = lastBackupCheckTime();
        // A stored value of -1 or 0 means never checked and passes; Math.abs also lets a clock set
        // back by twelve hours or more pass.
        return lastBackupCheckTime <= 0 || Math.abs(System.currentTimeMillis() - lastBackupCheckTime) >= halfDayInterval;
    }

    private boolean isBackupIntervalElapsed() {
        long lastBackupTime = lastBackupTime();
        return lastBackupTime <= 0 || Math.abs(System.currentTimeMillis() - lastBackupTime) >= weekInterval;
    }

    private long lastBackupCheckTime() {
        return BrowserPreferenceManager.getInstance()
                .getSharedPreferences()
                .getLong("last_backup_check_timestamp", -1);
    }

    private long lastBackupTime() {
        return BrowserPreferenceManager.getInstance()
                .getSharedPreferences()
                .getLong("last_backup_timestamp", -1);
    }

    private String lastNewestBookmarkLuid() {
        return BrowserPreferenceManager.getInstance()
                .getSharedPreferences()
                .getString("last_newest_bookmark_luid", "");
    }

    private long lastNewestBookmarkModifyTime() {
        return BrowserPreferenceManager.getInstance()
                .getSharedPreferences()
                .getLong("last_newest_bookmark_last_modify", -1);
    }
}
