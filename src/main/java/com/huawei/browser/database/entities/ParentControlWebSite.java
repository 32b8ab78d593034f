/*
 * Room row for the parent_control_web_sites table: a url, an int forbidden value and an update
 * time kept as text. The url and forbidden pair is unique, while id is generated on insert.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An entity for a table <b>parent_control_web_sites</b>
 */
@Entity(tableName = "parent_control_web_sites",
        indices = {@Index(value = { "url", "forbidden"}, unique = true)})
public class ParentControlWebSite {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // The unique index spans url and forbidden together, so one url can have two rows if their
    // forbidden values differ.
    @ColumnInfo(name = "url")
    @NonNull
    private String url;

    @ColumnInfo(name = "forbidden")
    private int forbidden;

    // Stored as a String, so any ordering or comparison of times depends on the format the caller
    // writes.
    @ColumnInfo(name = "update_time")
    @NonNull
    private String updateTime;

    // Room uses this constructor to load rows; id is then set through setId.
    public ParentControlWebSite(@NonNull String url, int forbidden, @NonNull String updateTime) {
        this.url = url;
        this.forbidden = forbidden;
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
