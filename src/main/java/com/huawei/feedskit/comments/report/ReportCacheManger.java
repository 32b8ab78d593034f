/*
 * Keeps pending read reports as JSON in CommentSharedPreferences under fixed keys and sends them
 * later. init installs the preferences and immediately flushes whatever was cached; until then,
 * save and doReport return false and clear writes nothing. A flush reads each key, turns the JSON
 * back into its report class, sends it and clears the key. Every read and write of the preferences
 * happens while holding reportLocker. The nested entry from doReport into clear works because Java
 * monitors are reentrant.
 */
package com.huawei.feedskit.comments.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.cache.CommentSharedPreferences;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Report cache manger
 *
 */
public class ReportCacheManger {
    public static final String KEY_COMMENT_MESSAGE_REPORT_STRING = "key_comment_message_report_string";
    static final String KEY_MESSAGE_REPORT_STRING = "key_message_report_string";
    static final String KEY_COMMENT_REPORT_STRING = "key_comment_report_string";
    private static final String TAG = "ReportCacheManger";
    private final Object reportLocker = new Object();
    @Nullable
    private CommentSharedPreferences sharedPreferences;

    /**
     * Both comment keys hold CommentReadReport JSON, so one method serves either. A missing entry,
     * or JSON that Gson turns into null, leaves the key untouched.
     */
    private void reportCommentRead(String reportKey) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "reportCommentRead, sharedPreferences is null");
            return;
        }

        String cacheString = sharedPreferences.getString(reportKey, null);
        if (cacheString == null) {
            Logger.i(TAG, "report cache is null, no need do report!");
            return;
        }

        BaseFeedsEventReport report = GsonUtils.instance().fromJson(cacheString, CommentReadReport.class);
        if (report == null) {
            Logger.w(TAG, "comment read report is null!");
            return;
        }
        Logger.i(TAG, "doReport cached comment read report!");
        report.doReport();
        // The key is cleared only after doReport has been called on the rebuilt report.
        clear(reportKey);
    }

    private void reportMessageRead() {
        if (sharedPreferences == null) {
            Logger.e(TAG, "reportMessageRead, sharedPreferences is null");
            return;
        }

        String cacheString = sharedPreferences.getString(KEY_MESSAGE_REPORT_STRING, null);
        if (cacheString == null) {
            Logger.i(TAG, "report cache is null, no need do report!");
            return;
        }

        BaseFeedsEventReport report = GsonUtils.instance().fromJson(cacheString, MessageReadReport.class);
        if (report == null) {
            Logger.w(TAG, "message read report is null!");
            return;
        }
        Logger.i(TAG, "doReport cached message read report!");
        report.doReport();
        clear(KEY_MESSAGE_REPORT_STRING);
    }

    private void setJsonString(String key, @Nullable String jsonString) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "setJsonString, sharedPreferences is null");
            return;
        }

        sharedPreferences.putString(key, jsonString);
    }

    /**
     * clear cache
     */
    public void clear(String reportKey) {
        // A null or empty key returns before the lock is taken.
        if (TextUtils.isEmpty(reportKey)) {
            Logger.e(TAG, "reportKey is null, clear nothing!");
            return;
        }

        synchronized (reportLocker) {
            if (sharedPreferences == null) {
                Logger.i(TAG, "sp is null, clear nothing!");
                return;
            }
            Logger.i(TAG, "clear the cache!");
            // Writing null for the key is how an entry is cleared.
            setJsonString(reportKey, null);
        }
    }

    /**
     * report all messages
     */
    public boolean doReport() {
        // Returns false only when init has not yet supplied preferences; otherwise it returns
        // true, even when nothing was cached.
        synchronized (reportLocker) {
            if (sharedPreferences == null) {
                Logger.i(TAG, "sp is null, doReport nothing!");
                return false;
            }
            // Flush order is plain comment reads, then comment-message reads, then message reads.
            reportCommentRead(KEY_COMMENT_REPORT_STRING);
            reportCommentRead(KEY_COMMENT_MESSAGE_REPORT_STRING);
            reportMessageRead();
            return true;
        }
    }

    public void init(CommentSharedPreferences preferences) {
        synchronized (reportLocker) {
            sharedPreferences = preferences;
            doReport();
        }
    }

    /**
     * save data
     *
     * @param reportKey report key
     * @param report report
     * @return save status
     */
    public boolean save(String reportKey, Object report) {
        // A null or empty key, a null report or missing preferences all return false without
        // writing anything.
        if (TextUtils.isEmpty(reportKey)) {
            Logger.e(TAG, "reportKey is null!");
            return false;
        }

        if (report == null) {
            Logger.e(TAG, "save report is null!");
            return false;
        }

        synchronized (reportLocker) {
            if (sharedPreferences == null) {
                Logger.i(TAG, "sp is null, save nothing!");
                return false;
            }
            Logger.i(TAG, "save the report to cache.");
            // Gson writes only non-transient fields, so the cached JSON holds just the reported
            // values.
            setJsonString(reportKey, GsonUtils.instance().toJson(report));
            return true;
        }
    }
}
