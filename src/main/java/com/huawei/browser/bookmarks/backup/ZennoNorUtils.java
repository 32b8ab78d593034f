/*
 * Restores bookmarks from the backup file whose name sorts last in the app's bookmark_backup
 * directory. scheduleRecover claims a process-wide flag, marks the recovery as needed and
 * schedules doRecover. doRecover calls recoverBookmarks, stores the flag it returns, clears the
 * flag and sends event 443. recoverBookmarks reads the file through readBackupFile, then inserts a
 * root folder and the restored rows in batches, repairs orphans and reports the outcome.
 * readBackupFile returns code 0 when there is no directory or file, 1 for an IOException, and 2
 * once the file has been read.
 */
package com.huawei.browser.bookmarks.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.bookmark.backup.ZennoNorItem;
import app.bookmark.backup.ZennoNorResult;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BookmarkRecoverPreferences;
import com.huawei.browser.report.model.BookmarkRecoverReport;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

public final class ZennoNorUtils {
    private static final String LOG_TAG = "ZennoNor-Utils";

    /**
     * Set by tryBeginRecover through compare-and-set and cleared in doRecover's finally, so only
     * one recovery can be scheduled or running at a time.
     */
    private static final AtomicBoolean recovering = new AtomicBoolean(false);

    /**
     * Gets the directory to contain backup files.
     *
     * @return the backup directory
     */
    @Nullable
    @WorkerThread
    public static File getBackupDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(LOG_TAG, "Context is null!");
            return null;
        }

        File path = new File(context.getFilesDir(), "bookmark_backup");
        // A plain file with the directory's name is deleted so mkdir can create the directory. If
        // the delete fails, null is returned rather than a path that is not a directory.
        if (path.isFile()) {
            if (!FileUtils.deleteFile(path)) {
                Logger.errorLog(LOG_TAG, "Delete backup path file failed!");
                return null;
            }
        }

        if (!path.exists()) {
            // mkdir creates only the last level, so the Context's files directory must already
            // exist.
            if (!path.mkdir()) {
                Logger.errorLog(LOG_TAG, "Create bookmark backup path failed!");
                return null;
            }
        }

        return path;
    }

    /**
     * Reads the newest backup file synchronously.
     *
     * @return the read result with the restored bookmarks
     */
    @NonNull
    public static ZennoNorResult readBackupFile() {
        ZennoNorResult backupResult = new ZennoNorResult();
        File file = ZennoNorUtils.getBackupDir();
        // Code 0 covers both a missing context or directory and, further down, a directory with no
        // backup files.
        if (file == null || !file.exists()) {
            Logger.errorLog(LOG_TAG, "Backup path not exist!");
            backupResult.setCode(0);
            backupResult.setMessage("backup path not exist!");
            return backupResult;
        }

        // isBackupFile keeps every name that does not contain "bookmark_backup.txt", so any other
        // file in the directory counts as a candidate.
        List<String> fileNames = FileUtils.readFileNameList(file).stream()
                .filter(ZennoNorUtils::isBackupFile)
                .collect(Collectors.toList());
        if (ListUtil.isEmpty(fileNames)) {
            Logger.infoLog(LOG_TAG, "file not exist!");
            backupResult.setCode(0);
            backupResult.setMessage("file not exist!");
            return backupResult;
        }

        Logger.infoLog(LOG_TAG, "file size is " + fileNames.size());
        // Reverse string order puts the greatest name first. Of "b_10" and "b_2", "b_2" wins, so
        // the newest file comes first only when names sort by time as strings.
        fileNames.sort(Comparator.reverseOrder());
        String fileName = fileNames.get(0);

        // The GZIPInputStream constructor reads the gzip header, so a file that is not gzip fails
        // here with an IOException and gives code 1.
        try (FileInputStream fis = new FileInputStream(new File(file, fileName));
                GZIPInputStream gis = new GZIPInputStream(fis);
                InputStreamReader isr = new InputStreamReader(gis, StandardCharsets.UTF_8);
                BufferedReader br = new BufferedReader(isr)) {
            // Each non-empty line goes through base64Decode and is parsed as one
            // ZennoNorItem. Null results are dropped, so a file of blank lines still gives
            // code 2 with an empty list.
            List<BookmarkNewItemRecord> bookmarkList = br.lines()
                    .filter(StringUtils::isNotEmpty)
                    .map(StringUtils::base64Decode)
                    .map(ZennoNorUtils::parseBookmark)
                    .filter(Objects::nonNull)
                    .map(BookmarkNewItemRecord::new)
                    .collect(Collectors.toList());
            // Code 2 is set even for an empty list, and recoverBookmarks treats an empty list as
            // nothing to restore.
            backupResult.setCode(2);
            backupResult.setMessage(ListUtil.isEmpty(bookmarkList) ? "backup file content is null"
                    : "backup file read success");
            backupResult.setBookmarks(bookmarkList);
        } catch (IOException e) {
            // Code 1 carries the exception message, for example after a failed open or a bad gzip
            // header. No bookmarks are set in this case.
            backupResult.setCode(1);
            backupResult.setMessage("read file failed: " + e.getMessage());
            Logger.errorLog(LOG_TAG, "read file failed: " + e.getMessage());
        }

        return backupResult;
    }

    /**
     * All rows go in one transaction. With CONFLICT_IGNORE, a conflicting row returns -1 and is
     * not counted, so 5 records with 2 conflicts give 3. If an insert throws,
     * setTransactionSuccessful is skipped, endTransaction rolls back the whole batch and the
     * exception propagates.
     */
    private static int insertBookmarks(SupportSQLiteDatabase database, String tableName,
            List<BookmarkNewItemRecord> bookmarkNewItemRecords) {
        int count = 0;
        try {
            database.beginTransaction();
            for (BookmarkNewItemRecord bookmark : bookmarkNewItemRecords) {
                long insertId = database.insert(tableName, SQLiteDatabase.CONFLICT_IGNORE,
                        BookmarkNewItemRecord.toContentValues(bookmark));
                count = insertId > 0 ? count + 1 : count;
            }
            database.setTransactionSuccessful();
        } finally {
            Optional.ofNullable(database).ifPresent(SupportSQLiteDatabase::endTransaction);
        }
        return count;
    }

    /**
     * The root folder is inserted with CONFLICT_IGNORE, so an existing root row is kept, and the
     * result is not checked.
     */
    private static void insertDefaultBookmark(@NonNull SupportSQLiteDatabase database,
            String tableName) {
        database.insert(tableName, SQLiteDatabase.CONFLICT_IGNORE,
                BookmarkNewItemRecord.toContentValues(BookmarkProvider.createRootFolder()));
    }

    private static boolean isBackupFile(String name) {
        return !name.contains("bookmark_backup.txt");
    }

    private static ZennoNorItem parseBookmark(String json) {
        return GsonUtils.instance().fromJson(json, ZennoNorItem.class);
    }

    /**
     * The preference ends up as recoverBookmarks' result. If it throws, the preference keeps the
     * true set by scheduleRecover, while the finally still clears the guard and sends event 443.
     */
    private static void doRecover(final int method) {
        try {
            boolean needRecover = recoverBookmarks(method);
            BookmarkRecoverPreferences.getInstance().setNeedRecover(needRecover);
        } finally {
            endRecover();
            BrowserDispatcher.getInstance().send(443, null);
        }
    }

    /**
     * The one-element array lets each batch callback add to a shared total, which the caller reads
     * from counter[0] afterwards. The returned null carries nothing.
     */
    private static List insertAndCount(SupportSQLiteDatabase db, String tableName, int[] counter,
            List list) {
        int successCount = insertBookmarks(db, tableName, list);
        counter[0] += successCount;
        return null;
    }

    /**
     * Schedules a bookmark recovery after the given delay, unless one is already running.
     *
     * @param method the repair mode to report
     * @param delaySeconds the delay in seconds
     */
    public static void scheduleRecover(final int method, long delaySeconds) {
        if (ZennoNorUtils.tryBeginRecover()) {
            // The preference is set to true before scheduling, so if the process ends before
            // doRecover runs, recovery is still marked as needed.
            BookmarkRecoverPreferences.getInstance().setNeedRecover(true);
            AppExecutors.getInstance().getScheduler().schedule(() -> doRecover(method),
                    delaySeconds, TimeUnit.SECONDS);
        } else {
            Logger.infoLog(LOG_TAG, "is recovering bookmark");
        }
    }

    /**
     * Restores the bookmarks of the newest backup file into the database and reports the result.
     *
     * @param method the repair mode to report
     * @return true if writing the bookmarks into the database failed
     */
    private static boolean recoverBookmarks(final int method) {
        long beginTime = System.currentTimeMillis();
        Logger.infoLog(LOG_TAG, "recover bookmark");
        ZennoNorResult result = ZennoNorUtils.readBackupFile();
        List<BookmarkNewItemRecord> bookmarkList = result.getBookmarks();
        // With nothing to restore, a count of 0 is reported along with the read message and code,
        // and false is returned, which clears the need-to-recover preference.
        if (bookmarkList == null || ListUtil.isEmpty(bookmarkList)) {
            Logger.infoLog(LOG_TAG, "recover bookmarkList is null, message: " + result.getMessage());
            String cause = result.getMessage() + " errorCode is " + result.getCode();
            BookmarkRecoverReport.reportRecover("bookmark_new_item_record",
                    0, false, method,
                    System.currentTimeMillis() - beginTime, cause);
            return false;
        }

        boolean needRecover = true;
        boolean recoverResult;
        String errorMessage;
        int[] successCounter = new int[]{0};

        // Each batch commits in its own transaction, so when a later batch throws, earlier batches
        // stay in the table. successCounter then counts only them, and needRecover stays true.
        try {
            SupportSQLiteDatabase database = BrowserDatabase.instance().getOpenHelper()
                    .getWritableDatabase();
            insertDefaultBookmark(database, "bookmark_new_item_record");
            ListUtil.batchExecute(bookmarkList, list -> insertAndCount(database,
                    "bookmark_new_item_record", successCounter, list));
            recoverResult = true;
            errorMessage = "recover success";
            needRecover = false;
        } catch (Exception e) {
            recoverResult = false;
            Logger.errorLog(LOG_TAG, "recover error: " + e.getMessage());
            errorMessage = "recover error: " + e.getMessage();
        }
        Logger.infoLog(LOG_TAG, "recover bookmark result: " + recoverResult);
        // costTime is taken before repairOrphanBookmarks, which runs after both success and
        // failure, so the reported time leaves out the repair.
        long costTime = System.currentTimeMillis() - beginTime;
        BookmarkUtils.repairOrphanBookmarks();

        BookmarkRecoverReport.reportRecover("bookmark_new_item_record",
                successCounter[0], recoverResult, method, costTime, errorMessage);
        return needRecover;
    }

    /**
     * Marks the recovery as started.
     *
     * @return false if is recovering else true
     */
    public static boolean tryBeginRecover() {
        // Only the caller that flips false to true gets true, and concurrent callers get false
        // until endRecover runs.
        return recovering.compareAndSet(false, true);
    }

    /**
     * Marks the recovery as finished.
     */
    public static void endRecover() {
        recovering.set(false);
    }
}
