/*
 * Supplies the no-op callback that SqlMigration runs after its script by default.
 */
package com.huawei.hicloud.database.room.upgrade;

/**
 * 默认的回调类，不做任何处理。
 */
public class DefaultSqlMigrationCallback implements SqlMigration.SqlMigrateCallBack {
    @Override
    public void onMigrate() { // do nothing
    }
}
