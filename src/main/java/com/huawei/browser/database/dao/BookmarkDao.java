package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.List;

/**
 * Dao of bookmark_new_item_record table.
 */
@Dao
public interface BookmarkDao {
    /**
     * Insert bookmark.
     *
     * @param bookmarkItem items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull BookmarkNewItemRecord... bookmarkItem);

    /**
     * Insert bookmarks.
     *
     * @param bookmarkItems items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull List<BookmarkNewItemRecord> bookmarkItems);

    /**
     * Update bookmark.
     *
     * @param bookmarks items will be updated.
     */
    @Update
    void update(@NonNull BookmarkNewItemRecord... bookmarks);

    /**
     * Update items.
     *
     * @param bookmarks items will be updated.
     */
    @Update
    void update(@NonNull List<BookmarkNewItemRecord> bookmarks);

    /**
     * Delete bookmark.
     *
     * @param bookmark item.
     * @return deleted row count.
     */
    @Delete
    int delete(@NonNull BookmarkNewItemRecord bookmark);

    /**
     * Delete bookmarks.
     *
     * @param bookmarks items.
     * @return deleted row count.
     */
    @Delete
    int delete(@NonNull List<BookmarkNewItemRecord> bookmarks);

    /**
     * Delete bookmark.
     *
     * @param luid local uid.
     * @return deleted row count.
     */
    @Query("DELETE FROM `bookmark_new_item_record` where `luid` = :luid")
    int delete(String luid);

