/*
 * Keeps one privacy report per domain in privacy_report, with interception counters and a reported
 * flag. Rows are looked up by domain, listed when not yet reported, trimmed by oldest
 * last_modify_time, or kept while their counters are reset to zero.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.PrivacyReport;

import java.util.List;

/**
 * 保存隐私报告Dao接口
 */
@Dao
public interface PrivacyReportDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(PrivacyReport report);

    /**
     * Returns null if no report exists for this domain.
     */
    @Nullable
    @Query("SELECT * FROM `privacy_report` WHERE `domain` = :domain LIMIT 1")
    PrivacyReport getItemByDomain(@NonNull String domain);

    /**
     * Returns only rows whose reported value is exactly 0.
     */
    @Nullable
    @Query("SELECT * FROM `privacy_report` WHERE `reported` = 0")
    List<PrivacyReport> getAllItemsNotReported();

    @Query("DELETE FROM `privacy_report`")
    void deleteAll();

    @Query("SELECT count(*) FROM `privacy_report`")
    int getCount();

    /**
     * Deletes the count rows with the smallest last_modify_time; with 10 rows and count 3, the 3
     * least recently modified are removed.
     */
    @Query("DELETE FROM `privacy_report"
        + "` WHERE `id` IN (SELECT `id` FROM `privacy_report`"
        + " ORDER BY `last_modify_time` ASC LIMIT :count)")
    void deleteLastItems(int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addItems(List<PrivacyReport> items);

    @Query("DELETE FROM `privacy_report` WHERE `domain` = :domain")
    void delete(@NonNull String domain);

    /**
     * Zeroes all three interception counters on every row but keeps the rows, their domains and
     * reported flags.
     */
    @Query("UPDATE `privacy_report` SET `app_download_intercepted_num` = 0,"
        + "`app_open_intercepted_num` = 0 ," + "`cookie_intercepted_num` = 0")
    void resetItems();
}
