package com.huawei.hms.ads.tcf;

import android.content.Context;

/**
 * Hands out the one CmpDatabase of the process, built on the application context.
 */
public final class CmpDatabaseManager {
    private static final byte[] LOCK = new byte[0];

    private static CmpDatabase database;

    private CmpDatabaseManager() {
    }

    public static CmpDatabase getDatabase(Context context) {
        synchronized (LOCK) {
            if (database == null) {
                database = new CmpDatabase(context.getApplicationContext());
            }
            return database;
        }
    }
}
