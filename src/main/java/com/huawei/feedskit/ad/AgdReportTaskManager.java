/*
 * Keeps one database row per AGD download task and uses it to let each download or install report
 * for a task through only once. Status values are bit flags: DOWNLOAD is 1, INSTALL is 2, and
 * REPORTED is 3, with both bits set. The needReportAgdTask entry points and
 * checkAdDownloadUnreported look up a row and test the bit that apkStatus maps to (4 maps to
 * DOWNLOAD, 2 and 7 map to INSTALL); if the bit is clear, they set it and answer true.
 * addAgTaskRecord creates rows, and it also replaces a fully reported row for the same package
 * when the package's AGD entry is missing or names a different task. All database work runs under
 * the shared AG_TASK_LOCK.
 */
package com.huawei.feedskit.ad;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AgdReportTaskRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;

/**
 * Keeps track of which AGD download and install reports have been sent per task.
 *
 */
public class AgdReportTaskManager {
    private static final String TAG = "AgdReportTaskManager";

    // 新闻的下载状态 0-初始化 1-下载上报 2-安装上报
    public static final int AGDTASK_REPORT_STATUS_INIT = 0;
    public static final int AGDTASK_REPORT_STATUS_DOWNLOAD = 1;
    public static final int AGDTASK_REPORT_STATUS_INSTALL = 2;
    public static final int AGDTASK_REPORT_STATUS_REPORTED = 3;

    // 1s * 60 * 60 * 24 = 86400 1天
    public static final long ONE_DAY_TIME = 86400 * 1000;

    // 数据库数量
    public static final int MAX_COUNT = 2000;

    // 删除的目标数量
    public static final int TARGET_DELETE_COUNT = 500;

    /**
     * Guards every read-modify-write of the task table. It is an intrinsic lock, so the nested
     * synchronized blocks on the same thread re-enter it instead of blocking.
     */
    private static final Object AG_TASK_LOCK = new Object();

    @Nullable
    private static volatile AgdReportTaskManager instance = null;

    private AgdReportTaskManager() {
    }

