/*
 * Reads and writes the agd_info table through Room, one SQL statement per method, with no state
 * shared between calls except the table itself. Rows are looked up by guid, package name, state,
 * source or an app-name keyword. The LiveData counts are re-run by Room whenever agd_info changes
 * while they are observed.
 */
package com.huawei.hicloud.download.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hicloud.download.database.entities.AgdInfo;

import java.util.List;

@Dao
public interface AgdInfoDao {

    @Delete
    void delete(List<AgdInfo> infoList);

    @Query("DELETE FROM `agd_info` WHERE `id` = :id")
    void delete(int id);

    @Query("DELETE FROM `agd_info` WHERE `guid` = :guid")
    void delete(@Nullable String guid);

    /**
     * Removes the deleteNum rows with the smallest ids, which are the earliest inserted; with ids
     * 1 to 10 and deleteNum 3, rows 1, 2 and 3 go.
     */
    @Query("DELETE FROM `agd_info` WHERE `id` IN (SELECT `id` FROM `agd_info` ORDER BY `id` ASC LIMIT :deleteNum)")
    void deleteLastItems(int deleteNum);

    @Query("DELETE FROM `agd_info`")
    void deleteAll();

    /**
     * Conflict strategy 1 is Room's REPLACE, so a row that clashes on id or on the unique
     * package_name index is deleted and this one inserted; the new row id is returned.
     */
    @Insert(onConflict = 1)
    long add(AgdInfo info);

    @Update
    void update(AgdInfo info);

    @Query("SELECT * FROM `agd_info` ORDER BY `id` DESC")
    List<AgdInfo> queryAll();

    @Query("SELECT count(*) FROM `agd_info`")
    int getAllNum();

    @Query("SELECT count(*) FROM `agd_info`")
    LiveData<Integer> getAllNumLiveData();

    @Query("SELECT count(*) FROM `agd_info` WHERE `source` in (:sourceList) AND `install_type` IS NULL")
    LiveData<Integer> getNumLiveDataBySource(List<Integer> sourceList);

    /**
     * Backslash is the LIKE escape character, so a literal % or _ in keyword must be prefixed with
     * one; a null keyword makes the whole pattern NULL and no row matches.
     */
    @Query("SELECT * FROM `agd_info` WHERE (`app_name` LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY `id` DESC")
    List<AgdInfo> queryByKeyword(String keyword);

    @Query("SELECT * FROM `agd_info` WHERE `source` in (:sourceList)")
    List<AgdInfo> queryBySource(List<Integer> sourceList);

    @Query("SELECT * FROM `agd_info` WHERE `state` <> :state1 AND `state` <> :state2")
    List<AgdInfo> findNot(int state1, int state2);

    @Query("SELECT * FROM `agd_info` WHERE `state` = :state AND `isCacheTask` = :isCacheTask")
    List<AgdInfo> findByState(int state, int isCacheTask);

    @Query("SELECT * FROM `agd_info` WHERE `guid` = :guid LIMIT 1")
    AgdInfo findByGuid(@NonNull String guid);

    @Query("SELECT * FROM `agd_info` WHERE `package_name` = :packageName LIMIT 1")
    AgdInfo findByPackageName(@NonNull String packageName);

    /**
     * Because referrer is compared with =, a null referer matches no row, not even rows whose
     * referrer is null.
     */
    @Query("SELECT * FROM `agd_info` WHERE `package_name` = :packageName AND `referrer` = :referer LIMIT 1")
    AgdInfo findByPackageName(@NonNull String packageName, String referer);

    @Query("DELETE FROM `agd_info` WHERE `package_name` = :packageName")
    void deleteByPackageName(@NonNull String packageName);

    @Query("SELECT `guid` FROM `agd_info` WHERE `guid` in (:guidList)")
    List<String> findExist(@NonNull List<String> guidList);

    @Query("UPDATE `agd_info` SET `ext1` = :ext1 WHERE `guid` = :guid")
    void updateExt1(String ext1, String guid);

    /**
     * IS NOT is a null-aware comparison, so with a non-null ext1 the rows whose ext1 is null are
     * also returned; rows with source -1 are excluded and the newest count rows by start_time come
     * back.
     */
    @Query("SELECT * FROM `agd_info` WHERE `source` != -1 AND `start_time` >= :startTime AND `ext1` IS NOT :ext1 AND "
            + "(`install_type` IS NULL OR `install_type` = :installType)"
            + " ORDER BY `start_time` DESC LIMIT :count")
    List<AgdInfo> queryKnownSourceAgdWithoutExt1(long startTime, int count, String ext1, String installType);
}
