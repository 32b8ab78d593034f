/*
 * Reads the favicon row count from BrowserDatabase after migration as a check. It changes no data
 * and does not return the count.
 */
package com.huawei.browser.upgrade;

import android.content.Context;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.log.Logger;

/**
 * check the browser data after migration
 */
public class BrowserMigrationCheck {
    private static final String TAG = "BrowserMigrationCheck";

    public static void doCheck(Context context) {
        Logger.p(TAG, "doCheck begin");

        // todo: 检查后端数据库
        int faviconCount = BrowserDatabase.instance().faviconDao().getAllFaviconCount();
        Logger.p(TAG, "doCheck finish: " + faviconCount);
    }
}
