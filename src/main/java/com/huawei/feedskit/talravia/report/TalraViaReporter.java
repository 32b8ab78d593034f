/*
 * Builds and sends analytics events for internal push news through NewsCylaVel. Show and click
 * events go through the shared static reportEvent, which reads a TalraViaNewsFeedInfo. The read
 * event uses the singleton's instance state: a begin time set earlier on the
 * SystemClock.elapsedRealtime() clock. doTalraViaReadReport turns that begin time into whole
 * seconds and sends event 10051 and then a metrics event 266. It then resets the begin time to 0,
 * so the caller must set a fresh begin time before each reading session.
 */
package com.huawei.feedskit.talravia.report;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Internal push report class.
 */
public final class TalraViaReporter {

    private static final String TAG = "TalraViaReporter";

    /**
     * Divisor that turns elapsed milliseconds into whole seconds.
     */
    private static final int MILLIS = 1000;

    // The begin time of reading an internal push document, from SystemClock.elapsedRealtime().
    private long mTalraViaReadBeginTime;

    /**
     * Private, so the single instance comes only from the holder below.
     */
    private TalraViaReporter() {
    }

    /**
     * Get internal push reporter instance.
     *
     * @return TalraViaReporter instance.
     */
    public static TalraViaReporter getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once, even across threads.
     */
    static class SingleTonHolder {

        private static final TalraViaReporter INSTANCE = new TalraViaReporter();
    }

    /**
     * Internal push, do show event report.
     *
     * @param sceneId scene id.
     * @param talraViaNewsFeedInfo TalraVia newsFeedInfo data.
     */
    public static void doTalraViaShowReport(@NonNull String sceneId, @NonNull TalraViaNewsFeedInfo
            talraViaNewsFeedInfo) {
        reportEvent(10050, sceneId, talraViaNewsFeedInfo);
    }

    /**
     * Internal push, do click event report.
     *
     * @param sceneId scene id.
     * @param talraViaNewsFeedInfo TalraVia newsFeedInfo data.
     */
    public static void doTalraViaClickReport(@NonNull String sceneId, @NonNull TalraViaNewsFeedInfo
            talraViaNewsFeedInfo) {
        reportEvent(10049, sceneId, talraViaNewsFeedInfo);
    }

    /**
     * Shared body of the show and click reports, which differ only in eventId. With no
     * NewsFeedInfo it logs a warning and sends nothing. Otherwise it copies the feed fields
     * unchanged and adds the material ID, material source, title, subtitle and image as one JSON
     * string.
     */
    private static void reportEvent(int eventId, @NonNull String sceneId, @NonNull TalraViaNewsFeedInfo
            talraViaNewsFeedInfo) {
        NewsFeedInfo feedInfo = talraViaNewsFeedInfo.getNewsFeedInfo();
        if (feedInfo == null) {
            Logger.w(TAG, "newsFeedInfo is null.");
            return;
        }
        String cpId = feedInfo.getCpId();
        String source = feedInfo.getSource();
        String sourceId = feedInfo.getSourceId();
        String type = feedInfo.getDType();
        String docId = feedInfo.getDocId();
        String uuid = feedInfo.getUuid();
        String pipelineTraceInfo = feedInfo.getPipelineTraceInfo();
        String docTagInfo = feedInfo.getDocTagInfo();
        String userTagInfo = feedInfo.getUserTagInfo();
        String trafficTraceInfo = feedInfo.getTrafficTraceInfo();

        String oriCp = feedInfo.getOriCp();
        String oriDoc = feedInfo.getOriDoc();
        String cpCooperationMode = String.valueOf(feedInfo.getCpCooperationMode());
        TalraViaEventExtInfo eventExtInfo = new TalraViaEventExtInfo();
        eventExtInfo.setMid(talraViaNewsFeedInfo.getTalraViaMaterialID());
        eventExtInfo.setMaterialSource(talraViaNewsFeedInfo.getTalraViaMaterialSource());
        eventExtInfo.setTitle(feedInfo.getTitle());
        eventExtInfo.setSubTitle(feedInfo.getSubTitle());
        String imageUrl = feedInfo.getImageUrl();
        // An empty URL is replaced by INVALID_IMAGE, so the ext JSON always carries an image value
        // from this method.
        if (StringUtils.isEmpty(imageUrl)) {
            eventExtInfo.setImage(TalraViaEventExtInfo.INVALID_IMAGE);
        } else {
            eventExtInfo.setImage(imageUrl);
        }

        Logger.i(TAG, "reportEvent, reportId:" + eventId);
        InfoFlowEventDataModel.TalraViaData eventItem = new InfoFlowEventDataModel.TalraViaData(sceneId,
                cpId, source, sourceId, type, docId, uuid,
                GsonUtils.instance().toJson(eventExtInfo), pipelineTraceInfo, docTagInfo, userTagInfo,
                trafficTraceInfo, oriCp, oriDoc, cpCooperationMode);
        NewsCylaVel.instance().doReport(eventId, eventItem);
    }

