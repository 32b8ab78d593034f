/*
 * Room entity for table "app_ad_record", holding one serialized ad data string per report id, with
 * original and last dates. A unique index on report_id allows at most one row per non-null report
 * id. How an insert that clashes with an existing row is handled depends on the DAO's conflict
 * strategy, not on this class. Room builds rows through the four-argument constructor, because the
 * no-argument one is marked @Ignore.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * App ad record entity
 */
@Entity(indices = {@Index(value = "report_id", unique = true)}, tableName = "app_ad_record")
public class AppAdRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @Nullable
    @ColumnInfo(name = Columns.REPORT_ID)
    private String reportId;

    @Nullable
    @ColumnInfo(name = Columns.APP_AD_DATA)
    private String data;

    @ColumnInfo(name = Columns.ORG_DATE)
    private long orgDate;

    @ColumnInfo(name = Columns.LAST_DATE)
    private long lastDate;

    @Nullable
    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public long getLastDate() {
        return lastDate;
    }

    public long getOrgDate() {
        return orgDate;
    }

    @Nullable
    public String getReportId() {
        return reportId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void setOrgDate(long orgDate) {
        this.orgDate = orgDate;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public String toString() {
        return "AppAdRecord{"
                + "id=" + id
                + ",reportId='" + reportId + '\''
                + ", data='" + data + '\''
                + ", orgDate=" + orgDate
                + ", lastDate=" + lastDate
                + '}';
    }

    // The constructor Room uses to read rows; id is then set through setId. New objects keep id 0,
    // so the key is generated on insert.
    public AppAdRecord(String reportId, String data, long orgDate, long lastDate) {
        this.reportId = reportId;
        this.data = data;
        this.orgDate = orgDate;
        this.lastDate = lastDate;
    }

    // Ignored by Room; callers may use it and fill fields through the setters.
    @Ignore
    public AppAdRecord() {}

    public interface Columns {
        String ID = "id";
        String REPORT_ID = "report_id";
        String APP_AD_DATA = "app_ad_data";
        String ORG_DATE = "org_date";
        String LAST_DATE = "last_date";
    }
}
