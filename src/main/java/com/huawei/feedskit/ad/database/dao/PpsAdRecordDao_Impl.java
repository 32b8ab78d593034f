/*
 * Each public method builds its SQL from the fixed table name and ? marks, then passes its
 * arguments to one of three runners: executeUpdate for UPDATE and DELETE, insertWith for inserts,
 * and queryRecords, queryStrings or queryInt for reads. bind and Room's query turn the argument
 * array into parameters, and int values are cast to long first. readRecord rebuilds entities
 * column by column, and list arguments become IN lists sized by placeholders.
 */
package com.huawei.feedskit.ad.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.ad.database.entities.PpsAdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the pps_ad_record table, written out by hand (the annotation processor does not
 * run in this build). Every value is bound as a parameter. Each write runs in its own transaction;
 * reads close their cursor in finally.
 */
public final class PpsAdRecordDao_Impl implements PpsAdRecordDao {
    private static final String TABLE = "pps_ad_record";

    /**
     * The 14 names here, the 14 marks in VALUES and the 14 entries of recordArgs must stay in the
     * same order; insertWith puts `id` in front of all three.
     */
    private static final String COLUMNS = "`progress`,`package_name`,`uniqueid`,`app_name`,`start_time`,`state`,"
        + "`total_length`,`icon_url`,`source`,`ext1`,`ext2`,`ext3`,`from`,`complete_time`";

    private static final String VALUES = "?,?,?,?,?,?,?,?,?,?,?,?,?,?";

    private final RoomDatabase db;

