/*
 * Stores reporting settings in the private SharedPreferences file "event_report", reached through
 * a lazily created singleton. Each getter reads one key and supplies a fallback when nothing is
 * stored. For the eight capability limits, those fallbacks match ReportConfig's field defaults.
 * Every setter goes through a write helper that opens an editor, puts one value and calls apply.
 * The setters do no range checking; ReportConfig performs it before calling them.
 */
package com.huawei.hicloud.report.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.Nullable;

public class SharePreferenceManager {
    private static final String TAG = "SharePreferenceManager";
    private static final String LAST_GET_CONFIG_TIME = "last_get_config_time";
    private static final String LOG_FILE_MAX_NUM = "log_file_max_num";
    private static final String LOG_FILE_MAX_UPLOAD_TIME = "log_file_max_upload_time";
    private static final String LOG_FILE_MAX_DISK_SIZE = "log_file_max_disk_size";
    private static final String EVT_LOG_MAX_CACHE_NUM = "evt_log_max_cache_num";
    private static final String EVT_LOG_MAX_REPORT_CACHE_NUM = "evt_log_max_report_cache_num";
    private static final String EVT_LOG_MAX_REPORT_TIME = "evt_log_max_report_time";
    private static final String EVT_LOG_MAX_LOG_NUM = "evt_log_max_log_num";
    private static final String EVT_LOG_DEL_RATIO = "evt_log_del_ratio";
    private static final String CHANNEL_SUBSCRIBER = "subscriber_tag";
    private static final String CONFIG_RESPONSE_HEAD_PARAMS = "config_response_head_params";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static @Nullable volatile SharePreferenceManager sPrefs;

    private SharedPreferences sSharedPreferences;

    private SharePreferenceManager() {
        // Runs on the first getInstance call, so EventContextUtils must already be able to supply
        // the application context; MODE_PRIVATE limits the file to this app.
        Context context = EventContextUtils.getApplicationContext();
        sSharedPreferences = context.getSharedPreferences("event_report", Context.MODE_PRIVATE);
    }

    public static SharePreferenceManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an object.
        if (sPrefs == null) {
            synchronized (SharePreferenceManager.class) {
                if (sPrefs == null) {
                    sPrefs = new SharePreferenceManager();
                }
            }
        }
        return sPrefs;
    }

    private void writeBoolean(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // following getter therefore sees the new value, but a failed disk write is not reported
        // to the caller.
        Editor editor = sSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void writeInt(String key, int value) {
        Editor editor = sSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void writeLong(String key, long value) {
        Editor editor = sSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * SharedPreferences treats a null putString value as removing the key, so setEventHead(null)
     * makes getEventHead return "" again.
     */
    private void writeString(String key, @Nullable String value) {
        Editor editor = sSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getChannelSubscribed() {
        // Defaults to false; setChannelSubscribed only ever writes true, and no method here resets
        // it.
        return sSharedPreferences.getBoolean(CHANNEL_SUBSCRIBER, false);
    }

    public String getEventHead() {
        return sSharedPreferences.getString(CONFIG_RESPONSE_HEAD_PARAMS, "");
    }

    public int getEvtLogDelRatio() {
        return sSharedPreferences.getInt(EVT_LOG_DEL_RATIO, 10);
    }

    public int getEvtLogMaxCacheNum() {
        return sSharedPreferences.getInt(EVT_LOG_MAX_CACHE_NUM, 1000);
    }

    public int getEvtLogMaxLogNum() {
        return sSharedPreferences.getInt(EVT_LOG_MAX_LOG_NUM, 2000);
    }

    public int getEvtLogMaxReportCacheNum() {
        return sSharedPreferences.getInt(EVT_LOG_MAX_REPORT_CACHE_NUM, 50);
    }

    public int getEvtLogMaxReportTime() {
        return sSharedPreferences.getInt(EVT_LOG_MAX_REPORT_TIME, 60);
    }

    public long getLastGetConfigTime() {
        // Returns 0 until setLastGetConfigTime has stored a time.
        return sSharedPreferences.getLong(LAST_GET_CONFIG_TIME, 0);
    }

    public int getLogFileMaxDiskSize() {
        return sSharedPreferences.getInt(LOG_FILE_MAX_DISK_SIZE, 10 * 1024);
    }

    public int getLogFileMaxNum() {
        return sSharedPreferences.getInt(LOG_FILE_MAX_NUM, 1000);
    }

    public int getLogFileMaxUploadTime() {
        return sSharedPreferences.getInt(LOG_FILE_MAX_UPLOAD_TIME, 6 * 60 * 60);
    }

    public void setChannelSubscribed() {
        writeBoolean(CHANNEL_SUBSCRIBER, true);
    }

    public void setEventHead(@Nullable String eventHeader) {
        writeString(CONFIG_RESPONSE_HEAD_PARAMS, eventHeader);
    }

    public void setEvtLogDelRatio(int needDelRatio) {
        writeInt(EVT_LOG_DEL_RATIO, needDelRatio);

    }

    public void setEvtLogMaxCacheNum(int maxCacheNum) {
        writeInt(EVT_LOG_MAX_CACHE_NUM, maxCacheNum);
    }

    public void setEvtLogMaxLogNum(int maxLogNum) {
        writeInt(EVT_LOG_MAX_LOG_NUM, maxLogNum);
    }

    public void setEvtLogMaxReportCacheNum(int maxReportCacheNum) {
        writeInt(EVT_LOG_MAX_REPORT_CACHE_NUM, maxReportCacheNum);
    }

    public void setEvtLogMaxReportTime(int maxReportTime) {
        writeInt(EVT_LOG_MAX_REPORT_TIME, maxReportTime);
    }

    public void setLastGetConfigTime(long lastGetConfigTime) {
        writeLong(LAST_GET_CONFIG_TIME, lastGetConfigTime);
    }

    public void setLogFileMaxDiskSize(int logFileMaxDiskSize) {
        writeInt(LOG_FILE_MAX_DISK_SIZE, logFileMaxDiskSize);
    }

    public void setLogFileMaxNum(int maxNum) {
        writeInt(LOG_FILE_MAX_NUM, maxNum);
    }

    public void setLogFileMaxUploadTime(int logFileMaxUploadTime) {
        writeInt(LOG_FILE_MAX_UPLOAD_TIME, logFileMaxUploadTime);
    }
}
