/*
 * Room entity for table "agd_report_task_record", one row per report task, holding task id,
 * package name, report status, click source and creation time. Its only constructor omits id, so
 * Room reads rows through that constructor and then sets the key through setId. A newly built
 * object keeps id 0, which lets the database assign the key on insert. toString quotes even the
 * numeric fields.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * AGD report task record entity
 */
@Entity(tableName = "agd_report_task_record")
public class AgdReportTaskRecord {
    /**
     * An id of 0, the default from the constructor, makes the database generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @ColumnInfo(name = Columns.TASK_ID)
    private String taskId;

    @ColumnInfo(name = Columns.PKG_NAME)
    private String pkgName;

    @ColumnInfo(name = Columns.REPORT_STATUS)
    private int reportStatus;

    /**
     * Only clickFrom is marked nullable; taskId and pkgName have no nullability annotation.
     */
    @Nullable
    @ColumnInfo(name = Columns.CLICK_FROM)
    private String clickFrom;

    @ColumnInfo(name = Columns.CREATE_TIME)
    private long createTime;

    /**
     * Room maps each parameter to the field of the same name when reading a row; renaming a
     * parameter away from its field would break that match.
     */
    public AgdReportTaskRecord(String taskId, String pkgName, int reportStatus, @Nullable String clickFrom, long createTime) {
        this.taskId = taskId;
        this.pkgName = pkgName;
        this.reportStatus = reportStatus;
        this.clickFrom = clickFrom;
        this.createTime = createTime;
    }

    @Nullable
    public String getClickFrom() {
        return clickFrom;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setClickFrom(String clickFrom) {
        this.clickFrom = clickFrom;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "AgdReportTaskRecord{"
                + "id=" + id
                + ", taskId='" + taskId + '\''
                + ", pkgName='" + pkgName + '\''
                + ", reportStatus='" + reportStatus + '\''
                + ", clickFrom='" + clickFrom + '\''
                + ", createTime='" + createTime + '\''
                + '}';
    }

    /**
     * Column names used by the annotations above; queries written against the table must use these
     * same strings.
     */
    public interface Columns {
        String ID = "id";
        String TASK_ID = "task_id";
        String PKG_NAME = "pkg_name";
        String REPORT_STATUS = "report_status";
        String CLICK_FROM = "click_from";
        String CREATE_TIME = "create_time";
    }
}
