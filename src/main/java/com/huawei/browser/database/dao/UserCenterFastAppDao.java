/*
 * Room data-access interface for user_center_fast_apps, ranking rows by last_used_time. Reads
 * return the most recent rows, either as LiveData or filtered by a minimum time. Trimming removes
 * the least recently used rows by count, or every row older than a cutoff.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.UserCenterFastApp;

import java.util.List;

@Dao
public interface UserCenterFastAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull UserCenterFastApp userCenterFastApp);

    @Delete
    void delete(@NonNull UserCenterFastApp userCenterFastApp);

    @Update
    void update(@NonNull UserCenterFastApp userCenterFastApp);

    @Update
    void update(@NonNull List<UserCenterFastApp> userCenterFastApp);

    /**
     * LiveData re-emits the newest count rows whenever the table changes, with no age filter.
     */
    @Query("SELECT * FROM `user_center_fast_apps` ORDER BY `last_used_time` DESC LIMIT :count")
    LiveData<List<UserCenterFastApp>> getTopRecordsLiveData(int count);

    /**
     * The cutoff is inclusive. A row used exactly at minTimeMillis is returned here and is also
     * kept by deleteExpiredRecords with the same value, which deletes only rows strictly below it.
     */
    @Query("SELECT * FROM `user_center_fast_apps` WHERE `last_used_time` >= :minTimeMillis ORDER BY `last_used_time` DESC LIMIT :count")
    List<UserCenterFastApp> getTopValidRecords(int count, long minTimeMillis);

    @Query("SELECT count(*) FROM `user_center_fast_apps`")
    int getCount();

    /**
     * delete the records with smallest last_used_time
     *
     * @param count number of records to delete.
     */
    @Query("DELETE FROM `user_center_fast_apps` WHERE `id` IN (SELECT `id` FROM `user_center_fast_apps` ORDER BY `last_used_time` ASC LIMIT :count)")
    void deleteLeastUsedRecords(int count);

    /**
     * Returns every row for the package, or an empty list; nothing here makes the package name
     * unique.
     */
    @Query("SELECT * FROM `user_center_fast_apps` WHERE `package_name` = :pkgName")
    List<UserCenterFastApp> getRecordsByPkgName(@NonNull String pkgName);

    /**
     * Deletes rows strictly older than minTimeMillis, the complement of the rows
     * getTopValidRecords accepts.
     */
    @Query("DELETE FROM `user_center_fast_apps` WHERE `last_used_time` < :minTimeMillis")
    void deleteExpiredRecords(long minTimeMillis);

    @Delete
    void deleteList(List<UserCenterFastApp> records);

    @Query("DELETE FROM user_center_fast_apps")
    void deleteAll();
}
