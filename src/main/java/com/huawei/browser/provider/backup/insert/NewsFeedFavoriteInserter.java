/*
 * Restores one news feed favorite row by passing its title, rewritten URL and extra data to the
 * feeds SDK clone import. Only newly added favorites are counted in BackupContext.insertedCount.
 */
package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.NewsfeedFavoriteWrapper;
import com.huawei.feedskit.feedlist.BookmarksUrlDomainManage;

/**
 * 信息流收藏插入器.
 *
 */
public class NewsFeedFavoriteInserter implements BackupInserter {
    private static final String TAG = "NewsFeedFavoriteInserter";

    @Override
    @WorkerThread
    public void handle(@NonNull BackupContext backupContext, @NonNull ContentValues contentValues) {
        String title = contentValues.getAsString("name");
        String extra = contentValues.getAsString("extra");
        Logger.d(TAG, "insert_favorite " + title);
        // The stored URL goes through getUpdatedUrl before insertion, so the favorite may be saved
        // under a different URL than the backed-up one.
        String url = BookmarksUrlDomainManage.getInstance().getUpdatedUrl(
                contentValues.getAsString("url"));
        NewsfeedFavoriteWrapper bookmarkWrapper = NewsFeedUiSDK.getNewsFeedUiSDK().addFavoriteForClone(
                title, url, extra);
        // A null result or a duplicate leaves insertedCount unchanged.
        if (bookmarkWrapper != null && !bookmarkWrapper.isDuplicate()) {
            ++backupContext.insertedCount;
        }
    }
}