    /**
     * getInstance.
     *
     * @return AgdReportTaskManager getInstance.
     */
    public static AgdReportTaskManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (AgdReportTaskManager.class) {
                if (instance == null) {
                    instance = new AgdReportTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * add AgTask record .
     *
     * @param pkgName pkgName.
     * @param taskId taskId.
     * @param clickFrom clickFrom.
     * @param reportStatus reportStatus.
     */
    public void addAgTaskRecord(@Nullable String pkgName, @Nullable String taskId, @Nullable String clickFrom,
        int reportStatus) {
        // Nothing is stored without both a taskId and a pkgName. needReportAgdTask reports only
        // once a record for the taskId is stored.
        if (taskId == null || StringUtils.isEmpty(taskId)) {
            // taskId为空，不管是下载上报还是安装上报，都无法触发自动下载
            Logger.e(TAG, "taskId can't be null, otherwise can't trigger download");
            return;
        }

        // The same rule applies to the package name; it is checked after taskId, so when both are
        // absent only the taskId error is logged.
        if (pkgName == null || StringUtils.isEmpty(pkgName)) {
            Logger.e(TAG, "pkgName can't be null, otherwise can't trigger download");
            return;
        }

        // 24小时内不能重复上报
        synchronized (AG_TASK_LOCK) {
            // 清理过期数据
            clearExpiredData();
            // The cutoff is one day before now; it is passed with REPORTED and the package name to
            // look up an earlier fully reported row for this package.
            long endTime = System.currentTimeMillis() - ONE_DAY_TIME;

            // 查询pkgName之前是否已经上报过
            AgdReportTaskRecord agdReportTaskRecord = NewsFeedDatabase.instance()
                    .agdReportTaskDao().getRecordByPkgAndStatus(AGDTASK_REPORT_STATUS_REPORTED, pkgName, endTime);
            if (agdReportTaskRecord != null) {
                Logger.i(TAG, "this task has existed, verify if it's dirty");

                // Checks that row against the download table: the guid of the package's AGD entry
                // is compared with the stored taskId to decide whether the row still describes the
                // current download.
                AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(pkgName);
                // No AGD entry for the package: the reported rows are removed and a fresh row for
                // the new taskId is stored, so that task's reports can go out again.
                if (agdInfo == null) {
                    Logger.e(TAG, "not found was found in AgdInfo table");
                    NewsFeedDatabase.instance()
                            .agdReportTaskDao().deleteRecordsByPkgAndStatus(pkgName, AGDTASK_REPORT_STATUS_REPORTED);
                    NewsFeedDatabase.instance().agdReportTaskDao().insertRecord(new AgdReportTaskRecord(
                            taskId, pkgName, reportStatus, clickFrom, System.currentTimeMillis()));
                    return;
                }

                // Same task: the existing row is kept and nothing new is stored, so
                // needReportAgdTask finds no row for a different new taskId and reports nothing.
                if (StringUtils.equals(agdInfo.getGuid(), agdReportTaskRecord.getTaskId())) {
                    Logger.i(TAG, "old record is valid");
                    return;
                }

                Logger.i(TAG, "old record is invalid, remove and add new");
                // Different task: the old reported rows for the package are dropped and replaced
                // by a row for the new taskId carrying the given reportStatus.
                NewsFeedDatabase.instance().agdReportTaskDao()
                        .deleteRecordsByPkgAndStatus(pkgName, AGDTASK_REPORT_STATUS_REPORTED);

                AgdReportTaskRecord record1 = new AgdReportTaskRecord(
                        taskId, pkgName, reportStatus, clickFrom, System.currentTimeMillis());
                NewsFeedDatabase.instance().agdReportTaskDao().insertRecord(record1);
                return;
            }

            // No earlier reported row was found, so the new row is stored directly with the
            // current time.
            AgdReportTaskRecord record1 = new AgdReportTaskRecord(
                    taskId, pkgName, reportStatus, clickFrom, System.currentTimeMillis());
            NewsFeedDatabase.instance().agdReportTaskDao().insertRecord(record1);
        }
    }

    /**
     * 输入: 下载状态， taskId
     * 输出: 若该状态已上报过则返回false，否则记录该状态并返回true
     * 输入: 输出:
     * 2        AGDTASK_REPORT_STATUS_INSTALL
     * 4        AGDTASK_REPORT_STATUS_DOWNLOAD
     * 7        下载后更新
     *
     * @param taskId taskId
     * @param apkStatus apkStatus
     * @param pkgName pkgName
     * @param clickFrom clickFrom
     * @return boolean
     */
    public boolean needReportAgdTask(@Nullable String taskId, int apkStatus, @Nullable String pkgName,
        @Nullable String clickFrom) {
        synchronized (AG_TASK_LOCK) {
            // 1.根据taskId去查询数据库中当前agdReportTaskRecord (taskId, status, reportStatus)
            AgdReportTaskRecord agdReportTaskRecord =
                NewsFeedDatabase.instance().agdReportTaskDao().findByTaskId(taskId);

            if (agdReportTaskRecord == null) {
                // 没有记录时，添加记录并上报
                Logger.w(TAG, "agdReportTaskRecord is null, need report");
                // getReportStatus turns an unknown apkStatus into INIT (0), so the row is stored
                // with no bits set. When nothing is stored (no pkgName, or a valid record of
                // another task for the package), the event is not reported.
                addAgTaskRecord(pkgName, taskId, clickFrom, getReportStatus(apkStatus));
                // Example: apkStatus 4 with a valid pkgName and no earlier reported row stores
                // status 1 (DOWNLOAD), finds that row, and returns true.
                return NewsFeedDatabase.instance().agdReportTaskDao().findByTaskId(taskId) != null;
            } else {
                // An existing row goes through the bit check, which may set the bit and update the
                // row.
                return needReportAgdTask(taskId, agdReportTaskRecord.getReportStatus(), apkStatus);
            }
        }
    }

    private boolean needReportAgdTask(@Nullable String taskId, int reportStatus, int apkStatus) {
        // 已上报过则不再上报；否则根据apkStatus记录对应状态位，并return true;
        if (checkRepeatStatus(reportStatus, apkStatus)) {
            Logger.w(TAG, "report triggered reportStatus:" + reportStatus + ", apkStatus:" + apkStatus);
            return false;
        }

        // Callers already hold AG_TASK_LOCK, so this block re-enters it; the repeat check and the
        // update then happen as one step under that lock.
        synchronized (AG_TASK_LOCK) {
            updateStatus(reportStatus, apkStatus, taskId);
            return true;
        }
    }

    private void clearExpiredData() {
        // 获取当前db记录数量
        int count = NewsFeedDatabase.instance().agdReportTaskDao().countAllRecord();
        Logger.i(TAG, "clearExpiredData, count is " + count);
        // Old rows are trimmed only once the table holds more than MAX_COUNT (2000) rows; at
        // exactly 2000, nothing is deleted.
        if (count <= MAX_COUNT) {
            return;
        }

        // 删除较早的记录
        NewsFeedDatabase.instance().agdReportTaskDao().deleteOldRecords();
    }

    private void updateStatus(int reportStatus, int apkStatus, @Nullable String taskId) {
        // Only the three known apkStatus values set a bit. Any other value is logged and leaves
        // the row unchanged, yet the caller still returns true, because checkRepeatStatus never
        // treats an unknown value as a repeat.
        switch (apkStatus) {
            case 2:
                reportStatus |= AGDTASK_REPORT_STATUS_INSTALL;
                break;
            case 4:
                reportStatus |= AGDTASK_REPORT_STATUS_DOWNLOAD;
                break;
            case 7:
                reportStatus |= AGDTASK_REPORT_STATUS_INSTALL;
                break;
            default:
                Logger.w(TAG, "updateStatus invalid apkStatus:" + apkStatus);
                return;
        }
        NewsFeedDatabase.instance().agdReportTaskDao().updateStatus(taskId, reportStatus);
    }

    /**
     * Used when an install event arrives (apkStatus 2 or 7). It asks whether the download bit is
     * still clear by running the check with apkStatus 4; if so, the bit is set as a side effect
     * and true is returned, so a second call gives false. Any other apkStatus, or a missing row,
     * gives false.
     */
    public boolean checkAdDownloadUnreported(int apkStatus, @Nullable String taskId) {
        if (apkStatus == 2 || apkStatus == 7) {
            synchronized (AG_TASK_LOCK) {
                AgdReportTaskRecord record = NewsFeedDatabase.instance().agdReportTaskDao().findByTaskId(taskId);
                return record != null && needReportAgdTask(taskId, record.getReportStatus(), 4);
            }
        }
        return false;
    }

    @Nullable
    public AgdReportTaskRecord needReportAgdTask(Context context, String pkgName, int apkStatus) {
        synchronized (AG_TASK_LOCK) {
            AgdReportTaskRecord agdReportTaskRecord =
                NewsFeedDatabase.instance().agdReportTaskDao().findByPkgName(pkgName);

            if (agdReportTaskRecord == null) {
                Logger.i(TAG, "needReportAgdTask: agdReportTaskRecord is null");
                return null;
            } else {
                return needReportAgdTask(agdReportTaskRecord.getTaskId(),
                    agdReportTaskRecord.getReportStatus(), apkStatus) ? agdReportTaskRecord : null;
            }
        }
    }

    /**
     * Maps apkStatus to the starting status of a new row; for example, 7 gives INSTALL (2), and an
     * unknown value gives INIT (0).
     */
    private int getReportStatus(int apkStatus) {
        int reportStatus = AGDTASK_REPORT_STATUS_INIT;
        switch (apkStatus) {
            case 2:
                reportStatus = AGDTASK_REPORT_STATUS_INSTALL;
                break;
            case 4:
                reportStatus = AGDTASK_REPORT_STATUS_DOWNLOAD;
                break;
            case 7:
                reportStatus = AGDTASK_REPORT_STATUS_INSTALL;
                break;
            default:
                Logger.w(TAG, "getReportStatus invalid apkStatus:" + apkStatus);
                break;
        }
        return reportStatus;
    }

    /**
     * True when the bit that apkStatus maps to is already set in reportStatus; unknown apkStatus
     * values are never treated as repeats.
     */
    private boolean checkRepeatStatus(int reportStatus, int apkStatus) {
        switch (apkStatus) {
            case 2:
                if (AGDTASK_REPORT_STATUS_INSTALL == (reportStatus & AGDTASK_REPORT_STATUS_INSTALL)) {
                    return true;
                }
                break;
            case 4:
                if (AGDTASK_REPORT_STATUS_DOWNLOAD == (reportStatus & AGDTASK_REPORT_STATUS_DOWNLOAD)) {
                    return true;
                }
                break;
            case 7:
                if (AGDTASK_REPORT_STATUS_INSTALL == (reportStatus & AGDTASK_REPORT_STATUS_INSTALL)) {
                    return true;
                }
                break;
            default:
                Logger.w(TAG, "checkRepeatStatus invalid apkStatus:" + apkStatus);
                break;
        }
        return false;
    }
}
