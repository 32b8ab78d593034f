/*
 * Reads, writes and prunes rows of admonitor_record, looked up by monitor URL and monitor uuid and
 * aged by the org_date and last_date text columns. Inserts replace any row with a clashing key,
 * updates and deletes match rows by primary key, and the query methods filter, count or clear in
 * bulk.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.List;

/**
 * Ad Monitor Data Access Object
 *
 */
@Dao
public interface AdMonitorDao {
    @Query("SELECT * FROM `admonitor_record`")
    List<AdMonitorRecord> listAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(final AdMonitorRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(final List<AdMonitorRecord> records);

    @Update
    void updateRecord(final AdMonitorRecord record);

    @Update
    void updateRecord(final List<AdMonitorRecord> record);

    /**
     * A null uuid matches nothing, since SQL `= NULL` is never true, so the result is an empty
     * list rather than the rows that lack a uuid.
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_url` = :url "
            + "AND `monitor_uuid` = :monitorUuid")
    List<AdMonitorRecord> findByUrlAndUuid(final String url, @Nullable final String monitorUuid);

    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_url` = :url")
    List<AdMonitorRecord> findByUrl(final String url);

    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_uuid` = :monitorUuid")
    List<AdMonitorRecord> findByMonitorUuid(final String monitorUuid);

    /**
     * Dates compare as text, so the boundary holds only when stored and passed values share a
     * format whose text order follows time order, such as fixed-width year-first strings; the
     * other date queries here depend on the same rule.
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `org_date` < :expiredData")
    List<AdMonitorRecord> findExpiredRecords(final String expiredData);

    @Query("SELECT * FROM `admonitor_record` WHERE `last_date` < :lastDate")
    List<AdMonitorRecord> findByLastDate(final String lastDate);

    /**
     * Returns up to size rows, lowest org_date first. A size of 0 yields an empty list, and in
     * SQLite a negative size removes the limit.
     */
    @Query("SELECT * FROM `admonitor_record` ORDER by `org_date` LIMIT :size")
    List<AdMonitorRecord> findLimitRecord(final int size);

    /**
     * Sets the flag on every row sharing the uuid; a null uuid updates no rows.
     */
    @Query("UPDATE `admonitor_record` SET `report_flag` = :report "
            + "WHERE `monitor_uuid` = :monitorUuid")
    void updateReportFlagForSameUuidRecord(@Nullable final String monitorUuid,
                                           final int report);

    @Delete
    void deleteRecord(final AdMonitorRecord record);

    @Delete
    void deleteRecord(final List<AdMonitorRecord> record);

    @Query("DELETE FROM `admonitor_record` WHERE `org_date` < :orgDate")
    void clearExpiredData(final String orgDate);

    @Query("DELETE FROM `admonitor_record` WHERE `monitor_uuid` = :monitorUuid")
    void deleteRecordByMonitorUuid(final String monitorUuid);

    @Query("DELETE FROM `admonitor_record`")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM `admonitor_record`")
    int countAllRecord();
}
