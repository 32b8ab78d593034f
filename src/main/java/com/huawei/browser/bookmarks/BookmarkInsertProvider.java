/*
 * Content provider that accepts only inserts, on the "bookmarks" path of its authority. Each
 * insert adds a bookmark or folder under a parent id unless a matching item already exists there,
 * and returns the request URI with the item's id appended. Duplicates are matched by URL for
 * bookmarks and by title for folders. A row whose "isEnd" value is 1 closes a batch and triggers
 * one cloud sync schedule and one model-change notification. Queries, type lookups, updates and
 * deletes return null or 0.
 */
package com.huawei.browser.bookmarks;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * ContentProvider for insert bookmark
 *
 */
public class BookmarkInsertProvider extends ContentProvider {
    private static final String TAG = "BookmarkInsertProvider";

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int MATCH_CODE_BOOKMARKS = 100;

    static {
        // Registered with the literal 100, which must stay equal to MATCH_CODE_BOOKMARKS for
        // insert to handle the URI.
        URI_MATCHER.addURI(
                "com.huawei.browser.bookmark.provider", "bookmarks", 100);
    }

    /**
     * Schedules a bookmark cloud sync, then tells BookmarkModel listeners that the data changed.
     */
    private void refreshBookmarks() {
        CloudSyncUtils.scheduleBookmarkSync();
        BookmarkModel.getInstance().postModelChanged();
    }

    /**
     * Returns the id of an existing match or a new UUID; a "folder" value of 0 means a bookmark
     * and any other value a folder.
     */
    private String insertBookmark(@NonNull ContentValues values) {
        String title = values.getAsString("title");
        int isDirectory = SafeUnbox.unbox(values.getAsInteger("folder"));
        String parentLuid = values.getAsString("parent-id");
        BookmarkNewItemRecord newRecord = new BookmarkNewItemRecord();
        newRecord.setTitle(title);
        newRecord.setIsDirectory(isDirectory);
        newRecord.setParentLuid(parentLuid);
        String luid;
        // 0 marks a plain bookmark, anything else a folder
        if (isDirectory == 0) {
            // Only bookmarks carry a URL; the duplicate check uses the parent id together with the
            // URL.
            String url = values.getAsString("url");
            newRecord.setUrl(url);
            BookmarkNewItemRecord record =
                    BookmarkProvider.getInstance().findItemByParentLuidAndUrl(parentLuid, url);
            // Inserting the same URL twice under the same parent yields the same id and adds
            // nothing the second time.
            if (record != null) {
                return record.getLuid();
            }

            luid = StringUtils.generateUUID();
            newRecord.setLuid(luid);
            BookmarkProvider.getInstance().addBookmark(parentLuid, newRecord);
            return luid;
        }

        // Folders are matched by parent id and title, so the same title under a different parent
        // creates a new folder.
        BookmarkNewItemRecord record = BookmarkProvider.getInstance()
                .findFolderByParentLuidAndTitle(parentLuid, newRecord.getTitle());
        if (record != null) {
            return record.getLuid();
        }

        luid = StringUtils.generateUUID();
        newRecord.setLuid(luid);
        BookmarkProvider.getInstance().addFolderRecord(parentLuid, newRecord);
        return luid;
    }

    /**
     * Only an "isEnd" value of exactly 1 marks the end of a batch; 0 or 2 do not.
     */
    private boolean isEndOfBatch(ContentValues values) {
        int isEndBath = SafeUnbox.unbox(values.getAsInteger("isEnd"));
        return isEndBath == 1;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int matchCode = URI_MATCHER.match(uri);
        Logger.infoLog(TAG, "insert uri match code:" + matchCode);

        // An unmatched URI or missing values returns null and inserts nothing.
        if (matchCode == UriMatcher.NO_MATCH) {
            Logger.warnLog(TAG, "insert uri not match.");
            return null;
        }

        if (values == null) {
            Logger.warnLog(TAG, "insert uri values null.");
            return null;
        }

        String resultLuid = "";
        if (matchCode == MATCH_CODE_BOOKMARKS) {
            resultLuid = insertBookmark(values);

            // Refreshing only at the end of a batch means 50 rows with isEnd set on the last one
            // cause one sync, not 50.
            if (isEndOfBatch(values)) {
                refreshBookmarks();
            }
        }

        // The result is the request URI plus "/" and the id, e.g. ".../bookmarks/" followed by the
        // UUID.
        return Uri.withAppendedPath(uri, resultLuid);
    }

    @Override
    public boolean onCreate() {
        Logger.infoLog(TAG, "onCreate");
        return true;
    }

    @Override
    public int delete(
            @NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
