/*
 * Lets another app back up and restore the browser's bookmarks and news-feed favorites through
 * content URIs. A query flattens the bookmark tree depth-first into a MatrixCursor and appends the
 * feed favorites after it. In those rows every bookmark gets a fresh sequential id starting at 2,
 * and the root is exposed as id 1. An insert maps ContentValues back into a bookmark, a folder, or
 * a feed favorite when bookmark_type equals FEEDS_SOURCE, and turns exported ids back into real
 * folder luids through luidMap. luidMap is filled by the latest query, so restoring into folders
 * depends on a query having run on this provider instance first. Query and insert both check the
 * caller's permissions, refuse the UI thread and wait for the bookmark model; update and delete
 * change nothing.
 */
package com.huawei.browser.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.NewsfeedFavoriteWrapper;
import com.huawei.feedskit.feedlist.BookmarksUrlDomainManage;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * provide bookmarks data to other app
 */
public class WhiteBrandBackupProvider extends ContentProvider {
    private static final String TAG = "WhiteBrandBackupProvider";
    private static final String ANDROID_BROWSER_BOOKMARKS_URI = "content://com.android.browser/bookmarks";
    private static final String BROWSER_BOOKMARKS_URI = "content://browser/bookmarks";
    public static final String FEEDS_SOURCE = "com.x.browser.clone:feeds";

    /**
     * Maps each exported folder id (for example "2") to that folder's real luid. appendChildren
     * fills it during a query and saveBookmark reads it during an insert. Only folders are
     * recorded, and the map is cleared at the start of every query.
     */
    private final HashMap<String, String> luidMap = new HashMap<>();

    /**
     * The next exported id to hand out. It starts at 2 because 1 is the exported id of the root.
     */
    private int luidCounter = 2;
    /**
     * Used when the caller passes a null or empty projection. Columns that getColumnValue has no
     * case for, such as deleted, visits and date, come back as null.
     */
    private static final String[] DEFAULT_PROJECTION = {
            "device_type",
            "_id",
            "title",
            "url",
            "folder",
            "deleted",
            "modified",
            "dirty",
            "created",
            "parent",
            "visits",
            "date",
            "bookmark_type",
            "description"
    };

    /**
     * Resets the counter and the map so that each query numbers from 2 again. Example: under root
     * sit folder A (holding x and y) and then bookmark B. They become A=2 with parent 1, x=3 and
     * y=4 with parent 2, and B=5 with parent 1, and luidMap ends up as {2 → A's luid}. It shares a
     * lock with saveBookmark, so an insert never reads luidMap while it is half rebuilt.
     */
    @NonNull
    private synchronized List<BookmarkNewItemRecord> loadBookmarkTree() {
        List<BookmarkNewItemRecord> localBookmarks = new ArrayList<>();
        luidCounter = 2;
        luidMap.clear();
        appendChildren(localBookmarks, "root", "1");
        return localBookmarks;
    }

