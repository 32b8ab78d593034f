/*
 * Finishes a restore by copying the bookmarks staged in the temporary bookmark table into the live
 * bookmark tree, applying the restored browser preferences, reporting the outcomes and then
 * resetting the shared BackupContext. It reads items, counters and websiteCount that earlier steps
 * left in the context. The merge starts at the staged root and recurses folder by folder. It
 * reuses live folders with the same title and skips bookmarks whose URL is already in the target
 * folder. When backup V2 is supported and applying the preferences asks for it, the process is
 * killed one second later.
 */
package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.topo.BookmarkTreeDump;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.PreferenceTransformHelper;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupReporter;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.ProcessUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class BackupRecoverCompleteHandler implements BackupMethodHandler {
    private static final String TAG = "BackupRecoverCompleteHandler";

    private static final long KILL_DELAY_MS = 1000;

    @Override
    @Nullable
    public Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras) {
        // Order matters here: recoverPreferences reads context.items and reportCloneResult reads
        // context.websiteCount, so both must run before finishBackup resets the context.
        recoverBookmarks(context);
        PreferenceTransformHelper.ApplyResult preferenceCloneResult = recoverPreferences(context);
        reportCloneResult(context);
        finishBackup(context);
        // The tree dump runs asynchronously, and its result string goes to the audit log when it
        // completes, after this method may already have returned null.
        BookmarkTreeDump.dumpAsync().thenAccept(BackupRecoverCompleteHandler::logRecoverResult);
        scheduleProcessKill(preferenceCloneResult);
        return null;
    }

    private void recoverBookmarks(@NonNull BackupContext context) {
        long start = System.currentTimeMillis();
        // Both arguments are root, so the staged root's children merge into the live root.
        mergeBookmarks(context, "root", "root");
        Logger.infoLog(TAG, "recover bookmark cost " + (System.currentTimeMillis() - start));
        // del all bookmark temp
        BrowserDatabase.instance().bookmarkTempDao().deleteAll();
        // sync bookmark
        CloudSyncUtils.scheduleBookmarkSync();
        // notify bookmark model change
        BookmarkModel.getInstance().postModelChanged();

        // skippedCount holds the number of items mergeBookmarks added; it is reported and then
        // zeroed so the next restore counts from zero.
        if (context.skippedCount != 0) {
            BookmarkUtils.reportBookmarkError("clone add", context.skippedCount, "bookmark");
            // report to log collect system.
            AuditLogger
                    .log("bookmark", "clone", "add", "success", String.valueOf(context.skippedCount));
            context.skippedCount = 0;
        }
        if (context.insertedCount != 0) {
            BookmarkUtils.reportBookmarkError("clone add", context.insertedCount, "infoflow");
            context.insertedCount = 0;
        }
    }

    @NonNull
    private PreferenceTransformHelper.ApplyResult recoverPreferences(@NonNull BackupContext context) {
        // Without V2 support, no preferences are applied and the result has zero successes and no
        // kill request, which scheduleProcessKill also checks.
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.infoLog(TAG, "not support backup v2");
            BackupReporter.reportBackupSupport(false, 0);
            return new PreferenceTransformHelper.ApplyResult(0, false);
        }
        PreferenceTransformHelper.ApplyResult result =
                PreferenceTransformHelper.applyBrowserSettings(context.items);
        BackupReporter.reportBackupSupport(true, result.successCount);
        return result;
    }

    private void reportCloneResult(@NonNull BackupContext context) {
        if (!BackupUtils.isBackupV2Supported()) {
            BackupReporter.reportBackupResult(false, 0);
            return;
        }
        BackupReporter.reportBackupResult(true, context.websiteCount.get());
    }

    private void scheduleProcessKill(@NonNull PreferenceTransformHelper.ApplyResult preferenceCloneResult) {
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.infoLog(TAG, "not support preference backup, just exit");
            return;
        }
        if (!preferenceCloneResult.needKillProcess) {
            Logger.infoLog(TAG, "no need to kill process");
            return;
        }
        // The kill runs on the shared scheduler after KILL_DELAY_MS (1000 ms), so this call
        // returns before the process ends.
        AppExecutors.getInstance()
                .getScheduler()
                .schedule(BackupRecoverCompleteHandler::killCurrentProcess, KILL_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static void logRecoverResult(@NonNull Promise.Result result) {
        // report to log collect system.
        AuditLogger.log("bookmark", "clone", "recover", "success", (String) result.getResult());
    }

    private static void killCurrentProcess() {
        Logger.infoLog(TAG, "kill current process");
        ProcessUtil.killCurrentProcess();
    }

    /**
     * Resolve the problem that the same luids exist by giving the bookmark a new luid.
     *
     * @param bookmark bookmark to be inserted
     * @param exist existing record with the same luid
     */
    private static void resolveLuidConflict(BookmarkNewItemRecordUpgrade bookmark, BookmarkNewItemRecord exist) {
        Logger.infoLog(TAG, "Bookmark with same luid exists in another directory: " + bookmark.getLuid());
        bookmark.setLuid(StringUtils.generateUUID());
    }

    /**
     * parentLuid names a folder in the temp table and newParentLuid a folder in the live tree. For
     * example, a staged folder titled News under root merges into an existing root folder titled
     * News, so its children land there instead of in a duplicate folder.
     */
    private void mergeBookmarks(@NonNull BackupContext context, String parentLuid, String newParentLuid) {
        // hasItem is computed once before the loop, so if the live folder starts empty, every
        // staged child is added without any duplicate lookup.
        boolean hasItem = BookmarkProvider.getInstance().getChildrenCount(newParentLuid) > 0;
        List<BookmarkNewItemRecordUpgrade> bookmarkTemps = BrowserDatabase
                .instance()
                .bookmarkTempDao()
                .getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(bookmarkTemps)) {
            Logger.infoLog(TAG, "mergeBookmark: empty bookmark temp list");
            return;
        }
        Logger.infoLog(TAG, "mergeBookmark " + newParentLuid + ", " + bookmarkTemps.size());
        for (BookmarkNewItemRecordUpgrade bookmarkTemp : bookmarkTemps) {
            // 0 marks a bookmark and 1 a folder; a record with any other value is ignored.
            int isDir = bookmarkTemp.getIsDirectory();
            // if the url already exists in the same folder, the bookmark is not cloned.
            if (isDir == 0) {
                if (hasItem && BookmarkProvider.getInstance().findItemByParentLuidAndUrl(newParentLuid, bookmarkTemp.getUrl()) != null) {
                    continue;
                }
                // If the staged luid is already used anywhere in the live tree, the staged record
                // gets a fresh UUID before it is inserted, which keeps luids unique.
                Optional.ofNullable(BookmarkProvider.getInstance().findByLuid(bookmarkTemp.getLuid()))
                        .ifPresent(exist -> resolveLuidConflict(bookmarkTemp, exist));
                BookmarkProvider.getInstance().addBookmarkFromTemp(newParentLuid, bookmarkTemp);
                // skippedCount grows by one for each bookmark added here and each folder created
                // below; merged or skipped items do not change it.
                context.skippedCount++;
            } else if (isDir == 1) {
                if (hasItem) {
                    BookmarkNewItemRecord newFolder = BookmarkProvider
                            .getInstance()
                            .findFolderByParentLuidAndTitle(newParentLuid, bookmarkTemp.getTitle());
                    // An existing folder with the same title takes the staged folder's children,
                    // and no new folder is created or counted.
                    if (newFolder != null) {
                        mergeBookmarks(context, bookmarkTemp.getLuid(), newFolder.getLuid());
                        continue;
                    }
                }
                BookmarkNewItemRecord folder = BookmarkProvider.getInstance().addFolderFromTemp(newParentLuid, bookmarkTemp);
                // If the folder could not be added, its staged children are never merged and
                // nothing is counted.
                if (folder != null) {
                    mergeBookmarks(context, bookmarkTemp.getLuid(), folder.getLuid());
                    context.skippedCount++;
                }
            }
        }
    }

    private void finishBackup(@NonNull BackupContext context) {
        context.reset();
    }
}
