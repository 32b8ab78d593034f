/*
 * Room data-access interface for site_setting, with one row per protocol and domain and one column
 * per permission or option. Single-site lookups key on protocol and domain. The list queries scan
 * the whole table for rows whose column holds particular values, and the per-domain blocking
 * checks return a list that is empty when the setting is not 2. The table is bounded by deleting
 * the lowest ids, sized from countAll.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.SiteSetting;

import java.util.List;

@Dao
public interface SiteSettingDao {
    /**
     * Returns the rowid of the inserted row; with REPLACE a clashing row is removed first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(SiteSetting site);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<SiteSetting> sites);

    /**
     * Returns the number of rows removed; 0 means no row had this primary key.
     */
    @Delete
    int delete(SiteSetting site);

    @Delete
    int delete(List<SiteSetting> sites);

    @Update
    int update(SiteSetting site);

    @Update
    int update(List<SiteSetting> sites);

    @Query("SELECT * FROM `site_setting`")
    List<SiteSetting> getAllWebSite();

    /**
     * The same rows as getAllWebSite, returned as a raw Cursor that the caller must close.
     */
    @Query("SELECT * FROM `site_setting`")
    Cursor getAllWebSiteQueryCursor();

    @Query("DELETE FROM `site_setting`")
    int deleteAll();

    /**
     * Returns null when no row matches; if several rows match, Room maps the first.
     */
    @Query("SELECT * FROM `site_setting` WHERE `protocol` = :protocol AND `domain` = :domain")
    SiteSetting getPermissionByUrl(int protocol, String domain);

    /**
     * The LiveData emits null while no row matches and re-emits after any change to site_setting.
     */
    @Query("SELECT * FROM `site_setting` WHERE `protocol` = :protocol AND `domain` = :domain")
    LiveData<SiteSetting> getPermissionLiveDataByUrl(int protocol, String domain);

    /**
     * Only the values 1 and 2 are selected; rows with any other value in the column are left out.
     */
    @Query("SELECT * FROM `site_setting` WHERE `emePermission` = 1 OR `emePermission` = 2")
    List<SiteSetting> getUrlListByEmePermission();

    @Query("SELECT * FROM `site_setting` WHERE `cameraPermission` = 1 OR `cameraPermission` = 2")
    List<SiteSetting> getUrlListByCameraPermission();

    @Query("SELECT * FROM `site_setting` WHERE `microPhonePermission` = 1 OR `microPhonePermission` = 2")
    List<SiteSetting> getUrlListByMicroPhonePermission();

    @Query("SELECT * FROM `site_setting` WHERE `midiPermission` = 1 OR `midiPermission` = 2")
    List<SiteSetting> getUrlListByMidiPermission();

    @Query("SELECT * FROM `site_setting` WHERE `calendarPermission` = 1 OR `calendarPermission` = 2")
    List<SiteSetting> getUrlListByCalendarPermission();

    @Query("SELECT * FROM `site_setting` WHERE `geoLocationPermission` = 1 OR `geoLocationPermission` = 2")
    List<SiteSetting> getUrlListByLocationPermission();

    @Query("SELECT * FROM `site_setting` WHERE `adFilterPermission` = 1 OR `adFilterPermission` = 2")
    List<SiteSetting> getUrlListByAdFilterPermission();

    /**
     * Only rows whose userAgent is exactly 4 are returned.
     */
    @Query("SELECT * FROM `site_setting` WHERE `userAgent` = 4")
    List<SiteSetting> getUrlListByUserAgent();

    @Query("SELECT * FROM `site_setting` WHERE `appQueryPermission` = 1 OR `appQueryPermission` = 2")
    List<SiteSetting> getUrlListByAppQueryPermission();

    @Query("SELECT * FROM `site_setting` WHERE `savePassword` = 2")
    List<SiteSetting> getUrlListBySavePassword();

    /**
     * A non-empty result means this domain's row has the value 2; an empty list means it has some
     * other value or there is no row.
     */
    @Query("SELECT * FROM `site_setting` WHERE `domain` = :domainUrl AND `appDownloadInterceptedPermission` = 2")
    List<SiteSetting> getDomainAutoDownloadBlockingStatus(String domainUrl);

    @Query("SELECT * FROM `site_setting` WHERE `domain` = :domainUrl AND `appOpenInterceptedPermission` = 2")
    List<SiteSetting> getDomainAutoOpenAppBlockingStatus(String domainUrl);

    @Query("SELECT * FROM `site_setting` WHERE `domain` = :domainUrl AND `cookieInterceptedPermission` = 2")
    List<SiteSetting> getDomainCookieBlockingStatus(String domainUrl);

    /**
     * Every value except 0 and 3 qualifies, including values other than 1 and 2.
     */
    @Query("SELECT * FROM `site_setting` WHERE `personalizationPermission` != 0 AND `personalizationPermission` != 3")
    List<SiteSetting> getUrlListByPersonalizationPermission();

    /**
     * Trims by ascending id rather than by any time column, so the lowest ids go first; a count
     * above the table size empties it.
     */
    @Query("DELETE FROM `site_setting` WHERE `id` IN (SELECT `id` FROM `site_setting` ORDER BY `id` ASC LIMIT :count)")
    void deleteLastRecords(int count);

    @Query("SELECT COUNT(*) FROM `site_setting`")
    int countAll();

    /**
     * The return type is a primitive int, so a missing row cannot show up as null; use
     * getPermissionByUrl to tell absence apart from a stored value.
     */
    @Query("SELECT `appQueryPermission` FROM `site_setting` WHERE `protocol` = :protocol AND `domain` = :domain")
    int getAppQueryPermissionByUrl(int protocol, String domain);

    @Query("SELECT * FROM `site_setting` WHERE `adaptiveLayout` = 2")
    List<SiteSetting> getSiteSettingListByAdaptiveLayout();
}
