/*
 * Stores app ad rows in app_ad_record, with replace-on-conflict inserts, key-matched updates and
 * deletes, a row count, and queries that select stale rows by last_date or purge old ones by
 * org_date.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.List;

/**
 * App Ad Data Access Object
 *
 */
@Dao
public interface AppAdDao {
    @Query("SELECT COUNT(*) FROM `app_ad_record`")
    long countAllRecord();

    @Delete
    void deleteRecord(AppAdRecord record);

    @Delete
    void deleteRecord(List<AppAdRecord> record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(AppAdRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(List<AppAdRecord> records);

    @Update
    void updateRecord(AppAdRecord record);

    @Update
    void updateRecord(List<AppAdRecord> record);

    @Query("SELECT * FROM `app_ad_record` WHERE `last_date` < :lastDate")
    List<AppAdRecord> findByLastDate(String lastDate);

    /**
     * Removes rows strictly older than orgDate under text comparison, so a row equal to the
     * boundary stays.
     */
    @Query("DELETE FROM `app_ad_record` WHERE `org_date` < :orgDate")
    void clearExpiredData(String orgDate);

    @Query("DELETE FROM `app_ad_record`")
    void deleteAll();
}
