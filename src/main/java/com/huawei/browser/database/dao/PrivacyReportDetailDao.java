/*
 * Room data-access interface for the privacy_report_detail table, holding rows per domain. Rows
 * are inserted or replaced, read back newest-first by last_modify_time, and trimmed oldest-first
 * per domain. The three intercept counters of every row can be zeroed in one statement.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.PrivacyReportDetail;

import java.util.List;

@Dao
public interface PrivacyReportDetailDao {
    /**
     * REPLACE deletes any existing row with a clashing primary or unique key before inserting, so
     * add acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(PrivacyReportDetail item);

    @Nullable
    @Query("SELECT * FROM `privacy_report_detail`")
    List<PrivacyReportDetail> getAllRecords();

    /**
     * Has no LIMIT, so every row of the domain comes back; an unknown domain gives an empty list.
     */
    @Query("SELECT * FROM `privacy_report_detail` WHERE `domain` = :domain  ORDER BY `last_modify_time` DESC")
    List<PrivacyReportDetail> getRecentRecordByDomain(String domain);

    @Query("SELECT * FROM `privacy_report_detail` WHERE `domain` = :domain ORDER BY `last_modify_time` DESC LIMIT :count")
    List<PrivacyReportDetail> getRecentRecordByDomain(String domain, int count);

    /**
     * Removes the count rows of this domain with the smallest last_modify_time. If count exceeds
     * the domain's rows, all of them go, and in SQLite a negative LIMIT means no limit.
     */
    @Query("DELETE FROM `privacy_report_detail` WHERE `id` IN (SELECT `id` FROM `privacy_report_detail` WHERE `domain` = :domain ORDER BY `last_modify_time` ASC LIMIT :count)")
    void deleteLastItems(String domain, int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addItems(List<PrivacyReportDetail> items);

    /**
     * Has no WHERE clause, so it touches every row; the rows are kept and only these three
     * counters become 0.
     */
    @Query("UPDATE `privacy_report_detail` SET `app_download_intercepted_num` = 0,`app_open_intercepted_num` = 0 ,`cookie_intercepted_num` = 0")
    void resetItems();

    @Query("DELETE FROM `privacy_report_detail` WHERE `domain` = :domain")
    void delete(@NonNull String domain);

    /**
     * Room returns null when no row matches; LIMIT 1 picks one arbitrary row if several share
     * domain and reportTime.
     */
    @Nullable
    @Query("SELECT * FROM `privacy_report_detail` WHERE `domain` = :domain AND `report_time` = :reportTime LIMIT 1")
    PrivacyReportDetail getItemByDomainAndReportTime(@NonNull String domain, String reportTime);

    @Query("SELECT count(*) FROM `privacy_report_detail`")
    int getCount();

    @Query("DELETE FROM `privacy_report_detail`")
    void deleteAll();
}
