/*
 * Reports ad sync logs by posting them as JSON to the browser base URL, and keeps failed ones in a
 * local database table for later retry. report sends a log and caches it if the send fails. Every
 * call then runs one retry pass. That pass deletes records older than a day and resends records
 * whose last date is at least five minutes old. Records that send are deleted and records that
 * fail are restamped. A static flag lets only one retry pass run at a time across all instances,
 * and the cache is capped at 5000 rows.
 */
package com.huawei.litefeedskit.h5download.report;

import androidx.annotation.NonNull;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.model.SyncAdlog;
import com.huawei.feedskit.database.entities.AppAdRecord;
import com.huawei.feedskit.detailpage.data.BasicConfigServer;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppAdMonitor {
    private static final String TAG = "AppAdMonitor";

    /**
     * Cache cap: with 4999 rows a failed log is still stored, but with 5000 it is dropped.
     */
    private static final int MAX_RECORDS = 5000;

    /**
     * Five minutes, or 300000 ms. A cached record is retried only once its last date is at least
     * this old.
     */
    private static final int RETRY_INTERVAL_MS = 1000 * 60 * 5;

    /**
     * 86400000 ms, the age cutoff for clearing records at the start of each retry pass.
     */
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;

    @NonNull
    private final FeedsDatabase database;

    /**
     * Static, so it is shared by every instance; it stays set while a retry pass runs.
     */
    private static final AtomicBoolean retrying = new AtomicBoolean(false);

    public AppAdMonitor(@NonNull FeedsDatabase database) {
        this.database = database;
    }

    /**
     * Stores a failed log as a new row, unless the cap is reached. The row has a random UUID key,
     * the log's JSON, and the current time as both dates.
     */
    private void cacheAdlog(SyncAdlog syncAdlog) {
        if (isRecordLimitReached()) {
            Logger.w(TAG, "App Ad DB has reached max limitation, skip cache current url.");
            return;
        }

        final long now = System.currentTimeMillis();

        // Set client to null before save to DB
        syncAdlog.setClient(null);
        // The stored JSON carries no client, and sendAdlog builds a fresh one before every send,
        // including retries.
        database.appAdDao().addRecord(
                new AppAdRecord(UUID.randomUUID().toString(),
                        GsonUtils.instance().toJson(syncAdlog), now, now));
        Logger.e(TAG, "App ad report failed, now cache it! " + now);
    }

    /**
     * Clear the records which are older than one day.
     */
    private void clearExpiredRecords() {
        // The cutoff is now minus one day, passed to the DAO as a millisecond timestamp string.
        final long time = System.currentTimeMillis() - ONE_DAY_MS;
        database.appAdDao().clearExpiredData(String.valueOf(time));
    }

    /**
     * Sets the client on the given log, which changes the caller's object, then posts its JSON
     * with the common headers. Only HTTP 200 counts as success; any other code logs the message
     * and returns false.
     */
    private static boolean sendAdlog(final SyncAdlog syncAdlog) {
        syncAdlog.setClient(
                BasicConfigServer.buildCommonClient(ContextUtils.getApplicationContext(), 2, null));
        String url = buildReportUrl("/ad/v1/adsynclog");
        HttpBaseResult httpBaseRsp = HttpUtil.post(ContextUtils.getApplicationContext(), url,
                GsonUtils.instance().toJson(syncAdlog),
                BasicConfigServer.buildCommonHttpHeader(ContextUtils.getApplicationContext(), null));
        if (httpBaseRsp.getCode() == 200) {
            return true;
        }

        Logger.w(TAG, "App ad report failed! ErrMsg: " + httpBaseRsp.getMessage());
        return false;
    }

    /**
     * Report or cache ad record.
     *
     * @param syncAdlog sync ad log
     */
    private void reportOrCache(final SyncAdlog syncAdlog) {
        if (!sendAdlog(syncAdlog)) {
            cacheAdlog(syncAdlog);
        }
        // Runs after every report, whether or not the send succeeded, so cached logs are retried
        // whenever new ones arrive.
        retryCachedReports();
    }

    private static String buildReportUrl(String path) {
        // The path is appended to the base URL, which is fetched synchronously.
        return GrsClientManager.getInstance().getBrowserBaseUrlSync() + path;
    }

    /**
     * Determine whether the record is maximum.
     *
     * @return true:If the record reaches the maximum value; false: If the record does not reach the maximum value.
     */
    private boolean isRecordLimitReached() {
        long totalCount = database.appAdDao().countAllRecord();
        if (totalCount >= MAX_RECORDS) {
            Logger.w(TAG, "The app ad records are reached to the limitation!" + MAX_RECORDS);
            return true;
        }
        return false;
    }

    /**
     * Report app AD.
     *
     * @param syncAdlog sync ad log
     */
    public void report(final SyncAdlog syncAdlog) {
        // A null log is neither sent nor cached, and it does not start a retry pass.
        if (syncAdlog == null) {
            Logger.w(TAG, "The head is empty, SKIP!");
            return;
        }
        reportOrCache(syncAdlog);
    }

    public void retryCachedReports() {
        // If another pass is already running, this returns at once instead of waiting.
        if (!retrying.compareAndSet(false, true)) {
            return;
        }

        clearExpiredRecords();

        // One timestamp serves as both the query cutoff and the new last date for failed records.
        // A record cached just now has a last date later than now minus five minutes.
        final long now = System.currentTimeMillis();
        // find the records whose last date before n minutes
        List<AppAdRecord> appAdCache = database.appAdDao()
                .findByLastDate(String.valueOf(now - RETRY_INTERVAL_MS));
        if (appAdCache == null || appAdCache.size() < 1) {
            Logger.d(TAG, "No app ad record need to retry.");
            // The flag must be cleared on this early return too, or no later pass could start.
            retrying.set(false);
            return;
        }

        Logger.i(TAG, "Begin to retry app ad report. Size:" + appAdCache.size());

        for (AppAdRecord record : appAdCache) {
            // Null or empty records are skipped and left in the table.
            if (record == null || StringUtils.isEmpty(record.getData())) {
                continue;
            }
            SyncAdlog syncAdlog = GsonUtils.instance().fromJson(record.getData(), SyncAdlog.class);
            if (syncAdlog == null) {
                Logger.w(TAG, "syncAdlog from json is null.");
                continue;
            }
            Logger.d(TAG, "Parse json (from sp) OK.");
            if (sendAdlog(syncAdlog)) {
                database.appAdDao().deleteRecord(record);
            } else {
                // Restamping restarts the record's five-minute wait before the next attempt.
                record.setLastDate(now);
                database.appAdDao().updateRecord(record);
                Logger.w(TAG, "Retry add ad report still failed. " + now);
            }
        }

        retrying.set(false);
    }
}
