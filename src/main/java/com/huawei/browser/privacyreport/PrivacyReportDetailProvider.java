/*
 * Stores per-domain, per-report-date counters of filtered ads, intercepted cookies and intercepted
 * app downloads and opens as PrivacyReportDetail rows, through one process-wide instance. Each
 * update method that writes rejects an empty domain and then queues a read-modify-write on the
 * database executor. Under a private lock, the row for the domain and date is loaded or created, a
 * counter is raised, the modification time is stamped, and addDetail writes the row back. Only new
 * rows trigger the capacity check, which deletes rows once one more row would pass 5000. Deletes
 * and the recent-records query also run on the database executor.
 */
package com.huawei.browser.privacyreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.PrivacyReportDetailDao;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;

public class PrivacyReportDetailProvider {
    public static final String REPORT_TIME_FORMAT = "yyyyMMddHHmm";
    private static final String TAG = "PrivacyReportDetailProvider";
    /**
     * Row bound: addDetail starts deleting when one more row would pass it.
     */
    private static final int MAX_RECORD_COUNT = 5000;
    /**
     * Passed, together with the domain, to the DAO's deleteLastItems when the bound is passed.
     */
    private static final int DELETE_BATCH_SIZE = 100;
    private static final int CAPACITY_CHECK_STEP = 1;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built provider to
     * other threads.
     */
    @Nullable
    private static volatile PrivacyReportDetailProvider instance;

    private final Object lock = new Object();
    /**
     * Captured once at construction and used by the read paths, while the write and delete paths
     * fetch the DAO again from BrowserDatabase.
     */
    private PrivacyReportDetailDao privacyReportDetailDao;

    private PrivacyReportDetailProvider() {
        privacyReportDetailDao = BrowserDatabase.instance().privacyReportDetailDao();
    }

