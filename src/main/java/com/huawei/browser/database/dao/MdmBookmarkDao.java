/*
 * Holds MDM-provided bookmarks as a tree in mdm_bookmark: each row points to its folder through
 * parent_luid and is ordered among its siblings by position. The count queries tell folders apart
 * from plain bookmarks by is_directory, and the plain-bookmark counts leave out the row whose luid
 * is 'root'.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.MdmBookmark;

import java.util.List;

/**
 * MDM书签Dao类.
 */
@Dao
public interface MdmBookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull List<MdmBookmark> items);

    @Update
    void update(@NonNull List<MdmBookmark> items);

    /**
     * Returns the direct children of one folder in display order; items nested more deeply are not
     * included.
     */
    @Query("SELECT * FROM `mdm_bookmark` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<MdmBookmark> getItemsByParentLuid(@NonNull String parentLuid);

    @Query("SELECT count(*) FROM `mdm_bookmark`")
    int getTotalCount();

    @Query("DELETE FROM `mdm_bookmark`")
    void deleteAll();

    @Query("SELECT * FROM `mdm_bookmark` WHERE `luid` = :luid LIMIT 1")
    MdmBookmark getItemByLuid(@NonNull String luid);

    /**
     * Counts entries with is_directory 0, skipping the 'root' row; Room pushes a new count to
     * observers whenever mdm_bookmark changes.
     */
    @Query("SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 0 and `luid` != 'root' ")
    LiveData<Integer> getNonFolderBookmarksCountLiveData();

    @Query("SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 0 and `luid` != 'root' ")
    int getNonFolderBookmarksCount();

    @Query("SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 1")
    int getFolderCount();

    /**
     * This is a substring match on the whole url, so a host of "a.com" also matches "ba.com/x"; a
     * % or _ in host acts as a LIKE wildcard, because the query sets no ESCAPE.
     */
    @Query("SELECT * FROM `mdm_bookmark` WHERE `url` LIKE '%' || :host || '%' ORDER BY `position`")
    List<MdmBookmark> getItemsByHost(@NonNull String host);
}
