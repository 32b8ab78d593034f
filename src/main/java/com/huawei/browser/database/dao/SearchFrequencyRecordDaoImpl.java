/*
 * Records each search as a timestamped row in search_frequency_record that points at a
 * search_history_record row, and finds the searches made most often. Writes acquire a shared
 * statement or the insertion adapter, bind, run inside a transaction and release in finally.
 * findTopFrequentSearchRecords counts frequency rows per history id after a start time and keeps
 * ids at or above a threshold. It joins them back to the history table and returns SearchHistory
 * objects. Other methods repoint, drop or age out frequency rows by history id or timestamp.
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

import com.huawei.browser.database.entities.SearchFrequencyRecord;
import com.huawei.browser.database.entities.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class SearchFrequencyRecordDaoImpl implements SearchFrequencyRecordDao {
    private final RoomDatabase database;
    /**
     * Inserts frequency rows with OR ABORT, so a duplicate explicit id fails instead of replacing.
     */
    private final EntityInsertionAdapter<SearchFrequencyRecord> insertionAdapter;
    private final SharedSQLiteStatement updateHistoryIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteBySearchHistoryIdStatement;
    private final SharedSQLiteStatement deleteOldDataStatement;

    public SearchFrequencyRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchFrequencyRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes a row id of 0 auto-assigned; a nonzero id that already exists
                // raises a constraint error, which rolls back the whole batch.
                return "INSERT OR ABORT INTO `search_frequency_record`"
                        + " (`id`,`search_history_id`,`time_stamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchFrequencyRecord value) {
                stmt.bindLong(1, value.getRowId());
                stmt.bindLong(2, value.getSearchHistoryId());
                stmt.bindLong(3, value.getTimeStamp());
            }
        };
        this.updateHistoryIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Points frequency rows at another history id; the first placeholder is the new id
                // and the second the old one.
                return "UPDATE `search_frequency_record` SET `search_history_id`"
                        + " = ? WHERE `search_history_id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_frequency_record`";
            }
        };
        this.deleteBySearchHistoryIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_frequency_record`"
                        + " WHERE `search_history_id` = ?";
            }
        };
        this.deleteOldDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict: with 100 bound, rows stamped 99 are deleted and rows
                // stamped 100 stay.
                return "DELETE FROM `search_frequency_record` WHERE `time_stamp` < ?";
            }
        };
    }

    /**
     * Get an empty class list
     *
     * @return an empty class list
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void addFrequentSearchRecord(final SearchFrequencyRecord... searchFrequencyRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All varargs records are inserted in one transaction, so one failure rolls back all
            // of them; an empty call inserts nothing.
            this.insertionAdapter.insert(searchFrequencyRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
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
    public void deleteBySearchHistoryId(final int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquiredStatement = this.deleteBySearchHistoryIdStatement.acquire();
        // The id is bound before the transaction opens; every frequency row with that history id
        // is removed.
        acquiredStatement.bindLong(1, id);
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBySearchHistoryIdStatement.release(acquiredStatement);
        }
    }

    @Override
    public void deleteOldDataBefore(final long timeStamp) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquiredStatement = this.deleteOldDataStatement.acquire();
        // The statement is acquired and bound first, and it is released in finally even if the
        // delete fails.
        acquiredStatement.bindLong(1, timeStamp);
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOldDataStatement.release(acquiredStatement);
        }
    }

    @Override
    public List<SearchHistory> findTopFrequentSearchRecords(final String channelId,
            final long timeBegin,
            final int minSearchCount, final int recordCount) {
        Cursor cursor;
        // The subquery counts rows per history id with time_stamp strictly after timeBegin and
        // keeps counts of at least minSearchCount. For example, id 7 stamped 100, 200 and 300 with
        // timeBegin 150 and minimum 2 counts 2 and qualifies. Matches are then joined to history
        // rows and filtered by channel_id.
        RoomSQLiteQuery acquiredQuery = RoomSQLiteQuery.acquire("SELECT * FROM "
                + "`search_history_record` AS T JOIN "
                + "(SELECT `search_history_id`, count(*) as count FROM `search_frequency_record`"
                + " WHERE `time_stamp` > ? GROUP BY `search_history_id` HAVING count >= ?"
                + " ORDER BY count DESC,`time_stamp` DESC)"
                + " AS M ON T.id = M.search_history_id  WHERE `channel_id` = ? LIMIT ?", 4);
        // Bind order follows the placeholders: 1 timeBegin, 2 minSearchCount, 3 channelId, 4
        // recordCount; a null channelId binds NULL, which = never matches.
        acquiredQuery.bindLong(1, timeBegin);
        acquiredQuery.bindLong(2, minSearchCount);
        if (channelId == null) {
            acquiredQuery.bindNull(3);
        } else {
            acquiredQuery.bindString(3, channelId);
        }

        acquiredQuery.bindLong(4, recordCount);
        this.database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(this.database, acquiredQuery, false, null);

        List<SearchHistory> result;
        try {
            // id and time_stamp resolve to the history table's columns, because the subquery
            // exposes only search_history_id and count.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int key = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int urlFlag = CursorUtil.getColumnIndexOrThrow(cursor, "url_flag");
            int urlTitle = CursorUtil.getColumnIndexOrThrow(cursor, "url_title");
            int urlAddr = CursorUtil.getColumnIndexOrThrow(cursor, "url_addr");
            int timeStampTemp = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
            int isGeneral = CursorUtil.getColumnIndexOrThrow(cursor, "is_general");
            int channelIdTemp = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                // url_flag and is_general are stored as integers; any nonzero value maps to true.
                boolean urlFlagTemp = cursor.getInt(urlFlag) != 0;
                String urlTitleTemp;
                if (cursor.isNull(urlTitle)) {
                    urlTitleTemp = null;
                } else {
                    urlTitleTemp = cursor.getString(urlTitle);
                }

                String urlAddrTemp;
                if (cursor.isNull(urlAddr)) {
                    urlAddrTemp = null;
                } else {
                    urlAddrTemp = cursor.getString(urlAddr);
                }

                // Flag, title and address go through the constructor; id, key, timestamp, general
                // flag and channel are set afterwards.
                SearchHistory tempSearchHistory = new SearchHistory(
                        urlFlagTemp, urlTitleTemp, urlAddrTemp);
                tempSearchHistory.setRowId(cursor.getInt(id));
                tempSearchHistory.setKey(cursor.isNull(key) ? null : cursor.getString(key));
                tempSearchHistory.setTimeStamp(cursor.getLong(timeStampTemp));
                tempSearchHistory.setGeneral(cursor.getInt(isGeneral) != 0);
                tempSearchHistory.setChannelId(
                        cursor.isNull(channelIdTemp) ? null : cursor.getString(channelIdTemp));
                result.add(tempSearchHistory);
            }
        } finally {
            // The cursor is closed and the query released even if mapping fails.
            cursor.close();
            acquiredQuery.release();
        }

        return result;
    }

    @Override
    public void updateSearchHistoryId(final int newId, final int oldId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquiredStatement = this.updateHistoryIdStatement.acquire();
        acquiredStatement.bindLong(1, newId);
        acquiredStatement.bindLong(2, oldId);
        this.database.beginTransaction();

        try {
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateHistoryIdStatement.release(acquiredStatement);
        }
    }
}
