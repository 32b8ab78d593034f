/*
 * Reads the bookmark JSON file under the app's "hbs" directory and walks its "synced" tree
 * depth-first. Each node becomes a BookmarkNewItemRecord or a NewsfeedFavorite2, held in two
 * instance lists. addBookmark and addBookmarkArray recurse into each other for folders, while a
 * "subscription_folder" directly under "root" sends its subtree to addNewsfeed and
 * addNewsfeedArray. Only after the whole tree is parsed does migrateFromFile write both lists
 * through the DAOs. run clears existing bookmarks first, then sets the done flag and calls
 * notifyBookmarksChanged even when parsing or writing failed.
 */
package com.huawei.browser.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.NewsfeedFavProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.NewsfeedFavorite2;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the handler of bookmark migration from hbs
 */
class BookmarkMigrationHandler implements Runnable {
    private static final String TAG = "BookmarkMigrationHandler";

    /**
     * Records accumulate in visit order, with a parent always before its children, and
     * migrateFromFile writes them in one batch.
     */
    private List<BookmarkNewItemRecord> bookmarks = new ArrayList<>();
    private List<NewsfeedFavorite2> newsfeedFavorites = new ArrayList<>();

    /**
     * Walks the array from last to first so each item can link to the one after it. currentLuid
     * starts as "tail" and becomes each added item's luid, which builds the nextLuid chain. Urls
     * and folders count down from separate minimum positions, so earlier items get smaller
     * positions. For three urls, index 2 gets MIN-L, index 1 gets MIN-2L and index 0 gets MIN-3L,
     * with L the LEVEL_POSITION.
     */
    private void addBookmarkArray(@NonNull JSONArray array, String parentLuid) {
        try {
            int length = array.length();
            long folderPosition = BookmarkProvider.FOLDER_MIN_POSITION;
            long urlPosition = BookmarkProvider.BOOKMARK_MIN_POSITION;
            String currentLuid = "tail";
            for (int i = length - 1; i >= 0; i--) {
                JSONObject jsonObj = array.getJSONObject(i);
                String type = jsonObj.get("type").toString();
                // Items whose type is neither url nor folder keep position 0.
                long position = 0L;
                if ("url".equals(type)) {
                    position = (urlPosition - BookmarkProvider.LEVEL_POSITION);
                    urlPosition = position;
                } else if ("folder".equals(type)) {
                    position = (folderPosition - BookmarkProvider.LEVEL_POSITION);
                    folderPosition = position;
                }

                // A subscription folder under root becomes a newsfeed tree instead of a bookmark.
                // currentLuid is not advanced here, so the preceding bookmark's nextLuid points
                // past it to the following item.
                if ("subscription_folder".equals(jsonObj.get("luid").toString())
                    && "root".equals(parentLuid)) {
                    addNewsfeed(jsonObj, "", "tail", NewsfeedFavProvider.BASE_POSITION);
                } else {
                    currentLuid = addBookmark(jsonObj, parentLuid, currentLuid, position);
                }
            }
            Logger.t(TAG, "addBookmarkArray parentLuid="
                + parentLuid + " length=" + length);
        } catch (JSONException e) {
            Logger.c(TAG, "JsonException error: ");
            Logger.b(TAG, e.getMessage());
        }
    }

