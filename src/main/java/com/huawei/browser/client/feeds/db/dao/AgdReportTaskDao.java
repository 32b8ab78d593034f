/*
 * Keeps report tasks in agd_report_task_record, each tied to a task id and a package name, with an
 * integer report status and a creation time. Lookups return the row with the highest id or filter
 * by status and time, and deletes trim rows by task, package and status, or by age of id.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.AgdReportTaskRecord;

import java.util.List;

/**
 * Agd report task Dao
 *
 */
@Dao
public interface AgdReportTaskDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(final AgdReportTaskRecord record);

    /**
     * A null task id updates no rows, since `= NULL` never matches; otherwise every row with that
     * id gets the new status.
     */
    @Query("UPDATE `agd_report_task_record` SET `report_status` = :reportStatus "
            + "WHERE `task_id` = :taskId")
    void updateStatus(@Nullable final String taskId,
                      final int reportStatus);

    /**
     * Returns the number of rows removed, 0 when no row carries the task id.
     */
    @Query("DELETE FROM `agd_report_task_record` WHERE `task_id` = :taskId")
    int delete(String taskId);

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM `agd_report_task_record` WHERE `task_id` in (:taskIdList)")
    void deleteByIdList(List<String> taskIdList);

    /**
     * Deletes the 500 oldest records by id
     */
    @Query("DELETE FROM `agd_report_task_record` WHERE `id` <= ( SELECT "
            + "MAX(`id`) FROM (SELECT * FROM `agd_report_task_record` ORDER by "
            + "`id` LIMIT 500) )")
    void deleteOldRecords();

    /**
     * Several rows may share a task id; this picks the one with the highest id, and returns null
     * when none match or the id is null.
     */
    @Query("SELECT * FROM `agd_report_task_record` WHERE `task_id` = :taskId ORDER"
            + " by `id` desc LIMIT 1")
    AgdReportTaskRecord findByTaskId(@Nullable final String taskId);

    /**
     * Uses the same highest-id choice as findByTaskId, keyed on package name; returns null when
     * the package has no row.
     */
    @Query("SELECT * FROM `agd_report_task_record` WHERE `pkg_name` = :pkgName ORDER"
            + " by `id` desc LIMIT 1")
    AgdReportTaskRecord findByPkgName(final String pkgName);

    /**
     * Get a task report record by package name, not in the given status, created after the given time
     *
     * @param status  excluded status
     * @param pkgName query packagename
     * @param time    query time Milliseconds
     * @return task reporting record
     */
    @Query("SELECT * FROM agd_report_task_record WHERE `report_status` <> :status "
            + "AND `pkg_name` = :pkgName AND `create_time` > :time LIMIT 1")
    AgdReportTaskRecord getRecordByPkgAndStatus(int status, String pkgName,
                                                long time);

    @Delete
    void deleteRecord(@NonNull AgdReportTaskRecord record);

    /**
     * Removes the package's rows whose status is anything other than revertStatus; rows already at
     * that status stay.
     */
    @Query("DELETE FROM `agd_report_task_record` WHERE `report_status` <>"
        + " :revertStatus and `pkg_name` = :pkgName")
    void deleteRecordsByPkgAndStatus(String pkgName, int revertStatus);

    @Query("SELECT COUNT(*) FROM agd_report_task_record")
    int countAllRecord();
}
