package com.huawei.browser.provider.backup;

import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;

/**
 * class used for report Backup  error code.
 *
 *
 */
public final class BackupReporter {

    /**
     * 上报系统级备份功能是否支持.
     *
     * @param isSupportBackup 是否支持备份
     * @param count 服务支持备份的项目数
     */
    public static void reportBackupSupport(boolean isSupportBackup, int count) {
        // Both reports share event id 9999 and differ only by code. The message reads, for
        // example, "support=true,itemCount=4".
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(null, "101_017000", "support=" + isSupportBackup + ",itemCount=" + count));
    }

    /**
     * 上报系统级备份功能结果
     *
     * @param isSupportBackup 是否支持备份
     * @param count 备份项的数目
     */
    public static void reportBackupResult(boolean isSupportBackup, int count) {
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(null, "101_018000", "support=" + isSupportBackup + ",itemCount=" + count));
    }
}
