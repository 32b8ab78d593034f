/*
 * Implements the fast app storage API over the FastAppDao table, and adds counts, paged reads and
 * top-N reads for the fast view UI. Public mutating calls queue work on the database executor from
 * AppExecutors and return at once; the private helpers they reach do the DAO work. Most of those
 * helpers are synchronized on the single shared instance, so DAO calls made through them run one
 * at a time. Adding goes through an upsert that either rewrites rows sharing the package name or
 * inserts a new row and trims the table back to its cap.
 */
package com.huawei.browser.fastview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.FastAppDao;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * provide data for fast view
 */
public class FastViewProvider implements FastAppDatabaseApi {
    private static final String TAG = "FastViewProvider";

    /**
     * Cap on stored rows; the table is trimmed back to this size after each insert.
     */
    private static final int MAX_RECORDS = 2000;

    /**
     * Eagerly created singleton. The constructor fetches the DAO once, so BrowserDatabase must be
     * usable when this class is initialized.
     */
    private static final FastViewProvider INSTANCE = new FastViewProvider();

    private final FastAppDao dao;

    private FastViewProvider() {
        dao = BrowserDatabase.instance().fastAppDao();
    }

    /**
     * Runs inside the transaction opened by insertRecordInTransaction. The count is read after the
     * add so it includes the new row: 2001 rows gives deleteLastRecords(1), back to 2000, and at
     * 2000 or fewer nothing is deleted.
     */
    private void insertRecord(UserFastApp fastApp) {
        dao.add(fastApp);
        int count = dao.getCount();
        if (count > MAX_RECORDS) {
            dao.deleteLastRecords(count - MAX_RECORDS);
        }
    }

    private void deleteFastAppRecord(FastAppRecord fastAppRecord) {
        UserFastApp newFastApp = new UserFastApp(fastAppRecord);
        deleteRecord(newFastApp);
    }

    private List loadTopRecords(int size) throws Exception {
        return getTopRecordsList(size);
    }

    private List loadRecordsByPackageName(String packageName) throws Exception {
        return getRecordsByPackageName(packageName);
    }

    private void updateFastAppRecord(FastAppRecord fastAppRecord) {
        UserFastApp newFastApp = new UserFastApp(fastAppRecord);
        writeRecord(newFastApp);
    }

    private void updateLastUsedTime(FastAppRecord fastAppRecord) {
        // The current time is set on the passed record before it is copied, so the caller's object
        // also carries the new last used time.
        fastAppRecord.setLastUsedTime(System.currentTimeMillis());
        UserFastApp fastApp = new UserFastApp(fastAppRecord);
        writeRecord(fastApp);
    }

    private void updatePackageName(String fastAppUri, String packageName) {
        updatePackageNameByUri(fastAppUri, packageName);
    }

    /**
     * Looks up the row by URI and rewrites only its package name; an unknown URI changes nothing.
     */
    private synchronized void updatePackageNameByUri(String fastAppUri, String packageName) {
        UserFastApp fastApp = dao.getRecordByFastAppUri(fastAppUri);
        if (fastApp != null) {
            fastApp.setPackageName(packageName);
            dao.update(fastApp);
        }
    }

    private synchronized void writeRecord(UserFastApp fastApp) {
        dao.update(fastApp);
    }

    private void insertRecordInTransaction(UserFastApp fastApp) {
        // The add, count and trim run in one transaction so they commit together.
        BrowserDatabase.instance().runInTransaction(() -> insertRecord(fastApp));
    }

    /**
     * This method could insert a new fast app entry or update an existing fast app entry.
     *
     * @param newFastApp object to update.
     */
    private synchronized void upsertRecord(@NonNull UserFastApp newFastApp) {
        // A record missing name, URI, icon URL or package name is not written, and only a warning
        // is logged.
        if (!FastAppDbHelper.isFastAppValid(newFastApp) || newFastApp.getPackageName() == null) {
            Logger.warnLog(TAG, "FastApp lacks parameters, addFastAppSync failed");
            return;
        }
        String packageName = newFastApp.getPackageName();
        // Package name is the match key and every row with it is rewritten. Each row keeps its own
        // fast app URI because that field is not copied, so the incoming URI is not stored in this
        // case.
        List<UserFastApp> fastAppRecords = dao.getRecordByPackageName(packageName);
        if (!ListUtil.isEmpty(fastAppRecords)) {
            Logger.debugLog(TAG, "PackageName exist");
            for (UserFastApp fastApp : fastAppRecords) {
                fastApp.setIconUrl(newFastApp.getIconUrl());
                fastApp.setName(newFastApp.getName());
                fastApp.setLastUsedTime(newFastApp.getLastUsedTime());
                fastApp.setPackageName(newFastApp.getPackageName());
                fastApp.setRpkQueryTime(newFastApp.getRpkQueryTime());

                dao.update(fastApp);
            }
            return;
        }

        // Only reached when no row has this package name.
        insertRecordInTransaction(newFastApp);
    }

