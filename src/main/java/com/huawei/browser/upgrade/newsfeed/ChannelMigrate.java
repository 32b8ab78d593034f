/*
 * Copies every row of channel_record into ChannelData. migrate calls ChannelData.clearTable and
 * selects sixteen channel columns. Each row becomes a ChannelRecord through buildRecord, and all
 * records go to ChannelData.insertData in a single call.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.migrate.ChannelData;

import java.util.ArrayList;
import java.util.List;

/**
 * ChannelMigrate
 *
 */
public class ChannelMigrate {
    private static final String TAG = "ChannelMigrate";

    /**
     * Reads each field by column name through DbUtils, so a column missing from the cursor leaves
     * null, 0 or false in the record instead of throwing. The name lookup repeats for every row.
     */
    private static ChannelRecord buildRecord(Cursor cursor) {
        ChannelRecord record = new ChannelRecord();
        record.setChannelId(DbUtils.getString(cursor, "channel_id"));
        record.setChannelName(DbUtils.getString(cursor, "channel_name"));
        record.setSerialNumber(DbUtils.getInt(cursor, "serial_number"));
        record.setOldSerialNumber(DbUtils.getInt(cursor, "old_serial_number"));
        record.setSelected(DbUtils.getInt(cursor, "selected"));
        // Stored as an integer, and any nonzero value such as 1 or 2 becomes true. The same rule
        // applies to new_added below.
        record.setLocked(DbUtils.getBoolean(cursor, "locked", false));
        record.setRefreshTimes(DbUtils.getInt(cursor, "refresh_times"));
        record.setLastRefreshTime(DbUtils.getLong(cursor, "last_refresh_time"));
        record.setLeaveTime(DbUtils.getLong(cursor, "leave_time"));
        record.setState(DbUtils.getInt(cursor, "state"));
        record.setNewAdded(DbUtils.getBoolean(cursor, "new_added", false));
        record.setCpId(DbUtils.getString(cursor, "cpid"));
        record.setBusiness(DbUtils.getString(cursor, "business"));
        record.setFirstShow(DbUtils.getString(cursor, "first_show"));
        record.setCategoryCode(DbUtils.getString(cursor, "category_code"));
        record.setCategoryName(DbUtils.getString(cursor, "category_name"));
        return record;
    }

    /**
     * do channel info migrate.
     *
     * @param db database
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.infoLog(TAG, "doChannelMigrate begin");
        long start = System.currentTimeMillis();
        // Runs outside the try, so its exception reaches the caller and no query is made.
        ChannelData.clearTable();
        Cursor cursor = null;
        try {
            String sql = "SELECT `channel_id`"
                    + ", `channel_name`"
                    + ", `serial_number`"
                    + ", `old_serial_number`"
                    + ", `selected`"
                    + ", `locked`"
                    + ", `refresh_times`"
                    + ", `last_refresh_time`"
                    + ", `leave_time`"
                    + ", `state`"
                    + ", `new_added`"
                    + ",  `cpid`"
                    + ", `business`"
                    + ", `first_show`"
                    + ", `category_code`"
                    + ", `category_name` "
                    + " FROM `channel_record`";
            cursor = db.rawQuery(sql, null);
            // No batching: every row is kept in memory until the end, and 100 is only the starting
            // capacity.
            List<ChannelRecord> list = new ArrayList<>(100);
            int count = 0;
            while (cursor.moveToNext()) {
                list.add(buildRecord(cursor));
                count++;
            }
            // Reached even when the table has no rows, and then passes an empty list.
            ChannelData.insertData(list);
            Logger.infoLog(TAG, "ChannelMigrate: Total records: " + count);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "ChannelMigrate DB Error. SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "ChannelMigrate Error: " + e.getMessage());
        } finally {
            // Still null if rawQuery threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.infoLog(TAG, "doChannelMigrate finished, cost time: " + (System.currentTimeMillis() - start));
    }

}
