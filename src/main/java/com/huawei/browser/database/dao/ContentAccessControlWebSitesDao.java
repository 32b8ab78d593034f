package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.ContentAccessControlWebSite;

import java.util.List;

/**
 * Web sites dao
 *
 */
@Dao
public interface ContentAccessControlWebSitesDao {
    /**
     * Add single web site
     *
     * @param site single web site
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(ContentAccessControlWebSite site);

    /**
     * Add web sites
     *
     * @param site web sites
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<ContentAccessControlWebSite> site);

    /**
     * Delete single web site
     *
     * @param site web site
     * @return delete count
     */
    @Delete
    int delete(@NonNull ContentAccessControlWebSite site);

    /**
     * Delete web sites
     *
     * @param sites web sites
     * @return delete count
     */
    @Delete
    int delete(@Nullable List<ContentAccessControlWebSite> sites);

    /**
     * Remove all
     */
    @Query("DELETE FROM `content_access_control_web_sites`")
    void deleteAll();

    /**
     * Delete by forbidden
     *
     * @param forbidden delete filed
     */
    @Query("DELETE FROM `content_access_control_web_sites` WHERE `forbidden` = :forbidden")
    void deleteByForbidden(int forbidden);

    /**
     * Get all list
     *
     * @return all list
     */
    @Query("SELECT * from `content_access_control_web_sites` WHERE `forbidden` = :forbidden ORDER BY `update_time` DESC")
    DataSource.Factory<Integer, ContentAccessControlWebSite> getWebSites(int forbidden);

    /**
     * Get web sites list
     *
     * @return list
     */
    @Query("SELECT * from `content_access_control_web_sites` WHERE `forbidden` = :forbidden ORDER BY `update_time` DESC")
    List<ContentAccessControlWebSite> getWebSitesByForbidden(int forbidden);

    /**
     * Get web sites count
     *
     * @param forbidden filter field
     * @return list count
     */
    @Query("SELECT count(*) from `content_access_control_web_sites` WHERE `forbidden` = :forbidden")
    int getWebSitesCount(int forbidden);

    /**
     * Get single web sites count
     *
     * @param forbidden forbidden flag
     * @param domain    domain name
     * @return count
     */
    @Query("SELECT count(*) from `content_access_control_web_sites` WHERE `forbidden` = :forbidden AND `domain` = :domain")
    int getSingleWebSitesCount(int forbidden, String domain);
}
