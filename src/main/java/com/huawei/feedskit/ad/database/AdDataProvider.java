/*
 * Keeps one process-wide holder of the ad_data_record DAO so callers can read and write ad records
 * either on their own worker thread or by queuing the work. Each queuing method submits its
 * matching ...Sync method to the db() executor of FeedsKitExecutors and returns at once, while the
 * Promise-returning readers run their query on that same executor. Inserts, updates and deletes
 * hold AD_DATA_DAO_LOCK, so an insert and the row-count trim that follows it form one step against
 * other writes made through this class; reads take no lock. The DAO is fetched from the AdDatabase
 * singleton when the provider is constructed.
 */
package com.huawei.feedskit.ad.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.database.dao.AdDataDao;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * ad data provider which sync api interface to upper layer
 */
public class AdDataProvider {
    public static final String TAG = "AdDataProvider";
    /**
     * Row count above which an add trims the table; it is checked after every insert made through
     * addRecordsSync or addSingleRecordSync.
     */
    private static final int MAX_NUM = 10000;
    /**
     * Count passed to deleteLastItems when an insert leaves more than MAX_NUM rows.
     */
    private static final int DELETE_NUM = 200;

    /**
     * Built eagerly with the class, so the first use of the provider also calls
     * AdDatabase.instance() through the mAdDataDao initializer.
     */
    private static final AdDataProvider INSTANCE = new AdDataProvider();
    /**
     * Shared by every write path here so inserts, trims, deletes and updates made through this
     * provider never interleave with each other.
     */
    private static final Object AD_DATA_DAO_LOCK = new Object();
    private final AdDataDao mAdDataDao = AdDatabase.instance().adDataDao();

    /**
     * Returns the DAO's delete count; it is reached through deleteRecords, which queues it on the
     * database executor and drops that count.
     */
    @WorkerThread
    private int deleteRecordsSync(@NonNull List<AdDataRecord> records) {
        synchronized (AD_DATA_DAO_LOCK) {
            return mAdDataDao.delete(records);
        }
    }

    public static AdDataProvider getInstance() {
        return INSTANCE;
    }

    private void updateRecordExtInfoByUniqueId(String uniqueId, String extInfo) {
        FeedsKitExecutors.instance().db().submit(() -> updateRecordExtInfoByUniqueIdSync(uniqueId,
            extInfo));
    }

