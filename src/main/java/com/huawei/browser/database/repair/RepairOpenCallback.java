/*
 * Open callback used during repair whose onOpen only reads the repair mode from the cached client
 * UI config and ignores the returned value.
 */
package com.huawei.browser.database.repair;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.hicloud.wcdb.base.FakeSqliteOpenHelperCallback;

/**
 * 修复OpenCallback
 *
 */
public class RepairOpenCallback extends FakeSqliteOpenHelperCallback {
    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        ClientDiversionUiConfigCache.getInstance().getRepairMode();
    }
}