    /**
     * Find same  url between remoteData and localData.
     *
     * @param parentLuid String.
     * @param url String.
     * @return entities.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and "
        + "`is_directory` = 0 and `url` = :url ")
    List<BookmarkNewItemRecord> findSameLocalItemsByUrl(@NonNull String parentLuid,
                                                        @Nullable String url);

    /**
     * Find same title between remoteData and localData.
     *
     * @param parentLuid String.
     * @param title String.
     * @return entities.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and "
        + "`is_directory` = 1 and `name` = :title  and `luid` != 'subscription_folder' ")
    List<BookmarkNewItemRecord> findSameLocalItemsByTitle(@NonNull String parentLuid,
                                                          @NonNull String title);

    /**
     * Find same url with different luid.
     *
     * @param parentLuid String.
     * @param luid String.
     * @param url String.
     * @return Entities.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and "
        + "`is_directory` = 0 and `luid` != :luid and `url` = :url ")
    List<BookmarkNewItemRecord> findSameLocalItemsByUrlWithDiffLuid(@NonNull String parentLuid,
                                                                    @NonNull String luid,
                                                                    @NonNull String url);

    /**
     * Find same title with different luid.
     *
     * @param parentLuid String.
     * @param luid String.
     * @param title String.
     * @return entities.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and "
        + "`is_directory` = 1 and `luid` != :luid and `name` = :title ")
    List<BookmarkNewItemRecord> findSameLocalItemsByTitleWithDiffLuid(@NonNull String parentLuid,
                                                                      @NonNull String luid,
                                                                      @NonNull String title);

    /**
     * Get item by luid.
     *
     * @param luid local uid.
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `luid` = :luid LIMIT 1")
    BookmarkNewItemRecord getItemByLuid(@Nullable String luid);

    /**
     * Get bookmark cursor.
     *
     * @return cursor.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ")
    Cursor getBookmarkCursor();

    /**
     * Returns only the plain bookmarks (is_directory = 0) directly under the given parent, in
     * ascending position order, without paging; folders are left out, so use getItemsByParentLuid
     * for every child or getFoldersByParentLuid for folders only. If no row matches, the result is
     * an empty list, not null. A null parentLuid also gives an empty list, because in SQLite
     * `parent_luid = NULL` is never true. That includes rows whose parent_luid is NULL; those are
     * found only by getAbnormalParentIdItems, which tests IS NULL. Rows with equal position values
     * come back in no defined order.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid AND `is_directory` = 0 "
        + "ORDER BY `position` ASC")
    List<BookmarkNewItemRecord> getBookmarksByParentLuid(@Nullable String parentLuid);

    /**
     * get folder by parentLuid and title.
     *
     * @param parentLuid parentLuid.
     * @param title title.
     * @return item firstone.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid AND "
        + "`name` = :title AND `is_directory` = 1 LIMIT 1")
    BookmarkNewItemRecord getFolderByParentLuidAndTitle(@NonNull String parentLuid,
                                                        @Nullable String title);

    /**
     * Query items by parent luid.
     *
     * @param parentLuid parent luid.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<BookmarkNewItemRecord> getItemsByParentLuid(@Nullable String parentLuid);

    /**
     * Query a page of items by parent luid.
     *
     * @param parentLuid parent luid.
     * @param beginIndex offset of the first item.
     * @param count page size.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC "
        + "LIMIT :beginIndex , :count ")
    List<BookmarkNewItemRecord> findCurrentAndNextByIndex(@Nullable String parentLuid, int beginIndex, int count);

    /**
     * Query folders by parent luid.
     *
     * @param parentLuid parent luid.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid AND `is_directory` = 1 "
        + "ORDER BY `position` ASC")
    List<BookmarkNewItemRecord> getFoldersByParentLuid(@NonNull String parentLuid);

    /**
     * Query item by next luid.
     *
     * @param nextLuid next luid.
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `next` = :nextLuid LIMIT 1")
    BookmarkNewItemRecord getItemByNextLuid(@NonNull String nextLuid);

    /**
     * Query item by parent luid and url.
     *
     * @param parentLuid parent luid.
     * @param url url.
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid AND `url` = :url LIMIT 1")
    BookmarkNewItemRecord getItemByParentLuidAndUrl(@NonNull String parentLuid, @Nullable String url);

    /**
     * Query items by url.
     *
     * @param url url.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `url` = :url")
    List<BookmarkNewItemRecord> getItemsByUrl(@NonNull String url);

    /**
     * Query count of all rows.
     *
     * @return count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record`")
    int getAllDataCount();

    /**
     * Query home add bookmark count.
     *
     * @return count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `home_add` = '1' ")
    int getHomeNavigationCount();

    /**
     * Query children count.
     *
     * @return children count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `luid` != 'root' ")
    int getAllChildrenCount();

    /**
     * Query bookmark count.
     *
     * @return count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and `luid` != 'root' ")
    int getAllBookmarkCount();

    /**
     * Query bookmark count live data.
     *
     * @return count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and `luid` != 'root' ")
    LiveData<Integer> getAllBookmarkCountLiveData();

    /**
     * Query folder count.
     *
     * @return count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `is_directory` = 1 and `luid` != 'root' ")
    int getAllFolderCount();

    /**
     * Query tail item by parent luid.
     *
     * @param parentLuid parent luid.
     * @return item.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and `next` = 'tail'"
            + "LIMIT 1")
    BookmarkNewItemRecord getTailItemByParentLuid(@NonNull String parentLuid);

    /**
     * Query first bookmark by parent luid.
     *
     * @param parentLuid parent luid.
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid  and `is_directory` = 0"
        + " ORDER BY `position` ASC LIMIT 1")
    BookmarkNewItemRecord getFirstBookmarkItemByParentLuid(@Nullable String parentLuid);

    /**
     * Query items by parent luid.
     *
     * @param parentLuid parent luid.
     * @param num page size.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC "
        + "LIMIT :num")
    List<BookmarkNewItemRecord> getFirstFewItemsByParentLuid(@NonNull String parentLuid, int num);

    /**
     * Query all parent luid.
     *
     * @return parent luid.
     */
    @Query("SELECT DISTINCT `parent_luid` FROM `bookmark_new_item_record`")
    List<String> getAllParentId();