    /**
     * Builds one record from a node and returns its luid for the caller's nextLuid chain. The get
     * calls throw when a key such as name, luid, guid, date_added or dirty is missing. In that
     * case the record is not added, and the returned luid is whatever had been set before the
     * failure.
     */
    private String addBookmark(@NonNull JSONObject jsonObj, String parentLuid,
        String currentLuid, long position) {
        BookmarkNewItemRecord bookmark = new BookmarkNewItemRecord();
        try {
            bookmark.setTitle(jsonObj.get("name").toString());
            bookmark.setParentLuid(parentLuid);
            bookmark.setLuid(jsonObj.get("luid").toString());
            bookmark.setGuid(jsonObj.get("guid").toString());
            bookmark.setNextLuid(currentLuid);
            // A date_added that parseLong cannot read is passed on as its 0 default before
            // TimeUtils.filetimeUsToSeconds is applied.
            long create = TimeUtils.filetimeUsToSeconds(
                StringUtils.parseLong(jsonObj.get("date_added").toString(), 0L));
            bookmark.setCreateTime(create);
            bookmark.setPosition(position);
            bookmark.setDirty(StringUtils.parseInt(jsonObj.get("dirty").toString(), 0));

            String type = jsonObj.get("type").toString();
            if ("url".equals(type)) {
                bookmark.setUrl(jsonObj.get("url").toString());
                bookmark.setIsDirectory(0);
                JSONObject metaInfo = jsonObj.optJSONObject("meta_info");
                // Defaults to the creation time and is replaced only when meta_info holds a
                // positive last_visited value.
                long lastModify = bookmark.getCreateTime();
                if (metaInfo != null) {
                    long lastVisited =
                        StringUtils.parseLong(metaInfo.optString("last_visited"), 0L);
                    if (lastVisited > 0) {
                        lastModify = TimeUtils.filetimeUsToSeconds(lastVisited);
                    }
                }
                bookmark.setLastModify(lastModify);
            } else if ("folder".equals(type)) {
                // Folders take last-modify from date_modified while urls use the last visit. Any
                // other type leaves the url, directory flag and last-modify unset.
                bookmark.setIsDirectory(1);
                long lastModify = TimeUtils.filetimeUsToSeconds(
                    StringUtils.parseLong(jsonObj.get("date_modified").toString(), 0L));
                bookmark.setLastModify(lastModify);
            }
            Logger.t(TAG, "add Bookmark name=" + bookmark.getTitle());
            // Added before recursing, so a folder precedes its children in the batch and its luid
            // becomes their parentLuid.
            bookmarks.add(bookmark);
            // isNull is true for both a missing key and an explicit JSON null, so plain urls skip
            // recursion.
            if (!jsonObj.isNull("children")) {
                addBookmarkArray(jsonObj.getJSONArray("children"), bookmark.getLuid());
            }
        } catch (JSONException e) {
            Logger.c(TAG, "JsonException error.");
        }
        return bookmark.getLuid();
    }

    /**
     * Positions count down in POSITION_STEP decrements from BASE_POSITION plus
     * length*LEVEL_POSITION, iterating backward so earlier items get lower positions. With two
     * items, the last gets BASE+2L-S and the first gets BASE+2L-2S. The next chain is built as for
     * bookmarks.
     */
    private void addNewsfeedArray(@NonNull JSONArray array, String parentLuid) {
        try {
            int length = array.length();
            long position = NewsfeedFavProvider.BASE_POSITION
                + length * BookmarkProvider.LEVEL_POSITION;
            String currentLuid = "tail";
            for (int i = length - 1; i >= 0; i--) {
                JSONObject jsonObj = array.getJSONObject(i);
                position -= NewsfeedFavProvider.POSITION_STEP;
                currentLuid = addNewsfeed(jsonObj, parentLuid, currentLuid, position);
            }
            Logger.b(TAG, "addNewsfeedArray parentLuid="
                + parentLuid + " length=" + length);
        } catch (JSONException e) {
            Logger.c(TAG, "JsonException error.");
        }
    }

