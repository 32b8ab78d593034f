/*
 * Room row for the pps_download_app_info table, with one row per requestId. Most fields come from
 * the eight-argument constructor, which Room also uses when it reads a row, and id is generated on
 * insert. state is a plain int that the class's state constants name, but neither the constructor
 * nor setState checks it against them.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on request_id limits the table to one row per requestId; another insert with
 * the same id goes through the DAO's conflict strategy.
 */
@Entity(tableName = "pps_download_app_info",
        indices = {@Index(value = {"request_id"}, unique = true)})
public class PpsDownloadAppInfo {
    // stateStarted and stateDownloading share the value 1, so a stored state of 1 cannot tell them
    // apart; the other constants run from -1 to 6 without gaps.
    public static final int stateUnknown = -1;
    public static final int stateNone = 0;
    public static final int stateStarted = 1;
    public static final int stateDownloading = 1;
    public static final int statePaused = 2;
    public static final int stateCompleted = 3;
    public static final int stateFailed = 4;
    public static final int stateCancelled = 5;
    public static final int stateInstalled = 6;

    // A fixed string constant; no field or method in this class reads it.
    public static final String protocolVersion = "2";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // @NonNull makes the column NOT NULL, so a null requestId fails on insert.
    @NonNull
    @ColumnInfo(name = "request_id")
    private String requestId;

    @ColumnInfo(name = "ad_material")
    private String adMaterial;

    @ColumnInfo(name = "url_type")
    private String urlType;

    @ColumnInfo(name = "source_type")
    private int sourceType;

    @ColumnInfo(name = "icon_position")
    private String iconPosition;

    // Holds whatever int is passed in, including values outside the constants above.
    @ColumnInfo(name = "state")
    private int state;

    @ColumnInfo(name = "install_type")
    private String installType;

    // The only field that is nullable both as a column and as a constructor argument.
    @Nullable
    @ColumnInfo(name = "ext_info")
    private String extInfo;

    // Room matches each parameter name to a field with the same name, so renaming a parameter
    // without renaming its field breaks loading.
    public PpsDownloadAppInfo(@NonNull String requestId, String adMaterial, String urlType,
                              int sourceType, String iconPosition, int state, String installType,
                              @Nullable String extInfo) {
        this.requestId = requestId;
        this.adMaterial = adMaterial;
        this.urlType = urlType;
        this.sourceType = sourceType;
        this.iconPosition = iconPosition;
        this.state = state;
        this.installType = installType;
        this.extInfo = extInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(@NonNull String requestId) {
        this.requestId = requestId;
    }

    public String getAdMaterial() {
        return adMaterial;
    }

    public void setAdMaterial(String adMaterial) {
        this.adMaterial = adMaterial;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(String iconPosition) {
        this.iconPosition = iconPosition;
    }

    public int getState() {
        return state;
    }

    // No check on the new value and no link to the other fields; any int is stored.
    public void setState(int state) {
        this.state = state;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }
}
