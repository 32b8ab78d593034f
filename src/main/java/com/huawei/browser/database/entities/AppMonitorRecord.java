/*
 * A Room entity for app_monitor_record, where each row holds a monitored URL with its type, mode,
 * two dates, free-form data, a UUID and a report flag. Room builds instances through the
 * no-argument constructor and then the setters, because the full constructor is marked @Ignore.
 * Columns lists the column names for queries.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "app_monitor_record")
public class AppMonitorRecord {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    @Nullable
    @ColumnInfo(name = "monitor_url")
    private String monitorUrl;

    @Nullable
    @ColumnInfo(name = "type")
    private String type;

    @Nullable
    @ColumnInfo(name = "mode")
    private String mode;

    /**
     * Both dates are stored as plain longs, and this class applies no ordering between them.
     */
    @ColumnInfo(name = "org_date")
    private long orgDate;

    @ColumnInfo(name = "last_date")
    private long lastDate;

    @ColumnInfo(name = "monitor_data")
    @Nullable
    private String monitorData;

    @ColumnInfo(name = "monitor_uuid")
    @Nullable
    private String monitorUuid;

    /**
     * An int whose meaning is not defined in this class; values are stored exactly as given.
     */
    @ColumnInfo(name = "report_flag")
    private int reportFlag;

    @Ignore
    public AppMonitorRecord(String monitorUrl, @Nullable String type, @Nullable String mode,
        long orgDate, long lastDate, @Nullable String monitorData, @Nullable String monitorUuid,
        int reportFlag) {
        this.monitorUrl = monitorUrl;
        this.type = type;
        this.mode = mode;
        this.orgDate = orgDate;
        this.lastDate = lastDate;
        this.monitorData = monitorData;
        this.monitorUuid = monitorUuid;
        this.reportFlag = reportFlag;
    }

    /**
     * Leaves all strings null and all numbers 0. Room then sets each stored column through the
     * setters.
     */
    public AppMonitorRecord() {
    }

    public int getRowId() {
        return rowId;
    }

    public long getLastDate() {
        return lastDate;
    }

    @Nullable
    public String getMode() {
        return mode;
    }

    @Nullable
    public String getMonitorData() {
        return monitorData;
    }

    @Nullable
    public String getMonitorUuid() {
        return monitorUuid;
    }

    public long getOrgDate() {
        return orgDate;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void setMode(@Nullable String mode) {
        this.mode = mode;
    }

    public void setMonitorData(@Nullable String monitorData) {
        this.monitorData = monitorData;
    }

    public void setMonitorUuid(@Nullable String monitorUuid) {
        this.monitorUuid = monitorUuid;
    }

    public void setOrgDate(long orgDate) {
        this.orgDate = orgDate;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setMonitorUrl(@Nullable String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    /**
     * Leaves out rowId, and labels monitorUrl as "url".
     */
    @Override
    public String toString() {
        return "AppMonitorRecord{"
            + "url='" + monitorUrl + '\''
            + ", type='" + type + '\''
            + ", mode='" + mode + '\''
            + ", orgDate=" + orgDate
            + ", lastDate=" + lastDate
            + ", monitorData='" + monitorData + '\''
            + ", monitorUuid='" + monitorUuid + '\''
            + ", reportFlag=" + reportFlag
            + '}';
    }

    public interface Columns {
        String ID = "id";
        String MONITOR_URL = "monitor_url";
        String TYPE = "type";
        String MODE = "mode";
        String ORG_DATE = "org_date";
        String LAST_DATE = "last_date";
        String MONITOR_DATA = "monitor_data";
        String MONITOR_UUID = "monitor_uuid";
        String REPORT_FLAG = "report_flag";
    }
}
