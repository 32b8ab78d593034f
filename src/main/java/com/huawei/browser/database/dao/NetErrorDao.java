/*
 * Buffers network-error records in net_error_record, where they can be added, read all at once,
 * counted, or cleared together.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.NetErrorRecord;

import java.util.List;

@Dao
public interface NetErrorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(NetErrorRecord... netErrorData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<NetErrorRecord> netErrorRecords);

    @Query("SELECT * FROM `net_error_record`")
    List<NetErrorRecord> getAllRecords();

    /**
     * Returns the row count, which is 0 for an empty table.
     */
    @Query("SELECT count(*) FROM `net_error_record`")
    int getAllRecordsCount();

    @Query("DELETE FROM `net_error_record`")
    void deleteAll();
}
