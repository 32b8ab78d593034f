/*
 * Rewrites stored fast-app records. Each record whose URI yields an app id has that id saved as
 * its package name asynchronously, and a record with no id is deleted. A null record list returns
 * before the migrated flag is set; otherwise the flag is set after the loop without waiting for
 * the async updates.
 */
package com.huawei.browser.upgrade;

import android.text.TextUtils;

import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;

import java.util.List;

/**
 * the handler of convert the FastApp record
 */
public class FastAppMigrationHandler implements Runnable {
    @Override
    public void run() {
        List<UserFastApp> recordList = FastViewProvider.getInstance().getAllRecordsList();
        if (recordList == null) {
            return;
        }
        for (FastAppRecord fastApp : recordList) {
            String packageName = FastViewUrlUtils.getAppId(fastApp.getFastAppUri());
            if (TextUtils.isEmpty(packageName)) {
                FastViewProvider.getInstance().deleteFastApp(fastApp);
            } else {
                // 把原始app记录的包名更新进原始记录
                FastViewProvider.getInstance().updatePackageNameAsync(fastApp.getFastAppUri(), packageName);
            }
        }
        BrowserPreferenceManager.getInstance().setFastAppMigrated(true);
    }
}
