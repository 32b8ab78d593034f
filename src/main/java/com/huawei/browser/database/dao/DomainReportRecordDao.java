package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.DomainReportRecord;

/**
 * Domain report record dao.
 *
 */
@Dao
public interface DomainReportRecordDao {

    /**
     * Add new record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(DomainReportRecord domainReportRecord);

    /**
     * Get the record by domain and event ID
     *
     * @param domain  domain
     * @param eventID event ID
     * @return if exist return the first, else null
     */
    @Query("SELECT * FROM `domain_report_record` WHERE `domain` = :domain AND `eventID` = :eventID LIMIT 1")
    DomainReportRecord getByDomainAndEventID(String domain, String eventID);

    /**
     * Update record.
     */
    @Update
    int update(DomainReportRecord domainReportRecord);

    /**
     * Remove all
     */
    @Query("DELETE FROM `domain_report_record`")
    void deleteAll();

    /**
     * Delete records by domain name
     */
    @Query("DELETE FROM `domain_report_record` WHERE `domain` = :domain")
    int deleteRecordsByDomain(String domain);

    /**
     * Delete records whose date differs from the given date
     */
    @Query("DELETE FROM `domain_report_record` WHERE `date` != :date")
    int deleteRecordsByDate(String date);

    /**
     * Get count from domain_report_record table
     */
    @Query("SELECT count(*) FROM `domain_report_record`")
    int countAll();
}
