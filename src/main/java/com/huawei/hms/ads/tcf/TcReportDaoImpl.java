/*
 * Stores TC-report records in CmpDatabase on top of BaseReportDao. Inserts and deletes use the
 * base helpers, with conditions from CmpConstants and the time as the single argument. Reads turn
 * each cursor row into a fresh record of the requested class and close the cursor and the database
 * before returning. getDatabase supplies the database from CmpDatabaseManager for this context.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.huawei.hms.ads.tcf.db.bean.TcReportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Tc report Dao
 */
public class TcReportDaoImpl extends BaseReportDao implements TcReportDao {

    protected TcReportDaoImpl(Context context) {
        super(context);
    }

    /**
     * Keeps only the application context, so the DAO does not retain a caller's activity.
     */
    public static TcReportDaoImpl create(Context context) {
        return new TcReportDaoImpl(context.getApplicationContext());
    }

    @Override
    protected String getLogTag() {
        return "ConsentOpenDao";
    }

    /**
     * The table is the record class's simple name, and the class needs a no-argument constructor.
     * Rows that fail to build or read are logged and skipped, so fewer records than rows may come
     * back.
     */
    private <T extends TcReportRecord> List<T> queryRecords(Class<T> dao, String[] columns, String orderBy,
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
    public <T extends TcReportRecord> List<T> queryRecent(int count, Class<T> dao) {
        // Highest _id first, with at most count rows; a count of 3 returns up to three.
        return queryRecords(dao, null, "_id desc", String.valueOf(count));
    }

    @Override
    public void deleteExpired(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> expireTime) {
        delete(expireTime, CmpConstants.TC_REPORT_DELETE_EXPIRE_WHERE, new String[] {String.valueOf(time)});
    }

    @Override
    public void insert(TcReportRecord record, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> dao) {
        // The record converts itself to ContentValues; any result of the base insert is dropped.
        insert(dao, record.toContentValues(context));
    }

    @Override
    protected CmpDatabase getDatabase() {
        // queryRecords calls CmpDatabaseManager directly rather than this method.
        return CmpDatabaseManager.getDatabase(context);
    }

    @Override
    public void deleteByTime(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> openTime) {
        delete(openTime, CmpConstants.TC_REPORT_DELETE_TIME_WHERE, new String[]{String.valueOf(time)});
    }
}
