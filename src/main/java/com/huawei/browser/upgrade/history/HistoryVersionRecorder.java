/*
 * Appends the installed app's version code and the current time to the upgrade history kept as
 * JSON in BrowserPreferenceManager, reading, extending and rewriting the whole list.
 */
package com.huawei.browser.upgrade.history;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

public class HistoryVersionRecorder {
    public static void recordCurrentVersion() {
        Context appContext = AppContextHolder.getAppContext();
        PackageInfo pkg = PackageUtils.getTargetApkInfo(appContext, appContext.getPackageName(),
            16384);
        // Missing package info is recorded as version 0 rather than skipped.
        int version = pkg != null ? pkg.versionCode : 0;

        HistoryList history =
            GsonUtils.instance().fromJson(BrowserPreferenceManager.getInstance().getUpgradeHistory(), HistoryList.class);
        // When parsing yields null, for example when no history string is stored yet, a fresh list
        // is started.
        if (history == null) {
            history = new HistoryList();
        }

        history.addHistory(new HistoryEntry(version, System.currentTimeMillis()));
        // The whole list is written back, so the 20-entry cap in HistoryList also bounds the
        // stored string.
        BrowserPreferenceManager.getInstance().setUpgradeHistory(GsonUtils.instance().toJson(history));
    }
}
