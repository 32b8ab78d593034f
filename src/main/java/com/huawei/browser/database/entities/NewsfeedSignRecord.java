/*
 * A Room entity for newsfeed_sign_record, where each row stores whether a user agreed, at which
 * version and time, and whether they were notified. A unique index on the (uid, type) pair lets
 * each user have at most one row per type. Columns gives the column names for queries.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index spans both columns, so one uid may have several rows as long as each has a
 * different type.
 */
@Entity(
    tableName = "newsfeed_sign_record",
    indices = {@Index(value = {"uid", "type"}, unique = true)}
)
public class NewsfeedSignRecord {

    // The type value 1. It matters only as part of the (uid, type) key.
    public static final int DEFAULT_TYPE = 1;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    // Has no null annotation, so Room makes the column nullable. SQLite treats NULLs as distinct
    // in a unique index, so rows with a null uid never conflict.
    @ColumnInfo(name = "uid")
    private String uid;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "version")
    @Nullable
    private String version;

    @ColumnInfo(name = "is_agree")
    private boolean agreed;

    @ColumnInfo(name = "time")
    private long time;

    @ColumnInfo(name = "notified")
    private boolean notified;

    // Copies all arguments. rowId stays 0 until Room assigns it on insert.
    public NewsfeedSignRecord(String uid, int type, @Nullable String version, boolean agreed,
        long time, boolean notified) {
        this.uid = uid;
        this.type = type;
        this.version = version;
        this.agreed = agreed;
        this.time = time;
        this.notified = notified;
    }

    public int getRowId() {
        return rowId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }

    // Prints every column, labelling agreed as "isAgree" after its column name.
    @Override
    public String toString() {
        return "NewsfeedSignRecord{"
            + "id=" + rowId
            + ", uid='" + uid + '\''
            + ", type=" + type
            + ", version='" + version + '\''
            + ", isAgree=" + agreed
            + ", time=" + time
            + ", notified=" + notified
            + '}';
    }

    public interface Columns {
        String ID = "id";
        String UID = "uid";
        String TYPE = "type";
        String VERSION = "version";
        String IS_AGREE = "is_agree";
        String TIME = "time";
        String NOTIFIED = "notified";
    }
}
