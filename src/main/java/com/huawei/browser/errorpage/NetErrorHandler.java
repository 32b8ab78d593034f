/*
 * Records page-load network errors and reports them in batches about once a day. handleNetError is
 * the per-error entry. It queues a database write only when this install is marked as sampled, may
 * broadcast to the CHR system component, and hands the error to IntelligentReport.
 * reportNetErrorsIfDue re-rolls the sampling decision. Once at least a day has passed since the
 * stored report time, it also uploads every stored record in chunks of 30 and empties the table.
 * The report time and the sampled flag in BrowserPreferenceManager are the state the two paths
 * share.
 */
package com.huawei.browser.errorpage;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.NetErrorDao;
import com.huawei.browser.database.entities.NetErrorRecord;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.hisurf.webview.WebChromeClientExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络错误处理类
 *
 */

public class NetErrorHandler {
    private static final String TAG = "BrowserNetErrorHandler";
    private static final String SAMPLING_RATIO_KEY = "CommonUrlSampingRatio";
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, one day.
     */
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;
    /**
     * Records per uploaded event. For example, 65 records go out as 30, 30 and 5.
     */
    private static final int MAX_RECORDS_PER_BATCH = 30;

    // 向系统组件CHR发送广播所需的权限
    private static final String GET_CHR_DATA_PERMISSION = "com.huawei.android.permission.GET_CHR_DATA";

    /**
     * 去上报还没有上报的网络错误
     */
    @WorkerThread
    public static void reportNetErrorsIfDue() {
        // A negative stored time is treated as the first run. That call only stamps the current
        // time and rolls sampling, so no upload happens until at least a day later.
        long lastTime = BrowserPreferenceManager.getInstance().getBrowserNetErrorReportTime();
        if (lastTime < 0) {
            Logger.infoLog(TAG, "init rptTime");
            BrowserPreferenceManager.getInstance().setBrowserNetErrorReportTime(System.currentTimeMillis());
            determineSampling();
            return;
        }
        long elapsedTime = System.currentTimeMillis() - lastTime;
        Logger.infoLog(TAG, "check elapsed time: " + elapsedTime);
        // Less than a day does nothing; 23 hours after the stamp, for example, the records are
        // kept. The stamp is renewed only after a report pass, so the next window starts then.
        if (elapsedTime >= ONE_DAY_MILLIS) {
            determineSampling();
            reportAndClearRecords();
            BrowserPreferenceManager.getInstance().setBrowserNetErrorReportTime(System.currentTimeMillis());
        }
    }

    private static void determineSampling() {
        // The sampling denominator is read from BrowserSelfCfgCache, with -1 given as the fallback
        // to parseInt.
        int denominator = StringUtils.parseInt(
                BrowserSelfCfgCache.getInstance().getValue(SAMPLING_RATIO_KEY), -1);
        // A denominator of zero or below leaves the earlier sampled flag as it was rather than
        // resetting it.
        if (denominator <= 0) {
            Logger.infoLog(TAG, "determine sampling: denominator LE 0");
            return;
        }

        // The sampled flag is set when the random float is at most 1/N. For example, N = 20 gives
        // a ratio of 0.05: a random value of 0.03 sets the flag and 0.07 clears it.
        float randomValue = SafeRandom.nextFloat();
        float ratio = 1.0f / (float) denominator;
        Logger.infoLog(TAG, "determine sampling: " + ratio + ", " + randomValue);
        if (randomValue <= ratio) {
            BrowserPreferenceManager.getInstance().setNetErrorReportSampled(true);
        } else {
            BrowserPreferenceManager.getInstance().setNetErrorReportSampled(false);
        }
    }

