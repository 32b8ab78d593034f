package com.huawei.browser.database.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.AppMonitorRecord;

import java.util.List;

/**
 * The date columns are compared as strings, so every < filter orders them by text. Callers must
 * pass dates in a fixed-width, zero-padded form where text order equals time order. With `=`, a
 * null uuid matches no row, so findByUrlAndUuid returns empty and the report flag update changes
 * nothing. findLimitRecord returns the rows with the oldest last_date first. In SQLite a negative
 * size means no limit. Both inserts replace rows whose key already exists.
 */
@Dao
public interface AppMonitorDao {
    /**
     * Add a monitor record
     *
     * @param record app monitor record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(AppMonitorRecord record);


    /**
     * Add a record list
     *
     * @param records record list
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(List<AppMonitorRecord> records);

    /**
     * Obtain a monitor record
     *
     * @param monitorUuid monitor uuid.
     * @return app monitor records.
     */
    @Query("SELECT * FROM `app_monitor_record` WHERE `monitor_uuid` = :monitorUuid")
    List<AppMonitorRecord> findByMonitorUuid(String monitorUuid);

    /**
     * Obtain the monitor records which have the given monitor URL and UUID
     *
     * @param url monitor url.
     * @param monitorUuid monitor uuid.
     * @return app monitor records.
     */
    @Query("SELECT * FROM `app_monitor_record` WHERE `monitor_url` = :url AND `monitor_uuid` = :monitorUuid")
    List<AppMonitorRecord> findByUrlAndUuid(String url, @Nullable String monitorUuid);

    /**
     * Obtains the monitor records based on the monitor URL
     *
     * @param url Monitor record address
     * @return app monitor record list
     */
    @Query("SELECT * FROM `app_monitor_record` WHERE `monitor_url` = :url")
    List<AppMonitorRecord> findByUrl(String url);

    /**
     * Obtains the monitor records based on the original date
     *
     * @param orgDate original date
     * @return app monitor record list
     */
    @Query("SELECT * FROM `app_monitor_record` WHERE `org_date` < :orgDate")
    List<AppMonitorRecord> findByOrgDate(String orgDate);

    /**
     * Query the monitor records whose last reporting date is before the given date
     *
     * @param lastDate last date
     * @return app monitor record list
     */
    @Query("SELECT * FROM `app_monitor_record` WHERE `last_date` < :lastDate")
    List<AppMonitorRecord> findByLastDate(String lastDate);

    /**
     * Update a monitor record
     *
     * @param entity monitor record.
     */
    @Update
    void updateRecord(AppMonitorRecord entity);

    /**
     * Delete a monitor record
     *
     * @param entity monitor record.
     */
    @Delete
    void deleteRecord(AppMonitorRecord entity);

    /**
     * delete the records
     *
     * @param records records
     */
    @Delete
    void deleteRecord(List<AppMonitorRecord> records);

    /**
     * Delete a monitor record
     *
     * @param monitorUuid monitor uuid.
     */
    @Query("DELETE FROM `app_monitor_record` WHERE `monitor_uuid` = :monitorUuid")
    void deleteRecordByMonitorUuid(String monitorUuid);

    /**
     * Delete monitor records whose original date is before the given date
     *
     * @param orgDate original date
     */
    @Query("DELETE FROM `app_monitor_record` WHERE `org_date` < :orgDate")
    void clearExpiredData(String orgDate);

    /**
     * Update the reporting status
     *
     * @param monitorUuid monitor uuid.
     * @param report report flag.
     */
    @Query("UPDATE `app_monitor_record` SET `report_flag` = :report WHERE `monitor_uuid` = :monitorUuid")
    void updateReportFlagForSameUuidRecord(@Nullable String monitorUuid, int report);

    /**
     * Obtain the number of all monitor records
     * @return int
     */
    @Query("SELECT COUNT(*) FROM `app_monitor_record`")
    int countAllRecord();

    /**
     * Obtain all monitor records
     * @return app monitor record list
     */
    @Query("SELECT * FROM `app_monitor_record`")
    List<AppMonitorRecord> listAll();

    /**
     * Obtain specified monitor records
     * @return app monitor record list
     */
    @Query("SELECT * FROM `app_monitor_record` ORDER by `last_date` LIMIT :size")
    List<AppMonitorRecord> findLimitRecord(int size);

    /**
     * delete all records.
     */
    @Query("DELETE FROM `app_monitor_record`")
    void deleteAll();

    /**
     * Each record is matched by primary key. Records not in the table are skipped.
     */
    @Update
    void updateRecord(List<AppMonitorRecord> records);
}
