/*
 * Implements the fast app storage API over a separate user center table capped at 50 rows, with a
 * 180 day validity window used for expiry and for valid top records. Mutating public calls submit
 * work to the database executor from AppExecutors and return at once, and reads by package name
 * come back through a promise. upsertRecord, deleteExpiredRecords and getTopValidRecords run
 * synchronously and are marked for worker threads. Most DAO helpers are synchronized on the lazily
 * created singleton, so the upsert's lookup and write do not interleave with other synchronized
 * DAO work.
 */
package com.huawei.browser.fastview;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.UserCenterFastAppDao;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * provide data for user center fast app table
 */
public final class UserCenterFastAppProvider implements FastAppDatabaseApi {
    private static final String TAG = "UserCenterFastAppProvider";

    /**
     * Lower cap than the fast view table; the surplus is removed with deleteLeastUsedRecords.
     */
    private static final int MAX_RECORDS = 50;

    /**
     * 180 days is 15,552,000,000 ms. The cutoff, now minus this value, goes to the DAO both for
     * expiry deletion and for valid top record queries.
     */
    private static final long VALID_DURATION_MILLIS = TimeUnit.DAYS.toMillis(180);

    @NonNull
    private final UserCenterFastAppDao dao;

    private UserCenterFastAppProvider() {
        dao = BrowserDatabase.instance().userCenterFastAppDao();
    }

    @NonNull
    @WorkerThread
    private synchronized List<UserCenterFastApp> queryRecordsByPackageName(
            @Nullable String pkgName) {
        // A null or empty name returns an immutable empty list without querying, so callers must
        // not add to the result.
        if (pkgName == null || TextUtils.isEmpty(pkgName)) {
            Logger.infoLog(TAG, "pkgName is empty when getRecordsByPkgName");
            return Collections.emptyList();
        }
        return dao.getRecordsByPkgName(pkgName);
    }

    private long getValidSinceMillis() {
        // At now = 20,000,000,000 ms the cutoff is 4,448,000,000 ms. It is worked out again on
        // each call, so the window moves with the clock.
        return System.currentTimeMillis() - VALID_DURATION_MILLIS;
    }

    @WorkerThread
    private synchronized void insertRecordInTransaction(@NonNull UserCenterFastApp newFastApp) {
        // The add, count and trim commit together in one transaction.
        BrowserDatabase.instance().runInTransaction(() -> insertRecord(newFastApp));
    }

    /**
     * The count includes the row just added: 51 rows gives deleteLeastUsedRecords(1), and at 50 or
     * fewer nothing is removed.
     */
    private void insertRecord(UserCenterFastApp fastApp) {
        dao.add(fastApp);
        int count = dao.getCount();
        if (count > MAX_RECORDS) {
            dao.deleteLeastUsedRecords(count - MAX_RECORDS);
        }
    }

    private void addRecord(FastAppRecord fastAppRecord) {
        UserCenterFastApp newFastApp = new UserCenterFastApp(fastAppRecord);
        upsertRecord(newFastApp);
    }

    /**
     * Copies every listed field except the fast app URI, so overridden rows keep their own URI.
     */
    private static void copyRecordFields(UserCenterFastApp src, UserCenterFastApp dst) {
        dst.setIconUrl(src.getIconUrl());
        dst.setName(src.getName());
        dst.setLastUsedTime(src.getLastUsedTime());
        dst.setPackageName(src.getPackageName());
        dst.setRpkQueryTime(src.getRpkQueryTime());
    }

    private void removeRecord(FastAppRecord fastAppRecord) {
        UserCenterFastApp newFastApp = new UserCenterFastApp(fastAppRecord);
        deleteRecord(newFastApp);
    }

    private void removeRecords(List list) {
        deleteRecords(list);
    }

    private List loadRecordsByPackageName(String packageName) throws Exception {
        return queryRecordsByPackageName(packageName);
    }

    private void updateRecord(FastAppRecord fastAppRecord) {
        UserCenterFastApp newFastApp = new UserCenterFastApp(fastAppRecord);
        writeRecord(newFastApp);
    }

    /**
     * The time is set on the copy, so the caller's record is left unchanged.
     */
    private void updateLastUsedTimeRecord(FastAppRecord fastAppRecord) {
        UserCenterFastApp newFastApp = new UserCenterFastApp(fastAppRecord);
        newFastApp.setLastUsedTime(System.currentTimeMillis());
        writeRecord(newFastApp);
    }

    @WorkerThread
    private synchronized void writeRecord(@NonNull UserCenterFastApp fastApp) {
        dao.update(fastApp);
    }

    @WorkerThread
    private synchronized void deleteAllRecords() {
        dao.deleteAll();
    }

