/*
 * Gives every open-helper lifecycle method an empty body, so a subclass overrides only the events
 * it needs.
 */
package com.huawei.hicloud.wcdb.base;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * SqliteOpenHelper.Callback 默认实现
 */
public abstract class FakeSqliteOpenHelperCallback extends SupportSQLiteOpenHelper.Callback {
    public FakeSqliteOpenHelperCallback() {
        // Version 0 is a placeholder. The wrapper in BaseOpenHelperCallback uses its own version
        // for the database.
        super(0);
    }

    @Override
    public void onCorruption(@NonNull SupportSQLiteDatabase db) {

    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
