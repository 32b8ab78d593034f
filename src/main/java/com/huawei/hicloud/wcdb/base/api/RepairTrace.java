package com.huawei.hicloud.wcdb.base.api;

import android.database.Cursor;

/**
 * Trace class for database repair, which returns important events and data
 * during the repair. Users can do some listening in the callback as needed.
 *
 */
public interface RepairTrace {
    /**
     * The second parameter is named corruptionTables here, but BaseRepairTrace calls it
     * repairTimes.
     */
    int onProgress(String dbName, int corruptionTables, Cursor c);

    void onResult(int code, String detailMsg);

    void onStart();
}
