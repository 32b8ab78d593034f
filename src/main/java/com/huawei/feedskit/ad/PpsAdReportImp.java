/*
 * Implements the ad report listener by turning integer report types into exposure, click,
 * download, install and app-open reports. onReport drops calls without an id and parses the ext
 * JSON on the caller's thread. It then moves to the network IO executor to load the info-flow
 * record saved for that id, and onReportInternal dispatches on the type. Seek and error callbacks
 * each build their report objects and send them directly.
 */
package com.huawei.feedskit.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.ReportAdListener;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.report.PpsAdSeekBIReport;
import com.huawei.feedskit.detailpage.report.PpsAdSeekEventReport;
import com.huawei.feedskit.detailpage.report.PpsParseFailedReport;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * ReportAdListener Pps广告上报实现类
 */
public class PpsAdReportImp implements ReportAdListener {

    private static final String TAG = "PpsAdReportImp";

    /**
     * A null ext leaves click action, source and click position null, and each report then
     * receives those nulls.
     */
    private void onReportInternal(int reportType, @Nullable PpsReportExt ppsReportExt, @NonNull String uniqueId, @NonNull InfoFlowRecord infoFlowRecord) {
        AdClickAction clickAction = null;
        String adBlockType = null;
        String clickPos = null;
        if (ppsReportExt != null) {
            clickAction = ppsReportExt.getClickAction();
            adBlockType = ppsReportExt.getFrom();
            clickPos = ppsReportExt.getAdClickPos();
        }
        // A fresh UUID per call. Only the exposure and download-start reports use it.
        String reportUuid = StringUtils.generateUUID();
        switch (reportType) {
            case 0:
                reportExpose(infoFlowRecord, reportUuid, ppsReportExt);
                return;
            case 1:
                reportClick(infoFlowRecord, clickAction);
                return;
            case 2:
                reportDownloadStart(uniqueId, infoFlowRecord, reportUuid, clickPos, adBlockType);
                return;
            case 3:
                reportDownloadPause(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 4:
                reportDownloadResume(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 5:
                reportDownloadCancel(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 6:
                reportDownloadSuccess(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 7:
                reportDownloadFailed(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 8:
                reportInstallSuccess(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 9:
                reportInstallFailed(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 10:
            case 11:
            case 12:
            case 13:
            // Types 10 to 13 and any unlisted value produce no report.
            default:
                return;
            case 14:
                reportInstalling(uniqueId, infoFlowRecord, clickPos, adBlockType);
                return;
            case 15:
                reportAppOpen(ppsReportExt, uniqueId);
                return;
        }
    }

    /**
     * The ext's minimum exposure time is treated as milliseconds and divided down to whole seconds
     * by integer division. For example, 2500 becomes 2, and no ext gives 0.
     */
    private void reportExpose(@NonNull final InfoFlowRecord infoFlowRecord, @Nullable String reportId, @Nullable PpsReportExt ppsReportExt) {
        long playTime = 0;
        String cpId = null;
        if (ppsReportExt != null) {
            playTime = ppsReportExt.getMinExposeTime();
            cpId = ppsReportExt.getCpId();
        }
        long playTime2 = playTime / 1000;
        String channelNameValue = ChannelManage.getChannelName(infoFlowRecord.getChannelId());
        // One timestamp is shared by both reports below, so the two records of the same exposure
        // carry the same time.
        long timestamp = System.currentTimeMillis();
        String localBlockType = NewsAdUtils.getAdBlockType(infoFlowRecord, null);
        // First of two exposure reports, sent as metrics event 110 with the fixed type "2" and the
        // record's refresh number and position.
        NewsCylaVel.instance().doReport(110, new MetricsDataModel.InfoFlowAdvData(infoFlowRecord.getDocId(),
                infoFlowRecord.getChannelId(),
                cpId,
                infoFlowRecord.getTitle(),
                infoFlowRecord.getUuid(),
                String.valueOf(playTime2),
                channelNameValue,
                NewsAdUtils.getAdSource(infoFlowRecord),
                reportId,
                infoFlowRecord.getCpId(),
                "2",
                String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()),
                false,
                localBlockType), timestamp);
        // This database lookup runs on the executor thread that onReport submits to. A missing
        // channel gives an empty cpId.
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(infoFlowRecord.getChannelId());
        String channelCpId = channelRecord != null ? channelRecord.getCpId() : "";
        new InfoFlowEventAdvData(infoFlowRecord, playTime2, channelCpId, reportId, "1").doReport(timestamp);
    }

    private void reportClick(@NonNull final InfoFlowRecord eventAdInfo, @Nullable AdClickAction clickAction) {
        boolean isButton = false;
        // Counts as a button click only when a click action exists and its click location is
        // recognized as a button.
        if (clickAction != null && BaseNewsAdUtils.isButtonClickLoc(clickAction.getClickLoc())) {
            isButton = true;
        }
        // A new UUID is made here, so the one created in onReportInternal is not used for clicks.
        ApkAdReportUtils.reportAdClickBoth(eventAdInfo, StringUtils.generateUUID(), null, clickAction, isButton, false);
    }

    private void reportDownloadStart(String eventInstanceId, final InfoFlowRecord infoFlowRecord, String reportId, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportDownloadStart(infoFlowRecord, clickPos, adBlockType, reportId, eventInstanceId, null, false);
    }

    private void reportDownloadPause(String eventInstanceId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdPause(eventInstanceId, infoFlowRecord, adBlockType, clickPos);
    }

    private void reportDownloadResume(String eventInstanceId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdResume(eventInstanceId, infoFlowRecord, adBlockType, clickPos);
    }

    private void reportDownloadCancel(String eventInstanceId, InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdCancel(infoFlowRecord, adBlockType, clickPos, eventInstanceId);
    }

    private void reportDownloadSuccess(String eventInstanceId, InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        // The event record is stored under type 0 for the same id, and its info JSON is parsed as
        // EventAdInfo. If no record exists, no success report is sent.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(eventInstanceId, 0);
        if (eventAdRecord != null) {
            ApkAdReportUtils.reportAppAdDownloadSuccess(infoFlowRecord, adBlockType, clickPos, GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class));
        }
    }

    private void reportDownloadFailed(String eventInstanceId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdDownloadFailed(infoFlowRecord, adBlockType, clickPos, eventInstanceId);
    }

    private void reportInstalling(String eventInstanceId, InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdInstalling(infoFlowRecord, adBlockType, clickPos, eventInstanceId);
    }

    private void reportInstallSuccess(String eventInstanceId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        // Same lookup as the download-success report. Without a stored type-0 record, install
        // success goes unreported.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(eventInstanceId, 0);
        if (eventAdRecord != null) {
            ApkAdReportUtils.reportAppAdInstalledSuccess(infoFlowRecord, adBlockType, clickPos, GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class));
        }
    }

    private void reportInstallFailed(String eventInstanceId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String clickPos, @Nullable String adBlockType) {
        ApkAdReportUtils.reportAppAdInstallFailed(infoFlowRecord, adBlockType, clickPos, eventInstanceId);
    }

    private void reportAppOpen(@Nullable PpsReportExt ppsReportExt, String eventInstanceId) {
        String openAppPrompt;
        String clickLoc = null;
        AdClickAction adClickAction = null;
        String cid = "";
        if (ppsReportExt != null) {
            adClickAction = ppsReportExt.getClickAction();
            // The ext's "from" value is passed as the click-location argument. The click action's
            // click location goes as the prompt, and its app link as cid.
            clickLoc = ppsReportExt.getFrom();
        }
        if (adClickAction != null) {
            cid = adClickAction.getAppLink();
            openAppPrompt = adClickAction.getClickLoc();
        } else {
            // With no click action, cid and prompt are both empty strings, not null.
            openAppPrompt = "";
        }
        ApkAdReportUtils.reportAppClickOpen(eventInstanceId, cid, clickLoc, openAppPrompt, false);
    }

    @Override
    public void onAdSeekReport(@NonNull PreCheckResult preCheckResult) {
        // Each seek result is sent twice, once as an event report and once as a BI report.
        new PpsAdSeekEventReport(preCheckResult).doReport();
        new PpsAdSeekBIReport(preCheckResult).doBIReport();
    }

    @Override
    public void onErrorReport(@NonNull PpsAdErrorInfo errorInfo) {
        // Every error is reported under the same fixed action name along with the error details.
        new PpsParseFailedReport("action_get_inativeAd_fail", errorInfo).doReport();
    }

    @Override
    public void onReport(int type, @Nullable ProductCreative productCreative, @Nullable String ext, @Nullable String uniqueId) {
        // Without an id, the stored record cannot be found, so the call is dropped.
        if (uniqueId == null || TextUtils.isEmpty(uniqueId)) {
            Logger.i(TAG, "onReport uniqueId is null");
            return;
        }
        PpsReportExt ppsReportExt = GsonUtils.instance().fromJson(ext, PpsReportExt.class);
        // onReport returns right away, and the database reads and reporting happen on the network
        // IO executor.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            // The record stored under type 2 holds the serialized InfoFlowRecord that every
            // per-type report needs.
            EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(uniqueId, 2);
            if (eventAdRecord == null) {
                Logger.i(TAG, "eventAdRecord is null");
                return;
            }
            InfoFlowRecord infoFlowRecord = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), InfoFlowRecord.class);
            // A type-2 record that does not parse as an InfoFlowRecord means the id is not an
            // info-flow download, and nothing is reported.
            if (infoFlowRecord == null) {
                Logger.i(TAG, "infoFlowRecord null, is not infoFlow download");
            } else {
                onReportInternal(type, ppsReportExt, uniqueId, infoFlowRecord);
            }
        });
    }
}
