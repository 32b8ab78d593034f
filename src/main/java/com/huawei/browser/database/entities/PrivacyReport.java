/*
 * Room row for the privacy_report table, one per domain, with running counts of filtered ads,
 * intercepted app opens, app downloads and cookies. Each ad count has a "last" companion field,
 * plus a last-modified time and a reported flag. Room builds rows with the no-arg constructor and
 * fills them through the setters, while callers can use the domain constructor for a new row.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An entity for a table <b>privacy_report</b>
 */
@Entity(tableName = "privacy_report",
        indices = {@Index(value = { "domain" }, unique = true)})
public class PrivacyReport {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // Defaults to "" so the @NonNull column is never null on an object made with the no-arg
    // constructor; the unique index means one row per domain.
    @NonNull
    @ColumnInfo(name = "domain")
    private String domain = "";

    // Every count starts at 0 and changes only through its setter; nothing here adds to or resets
    // a count.
    @ColumnInfo(name = "ad_filter_num")
    private int adFilterNum;

    // A second stored int beside adFilterNum; this class never copies one into the other, so
    // callers keep the pair consistent.
    @ColumnInfo(name = "last_ad_filter_num")
    private int lastAdFilterNum;

    @ColumnInfo(name = "fixed_ad_filter_num")
    private int fixedAdFilterNum;

    @ColumnInfo(name = "last_fixed_ad_filter_num")
    private int lastFixedAdFilterNum;

    @ColumnInfo(name = "app_open_intercepted_num")
    private int appOpenInterceptedNum;

    @ColumnInfo(name = "app_download_intercepted_num")
    private int appDownloadInterceptedNum;

    @ColumnInfo(name = "cookie_intercepted_num")
    private int cookieInterceptedNum;

    // Starts at 0 and is not updated by any setter for the counts.
    @ColumnInfo(name = "last_modify_time")
    private long lastModifyTime;

    // Room stores the boolean as an integer column, 0 for false and 1 for true.
    @ColumnInfo(name = "reported")
    private boolean reported;

    // Room uses this constructor because the other one is marked @Ignore.
    public PrivacyReport() {
    }

    // Leaves every count at 0 and reported at false.
    @Ignore
    public PrivacyReport(@NonNull String domain) {
        this.domain = domain;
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

    public void setDomain(@NonNull String domain) {
        this.domain = domain;
    }

    public int getAdFilterNum() {
        return adFilterNum;
    }

    public void setAdFilterNum(int adFilterNum) {
        this.adFilterNum = adFilterNum;
    }

    public int getLastAdFilterNum() {
        return lastAdFilterNum;
    }

    public void setLastAdFilterNum(int lastAdFilterNum) {
        this.lastAdFilterNum = lastAdFilterNum;
    }

    public int getFixedAdFilterNum() {
        return fixedAdFilterNum;
    }

    public void setFixedAdFilterNum(int fixedAdFilterNum) {
        this.fixedAdFilterNum = fixedAdFilterNum;
    }

    public int getLastFixedAdFilterNum() {
        return lastFixedAdFilterNum;
    }

    public void setLastFixedAdFilterNum(int lastFixedAdFilterNum) {
        this.lastFixedAdFilterNum = lastFixedAdFilterNum;
    }

    public int getAppOpenInterceptedNum() {
        return appOpenInterceptedNum;
    }

    public void setAppOpenInterceptedNum(int appOpenInterceptedNum) {
        this.appOpenInterceptedNum = appOpenInterceptedNum;
    }

    public int getAppDownloadInterceptedNum() {
        return appDownloadInterceptedNum;
    }

    public void setAppDownloadInterceptedNum(int appDownloadInterceptedNum) {
        this.appDownloadInterceptedNum = appDownloadInterceptedNum;
    }

    public int getCookieInterceptedNum() {
        return cookieInterceptedNum;
    }

    public void setCookieInterceptedNum(int cookieInterceptedNum) {
        this.cookieInterceptedNum = cookieInterceptedNum;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public boolean getReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
