/*
 * Room access to the apk_info table, where updates and list deletes pick rows by guid. Inserts
 * replace conflicting rows instead of failing.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.ApkInfo;

import java.util.List;

@Dao
public interface ApkInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ApkInfo apkInfo);

    @Query("SELECT * FROM `apk_info`")
    List<ApkInfo> getAll();

    /**
     * Delete all records
     */
    @Query("DELETE FROM `apk_info`")
    void deleteAll();

    /**
     * Runs on the calling thread like the other methods; an empty list matches no rows.
     */
    @Query("DELETE FROM `apk_info` WHERE `guid` in (:guidList)")
    void deleteByGuidListAsync(List<String> guidList);

    /**
     * Updates only the row whose guid matches; an unknown guid changes nothing.
     */
    @Query("UPDATE `apk_info` SET `package_name` = :packageName, `version_code` = :versionCode WHERE `guid` = :guid")
    void updatePkgNameAndVersion(String guid, String packageName, long versionCode);

    @Query("UPDATE `apk_info` SET `has_click_install` = :hasClickInstall WHERE `guid` = :guid")
    void updateHasClickInstall(String guid, boolean hasClickInstall);
}
