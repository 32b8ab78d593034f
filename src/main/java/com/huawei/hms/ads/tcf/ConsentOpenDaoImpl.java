/*
 * Stores consent-open records in CmpDatabase. Inserts and deletes go through BaseDao helpers, with
 * delete conditions taken from CmpConstants and the time as the single argument. Reads open the
 * database, turn each cursor row into a fresh record of the requested class, and close the cursor
 * and the database before returning.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.huawei.hms.ads.tcf.db.bean.ConsentOpenRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description consent open Dao
 */
public class ConsentOpenDaoImpl extends BaseDao implements ConsentOpenDao {

    protected ConsentOpenDaoImpl(Context context) {
        super(context);
    }

    /**
     * Keeps only the application context, so the DAO does not retain a caller's activity.
     */
    public static ConsentOpenDaoImpl create(Context context) {
        return new ConsentOpenDaoImpl(context.getApplicationContext());
    }

    @Override
    protected String getLogTag() {
        return "ConsentOpenDao";
    }

    @Override
    public long insert(ConsentOpenRecord record, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> dao) {
        // The record builds its own ContentValues, and the value returned by the BaseDao insert is
        // passed through.
        return insert(dao, record.toContentValues(context));
    }

    /**
     * The table name is the record class's simple name, and the class needs a no-argument
     * constructor for newInstance. A row that fails to build or read is logged and skipped, so the
     * list can be shorter than the row count.
     */
    private <T extends ConsentOpenRecord> List<T> queryRecords(Class<T> dao, String[] columns, String orderBy,
                                                               String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        CmpDatabase database = null;
        try {
            database = CmpDatabaseManager.getDatabase(context);
            cursor = database.query(dao.getSimpleName(), columns, null, null, orderBy, limit);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        T t = dao.newInstance();
                        t.readFromCursor(cursor);
                        list.add(t);
                    } catch (RuntimeException e) {
                        Log.e("ConsentOpenDao", "query RuntimeException:" + e.getClass().getSimpleName());
                    } catch (Exception e) {
                        Log.e("ConsentOpenDao", "query exception:" + e.getClass().getSimpleName());
                    }
                }
            }
        } finally {
            // Runs even when the query throws; those exceptions are not caught here and reach the
            // caller.
            closeCursor(cursor);
            closeDatabase(database);
        }
        return list;
    }

    @Override
    public <T extends ConsentOpenRecord> List<T> queryRecent(int count, Class<T> dao) {
        // Rows with the highest _id come first; a count of 5 returns at most five rows.
        return queryRecords(dao, null, "_id desc", String.valueOf(count));
    }

    @Override
    public void deleteExpired(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> expireTime) {
        delete(expireTime, CmpConstants.CONSENT_OPEN_DELETE_EXPIRE_WHERE, new String[] {String.valueOf(time)});
    }

    @Override
    public void deleteByTime(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> openTime) {
        delete(openTime, CmpConstants.CONSENT_OPEN_DELETE_TIME_WHERE, new String[]{String.valueOf(time)});
    }
}