    /**
     * getInstance
     *
     * @return the instance of PrivacyReportDetailProvider
     */
    @NonNull
    public static PrivacyReportDetailProvider getInstance() {
        // The first check skips locking once the instance exists; the second, inside the class
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (PrivacyReportDetailProvider.class) {
                if (instance == null) {
                    instance = new PrivacyReportDetailProvider();
                }
            }
        }
        return instance;
    }

    private static void deleteDetailsByDomain(String domain) {
        BrowserDatabase.instance().privacyReportDetailDao().delete(domain);
    }

    /**
     * A null domain gives an empty list without touching the database; any other domain goes
     * through the synchronized getRecentRecordsByDomain.
     */
    private List loadDetailsByDomain(String domain) throws Exception {
        if (domain == null) {
            return new ArrayList();
        }
        return getRecentRecordsByDomain(domain);
    }

    private static void addAdFilterCount(int adFilterCount, PrivacyReportDetail detail) {
        detail.setAdFilterNum(detail.getAdFilterNum() + adFilterCount);
    }

    private static void addAppDownloadInterceptedCount(PrivacyReportDetail detail) {
        detail.setAppDownloadInterceptedNum(detail.getAppDownloadInterceptedNum() + 1);
    }

    private static void addAppOpenInterceptedCount(PrivacyReportDetail detail) {
        detail.setAppOpenInterceptedNum(detail.getAppOpenInterceptedNum() + 1);
    }

    private static void addCookieInterceptedCount(PrivacyReportDetail detail) {
        detail.setCookieInterceptedNum(detail.getCookieInterceptedNum() + 1);
    }

    /**
     * Same increment as addCookieInterceptedCount; updateCookieInterceptedNumLogged uses it.
     */
    private static void addCookieInterceptedCountAlt(PrivacyReportDetail detail) {
        detail.setCookieInterceptedNum(detail.getCookieInterceptedNum() + 1);
    }

    /**
     * Only submits the work, so the caller returns before the row is read or written.
     */
    private void updateDetailAsync(@Nullable String domain, String reportDate,
                                   Action1<PrivacyReportDetail> action) {
        AppExecutors.getInstance().getDb().submit(() -> updateDetailSynchronized(domain, reportDate, action));
    }

    private void updateDetailSynchronized(String domain, String reportDate,
                                          Action1 action) {
        boolean isNew;
        // The lock turns load, increment and write into one step across threads, so two updates
        // for the same domain and date cannot both read the old count and lose an increment.
        synchronized (lock) {
            long now = System.currentTimeMillis();
            PrivacyReportDetail detail = getDetail(domain, reportDate);
            isNew = false;
            // With no row for this domain and date yet, a fresh one is built and marked new, so
            // addDetail checks capacity only when a row is added, not when one is updated.
            if (detail == null) {
                detail = new PrivacyReportDetail(BrowserTextUtils.nullToEmpty(domain), reportDate);
                isNew = true;
            }
            // The counter changes before the timestamp and the write, so the stored row already
            // holds the new count.
            action.call(detail);
            detail.setLastModifyTime(now);
            addDetail(detail, isNew);
        }
    }

    /**
     * Logs at debug level; updateCookieInterceptedNumLogged does the same increment but logs at
     * info level.
     */
    public void updateCookieInterceptedNumAsync(@Nullable String domain, String reportDate) {
        Logger.debugLog(TAG, "updateCookieInterceptedNum");
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateDetailAsync(domain, reportDate, detail -> addCookieInterceptedCount(detail));
    }

    /**
     * Increments the intercepted cookie count of the domain for the report time.
     *
     * @param domain the domain of the webpage from which cookies were intercepted
     * @param reportDate the report time
     */
    public void updateCookieInterceptedNumLogged(@Nullable String domain, String reportDate) {
        Logger.infoLog(TAG, "updateCookieInterceptedNum");
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateDetailAsync(domain, reportDate, detail -> addCookieInterceptedCountAlt(detail));
    }

    @WorkerThread
    public synchronized void addDetail(@NonNull PrivacyReportDetail privacyReportDetail,
                                       boolean shouldCheckCapacity) {
        // A detail with an empty domain is dropped with a warning and nothing is written.
        if (StringUtils.isEmpty(privacyReportDetail.getDomain())) {
            Logger.warnLog(TAG, "privacy report is invalid, add failed");
            return;
        }
        if (shouldCheckCapacity) {
            // Example: with 5000 rows stored, targetSize is 5001, which is over MAX_RECORD_COUNT,
            // so deleteLastItems is called with this detail's domain and 100 before the add.
            int targetSize = 1 + BrowserDatabase.instance().privacyReportDetailDao().getCount();
            if (targetSize > MAX_RECORD_COUNT) {
                Logger.infoLog(TAG, "targetSize is " + targetSize + ", large than " + MAX_RECORD_COUNT
                        + ", will do delete.");
                BrowserDatabase.instance().privacyReportDetailDao().deleteLastItems(privacyReportDetail.getDomain(),
                        DELETE_BATCH_SIZE);
            }
        }
        // Runs for both new and existing rows; updateDetailSynchronized relies on it to persist an
        // incremented existing row too.
        BrowserDatabase.instance().privacyReportDetailDao().add(privacyReportDetail);
    }

    /**
     * deleteAll
     */
    public void deleteAll() {
        Logger.infoLog(TAG, "enter delete all");
        // Queued on the database executor, so rows may still exist when this returns.
        AppExecutors.getInstance().getDb().submit(BrowserDatabase.instance().privacyReportDetailDao()::deleteAll);
    }

    /**
     * Deletes the details of the domain.
     */
    public void deleteByDomain(@Nullable String domain) {
        Logger.infoLog(TAG, "enter delete");
        // Null and empty domains are rejected before anything is queued.
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> deleteDetailsByDomain(domain));
    }

    /**
     * getRecentRecordsByDomain
     *
     * @param domain the domain
     * @return RecentRecords by domain
     */
    public synchronized List<PrivacyReportDetail> getRecentRecordsByDomain(String domain) {
        // Synchronized on the instance, the same monitor addDetail holds, so this read does not
        // interleave with an add.
        return privacyReportDetailDao.getRecentRecordByDomain(domain);
    }

    /**
     * queryRecordsAsync
     *
     * @param domain the domain
     * @return promise of the recent records of the domain, an empty list if the domain is null
     */
    public Promise<List<PrivacyReportDetail>> queryRecordsAsync(@Nullable String domain) {
        // The query runs on the database executor, and a null domain resolves to an empty list.
        return AppExecutors.getInstance().getDb().promise(() -> loadDetailsByDomain(domain));
    }

    /**
     * getDetail
     *
     * @param domain     the domain
     * @param reportDate the reportDate
     * @return privacy report detail
     */
    @Nullable
    public PrivacyReportDetail getDetail(@Nullable String domain, @Nullable String reportDate) {
        // If either key is null this returns null without a query, and the update path then treats
        // the row as missing.
        if (domain == null || reportDate == null) {
            return null;
        }
        return privacyReportDetailDao.getItemByDomainAndReportTime(domain, reportDate);
    }

    /**
     * updateAdFilterNum
     *
     * @param domain        the domain
     * @param reportDate    the reportDate
     * @param adFilterCount the number of filtered ads
     */
    public void updateAdFilterNum(@Nullable String domain, String reportDate, final int adFilterCount) {
        Logger.infoLog(TAG, "updateAdFilterNum");
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        // Adds adFilterCount as given rather than one.
        updateDetailAsync(domain, reportDate, detail -> addAdFilterCount(adFilterCount, detail));
    }

    public void updateAppDownloadInterceptedNum(@Nullable String domain, String reportDate) {
        Logger.infoLog(TAG, "updateAppDownloadInterceptedNum");
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateDetailAsync(domain, reportDate, detail -> addAppDownloadInterceptedCount(detail));
    }

    public void updateAppOpenInterceptedNum(@Nullable String domain, String reportDate) {
        Logger.infoLog(TAG, "updateAppOpenInterceptedNum");
        if (StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateDetailAsync(domain, reportDate, detail -> addAppOpenInterceptedCount(detail));
    }

    /**
     * A blocked fingerprinting script. The report table has no fingerprint counter, so the event is
     * only logged.
     */
    public void updateFingerprintNumLogged(@Nullable String domain, String reportDate) {
        Logger.debugLog(TAG, "updateFingerprintNumLogged");
    }
}
