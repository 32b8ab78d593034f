/*
 * Runs the migration's bulk delete and bulk insert on the download table through the shared
 * DownloadProvider instance. Each method first checks the thread. On the UI thread it hands the
 * database call to GlobalExecutor and returns at once, with no way to learn when the call
 * finishes. On any other thread it runs the call inline before returning.
 */
package com.huawei.hicloud.download.database.migrate;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.thread.GlobalExecutor;

import java.util.List;

/**
 * 下载管理数据库迁移 类
 */
public class DownloadMigrationData {
    private static final String TAG = "AdMonitorData";

    /**
     * 清空数据
     *
     */
    public static void clearTable() {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(
                    () -> DownloadProvider.getInstance().deleteAll());
        } else {
            DownloadProvider.getInstance().deleteAll();
        }
    }

    /**
     * 数据插入
     *
     * @param downloadInfoList 表数据
     */
    public static void insertData(List<DownloadInfo> downloadInfoList) {
        if (ThreadUtils.runningOnUiThread()) {
            // The lambda captures the list reference, not a copy, so changes the caller makes
            // before the task runs are seen by the insert.
            GlobalExecutor.getInstance().submit(
                    () -> DownloadProvider.getInstance().add(downloadInfoList));
        } else {
            DownloadProvider.getInstance().add(downloadInfoList);
        }
    }
}
