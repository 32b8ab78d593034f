/*
 * Keeps the kid-pad list of parental-control sites in one table and splits it by the integer
 * forbidden column, which the add, read and delete methods all use as their only filter.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.KidpadParentControlWebSite;

import java.util.List;

@Dao
public interface KidPadParentControlWebSitesDao {
    /**
     * A conflicting row is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<KidpadParentControlWebSite> webSitesItems);

    @Query("SELECT * from `kidpad_parent_control_web_sites` WHERE `forbidden` = :forbidden")
    List<KidpadParentControlWebSite> getWebSitesByForbidden(int forbidden);

    @Query("DELETE FROM `kidpad_parent_control_web_sites` WHERE `forbidden` = :forbidden")
    void deleteByForbidden(int forbidden);
}
