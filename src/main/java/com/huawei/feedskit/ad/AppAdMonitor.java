/*
 * Sends ad sync logs to the server and keeps the ones that fail in the database for later retries.
 * reportAppAd posts the log, and a retry pass over cached records follows whether or not the post
 * succeeds; a failed log is cached first. Each post rebuilds the client info, so cached JSON is
 * stored without it. The RETRYING flag lets only one retry pass run at a time in this process, and
 * each pass first drops records older than one day.
 */
package com.huawei.feedskit.ad;

import android.content.Context;

import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.HttpFacade;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.SyncAdlog;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppAdRecord;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type App ad monitor.
 *
 */
public class AppAdMonitor {
    /**
     * The constant TAG.
     */
    private static final String TAG = "AppAdMonitor";

    /**
     * 进程内同时最多只有1个重试线程在执行.
     */
    private static final AtomicBoolean RETRYING = new AtomicBoolean(false);

    /**
     * 5分钟前为了防止多进程并发.
     */
    private static final int FIVE_MINUTES = 5 * 60 * 1000;

    /**
     * 多少天之前未上报成功的数据, 即使网络也访问不通也直接丢弃.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Upper bound on cached records; once the table holds this many, new failed logs are dropped
     * instead of being cached.
     */
    private static final int MAX_SIZE = 5000;

    /**
     * Report App Ad request.
     *
     * @param syncAdlog SyncAdlog.
     */
    public static void reportAppAd(SyncAdlog syncAdlog) {
        if (syncAdlog == null) {
            Logger.w(TAG, "The head is empty, SKIP!");
            return;
        }

        doAppAdReport(syncAdlog);
    }

    /**
     * 网络没联通的情况下 and 联通失败的情况下, 都进入重试列表.
     *
     * @param syncAdlog SyncAdlog need to report.
     */
    private static void doAppAdReport(SyncAdlog syncAdlog) {
        // The retry runs on both branches, so every report call is also a chance to flush older
        // cached logs.
        if (doAppAdPost(syncAdlog)) {
            // 本次发送成功后, 也重试一下缓存的记录
            retryAppAdReport();
            return;
        }

        // Caching happens before the retry pass, so the failed log is already in the table when
        // that pass queries it.
        cacheAppAdReport(syncAdlog);
        retryAppAdReport();
    }

    /**
     * Try post the app ad report.
     *
     * @param syncAdlog syncAdlog.
     * @return true for success, false for failure.
     */
    private static boolean doAppAdPost(SyncAdlog syncAdlog) {
        Context context = ContextUtils.getApplicationContext();
        // The client block is set on every attempt, including retries, so it reflects current
        // data; this also means the passed log is changed in place.
        syncAdlog.setClient(BasicConfigServer.buildCommonClient(context,
                2, null));

        HttpBaseResult httpBaseResult = HttpFacade.post(context, getFullUrl("/ad/v1/adsynclog"),
                GsonUtils.instance().toJson(syncAdlog),
                BasicConfigServer.buildCommonHttpHeader(context, null));

        // Only HTTP 200 counts as success; any other code is logged with its message and sends the
        // caller down the cache or keep path.
        if (httpBaseResult.getCode() == 200) {
            return true;
        }
        Logger.w(TAG, "App ad report failed! ErrMsg: " + httpBaseResult.getMessage());
        return false;
    }

    /**
     * Cache the app ad report.
     *
     * @param syncAdlog syncAdlog.
     */
    private static void cacheAppAdReport(SyncAdlog syncAdlog) {
        // 这里判断一下 当前有没有爆表
        if (isAppAdReachMax()) {
            Logger.w(TAG, "App Ad DB has reached max limitation, skip cache current url.");
            return;
        }

        // 重试的时候会带入最新的client数据, 此处无须缓存
        syncAdlog.setClient(null);

        long currentTime = System.currentTimeMillis();

        // Both dates start at the cache time; the retry loop later moves only lastDate.
        AppAdCache.cacheToDB(GsonUtils.instance().toJson(syncAdlog), currentTime, currentTime);
        Logger.e(TAG, "App ad report failed, now cache it! " + currentTime);
    }

    /**
     * Retry app ad report.
     */
    public static void retryAppAdReport() {
        // compareAndSet lets only one caller in the process start a pass, and the others return at
        // once; both normal exits below reset the flag.
        if (!RETRYING.compareAndSet(false, true)) {
            // Already exists a retry thread.
            return;
        }

        // 清除数据库之前的老数据
        clearAppAdExpiredData();
        long currentTime = System.currentTimeMillis();
        // The query cutoff is passed as a millisecond string, five minutes before this pass's
        // start time.
        List<AppAdRecord> appAdRecords = AppAdCache.fetchRecords(String.valueOf(currentTime - FIVE_MINUTES));
        if (appAdRecords == null || appAdRecords.size() < 1) {
            Logger.d(TAG, "No app ad record need to retry.");
            RETRYING.set(false);
            return;
        }

        Logger.i(TAG, "Begin to retry app ad report. Size:" + appAdRecords.size());

        for (AppAdRecord appAdRecord : appAdRecords) {
            // Null or empty entries are skipped and stay in the table until the one-day clearing
            // removes old records.
            if (appAdRecord == null || StringUtils.isEmpty(appAdRecord.getData())) {
                continue;
            }

            SyncAdlog syncAdlog = GsonUtils.instance().fromJson(appAdRecord.getData(), SyncAdlog.class);
            if (syncAdlog == null) {
                Logger.w(TAG, "syncAdlog from json is null.");
                continue;
            }
            Logger.d(TAG, "Parse json (from sp) OK.");

            // Each record is posted on its own: success deletes it, while failure stamps lastDate
            // with this pass's start time and keeps the record.
            if (doAppAdPost(syncAdlog)) {
                NewsFeedDatabase.instance().appAdDao().deleteRecord(appAdRecord);
            } else {
                appAdRecord.setLastDate(currentTime);
                NewsFeedDatabase.instance().appAdDao().updateRecord(appAdRecord);
                Logger.w(TAG, "Retry add ad report still failed. " + currentTime);
            }
        }

        RETRYING.set(false);
    }

    /**
     * Check if app ad reached max.
     *
     * @return true for max, false for not.
     */
    private static boolean isAppAdReachMax() {
        // Uses >= so the table stops growing at MAX_SIZE (5000) records.
        if (AppAdCache.countAllRecord() >= MAX_SIZE) {
            Logger.w(TAG, "The app ad records are reached to the limitation!" + MAX_SIZE);
            return true;
        }
        return false;
    }

    /**
     * 清除过期的数据记录.
     */
    private static void clearAppAdExpiredData() {
        long currentTime = System.currentTimeMillis() - ONE_DAY;
        // 旧的数据就直接删除不再重试
        AppAdCache.clearExpiredDate(String.valueOf(currentTime));
    }

    private static String getFullUrl(String path) {
        // The base URL is fetched from GrsClientManager on every post, and the path is appended to
        // it directly.
        return GrsClientManager.getInstance().getBrowserBaseUrlSync() + path;
    }
}
