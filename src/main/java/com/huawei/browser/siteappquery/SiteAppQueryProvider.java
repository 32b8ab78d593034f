package com.huawei.browser.siteappquery;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.SiteAppQueryDao;
import com.huawei.browser.database.entities.SiteAppQuery;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * SiteAppQueryProvider.
 * query and delete recorders.
 *
 */
public class SiteAppQueryProvider {
    private static final String TAG = "SiteAppQueryProvider";
    /**
     * Once the row count reaches this, the next add trims the table back down to
     * TRIM_TARGET_COUNT.
     */
    private static final int MAX_RECORD_COUNT = 1200;
    /**
     * Row count left after a trim, assuming the delete removes exactly the rows asked for.
     */
    private static final int TRIM_TARGET_COUNT = 1000;
    private static final SiteAppQueryProvider INSTANCE = new SiteAppQueryProvider();

    @NonNull
    private SiteAppQueryDao siteAppQueryDao = BrowserDatabase.instance().siteAppQueryDao();

    private SiteAppQueryProvider() {
    }

    public static SiteAppQueryProvider getInstance() {
        return INSTANCE;
    }

    private Long queryRecordCount() throws Exception {
        return siteAppQueryDao.queryCount();
    }

    /**
     * setRecordTime.
     *
     * @param recordTime the current time
     * @param siteAppQuery SiteAppQuery
     */
    private static void setRecordTime(long recordTime, SiteAppQuery siteAppQuery) {
        siteAppQuery.setUpdateTime(recordTime);
    }

    /**
     * check and delete expire data
     *
     * @param recordTime  the current time (not used)
     * @param normalSiteCount  not used
     * @return count of deleted rows
     */
    @WorkerThread
    public int trimExpiredRecords(long recordTime, int normalSiteCount) {
        long count = siteAppQueryDao.queryCount();
        if (count >= MAX_RECORD_COUNT) {
            Logger.infoLog(TAG, "deleteExpireData");
            // Deletes count minus target rows; for example, 1200 rows gives 200 deleted, leaving
            // 1000.
            return siteAppQueryDao.deleteExpireData(count - TRIM_TARGET_COUNT);
        }
        return 0;
    }

    /**
     * query the record count
     *
     * @return promise with the record count
     */
    public Promise<Long> queryRecordCountAsync() {
        // Runs the count query on the database executor, so it can be called off a worker thread.
        return AppExecutors.getInstance().getDb().promise(this::queryRecordCount);
    }

    /**
     * queryPackageNumbersByDomain
     *
     * @param domain domain string
     * @return package numbers
     */
    @WorkerThread
    public List<String> queryPackageNumbersByDomain(String domain) {
        return siteAppQueryDao.queryPackageNumberByDomain(domain);
    }

    /**
     * add a record after trim table
     *
     * @param siteAppQuery   the item to be added
     * @param recordTime the current time
     */
    @WorkerThread
    public void addRecord(SiteAppQuery siteAppQuery, long recordTime) {
        // The trim runs before the insert, so the new row is never part of the deleted batch.
        trimExpiredRecords(recordTime, TRIM_TARGET_COUNT);
        siteAppQuery.setUpdateTime(recordTime);
        siteAppQueryDao.add(siteAppQuery);
    }

    /**
     * add some record after trim table
     *
     * @param newSiteAppQueries the items to be added
     * @param recordTime    the current time
     */
    @WorkerThread
    public void addRecords(@NonNull List<SiteAppQuery> newSiteAppQueries, long recordTime) {
        // Trimming happens once for the whole batch, so a large list can leave the table above
        // MAX_RECORD_COUNT until the next add.
        trimExpiredRecords(recordTime, TRIM_TARGET_COUNT);
        // Every item in the batch gets the same update time.
        newSiteAppQueries.forEach(siteAppQuery -> setRecordTime(recordTime, siteAppQuery));
        siteAppQueryDao.addList(newSiteAppQueries);
    }
}
