/*
 * Stores domain report records in the browser database through one shared DAO, with a cap of 3000
 * rows. Each operation has two forms. The @WorkerThread methods call the DAO directly on the
 * caller's thread. The Async methods submit the same work to the database executor from
 * AppExecutors, so callers on other threads get either no result or a Promise. Inserts are the
 * only path with extra rules: they go through insertRecordInTransaction, which returns early if
 * the database is closed and otherwise runs the count, any trimming and the add inside one
 * transaction.
 */
package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.DomainReportRecordDao;
import com.huawei.browser.database.entities.DomainReportRecord;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.concurrent.Promise;

/**
 * DomainReportRecordProvider Class
 */
public class DomainReportRecordProvider {
    private static final String TAG = "DomainReportRecordProvider";

    // 数据库最大存储数量
    private static final int MAX_RECORDS = 3000;
    /**
     * Created eagerly when the class loads, so the constructor's database lookup runs on first use
     * of the class.
     */
    private static final DomainReportRecordProvider INSTANCE = new DomainReportRecordProvider();

    /**
     * Assigned once in the constructor and shared by every method, including those run on the
     * database executor.
     */
    private DomainReportRecordDao domainReportRecordDao;

    private DomainReportRecordProvider() {
        // Needs BrowserDatabase.instance() to be usable at class load, because INSTANCE is built
        // in a static initializer.
        domainReportRecordDao = BrowserDatabase.instance().domainReportRecordDao();
    }

    /**
     * 获取 DomainReportRecordProvider 实例
     *
     * @return 实例
     */
    public static DomainReportRecordProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 向数据库中插入一条记录
     *
     * @param domainReportRecord 要插入的记录
     */
    @WorkerThread
    public void insertRecord(@NonNull DomainReportRecord domainReportRecord) {
        // The record goes through the open check and the size limit. If the database is closed,
        // the call only logs and the record is dropped without any error reaching the caller.
        insertRecordInTransaction(domainReportRecord);
    }

    /**
     * 异步向数据库中插入一条记录
     *
     * @param domainReportRecord 要插入的记录
     */
    public void insertRecordAsync(@NonNull DomainReportRecord domainReportRecord) {
        // The task is queued on the database executor and its outcome is not returned, so a
        // dropped insert is not visible to the caller.
        AppExecutors.getInstance().getDb().submit(() -> insertRecordSync(domainReportRecord));
    }

    /**
     * 清除所有记录
     */
    public void clearAllRecordsAsync() {
        // Removes every row on the database executor. Unlike inserts, it has no open check and no
        // transaction of its own.
        AppExecutors.getInstance().getDb().submit(this::deleteAllRecords);
    }

    @WorkerThread
    public void deleteRecordsByDomain(@NonNull String domain) {
        // Deletes directly on the caller's thread, with no open check and no transaction.
        domainReportRecordDao.deleteRecordsByDomain(domain);
    }

    /**
     * 向数据库查询一条记录并将查询结果包装在未来对象中
     *
     * @param domain 要查询的域名
     * @param eventId 要查询的事件ID
     */
    public Promise<DomainReportRecord> queryRecordAsync(@NonNull String domain,
                                                        @NonNull String eventId) {
        // The query runs on the database executor, and its result is handed back through the
        // returned Promise.
        return AppExecutors.getInstance().getDb().promise(() -> queryRecordSync(domain, eventId));
    }

    /**
     * 向数据库查询一条记录
     *
     * @param domain 要查询的域名
     * @param eventId 要查询的事件ID
     */
    @WorkerThread
    public DomainReportRecord queryRecord(@NonNull String domain, @NonNull String eventId) {
        return domainReportRecordDao.getByDomainAndEventID(domain, eventId);
    }

    /**
     * 向数据库更新一条记录
     *
     * @param domainReportRecord 要更新的记录
     */
    public void updateRecordAsync(@NonNull DomainReportRecord domainReportRecord) {
        AppExecutors.getInstance().getDb().submit(() -> updateRecordSync(domainReportRecord));
    }

    /**
     * 向数据库更新一条记录
     *
     * @param domainReportRecord 要更新的记录
     */
    @WorkerThread
    public void updateRecord(@NonNull DomainReportRecord domainReportRecord) {
        domainReportRecordDao.update(domainReportRecord);
    }

    /**
     * The isOpen check comes first so that runInTransaction is never started on a closed database.
     */
    private void insertRecordInTransaction(@NonNull final DomainReportRecord record) {
        if (!BrowserDatabase.instance().isOpen()) {
            Logger.infoLog(TAG, "browser db not open");
            return;
        }
        // Counting, trimming and adding share one transaction so they commit together. The count
        // read at the start still holds when the row is added.
        BrowserDatabase.instance().runInTransaction(() -> insertWithLimit(record));
    }

    /**
     * The private sync wrappers give the executor lambdas a target and add no logic of their own.
     */
    private void insertRecordSync(DomainReportRecord record) {
        insertRecord(record);
    }

    /**
     * Example: with 3000 rows, the date-based delete runs. If it removes 500 rows, 2500 is under
     * the cap and the record is added, giving 2501 rows. If it removes 0, the count stays at 3000,
     * so every row is deleted and the table then holds only the new record.
     */
    private void insertWithLimit(DomainReportRecord record) {
        int currentRecords = domainReportRecordDao.countAll();
        if (currentRecords >= MAX_RECORDS) {
            Logger.infoLog(TAG, "Current records >= " + MAX_RECORDS + ", will delete.");
            String yesterdayTime =
                    DateUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
            int deleteCount = domainReportRecordDao.deleteRecordsByDate(yesterdayTime);
            Logger.infoLog(TAG, "deleteCount = " + deleteCount);
            // The DAO's returned count is subtracted from the first count, so the second check
            // needs no fresh countAll query.
            currentRecords -= deleteCount;
        }
        if (currentRecords >= MAX_RECORDS) {
            Logger.infoLog(TAG, "Current records still >= " + MAX_RECORDS + ", will delete all.");
            // This is the fallback that guarantees the table is below the cap before the add.
            domainReportRecordDao.deleteAll();
        }
        domainReportRecordDao.add(record);
    }

    private void deleteAllRecords() {
        domainReportRecordDao.deleteAll();
    }

    private DomainReportRecord queryRecordSync(String domain, String eventID) throws Exception {
        return queryRecord(domain, eventID);
    }

    private void updateRecordSync(DomainReportRecord record) {
        updateRecord(record);
    }
}
