/*
 * Stores news-feed sign records keyed by uid. Two uid forms are accepted, and each lookup or
 * delete by user matches a row stored under either of them.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.NewsfeedSignRecord;

import java.util.List;

@Dao
public interface NewsfeedSignDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(NewsfeedSignRecord... newsfeedSignRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<NewsfeedSignRecord> newsfeedSignRecord);

    /**
     * Room finds the row by primary key; with REPLACE, a unique-constraint conflict caused by the
     * update replaces the conflicting row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRecord(NewsfeedSignRecord newsfeedSignRecord);

    @Delete
    void delete(NewsfeedSignRecord newsfeedSignRecord);

    /**
     * Removes rows stored under either of the two uid values in one statement.
     */
    @Query("DELETE FROM `newsfeed_sign_record` WHERE `uid` = "
            + ":uid or `uid` = :shaUid")
    void deleteByUid(String uid, String shaUid);

    /**
     * A null argument compares as NULL in SQL and never matches, so passing a null uid returns
     * only the rows stored under shaUid.
     */
    @Query("SELECT * FROM `newsfeed_sign_record` WHERE `uid` = "
            + ":uid or `uid` = :shaUid ")
    List<NewsfeedSignRecord> findByUid(@Nullable String uid, String shaUid);

    @Query("DELETE FROM `newsfeed_sign_record`")
    void deleteAll();

    @Query("SELECT * FROM `newsfeed_sign_record`")
    List<NewsfeedSignRecord> findAll();

}