    private synchronized void deleteRecord(UserFastApp fastApp) {
        dao.deleteFastApp(fastApp);
    }

    private synchronized int getRecordCount() {
        return dao.getCount();
    }

    private synchronized LiveData<Integer> getLiveRecordCount() {
        return dao.getLiveCount();
    }

    private synchronized List<UserFastApp> getTopRecordsList(int size) {
        return dao.getTopRecordsList(size);
    }

    private synchronized List<UserFastApp> getRecordsByPackageName(String packageName) {
        return dao.getRecordByPackageName(packageName);
    }

    /**
     * Returns the only one instance.
     *
     * @return FastViewProvider object.
     */
    @NonNull
    public static FastViewProvider getInstance() {
        return INSTANCE;
    }

    private void upsertRecordFromEntity(FastAppRecord fastAppRecord) {
        UserFastApp newFastApp = new UserFastApp(fastAppRecord);
        upsertRecord(newFastApp);
    }

    /**
     * update the packageName of the given shortcut
     *
     * @param fastAppUri shortcut Uri
     * @param packageName update value
     */
    public void updatePackageNameAsync(String fastAppUri, String packageName) {
        // The returned promise is dropped, so callers get no signal when the update finishes.
        AppExecutors.getInstance().getDb().promise(() -> {
            updatePackageName(fastAppUri, packageName);
        });
    }

    @Override
    public void addFastApp(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().promise(() -> {
            upsertRecordFromEntity(fastAppRecord);
        });
    }

    @Override
    public void deleteFastApp(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().promise(() -> {
            deleteFastAppRecord(fastAppRecord);
        });
    }

    @Override
    @NonNull
    public Promise<List<? extends FastAppRecord>> getFastAppsWithPackageName(
            @NonNull String packageName) {
        // The query runs on the database executor and its list comes back through the promise.
        return AppExecutors.getInstance().getDb().promise(() -> {
            return loadRecordsByPackageName(packageName);
        });
    }

    /**
     * Gets the DataSource.Factory of all records asynchronously.
     */
    @Nullable
    public Promise<DataSource.Factory<Integer, UserFastApp>> loadAllRecordsFactoryAsync() {
        // Only getting the factory runs on the database executor; the paged loads happen later,
        // when a DataSource is created from it.
        return AppExecutors.getInstance().getDb().promise(this::loadAllRecordsFactory);
    }

    /**
     * Gets the DataSource.Factory of all records.
     *
     * @return the DataSource.Factory of all records.
     */
    @Nullable
    public synchronized DataSource.Factory<Integer, UserFastApp> loadAllRecordsFactory() {
        return dao.getAllRecords();
    }

    /**
     * Gets all records.
     */
    @Nullable
    public synchronized List<UserFastApp> getAllRecordsList() {
        return dao.getAllRecordsList();
    }

    /**
     * get record count
     *
     * @return promise with record count
     */
    @NonNull
    public Promise<Integer> getRecordCountAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> {
            return getRecordCount();
        });
    }

    /**
     * get record count which could get result on data changed
     *
     * @return promise with result of live data
     */
    public Promise<LiveData<Integer>> getLiveRecordCountAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> {
            return getLiveRecordCount();
        });
    }

    /**
     * get top records
     *
     * @param size number to return
     * @return live data with top records
     */
    public LiveData<List<UserFastApp>> getTopRecords(int size) {
        // Calls the DAO directly on the caller's thread without the instance lock, and hands back
        // the DAO's LiveData.
        return dao.getTopRecords(size);
    }

    @Override
    public void updateFastApp(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().promise(() -> {
            updateFastAppRecord(fastAppRecord);
        });
    }

    @Override
    public void updateFastAppLastUsedTime(@NonNull FastAppRecord fastAppRecord) {
        AppExecutors.getInstance().getDb().promise(() -> {
            updateLastUsedTime(fastAppRecord);
        });
    }

    /**
     * return a promise of top records
     *
     * @param size number of result to return
     * @return promise
     */
    public Promise<List<UserFastApp>> getTopRecordsListAsync(int size) {
        return AppExecutors.getInstance().getDb().promise(() -> {
            return loadTopRecords(size);
        });
    }
}
