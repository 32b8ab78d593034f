/*
 * Tracks reading of a detail page and sends read reports along one of three paths chosen through
 * the listener: TalraVia, push, or the common page-read timer in InfoFlowModuleReport. Showing the
 * page registers screen broadcasts and starts that path's timing. Hiding it unregisters them and
 * sends the report, and screen off and on send and restart a segment within one visit. bind
 * creates a progress controller that decides when the maximum read progress is stored. The
 * listener supplies all page state, such as the current NewsFeedInfo and that maximum progress.
 */
package com.huawei.feedskit.detailpage.report;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.event.ScreenBroadcastManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.talravia.report.TalraViaReporter;

/**
 * Report detail page read related information.
 *
 */
public class PageReadReport {
    // 日志前缀
    private static final String TAG = "PageReadReport";

    /**
     * Every is/get helper below delegates to this listener.
     */
    @NonNull
    private final PageReadListener pageReadListener;

    /**
     * Created by bind; it is null before that, so each progress step checks it first.
     */
    @Nullable
    private NewsFeedDetailProgressController mProgressController;

    @NonNull
    private final ScreenBroadcastManager mScreenBroadcastManager;

    public PageReadReport(@NonNull PageReadListener listener) {
        pageReadListener = listener;

        // Screen off and on end and restart the current reading segment while the page stays
        // shown.
        mScreenBroadcastManager = new ScreenBroadcastManager(new ScreenBroadcastManager.HandleScreenBroadcast() {
            @Override
            public void doScreenOff() {
                handleScreenOff();
            }

            @Override
            public void doScreenOn() {
                handleScreenOn();
            }
        });
    }

    /**
     * Push report for the listener's current article, returning silently when there is none.
     * Unlike the public overload, it does not check getIsStartPageRead.
     */
    private void doPushReport(int reason) {
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        if (info == null) {
            return;
        }

        pushReadReport(info.getCpId(), info.getDocId(),
                info.getWotaskid(), info.getDType(), info.getCType(), info.getExtInfo(), reason);
    }

    private void doScreenBroadcastRegister(boolean isRegister) {
        if (isRegister) {
            mScreenBroadcastManager.registerScreenBroadcastAction();
        } else {
            mScreenBroadcastManager.unRegisterScreenBroadcastAction();
        }
    }

    @Nullable
    private NewsFeedInfo getCurrentNewsFeedInfo() {
        return pageReadListener.getCurrentNewsFeedInfo();
    }

    private int getMaxReadProgress() {
        return pageReadListener.getMaxReadProgress();
    }

    private String getMaxReadProgressString() {
        return String.valueOf(getMaxReadProgress());
    }

    /**
     * Showing starts the common timer; hiding reports the read with the given background reason.
     */
    private void handleCommonPageReadReport(boolean showing, int readReasonBackground) {
        Logger.d(TAG, "handlePageReadReport: " + showing);
        doScreenBroadcastRegister(showing);
        if (showing) {
            startPageReadTimer();
        } else {
            reportPageRead(readReasonBackground);
        }
    }

    /**
     * The push path keeps an uptime-based begin time in InfoFlowModuleReport instead of running
     * the page timer.
     */
    private void handlePushPageReadReport(boolean showing, int readReasonBackground) {
        Logger.d(TAG, "handlePushPageReadReport: " + showing);
        doScreenBroadcastRegister(showing);
        if (showing) {
            InfoFlowModuleReport.getInstance().setPushReadBeginTime(SystemClock.uptimeMillis());
        } else {
            doPushReport(readReasonBackground);
        }
    }

    /**
     * Screen-off reports with reason 0 and takes the push path whenever isPush is true, without
     * the needPushReport condition that handlePageReadReport applies.
     */
    private void handleScreenOff() {
        if (isTalraVia()) {
            doTalraViaReport();
        } else if (isPush()) {
            doPushReport(0);
        } else {
            reportPageRead(0);
        }
    }