    /**
     * The subscription folder itself becomes the newsfeed root record, with luid "root", next
     * "tail" and no parent set. Every other item gets parent "root" whatever parentLuid was
     * passed, so nested newsfeed folders are stored one level deep. Their positions and next links
     * still follow their own arrays.
     */
    private String addNewsfeed(@NonNull JSONObject jsonObj, String parentLuid, String currentLuid,
        long position) {
        NewsfeedFavorite2 newsfeed = new NewsfeedFavorite2();
        try {
            newsfeed.setName(jsonObj.get("name").toString());
            String luid = jsonObj.get("luid").toString();
            if ("subscription_folder".equals(luid)) {
                newsfeed.setLuid("root");
                newsfeed.setNext("tail");
            } else {
                newsfeed.setLuid(luid);
                newsfeed.setNext(currentLuid);
                newsfeed.setParentLuid("root");
            }
            newsfeed.setGuid(jsonObj.get("guid").toString());
            long create = TimeUtils.filetimeUsToSeconds(
                StringUtils.parseLong(jsonObj.get("date_added").toString(), 0L));
            newsfeed.setCreateTime(create);
            newsfeed.setPosition(position);
            newsfeed.setDirty(StringUtils.parseInt(jsonObj.get("dirty").toString(), 0));

            String type = jsonObj.get("type").toString();
            if ("url".equals(type)) {
                newsfeed.setUrl(jsonObj.get("url").toString());
                newsfeed.setIsDirectory(0);
                JSONObject metaInfo = jsonObj.optJSONObject("meta_info");
                // Same rule as addBookmark: creation time unless meta_info holds a positive
                // last_visited.
                long lastModify = newsfeed.getCreateTime();
                if (metaInfo != null) {
                    long lastVisited =
                        StringUtils.parseLong(metaInfo.optString("last_visited"), 0L);
                    if (lastVisited > 0) {
                        lastModify = TimeUtils.filetimeUsToSeconds(lastVisited);
                    }
                }
                newsfeed.setLastModifyTime(lastModify);
            } else if ("folder".equals(type)) {
                newsfeed.setIsDirectory(1);
                long lastModify = TimeUtils.filetimeUsToSeconds(
                    StringUtils.parseLong(jsonObj.get("date_modified").toString(), 0L));
                newsfeed.setLastModifyTime(lastModify);
            }
            Logger.t(TAG, "add Newsfeed name=" + newsfeed.getName());
            newsfeedFavorites.add(newsfeed);
            if (!jsonObj.isNull("children")) {
                addNewsfeedArray(jsonObj.getJSONArray("children"), newsfeed.getLuid());
            }
        } catch (JSONException e) {
            Logger.c(TAG, "JsonException error.");
        }
        return newsfeed.getLuid();
    }

    /**
     * A null read returns before parsing, so nothing is written. A JSON error writes neither list,
     * and a failure in the bookmark write also skips the newsfeed write. Both catch branches
     * swallow the error, so run cannot tell success from failure.
     */
    private void migrateFromFile(String bookmarkFilePath) {
        try {
            String bookmarkStr = FileUtils.readFromFile(bookmarkFilePath);
            if (bookmarkStr == null) {
                Logger.u(TAG, "bookmarkStr is null");
                return;
            }

            JSONObject json = new JSONObject(bookmarkStr);
            JSONObject roots = json.getJSONObject("roots");
            // The "synced" node itself becomes a top-level record with empty parent, next "tail"
            // and position 0, and its children are parented to its luid.
            addBookmark(roots.getJSONObject("synced"), "", "tail", 0L);
            Logger.b(TAG, "BookmarkDao migration before "
                + bookmarks.size() + " bookmark record.");
            BrowserDatabase database = BrowserDatabase.instance();
            database.bookmarkDao().add(bookmarks);
            Logger.b(TAG, "BookmarkDao migration "
                + bookmarks.size() + " bookmark record.");
            BrowserDatabase.instance().newsfeedFavoriteDao().add(newsfeedFavorites);
            Logger.p(TAG, "NewsfeedFavoriteDao migration "
                + newsfeedFavorites.size() + " newsfeedFavorite record.");
        } catch (JSONException e) {
            Logger.c(TAG, "JsonException error.");
        } catch (Exception e) {
            Logger.c(TAG, "Exception error: " + e.getMessage());
        }
    }

    @Override
    public void run() {
        Logger.p(TAG, "Start to migrate Bookmark");
        if (BrowserPreferenceManager.getInstance().isBookmarkHasMigrated()) {
            Logger.p(TAG, "The Bookmark has Migrated, No need to migrate again.");
            // Already migrated: the migrating flag is reset and nothing else runs.
            MigratingBookmarkDao.getInstance().setMigratingFromFile(false);
            return;
        }
        MigratingBookmarkDao.getInstance().setMigratingFromFile(true);
        // clean
        BookmarkProvider.getInstance().clearBookmarks();
        long t0 = System.currentTimeMillis();
        String bookmarkFilePath = AppContextHolder.getAppContext().getDir("hbs", Context.MODE_PRIVATE).getPath()
            + File.separator + "Default/Bookmarks";
        Logger.b(TAG, "The bookmarkFilePath: " + bookmarkFilePath);
        migrateFromFile(bookmarkFilePath);
        // Set unconditionally, so a failed parse or write is not retried by a later run.
        BrowserPreferenceManager.getInstance().setBookmarkHasMigrated(true);
        MigratingBookmarkDao.getInstance().setMigratingFromFile(false);
        BookmarkProvider.getInstance().notifyBookmarksChanged();
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "Bookmark migrate finished, cost time: " + cost);
    }
}
