/*
 * Keeps the parental-control site list in parent_control_web_sites, split by the integer forbidden
 * column. Each part can be read or removed on its own, or the whole table can be cleared.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.ParentControlWebSite;

import java.util.List;

@Dao
public interface ParentControlWebSitesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<ParentControlWebSite> parentControlWebSiteItems);

    /**
     * Returns only rows whose forbidden value equals the argument exactly.
     */
    @Query("SELECT * from `parent_control_web_sites` WHERE `forbidden` = :forbidden")
    List<ParentControlWebSite> getWebSitesByForbidden(int forbidden);

    @Query("DELETE FROM `parent_control_web_sites` WHERE `forbidden` = :forbidden")
    void deleteByForbidden(int forbidden);

    /**
     * Unlike deleteByForbidden, this clears the rows for every forbidden value.
     */
    @Query("DELETE FROM `parent_control_web_sites`")
    void deleteAll();
}
