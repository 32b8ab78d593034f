/*
 * Tracks saved offline pages in offline_page, identified by guid. Several methods take or return
 * plain guid lists instead of entities, so a caller can find which guids exist, pick the ones with
 * the lowest ids and delete them by guid.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.OfflinePage;

import java.util.List;

@Dao
public interface OfflinePageDao {
    @Query("SELECT * FROM `offline_page` WHERE `guid` = :guid LIMIT 1")
    OfflinePage queryByGuid(@NonNull String guid);

    @Query("SELECT COUNT(*) FROM `offline_page`")
    int countAll();

    /**
     * A conflicting row is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OfflinePage offlinePage);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<OfflinePage> offlinePages);

    /**
     * Room expands the list into one bound parameter per element; the return value is the number
     * of rows actually deleted.
     */
    @Query("DELETE FROM `offline_page` WHERE `guid` in (:deleteIdList)")
    int deleteByGuidList(List<String> deleteIdList);

    @Query("DELETE FROM `offline_page` WHERE `url` = :url")
    int deleteByUrl(String url);

    /**
     * Returns the guids of the num rows with the smallest id, in no guaranteed order; with num 2
     * and ids 4, 7 and 9, these are the guids of ids 4 and 7.
     */
    @Query("SELECT guid FROM `offline_page` WHERE `id` IN (SELECT `id` FROM `"
            + "offline_page` ORDER BY `id` ASC LIMIT :num)")
    List<String> queryLastRecords(int num);

    @Query("DELETE FROM `offline_page`")
    int deleteAll();

    @Delete
    int delete(OfflinePage offlinePage);

    /**
     * Returns the subset of guidList that is present in the table, so any guid not returned is not
     * stored.
     */
    @Query("SELECT `guid` FROM `offline_page` WHERE `guid` in (:guidList)")
    List<String> findExist(List<String> guidList);

    @Query("SELECT guid FROM `offline_page`")
    List<String> getAllGuid();
}
