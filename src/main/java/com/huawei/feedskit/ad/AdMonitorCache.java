package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.List;

/**
 * Database access for ad monitor records.
 */
public class AdMonitorCache {
    /**
     * Inserts a monitor record.
     */
    public static void cacheToDB(String url, @Nullable String type, long orgDate, long lastDate,
                                 String adMonitorData, @Nullable String monitorUuid, int reportFlag) {
        // Every method is a direct DAO call and this class holds no state. Each call reaches the
        // database on the calling thread.
        AdMonitorRecord record = new AdMonitorRecord(url, type, orgDate, lastDate, adMonitorData, monitorUuid,
                reportFlag);
        NewsFeedDatabase.instance().adMonitorDao().insertRecord(record);
    }

    /**
     * Clears expired records.
     */
    public static void clearExpiredDate(String currentTime) {
        // The time is passed as a string while cacheToDB takes long dates. The string goes to the
        // DAO unchanged, so it must match what the DAO compares against.
        NewsFeedDatabase.instance().adMonitorDao().clearExpiredData(currentTime);
    }

    /**
     * Deletes records that have been sent.
     */
    public static void clearSentRecords(List<AdMonitorRecord> records) {
        // Uses the same DAO method as deleteRecords. The two differ only in name.
        NewsFeedDatabase.instance().adMonitorDao().deleteRecord(records);
    }

    /**
     * Counts all records.
     */
    public static int countAllRecord() {
        return NewsFeedDatabase.instance().adMonitorDao().countAllRecord();
    }

    /**
     * Deletes the given records.
     */
    public static void deleteRecords(List<AdMonitorRecord> records) {
        NewsFeedDatabase.instance().adMonitorDao().deleteRecord(records);
    }

    /**
     * Deletes records with the given monitor uuid.
     */
    public static void deleteSameUuidRecord(String monitorId) {
        NewsFeedDatabase.instance().adMonitorDao().deleteRecordByMonitorUuid(monitorId);
    }

    /**
     * Fetches records by url and uuid.
     */
    public static List<AdMonitorRecord> fetRecordsByUrlAndUuid(String url, @Nullable String uuid) {
        // The uuid may be null and is passed through to the DAO query.
        return NewsFeedDatabase.instance().adMonitorDao().findByUrlAndUuid(url, uuid);
    }

    /**
     * Fetches all records.
     */
    public static List<AdMonitorRecord> fetchAllRecords() {
        return NewsFeedDatabase.instance().adMonitorDao().listAll();
    }

    /**
     * Fetches expired records.
     */
    public static List<AdMonitorRecord> fetchExpiredRecords(String toDate) {
        return NewsFeedDatabase.instance().adMonitorDao().findExpiredRecords(toDate);
    }

    /**
     * Fetches at most the given number of records.
     */
    public static List<AdMonitorRecord> fetchLimitRecord(int maxCount) {
        // maxCount goes to the DAO unchanged. This class does not check for zero or negative
        // values.
        return NewsFeedDatabase.instance().adMonitorDao().findLimitRecord(maxCount);
    }

    /**
     * Fetches records by last date.
     */
    public static List<AdMonitorRecord> fetchRecords(String currentTime) {
        return NewsFeedDatabase.instance().adMonitorDao().findByLastDate(currentTime);
    }

    /**
     * Fetches records by monitor uuid.
     */
    public static List<AdMonitorRecord> fetchRecordsByMonitorUuid(String monitorUuid) {
        return NewsFeedDatabase.instance().adMonitorDao().findByMonitorUuid(monitorUuid);
    }

    /**
     * Updates the given records.
     */
    public static void updateLastDate(List<AdMonitorRecord> records) {
        // Writes whatever the records currently hold. Set the new last date on each record before
        // calling.
        NewsFeedDatabase.instance().adMonitorDao().updateRecord(records);
    }

    /**
     * Updates the report flag of records with the given monitor uuid.
     */
    public static void updateReportFlagForSameUuidRecord(@Nullable String monitorUuid, int clickRpFlag) {
        // Changes every record sharing the monitor uuid, not only one.
        NewsFeedDatabase.instance().adMonitorDao().updateReportFlagForSameUuidRecord(monitorUuid, clickRpFlag);
    }
}
