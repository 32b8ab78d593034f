/*
 * Maps one row of the agd_info table that AgdInfoDao reads and writes through Room, each annotated
 * field being one column. A unique index on package_name, together with the REPLACE insert in
 * AgdInfoDao.add, makes adding a record for a package already stored replace the old row instead
 * of creating a second. The copy constructor duplicates every field, id included, so a copy still
 * addresses the same row when passed to update.
 */
package com.huawei.hicloud.download.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "agd_info", indices = {@Index(value = "package_name", unique = true)})
public class AgdInfo {

    // Left at 0, Room lets SQLite assign the next id on insert; ids grow in insertion order, which
    // deleteLastItems uses to choose the oldest rows.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    protected int id;

    @Nullable
    @ColumnInfo(name = "guid")
    protected String guid;

    // SQLite lets several NULLs coexist under a unique index, so records with no package name are
    // never merged by REPLACE.
    @Nullable
    @ColumnInfo(name = "package_name")
    private String packageName;

    // Lower bound and sort key for queryKnownSourceAgdWithoutExt1.
    @ColumnInfo(name = "start_time")
    protected long startTime;

    @ColumnInfo(name = "state")
    protected int state;

    @ColumnInfo(name = "progress")
    private int progress;

    // Stored under the column name detail_id, which is the name any query on this field must use.
    @Nullable
    @ColumnInfo(name = "detail_id")
    private String agdDownloadParams;

    @Nullable
    @ColumnInfo(name = "adv_info")
    private String advInfo;

    @Nullable
    @ColumnInfo(name = "referrer")
    protected String referrer;

    // Int flag that findByState matches together with state.
    @ColumnInfo(name = "isCacheTask")
    private int isCacheTask;

    @Nullable
    @ColumnInfo(name = "app_name")
    protected String appName;

    @ColumnInfo(name = "total_length")
    private long totalLength;

    @Nullable
    @ColumnInfo(name = "iconUrl")
    private String iconUrl;

    // Matched by queryBySource and getNumLiveDataBySource; queryKnownSourceAgdWithoutExt1 skips
    // rows whose source is -1.
    @ColumnInfo(name = "source")
    private int source;

    // Null is significant here: getNumLiveDataBySource counts only rows without an install_type,
    // and queryKnownSourceAgdWithoutExt1 accepts null or one given value.
    @Nullable
    @ColumnInfo(name = "install_type")
    protected String installType;

    @ColumnInfo(name = "complete_time")
    private long completeTime;

    // Set per guid by AgdInfoDao.updateExt1 and tested with the null-aware IS NOT in
    // queryKnownSourceAgdWithoutExt1.
    @Nullable
    @ColumnInfo(name = "ext1")
    private String ext1;

    // All other fields keep their Java defaults, zero or null, so a new instance has id 0 and is
    // inserted as a new row.
    public AgdInfo() {
        this.state = 1;
    }

    public @Nullable String getAdvInfo() {
        return advInfo;
    }

    public @Nullable String getAgdDownloadParams() {
        return agdDownloadParams;
    }

    public @Nullable String getAppName() {
        return appName;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public @Nullable String getExt1() {
        return ext1;
    }

    public @Nullable String getGuid() {
        return guid;
    }

    public @Nullable String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public @Nullable String getInstallType() {
        return installType;
    }

    public int getIsCacheTask() {
        return isCacheTask;
    }

    public @Nullable String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public @Nullable String getReferrer() {
        return referrer;
    }

    public int getSource() {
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

    public void setAdvInfo(@Nullable String advInfo) {
        this.advInfo = advInfo;
    }

    public void setAgdDownloadParams(@Nullable String agdDownloadParams) {
        this.agdDownloadParams = agdDownloadParams;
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

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }

    public void setIsCacheTask(int isCacheTask) {
        this.isCacheTask = isCacheTask;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    // Every field is a primitive or a String, so changing a field on the copy never alters the
    // source object.
    public AgdInfo(AgdInfo another) {
        this.id = another.id;
        this.guid = another.guid;
        this.packageName = another.packageName;
        this.startTime = another.startTime;
        this.state = another.state;
        this.progress = another.progress;
        this.agdDownloadParams = another.agdDownloadParams;
        this.advInfo = another.advInfo;
        this.referrer = another.referrer;
        this.isCacheTask = another.isCacheTask;
        this.appName = another.appName;
        this.totalLength = another.totalLength;
        this.iconUrl = another.iconUrl;
        this.source = another.source;
        this.installType = another.installType;
        this.completeTime = another.completeTime;
        this.ext1 = another.ext1;
    }
}
