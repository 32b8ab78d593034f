/*
 * A Room entity for an app that was found through direct search and downloaded. It keeps the app's
 * details as a JSON string, an install state drawn from the STATE_ constants, a reported flag, and
 * the search session, positions, key and request id tied to that download. parseAppInfo turns the
 * stored JSON back into an AppInfo when a caller needs the structured form. The unique index on
 * guid allows one row per guid.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * type: database entity class for direct search apps.
 */
@Entity(
        tableName = "direct_search_app",
        indices = @Index(value = {"guid"}, unique = true))
public class DirectSearchApp {
    private static final String TAG = "DirectSearchApp";

    // States of the download and install flow, saved as the integer state column. STATE_UNKNOWN is
    // -1, so it can never clash with the positive states.
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_PENDING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_INSTALLING = 3;
    public static final int STATE_INSTALLED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_CANCELED = 6;

    // Values for the is_report column: 0 until the record has been reported, then 1.
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_REPORTED = 1;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "guid")
    private String guid;

    // Holds the app details as JSON text, not as an object; use parseAppInfo to read it.
    @ColumnInfo(name = "app_info")
    private String appInfo;

    // The initializer here and the -1 defaults on the position fields are always overwritten,
    // because the only constructor assigns every one of these fields.
    @ColumnInfo(name = "state")
    private int state = STATE_UNKNOWN;

    @ColumnInfo(name = "download_success_time")
    private long downloadSuccessTime;

    @ColumnInfo(name = "is_report")
    private int isReport = TYPE_DEFAULT;

    @ColumnInfo(name = "session_id")
    private String sessionId;

    // Positions start at -1 before the constructor runs. Callers can pass -1 to mean no position
    // was recorded.
    @ColumnInfo(name = "absolute_pos")
    private int absolutePos = -1;

    @ColumnInfo(name = "relative_pos")
    private int relativePos = -1;

    @ColumnInfo(name = "search_key")
    private String searchKey;

    @ColumnInfo(name = "search_req_id")
    private String searchReqId;

    @ColumnInfo(name = "install_type")
    private String installType;

    /**
     * direct search app record.
     *
     * @param guid guid
     * @param appInfo appinfo
     * @param downloadSuccessTime downloadSuccessTime
     * @param state state
     * @param isReport isReport
     */
    public DirectSearchApp(
            String guid,
            String appInfo,
            long downloadSuccessTime,
            int state,
            int isReport,
            String sessionId,
            int absolutePos,
            int relativePos,
            String searchKey,
            String searchReqID,
            String installType) {
        this.guid = guid;
        this.appInfo = appInfo;
        this.downloadSuccessTime = downloadSuccessTime;
        this.state = state;
        this.isReport = isReport;
        this.sessionId = sessionId;
        this.absolutePos = absolutePos;
        this.relativePos = relativePos;
        this.searchKey = searchKey;
        this.searchReqId = searchReqID;
        this.installType = installType;
    }

    // Deserializes JSON produced from AppInfo, for example the value of getAppInfo(). The
    // annotation says it may return null, which is why the result must be null-checked before use.
    @Nullable
    public static AppInfo parseAppInfo(String appInfoJson) {
        return GsonUtils.instance().fromJson(appInfoJson, AppInfo.class);
    }

    public int getAbsolutePos() {
        return absolutePos;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public long getDownloadSuccessTime() {
        return downloadSuccessTime;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getInstallType() {
        return installType;
    }

    public int getIsReport() {
        return isReport;
    }

    public int getRelativePos() {
        return relativePos;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchReqId() {
        return searchReqId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getState() {
        return state;
    }

    public void setAbsolutePos(int absolutePos) {
        this.absolutePos = absolutePos;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setDownloadSuccessTime(long downloadSuccessTime) {
        this.downloadSuccessTime = downloadSuccessTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setRelativePos(int relativePos) {
        this.relativePos = relativePos;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchReqId(String searchReqId) {
        this.searchReqId = searchReqId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