    private static void reportAndClearRecords() {
        NetErrorDao netErrorDao = BrowserDatabase.instance().netErrorDao();
        List<NetErrorRecord> netErrorRecords = new ArrayList<>();
        try {
            netErrorRecords = netErrorDao.getAllRecords();
        } catch (OutOfMemoryError e) {
            Logger.errorLog(TAG, "net error records are too huge, delete all");
            netErrorDao.deleteAll();
            return;
        }

        if (ListUtil.isEmpty(netErrorRecords)) {
            Logger.infoLog(TAG, "doRpt: empty list");
            return;
        }

        // batchSize counts full batches and extraRecords the remainder. For example, 65 records
        // give 2 full batches at indices 0–29 and 30–59, then a tail of 5 from 60 to 65.
        int batchSize = netErrorRecords.size() / MAX_RECORDS_PER_BATCH;
        int extraRecords = netErrorRecords.size() % MAX_RECORDS_PER_BATCH;
        Logger.infoLog(TAG, "doRpt: " + batchSize + ", " + extraRecords);
        int loopLimit = batchSize;
        for (int i = 0; i < loopLimit; i++) {
            int fromIndex = i * MAX_RECORDS_PER_BATCH;
            int toIndex = (i + 1) * MAX_RECORDS_PER_BATCH;
            // subList is a view of netErrorRecords. It is turned into JSON right away, before the
            // list is cleared below.
            List<NetErrorRecord> subList = netErrorRecords.subList(fromIndex, toIndex);
            ErrorReport report = new ErrorReport(null, "101_011005",
                    GsonUtils.instance().toJson(subList));
            EventReporter.getInstance().reportEvent(9999, report);
        }
        // The tail is sent only when the size is not a multiple of 30, so no empty event is
        // reported.
        if (extraRecords > 0) {
            List<NetErrorRecord> subList = netErrorRecords.subList(loopLimit * MAX_RECORDS_PER_BATCH,
                    netErrorRecords.size());
            ErrorReport errorReport = new ErrorReport(null, "101_011005",
                    GsonUtils.instance().toJson(subList));
            EventReporter.getInstance().reportEvent(9999, errorReport);
        }

        // The table is emptied after every batch has been handed to EventReporter.
        netErrorRecords.clear();
        netErrorDao.deleteAll();
    }

    /**
     * 处理网络错误
     *
     * @param netErrorInfo 网络错误
     */
    public static void handleNetError(WebChromeClientExtension.NetErrorInfo netErrorInfo) {
        // Null info is ignored entirely: nothing is saved, broadcast or reported.
        if (netErrorInfo == null) {
            return;
        }

        // The save runs first and is asynchronous, so it does not wait on the broadcast or report
        // below.
        saveNetErrorStatus(netErrorInfo);

        // 白牌、交叉包及荣耀预置包不通知CHR
        if (!ProductDataUtils.isWhiteLabelPackage(AppContextHolder.getAppContext())
                && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())
                && !ProductDataUtils.isHonorPresetPackage(AppContextHolder.getAppContext())) {
            notifyChr(netErrorInfo.getUrl(), netErrorInfo.getErrorCode());
        }
        IntelligentReport.reportNetErrorAsync(netErrorInfo);
    }

    private static void saveNetError(WebChromeClientExtension.NetErrorInfo errorInfo) {
        // Runs on the database executor, submitted from saveNetErrorStatus.
        BrowserDatabase.instance().netErrorDao().add(new NetErrorRecord(errorInfo));
    }

    private static void notifyChr(String url, int pageErrCode) {
        // The broadcast is gated by ServiceLocationManager; when it is disabled, nothing is sent.
        if (!ServiceLocationManager.getInstance().isChrNotifyEnabled()) {
            return;
        }
        // SDK level 25 and above use the first action string, lower levels the second; the choice
        // rests on the version alone.
        int sdkVersion = EmuiBuildVersion.getEmuiSdkInt();
        Logger.infoLog(TAG, "notifyCHR " + sdkVersion);
        // 向系统组件CHR发送广播
        final String reportExtAction = sdkVersion >= 25
                ? "com.huawei.intent.action.browser_report_ext"
                : "com.android.intent.action.browser_report_ext";
        Intent intent = new Intent(reportExtAction);
        Bundle bundle = new Bundle();
        bundle.putInt("ReportType", 3);

        // The URL leaves the app only as the result of StringUtils.getSHA256String under mPageID,
        // next to the raw error code.
        bundle.putString("mPageID", StringUtils.getSHA256String(url));
        bundle.putInt("mPageErrCode", pageErrCode);
        intent.putExtras(bundle);
        // 设置广播只发给CHR
        SafeIntentUtils.safeSetPackage(intent, "com.huawei.android.chr");
        // Receivers must hold GET_CHR_DATA_PERMISSION, in addition to the package restriction set
        // above.
        AppContextHolder.getAppContext()
                .sendBroadcast(intent, GET_CHR_DATA_PERMISSION);
    }

    private static void saveNetErrorStatus(final WebChromeClientExtension.NetErrorInfo errorInfo) {
        // The flag set by determineSampling decides whether this error is stored. Unsampled
        // installs keep no records, so reportAndClearRecords finds nothing to send.
        boolean shouldSave = BrowserPreferenceManager.getInstance().isNetErrorReportSampled();
        Logger.infoLog(TAG, "saveNetErrorStatus " + shouldSave);
        if (shouldSave) {
            AppExecutors.getInstance().getDb().submit(() -> saveNetError(errorInfo));
        }
    }
}
