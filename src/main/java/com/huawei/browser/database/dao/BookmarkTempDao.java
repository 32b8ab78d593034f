/*
 * Declares the Room data-access interface for the table bookmark_new_item_record_upgrade, where
 * rows form a tree: each row names its container in parent_luid, is_directory separates folders
 * (1) from bookmarks (0), and position orders siblings. Room generates the implementation, so each
 * method is one independent statement and the methods share only the table. Many queries skip the
 * row whose luid is 'root'. getNoParentData also reads the separate table
 * bookmark_new_item_record.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

import java.util.List;

@Dao
public interface BookmarkTempDao {

    /**
     * With REPLACE, a row that conflicts with an inserted item is replaced rather than raising an
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull BookmarkNewItemRecordUpgrade... item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull List<BookmarkNewItemRecordUpgrade> item);

    /**
     * Room returns null when no row matches, so callers must handle a missing luid.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` = :luid LIMIT 1")
    BookmarkNewItemRecordUpgrade getItemByLuid(@NonNull String luid);

    /**
     * Both tests are needed because in SQL `= ''` never matches NULL, so rows with a missing and
     * with an empty parent are collected together.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` IS NULL OR `parent_luid` = '' ORDER BY `position` ASC")
    List<BookmarkNewItemRecordUpgrade> getAbnormalParentIdItems();

    /**
     * `guid != ''` also drops rows whose guid is NULL, since comparing NULL yields unknown.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<BookmarkNewItemRecordUpgrade> findCloudAddItems(@NonNull String parentLuid);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and `is_directory` = 1 and `name` = :title ")
    List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByTitle(@NonNull String parentLuid,
                                                                 @NonNull String title);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and `is_directory` = 1 and `luid` != :luid and `name` = :title ")
    List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByTitleWithDiffLuid(
            @NonNull String parentLuid,
            @NonNull String luid,
            @NonNull String title);

    /**
     * If url is null, `url = NULL` matches nothing, so the list comes back empty rather than
     * listing bookmarks without a url.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and `is_directory` = 0 and `url` = :url ")
    List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByUrl(@NonNull String parentLuid,
                                                               @Nullable String url);

    /**
     * The `luid != :luid` test leaves the caller's own row out, so only other bookmarks under the
     * same parent with the same url are returned.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and `is_directory` = 0 and `luid` != :luid and `url` = :url ")
    List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByUrlWithDiffLuid(
            @NonNull String parentLuid
            , @NonNull String luid
            , @NonNull String url);

    /**
     * A null parentLuid matches no row and yields an empty list.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid AND `is_directory` = 0 ORDER BY `position` ASC")
    List<BookmarkNewItemRecordUpgrade> getBookmarksByParentLuid(@Nullable String parentLuid);

    @Update
    void update(@NonNull BookmarkNewItemRecordUpgrade... bookmark);

    @Update
    void update(@NonNull List<BookmarkNewItemRecordUpgrade> bookmark);

    /**
     * Moves every child of remoteLuid under localLuid and sets dirty on each moved row; the rows
     * named by the two luids are not changed.
     */
    @Query("UPDATE `bookmark_new_item_record_upgrade` SET `parent_luid` = :localLuid , `dirty` = :isDirty WHERE `parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(@NonNull String localLuid, int isDirty, @NonNull String remoteLuid);

    /**
     * Rows are matched by primary key; the returned int is how many were removed, which can be
     * fewer than the list size.
     */
    @Delete
    int delete(@NonNull List<BookmarkNewItemRecordUpgrade> bookmarks);

    @Delete
    int delete(@NonNull BookmarkNewItemRecordUpgrade item);

    /**
     * Blanks the guid on every non-root row that has one but keeps the rows, unlike
     * deleteSyncData, which removes the same set.
     */
    @Query("UPDATE `bookmark_new_item_record_upgrade` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ")
    int clearGuidAndKeepSyncData();

    /**
     * Returns 0 when no row has this luid.
     */
    @Query("DELETE FROM `bookmark_new_item_record_upgrade` where `luid` = :luid")
    int delete(String luid);

    /**
     * Counts bookmarks only; folders and the 'root' row are left out.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and `luid` != 'root' ")
    int getAllBookmarkCount();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0")
    List<BookmarkNewItemRecordUpgrade> getAllBookmarks();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ")
    List<BookmarkNewItemRecordUpgrade> getAllItems();

    @Query("DELETE FROM `bookmark_new_item_record_upgrade`")
    void deleteAll();

    /**
     * A row is returned when its parent_luid is absent from the other table. Rows with a NULL
     * parent_luid are returned only if that table is empty, because NULL NOT IN a non-empty set is
     * unknown.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` NOT IN (SELECT `luid` FROM `bookmark_new_item_record`) and `luid` != 'root' ")
    List<BookmarkNewItemRecordUpgrade> getNoParentData();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid AND `name` = :title AND `is_directory` = 1 LIMIT 1")
    BookmarkNewItemRecordUpgrade getFolderByParentLuidAndTitle(@NonNull String parentLuid,
                                                               @NonNull String title);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid AND `is_directory` = 1 ORDER BY `position` ASC")
    List<BookmarkNewItemRecordUpgrade> getFoldersByParentLuid(@NonNull String parentLuid);

    /**
     * Gives each distinct parent that directly holds at least one folder.
     */
    @Query("SELECT DISTINCT `parent_luid` FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1")
    List<String> getAllParentId();

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ")
    Cursor getBookmarkCursor();

    // 根据parentLuid获取数量
    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid")
    int getChildrenCount(@NonNull String parentLuid);

    // 根据parentLuid获取书签数量
    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and `is_directory` = 0")
    int getChildrenBookmarksCount(@NonNull String parentLuid);

    /**
     * Unlike getAllChildrenCount, this count includes the 'root' row.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade`")
    int getAllDataCount();

    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1 and `luid` != 'root' ")
    int getAllFolderCount();

    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ")
    int getAllChildrenCount();

    /**
     * Lowest position among the parent's folders, or null if it has none.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid  and `is_directory` = 1 ORDER BY `position` ASC LIMIT 1")
    BookmarkNewItemRecordUpgrade getFirstFolderItemByParentLuid(@NonNull String parentLuid);
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid  and `is_directory` = 0 ORDER BY `position` ASC LIMIT 1")
    BookmarkNewItemRecordUpgrade getFirstBookmarkItemByParentLuid(@NonNull String parentLuid);

    /**
     * Highest position among the parent's bookmarks, or null if it has none.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid  and `is_directory` = 0 ORDER BY `position` DESC LIMIT 1")
    BookmarkNewItemRecordUpgrade getLastBookmarkByParentLuid(@NonNull String parentLuid);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid and  `is_directory` = 1 ORDER BY `position` DESC LIMIT 1")
    BookmarkNewItemRecordUpgrade getLastFolderByParentLuid(@NonNull String parentLuid);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<BookmarkNewItemRecordUpgrade> getItemsByParentLuid(@NonNull String parentLuid);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `url` = :url")
    List<BookmarkNewItemRecordUpgrade> getItemsByUrl(@NonNull String url);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid AND `url` = :url LIMIT 1")
    BookmarkNewItemRecordUpgrade getItemByParentLuidAndUrl(@NonNull String parentLuid,
                                                           @Nullable String url);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `guid` = :guid LIMIT 1")
    BookmarkNewItemRecordUpgrade getItemByGuid(@NonNull String guid);

    /**
     * Mixes folders and bookmarks; returns null for a parent with no children.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT 1")
    BookmarkNewItemRecordUpgrade getFirstItemByParentLuid(@NonNull String parentLuid);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC LIMIT 1")
    BookmarkNewItemRecordUpgrade getLastItemByParentLuid(@NonNull String parentLuid);

    /**
     * Looks up the row whose next column holds nextLuid, not the row whose own luid is nextLuid.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `next` = :nextLuid LIMIT 1")
    BookmarkNewItemRecordUpgrade getItemByNextLuid(@NonNull String nextLuid);

    /**
     * Returns how many non-root rows with a non-empty guid were deleted.
     */
    @Query("DELETE FROM `bookmark_new_item_record_upgrade` WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ")
    int deleteSyncData();

    /**
     * home_add is compared as the text '1', and rows are ordered by home_order instead of
     * position.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC")
    List<BookmarkNewItemRecordUpgrade> getAllHomeNavigationItems();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '3' ORDER BY `home_order` ASC")
    List<BookmarkNewItemRecordUpgrade> getAllCloudHomeNavigationItems();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC LIMIT 1")
    BookmarkNewItemRecordUpgrade getFirstHomeNavigationItem();

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` DESC LIMIT 1")
    BookmarkNewItemRecordUpgrade getLastHomeNavigationItem();

    /**
     * Counts the same rows that getAllHomeNavigationItems lists.
     */
    @Query("SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ")
    int getHomeNavigationCount();

    /**
     * The keyword is wrapped as '%keyword%', so "news" matches any name or url containing it. A %
     * or _ typed in the keyword acts as a wildcard, and SQLite LIKE ignores ASCII case by default.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and (`name` LIKE '%' || :keyword || '%' or `url` LIKE '%' || :keyword || '%') ORDER BY `position` ")
    List<BookmarkNewItemRecordUpgrade> getItemsByKeyword(String keyword);

    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and (`url` NOT LIKE :httpScheme || '%' and `url` NOT LIKE :httpsScheme || '%')")
    List<BookmarkNewItemRecordUpgrade> findItemsByScheme(String httpScheme, String httpsScheme);

    /**
     * Same filter and order as getItemsByKeyword.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE (`name` LIKE '%' || :keyword || '%' OR `url` LIKE '%' || :keyword || '%') AND `is_directory` = 0 ORDER BY `position` ASC")
    List<BookmarkNewItemRecordUpgrade> getItemsByKeywordSync(@NonNull String keyword);

    /**
     * Returns up to num children in position order. In SQLite a negative num removes the limit.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT :num")
    List<BookmarkNewItemRecordUpgrade> getFirstFewItemsByParentLuid(@NonNull String parentLuid,
                                                                    int num);

    /**
     * SQLite reads `LIMIT a, b` as offset a and count b. With beginIndex 10 and count 5, this
     * returns the 11th through 15th items in home_order.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC LIMIT :beginIndex , :count ")
    List<BookmarkNewItemRecordUpgrade> getHomeNavigationItemsFromIndex(
            int beginIndex,
            int count);

    /**
     * Pages through one parent's children by position, as getHomeNavigationItemsFromIndex does for
     * home_order. Asking for beginIndex i and count 2 gives the item at i and the one after it.
     */
    @Query("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT :beginIndex , :count ")
    List<BookmarkNewItemRecordUpgrade> findCurrentAndNextByIndex(@NonNull String parentLuid,
                                                                 int beginIndex, int count);
}