    /**
     * Restarts timing on the same path handleScreenOff reported on. TalraVia uses elapsedRealtime
     * while push uses uptimeMillis.
     */
    private void handleScreenOn() {
        if (isTalraVia()) {
            TalraViaReporter.getInstance().setTalraViaReadBeginTime(
                    SystemClock.elapsedRealtime());
        } else if (isPush()) {
            InfoFlowModuleReport.getInstance().setPushReadBeginTime(SystemClock.uptimeMillis());
        } else {
            startPageReadTimer();
        }
    }

    private void handlerTalraViaReadReport(boolean showing) {
        Logger.d(TAG, "handlePushPageReadReport: " + showing);
        doScreenBroadcastRegister(showing);
        if (showing) {
            TalraViaReporter.getInstance().setTalraViaReadBeginTime(SystemClock.elapsedRealtime());
        } else {
            doTalraViaReport();
        }
    }

    private boolean isFromShareToDetail() {
        return pageReadListener.isFromShareToDetail();
    }

    private boolean isTalraVia() {
        return pageReadListener.isTalraVia();
    }

    private boolean isPush() {
        return pageReadListener.isPush();
    }

    private boolean isWebViewInitialized() {
        return pageReadListener.isWebViewInitialized();
    }

    private void pushReadReport(@Nullable String cpId, @Nullable String docId,
                                @Nullable String pushId, @Nullable String dType, @Nullable String cType,
                                @Nullable String extInfo, int readReasonBackground) {
        String maxReadProgress;
        final int maxVideoProgress = InfoFlowModuleReport.getInstance().getDetailMaxVideoPlayProgress();

        // A value of -1 or less means there is no video progress, so page progress is used
        // instead. A video value of 40 gives "40"; -1 with page progress 75 gives "75".
        if (maxVideoProgress > -1) {
            maxReadProgress = String.valueOf(maxVideoProgress);
        } else {
            maxReadProgress = getMaxReadProgressString();
        }

        InfoFlowModuleReport.getInstance().pushReadReport(cpId, docId, maxReadProgress, pushId, dType, cType,
                extInfo, readReasonBackground);
    }

    private void reportPageRead(int readReasonBackground) {
        // Reports only while the page read is started and the timer runs.
        if (InfoFlowModuleReport.getInstance().getIsStartPageRead()
                && InfoFlowModuleReport.getInstance().getPageReadTimerStarted()) {
            if (mProgressController != null && isWebViewInitialized()) {
                // With false, progress is stored only if the initial delay already finished;
                // cancelCallback then drops the pending delayed task. If the page is hidden 1
                // second after onPageFinished, nothing is stored and the resume flag is set.
                // startPageReadTimer then stores the progress on the next show.
                mProgressController.setReadProgress(getMaxReadProgress(), false);
                mProgressController.cancelCallback();
            }
            InfoFlowModuleReport.getInstance().articleReadingReport(false, isPush(),
                    readReasonBackground, true, isFromShareToDetail());
        }
    }

    private void startPageReadTimer() {
        // The timer-not-started check keeps repeated shows from restarting a running timer.
        if (InfoFlowModuleReport.getInstance().getIsStartPageRead()
                && !InfoFlowModuleReport.getInstance().getPageReadTimerStarted()) {
            // The resume flag is not cleared here, so every later resume also stores the current
            // maximum progress.
            if (mProgressController != null && isWebViewInitialized()
                    && mProgressController.needSetProgressWhenResume()) {
                Logger.i(TAG, "startPageReadTimer, needSetProgressWhenResume");
                mProgressController.setReadProgress(getMaxReadProgress(), false);
            }
            InfoFlowModuleReport.getInstance().startPageReadTimer();
        }
    }

    public void attachArticleReadingTime(long reportTaskId) {
        if (InfoFlowModuleReport.getInstance().getIsStartPageRead()
                && InfoFlowModuleReport.getInstance().getPageReadTimerStarted()) {
            InfoFlowModuleReport.getInstance().attachArticleReadingTime(reportTaskId);
        }
    }

    public void bind() {
        Logger.d(TAG, "bind");

        // A new controller starts with the delay unfinished and no resume flag.
        mProgressController = new NewsFeedDetailProgressController();
    }

    /**
     * Only unregisters screen broadcasts; the progress controller is reset by unbind.
     */
    public void destroy() {
        doScreenBroadcastRegister(false);
    }