    @WorkerThread
    private synchronized void deleteRecords(@NonNull List<UserCenterFastApp> fastAppList) {
        dao.deleteList(fastAppList);
    }

    @WorkerThread
    private synchronized void deleteRecord(@NonNull UserCenterFastApp fastApp) {
        dao.delete(fastApp);
    }

    /**
     * The holder class delays creating the instance, and fetching the DAO, until getInstance is
     * first called. Java class initialization runs that creation once.
     */
    private static final class SingletonHolder {
        @NonNull
        private static final UserCenterFastAppProvider INSTANCE = new UserCenterFastAppProvider();
    }

    /**
     * Returns the only one instance.
     *
     * @return UserCenterFastAppProvider object.
     */
    @NonNull
    public static UserCenterFastAppProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void deleteFastApp(@NonNull FastAppRecord fastAppRecord) {
        // The submit result is not kept, so callers cannot wait on the deletion.
        AppExecutors.getInstance().getDb().submit(() -> {
            removeRecord(fastAppRecord);
        });
    }

    @Override
    @NonNull
    public Promise<List<? extends FastAppRecord>> getFastAppsWithPackageName(
            @NonNull String packageName) {
        return AppExecutors.getInstance().getDb().promise(() -> {
            return loadRecordsByPackageName(packageName);
        });
    }

    @Override
    public void addFastApp(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().submit(() -> addRecord(fastAppRecord));
    }

    /**
     * Inserts a new fast app entry, or overrides the existing entries that have the same
     * package name.
     *
     * @param newFastApp object to update.
     */
    @WorkerThread
    public synchronized void upsertRecord(@NonNull UserCenterFastApp newFastApp) {
        // A record missing any of the four required fields is dropped with only a log line, so the
        // package name passed on below is non-empty.
        if (!FastAppDbHelper.isFastAppValid(newFastApp)) {
            Logger.infoLog(TAG, "fastApp is invalid when addFastAppSync");
            return;
        }
        // Package name is the match key for overriding existing rows.
        List<UserCenterFastApp> records = queryRecordsByPackageName(newFastApp.getPackageName());
        if (!ListUtil.isEmpty(records)) {
            Logger.infoLog(TAG, "override records whose pkgName is found in table");
            // Null entries are filtered out first. peek then overwrites each matching row in place
            // with the new values, and all the rows are written back in one batch update.
            List<UserCenterFastApp> copiedRecords = records
                    .stream()
                    .filter(Objects::nonNull)
                    .peek(item -> copyRecordFields(newFastApp, item))
                    .collect(Collectors.toList());
            dao.update(copiedRecords);
            return;
        }

        // Reached only when no row shares the package name.
        insertRecordInTransaction(newFastApp);
    }

    /**
     * clear all records in table asynchronously
     */
    public void clearAllRecords() {
        AppExecutors.getInstance().getDb().submit(this::deleteAllRecords);
    }

    /**
     * delete expired records in table
     */
    public void cleanupExpiredRecords() {
        AppExecutors.getInstance().getDb().submit(this::deleteExpiredRecords);
    }

    /**
     * delete expired records in table
     */
    @WorkerThread
    public synchronized void deleteExpiredRecords() {
        // Deletes through the DAO on the calling thread using the current cutoff;
        // cleanupExpiredRecords is the queued form of this call.
        dao.deleteExpiredRecords(getValidSinceMillis());
    }

    /**
     * delete records
     *
     * @param fastAppList list of fast apps to delete
     */
    @WorkerThread
    public void removeRecordsAsync(@NonNull List<UserCenterFastApp> fastAppList) {
        AppExecutors.getInstance().getDb().submit(() -> removeRecords(fastAppList));
    }

    /**
     * To get Top N of records.
     *
     * @param n return result count
     * @return Top N result
     */
    @NonNull
    public LiveData<List<UserCenterFastApp>> getTopRecordsLiveData(int n) {
        // Reads through the DAO directly on the caller's thread without the instance lock.
        return dao.getTopRecordsLiveData(n);
    }

    /**
     * get top valid records
     *
     * @param n number of result to return
     * @return top valid records
     */
    @NonNull
    @WorkerThread
    public synchronized List<UserCenterFastApp> getTopValidRecords(int n) {
        // Passes the same moving cutoff that deleteExpiredRecords uses, so both agree on what
        // counts as valid at a given moment.
        return dao.getTopValidRecords(n, getValidSinceMillis());
    }

    @Override
    public void updateFastApp(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().submit(() -> {
            updateRecord(fastAppRecord);
        });
    }

    @Override
    public void updateFastAppLastUsedTime(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().submit(() -> {
            updateLastUsedTimeRecord(fastAppRecord);
        });
    }
}
