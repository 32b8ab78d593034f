package com.huawei.browser.agreement.newsfeed.impl;

import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.NewsfeedSignRecord;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * This class is used to save record of newsfeed sign in db
 *
 */
public class NewsfeedSignDbHelper {
    private static final String TAG = "NewfeedDBHelper";

    /**
     * delete by uid
     *
     * @param uid uid
     */
    public static void deleteByUid(String uid) {
        Logger.infoLog(TAG, "deleteByUid");
        // Every lookup passes both the raw uid and its SHA-256 form, so rows stored under either
        // form are matched.
        String normalUid = StringUtils.getSHA256String(uid);
        BrowserDatabase.instance()
                .newsfeedSignDao()
                .deleteByUid(uid, normalUid);
    }

    /**
     * get all sign records
     *
     * @return list of record
     */
    public static List<NewsfeedSignRecord> getAllSignRecords() {
        Logger.infoLog(TAG, "getAllSignRecords");
        return BrowserDatabase.instance()
                .newsfeedSignDao()
                .findAll();
    }

    /**
     * get first sign record
     *
     * @param uid uid
     * @return first
     */
    @Nullable
    public static NewsfeedSignRecord getFirstSignRecord(String uid) {
        // With several matching rows, the order the DAO returns decides which one is first.
        String normalUid = StringUtils.getSHA256String(uid);
        List<NewsfeedSignRecord> records = BrowserDatabase.instance()
                .newsfeedSignDao()
                .findByUid(uid, normalUid);
        // No matching row gives null rather than an exception.
        if (records.size() < 1) {
            return null;
        }
        return records.get(0);
    }

    /**
     * has sign records for input uid
     *
     * @param uid uid
     * @return result
     */
    public static boolean hasSignRecords(@Nullable String uid) {
        String normalUid = StringUtils.getSHA256String(uid);
        List<NewsfeedSignRecord> records = BrowserDatabase.instance()
                .newsfeedSignDao()
                .findByUid(uid, normalUid);
        Logger.infoLog(TAG, "hasSignRecords: " + records.size());
        return records.size() > 0;
    }

    /**
     * check if is agreed the newsfeed user protocol
     *
     * @param uid uid
     * @return result
     */
    public static boolean isAgreed(@Nullable String uid) {
        String normalUid = StringUtils.getSHA256String(uid);
        List<NewsfeedSignRecord> records = BrowserDatabase.instance()
                .newsfeedSignDao()
                .findByUid(uid, normalUid);
        // No matching row counts as not agreed.
        if (records.size() < 1) {
            return false;
        }
        return records.get(0).isAgreed();
    }

    /**
     * save the sign record
     *
     * @param record record
     */
    public static void saveRecord(NewsfeedSignRecord record) {
        // Only uid, version, agreed and notified are taken from the record. Time and type are
        // reset by saveSignRecord.
        Logger.infoLog(TAG, "saveRecord");
        saveSignRecord(
                record.getUid(), record.getVersion(), record.isAgreed(), record.isNotified());
    }

    /**
     * save sign record to db
     *
     * @param uid uid
     * @param version version
     * @param isAgreed isAgreed
     * @param isNotified isNotified
     */
    public static void saveSignRecord(
            String uid, @Nullable String version, boolean isAgreed, boolean isNotified) {
        // New and updated rows always store the hashed uid. A row found by its raw uid is
        // rewritten to the hash at the update below.
        String normalUid = StringUtils.getSHA256String(uid);
        List<NewsfeedSignRecord> records = BrowserDatabase.instance()
                .newsfeedSignDao()
                .findByUid(uid, normalUid);
        // Both the insert and the update stamp the row with the current time.
        long time = System.currentTimeMillis();
        if (records.size() < 1) {
            Logger.infoLog(TAG, "saveRecord: add new");
            NewsfeedSignRecord record =
                    new NewsfeedSignRecord(
                            normalUid,
                            1,
                            version,
                            isAgreed,
                            time,
                            isNotified);
            BrowserDatabase.instance()
                    .newsfeedSignDao()
                    .add(record);
            return;
        }
        Logger.infoLog(TAG, "saveRecord: update");
        // Only the first matching row is updated; any other matches stay as they are.
        NewsfeedSignRecord record = records.get(0);
        record.setVersion(version);
        record.setNotified(isNotified);
        record.setAgreed(isAgreed);
        record.setUid(normalUid);
        record.setTime(time);
        record.setType(1);
        BrowserDatabase.instance()
                .newsfeedSignDao()
                .updateRecord(record);
    }
}
