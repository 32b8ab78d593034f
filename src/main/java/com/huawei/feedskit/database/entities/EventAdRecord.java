package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room entity for the event_ad_record table: data kept for an ad task (by task id) and read back
 * when the ad's later events are reported. Type 0 holds the event info, 1 the download start info,
 * 2 the feed record JSON, 3 the latest event info.
 */
@Entity(tableName = "event_ad_record")
public class EventAdRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @Nullable
    @ColumnInfo(name = "task_id")
    private String taskId;

    @ColumnInfo(name = "type")
    private int type;

    @Nullable
    @ColumnInfo(name = "info")
    private String info;

    /**
     * A type-0 (event info) record.
     */
    public EventAdRecord(@Nullable String taskId, @Nullable String info) {
        this.taskId = taskId;
        this.info = info;
    }

    @Ignore
    public EventAdRecord(@Nullable String taskId, int type, @Nullable String info) {
        this.taskId = taskId;
        this.type = type;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public String getInfo() {
        return info;
    }

    public void setInfo(@Nullable String info) {
        this.info = info;
    }
}