    @WorkerThread
    private void updateRecordExtInfoByUniqueIdSync(String uniqueId, String extInfo) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.updateRecordExtInfoByUniqueId(uniqueId,  extInfo);
        }
    }

    private void updateRecords(@NonNull List<AdDataRecord> records) {
        FeedsKitExecutors.instance().db().submit(() -> updateRecordsSync(records));
    }

    @WorkerThread
    private void updateRecordsSync(@NonNull List<AdDataRecord> records) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.update(records);
        }
    }

    private void updateSingleRecord(@NonNull AdDataRecord record) {
        FeedsKitExecutors.instance().db().submit(() -> updateSingleRecordSync(record));
    }

    @WorkerThread
    private void updateSingleRecordSync(@NonNull AdDataRecord record) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.update(record);
        }
    }

    public void addRecords(@NonNull List<AdDataRecord> records) {
        FeedsKitExecutors.instance().db().submit(() -> addRecordsSync(records));
    }

    /**
     * Inserts the batch, then counts all rows and asks for one trim if the count is over MAX_NUM;
     * for example 9,950 rows plus a batch of 100 gives 10,050, which is over 10,000, so DELETE_NUM
     * (200) is passed to deleteLastItems. Only one trim is requested per call.
     */
    @WorkerThread
    public void addRecordsSync(@NonNull List<AdDataRecord> records) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.add(records);
            if (mAdDataDao.getAllNum() > MAX_NUM) {
                mAdDataDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    public void addSingleRecord(@NonNull AdDataRecord record) {
        FeedsKitExecutors.instance().db().submit(() -> addSingleRecordSync(record));
    }

    /**
     * Same insert-then-trim step as addRecordsSync for one record; for example the insert that
     * takes the table from 10,000 to 10,001 rows requests the trim.
     */
    @WorkerThread
    public void addSingleRecordSync(AdDataRecord record) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.add(record);
            if (mAdDataDao.getAllNum() > MAX_NUM) {
                mAdDataDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    /**
     * Holds the lock on the executor so the wipe cannot land between another caller's insert and
     * its trim.
     */
    public void clear() {
        FeedsKitExecutors.instance().db().submit(() -> {
            synchronized (AD_DATA_DAO_LOCK) {
                mAdDataDao.deleteAll();
            }
        });
    }

    /**
     * Unlike the other deletes this runs on the calling thread and returns the DAO's count, so the
     * caller must already be off the main thread.
     */
    @WorkerThread
    public int deleteRecord(@NonNull AdDataRecord record) {
        synchronized (AD_DATA_DAO_LOCK) {
            return mAdDataDao.delete(record);
        }
    }

    public void deleteRecordByIds(@NonNull List<String> uniqueIds) {
        FeedsKitExecutors.instance().db().submit(() -> deleteRecordByIdsSync(uniqueIds));
    }

    /**
     * Runs on the caller's thread; deleteRecordByIds is the form that queues it on the database
     * executor.
     */
    public void deleteRecordByIdsSync(@NonNull List<String> uniqueIds) {
        synchronized (AD_DATA_DAO_LOCK) {
            mAdDataDao.deleteRecordByUniqueIds(uniqueIds);
        }
    }

    public void deleteRecords(@NonNull List<AdDataRecord> records) {
        FeedsKitExecutors.instance().db().submit(() -> deleteRecordsSync(records));
    }

    /**
     * The Promise completes with the DAO's list once the query has run on the database executor.
     */
    public Promise<List<AdDataRecord>> getAllRecords() {
        return FeedsKitExecutors.instance().db().promise(this::getAllRecordsSync);
    }

    /**
     * Read without AD_DATA_DAO_LOCK, so it may overlap a write made through this class.
     */
    public List<AdDataRecord> getAllRecordsSync() {
        return mAdDataDao.getAllRecords();
    }

    @WorkerThread
    @Nullable
    public AdDataRecord getPpsAdDataByUniqueId(@Nullable String uniqueId) {
        AdDataRecord productCreativeRecord = getRecordByUniqueIdSync(uniqueId);
        if (productCreativeRecord == null) {
            Logger.e(TAG, "productCreativeRecord is null");
            return null;
        }
        return productCreativeRecord;
    }

    @WorkerThread
    @Nullable
    public List<AdDataRecord> getRecordByPackageName(String packageName) {
        return mAdDataDao.findByPackageName(packageName);
    }

    /**
     * Queues getRecordByUniqueIdSync on the database executor; the Promise carries whatever the
     * DAO returns, including null when nothing matches.
     */
    public Promise<AdDataRecord> getRecordByUniqueId(@Nullable String uniqueId) {
        return FeedsKitExecutors.instance().db().promise(() -> getRecordByUniqueIdSync(uniqueId));
    }

    @WorkerThread
    public AdDataRecord getRecordByUniqueIdSync(@Nullable String uniqueId) {
        return mAdDataDao.findByUniqueId(uniqueId);
    }

    public Promise<List<AdDataRecord>> getRecordByUniqueIds(List<String> uniqueIds) {
        return FeedsKitExecutors.instance().db().promise(() -> getRecordByUniqueIdsSync(
            uniqueIds));
    }

    /**
     * Runs on the caller's thread with no lock; getRecordByUniqueIds is the executor-backed form.
     */
    public List<AdDataRecord> getRecordByUniqueIdsSync(List<String> uniqueIds) {
        return mAdDataDao.findByUniqueIds(uniqueIds);
    }
}
