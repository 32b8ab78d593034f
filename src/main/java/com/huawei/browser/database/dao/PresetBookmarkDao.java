/*
 * Manages preset bookmarks in preset_bookmark_record as a tree, where parent_luid links a row to
 * its folder and position orders siblings. Children can be read with or without a language_key
 * filter, found by luid, exact url or url substring, and the last child of a folder can be read.
 * The writes use Room's entity operations, matched by primary key.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.PresetBookmark;

import java.util.List;

/**
 * 预置书签的Dao.
 */
@Dao
public interface PresetBookmarkDao {
    /**
     * A conflicting row is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull PresetBookmark... items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull List<PresetBookmark> items);

    @Update
    void update(@NonNull PresetBookmark... items);

    @Update
    void update(@NonNull List<PresetBookmark> items);

    /**
     * Returns the number of rows removed, matched by primary key.
     */
    @Delete
    int delete(@NonNull PresetBookmark item);

    @Delete
    int delete(@NonNull List<PresetBookmark> items);

    @Query("DELETE FROM `preset_bookmark_record`")
    void deleteAll();

    /**
     * Both conditions must hold; because = NULL is never true in SQL, a null languageKey returns
     * an empty list and not the children of every language.
     */
    @Query("SELECT * FROM `preset_bookmark_record"
        + "` WHERE `parent_luid` = :parentLuid and `language_key` = :languageKey ORDER BY `position` ASC")
    List<PresetBookmark> getItemsByLanguagueKeyAndParentLuid(@NonNull String parentLuid,
                                                             @Nullable String languageKey);

    @Query("SELECT * FROM `preset_bookmark_record"
        + "` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<PresetBookmark> getItemsByParentLuid(@NonNull String parentLuid);

    /**
     * Ascending position order; a url that appears in several folders returns one row per folder.
     */
    @Query("SELECT * FROM `preset_bookmark_record` WHERE `url` = :url ORDER BY `position`")
    List<PresetBookmark> getItemsByUrl(@NonNull String url);

    @Query("SELECT * FROM `preset_bookmark_record` WHERE `luid` = :luid LIMIT 1")
    PresetBookmark getItemByLuid(@NonNull String luid);

    /**
     * The child with the highest position, or null when the folder is empty; its position is the
     * one a caller would need in order to append after it.
     */
    @Query("SELECT * FROM `preset_bookmark_record"
        + "` WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC LIMIT 1")
    PresetBookmark getLastItemByParentLuid(@NonNull String parentLuid);

    /**
     * Substring match on url, in which % and _ in host act as wildcards because the query sets no
     * ESCAPE.
     */
    @Query("SELECT * FROM `preset_bookmark_record` WHERE `url` LIKE '%' || :host || '%' ORDER BY `position`")
    List<PresetBookmark> getItemsByHost(@NonNull String host);
}
