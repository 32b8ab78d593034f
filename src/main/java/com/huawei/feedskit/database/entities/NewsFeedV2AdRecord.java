package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * app ad Db
 */
@Entity(tableName = "newsfeed_v2_ad_record", indices = {@Index(unique = true, value = {"guid"})})
public class NewsFeedV2AdRecord {
    // Values for the state column. COMPLETE has the same value 1 as IS_REPORT, so compare state
    // only against the constants in this group.
    public static final int IDLE = -1;
    public static final int COMPLETE = 1;
    public static final int INSTALLING = 2;
    public static final int INSTALL_SUCCESS = 3;
    public static final int INSTALL_FAIL = 4;
    // Values for the is_report column, which is stored as an int rather than a boolean.
    public static final int IS_REPORT = 1;
    public static final int IS_NOT_REPORT = 0;

    private static final String TAG = "NewsFeedV2AppAd";
    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * ad guid
     */
    @ColumnInfo(name = "guid")
    private String guid;

    /**
     * ad apk package name
     */
    @ColumnInfo(name = "package_name")
    @Nullable
    private String packageName;

    /**
     * app download info
     */
    @ColumnInfo(name = "app_dl_info")
    private String appDlInfo;


    /**
     * apk download time
     */
    @ColumnInfo(name = "download_success_time")
    private long downloadSuccessTime;

    /**
     * apk download state
     */
    @ColumnInfo(name = "state")
    private int state = -1;

    /**
     * report flag
     */
    @ColumnInfo(name = "is_report")
    private int isReport = 0;

    /**
     * constructor
     *
     * @param guid ad guid
     * @param packageName ad apk package name
     * @param appDlInfo app download info
     * @param downloadSuccessTime apk download time
     * @param state apk download state
     * @param isReport report flag
     */
    public NewsFeedV2AdRecord(String guid, @Nullable String packageName, String appDlInfo,
            long downloadSuccessTime, int state, int isReport) {
        // This is the only constructor, so Room also uses it when reading rows and sets id through
        // setId afterwards. id stays 0 until insert, which lets Room generate the key. guid has a
        // unique index, so a second record with the same guid conflicts on insert, and the DAO's
        // conflict strategy decides the outcome.
        this.guid = guid;
        this.packageName = packageName;
        this.appDlInfo = appDlInfo;
        this.downloadSuccessTime = downloadSuccessTime;
        this.state = state;
        this.isReport = isReport;
    }

    /**
     * get app download info
     *
     * @return string
     */
    public String getAppDlInfo() {
        return appDlInfo;
    }

    /**
     * get download time
     *
     * @return long
     */
    public long getDownloadSuccessTime() {
        return downloadSuccessTime;
    }

    /**
     * get download guid
     *
     * @return string
     */
    public String getGuid() {
        return guid;
    }

    /**
     * get ad info id
     *
     * @return int
     */
    public int getId() {
        return id;
    }

    /**
     * get report flag
     *
     * @return int
     */
    public int getIsReport() {
        return isReport;
    }

    /**
     * get app ad package name
     *
     * @return string
     */
    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /**
     * get ad info state
     *
     * @return int
     */
    public int getState() {
        return state;
    }

    /**
     * set app download info
     *
     * @param appDlInfo appDlInfo
     */
    public void setAppDlInfo(String appDlInfo) {
        this.appDlInfo = appDlInfo;
    }

    /**
     * set download time
     *
     * @param downloadSuccessTime downloadSuccessTime
     */
    public void setDownloadSuccessTime(long downloadSuccessTime) {
        this.downloadSuccessTime = downloadSuccessTime;
    }

    /**
     * set guid
     *
     * @param guid guid
     */
    public void setGuid(String guid) {
        // guid is unique across the table. Changing it on a stored record can collide with another
        // row on update.
        this.guid = guid;
    }

    /**
     * set id
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * set isReport
     *
     * @param isReport isReport
     */
    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    /**
     * set package name
     *
     * @param packageName packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * set ad state
     *
     * @param state state
     */
    public void setState(int state) {
        this.state = state;
    }
}
