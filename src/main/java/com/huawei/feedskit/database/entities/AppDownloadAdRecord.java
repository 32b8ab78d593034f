/*
 * Room entity for table "app_download_ad", tracking app downloads by uuid, with the document id,
 * package name, sha256 value, install state and the time the apk download succeeded. A unique
 * index on uuid allows one row per non-null uuid. There is no explicit constructor, so Room uses
 * the default one and fills each column through its setter. isApkReport holds one of the two
 * report-state constants, and new objects start as not reported. Column names are written as
 * literals in the annotations, not taken from a Columns interface.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * App Ad download record entity
 */
@Entity(indices = {@Index(value = "uuid", unique = true)}, tableName = "app_download_ad")
public class AppDownloadAdRecord {
    // Values written to isApkReport: IS_NOT_REPORT (0) and IS_REPORT (1); nothing here rejects
    // other ints passed to setIsApkReport.
    public static final int IS_NOT_REPORT = 0;

    public static final int IS_REPORT = 1;

    // An id of 0 on insert makes the database generate the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // The index on the class refers to this column by its literal name "uuid", so renaming the
    // column means changing both places.
    @ColumnInfo(name = "uuid")
    @Nullable
    private String uuid;

    @ColumnInfo(name = "secondUrl")
    @Nullable
    private String secondUrl;

    @ColumnInfo(name = "doc_id")
    @Nullable
    private String docId;

    @ColumnInfo(name = "package_name")
    @Nullable
    private String packageName;

    @ColumnInfo(name = "sha256")
    @Nullable
    private String sha256;

    @ColumnInfo(name = "guid")
    @Nullable
    private String guid;

    // A plain int; this class gives no meaning to its values.
    @ColumnInfo(name = "install_state")
    private int installState;

    // Stays 0 until set.
    @ColumnInfo(name = "apk_download_success_time")
    private long apkDownloadSuccessTime;

    // The initializer makes new objects start as not reported; Room then overwrites it with the
    // stored value when reading a row.
    @ColumnInfo(name = "is_apk_report")
    private int isApkReport = IS_NOT_REPORT;

    public long getApkDownloadSuccessTime() {
        return apkDownloadSuccessTime;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public int getInstallState() {
        return installState;
    }

    public int getIsApkReport() {
        return isApkReport;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getSecondUrl() {
        return secondUrl;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setApkDownloadSuccessTime(long apkDownloadSuccessTime) {
        this.apkDownloadSuccessTime = apkDownloadSuccessTime;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public void setIsApkReport(int isApkReport) {
        this.isApkReport = isApkReport;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSecondUrl(@Nullable String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
