package com.huawei.feedskit.ad;

import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.List;
import java.util.UUID;

/**
 * The type App ad cache to handle sync report.
 *
 */
public class AppAdCache {

    /**
     * Cache to db.
     *
     * @param data Non-null data.
     * @param orgDate org-date.
     * @param lastDate last-date.
     */
    public static void cacheToDB(String data, long orgDate, long lastDate) {
        // Each row gets a random UUID key, so caching the same payload twice stores two rows.
        NewsFeedDatabase.instance()
                .appAdDao()
                .addRecord(new AppAdRecord(UUID.randomUUID().toString(), data, orgDate, lastDate));
    }

    /**
     * 此处使用UNIX时间.
     *
     * @param orgDate time in milliseconds before which records are cleared.
     */
    public static void clearExpiredDate(String orgDate) {
        // The cutoff is passed as a decimal millisecond string, for example String.valueOf(now -
        // 86400000).
        NewsFeedDatabase.instance().appAdDao().clearExpiredData(orgDate);
    }

    /**
     * Clear sent records.
     *
     * @param records Non-null records.
     */
    public static void clearSentRecords(List<AppAdRecord> records) {
        NewsFeedDatabase.instance().appAdDao().deleteRecord(records);
    }

    /**
     * Count All Record.
     *
     * @return long Count of Record.
     */
    public static long countAllRecord() {
        return NewsFeedDatabase.instance().appAdDao().countAllRecord();
    }

    /**
     * Fetch Records.
     *
     * @param lastDate lastDate.
     * @return List of AppAdRecords.
     */
    public static List<AppAdRecord> fetchRecords(String lastDate) {
        // The cutoff uses the same string form. AppAdMonitor passes now minus 300000 ms.
        return NewsFeedDatabase.instance().appAdDao().findByLastDate(lastDate);
    }

    /**
     * Update LastDate of records.
     *
     * @param records Records which need to update LastDate.
     */
    public static void updateLastDate(List<AppAdRecord> records) {
        NewsFeedDatabase.instance().appAdDao().updateRecord(records);
    }
}
