package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "admonitor_record")
public class AdMonitorRecord {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite pick the next key, and Room may
     * write it back into the entity.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @Nullable
    @ColumnInfo(name = Columns.MONITOR_URL)
    private String url;

    @Nullable
    @ColumnInfo(name = Columns.TYPE)
    private String type;

    /**
     * orgDate and lastDate are stored as raw longs; this class applies no unit or ordering between
     * them.
     */
    @ColumnInfo(name = Columns.ORG_DATE)
    private long orgDate;

    @ColumnInfo(name = Columns.LAST_DATE)
    private long lastDate;

    @Nullable
    @ColumnInfo(name = Columns.MONITOR_DATA)
    private String monitorData;

    @Nullable
    @ColumnInfo(name = Columns.MONITOR_UUID)
    private String monitorUuid;

    /**
     * Defaults to 0 for rows built with the no-argument constructor; this class gives its values
     * no meaning.
     */
    @ColumnInfo(name = Columns.REPORT_FLAG)
    private int reportFlag;

    public int getId() {
        return id;
    }

    public long getLastDate() {
        return lastDate;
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
    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void setMonitorData(String monitorData) {
        this.monitorData = monitorData;
    }

    public void setMonitorUuid(String monitorUuid) {
        this.monitorUuid = monitorUuid;
    }

    public void setOrgDate(long orgDate) {
        this.orgDate = orgDate;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AdMonitorRecord{"
                + "url='" + url + '\''
                + ", type='" + type + '\''
                + ", orgDate=" + orgDate
                + ", lastDate=" + lastDate
                + ", monitorData='" + monitorData + '\''
                + ", monitorUuid='" + monitorUuid + '\''
                + ", reportFlag=" + reportFlag
                + '}';
    }

    @Ignore
    public AdMonitorRecord(String url, @Nullable String type, long orgDate, long lastDate, String monitorData, @Nullable String monitorUuid, int reportFlag) {
        this.url = url;
        this.type = type;
        this.orgDate = orgDate;
        this.lastDate = lastDate;
        this.monitorData = monitorData;
        this.monitorUuid = monitorUuid;
        this.reportFlag = reportFlag;
    }

    /**
     * Used by Room when reading rows, with each field then filled by its setter.
     */
    public AdMonitorRecord() {
    }

    /**
     * Column names for the table; a change here renames the column and needs a matching migration.
     */
    public interface Columns {
        String ID = "id";
        String MONITOR_URL = "monitor_url";
        String TYPE = "type";
        String ORG_DATE = "org_date";
        String LAST_DATE = "last_date";
        String MONITOR_DATA = "monitor_data";
        String MONITOR_UUID = "monitor_uuid";
        String REPORT_FLAG = "report_flag";
    }
}
