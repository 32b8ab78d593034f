/*
 * Turns one restored bookmark row into a BookmarkNewItemRecordUpgrade and adds it through the
 * temporary bookmark DAO. handle calls buildBookmark, which copies the common columns for every
 * row but the link, icon, ordering, home and device columns only for non-folder rows. Nothing in
 * BackupContext is read or updated.
 */
package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * 收藏插入器.
 *
 */
public class BookmarkInserter implements BackupInserter {
    private static final String TAG = "BookmarkInserter";

    @NonNull
    private BookmarkNewItemRecordUpgrade buildBookmark(@NonNull ContentValues contentValues) {
        // is_directory chooses the branch below: 0 means a bookmark, and any other value means a
        // folder.
        int isDirectory = SafeUnbox.unbox(contentValues.getAsInteger("is_directory"));
        String title = contentValues.getAsString("name");
        String luid = contentValues.getAsString("luid");
        String parentLuid = contentValues.getAsString("parent_luid");

        // BookmarkNewItemRecord
        BookmarkNewItemRecordUpgrade record = new BookmarkNewItemRecordUpgrade();
        record.setTitle(title);
        record.setLuid(luid);
        record.setParentLuid(parentLuid);
        record.setIsDirectory(isDirectory);
        // ContentValues.getAsLong and getAsInteger return null for a missing or unconvertible
        // column, and these values reach the setters unchanged.
        record.setPosition(contentValues.getAsLong("position"));
        record.setDirty(contentValues.getAsInteger("dirty"));

        // 非文件夹才投入
        if (isDirectory == 0) {
            String url = contentValues.getAsString("url");
            String iconUrl = contentValues.getAsString("icon_url");
            String bigIconUrl = contentValues.getAsString("big_icon_url");
            record.setUrl(url);
            record.setIconUrl(iconUrl);
            record.setBigIconUrl(bigIconUrl);

            // BookmarkNewItemRecord
            record.setGuid(contentValues.getAsString("guid"));
            record.setNextLuid(contentValues.getAsString("next"));
            record.setOrderTime(contentValues.getAsLong("order_time"));
            record.setNextLuidCloud(contentValues.getAsString("next_cloud"));
            record.setOrderTimeCloud(contentValues.getAsLong("order_time_cloud"));
            record.setCreateTime(contentValues.getAsLong("create_time"));
            record.setLastModify(contentValues.getAsLong("last_modify"));
            record.setHomeAdd(contentValues.getAsInteger("home_add"));
            record.setHomeOrder(contentValues.getAsLong("home_order"));
            record.setHomeIconUrl(contentValues.getAsString("home_icon_url"));
            record.setDeviceType(contentValues.getAsString("device_type"));
        }
        return record;
    }

    @Override
    @WorkerThread
    public void handle(@NonNull BackupContext backupContext, @NonNull ContentValues contentValues) {
        BookmarkNewItemRecordUpgrade bookmark = buildBookmark(contentValues);
        Logger.d(TAG, "insert_bookmark " + bookmark.getTitle());
        // The record is written through bookmarkTempDao, and no counter in backupContext is
        // updated for it.
        BrowserDatabase.instance().bookmarkTempDao().add(bookmark);
    }
}
