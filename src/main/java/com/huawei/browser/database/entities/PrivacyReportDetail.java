/*
 * Room row for the privacy_report_detail table, holding ad, app-open, app-download and cookie
 * counts for one domain at one report time. The domain and report_time pair is unique, so each
 * domain has at most one row per report time string. Room loads rows through the no-arg
 * constructor and the setters.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An entity for a table <b>privacy_report_detail</b>
 */
@Entity(tableName = "privacy_report_detail",
        indices = {@Index(value = { "domain", "report_time" }, unique = true)})
public class PrivacyReportDetail {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // Both key fields default to "" so the @NonNull columns are never null on an object built by
    // the no-arg constructor.
    @NonNull
    @ColumnInfo(name = "domain")
    private String domain = "";

    // Stored as text, so two times written in different formats count as different keys in the
    // unique index.
    @ColumnInfo(name = "report_time")
    @NonNull
    private String reportTime = "";

    // Counts start at 0 and change only through their setters.
    @ColumnInfo(name = "ad_filter_num")
    private int adFilterNum;

    @ColumnInfo(name = "app_open_intercepted_num")
    private int appOpenInterceptedNum;

    @ColumnInfo(name = "app_download_intercepted_num")
    private int appDownloadInterceptedNum;

    @ColumnInfo(name = "cookie_intercepted_num")
    private int cookieInterceptedNum;

    @ColumnInfo(name = "last_modify_time")
    private long lastModifyTime;

    // Used by Room, since the two-argument constructor is marked @Ignore.
    public PrivacyReportDetail() {
    }

    // Sets both parts of the unique key; counts stay 0 and lastModifyTime stays 0 until set.
    @Ignore
    public PrivacyReportDetail(@NonNull String domain, String reportTime) {
        this.domain = domain;
        this.reportTime = reportTime;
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

    @NonNull
    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(@NonNull String reportTime) {
        this.reportTime = reportTime;
    }

    public int getAdFilterNum() {
        return adFilterNum;
    }

    public void setAdFilterNum(int adFilterNum) {
        this.adFilterNum = adFilterNum;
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

}
