/*
 * Keeps one cumulative PrivacyReport row per domain, counting filtered ads, fixed ad-filter hits
 * and intercepted cookies, app downloads and app opens. Each update method that writes rejects a
 * null or empty domain and queues work on the database executor. There, under a private lock, the
 * row is loaded or created, a counter changes, the modification time is stamped, the reported flag
 * is cleared, and addReport writes the row back. addReport and addReports delete through
 * deleteLastItems when an add would take the row count past 5000. getAllReportsNotReported and
 * resetReports call the DAO directly on the calling thread, while disabling the report queues
 * deletion of these rows and of the detail rows.
 */
package com.huawei.browser.privacyreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PrivacyReportProvider {
    private static final String TAG = "PrivacyReportProvider";
    /**
     * Row bound: addReport and addReports delete the excess before adding past it.
     */
    private static final int MAX_REPORT_COUNT = 5000;
    /**
     * A value in the blocked-resource map that updateAdFilterCount also counts into
     * fixedAdFilterNum.
     */
    private static final int FIXED_AD_FILTER_FLAG = 65536;
    /**
     * Used as the increment for each single intercepted event and as the one extra row in
     * addReport's capacity check.
     */
    private static final int ADD_COUNT_STEP = 1;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built provider.
     */
    @Nullable
    private static volatile PrivacyReportProvider instance;

    /**
     * Guards the read-modify-write in updateReportSynchronized; it is a separate monitor from the
     * one the synchronized methods use.
     */
    private final Object lock = new Object();

    /**
     * getInstance
     *
     * @return the instance of PrivacyReportProvider
     */
    public static PrivacyReportProvider getInstance() {
        if (instance == null) {
            synchronized (PrivacyReportProvider.class) {
                if (instance == null) {
                    instance = new PrivacyReportProvider();
                }
            }
        }
        return instance;
    }

    /**
     * addReports runs this inside a transaction, so the overflow delete and the batch insert
     * commit together. Example: 4990 stored plus 20 new gives targetSize2 5010, so 10 are deleted
     * before the 20 are added.
     */
    private static void deleteOverflowAndAddItems(int targetSize2, List reports) {
        BrowserDatabase.instance().privacyReportDao().deleteLastItems(targetSize2 - MAX_REPORT_COUNT);
        BrowserDatabase.instance().privacyReportDao().addItems(reports);
    }

    /**
     * delete report by domain
     */
    private static void deleteReportByDomain(String domain) {
        BrowserDatabase.instance().privacyReportDao().delete(domain);
    }

    private static PrivacyReport queryReportByDomain(String domain) throws Exception {
        return BrowserDatabase.instance().privacyReportDao().getItemByDomain(domain);
    }

    /**
     * The comparison is on int values, because the Integer flag is unboxed.
     */
    private static boolean isFixedAdFilterFlag(Integer flag) {
        return FIXED_AD_FILTER_FLAG == flag;
    }

    /**
     * update ad filter count
     *
     * @param resourceBlocked the flag of subResourceBlocked
     * @param report          PrivacyReport to be updated
     */
    private static void updateAdFilterCount(Map resourceBlocked, PrivacyReport report) {
        // Every blocked resource counts as one filtered ad, whatever its flag. Example: three
        // entries with flags 65536, 0 and 65536 add 3 to adFilterNum and 2 to fixedAdFilterNum.
        report.setAdFilterNum(report.getAdFilterNum() + resourceBlocked.size());
        int fixedAdFilterNum = (int) resourceBlocked.values().stream()
                .filter(flag -> isFixedAdFilterFlag((Integer) flag)).count();
        if (fixedAdFilterNum > 0) {
            Logger.infoLog(TAG, "updateAdFilterNumAsync, fixedAdFilterNum = " + fixedAdFilterNum);
        }
        report.setFixedAdFilterNum(report.getFixedAdFilterNum() + fixedAdFilterNum);
    }

    private static void incrementAppDownloadCount(PrivacyReport report) {
        report.setAppDownloadInterceptedNum(report.getAppDownloadInterceptedNum() + ADD_COUNT_STEP);
    }

    private static void incrementAppOpenCount(PrivacyReport report) {
        report.setAppOpenInterceptedNum(report.getAppOpenInterceptedNum() + ADD_COUNT_STEP);
    }

    private static void incrementCookieCount(PrivacyReport report) {
        report.setCookieInterceptedNum(report.getCookieInterceptedNum() + ADD_COUNT_STEP);
    }

    private void updateReportAsync(@NonNull String domain,
                                   Action1<PrivacyReport> action) {
        AppExecutors.getInstance().getDb().submit(() -> updateReportSynchronized(domain, action));
    }

    private void updateReportSynchronized(String domain, Action1 action) {
        boolean isNew;
        // Holding lock makes load, change and write one step, so concurrent updates for a domain
        // do not lose increments.
        synchronized (lock) {
            PrivacyReport report = BrowserDatabase.instance().privacyReportDao().getItemByDomain(domain);
            isNew = false;
            if (report == null) {
                // With no row yet, a new report is built and flagged as new, so addReport checks
                // capacity only when a row is being added.
                report = new PrivacyReport(domain);
                isNew = true;
            }

            action.call(report);
            report.setLastModifyTime(System.currentTimeMillis());
            // Clearing the reported flag makes the changed row appear again in
            // getAllReportsNotReported.
            report.setReported(false);
            addReport(report, isNew);
        }
    }

    /**
     * updateAdFilterNum
     *
     * @param domain the domain of the webpage on which ads were filtered
     * @param resourceBlocked the blocked sub resources
     */
    public void updateAdFilterNum(@Nullable String domain,
                                       @NonNull Map<String, Integer> resourceBlocked) {
        Logger.infoLog(TAG, "updateAdFilterNum");
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        // The map is read later on the database executor, so the counts reflect its contents at
        // the moment the task runs.
        updateReportAsync(domain, report -> updateAdFilterCount(resourceBlocked, report));
    }

    /**
     * updateAppDownloadInterceptedNum
     *
     * @param domain the domain of the webpage from which app download was intercepted
     */
    public void updateAppDownloadInterceptedNum(@Nullable String domain) {
        Logger.infoLog(TAG, "updateAppDownloadInterceptedNum");
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateReportAsync(domain, report -> incrementAppDownloadCount(report));
    }

    /**
     * updateAppOpenInterceptedNum
     *
     * @param domain the domain of the webpage from which app open was intercepted
     */
    public void updateAppOpenInterceptedNum(@Nullable String domain) {
        Logger.infoLog(TAG, "updateAppOpenInterceptedNum");
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateReportAsync(domain, report -> incrementAppOpenCount(report));
    }

    /**
     * updateCookieInterceptedNum
     *
     * @param domain the domain of the webpage from which cookies were intercepted
     */
    public void updateCookieInterceptedNum(@Nullable String domain) {
        // Logs at debug level, while the other update methods here log at info level.
        Logger.debugLog(TAG, "updateCookieInterceptedNum");
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        updateReportAsync(domain, report -> incrementCookieCount(report));
    }

    @WorkerThread
    public synchronized void addReport(@NonNull PrivacyReport privacyReport, boolean shouldCheckCapacity) {
        if (StringUtils.isEmpty(privacyReport.getDomain())) {
            Logger.warnLog(TAG, "privacy report is invalid, add failed");
            return;
        }
        if (shouldCheckCapacity) {
            // Example: with 5000 rows, targetSize1 is 5001 and deleteLastItems is asked for 5001 -
            // 5000 = 1 row before the add.
            int targetSize1 = ADD_COUNT_STEP + BrowserDatabase.instance().privacyReportDao().getCount();
            if (targetSize1 > MAX_REPORT_COUNT) {
                Logger.infoLog(TAG, "targetSize is " + targetSize1 + ", large than " + MAX_REPORT_COUNT
                        + ", will do delete.");
                BrowserDatabase.instance().privacyReportDao().deleteLastItems(targetSize1 - MAX_REPORT_COUNT);
            }
        }
        BrowserDatabase.instance().privacyReportDao().add(privacyReport);
    }

    @WorkerThread
    public synchronized void addReports(@NonNull List<PrivacyReport> privacyReports) {
        // Every report is checked first: one null report or empty domain aborts the whole batch,
        // so nothing from it is written.
        for (PrivacyReport report : privacyReports) {
            if (report == null || StringUtils.isEmpty(report.getDomain())) {
                Logger.warnLog(TAG, "privacy report is invalid, add items failed");
                return;
            }
        }

        // Counted before the insert; the amount over MAX_REPORT_COUNT is what
        // deleteOverflowAndAddItems removes.
        int targetSize = BrowserDatabase.instance().privacyReportDao().getCount() + privacyReports.size();
        if (targetSize > MAX_REPORT_COUNT) {
            Logger.infoLog(TAG, "targetSize is " + targetSize + ", large than " + MAX_REPORT_COUNT
                    + ", will do delete.");
            BrowserDatabase.instance().runInTransaction(() -> deleteOverflowAndAddItems(targetSize, privacyReports));
        } else {
            BrowserDatabase.instance().privacyReportDao().addItems(privacyReports);
        }
    }

    /**
     * deleteAll
     */
    public void deleteAll() {
        Logger.infoLog(TAG, "enter delete all");
        // Queued on the database executor, so rows may remain when this returns.
        AppExecutors.getInstance().getDb().submit(BrowserDatabase.instance().privacyReportDao()::deleteAll);
    }

    /**
     * Deletes the reports of the domain.
     */
    public void deleteReportsByDomain(@Nullable String domain) {
        Logger.infoLog(TAG, "enter delete");
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> deleteReportByDomain(domain));
    }

    /**
     * getAllReportsNotReported
     *
     * @return all privacy report which reported false
     */
    @WorkerThread
    public List<PrivacyReport> getAllReportsNotReported() {
        Logger.infoLog(TAG, "enter get all");
        List<PrivacyReport> reportList =
                BrowserDatabase.instance().privacyReportDao().getAllItemsNotReported();
        // A null DAO result becomes an empty list, so callers can iterate without a null check.
        if (reportList == null) {
            return Collections.emptyList();
        }
        return reportList;
    }

    /**
     * getReport
     *
     * @param domain the value of DOMAIN
     * @return promise of the privacy report of the domain, an empty promise if the domain is empty
     */
    @NonNull
    public Promise<PrivacyReport> getReportAsync(@Nullable String domain) {
        // An empty domain queues no query and returns a new Promise that nothing here completes.
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "domain is empty, get privacy report failed");
            return new Promise<>();
        }
        return AppExecutors.getInstance().getDb().promise(() -> queryReportByDomain(domain));
    }

    /**
     * resetReports
     */
    public void resetReports() {
        Logger.infoLog(TAG, "enter reset");
        // Unlike deleteAll, this calls the DAO on the calling thread.
        BrowserDatabase.instance().privacyReportDao().resetItems();
    }

    /**
     * Called when the server config turns the privacy report off: the collected reports and their
     * daily details are deleted.
     */
    public void onPrivacyReportDisabled() {
        Logger.infoLog(TAG, "onPrivacyReportDisabled");
        // Both deletions are only queued on the database executor, so the data may still be
        // present when this returns.
        deleteAll();
        PrivacyReportDetailProvider.getInstance().deleteAll();
    }

    /**
     * A blocked fingerprinting script. The report table has no fingerprint counter, so the event is
     * only logged.
     */
    public void updateFingerprintNum(@Nullable String domain) {
        Logger.debugLog(TAG, "updateFingerprintNum");
    }
}