    /**
     * Do internal push document reading report.
     *
     * @param progress page progress value.
     * @param currentPageReportData current page info for report.
     */
    public void doTalraViaReadReport(int progress, @NonNull InfoFlowDataForReport currentPageReportData) {
        // Most fields come straight from the page data. type and docId start empty and are filled
        // only when DocData is present. Without DocData, the ext info keeps only the material ID
        // and source, plus the default INVALID_IMAGE.
        String cpId = currentPageReportData.getCpId();
        String source = currentPageReportData.getSource();
        String sourceId = currentPageReportData.getSourceId();
        String type = "";
        String docId = "";
        String uuid = currentPageReportData.getUuid();
        String pipelineTraceInfo = currentPageReportData.getPipelineTraceInfo();
        String docTagInfo = currentPageReportData.getDocTagInfo();
        String userTagInfo = currentPageReportData.getUserTagInfo();
        String trafficTraceInfo = currentPageReportData.getTrafficTraceInfo();
        String oriCp = currentPageReportData.getOriCp();
        String oriDoc = currentPageReportData.getOriDoc();
        String cpCooperationMode = currentPageReportData.getCpMode();

        TalraViaEventExtInfo eventExtInfo = new TalraViaEventExtInfo();
        eventExtInfo.setMid(currentPageReportData.getTalraViaMaterialID());
        eventExtInfo.setMaterialSource(currentPageReportData.getTalraViaMaterialSource());
        DocData docData = currentPageReportData.getDocData();
        if (docData != null) {
            type = docData.getDType();
            docId = docData.getDocId();
            eventExtInfo.setTitle(docData.getTitle());
            eventExtInfo.setSubTitle(docData.getSubTitle());
            String imageUrl = docData.getImageUrl();
            if (StringUtils.isEmpty(imageUrl)) {
                eventExtInfo.setImage(TalraViaEventExtInfo.INVALID_IMAGE);
            } else {
                eventExtInfo.setImage(imageUrl);
            }
        }
        // Integer division truncates. For example, begin 5000 and now 12750 give 7750 ms and a
        // readDuration of 7. Anything under 1000 ms gives 0, so both reports are skipped and the
        // begin time is left unchanged.
        long durationInSe = SystemClock.elapsedRealtime() - getTalraViaReadBeginTime();
        int readDuration = (int) (durationInSe / MILLIS);
        if (readDuration <= 0) {
            Logger.i(TAG, "doTalraViaReadReport, dur:" + readDuration);
            return;
        }
        InfoFlowEventDataModel.TalraViaReadData item = new InfoFlowEventDataModel.TalraViaReadData(
            currentPageReportData.getSceneId(), cpId, source, sourceId, type, docId, uuid,
            GsonUtils.instance().toJson(eventExtInfo), pipelineTraceInfo, docTagInfo, userTagInfo, trafficTraceInfo,
            readDuration, progress, oriCp, oriDoc, cpCooperationMode);
        NewsCylaVel.instance().doReport(10051, item);
        Logger.i(TAG, "doTalraViaReadReport, dur:" + readDuration
                + ", progress:" + progress);
        // The begin time is cleared only after the 10051 event is sent, which marks this reading
        // session as reported.
        setTalraViaReadBeginTime(0L);
        String columnId = currentPageReportData.getColumnId();
        String column = currentPageReportData.getColumn();
        // The DocData is serialized whole for the metrics event. When there is none, an empty
        // string is sent instead.
        DocData newDocData = currentPageReportData.getDocData();
        String docDataJson = "";
        if (newDocData != null) {
            docDataJson = GsonUtils.instance().toJson(newDocData);
        }
        String channelCpId = currentPageReportData.getChannelCpId();
        // Duration (in seconds) and progress are passed as strings, and the last three arguments
        // are fixed values. This 266 event repeats the same reading session in the metrics model.
        MetricsDataModel.ArticleReadingData data = new MetricsDataModel.ArticleReadingData(
            column, columnId, docDataJson, String.valueOf(readDuration), channelCpId, String.valueOf(progress),
                "2", "5", "5");
        NewsCylaVel.instance().doReport(266, data);
    }

    public long getTalraViaReadBeginTime() {
        return mTalraViaReadBeginTime;
    }

    /**
     * Must be on the SystemClock.elapsedRealtime() clock, because the read report subtracts it
     * from that clock. A value from another clock would give a wrong duration.
     */
    public void setTalraViaReadBeginTime(long talraViaReadBeginTime) {
        mTalraViaReadBeginTime = talraViaReadBeginTime;
    }
}
