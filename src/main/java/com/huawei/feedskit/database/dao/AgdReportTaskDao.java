/*
 * Declares the queries that store, look up and prune per-task report records in the
 * agd_report_task_record table. Rows are found by task id or package name, and each row has a
 * status column and a creation time.
 */
package com.huawei.feedskit.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.AgdReportTaskRecord;

import java.util.List;

/**
 * agd task status db
 *
 */

@Dao
public interface AgdReportTaskDao {
    /**
     * A row that conflicts with an existing key replaces that row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(AgdReportTaskRecord record);

    @Query("UPDATE `agd_report_task_record` SET `report_status` = :reportStatus WHERE `task_id` = :taskId")
    void updateStatus(String taskId, int reportStatus);

    @Delete
    void deleteRecord(@NonNull AgdReportTaskRecord recordItem);

    /**
     * Matches rows whose status differs from the given one and whose creation time is strictly
     * after the given time. There is no ORDER BY, so which of several matches comes back is not
     * fixed.
     */
    @Query("SELECT * FROM agd_report_task_record WHERE `report_status` <> :status AND `pkg_name` = :pkgName AND `create_time` > :time LIMIT 1")
    AgdReportTaskRecord getRecordByPkgAndStatus(int status, String pkgName, long time);

    @Query("DELETE FROM `agd_report_task_record` WHERE `task_id` in (:taskIdList)")
    void deleteByIdList(List<String> taskIdList);

    @Query("DELETE FROM `agd_report_task_record` WHERE `report_status` <> :revertStatus and `pkg_name` = :pkgName")
    void deleteRecordsByPkgAndStatus(String pkgName, int revertStatus);

    @Query("SELECT COUNT(*) FROM agd_report_task_record")
    int countAllRecord();

    /**
     * Removes the 500 rows with the lowest ids: the inner query finds the largest id among them,
     * and every row up to that id is deleted. With ids 1 to 800, rows 1 to 500 go; with 200 rows,
     * all of them go.
     */
    @Query("DELETE FROM `agd_report_task_record` "
            + "WHERE `id` <= ( "
            + "SELECT MAX(`id`) FROM (SELECT * FROM `agd_report_task_record` ORDER by `id` LIMIT 500) )")
    void deleteOldRecords();

    @Query("DELETE FROM `agd_report_task_record` WHERE `task_id` = :taskId")
    int delete(String taskId);

    /**
     * Returns the matching row with the highest id, or null when none matches.
     */
    @Query("SELECT * FROM `agd_report_task_record` WHERE `task_id` = :taskId ORDER by `id` desc LIMIT 1")
    AgdReportTaskRecord findByTaskId(String taskId);

    @Query("SELECT * FROM `agd_report_task_record` WHERE `pkg_name` = :pkgName ORDER by `id` desc LIMIT 1")
    AgdReportTaskRecord findByPkgName(String pkgName);
}
