package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.UserFastApp;

import java.util.List;

/**
 * Fastapp dao
 *
 */
@Dao
public interface FastAppDao {
    /**
     * Add fast app records
     *
     * @param record fast app record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(@NonNull UserFastApp... record);

    /**
     * Add fast app records
     *
     * @param record fast app record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<UserFastApp> record);

    /**
     * Get app by fast app url
     *
     * @param fastAppUri app url
     * @return fast app
     */
    @Query("SELECT * FROM `user_fast_apps` WHERE `fast_app_uri` = :fastAppUri")
    UserFastApp getRecordByFastAppUri(@NonNull String fastAppUri);

    /**
     * Get fast app by package name
     *
     * @param packageName package name
     * @return fast app record
     */
    @Query("SELECT * FROM `user_fast_apps` WHERE `package_name` = :packageName")
    List<UserFastApp> getRecordByPackageName(@NonNull String packageName);

    /**
     * Get fast app by name
     *
     * @param name fast app name
     * @return fast app record
     */
    @Query("SELECT * FROM `user_fast_apps` WHERE `name` = :name")
    List<UserFastApp> getRecordByName(@NonNull String name);

    /**
     * Get fast app list
     *
     * @return fast app list
     */
    @Query("SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC")
    @Nullable
    DataSource.Factory<Integer, UserFastApp> getAllRecords();

    /**
     * Get fast app list
     *
     * @return fast app list
     */
    @Query("SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC")
    @Nullable
    List<UserFastApp> getAllRecordsList();

    /**
     * Get top records
     *
     * @param limit top limit
     * @return list
     */
    @Query("SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC LIMIT :limit")
    LiveData<List<UserFastApp>> getTopRecords(int limit);

    /**
     * Get top records
     *
     * @param limit top limit
     * @return list
     */
    @Query("SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC LIMIT :limit")
    List<UserFastApp> getTopRecordsList(int limit);

    /**
     * Get fast app count
     *
     * @return fast app count
     */
    @Query("SELECT count(*) FROM `user_fast_apps`")
    int getCount();

    /**
     * Get fast app live count
     *
     * @return fast app live count
     */
    @Query("SELECT count(*) FROM `user_fast_apps`")
    LiveData<Integer> getLiveCount();

    /**
     * Delete fast app
     *
     * @param record fast app record
     */
    @Delete
    void deleteFastApp(UserFastApp record);

    /**
     * Update fast app record
     *
     * @param record fast app record
     */
    @Update
    void update(@NonNull UserFastApp... record);

    /**
     * Delete last used records
     *
     * @param count delete count
     */
    @Query("DELETE FROM `user_fast_apps` WHERE `id` IN (SELECT `id` FROM `user_fast_apps` ORDER BY `last_used_time` ASC LIMIT :count)")
    void deleteLastRecords(int count);
}