    public void doTalraViaReport() {
        // A begin time of zero or less means no TalraVia segment was started, so there is nothing
        // to report.
        if (TalraViaReporter.getInstance().getTalraViaReadBeginTime() <= 0) {
            com.huawei.hicloud.log.Logger.i(TAG, "IPU not begin.");
            return;
        }

        int maxProgress;
        final int maxVideoProgress = InfoFlowModuleReport.getInstance().getDetailMaxVideoPlayProgress();
        if (maxVideoProgress > -1) {
            maxProgress = maxVideoProgress;
        } else {
            maxProgress = getMaxReadProgress();
        }

        InfoFlowDataForReport data = InfoFlowModuleReport.getInstance().getCurrentPageReportData();
        if (data == null) {
            return;
        }

        TalraViaReporter.getInstance().doTalraViaReadReport(maxProgress, data);
    }

    /**
     * Entry point for show and hide changes. TalraVia takes priority over push, and a push article
     * whose caller passes needPushReport false uses the common timer path.
     */
    public void handlePageReadReport(boolean showing, boolean needPushReport, int readReasonBackground) {
        if (isTalraVia()) {
            handlerTalraViaReadReport(showing);
        } else if (isPush() && needPushReport) {
            handlePushPageReadReport(showing, readReasonBackground);
        } else {
            handleCommonPageReadReport(showing, readReasonBackground);
        }
    }

    public void onPageFinished(boolean isShowAndFocus) {
        Logger.d(TAG, "onPageFinished: " + isShowAndFocus);
        if (mProgressController == null) {
            return;
        }
        // When shown and focused, the initial progress is read after the controller's delay unless
        // a scroll change or a hide cancels it first. When not visible, the next
        // startPageReadTimer stores the progress instead.
        if (InfoFlowModuleReport.getInstance().getIsStartPageRead()) {
            if (isShowAndFocus) {
                mProgressController.setReadProgressDelay(() -> {
                    int readProgress = getMaxReadProgress();
                    Logger.i(TAG, "onPageFinished, init read progress = " + readProgress);
                    InfoFlowModuleReport.getInstance().setMaxPageReadProgress(readProgress);
                });
            } else {
                mProgressController.setNeedSetProgressWhenResume();
            }
        }
    }

    public void onReadProgressChanged(int readProgress) {
        // Scroll-driven progress is always stored. The first scroll before the delay ends also
        // cancels the pending initial read.
        if (InfoFlowModuleReport.getInstance().getIsStartPageRead()) {
            if (mProgressController != null) {
                mProgressController.setReadProgress(readProgress, true);
            }
        }
    }

    /**
     * Clears the controller's handler and flags but keeps the instance, which setReadProgressDelay
     * can use again by creating a new handler.
     */
    public void unbind() {
        Logger.d(TAG, "unbind");
        if (mProgressController != null) {
            mProgressController.destroy();
        }
    }

    /**
     * Push read report of the given data.
     *
     * @param readReasonBackground next step
     * @param currentData Inner feeds data to be reported
     */
    public void doPushReport(int readReasonBackground,
            @Nullable InfoFlowDataForReport currentData) {
        // Unlike the listener-based overload, this one requires a started page read and takes its
        // ids from the given data.
        if (currentData == null || !InfoFlowModuleReport.getInstance().getIsStartPageRead()) {
            Logger.i(TAG, "report pur, data is null or not start read.");
            return;
        }
        String docId = null;
        String dType = null;
        String cType = null;
        // Without DocData, the doc id and both types are reported as null.
        DocData docData = currentData.getDocData();
        if (docData != null) {
            docId = docData.getDocId();
            dType = docData.getDType();
            cType = docData.getCType();
        }
        pushReadReport(currentData.getCpId(), docId, currentData.getWotaskid(), dType, cType,
                currentData.getExtInfo(), readReasonBackground);
    }

    /**
     * Supplies the page state; wherever both matter, isTalraVia is checked before isPush.
     */
    public interface PageReadListener {
        boolean isFromShareToDetail();

        boolean isTalraVia();

        boolean isPush();

        boolean isWebViewInitialized();

        @Nullable
        NewsFeedInfo getCurrentNewsFeedInfo();

        int getMaxReadProgress();
    }
}
