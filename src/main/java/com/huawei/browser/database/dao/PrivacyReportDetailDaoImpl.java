/*
 * Stores and reads per-domain privacy report rows in the privacy_report_detail table through Room.
 * The constructor builds one insertion adapter and four reusable write statements. Each write
 * method acquires its statement, binds arguments, runs it inside a database transaction and
 * releases it in finally. Each read method acquires a pooled query and maps every cursor row to a
 * PrivacyReportDetail column by column. It then closes the cursor and releases the query in
 * finally. Every data method calls assertNotSuspendingTransaction before it touches the database.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.PrivacyReportDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PrivacyReportDetailDaoImpl implements PrivacyReportDetailDao {
    /**
     * Database that owns the transactions and that every statement and query below is compiled
     * against.
     */
    private final RoomDatabase database;
    /**
     * Writes whole entities with INSERT OR REPLACE, so a row whose id already exists is
     * overwritten rather than rejected.
     */
    private final EntityInsertionAdapter<PrivacyReportDetail> insertionAdapter;
    /**
     * Room's SharedSQLiteStatement hands out its one compiled statement while it is free and a new
     * one otherwise, so every acquire below is paired with a release.
     */
    private final SharedSQLiteStatement deleteByDomainStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteLastItemsStatement;
    private final SharedSQLiteStatement resetItemsStatement;

    public PrivacyReportDetailDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PrivacyReportDetail>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; for
                // example id 0 inserts a fresh row while id 5 replaces the existing row 5 and all
                // of its old values.
                return "INSERT OR REPLACE INTO `privacy_report_detail` (`id`,`domain`,`report_time`,"
                        + "`ad_filter_num`,`app_download_intercepted_num`,`app_open_intercepted_num`,`cookie_intercepted_num`,`last_modify_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrivacyReportDetail value) {
                // Parameter indexes 1 to 8 must follow the column order in createQuery; swapping
                // two binds would silently store values in the wrong columns.
                stmt.bindLong(1, value.getId());
                // A null string is bound with bindNull instead of bindString, so it is stored as
                // SQL NULL.
                if (value.getDomain() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDomain());
                }

                if (value.getReportTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getReportTime());
                }
                // The four counters and the modify time are primitives and are bound directly,
                // with no null handling.
                stmt.bindLong(4, value.getAdFilterNum());
                stmt.bindLong(5, value.getAppDownloadInterceptedNum());
                stmt.bindLong(6, value.getAppOpenInterceptedNum());
                stmt.bindLong(7, value.getCookieInterceptedNum());
                stmt.bindLong(8, value.getLastModifyTime());
            }
        };
        this.deleteByDomainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `privacy_report_detail` WHERE `domain` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `privacy_report_detail`";
            }
        };
        this.deleteLastItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes the oldest rows of one domain: the subquery sorts by last_modify_time
                // ascending and keeps the first `amount` ids. For example, 10 rows with amount 3
                // leave the 7 most recently modified.
                return "DELETE FROM `privacy_report_detail` WHERE `id` IN (SELECT `id` FROM `privacy_report_detail` WHERE `domain` = ? ORDER BY `last_modify_time` ASC LIMIT ?)";
            }
        };
        this.resetItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the three counters are zeroed on every row;
                // ad_filter_num is left untouched.
                return "UPDATE `privacy_report_detail` SET `app_download_intercepted_num` = 0,`app_open_intercepted_num` = 0 ,`cookie_intercepted_num` = 0";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final PrivacyReportDetail privacyReportDetail) {
        // Room check that runs before any blocking database work on this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        try {
            this.insertionAdapter.insert(privacyReportDetail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void addItems(final List<PrivacyReportDetail> privacyReportDetails) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The whole list goes in one transaction: a failure on any element rolls back every
            // element, and an empty list commits nothing.
            this.insertionAdapter.insert(privacyReportDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final String domain) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts; release in finally
        // returns it for reuse even when the delete throws.
        SupportSQLiteStatement acquiredStatement = this.deleteByDomainStatement.acquire();
        // A null domain binds SQL NULL, and since = never matches NULL the delete then removes no
        // rows.
        if (domain == null) {
            acquiredStatement.bindNull(1);
        } else {
            acquiredStatement.bindString(1, domain);
        }

        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement is not handed back while its
            // transaction is still open.
            this.deleteByDomainStatement.release(acquiredStatement);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Removes every row of the table in one statement; the ids SQLite assigns afterwards are
        // not reset by this.
        SupportSQLiteStatement acquiredStatement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquiredStatement);
        }
    }

    @Override
    public void deleteLastItems(final String domain, final int amount) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquiredStatement = this.deleteLastItemsStatement.acquire();
        if (domain == null) {
            acquiredStatement.bindNull(1);
        } else {
            acquiredStatement.bindString(1, domain);
        }

        // amount is the SQL LIMIT, so 0 deletes nothing; in SQLite a negative limit means no limit
        // and removes every row of the domain.
        acquiredStatement.bindLong(2, amount);
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLastItemsStatement.release(acquiredStatement);
        }
    }

    @Override
    public List<PrivacyReportDetail> getAllRecords() {
        Cursor cursor;
        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire( "SELECT * FROM `privacy_report_detail`", 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied up front, and null means no cancellation signal is
        // passed.
        cursor = DBUtil.query(this.database, acquiredQuery, false, null);

        List<PrivacyReportDetail> result;
        try {
            // Column indexes are looked up once by name, so the loop does not depend on column
            // order; a missing column makes getColumnIndexOrThrow throw.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int domain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            int reportTime = CursorUtil.getColumnIndexOrThrow(cursor, "report_time");
            int adFilterNum = CursorUtil.getColumnIndexOrThrow(cursor, "ad_filter_num");
            int appDownloadInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_download_intercepted_num");
            int appOpenInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_open_intercepted_num");
            int cookieInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_intercepted_num");
            int lastModifyTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify_time");

            // The list is presized to the row count, since every row becomes one element.
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                PrivacyReportDetail tempPrivacyReportDetail = new PrivacyReportDetail();
                // Numeric columns are read without null checks, unlike domain and report_time,
                // whose NULLs are kept as null.
                tempPrivacyReportDetail.setId(cursor.getInt(id));

                String tempDomain;
                if (cursor.isNull(domain)) {
                    tempDomain = null;
                } else {
                    tempDomain = cursor.getString(domain);
                }

                tempPrivacyReportDetail.setDomain(tempDomain);
                tempPrivacyReportDetail.setReportTime(cursor.isNull(reportTime)
                        ? null : cursor.getString(reportTime));
                tempPrivacyReportDetail.setAdFilterNum(cursor.getInt(adFilterNum));
                tempPrivacyReportDetail.setAppDownloadInterceptedNum(cursor.getInt(appDownloadInterceptedNum));
                tempPrivacyReportDetail.setAppOpenInterceptedNum(cursor.getInt(appOpenInterceptedNum));
                tempPrivacyReportDetail.setCookieInterceptedNum(cursor.getInt(cookieInterceptedNum));
                tempPrivacyReportDetail.setLastModifyTime(cursor.getLong(lastModifyTime));
                result.add(tempPrivacyReportDetail);
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws,
            // so neither leaks.
            cursor.close();
            acquiredQuery.release();
        }

        return result;
    }

    @Override
    public int getCount() {
        Cursor cursor;
        int temp = 0;

        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire( "SELECT count(*) FROM `privacy_report_detail`", 0);
        database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(database, acquiredQuery, false, null);

        try {
            if (cursor.moveToFirst()) {
                temp = cursor.getInt(0);
            }
        } finally {
            cursor.close();
            acquiredQuery.release();
        }

        return temp;
    }

    @Override
    public PrivacyReportDetail getItemByDomainAndReportTime(final String domain, final String reportTime) {
        Cursor cursor;
        // LIMIT 1 maps at most one row even if several share the same domain and report_time. A
        // null argument binds NULL, which = never matches, so that call returns null.
        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire( "SELECT * FROM `privacy_report_detail` WHERE `domain` = ? AND `report_time` = ? LIMIT 1", 2);
        if (domain == null) {
            acquiredQuery.bindNull(1);
        } else {
            acquiredQuery.bindString(1, domain);
        }

        if (reportTime == null) {
            acquiredQuery.bindNull(2);
        } else {
            acquiredQuery.bindString(2, reportTime);
        }

        this.database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(this.database, acquiredQuery, false, null);

        PrivacyReportDetail result;
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int domainTemp = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            int reportTimeTemp = CursorUtil.getColumnIndexOrThrow(cursor, "report_time");
            int adFilterNum = CursorUtil.getColumnIndexOrThrow(cursor, "ad_filter_num");
            int appDownloadInterceptedNum = CursorUtil.getColumnIndexOrThrow(cursor, "app_download_intercepted_num");
            int appOpenInterceptedNum = CursorUtil.getColumnIndexOrThrow(cursor, "app_open_intercepted_num");
            int cookieInterceptedNum = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_intercepted_num");
            int lastModifyTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify_time");

            // moveToFirst is false when nothing matched, and the method then returns null instead
            // of an entity.
            if (cursor.moveToFirst()) {
                PrivacyReportDetail tempPrivateReportDetail = new PrivacyReportDetail();
                tempPrivateReportDetail.setId(cursor.getInt(id));
                String tempDomain;
                if (cursor.isNull(domainTemp)) {
                    tempDomain = null;
                } else {
                    tempDomain = cursor.getString(domainTemp);
                }
                tempPrivateReportDetail.setDomain(tempDomain);
                tempPrivateReportDetail.setReportTime(
                        cursor.isNull(reportTimeTemp) ? null : cursor.getString(reportTimeTemp));
                tempPrivateReportDetail.setAdFilterNum(cursor.getInt(adFilterNum));
                tempPrivateReportDetail.setAppDownloadInterceptedNum(
                        cursor.getInt(appDownloadInterceptedNum));
                tempPrivateReportDetail.setAppOpenInterceptedNum(
                        cursor.getInt(appOpenInterceptedNum));
                tempPrivateReportDetail.setCookieInterceptedNum(
                        cursor.getInt(cookieInterceptedNum));
                tempPrivateReportDetail.setLastModifyTime(cursor.getLong(lastModifyTime));
                result = tempPrivateReportDetail;
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            acquiredQuery.release();
        }

        return result;
    }

    @Override
    public List<PrivacyReportDetail> getRecentRecordByDomain(final String domain, final int amount) {
        Cursor cursor;
        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM `privacy_report_detail` WHERE `domain` = ? "
                        + "ORDER BY `last_modify_time` DESC LIMIT ?", 2);
        if (domain == null) {
            acquiredQuery.bindNull(1);
        } else {
            acquiredQuery.bindString(1, domain);
        }

        // amount is bound as the LIMIT after the domain, matching the order of the two
        // placeholders.
        acquiredQuery.bindLong(2, amount);
        this.database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(this.database, acquiredQuery, false, null);

        List<PrivacyReportDetail> result;
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int domainTemp = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            int reportTime = CursorUtil.getColumnIndexOrThrow(cursor, "report_time");
            int adFilterNum = CursorUtil.getColumnIndexOrThrow(cursor, "ad_filter_num");
            int appDownloadInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_download_intercepted_num");
            int appOpenInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_open_intercepted_num");
            int cookieInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_intercepted_num");
            int lastModifyTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify_time");
            // The list may hold fewer than amount entries when the domain has fewer rows.
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                PrivacyReportDetail tempPrivacyReportDetail = new PrivacyReportDetail();
                tempPrivacyReportDetail.setId(cursor.getInt(id));
                String tempDomain;
                if (cursor.isNull(domainTemp)) {
                    tempDomain = null;
                } else {
                    tempDomain = cursor.getString(domainTemp);
                }

                tempPrivacyReportDetail.setDomain(tempDomain);
                tempPrivacyReportDetail.setReportTime(cursor.isNull(reportTime)
                        ? null : cursor.getString(reportTime));
                tempPrivacyReportDetail.setAdFilterNum(cursor.getInt(adFilterNum));
                tempPrivacyReportDetail.setAppDownloadInterceptedNum(
                        cursor.getInt(appDownloadInterceptedNum));
                tempPrivacyReportDetail.setAppOpenInterceptedNum(
                        cursor.getInt(appOpenInterceptedNum));
                tempPrivacyReportDetail.setCookieInterceptedNum(
                        cursor.getInt(cookieInterceptedNum));
                tempPrivacyReportDetail.setLastModifyTime(cursor.getLong(lastModifyTime));
                result.add(tempPrivacyReportDetail);
            }
        } finally {
            cursor.close();
            acquiredQuery.release();
        }

        return result;
    }

    @Override
    public void resetItems() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquiredStatement = this.resetItemsStatement.acquire();
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetItemsStatement.release(acquiredStatement);
        }
    }

    @Override
    public List<PrivacyReportDetail> getRecentRecordByDomain(final String domain) {
        Cursor cursor;
        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM `privacy_report_detail` WHERE `domain` = ? "
                        + " ORDER BY `last_modify_time` DESC", 1);
        if (domain == null) {
            acquiredQuery.bindNull(1);
        } else {
            acquiredQuery.bindString(1, domain);
        }

        this.database.assertNotSuspendingTransaction();
        // Only one parameter is bound here because this query has a single placeholder, matching
        // the size of 1 passed to acquire.
        cursor = DBUtil.query(this.database, acquiredQuery, false, null);

        List<PrivacyReportDetail> result;
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int domainTemp = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            int reportTime = CursorUtil.getColumnIndexOrThrow(cursor, "report_time");
            int adFilterNum = CursorUtil.getColumnIndexOrThrow(cursor, "ad_filter_num");
            int appDownloadInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_download_intercepted_num");
            int appOpenInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "app_open_intercepted_num");
            int cookieInterceptedNum
                    = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_intercepted_num");
            int lastModifyTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify_time");

            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                PrivacyReportDetail tempPrivacyReportDetail = new PrivacyReportDetail();
                tempPrivacyReportDetail.setId(cursor.getInt(id));
                String tempDomain;
                if (cursor.isNull(domainTemp)) {
                    tempDomain = null;
                } else {
                    tempDomain = cursor.getString(domainTemp);
                }

                tempPrivacyReportDetail.setDomain(tempDomain);
                tempPrivacyReportDetail.setReportTime(cursor.isNull(reportTime)
                        ? null : cursor.getString(reportTime));
                tempPrivacyReportDetail.setAdFilterNum(cursor.getInt(adFilterNum));
                tempPrivacyReportDetail.setAppDownloadInterceptedNum(
                        cursor.getInt(appDownloadInterceptedNum));
                tempPrivacyReportDetail.setAppOpenInterceptedNum(
                        cursor.getInt(appOpenInterceptedNum));
                tempPrivacyReportDetail.setCookieInterceptedNum(
                        cursor.getInt(cookieInterceptedNum));

                tempPrivacyReportDetail.setLastModifyTime(cursor.getLong(lastModifyTime));
                result.add(tempPrivacyReportDetail);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool before the list is handed
            // back.
            cursor.close();
            acquiredQuery.release();
        }

        return result;
    }
}
