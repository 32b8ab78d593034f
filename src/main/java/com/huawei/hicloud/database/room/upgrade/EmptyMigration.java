/*
 * Registers a Room migration between two versions whose migrate step only logs, so Room can step
 * the version forward without touching the schema.
 */
package com.huawei.hicloud.database.room.upgrade;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hicloud.log.Logger;

/**
 * Empty Migration - DO Nothing
 * 如果某两个版本之间的升级不需要修改数据库结构，则可使用 EmptyMigration 注册，表明这两个相邻版本之间没有数据库结构的变化。
 */
public class EmptyMigration extends Migration {
    private static final String TAG = "EmptyMigration";

    public EmptyMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        // Logging in the constructor records each registration as soon as the migration list is
        // built, before any migration runs.
        Logger.i(TAG, "Empty Migration from " + startVersion + " to " + endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        Logger.i(TAG, "migrate do nothing [" + startVersion + "-" + endVersion + "]");
    }
}