    public PpsAdRecordDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The entity needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PpsAdRecord ppsAdRecord) {
        // On a conflict with an existing row the new record is dropped and the stored row stays.
        return insertWith("INSERT OR IGNORE", ppsAdRecord);
    }

    @Override
    public long insertByReplace(PpsAdRecord ppsAdRecord) {
        // On a conflict the stored row is removed and this record is written in its place.
        return insertWith("INSERT OR REPLACE", ppsAdRecord);
    }

    @Override
    public void update(PpsAdRecord record) {
        // A null record is a no-op.
        if (record == null) {
            return;
        }
        Object[] args = recordArgs(record);
        Object[] withId = new Object[args.length + 1];
        System.arraycopy(args, 0, withId, 0, args.length);
        // The id goes last because it fills the 15th mark, the one in WHERE, after the 14 SET
        // values in recordArgs order.
        withId[args.length] = (long) record.getId();
        executeUpdate("UPDATE OR ABORT `" + TABLE + "` SET `progress` = ?,`package_name` = ?,`uniqueid` = ?,"
            + "`app_name` = ?,`start_time` = ?,`state` = ?,`total_length` = ?,`icon_url` = ?,`source` = ?,"
            + "`ext1` = ?,`ext2` = ?,`ext3` = ?,`from` = ?,`complete_time` = ? WHERE `id` = ?", withId);
    }

    @Override
    public void delete(@NonNull String packageName) {
        executeUpdate("DELETE FROM `" + TABLE + "` WHERE `package_name` = ?", packageName);
    }

    @Override
    public void delete(@NonNull List<String> packageNames) {
        // The mark count equals the list size, e.g. two names give `in (?,?)`; the names
        // themselves are bound, not spliced into the SQL.
        executeUpdate("DELETE FROM `" + TABLE + "` WHERE `package_name` in (" + placeholders(packageNames.size())
            + ")", packageNames.toArray());
    }

    @Override
    public List<PpsAdRecord> queryAllFromAdSdk() {
        return queryRecords("SELECT * FROM `" + TABLE + "` ORDER BY `id` DESC");
    }

    @Override
    public List<PpsAdRecord> queryByKeyword(String keyword) {
        // The keyword is bound and wrapped in % by SQL, so it matches anywhere in app_name; a
        // backslash in it escapes % or _ so they match literally. A null keyword makes the whole
        // pattern NULL, which matches no row.
        return queryRecords("SELECT * FROM `" + TABLE + "` WHERE (`app_name` LIKE '%' || ? || '%' ESCAPE '\\') "
            + "ORDER BY `id` DESC", keyword);
    }

    @Override
    public PpsAdRecord findByPackageName(@NonNull String packageName) {
        // LIMIT 1 and first give the first matching row, or null when none matches.
        return first(queryRecords("SELECT * FROM `" + TABLE + "` WHERE `package_name` = ? LIMIT 1", packageName));
    }

    @Override
    public PpsAdRecord findByUniqueId(@NonNull String uniqueId) {
        return first(queryRecords("SELECT * FROM `" + TABLE + "` WHERE `uniqueid` = ? LIMIT 1", uniqueId));
    }

    @Override
    public int findStateByPackageName(@NonNull String packageName) {
        // queryInt returns 0 when no row matches, so a missing package reads the same as a stored
        // state 0.
        return queryInt("SELECT `state` FROM `" + TABLE + "` WHERE `package_name` = ? LIMIT 1", packageName);
    }

    @Override
    public List<String> findExist(@NonNull List<String> uniqueIdList) {
        return queryStrings("SELECT `uniqueid` FROM `" + TABLE + "` WHERE `uniqueid` in ("
            + placeholders(uniqueIdList.size()) + ")", uniqueIdList.toArray());
    }

    @Override
    public List<PpsAdRecord> findNot(@NonNull List<Integer> states) {
        // States are passed as Long values, like the ints cast elsewhere in this class; a null
        // entry stays null.
        Object[] args = new Object[states.size()];
        for (int i = 0; i < args.length; i++) {
            Integer state = states.get(i);
            args[i] = state == null ? null : state.longValue();
        }
        return queryRecords("SELECT * FROM `" + TABLE + "` WHERE `state` not in (" + placeholders(args.length) + ")",
            args);
    }

    @Override
    public LiveData<Integer> getAllNumLiveData() {
        // Room re-runs getAllNum and posts a new count each time a write invalidates
        // pps_ad_record; false means the count is not read inside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[] {TABLE}, false, this::getAllNum);
    }

    @Override
    public int getAllNum() {
        return queryInt("SELECT count(*) FROM `" + TABLE + "`");
    }

    @Override
    public void deleteAll() {
        executeUpdate("DELETE FROM `" + TABLE + "`");
    }

    @Override
    public void deleteLastItems(int deleteNum) {
        // Removes the deleteNum rows with the smallest ids, e.g. 3 with ids 1 to 10 removes 1, 2
        // and 3; 0 removes nothing, and in SQLite a negative LIMIT sets no bound, so every row
        // goes.
        executeUpdate("DELETE FROM `" + TABLE + "` WHERE `id` IN (SELECT `id` FROM `" + TABLE
            + "` ORDER BY `id` ASC LIMIT ?)", (long) deleteNum);
    }

    @Override
    public List<PpsAdRecord> queryByTimeDesc(long startTime) {
        // Keeps rows that started at or after startTime, with the latest start first.
        return queryRecords("SELECT * FROM `" + TABLE + "` WHERE `start_time` >= ? ORDER BY `start_time` DESC ",
            startTime);
    }

    @Override
    public int updateCompleteTime(int progress, int state, long completeTime, @NonNull String packageName) {
        // Arguments follow the SQL order progress, complete_time, state, not the parameter order
        // of the method.
        return executeUpdate("UPDATE `" + TABLE + "` SET `progress` = ? , `complete_time` = ? , `state` = ? "
            + "WHERE `package_name` = ?", (long) progress, completeTime, (long) state, packageName);
    }

    @Override
    public int updateCompleteTime(String uniqueId, int progress, int state, long completeTime,
        @NonNull String packageName) {
        // Same reordering as above, with uniqueid bound first; returns the number of rows changed.
        return executeUpdate("UPDATE `" + TABLE + "` SET `uniqueid` = ? ,`progress` = ? , `complete_time` = ? "
            + ", `state` = ? WHERE `package_name` = ?", uniqueId, (long) progress, completeTime, (long) state,
            packageName);
    }

    @Override
    public int updateProgress(String packageName, int progress) {
        return executeUpdate("UPDATE `" + TABLE + "` SET `progress` = ? WHERE `package_name` = ?", (long) progress,
            packageName);
    }

    @Override
    public int updateState(String packageName, int state) {
        return executeUpdate("UPDATE `" + TABLE + "` SET `state` = ? WHERE `package_name` = ?", (long) state,
            packageName);
    }

    @Override
    public int updateExt1(@NonNull String packageName, String ext1) {
        return executeUpdate("UPDATE `" + TABLE + "` SET `ext1` = ? WHERE `package_name` = ?", ext1, packageName);
    }

    @Override
    public List<String> queryUniqueIdByPackageName(@NonNull List<String> packageNameList) {
        return queryStrings("SELECT `uniqueid` FROM `" + TABLE + "` WHERE `package_name` in ("
            + placeholders(packageNameList.size()) + ")", packageNameList.toArray());
    }

    @Override
    public int updateProgressAndAppInfo(String uniqueId, String iconUrl, String appName, long appSize, int progress,
        @NonNull String packageName) {
        // appSize is already a long and binds as an integer; progress is cast for the same reason.
        return executeUpdate("UPDATE `" + TABLE + "` SET `uniqueid` = ? , `icon_url` = ? , `app_name` = ? , "
            + "`total_length` = ? , `progress` = ? WHERE `package_name` = ?", uniqueId, iconUrl, appName, appSize,
            (long) progress, packageName);
    }

    @Override
    public int updateStateAndAppInfo(String uniqueId, String iconUrl, String appName, long appSize, int state,
        @NonNull String packageName) {
        return executeUpdate("UPDATE `" + TABLE + "` SET `uniqueid` = ? , `icon_url` = ? , `app_name` = ? , "
            + "`total_length` = ? , `state` = ? WHERE `package_name` = ?", uniqueId, iconUrl, appName, appSize,
            (long) state, packageName);
    }

    /**
     * Returns -1 for a null record without touching the database; otherwise returns the row id
     * from executeInsert.
     */
    private long insertWith(String verb, @Nullable PpsAdRecord record) {
        if (record == null) {
            return -1L;
        }
        Object[] args = recordArgs(record);
        Object[] withId = new Object[args.length + 1];
        // An id of 0 counts as no id and is bound as NULL, so the database supplies the id; any
        // other value is written as given.
        withId[0] = record.getId() == 0 ? null : (long) record.getId();
        System.arraycopy(args, 0, withId, 1, args.length);
        // Room's check against running this call inside a suspending transaction, made before this
        // method opens its own transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            SupportSQLiteStatement statement = db.compileStatement(verb + " INTO `" + TABLE + "` (`id`," + COLUMNS
                + ") VALUES (?," + VALUES + ")");
            bind(statement, withId);
            long rowId = statement.executeInsert();
            // Marked successful only after the insert returns; if compiling or executing throws,
            // endTransaction in finally rolls the write back.
            db.setTransactionSuccessful();
            return rowId;
        } finally {
            db.endTransaction();
        }
    }

    private static Object[] recordArgs(@NonNull PpsAdRecord record) {
        // The int fields are cast to long so bind stores them with bindLong; other values reach
        // bind as they are and are handled by their runtime type.
        return new Object[] {(long) record.getProgress(), record.getPackageName(), record.getUniqueId(),
            record.getAppName(), record.getStartTime(), (long) record.getState(), record.getTotalLength(),
            record.getIconUrl(), record.getSource(), record.getExt1(), record.getExt2(), record.getExt3(),
            record.getFrom(), record.getCompleteTime()};
    }

    /**
     * Same transaction pattern as insertWith; returns how many rows the UPDATE or DELETE changed.
     */
    private int executeUpdate(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            SupportSQLiteStatement statement = db.compileStatement(sql);
            bind(statement, args);
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * SQLite parameters are 1-based, hence i + 1. Null binds NULL, a Long binds an integer, and
     * anything else binds as its toString text, e.g. {5L, "a"} gives bindLong(1, 5) and
     * bindString(2, "a"). An Integer would therefore be stored as text, which is why callers cast
     * ints to long.
     */
    private static void bind(SupportSQLiteStatement statement, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof Long) {
                statement.bindLong(i + 1, (Long) arg);
            } else {
                statement.bindString(i + 1, arg.toString());
            }
        }
    }

    private List<PpsAdRecord> queryRecords(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        List<PpsAdRecord> result = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(readRecord(cursor));
            }
        }
        return result;
    }

    private List<String> queryStrings(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        List<String> result = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                // Only column 0 is read; a NULL value is kept as null in the list.
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        }
        return result;
    }

    private int queryInt(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        try (Cursor cursor = db.query(sql, args)) {
            // Returns the first row's first column, or 0 when the query yields no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Nullable
    private static PpsAdRecord first(List<PpsAdRecord> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static PpsAdRecord readRecord(Cursor cursor) {
        PpsAdRecord record = new PpsAdRecord();
        // Columns are looked up by name, so the column order of SELECT * does not matter, but a
        // missing column throws IllegalArgumentException.
        record.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        record.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
        record.setPackageName(string(cursor, "package_name"));
        record.setUniqueId(string(cursor, "uniqueid"));
        record.setAppName(string(cursor, "app_name"));
        record.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("start_time")));
        record.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
        record.setTotalLength(cursor.getLong(cursor.getColumnIndexOrThrow("total_length")));
        record.setIconUrl(string(cursor, "icon_url"));
        record.setSource(string(cursor, "source"));
        record.setExt1(string(cursor, "ext1"));
        record.setExt2(string(cursor, "ext2"));
        record.setExt3(string(cursor, "ext3"));
        record.setFrom(string(cursor, "from"));
        record.setCompleteTime(cursor.getLong(cursor.getColumnIndexOrThrow("complete_time")));
        return record;
    }

    @Nullable
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Builds count comma-separated marks, e.g. 3 gives ?,?,? and 0 gives an empty string.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }
}