    @NonNull
    private List<BookmarkNewItemRecord> loadNewsFeedFavorites() {
        // Try-with-resources closes the cursor and also accepts a null cursor. Each favorite is
        // tagged with FEEDS_SOURCE in ext1 so it can be told apart on restore. Its parent is set
        // to "1" so it appears at root level, and since no luid is set its "_id" column is null.
        try (Cursor cursor = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoritesCursor()) {
            Logger.i(TAG, "queryNewsFeedFavorite count " + (cursor != null ? cursor.getCount() : 0));

            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            }

            List<BookmarkNewItemRecord> records = new ArrayList<>(cursor.getCount());
            do {
                BookmarkNewItemRecord record = new BookmarkNewItemRecord();
                record.setTitle(DbUtils.getString(cursor, "name"));
                record.setUrl(DbUtils.getString(cursor, "url"));
                record.setExt1(FEEDS_SOURCE);
                record.setExt2(DbUtils.getString(cursor, "extra"));
                record.setParentLuid("1");
                records.add(record);
            } while (cursor.moveToNext());

            return records;
        }
    }

    /**
     * Before Android M, the system browser's read permission is also accepted; from M on, only the
     * two backup permissions count.
     */
    private boolean hasReadPermission() {
        Context context = getContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return hasSystemReadPermission(context) || hasBackupReadPermission(context);
        } else {
            return hasBackupReadPermission(context);
        }
    }

    private boolean hasWritePermission() {
        Context context = getContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return hasSystemWritePermission(context) || hasBackupWritePermission(context);
        } else {
            return hasBackupWritePermission(context);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Logger.i(TAG, "query data: selection: " + selection + "," + sortOrder);
        if (!hasReadPermission()) {
            Logger.e(TAG, "the calling app does not have read permission");
            return null;
        }
        // Refused on the UI thread because waitForBookmarkModel can sleep for up to about 20
        // seconds.
        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(TAG, "query cannot be called from UI thread");
            return null;
        }

        UpgradeManager.getInstance().upgradeAndInitBookmarks();

        if (!waitForBookmarkModel()) {
            Logger.i(TAG, "query bookmark model not initialized");
            return null;
        }

        if (uri == null) {
            Logger.e(TAG, "query uri is null");
            return null;
        }

        // The URI must match one of the two strings exactly, so any extra path or query makes the
        // call fail.
        if (!StringUtils.equals(ANDROID_BROWSER_BOOKMARKS_URI, uri.toString())
                && !StringUtils.equals(BROWSER_BOOKMARKS_URI, uri.toString())) {
            Logger.e(TAG, "unrecognized uri: " + uri.toString());
            return null;
        }

        if (projection == null || ArrayUtils.isEmpty(projection)) {
            projection = DEFAULT_PROJECTION;
        }

        List<BookmarkNewItemRecord> entities = loadBookmarkTree();
        List<BookmarkNewItemRecord> feedsEntities = loadNewsFeedFavorites();
        // The capacity of 1 is only an initial size; the cursor grows as rows are added.
        MatrixCursor matrixCursor = new MatrixCursor(projection, 1);
        for (BookmarkNewItemRecord entity : entities) {
            addColumns(matrixCursor.newRow(), entity, projection);
        }
        for (BookmarkNewItemRecord entity : feedsEntities) {
            addColumns(matrixCursor.newRow(), entity, projection);
        }

        // Uses the application context's resolver, not getContext().
        matrixCursor.setNotificationUri(AppContextHolder.getAppContext().getContentResolver(), uri);
        Logger.i(TAG, "queryBookmark matrixCursor count " + matrixCursor.getCount());
        return matrixCursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
            @Nullable String selection, @Nullable String[] selectionArgs) {
        // Returns -1 when permission is missing; otherwise it returns 0 and touches no data.
        if (!hasWritePermission()) {
            Logger.e(TAG, "the calling app dose not have write permission");
            return -1;
        }
        // updating is not supported
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Same contract as update: -1 without permission, 0 otherwise, and nothing is deleted.
        if (!hasWritePermission()) {
            Logger.e(TAG, "the calling app dose not have write permission");
            return -1;
        }
        // deleting is not supported
        return 0;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Logger.i(TAG, "insert");
        if (!hasWritePermission()) {
            Logger.e(TAG, "the calling app dose not have write permission");
            return null;
        }

        if (values == null) {
            Logger.i(TAG, "insert contentValues is null");
            return null;
        }

        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(TAG, "insert cannot be called from UI thread.");
            return null;
        }

        UpgradeManager.getInstance().upgradeAndInitBookmarks();
        if (!waitForBookmarkModel()) {
            Logger.i(TAG, "insert bookmark model not initialized");
            return null;
        }

        if (uri == null) {
            Logger.e(TAG, "insert uri is null");
            return null;
        }

        if (!StringUtils.equals(ANDROID_BROWSER_BOOKMARKS_URI, uri.toString())
                && !StringUtils.equals(BROWSER_BOOKMARKS_URI, uri.toString())) {
            return null;
        }

        BookmarkNewItemRecordUpgrade bookmarkNewItemRecordTemp = toBookmarkRecord(values);
        Logger.d(TAG, "insert_bookmark " + bookmarkNewItemRecordTemp.getTitle());
        // A row exported as a feed favorite carries FEEDS_SOURCE in bookmark_type, so writing it
        // back restores it as a favorite rather than a bookmark.
        String newLuid = FEEDS_SOURCE.equals(bookmarkNewItemRecordTemp.getExt1())
                ? addNewsFeedFavorite(bookmarkNewItemRecordTemp)
                : saveBookmark(bookmarkNewItemRecordTemp);
        // A bookmark sync is scheduled after every successful insert, including feed favorites.
        CloudSyncUtils.scheduleBookmarkSync();
        // The appended segment is the resulting luid. It can be an existing item's luid when a
        // duplicate was found, or an empty string when a feed favorite was not added.
        return Uri.withAppendedPath(uri, newLuid);
    }

    @NonNull
    private BookmarkNewItemRecordUpgrade toBookmarkRecord(@NonNull ContentValues contentValues) {

        // A missing folder flag counts as 0, meaning a bookmark.
        int folderColumnValue = SafeUnbox.unbox(contentValues.getAsInteger("folder"), 0);
        String bookmarkTempTitle = contentValues.getAsString("title");
        // A missing _id becomes "-1", which tells saveBookmark to generate a new UUID luid.
        String bookmarkTempLuid = Integer.toString(SafeUnbox.unbox(contentValues.getAsInteger("_id"), -1));
        String bookmarkTempParentLuid = contentValues.getAsString("parent");

        // Construct temp object from input data
        BookmarkNewItemRecordUpgrade bookmarkTemp = new BookmarkNewItemRecordUpgrade();
        bookmarkTemp.setTitle(bookmarkTempTitle);
        bookmarkTemp.setLuid(bookmarkTempLuid);
        bookmarkTemp.setParentLuid(bookmarkTempParentLuid);
        bookmarkTemp.setIsDirectory(folderColumnValue);
        bookmarkTemp.setDirty(SafeUnbox.unbox(contentValues.getAsInteger("dirty"), 0));
        // bookmark_type and description go into ext1 and ext2, mirroring how getColumnValue
        // exports them.
        bookmarkTemp.setExt1(contentValues.getAsString("bookmark_type"));
        bookmarkTemp.setExt2(contentValues.getAsString("description"));

        // The following values are valid only for bookmarks
        if (folderColumnValue == 0) {
            bookmarkTemp.setUrl(contentValues.getAsString("url"));
            bookmarkTemp.setCreateTime(SafeUnbox.unbox(contentValues.getAsLong("created")));
            bookmarkTemp.setLastModify(SafeUnbox.unbox(contentValues.getAsLong("modified")));
        }
        return bookmarkTemp;
    }

    private void addColumns(@NonNull MatrixCursor.RowBuilder builder,
            @NonNull BookmarkNewItemRecord entity, @NonNull String[] projections) {
        for (String key : projections) {
            // An empty column name is skipped, so that cell stays null in the row.
            if (StringUtils.isEmpty(key)) {
                Logger.e(TAG, "key is null");
                continue;
            }
            builder.add(key, getColumnValue(entity, key));
        }
    }

    @Nullable
    private Object getColumnValue(@NonNull BookmarkNewItemRecord entity, @NonNull String key) {
        switch (key) {
            case "device_type":
                return entity.getDeviceType();
            case "_id":
                String luid = entity.getLuid();
                // A luid that is not numeric (such as a UUID) exports as -1, and an empty one
                // exports as null; feed favorites have no luid, so they get null.
                return StringUtils.isEmpty(luid) ? null : StringUtils.parseInt(luid, -1);
            case "title":
                return entity.getTitle();
            case "url":
                return entity.getUrl();
            case "folder":
                return entity.getIsDirectory();
            case "modified":
                return entity.getLastModify();
            case "created":
                return entity.getCreateTime();
            case "parent":
                // A parent that cannot be parsed exports as -1; the root's children carry "1" and
                // so export as 1.
                return StringUtils.parseInt(entity.getParentLuid(), -1);
            case "bookmark_type":
                return entity.getExt1();
            case "description":
                return entity.getExt2();
            case "dirty":
                return entity.getDirty();
            default:
                return null;
        }
    }

    private static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        // checkCallingPermission checks the app behind the current binder call, not this
        // provider's own app.
        return context.checkCallingPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasBackupReadPermission(@NonNull Context context) {
        // The backup-specific permission is checked first, and the general read-bookmarks
        // permission is accepted as a fallback.
        if (checkPermission(context, "com.huawei.browser.permission.BACKUP_READ_PROVIDER")) {
            Logger.i(TAG, "the calling app has BACKUP_READ_PROVIDER permission");
            return true;
        }
        if (checkPermission(context, "com.huawei.browser.permission.READ_HISTORY_BOOKMARKS")) {
            Logger.i(TAG, "the calling app has READ_HISTORY_BOOKMARKS permission");
            return true;
        }
        return false;
    }

    private boolean hasSystemReadPermission(@NonNull Context context) {
        if (checkPermission(context, "com.android.browser.permission.READ_HISTORY_BOOKMARKS")) {
            Logger.i(TAG, "the calling app has system READ_HISTORY_BOOKMARKS permission");
            return true;
        }
        return false;
    }

    private boolean hasSystemWritePermission(@NonNull Context context) {
        if (checkPermission(context, "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS")) {
            Logger.i(TAG, "the calling app has system WRITE_HISTORY_BOOKMARKS permission");
            return true;
        }
        return false;
    }

    private static boolean hasBackupWritePermission(@NonNull Context context) {
        if (checkPermission(context, "com.huawei.browser.permission.BACKUP_WRITE_PROVIDER")) {
            Logger.i(TAG, "the calling app has BACKUP_WRITE_PROVIDER permission");
            return true;
        }
        if (checkPermission(context, "com.huawei.browser.permission.WRITE_HISTORY_BOOKMARKS")) {
            Logger.i(TAG, "the calling app has WRITE_HISTORY_BOOKMARKS permission");
            return true;
        }
        return false;
    }

    /**
     * Asks the model to initialize, then checks up to 20 times at one-second intervals. It returns
     * true as soon as the model is ready, and false after about 20 seconds.
     */
    private boolean waitForBookmarkModel() {
        BookmarkModel.getInstance().ensureInitialized();
        for (int i = 0; i < 20; i++) {
            if (BookmarkModel.getInstance().isInitialized()) {
                return true;
            }
            ThreadUtils.delay(1000L);
        }
        return false;
    }

    private synchronized String saveBookmark(BookmarkNewItemRecordUpgrade bookmarkTemp) {
        String parentLuid = bookmarkTemp.getParentLuid();
        // The exported root id "1" is translated back to the real root luid "root".
        if (StringUtils.equals(parentLuid, "1")) {
            parentLuid = "root";
        }

        // if current luid is -1, a new luid should be created
        String newLuid = bookmarkTemp.getLuid();
        // "-1" means the caller supplied no _id; any other value is kept as the candidate luid.
        if (StringUtils.equals(newLuid, "-1")) {
            newLuid = StringUtils.generateUUID();
        }
        bookmarkTemp.setLuid(newLuid);

        // If the parent is not a real folder, it is treated as an exported id from the last query.
        // Example: a child sent with parent "2" resolves through luidMap to folder A's real luid,
        // as long as A is still a folder. Anything unresolved falls back to root. A real folder
        // luid is checked first, so it wins over a matching exported id.
        if (!isDirectoryByLuid(parentLuid)) {
            if (luidMap.containsKey(parentLuid)) {
                Logger.i(TAG, "luidMap.containsKey");
                String mapParentLuid = luidMap.get(parentLuid);
                if (isDirectoryByLuid(mapParentLuid)) {
                    parentLuid = mapParentLuid;
                } else {
                    parentLuid = "root";
                    Logger.i(TAG, "luidMap.!containsKey!exit");
                }
            } else {
                parentLuid = "root";
                Logger.i(TAG, "luidMap.!containsKey");
            }
            bookmarkTemp.setParentLuid(parentLuid);
        }

        // True only when the parent already has children; an empty parent skips the duplicate
        // lookups below.
        boolean isParentExisted = BookmarkProvider.getInstance().getChildrenCount(parentLuid) > 0;
        int isDirectory = bookmarkTemp.getIsDirectory();

        if (isDirectory == 0) {
            // bookmark
            if (isParentExisted) {
                BookmarkNewItemRecord bookmarkRecord =
                        BookmarkProvider.getInstance().findItemByParentLuidAndUrl(parentLuid, bookmarkTemp.getUrl());
                // A bookmark with the same URL under the same parent is not added again; its
                // existing luid is returned instead.
                if (bookmarkRecord != null) {
                    Logger.i(TAG, "bookmark is exited");
                    return bookmarkRecord.getLuid();
                }
            }

            // If the candidate luid is already used anywhere, the new bookmark gets a fresh UUID
            // and the existing record is left unchanged.
            Optional.ofNullable(BookmarkProvider.getInstance().findByLuid(newLuid))
                    .ifPresent(record -> resolveLuidConflict(bookmarkTemp, record));

            // Re-read because resolveLuidConflict may have replaced the luid.
            newLuid = bookmarkTemp.getLuid();
            BookmarkProvider.getInstance().addBookmarkFromTemp(parentLuid, bookmarkTemp);
            BookmarkModel.getInstance().postModelChanged();
        } else if (isDirectory == 1) {
            // directory
            if (isParentExisted) {
                BookmarkNewItemRecord directoryRecord =
                        BookmarkProvider.getInstance().findFolderByParentLuidAndTitle(parentLuid, bookmarkTemp.getTitle());
                // A folder with the same title under the same parent is reused, so restoring the
                // same tree twice does not duplicate folders.
                if (directoryRecord != null) {
                    return directoryRecord.getLuid();
                }
            }

            BookmarkNewItemRecord bookmarkNewItemRecord =
                    BookmarkProvider.getInstance().addFolderFromTemp(parentLuid, bookmarkTemp);
            // If the provider returns no record, the candidate luid is returned instead.
            if (bookmarkNewItemRecord != null) {
                newLuid = bookmarkNewItemRecord.getLuid();
            }
        }
        // For a folder flag other than 0 or 1, nothing is saved and only the candidate luid is
        // returned.
        return newLuid;
    }

    private String addNewsFeedFavorite(BookmarkNewItemRecordUpgrade bookmarkTemp) {
        // The URL is passed through the domain manager before it is added. description (ext2) is
        // passed as the extra data, mirroring what loadNewsFeedFavorites exports.
        String transformedUrl =
                BookmarksUrlDomainManage.getInstance().getUpdatedUrl(bookmarkTemp.getUrl());
        NewsfeedFavoriteWrapper favoriteWrapper = NewsFeedUiSDK.getNewsFeedUiSDK()
                .addFavoriteForClone(bookmarkTemp.getTitle(), transformedUrl, bookmarkTemp.getExt2());
        return favoriteWrapper == null
                ? ""
                : favoriteWrapper.getNewsfeedFavorite().getLuid();
    }

    /**
     * An unknown luid counts as not a folder, which sends saveBookmark down its fallback path.
     */
    private boolean isDirectoryByLuid(String luid) {
        BookmarkNewItemRecord bookmarkNewItemRecord = BookmarkProvider.getInstance().findByLuid(luid);
        if (bookmarkNewItemRecord == null) {
            Logger.i(TAG, "get null while query item by luid");
            return false;
        }
        return bookmarkNewItemRecord.getIsDirectory() == 1;
    }

    private static void resolveLuidConflict(BookmarkNewItemRecordUpgrade bookmarkTemp, BookmarkNewItemRecord record) {
        Logger.i(TAG, "Bookmark with same luid exists in another directory");
        bookmarkTemp.setLuid(StringUtils.generateUUID());
    }

    /**
     * Walks the tree recursively and depth-first: each child is added right after its parent and
     * before the parent's later siblings. Null children are skipped without using up a number.
     */
    private void appendChildren(List<BookmarkNewItemRecord> entities,
            String parentLuid, String targetParentID) {
        Logger.i(TAG, "updateParentRelation");
        List<BookmarkNewItemRecord> childBookmarks = BookmarkProvider.getInstance().findByParentLuid(parentLuid);
        if (ArrayUtils.isEmpty(childBookmarks)) {
            Logger.i(TAG, "childBookmarks is empty");
            return;
        }

        for (BookmarkNewItemRecord child : childBookmarks) {
            if (child == null) {
                continue;
            }

            // The real luid is saved before it is overwritten, because the recursion must look
            // children up under the real luid.
            String oldLuid = child.getLuid();
            child.setParentLuid(targetParentID);
            String newLuid = String.valueOf(luidCounter++);
            child.setLuid(newLuid);
            entities.add(child);

            if (child.getIsDirectory() == 1) {
                newLuid = child.getLuid();
                appendChildren(entities, oldLuid, newLuid);
                // Recorded after recursing, keyed by the exported id, so saveBookmark can map that
                // id back to the real folder.
                luidMap.put(newLuid, oldLuid);
            }
        }
    }
}
