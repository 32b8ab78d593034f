/*
 * Turns exceptions into error reports and sends them either to the event reporting channel or to
 * crash log files. Caught exceptions pass through reportNonFatalException, which throttles them.
 * It uploads at once when reporting is ready; otherwise it holds them in an in-memory cache that
 * reportCaughtExceptionsAsync later drains and uploads. JNI details and exceptions from the
 * uncaught handler skip the upload: writeReportFile stores the native report string as a UTF-8 log
 * file in the crash directory.
 */
package com.huawei.browser.crash;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CrashExceptionReporter {
    private static final String TAG = "CrashExceptionReporter";

    static final String CRASH_FILE_PREFIX = "crash_browser_UI_";

    static final String BROWSER_PROCESS_NAME = "chromium-browser";
    static final String RENDERER_PROCESS_NAME = "chromium-renderer";
    static final String DUMP_WITHOUT_CRASH_NAME = "chromium-dumpwithoutcrash";

    private static final String LOG_SUFFIX = ".log";
    private static final String SEPARATOR = "_";

    // Throttle interval to prevent frequent exception reporting.
    private static final long MIN_REPORT_INTERVAL_MILLIS = 5000;
    private static final int MAX_CACHED_REPORTS = 5;

    /**
     * Time of the last report that passed the throttle, in wall-clock milliseconds, shared by
     * every caller of reportNonFatalException.
     */
    private long lastReportTime = 0;

    private static final CrashExceptionReporter INSTANCE = new CrashExceptionReporter();

    /**
     * Holds caught reports made before reporting is ready. It is built with capacity
     * MAX_CACHED_REPORTS and emptied by drain once reporting can start.
     */
    @NonNull
    private final InMemoryExceptionCache<ExceptionReportInfo> reportCache =
            new InMemoryExceptionCache<>(MAX_CACHED_REPORTS);

    private CrashExceptionReporter() {
    }

    /**
     * The name is the prefix, app version, device model, system build version and timestamp joined
     * by underscores, ending in .log.
     */
    private String buildFileName() {
        return CRASH_FILE_PREFIX + "15.0.9.300" + SEPARATOR + DeviceInfoFacade
                .getSystemModel() + SEPARATOR + EmuiBuildVersion
                .getEmuiVersionV2() + SEPARATOR + CrashExceptionUtil.getTimestamp() + LOG_SUFFIX;
    }

    /**
     * On the UI thread the cache insert is handed to the report executor so the caller returns at
     * once; on other threads the report is added in place.
     */
    private void dispatchReport(@NonNull ExceptionReportInfo exceptionReportInfo) {
        if (ThreadUtils.runningOnUiThread()) {
            AppExecutors.getInstance().getReport().submit(() -> cacheReport(exceptionReportInfo));
        } else {
            reportCache.add(exceptionReportInfo);
        }
    }

    private boolean isReportInitialized() {
        return ReportInitHelper.isOperationsReady();
    }

    /**
     * Writes nothing when the native report string is empty or the crash directory cannot be
     * created. The local log copy is written only after the bytes are flushed, so it is skipped
     * when the file cannot be opened or written.
     */
    private void writeReportFile(@NonNull ExceptionReportInfo exceptionReportInfo) {
        String reportStringForJniException = exceptionReportInfo.toNativeReportString();

        if (StringUtils.isEmpty(reportStringForJniException)) {
            Logger.errorLog(TAG, "reportString is empty");
            return;
        }
        if (!FileUtils.createFileDirPath(CrashExceptionUtil.getCrashDir())) {
            Logger.errorLog(TAG, "create dir failed.");
            return;
        }

        String fileName = buildFileName();
        File file = new File(CrashExceptionUtil.getCrashDir(), fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(reportStringForJniException.getBytes("UTF-8"));
            fileOutputStream.flush();
            writeFeedbackLog(exceptionReportInfo);
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "copy report file not found.");
        } catch (IOException e) {
            Logger.errorLog(TAG, "copy report file exception.");
        }
        Logger.infoLog(TAG, "Create reporter success.");
    }

    /**
     * 获取CrashExceptionReporter实例对象
     *
     * @return CrashExceptionReporter实例对象
     */
    public static CrashExceptionReporter getInstance() {
        return INSTANCE;
    }

    private void cacheReport(ExceptionReportInfo reportInfo) {
        reportCache.add(reportInfo);
    }

    private static void logReport(ExceptionReportInfo reportInfo) {
        Logger.logImmediately2(TAG, reportInfo.toJavaReportString());
        AuditLogger.log("exception", "catch", "",
                "fail", "crashInfo: " + reportInfo.toSummary());
    }

    private void reportCachedExceptions() {
        reportExceptionList(reportCache.drain());
    }

    /**
     * Sends each non-null report as event 9999 with the caught source and the same code as direct
     * reports, and audit-logs its summary. Null entries are skipped.
     */
    private void reportExceptionList(
            @Nullable List<ExceptionReportInfo> exceptionReportInfoList) {
        if (exceptionReportInfoList == null || ListUtil.isEmpty(exceptionReportInfoList)) {
            Logger.infoLog(TAG, "exceptionReportInfoList is empty");
            return;
        }
        for (ExceptionReportInfo exceptionReportInfo : exceptionReportInfoList) {
            if (exceptionReportInfo == null) {
                Logger.debugLog(TAG, "reportInfo is null");
                continue;
            }
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(ExceptionReportInfo.Type.CAUGHT.getSource(),
                                    "101_005050",
                                    exceptionReportInfo.toNativeReportString()));
            AuditLogger.log("exception", "catch", "",
                    "fail",
                    "crashInfo: " + exceptionReportInfo.toSummary());
        }
    }

    private void writeFeedbackLog(ExceptionReportInfo exceptionReportInfo) {
        if (exceptionReportInfo == null) {
            Logger.warnLog(TAG, "writeFeedbackLog javaException is null");
            return;
        }
        Logger.logImmediately2(TAG, exceptionReportInfo.toJavaReportString());
    }

    /**
     * 上报异常
     * <p>
     * try catch后直接上报使用
     *
     * @param throwable 异常信息
     */
    public void reportNonFatalException(@Nullable Throwable throwable) {
        // A report within 5000 ms of the last accepted one is dropped. For example, with the last
        // report at 10000, a report at 13000 gives 3000 and is ignored, while one at 15000 passes.
        // If the clock moved back so that now is before lastReportTime, the check is skipped. The
        // time is stored before the null check, so a null throwable also starts a new window.
        long now = System.currentTimeMillis();
        long timeDiff = now - lastReportTime;
        if (timeDiff < MIN_REPORT_INTERVAL_MILLIS && now >= lastReportTime) {
            Logger.debugLog(TAG, "ignore this Exception");
            return;
        }
        lastReportTime = now;

        if (throwable == null) {
            Logger.warnLog(TAG, "throwable is null");
            return;
        }
        Logger.infoLog(TAG, "reportNonFatalException");
        ExceptionReportInfo reportInfo = ExceptionReportInfo.FACTORY
                .createForThrowable(throwable, ExceptionReportInfo.Type.CAUGHT);
        // Uploads at once when reporting is ready; otherwise the report waits in the cache for
        // reportCaughtExceptionsAsync.
        if (isReportInitialized()) {
            EventReporter.getInstance().reportEvent(9999,
                    new ErrorReport(ExceptionReportInfo.Type.CAUGHT.getSource(),
                            "101_005050", reportInfo.toNativeReportString()));
        } else {
            dispatchReport(reportInfo);
        }
        // Local and audit logging runs on the disk IO executor in both branches, keeping it off
        // the caller's thread.
        AppExecutors.getInstance().getDiskIo().submit(() -> logReport(reportInfo));
    }

    /**
     * 异步上报缓存的异常
     */
    public void reportCaughtExceptionsAsync() {
        Logger.infoLog(TAG, "start report caught exceptions async");
        // Before reporting is ready the cache is left untouched, so a later call can still send
        // its contents.
        if (!isReportInitialized()) {
            Logger.infoLog(TAG, "report has not init");
            return;
        }

        if (ThreadUtils.runningOnUiThread()) {
            AppExecutors.getInstance().getReport().submit(this::reportCachedExceptions);
        } else {
            // not on UI thread, report directly.
            reportExceptionList(reportCache.drain());
        }
    }

    /**
     * 运行时异常上报
     *
     * @param detail   异常堆栈
     */
    public void reportException(String detail) {
        // Empty or null detail writes nothing. Otherwise the text becomes both the stack trace and
        // the trace report of a JNI-type report written to a file.
        if (TextUtils.isEmpty(detail)) {
            Logger.warnLog(TAG, "reportException but message is null");
            return;
        }
        ExceptionReportInfo exceptionReportInfo = ExceptionReportInfo.FACTORY.createJniInfo(detail);
        writeReportFile(exceptionReportInfo);
    }

    /**
     * 将异常写入崩溃报告文件
     *
     * @param throwable 异常信息
     */
    void reportOtherException(@Nullable Throwable throwable) {
        // Called by the uncaught exception handler. The report has type OTHER and goes only to a
        // file, bypassing both the throttle and the cache.
        if (throwable == null) {
            Logger.warnLog(TAG, "throwable is null");
            return;
        }
        ExceptionReportInfo reportInfo = ExceptionReportInfo.FACTORY
                .createForThrowable(throwable, ExceptionReportInfo.Type.OTHER);
        writeReportFile(reportInfo);
    }
}
