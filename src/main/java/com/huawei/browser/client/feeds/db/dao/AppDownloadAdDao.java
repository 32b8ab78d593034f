/*
 * Tracks app download ad rows by guid, with an install state and an apk report flag. Callers can
 * list rows still installing, or finished but unreported, and then mark them reported.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AppDownloadAdRecord;

import java.util.List;

/**
 * app download ad Dao
 *
 */
@Dao
public interface AppDownloadAdDao {

    /**
     * Returns the row id of the inserted row; a clashing key replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(final AppDownloadAdRecord record);

    /**
     * Unlike the single-row add, this sets no replace strategy, so a clashing key raises an
     * exception and the list insert is rolled back.
     */
    @Insert
    void add(final List<AppDownloadAdRecord> records);

    @Update
    void update(final AppDownloadAdRecord record);

    @Update
    void update(final List<AppDownloadAdRecord> record);

    @Query("SELECT * FROM  `app_download_ad` WHERE `install_state` = '1'")
    List<AppDownloadAdRecord> getInstallingAppAd();

    @Query("SELECT * FROM `app_download_ad` WHERE `install_state` = '0' "
            + "AND `is_apk_report` = '0'")
    List<AppDownloadAdRecord> queryDownloadCompleteNotReport();

    @Query("SELECT * FROM `app_download_ad` WHERE `guid` = :guid LIMIT 1")
    AppDownloadAdRecord findByGuid(@Nullable final String guid);

    @Query("UPDATE `app_download_ad` SET `is_apk_report` = :reportState "
            + "WHERE `guid` = :guid")
    void updateReportStatus(@Nullable final String guid,
                            final int reportState);
}
