/*
 * Room data-access interface for top_navigation, whose rows are ordered by a position column.
 * Reads return the full ordered list, the first or last entry by position, or a window from an
 * offset. Writes upsert, update or delete entities, one at a time or in bulk.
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

import com.huawei.browser.database.entities.TopNavigation;

import java.util.List;

@Dao
public interface TopNavigationDao {
    /**
     * REPLACE upserts: a row with a clashing key is deleted, then reinserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull TopNavigation... topNavigation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull List<TopNavigation> topNavigationList);

    @Update
    void update(@NonNull TopNavigation... topNavigationList);

    @Update
    void update(@NonNull List<TopNavigation> topNavigationList);

    /**
     * Returns how many rows were removed; 0 when the primary key is absent.
     */
    @Delete
    int delete(@NonNull TopNavigation topNavigation);

    @Delete
    int delete(@NonNull List<TopNavigation> topNavigationList);

    @Query("SELECT * FROM `top_navigation` ORDER BY `position`")
    List<TopNavigation> getAllTopNavigation();

    /**
     * Returns null on an empty table; getLastTopNavigation behaves the same.
     */
    @Query("SELECT * FROM `top_navigation` ORDER BY `position` ASC LIMIT 1")
    TopNavigation getFirstTopNavigation();

    @Query("SELECT * FROM `top_navigation` ORDER BY `position` DESC LIMIT 1")
    TopNavigation getLastTopNavigation();

    /**
     * IS rather than = lets null arguments match NULL columns. For example, url x with null
     * fastAppUrl and appUrl matches only rows where both of those columns are NULL.
     */
    @Query("SELECT * FROM `top_navigation` WHERE `url` IS :url AND `fast_app_url` IS :fastAppUrl AND `app_url` IS :appUrl")
    List<TopNavigation> getTopNavigationByUrl(@Nullable String url, @Nullable String fastAppUrl, @Nullable String appUrl);

    @Query("SELECT * FROM `top_navigation` WHERE `id` = :id LIMIT 1")
    TopNavigation getItemById(int id);

    @Query("SELECT count(*) FROM `top_navigation`")
    int getAllTopNavigationCount();

    /**
     * In SQLite, LIMIT a, b means skip a rows and return up to b. So beginIndex 10 with count 5
     * yields the 11th through 15th entries by position.
     */
    @Query("SELECT * FROM `top_navigation` ORDER BY `position` ASC LIMIT :beginIndex , :count ")
    List<TopNavigation> getTopNavigationItemsFromIndex(int beginIndex, int count);

    @Query("DELETE FROM `top_navigation`")
    void deleteAll();
}
