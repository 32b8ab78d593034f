/*
 * Thin static wrappers that pass each call to the app monitor DAO from BrowserDatabase and keep no
 * state of their own; AppMonitorReporter uses them to insert, look up, evict and flag monitor
 * records.
 */
package com.huawei.browser.ad;

import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.AppMonitorRecord;

import java.util.List;

/**
 * Manages CRUD of app monitor data.
 */
public class AppMonitorStore {
    /**
     * The reporter passes the same current time as orDate and lastDate on insert, and later
     * changes only lastDate when a request fails.
     */
    public static void insertRecord(String url, @Nullable String type, @Nullable String mode, long orDate,
                                     long lastDate, @Nullable String monitorData, @Nullable String monitorUuid, int reportFlag) {
        BrowserDatabase.instance().appMonitorDao()
            .insertRecord(new AppMonitorRecord(url, type, mode, orDate, lastDate, monitorData, monitorUuid, reportFlag));
    }

    public static void clearExpiredData(String orDate) {
        BrowserDatabase.instance().appMonitorDao().clearExpiredData(orDate);
    }

    /**
     * deleteRecords and deleteRecordList pass their lists to the same DAO method.
     */
    public static void deleteRecords(List<AppMonitorRecord> recordList) {
        BrowserDatabase.instance().appMonitorDao().deleteRecord(recordList);
    }

    public static int countAllRecord() {
        return BrowserDatabase.instance().appMonitorDao().countAllRecord();
    }

    public static void deleteRecordList(List<AppMonitorRecord> deleteRecordList) {
        BrowserDatabase.instance().appMonitorDao().deleteRecord(deleteRecordList);
    }

    public static void deleteRecordByMonitorUuid(String monitorUuid) {
        BrowserDatabase.instance().appMonitorDao().deleteRecordByMonitorUuid(monitorUuid);
    }

    public static List<AppMonitorRecord> findByUrlAndUuid(String url, @Nullable String transReportId) {
        return BrowserDatabase.instance().appMonitorDao().findByUrlAndUuid(url, transReportId);
    }

    public static List<AppMonitorRecord> listAll() {
        return BrowserDatabase.instance().appMonitorDao().listAll();
    }

    public static List<AppMonitorRecord> findLimitRecord(int removeCount) {
        return BrowserDatabase.instance().appMonitorDao().findLimitRecord(removeCount);
    }

    /**
     * Timestamps are passed as decimal strings of epoch milliseconds, as the reporter builds them
     * with String.valueOf; findByOrgDate takes the same form.
     */
    public static List<AppMonitorRecord> findByLastDate(String retryTime) {
        return BrowserDatabase.instance().appMonitorDao().findByLastDate(retryTime);
    }

    public static List<AppMonitorRecord> findByMonitorUuid(String monitorUuid) {
        return BrowserDatabase.instance().appMonitorDao().findByMonitorUuid(monitorUuid);
    }

    public static List<AppMonitorRecord> findByOrgDate(String stamp) {
        return BrowserDatabase.instance().appMonitorDao().findByOrgDate(stamp);
    }

    public static void updateRecords(List<AppMonitorRecord> recordList) {
        BrowserDatabase.instance().appMonitorDao().updateRecord(recordList);
    }

    /**
     * Passes the UUID and flag to the DAO's same-UUID update, which the reporter uses so a
     * transaction's success event is sent once.
     */
    public static void updateReportFlagForUuid(@Nullable String monitorUuid, int flag) {
        BrowserDatabase.instance().appMonitorDao().updateReportFlagForSameUuidRecord(monitorUuid, flag);
    }
}
