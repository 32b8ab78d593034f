/*
 * Room entity for the pps_ad_record table, with one row per package name. Each row holds a
 * download's unique id, app name, icon, size, progress, state, start and complete times, and spare
 * text columns. PpsAdRecordDao reads and updates rows by package name and orders them by id or
 * start time. AdDataUtils refreshes progress and state for unfinished rows. A new record starts in
 * state -1, the value getState uses for no known status.
 */
package com.huawei.feedskit.ad.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * PpsAdRecord
 *
 */
@Entity(tableName = "pps_ad_record", indices = {@Index(value = "package_name", unique = true)})
public class PpsAdRecord {

    // Generated on insert, and the DAO treats its order as insertion order: descending id lists
    // newest first, ascending id picks the oldest rows to delete.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    protected int id;

    // Not unique here, unlike in ad_data_record; recoverDownloadTask compares it with each
    // AdDataRecord's unique id before writing.
    @ColumnInfo(name = "uniqueid")
    @Nullable
    private String uniqueId;

    // The unique index makes package name the row's key: the DAO's IGNORE and REPLACE inserts
    // resolve clashes on it, and its per-package updates touch at most one row. In SQLite, null
    // values never clash with one another in a unique index.
    @ColumnInfo(name = "package_name")
    @Nullable
    private String packageName;

    // Written from the app size passed to the DAO's app-info updates.
    @ColumnInfo(name = "total_length")
    private long totalLength;

    @ColumnInfo(name = "icon_url")
    @Nullable
    private String iconUrl;

    // Used by queryByTimeDesc, which returns rows with start_time at or after a bound, latest
    // first.
    @ColumnInfo(name = "start_time")
    protected long startTime;

    // Written together with progress and state by the DAO's updateCompleteTime overloads.
    @ColumnInfo(name = "complete_time")
    private long completeTime;

    // Spare text column with its own per-package update, updateExt1.
    @ColumnInfo(name = "ext1")
    @Nullable
    private String ext1;

    // Matched by the DAO's keyword search using LIKE with a backslash escape, so % and _ in a
    // keyword act as wildcards unless the caller escapes them.
    @ColumnInfo(name = "app_name")
    @Nullable
    protected String appName;

    /**
     * Progress value.
     */
    @ColumnInfo(name = "progress")
    private int progress;

    /**
     * Download state.
     */
    @ColumnInfo(name = "state")
    protected int state = -1;

    // The column name is an SQL keyword, so any hand-written query that names it must quote it, as
    // the DAO quotes every column.
    @ColumnInfo(name = "from")
    @Nullable
    private String from;

    @ColumnInfo(name = "source")
    @Nullable
    private String source;

    // ext2 and ext3 have no DAO update of their own; they change only through full-row writes such
    // as update or insertByReplace.
    @ColumnInfo(name = "ext2")
    @Nullable
    private String ext2;

    @ColumnInfo(name = "ext3")
    @Nullable
    private String ext3;

    @Nullable
    public String getAppName() {
        return appName;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    @Nullable
    public String getExt1() {
        return ext1;
    }

    @Nullable
    public String getExt2() {
        return ext2;
    }

    @Nullable
    public String getExt3() {
        return ext3;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public long getTotalLength() {
        return totalLength;
    }

    @Nullable
    public String getUniqueId() {
        return uniqueId;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setExt1(@Nullable String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(@Nullable String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(@Nullable String ext3) {
        this.ext3 = ext3;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    // recoverDownloadTask sets this to 100 for an installed app and otherwise to the progress
    // reported by the download manager.
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    // Values come from AdDataUtils.getState, or 8 for an installed app; findNot filters on these
    // values to find unfinished tasks.
    public void setState(int state) {
        this.state = state;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUniqueId(@Nullable String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
