/*
 * Room row for the site_app_query table, linking a domain and its sld value to a queried package
 * name with a numeric update time. The domain and package name pair is unique, so each domain
 * records a given package at most once.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An entity for a table <b>site_app_query</b>
 */
@Entity(tableName = "site_app_query",
        indices = {@Index(value = { "domain", "queryPackageName" }, unique = true)})
public class SiteAppQuery {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // domain, sld and queryPackageName are NOT NULL columns, so null values fail on insert.
    @NonNull
    @ColumnInfo(name = "domain")
    private String domain;

    @NonNull
    @ColumnInfo(name = "sld")
    private String sld;

    @NonNull
    @ColumnInfo(name = "queryPackageName")
    private String queryPackageName;

    // A primitive long is never null, so @NonNull adds nothing here; the value stays 0 until
    // setUpdateTime is called.
    @NonNull
    @ColumnInfo(name = "updateTime")
    private long updateTime;

    // Room also uses this constructor to load rows, then sets id and updateTime through their
    // setters.
    public SiteAppQuery(String domain, String sld, String queryPackageName) {
        this.domain = domain;
        this.sld = sld;
        this.queryPackageName = queryPackageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    @NonNull
    public String getSld() {
        return sld;
    }

    public void setSld(@NonNull String sld) {
        this.sld = sld;
    }

    @NonNull
    public String getQueryPackageName() {
        return queryPackageName;
    }

    public void setQueryPackageName(@NonNull String queryPackageName) {
        this.queryPackageName = queryPackageName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
