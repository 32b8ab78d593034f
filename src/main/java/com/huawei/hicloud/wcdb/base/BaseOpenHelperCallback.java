/*
 * Wraps one primary open-helper callback and a list of extra callbacks, and fans out every
 * lifecycle event to them. For configure, create, open, upgrade and downgrade, the primary
 * callback runs first and then each list entry in list order. Corruption goes only to the list,
 * and only once per ten-minute window. The list is held by reference, so entries added to it later
 * are still called.
 */
package com.huawei.hicloud.wcdb.base;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hicloud.log.Logger;

import java.util.List;

public class BaseOpenHelperCallback extends SupportSQLiteOpenHelper.Callback {
    private static final String TAG = "BaseOpenHelperCallback";

    @NonNull
    private final SupportSQLiteOpenHelper.Callback mDefaultCallback;
    @NonNull
    private final List<SupportSQLiteOpenHelper.Callback> mCallbacks;
    /**
     * Starts at 0, so the first corruption report always passes the time check.
     */
    private long mLastCorruptTime;

    public BaseOpenHelperCallback(@NonNull SupportSQLiteOpenHelper.Callback callback,
        @NonNull List<SupportSQLiteOpenHelper.Callback> callbacks, int version) {
        // Passes the wrapped database's real version on, so the framework decides between create,
        // upgrade and downgrade from it.
        super(version);
        this.mDefaultCallback = callback;
        this.mCallbacks = callbacks;
    }

    @Override
    public void onConfigure(@NonNull SupportSQLiteDatabase db) {
        Logger.i(TAG, "onConfigure");
        mDefaultCallback.onConfigure(db);
        mCallbacks.forEach(cb -> cb.onConfigure(db));
    }

    @Override
    public void onCorruption(@NonNull SupportSQLiteDatabase db) {
        Logger.i(TAG, "onCorruption");

        // 十分钟内重复的损坏通知不再处理
        long nowTime = System.currentTimeMillis();
        // Reports inside 600000 ms (ten minutes) of the last handled one are dropped. Handling one
        // at time T drops a report at T+300000 and handles one at T+600000.
        if (nowTime - mLastCorruptTime < 600000) {
            return;
        }
        mLastCorruptTime = nowTime;

        // The primary callback is not told about corruption, only the entries in mCallbacks.
        mCallbacks.forEach(cb -> cb.onCorruption(db));
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        Logger.i(TAG, "onCreate");
        mDefaultCallback.onCreate(db);
        mCallbacks.forEach(cb -> cb.onCreate(db));
    }

    @Override
    public void onDowngrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i(TAG, "onDowngrade");
        mDefaultCallback.onDowngrade(db, oldVersion, newVersion);
        mCallbacks.forEach(cb -> cb.onDowngrade(db, oldVersion, newVersion));
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        Logger.i(TAG, "onOpen");
        mDefaultCallback.onOpen(db);
        mCallbacks.forEach(cb -> cb.onOpen(db));
    }

    @Override
    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i(TAG, "onUpgrade");
        mDefaultCallback.onUpgrade(db, oldVersion, newVersion);
        mCallbacks.forEach(cb -> cb.onUpgrade(db, oldVersion, newVersion));
    }
}
