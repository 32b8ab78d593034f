package com.huawei.hicloud.wcdb.base.impl;

import android.database.Cursor;

import com.huawei.hicloud.wcdb.base.api.RepairTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * Database repair Trace class, which returns important events and data during
 * repair. Users can do some listening in the callback as needed.
 *
 */
public class BaseRepairTrace implements RepairTrace {
    protected Map<String, Integer> repairMap = new HashMap<>();

    protected long repairTime;

    @Override
    public int onProgress(String dbName, int repairTimes, Cursor c) {
        // Counts onProgress calls per database name: the first call stores 1, each later call adds
        // 1. The returned 0 ignores the count.
        repairMap.compute(dbName, (key, times) -> {
            if (times != null) {
                times = times + 1;
            } else {
                times = 1;
            }
            return times;
        });
        return 0;
    }

    @Override
    public void onResult(int resultCode, String errorMsg) {
        // Turns the start timestamp into elapsed milliseconds, so onStart must run first.
        repairTime = System.currentTimeMillis() - repairTime;
    }

    @Override
    public void onStart() {
        repairTime = System.currentTimeMillis();
        // Clears the counts so each repair run starts from zero.
        repairMap.clear();
    }
}