    /**
     * Query first home navigation item.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` ASC LIMIT 1")
    BookmarkNewItemRecord getFirstHomeNavigationItem();

    /**
     * Query last home navigation item.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` DESC LIMIT 1")
    BookmarkNewItemRecord getLastHomeNavigationItem();

    /**
     * Query home navigation items.
     *
     * @return item.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` ASC")
    List<BookmarkNewItemRecord> getAllHomeNavigationItems();

    /**
     * Query a page of home navigation items.
     *
     * @param beginIndex offset of the first item.
     * @param count page size.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` ASC "
        + "LIMIT :beginIndex , :count ")
    List<BookmarkNewItemRecord> getHomeNavigationItemsFromIndex(int beginIndex, int count);

    /**
     * Query cloud home navigation items.
     *
     * @return item.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '3' ORDER BY `home_order` ASC")
    List<BookmarkNewItemRecord> getAllCloudHomeNavigationItems();

    /**
     * Query first item by parent luid.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC "
        + "LIMIT 1")
    BookmarkNewItemRecord getFirstItemByParentLuid(@NonNull String parentLuid);

    /**
     * Query first folder by parent luid.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid  and `is_directory` = 1 "
        + "ORDER BY `position` ASC LIMIT 1")
    BookmarkNewItemRecord getFirstFolderItemByParentLuid(@Nullable String parentLuid);

    /**
     * Query last bookmark by parent luid.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid  and `is_directory` = 0 "
        + "ORDER BY `position` DESC LIMIT 1")
    BookmarkNewItemRecord getLastBookmarkByParentLuid(@Nullable String parentLuid);

    /**
     * Query last folder by parent luid.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid "
        + "and `is_directory` = 1 ORDER BY `position` DESC LIMIT 1")
    BookmarkNewItemRecord getLastFolderByParentLuid(@Nullable String parentLuid);

    /**
     * Query last item by parent luid.
     *
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC "
        + "LIMIT 1")
    BookmarkNewItemRecord getLastItemByParentLuid(@NonNull String parentLuid);

    /**
     * Get item by guid.
     *
     * @param guid guid.
     * @return item.
     */
    @Nullable
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `guid` = :guid LIMIT 1")
    BookmarkNewItemRecord getItemByGuid(@Nullable String guid);

    /**
     * Query children bookmarks count.
     *
     * @param parentLuid parent luid.
     * @return children count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid and `is_directory` = 0")
    int getChildrenBookmarksCount(@NonNull String parentLuid);

    /**
     * Query children count.
     *
     * @param parentLuid parent luid.
     * @return children count.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid")
    int getChildrenCount(@Nullable String parentLuid);

    /**
     * Query cloud add items.
     *
     * @param parentLuid parent luid.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<BookmarkNewItemRecord> findCloudAddItems(@NonNull String parentLuid);

    /**
     * Query items.
     *
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `is_directory` = 0")
    List<BookmarkNewItemRecord> getAllBookmarks();

    /**
     * Query all items.
     *
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ")
    List<BookmarkNewItemRecord> getAllItems();

    /**
     * Query all items ordered by position.
     *
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ORDER BY `position` ASC")
    List<BookmarkNewItemRecord> getAllItemsOrderByPosition();

    /**
     * Find items whose parent does not exist.
     *
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE "
        + "`parent_luid` NOT IN (SELECT `luid` FROM `bookmark_new_item_record`) and `luid` != 'root' ")
    List<BookmarkNewItemRecord> getNoParentData();

    /**
     * Find the node content is abnormal parent id.
     *
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE "
        + "`parent_luid` IS NULL OR `parent_luid` = '' "
        + "ORDER BY `position` ASC")
    List<BookmarkNewItemRecord> getAbnormalParentIdItems();

    /**
     * Find items by keyword.
     *
     * @param keyword keyword.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and (`name` LIKE '%' || :keyword || '%'"
        + " ESCAPE '\\' or `url` "
        + "LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY `create_time` DESC")
    List<BookmarkNewItemRecord> getItemsByKeyword(String keyword);

    /**
     * Find items by schemes.
     *
     * @param httpScheme http.
     * @param httpsScheme https.
     * @return items.
     */
    @Query("SELECT * FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and "
        + "(`url` NOT LIKE :httpScheme || '%' and `url` NOT LIKE :httpsScheme || '%')")
    List<BookmarkNewItemRecord> findItemsByScheme(String httpScheme, String httpsScheme);

    /**
     * Update sync conflict luid.
     * @param localLuid localLuid.
     * @param isDirty isDirty.
     * @param remoteLuid remoteLuid.
     */
    @Query("UPDATE `bookmark_new_item_record` SET `parent_luid` = :localLuid , `dirty` = :isDirty "
            + "WHERE `parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(@NonNull String localLuid, int isDirty, @NonNull String remoteLuid);

    /**
     * deleteAll.
     */
    @Query("DELETE FROM `bookmark_new_item_record`")
    void deleteAll();

    /**
     * deleteSyncData.
     * @return count.
     */
    @Query("DELETE FROM `bookmark_new_item_record` WHERE `guid` != '' and `guid` is not null "
        + "and `luid` != 'root' ")
    int deleteSyncData();

    /**
     * clearGuidAndKeepSyncData.
     * @return count.
     */
    @Query("UPDATE `bookmark_new_item_record` SET `guid` = '' WHERE `guid` != '' "
        + "and `guid` is not null and `luid` != 'root' ")
    int clearGuidAndKeepSyncData();
}
