/*
 * Maps backup provider requests to handler objects: a content URI chooses the cursor producer that
 * reads a table for backup and the inserter that writes restored rows, and a method string chooses
 * the handler for a lifecycle call. Each factory method builds a fresh instance on every call and
 * keeps no state, so callers own what they receive. Matching is exact string equality against the
 * BackupConstants values. Every path returns a non-null object, falling back to a null or empty
 * implementation when nothing matches.
 */
package com.huawei.browser.provider.backup;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.insert.BackupInserter;
import com.huawei.browser.provider.backup.insert.BookmarkInserter;
import com.huawei.browser.provider.backup.insert.BrowserSettingInserter;
import com.huawei.browser.provider.backup.insert.EmptyBackupInserter;
import com.huawei.browser.provider.backup.insert.NewsFeedFavoriteInserter;
import com.huawei.browser.provider.backup.insert.WebSiteSettingInserter;
import com.huawei.browser.provider.backup.method.BackupMethodHandler;
import com.huawei.browser.provider.backup.method.BackupQueryHandler;
import com.huawei.browser.provider.backup.method.BackupRecoverCompleteHandler;
import com.huawei.browser.provider.backup.method.BackupRecoverStartHandler;
import com.huawei.browser.provider.backup.method.BackupStartHandler;
import com.huawei.browser.provider.backup.method.NoOpBackupHandler;
import com.huawei.browser.provider.backup.query.CursorProducer;
import com.huawei.hicloud.base.utils.StringUtils;

import inquirer.BookmarkInquirer;
import inquirer.BrowserSettingInquirer;
import inquirer.NewsFeedFavoriteInquirer;
import inquirer.NullCursorProducer;
import inquirer.WebSiteSettingInquirer;

/**
 * 备份处理器工厂，可根据不同需求创建不同的操作备份恢复数据表的游标查询和插入实例.
 *
 */
public final class BackupHandlerFactory {
    private static final String TAG = "BackupHandlerFactory";

    /**
     * createCursorProducer.
     *
     * @param uri uri
     * @return CursorProducer 查询
     */
    @NonNull
    public static CursorProducer createCursorProducer(@NonNull Uri uri) {
        // The whole URI string, including scheme and authority, must equal a constant exactly; a
        // trailing slash, an extra path segment or a query string sends the request to the default
        // branch.
        String uriStr = uri.toString();
        // An empty string would also reach the default branch; this early return only adds a log
        // line for that case.
        if (StringUtils.isEmpty(uriStr)) {
            Logger.i(TAG, "uriStr is empty");
            return new NullCursorProducer();
        }
        CursorProducer cursorProducer;
        // Each case builds the inquirer for one of the four tables in CURRENT_URIS. LEGACY_URIS is
        // a subset of that list, so every URI that getBackupUris can return has a case here.
        switch (uriStr) {
            case BackupConstants.BOOKMARK_URI :
                // 创建收藏夹使用游标查询器
                cursorProducer = new BookmarkInquirer();
                break;
            case BackupConstants.NEWSFEED_FAVORITE_URI :
                // 创建信息流收藏使用游标查询器
                cursorProducer = new NewsFeedFavoriteInquirer();
                break;
            case BackupConstants.SETTINGS_URI :
                //创建设置使用游标查询器
                cursorProducer = new BrowserSettingInquirer();
                break;
            case BackupConstants.WEBSITES_URI :
                //创建网站设置使用游标查询器
                cursorProducer = new WebSiteSettingInquirer();
                break;
            // Unknown URIs still get a producer rather than null, so the caller can run its query
            // without a null check.
            default :
                // 创建默认游标查询器
                cursorProducer = new NullCursorProducer();
                break;
        }
        return cursorProducer;
    }

    /**
     * createInserter.
     *
     * @param uri uri
     * @return BackupInserter 插入
     */
    @NonNull
    public static BackupInserter createInserter(@NonNull Uri uri) {
        // Same matching rule as createCursorProducer, and the branches mirror it, so a table
        // backed up through one URI is restored through the same URI.
        String uriStr = uri.toString();
        if (StringUtils.isEmpty(uriStr)) {
            Logger.i(TAG, "uriStr is empty");
            return new EmptyBackupInserter();
        }
        BackupInserter backupInserter;
        switch (uriStr) {
            case BackupConstants.BOOKMARK_URI :
                // 创建收藏夹使用插入器
                backupInserter = new BookmarkInserter();
                break;
            case BackupConstants.NEWSFEED_FAVORITE_URI :
                // 创建信息流收藏使用插入器
                backupInserter = new NewsFeedFavoriteInserter();
                break;
            case BackupConstants.SETTINGS_URI :
                //创建设置使用插入器
                backupInserter = new BrowserSettingInserter();
                break;
            case BackupConstants.WEBSITES_URI :
                //创建网站设置使用插入器
                backupInserter = new WebSiteSettingInserter();
                break;
            // Rows for an unknown URI are handed to EmptyBackupInserter and dropped without error.
            default :
                // 创建默认空插入器
                backupInserter = new EmptyBackupInserter();
                break;
        }
        return backupInserter;
    }

    /**
     * create Method Handler.
     *
     * @param method method string
     * @return BackupMethodHandler
     */
    @NonNull
    public static BackupMethodHandler createMethodHandler(@Nullable String method) {
        // The null test must come first because a Java switch on a null String throws
        // NullPointerException.
        if (method == null || StringUtils.isEmpty(method)) {
            Logger.i(TAG, "method is empty, just return simple handler");
            return new NoOpBackupHandler();
        }
        BackupMethodHandler backupMethodHandler;
        switch (method) {
            case BackupConstants.ACTION_BACKUP_START:
                backupMethodHandler = new BackupStartHandler();
                break;

            case BackupConstants.ACTION_BACKUP_RECOVER_START:
                backupMethodHandler = new BackupRecoverStartHandler();
                break;

            case BackupConstants.ACTION_BACKUP_RECOVER_COMPLETE:
                backupMethodHandler = new BackupRecoverCompleteHandler();
                break;

            // Backup completion maps to the same no-op handler as an unknown method, so the call
            // is accepted but changes nothing.
            case BackupConstants.ACTION_BACKUP_COMPLETE:
                backupMethodHandler = new NoOpBackupHandler();
                break;

            case BackupConstants.ACTION_BACKUP_QUERY:
                backupMethodHandler = new BackupQueryHandler();
                break;

            default:
                backupMethodHandler = new NoOpBackupHandler();
                break;
        }

        return backupMethodHandler;
    }
}
