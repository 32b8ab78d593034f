/*
 * A Room entity that stores one URL and an integer forbidden value for kidpad parent control, with
 * the update time kept as a string. The unique index on url plus forbidden allows one row for each
 * pair, so the same URL can appear once for each forbidden value. Room fills the id column.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * type: database entity class.
 */
@Entity(
        tableName = "kidpad_parent_control_web_sites",
        indices = @Index(value = {"url", "forbidden"}, unique = true))
public class KidpadParentControlWebSite {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "url")
    private String url;

    // Unlike the content-access-control entity, this stores the update time as text rather than a
    // long, so it is compared as a string.
    @NonNull
    @ColumnInfo(name = "update_time")
    private String updateTime;

    @ColumnInfo(name = "forbidden")
    private int forbidden;

    /**
     * parent control web site.
     *
     * @param url url
     * @param forbidden forbidden
     * @param updateTime updateTime
     */
    public KidpadParentControlWebSite(@NonNull String url, int forbidden, @NonNull String updateTime) {
        this.url = url;
        this.forbidden = forbidden;
        this.updateTime = updateTime;
    }

    public int getForbidden() {
        return forbidden;
    }

    public int getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
