/*
 * Builds and sends video play reports for feed video cards and detail-page videos through one
 * shared instance that tracks a report uuid and start mode per video. Public entry points turn
 * player actions and card events into event ids, statuses, play times and durations. Most paths
 * hand the assembled values to a background executor (submitReportTask,
 * detailVideoPlayReportTask), while the exit report is built and sent at once on the caller's
 * thread. Each report that is sent goes out twice through NewsCylaVel, once with the browser event
 * id and once as event 10013 or 10014, and card reports also go to MonitorReportManager. A start
 * event creates or reuses the uuid cached by transId, and event 333 drops it; in the card paths it
 * also resets the accumulated durations and the stored play time.
 */
package com.huawei.feedskit.data.report;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.report.bundle.AccDurationDataForReport;
import com.huawei.feedskit.data.report.bundle.DetailVideoDataForReport;
import com.huawei.feedskit.data.report.bundle.ReportCacheData;
import com.huawei.feedskit.data.report.constants.VideoReportConstants;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.data.report.timer.ConcreteEventTimeCount;
import com.huawei.feedskit.data.report.utils.VideoPlayReportHelper;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.math.BigDecimal;

/**
 * This class is used to manage video related data for report.
 */
public class GlobalVideoPlayReporter {
    private static final String TAG = "GlobalVideoPlayReporter";

    private static final int CACHE_SIZE = 50;  // maximum number of cached video report entries

    /**
     * Eagerly created singleton, so every caller of getInstance shares the same cache, start mode
     * and duration accumulators.
     */
    @NonNull
    private static final GlobalVideoPlayReporter INSTANCE = new GlobalVideoPlayReporter();

    /**
     * Accumulates play durations for feed card reports. It is reset at each start event and after
     * a 333 card report, and it is read both on the caller's thread and inside the background
     * report tasks.
     */
    @NonNull
    private final AccDurationDataForReport mAccDurationDataForReport = new AccDurationDataForReport();

    /**
     * Maps a video transId to its report uuid and start mode. Once more than 50 transIds are held,
     * LruCache evicts the least recently used one. After that, getVideoUuid returns an empty
     * string and getStartModeCache returns "0" for the evicted id.
     */
    @NonNull
    private final LruCache<String, ReportCacheData> mVideoDataCache = new LruCache<>(CACHE_SIZE);

    /**
     * Holds the last player action and its times for detail-page videos. It is reset whenever
     * checkMediaPlayerAction accepts an action, and detailVideoPlayReport reads it to derive the
     * event id, status and durations.
     */
    @NonNull
    private final DetailVideoDataForReport mDetailVideoDataForReport = new DetailVideoDataForReport();

    /**
     * Last start mode computed by updateVideoStartMode, one value shared by all videos. It is
     * stamped on each new cache entry and returned unchanged for statuses that do not update it.
     */
    @Nullable
    private String mVideoStartMode;

    /**
     * In-memory copy of the card kept by saveVideoModelData. The exit and preference-driven
     * reports read the persisted JSON instead, through getVideoModelData.
     */
    @Nullable
    private VideoModelForReport mVideoModelForReport;

    private GlobalVideoPlayReporter() {
    }

    public static GlobalVideoPlayReporter getInstance() {
        return INSTANCE;
    }

    /**
     * May return null when no data is registered for the chosen page. Callers then fall back to
     * default event fields and a null uuid, so no cache entry is touched.
     */
    @Nullable
    private InfoFlowDataForReport getDataForReport(@Nullable String firstPageUrl, boolean isFirstPage,
                                                   boolean isSameFeed, @Nullable String curUrl) {
        if (isFirstPage) {
            // first check page data, then current page
            InfoFlowDataForReport dataForReport = InfoFlowModuleReport.getInstance()
                    .getPageReportData(firstPageUrl);
            if (dataForReport == null) {
                dataForReport = InfoFlowModuleReport.getInstance().getCurrentPageReportData();
            }
            return dataForReport;
        } else if (isSameFeed) {
            // feeds is same, fetch current feed data
            return InfoFlowModuleReport.getInstance().getCurrentPageReportData();
        } else {
            // otherwise fetch data by the given url
            return InfoFlowModuleReport.getInstance().getPageReportData(curUrl);
        }
    }

    /**
     * Converts a progress percentage of the duration into a rounded whole value: progress 40 with
     * duration 90 gives 40 * 90 / 100 = 36, returned as "36".
     */
    private String getMaxPlayDuration(double playProgress, double duration) {
        return String.valueOf(Math.round(playProgress * duration / 100.0));
    }

    /**
     * The null check is needed because LruCache.get throws on a null key. A null or unknown
     * transId yields null here.
     */
    @Nullable
    private ReportCacheData getReportCacheData(@Nullable String transId) {
        if (transId == null) {
            return null;
        }
        return mVideoDataCache.get(transId);
    }

    /**
     * A missing entry defaults to "0", the same mode updateVideoStartMode assigns for statuses
     * "10" and "1". An existing entry can still hold null if it was created while mVideoStartMode
     * was null.
     */
    @Nullable
    private String getStartModeCache(@Nullable String transId) {
        ReportCacheData cacheData = getReportCacheData(transId);
        if (cacheData == null) {
            return "0";
        } else {
            return cacheData.getStartMode();
        }
    }

    /**
     * Reads back from preferences the JSON of the card last stored by saveVideoModelData, and
     * returns null when nothing is stored.
     */
    @Nullable
    private VideoModelForReport getVideoModelData() {
        String json = NewsFeedPreferenceManager.getInstance().getVideoCardPlayData();
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonUtils.instance().fromJson(json, VideoModelForReport.class);
        }
    }

    /**
     * Decides the start mode of an automatically started video: "1" when the pilot duration is negative
     * or the media player config treats the saved card as started by auto play, otherwise "2".
     */
    private String getVideoStartModeWhenAutoPlay(long pilot, boolean isAd) {
        // detailVideoPlayReport passes -2, so auto statuses on the detail page always yield "1"
        // without reading the saved card.
        if (pilot < 0) {
            return "1";
        }

        // With no saved card there is nothing to check against the player config, so the mode
        // falls to "2".
        VideoModelForReport videoModel = getVideoModelData();
        if (videoModel == null) {
            return "2";
        }

        // dType is parsed with 0 passed to StringUtils.parseInt as the fallback value.
        int dType = StringUtils.parseInt(videoModel.getDType(), 0);
        String adStyleCode = videoModel.getAdStyleCode();

        if (MediaPlayerConfigManager.instance()
                .isNonVideoChannelCardStartByAutoPlay(isAd, dType, adStyleCode)) {
            return "1";
        }
        return "2";
    }

    /**
     * Runs on the report executor with values captured by detailVideoPlayReport, so cache changes
     * made after submission do not alter this report's uuid or start mode. Three cases shape the
     * data: the first page backed by feed data, the first page opened from a push, and any later
     * page, which gets default fields.
     */
    private void detailVideoPlayReportTask(boolean isFirstPage, boolean isPush,
                                           InfoFlowDataForReport dataForReport, String introTime, String status,
                                           double playProgress, String playDuration, String accDuration,
                                           String videoUuid, String totalDur, String startMode, String acExtInfo,
                                           int eventId, String uuid) {
        // The timestamp is taken once, so the 10013 event and the monitor macro data carry the
        // same time.
        long eventTime = System.currentTimeMillis();
        MetricsDataModel.VideoCardPlayData eventData;
        InfoFlowEventDataModel.VideoCardPlayData eventDataV2;
        if (isFirstPage) {
            if (!isPush) {
                // When no feed data is found, only status, progress, durations, intro time and
                // start mode are filled, and no monitor report is sent.
                if (dataForReport == null) {
                    // no report data, use default event data
                    eventData = new MetricsDataModel.VideoCardPlayData("0", "", "", "", "",
                            introTime, "", "", InfoFlowModuleReport.getUFromDocData(null));
                    eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                            "", "", "", introTime, "", "", "", "",
                            false, String.valueOf(Math.round(playProgress)), InfoFlowModuleReport.getUFromDocData(null), null,
                            playDuration, accDuration, videoUuid,
                            "", "", "", FeedKitStatus.isFeedMode(), "", "", "", "", "",
                            "", "", "", "", totalDur, "", "", "", "", false, false,
                            0, 0, 0, 0, "", "", "", "", "", 0, 0, startMode,
                            "", null, null, null, null);
                } else {
                    // using feeds model data for report
                    DocData docData = dataForReport.getDocData();
                    // Without a DocData the task returns before either NewsCylaVel report, so
                    // nothing at all is sent for this action.
                    if (docData == null) {
                        return;
                    }
                    String cp = dataForReport.getCpId();
                    // The whole DocData is serialized into the MetricsDataModel event, while the
                    // V2 event takes its fields one by one.
                    String json = GsonUtils.instance().toJson(docData);
                    eventData = new MetricsDataModel.VideoCardPlayData("0",
                            dataForReport.getColumnId(), dataForReport.getChannelCpId(),
                            json, docData.getUuid(), introTime, docData.getRefreshN(),
                            docData.getPos(),
                            InfoFlowModuleReport.getUFromDocData(dataForReport.getDocData()));
                    // The play scenario is looked up by column and uuid for the V2 event. The push
                    // and default branches pass 0 in that position.
                    int playPos = ReportedFeedsListManager.getInstance().getPlayScenario(
                            dataForReport.getColumnId(), dataForReport.getUuid());
                    eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                            dataForReport.getColumnId(), cp, docData.getDocId(),
                            introTime, docData.getSource(), docData.getUuid(), docData.getRefreshN(),
                            docData.getPos(), false, String.valueOf(Math.round(playProgress)),
                            InfoFlowModuleReport.getUFromDocData(dataForReport.getDocData()),
                            null, playDuration, accDuration, videoUuid,
                            dataForReport.getLogInfo(),
                            dataForReport.getPipelineTraceInfo(),
                            dataForReport.getCpChannelId(), FeedKitStatus.isFeedMode(),
                            "", dataForReport.getTagCode(),
                            dataForReport.getOriCp(), dataForReport.getOriDoc(),
                            dataForReport.getCpMode(), "", dataForReport.getChannelTraceInfo(),
                            dataForReport.getUserTagInfo(), dataForReport.getDocTagInfo(),
                            totalDur, "", "", "", "", false, false,
                            dataForReport.getCa(), dataForReport.getIndependentSum(),
                            dataForReport.getPageNumber(), dataForReport.getSectionType(),
                            docData.getDType(), dataForReport.getDocExtInfo(),
                            dataForReport.getSourceId(), acExtInfo,
                            dataForReport.getAcTraceInfo(), dataForReport.getAcInnerPos(), playPos,
                            startMode, dataForReport.getPageType(), dataForReport.getAgreementTraceInfo(),
                            dataForReport.getTrafficTraceInfo(), dataForReport.getCpTrafficTraceInfo(),
                            dataForReport.getSourceDataForReport());

                    // 发送third party的上报
                    String apiStatus = status;
                    // Only this feed-data branch notifies MonitorReportManager. The macro data
                    // carries the rounded progress, so 37.6 becomes "38".
                    MonitorReportManager.report("DP", apiStatus,
                            dataForReport.getMonitors(),
                            new MonitorReportMacroData(String.valueOf(Math.round(playProgress)), accDuration,
                                    startMode, eventTime),
                            new MonitorReportFailedData(apiStatus, cp, dataForReport.getOriCp(),
                                    dataForReport.getOriDoc(), docData.getDocId(), docData.getDType(),
                                    docData.getUuid()));
                }
            } else {
                // Push pages take the cp, doc and page fields from the push data, and pass "1"
                // where the feed branch passes the value from getUFromDocData.
                InfoFlowModuleReport.PushDataForReport pushDataForReport = InfoFlowModuleReport.getInstance()
                        .getPushDataForReport();
                eventData = new MetricsDataModel.VideoCardPlayData("0", "", pushDataForReport.getCpId(), "", "",
                        introTime, "", "", "1");
                eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                        "", pushDataForReport.getCpId(), pushDataForReport.getDocId(),
                        introTime, "", "", "", "", false,
                        String.valueOf(Math.round(playProgress)), "1", null,
                        playDuration, accDuration, videoUuid, "", "", "",
                        FeedKitStatus.isFeedMode(), "", "", pushDataForReport.getOriCp(),
                        pushDataForReport.getOriDoc(), pushDataForReport.getCpMode(), "",
                        "", "", "", totalDur, "", "", "", "", false, false,
                        pushDataForReport.getCa(), pushDataForReport.getIndependentSum(),
                        pushDataForReport.getPageNumber(), pushDataForReport.getSectionType(),
                        "", "", "", acExtInfo, "", 0, 0, startMode, pushDataForReport.getPageType(),
                        null, null, null, null);
            }
        } else {
            // not the first page, use default event data
            eventData = new MetricsDataModel.VideoCardPlayData("0", "", "", "", "",
                    introTime, "", "", InfoFlowModuleReport.getUFromDocData(null));
            // Later pages still forward acExtInfo and, when feed data was found, its source data.
            // The first-page default branch passes neither.
            eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                    "", "", "", introTime, "", "", "", "",
                    false, String.valueOf(Math.round(playProgress)), InfoFlowModuleReport.getUFromDocData(null), null,
                    playDuration, accDuration, videoUuid,
                    "", "", "", FeedKitStatus.isFeedMode(), "", "", "", "", "",
                    "", "", "", "", totalDur, "", "", "", "", false, false,
                    0, 0, 0, 0, "", "", "", acExtInfo, "", 0, 0,
                    startMode, "", "", "", "",
                    dataForReport != null ? dataForReport.getSourceDataForReport() : null);
        }
        // The first report uses the action's browser event id with the MetricsDataModel data. The
        // second always uses 10013 with the V2 data, even for items whose card type is "cpad",
        // whereas the card reports switch to 10014 for ads.
        NewsCylaVel.instance().doReport(eventId, eventData);
        NewsCylaVel.instance().doReport(10013, eventDataV2, eventTime);
        // Only exit event 333 ends the session: the cache entry and the persisted transId are
        // dropped after both reports are handed to NewsCylaVel.
        if (eventId == 333) {
            // uuid here is the feed item uuid from dataForReport, the same key updateVideoUuid
            // used at the start event. A null uuid is ignored by removeVideoUuid.
            removeVideoUuid(uuid);
        }
    }

    /**
     * Builds and sends the video card play events prepared by submitReport.
     */
    private void submitReportTask(VideoModelForReport videoModel, String status, String style, String transId,
                                  String playTime, String totalDuration, String playDuration, String accDuration,
                                  String uuid, String startMode, SourceDataForReport sourceDataForReport,
                                  boolean isSync, int browserEventId, boolean removeTransId) {
        // This whole method runs on the db executor through submitReport. queryChannelCpIdFromDB
        // and the other helper reads happen there, not on the caller's thread.
        String[] tags = VideoPlayReportHelper.getTags(videoModel);
        String cp = videoModel.getCpId();
        boolean isAd = videoModel.isAdvertisement();
        String cardType = VideoPlayReportHelper.getCardType(videoModel);
        String channelCpId = VideoPlayReportHelper.queryChannelCpIdFromDB(videoModel);
        String exDocList = VideoPlayReportHelper.getExDocList(videoModel, status);
        String playPosition = VideoPlayReportHelper.getPlayPosition(videoModel, style);
        // One timestamp is shared by the V2 event and the monitor macro data.
        long eventTime = System.currentTimeMillis();
        String reportType;
        MetricsDataModel.VideoCardPlayData eventData;
        int eventId;
        InfoFlowEventDataModel.VideoCardPlayData eventDataV2;
        if (isAd) {
            // A fresh impression id is generated on every ad report, so two reports for one ad
            // play never share it.
            String impressionId = StringUtils.generateUUID();
            eventData = new MetricsDataModel.VideoCardPlayData(cardType, videoModel.getChannelId(), channelCpId,
                    videoModel.getAdId(), cp, videoModel.getAdSource(), impressionId, transId, playTime,
                    String.valueOf(videoModel.getRefreshNum()), String.valueOf(videoModel.getPosition()),
                    playPosition);
            eventId = 10014;
            // For status "11" the total duration is read from the shared accumulator when the task
            // runs, not the value captured by the caller. For example, an accumulated 12.4 becomes
            // "12".
            String useTotalDur = TextUtils.equals(status, "11")
                    ? String.valueOf(Math.round(getInstance().getAccDurationDataForReport().getTotalDur()))
                    : totalDuration;
            eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                    videoModel.getChannelId(), cp, videoModel.getExtDocId(),
                    playTime, videoModel.getAdSource(), transId,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), isAd,
                    String.valueOf(Math.round(videoModel.getPlayProgress())), playPosition,
                    channelCpId, playDuration, accDuration, uuid, "", "",
                    "", FeedKitStatus.isFeedMode(), "", "", videoModel.getOriCp(),
                    videoModel.getOriDoc(), videoModel.getCpMode(),
                    videoModel.getExtInfo(), videoModel.getChannelTraceInfo(), "", "",
                    useTotalDur, videoModel.getInteractionType(), videoModel.getAdStyleCode(),
                    videoModel.getBlockType(), videoModel.getAdId(), videoModel.isNewsFeedV2(),
                    videoModel.isInDetailPage(), videoModel.getCa(),
                    videoModel.getIndependentSum(), videoModel.getPageNumber(),
                    videoModel.getSectionType(), videoModel.getDType(), videoModel.getDocExtInfo(),
                    videoModel.getSourceId(), videoModel.getAcExtInfo(), videoModel.getAcTraceInfo(),
                    videoModel.getAcInnerPos(), 0, startMode, videoModel.getPageType(),
                    videoModel.getAgreementTraceInfo(),
                    videoModel.getTrafficTraceInfo(), videoModel.getCpTrafficTraceInfo(), sourceDataForReport);
            reportType = "AP";
        } else {
            // Non-ad cards are described by a DocData built from the card, which is serialized to
            // JSON for the MetricsDataModel event.
            DocData docData = new DocData(videoModel.getDocId(), videoModel.getCType(),
                    videoModel.getDType(), videoModel.getSource(), tags, transId, cp,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()));
            String docJson = GsonUtils.instance().toJson(docData);
            // Merges the card's doc ext info with its el fields. Only the non-ad V2 event uses
            // this merged value; the ad branch passes the raw getDocExtInfo value.
            String docExtInfo = InfoFlowRecordUtils.buildDocExtInfo(
                    videoModel.getDocExtInfo(), videoModel.getElType(), videoModel.getElId(), videoModel.getElUd());
            eventData = new MetricsDataModel.VideoCardPlayData(cardType, videoModel.getChannelId(),
                    channelCpId, docJson, transId, playTime,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), playPosition);
            eventId = 10013;
            eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(status,
                    videoModel.getChannelId(), cp, videoModel.getDocId(),
                    playTime, videoModel.getSource(), transId,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), isAd,
                    String.valueOf(Math.round(videoModel.getPlayProgress())), playPosition,
                    null, playDuration, accDuration, uuid,
                    videoModel.getLogInfo(),
                    videoModel.getPipelineTraceInfo(), videoModel.getCpCh(),
                    FeedKitStatus.isFeedMode(), exDocList, videoModel.getTagCode(),
                    videoModel.getOriCp(), videoModel.getOriDoc(), videoModel.getCpMode(),
                    "", videoModel.getChannelTraceInfo(), videoModel.getUserTags(),
                    videoModel.getDocTags(), totalDuration, "", "", "", "", false,
                    videoModel.isInDetailPage(), videoModel.getCa(),
                    videoModel.getIndependentSum(), videoModel.getPageNumber(),
                    videoModel.getSectionType(), videoModel.getDType(), docExtInfo,
                    videoModel.getSourceId(), videoModel.getAcExtInfo(),
                    videoModel.getAcTraceInfo(), videoModel.getAcInnerPos(),
                    ReportedFeedsListManager.getInstance().getPlayScenario(videoModel.getChannelId(), transId),
                    startMode, videoModel.getPageType(),
                    videoModel.getAgreementTraceInfo(),
                    videoModel.getTrafficTraceInfo(), videoModel.getCpTrafficTraceInfo(), sourceDataForReport);
            reportType = "DP";
        }
        // The monitor type is "AP" for ads and "DP" otherwise, with the same status, rounded
        // progress and start mode as the NewsCylaVel events.
        MonitorReportManager.report(reportType, status,
                videoModel.getMonitors(),
                new MonitorReportMacroData(String.valueOf(Math.round(videoModel.getPlayProgress())), accDuration,
                        startMode, eventTime),
                new MonitorReportFailedData(status, cp,
                        videoModel.getOriCp(), videoModel.getOriDoc(), videoModel.getDocId(),
                        videoModel.getDType(), transId));
        // isSync chooses NewsCylaVel's sync or async sending for both events. In either case the
        // browser event is handed over first.
        if (isSync) {
            NewsCylaVel.instance().doSyncReport(browserEventId, eventData);
            NewsCylaVel.instance().doSyncReport(eventId, eventDataV2, eventTime);
        } else {
            NewsCylaVel.instance().doReport(browserEventId, eventData);
            NewsCylaVel.instance().doReport(eventId, eventDataV2, eventTime);
        }
        // After event 333 the stored play time is zeroed, so infoFlowVideoCardReportFromSP will
        // not send it again. The uuid is dropped only when removeTransId is set, and the shared
        // accumulator is reset for the next video.
        if (333 == browserEventId) {
            NewsFeedPreferenceManager.getInstance().setVideoCardPlayTime(0L);
            if (removeTransId) {
                removeVideoUuid(transId);
            }
            getInstance().getAccDurationDataForReport().resetData();
        }
    }

    /**
     * Computes the values that depend on shared state (start mode, uuid, card view) on the
     * caller's thread, then runs submitReportTask on the db executor. Capturing them here means a
     * later call that changes mVideoStartMode or the cache before the task runs cannot alter this
     * report.
     */
    private void submitReport(int browserEventId, @NonNull VideoModelForReport videoModel,
                              String status, boolean isSync, String style, @Nullable String playTime,
                              @Nullable String playDuration, @Nullable String accDuration,
                              @Nullable String totalDuration, final boolean removeTransId) {
        String transId = videoModel.getId();
        // This call also writes the new mode into transId's cache entry when the status changes
        // it. Other statuses return the last mode unchanged.
        String startMode = updateVideoStartMode(transId, status, videoModel.getPilotDuration(),
                videoModel.isAdvertisement());
        String uuid;
        // Status "9" is the one infoFlowVideoCardReportFromSP sends. It takes the uuid persisted
        // by updateVideoUuid instead of the in-memory cache entry.
        if (TextUtils.equals(status, "9")) {
            uuid = NewsFeedPreferenceManager.getInstance().getVideoCardPlayTransId();
        } else {
            uuid = getVideoUuid(transId);
        }
        // The source data is built from the current card view here, on the caller's thread, rather
        // than inside the task.
        SourceDataForReport sourceDataForReport = new SourceDataForReport(
                VideoPlayManager.instance().getVideoCardView());

        Logger.d(TAG, "infoFlowVideoCardReport, browserEventInfo = " + browserEventId + ", time = " +
                playTime + " status:" + status);
        FeedsKitExecutors.instance().db().submit(() -> submitReportTask(videoModel, status, style,
                transId, playTime, totalDuration, playDuration, accDuration, uuid, startMode, sourceDataForReport,
                isSync, browserEventId, removeTransId));
    }

    /**
     * Event ids 334, 300 and 302 count as start events. In the card path they reset the
     * accumulator and create or reuse the video uuid.
     */
    private boolean isStartPlayEvent(int eventId) {
        return (334 == eventId
                || 300 == eventId
                || 302 == eventId);
    }

    /**
     * Drops the cache entry and clears the persisted transId. The preference is cleared whichever
     * video's uuid it held.
     */
    private void removeVideoUuid(@Nullable String transId) {
        if (transId == null) {
            return;
        }
        mVideoDataCache.remove(transId);
        NewsFeedPreferenceManager.getInstance().setVideoCardPlayTransId("");
    }

    /**
     * Only an existing entry is updated, and nothing is created for an unknown transId. The same
     * object is stored back under its key.
     */
    private void updateStartMode(@Nullable String transId, @Nullable String startMode) {
        ReportCacheData cacheData = getReportCacheData(transId);
        if (cacheData == null) {
            return;
        }
        cacheData.setStartMode(startMode);
        mVideoDataCache.put(transId, cacheData);
    }

    /**
     * Maps the status to a start mode: "11" and "8" use getVideoStartModeWhenAutoPlay, "10" and
     * "1" set "0", and anything else keeps the last value. A null or empty status returns the last
     * value without touching the cache. For example, status "8" with pilot -2 sets "1" and stores
     * "1" in transId's entry if one exists.
     */
    @Nullable
    private String updateVideoStartMode(@Nullable String transId, String status, long pilotDuration, boolean isAd) {
        boolean isUpdated = false;
        if (status == null || StringUtils.isEmpty(status)) {
            return mVideoStartMode;
        }
        switch (status) {
            case "11":
            case "8":
                Logger.i(TAG, "Update video start model to auto by status: " + status);
                mVideoStartMode = getVideoStartModeWhenAutoPlay(pilotDuration, isAd);
                isUpdated = true;
                break;
            case "10":
            case "1":
                Logger.i(TAG, "Update video start model to manual by status: " + status);
                mVideoStartMode = "0";
                isUpdated = true;
                break;
            default:
                break;
        }
        if (isUpdated) {
            updateStartMode(transId, mVideoStartMode);
        }
        return mVideoStartMode;
    }

    /**
     * Starts a new report session for transId. A random uuid is cached with the current
     * mVideoStartMode and persisted, so a later status "9" report can find it through preferences.
     * Any previous entry for the same transId is replaced.
     */
    private void updateVideoUuid(@Nullable String transId) {
        if (transId == null) {
            return;
        }
        String uuid = StringUtils.generateUUID();
        mVideoDataCache.put(transId, new ReportCacheData(uuid, mVideoStartMode));
        NewsFeedPreferenceManager.getInstance().setVideoCardPlayTransId(uuid);
    }

    /**
     * check the validity of the MediaPlayerAction, this is very important to ensure the video
     * related data has been cached correctly
     *
     * @param action the player action which indicates what the video is performed
     * @param transId the transId of the related video which should be cached in GlobalVideoPlayReporter
     * @return true if handled it successfully, otherwise false
     */
    public boolean checkMediaPlayerAction(int action, @Nullable String transId) {
        // Actions 1, 0 and 8 start a new detail session: the detail data is cleared and a new uuid
        // is generated for transId. The uuid step is skipped when transId is null, yet true is
        // still returned. Other actions change nothing.
        switch (action) {
            case 1:
            case 0:
            case 8:
                mDetailVideoDataForReport.resetData();
                updateVideoUuid(transId);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Gathers detail-page play data on the caller's thread and submits detailVideoPlayReportTask
     * to the report executor. With isFirstPage set and no first page url, it logs a warning and
     * sends nothing.
     */
    public void detailVideoPlayReport(boolean isFirstPage, boolean isPush, boolean isSameFeed,
                                      @Nullable String url, @Nullable String fixUuid) {
        String firstPageUrl = InfoFlowModuleReport.getInstance().getFirstPageUrl();
        if (isFirstPage && TextUtils.isEmpty(firstPageUrl)) {
            Logger.w(TAG, "first page not valid url.");
            return;
        }
        // The event id and status both come from the last recorded player action, so they describe
        // the same action.
        int eventId = VideoReportConstants.convertMediaPlayerActionToBrowserEvent(
                mDetailVideoDataForReport.getLastActionType());
        String status = VideoReportConstants.convertMediaPlayerActionToStatus(
                mDetailVideoDataForReport.getLastActionType());
        String introTime = String.valueOf(Math.round(
                mDetailVideoDataForReport.getLastActionPlayTime()));
        String totalDur = String.valueOf(Math.round(mDetailVideoDataForReport.getTotalDur()));
        double playProgress = mDetailVideoDataForReport.getPlayProgress();
        double duration = mDetailVideoDataForReport.getDuration();
        double accPlayTime = mDetailVideoDataForReport.getLastAccPlayTime();
        String playDuration = null;
        String accDuration = null;
        // Only events 333 and 330 carry durations. For example, progress 50, duration 90 and acc
        // play time 45600 give playDuration "45" and accDuration "46". Other events also drop
        // introTime.
        if ((eventId == 333) ||
                (eventId == 330)) {
            playDuration = getMaxPlayDuration(playProgress, duration);
            accDuration = String.valueOf(Math.round(accPlayTime / 1000.0));
        } else {
            introTime = null;
        }
        // Total duration is kept only for statuses "2", "7" and "9", the same rule the card path
        // applies.
        if (!TextUtils.equals(status, "2") && !TextUtils.equals(status, "7")
                && !TextUtils.equals(status, "9")) {
            totalDur = null;
        }
        InfoFlowDataForReport dataForReport = getDataForReport(firstPageUrl,
                isFirstPage, isSameFeed, url);
        String uuid = null;
        if (dataForReport != null) {
            uuid = dataForReport.getUuid();
        }
        String acExtInfo = dataForReport == null ? "" : dataForReport.getAcExtInfo();
        boolean
                isAd =
                dataForReport != null && StringUtils.equal("cpad", dataForReport.getCardType());
        // Pilot -2 is negative, so statuses "11" and "8" yield start mode "1" here. A null uuid
        // still updates mVideoStartMode but stores nothing in the cache.
        String startMode = updateVideoStartMode(uuid, status, -2, isAd);

        // A start event creates a uuid only when none is cached, so a repeated start for the same
        // item keeps its existing session uuid.
        if (uuid != null && isStartPlayEvent(eventId) && StringUtils.isEmpty(getVideoUuid(uuid))) {
            updateVideoUuid(uuid);
        }
        // A non-empty fixUuid overrides the cached uuid. With neither present, the report carries
        // an empty string.
        String videoUuid = TextUtils.isEmpty(fixUuid) ? getVideoUuid(uuid) : fixUuid;
        // Locals reassigned above are copied into final variables because the lambda can only
        // capture effectively final locals.
        final String finalTotalDur = totalDur;
        final String finalPlayDuration = playDuration;
        final String finalAccDuration = accDuration;
        final String finalUuid = uuid;
        final String finalIntroTime = introTime;
        final String finalVideoUuid = videoUuid;
        final String finalStartMode = startMode;
        final InfoFlowDataForReport runDataForReport = dataForReport;
        final String finalAcExtInfo = acExtInfo;
        Runnable detailReportTask = () -> detailVideoPlayReportTask(isFirstPage, isPush, runDataForReport,
                finalIntroTime, status, playProgress, finalPlayDuration, finalAccDuration, finalVideoUuid,
                finalTotalDur, finalStartMode, finalAcExtInfo, eventId, finalUuid);

        FeedsKitExecutors.instance().report().submit(detailReportTask);
    }

    /**
     * Sends the card's final 333 report synchronously on the caller's thread, using the card saved
     * in preferences. Nothing is sent when no card is saved or when the accumulator's last event
     * type is -1.
     */
    public void doExitInfoFlowVideoCardReport() {
        VideoModelForReport videoModelData = getVideoModelData();
        if (videoModelData == null) {
            return;
        }
        // 如果退出前已经暂停或者还没有开始，不需要上报
        if (getAccDurationDataForReport().getLastEventType() != -1) {
            // Overrides the saved progress with the largest progress the accumulator tracked.
            videoModelData.setPlayProgress(getAccDurationDataForReport().getMaxPlayProgress());
            // This argument order matches the private overload, so the report goes out with status
            // "7", synchronously, with removeTransId true and the accumulator's current time as
            // the play time.
            infoFlowVideoCardReport(333, videoModelData,
                    "7", getAccDurationDataForReport().getCurrentTime(), true,
                    "0", true);
        }
    }

    public AccDurationDataForReport getAccDurationDataForReport() {
        return mAccDurationDataForReport;
    }

    public DetailVideoDataForReport getDetailVideoDataForReport() {
        return mDetailVideoDataForReport;
    }

    @Nullable
    public VideoModelForReport getVideoModelForReport() {
        return mVideoModelForReport;
    }

    /**
     * Returns "" rather than null for a null or unknown transId. Callers test for emptiness to
     * decide whether a new uuid is needed.
     */
    public String getVideoUuid(@Nullable String transId) {
        ReportCacheData cacheData = getReportCacheData(transId);
        if (cacheData == null) {
            return "";
        } else {
            return cacheData.getUuid();
        }
    }

    /**
     * Convenience form with play time 0 and async sending. For event 333 a zero play time is later
     * replaced by the timer value.
     */
    public void infoFlowVideoCardReport(int browserEventInfo, @Nullable VideoModel videoModel,
                                        String status, String style) {
        infoFlowVideoCardReport(browserEventInfo, videoModel, status, 0, false, style);
    }

    /**
     * Replays a play time left in preferences as a 333 report with status "9", through the public
     * overload (async, removeTransId true). A time of 0 or less means no report is pending; every
     * 333 card report writes 0 back.
     */
    public void infoFlowVideoCardReportFromSP() {
        long time = NewsFeedPreferenceManager.getInstance().getVideoCardPlayTime();
        Logger.d(TAG, "infoFlowVideoCardReportFromSP, playTime = " + time);
        if (time <= 0) {
            return;
        }
        // If no card is saved, getVideoModelData returns null and the overload stops at its null
        // check, so nothing is sent.
        infoFlowVideoCardReport(333,
                getVideoModelData(), "9", true, time, false, "0");
    }

    /**
     * Keeps the card in memory and persists it as JSON. getVideoModelData reads this JSON, so the
     * exit and replay reports use the last saved card.
     */
    public void saveVideoModelData(VideoModel videoModel) {
        mVideoModelForReport = new VideoModelForReport(videoModel);
        String json = GsonUtils.instance().toJson(mVideoModelForReport);
        NewsFeedPreferenceManager.getInstance().setVideoCardPlayData(json);
    }

    /**
     * Stores an externally supplied uuid for transId with the current start mode, replacing any
     * existing entry. Unlike updateVideoUuid, it does not write the uuid to preferences.
     */
    public void setVideoUuid(@Nullable String transId, String uuid) {
        if (transId == null) {
            return;
        }
        mVideoDataCache.put(transId, new ReportCacheData(uuid, mVideoStartMode));
    }

    /**
     * Wraps the player model for reporting and always asks for the uuid to be removed after a 333
     * report. A null model sends nothing.
     */
    public void infoFlowVideoCardReport(int browserEventInfo, @Nullable VideoModel videoModel,
            String status, long playTime, boolean isSync, String style) {
        if (videoModel == null) {
            return;
        }
        infoFlowVideoCardReport(browserEventInfo, new VideoModelForReport(videoModel), status, true,
                playTime, isSync, style);
    }

    /**
     * Prepares a card report. It applies the start-event session rules, fills durations for events
     * 333 and 330, and hands everything to submitReport for background sending.
     */
    public void infoFlowVideoCardReport(int browserEventId, @Nullable VideoModelForReport videoModel,
                                        String inputStatus, boolean removeTransId, long inputPlayTime,
                                        boolean isSync, String style) {
        if (videoModel == null) {
            return;
        }
        // if current is start play, regenerate uuid
        String status = inputStatus;
        // For a start event with no cached uuid, a new uuid is created, and status "11" also
        // creates one even if a uuid exists. Otherwise a non-ad card keeps its uuid, restores its
        // cached start mode into mVideoStartMode and is reported with status "12". An ad card with
        // a cached uuid keeps both its uuid and its status.
        if (isStartPlayEvent(browserEventId)) {
            getAccDurationDataForReport().resetData();
            String transId = videoModel.getId();
            if (StringUtils.isEmpty(getVideoUuid(transId))) {
                updateVideoUuid(transId);
            } else {
                if ("11".equals(inputStatus)) {
                    updateVideoUuid(transId);
                } else {
                    if (!videoModel.isAdvertisement()) {
                        mVideoStartMode = getStartModeCache(transId);
                        status = "12";
                    }
                }
            }
        }
        // The accumulator is updated with this event before its durations are read below.
        getAccDurationDataForReport().setData(browserEventId);
        // The accumulated time is divided by 1000 and rounded, so 1499 gives "1".
        String accDuration = String.valueOf(Math.round(
                getInstance().getAccDurationDataForReport().getAccDuration()/
                        1000.0));
        final long totalDurLong = Math.round(getInstance().getAccDurationDataForReport().getTotalDur());

        String playDuration = null;
        String playTime = null;
        // only the exit play and pause events fill play time, play duration and accDuration
        if (333 == browserEventId ||
                330 == browserEventId) {
            BigDecimal bdPreTime = new BigDecimal(1000);
            // For 333 a non-positive play time is replaced by the total from the "video_card_play"
            // timer. For 330 the given time goes through VideoPlayReportHelper.getDuration.
            inputPlayTime = 333 == browserEventId ?
                    (inputPlayTime <= 0 ? ConcreteEventTimeCount.getInstance().
                            calcTotalTimeByNow("video_card_play", true) :
                            inputPlayTime) : (VideoPlayReportHelper.getDuration(inputPlayTime));

            // The card duration divided by 1000 caps the play time: duration 120000 gives a cap of
            // 120, so a play time of 200 becomes 120.
            BigDecimal videoDuration = new BigDecimal(videoModel.getDuration());
            long videoTotalTime = Math.round(videoDuration.divide(bdPreTime).doubleValue());
            if (inputPlayTime > videoTotalTime) {
                inputPlayTime = videoTotalTime;
            }

            // When the accumulator's total duration rounds to 0, play time and play duration are
            // both reported as 0.
            if (totalDurLong == 0) {
                inputPlayTime = 0;
            }

            playTime = String.valueOf(inputPlayTime);
            BigDecimal bigDecimal = new BigDecimal(videoModel.getPlayProgress());
            BigDecimal hundred = new BigDecimal(100000);
            // percent = progress × duration / 100000, so progress 50 with duration 120000 gives
            // 60. The larger of this and the play time is reported, so with play time 120,
            // playDuration is "120".
            long percent = Math.round(bigDecimal.multiply(videoDuration).divide(hundred).doubleValue());
            if (totalDurLong == 0 ) {
                playDuration = String.valueOf(0);
            } else {
                playDuration = percent < inputPlayTime ?
                        String.valueOf(inputPlayTime) : String.valueOf(percent);
            }
        } else {
            // Other events report no accDuration, and playTime and playDuration stay null.
            accDuration = null;
        }

        // status here may be the replaced "12", which never fills totalDur.
        String totalDur = null;
        // only these statuses fill totalDur
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "7")
                || TextUtils.equals(status, "9")) {
            totalDur = String.valueOf(totalDurLong);
        }
        submitReport(browserEventId, videoModel, status, isSync, style,
                playTime, playDuration, accDuration, totalDur, removeTransId);
    }

    /**
     * Synchronous counterpart used by the exit report. It computes start mode, uuid and durations,
     * reads the channel record from the database and sends everything on the caller's thread. It
     * has no start-event session handling, and the values are not zeroed when the total duration
     * is 0.
     */
    private void infoFlowVideoCardReport(int browserEventId, VideoModelForReport videoModel, String inputStatus,
                                         long pt, boolean isSync, String style, boolean removeTransId) {
        if (videoModel == null) {
            return;
        }

        final String transId = videoModel.getId();
        final String startMode = updateVideoStartMode(transId, inputStatus, videoModel.getPilotDuration(),
                videoModel.isAdvertisement());
        getInstance().getAccDurationDataForReport().setData(browserEventId);
        final String uuid = getVideoUuid(transId);
        final String accDuration = String.valueOf(Math.round(
                getInstance().getAccDurationDataForReport().getAccDuration()/
                        1000.0));

        // A positive pt is used as given; otherwise the "video_card_play" timer total is taken.
        // Either value is then capped by the duration divided by 1000.
        final long currentTime = pt > 0 ? pt :
                ConcreteEventTimeCount.getInstance().calcTotalTimeByNow("video_card_play", true);
        BigDecimal bdPreTime = new BigDecimal(1000);
        BigDecimal videoDuration = new BigDecimal(videoModel.getDuration());
        long videoTotalTime = Math.round(videoDuration.divide(bdPreTime).doubleValue());
        long playTime = currentTime;
        if (currentTime > videoTotalTime) {
            playTime = videoTotalTime;
        }

        String playTimeStr = null;
        String playDuration = null;
        playTimeStr = String.valueOf(playTime);
        BigDecimal bigDecimal = new BigDecimal(videoModel.getPlayProgress());
        BigDecimal hundred = new BigDecimal(100000.0);
        // Same percent rule as the public path: progress 25 with duration 200000 gives 50, and the
        // larger of that and playTime becomes playDuration.
        long percent = Math.round(bigDecimal.multiply(videoDuration).divide(hundred).doubleValue());
        playDuration = percent < playTime ?
                String.valueOf(playTime) : String.valueOf(percent);

        String totalDur = null;
        // only these statuses fill totalDur
        if (TextUtils.equals(inputStatus, "2") || TextUtils.equals(inputStatus, "7")
                || TextUtils.equals(inputStatus, "9")) {
            totalDur = String.valueOf(Math.round(getInstance().getAccDurationDataForReport().getTotalDur()));
        }

        Logger.d(TAG, "infoFlowVideoCardReport, browserEventInfo = " + browserEventId +
                ", time = " + playTimeStr);

        // tags
        String[] tags = null;
        String rawTags = videoModel.getTags();
        // Raw tags are split on "|" and decoded by InfoFlowRecordUtils. A null or empty value
        // yields an empty array, so DocData always receives a tags array.
        if (rawTags != null && !StringUtils.isEmpty(rawTags)) {
            tags = InfoFlowRecordUtils.decodeTags(rawTags.split("\\|"));
        } else {
            tags = new String[0];
        }

        // eventData
        String cp = videoModel.getCpId();
        boolean isAd = videoModel.isAdvertisement();
        String adStr = isAd ? "1" : "0";
        String cpCode = "";
        // The channel cp code is read from the database when the card has a channel id. Without a
        // channel id or a matching record it stays "".
        if (!TextUtils.isEmpty(videoModel.getChannelId())) {
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().
                    findByChannelId(videoModel.getChannelId());
            if (channelRecord != null) {
                cpCode = channelRecord.getCpId();
            }
        }

        SourceDataForReport sourceDataForReport = new SourceDataForReport(
                VideoPlayManager.instance().getVideoCardView());

        MetricsDataModel.VideoCardPlayData eventData;
        InfoFlowEventDataModel.VideoCardPlayData eventDataV2;
        int eventId;
        final long eventTime = System.currentTimeMillis();
        final String finalPlayTimeStr = playTimeStr;
        final String finalPlayDuration = playDuration;
        final String finalTotalDur = totalDur;
        // The play scenario is looked up by channel and transId and is used in both the ad and
        // non-ad V2 events.
        int ti = ReportedFeedsListManager.getInstance().getPlayScenario(videoModel.getChannelId(), transId);
        String reportType;
        final String finalStartMode = startMode;
        final String finalAccDuration = accDuration;
        final String finalUuid = uuid;
        if (isAd) {
            // A new impression id is generated for every ad report.
            String impressionId = StringUtils.generateUUID();
            eventData = new MetricsDataModel.VideoCardPlayData(adStr, videoModel.getChannelId(), cpCode,
                    videoModel.getAdId(), cp, videoModel.getAdSource(),
                    impressionId, transId, finalPlayTimeStr,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), style);
            eventId = 10014;
            String useTotalDur = finalTotalDur;
            // As in submitReportTask, status "11" makes ads take the accumulator's total duration.
            if (TextUtils.equals(inputStatus, "11")) {
                useTotalDur = String.valueOf(Math.round(getInstance().getAccDurationDataForReport().getTotalDur()));
            }

            eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(inputStatus,
                    videoModel.getChannelId(), cp, videoModel.getExtDocId(),
                    finalPlayTimeStr, videoModel.getAdSource(), transId,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), isAd,
                    String.valueOf(Math.round(videoModel.getPlayProgress())), style,
                    cpCode, finalPlayDuration, finalAccDuration, uuid, "", "",
                    "", FeedKitStatus.isFeedMode(), "", "", videoModel.getOriCp(),
                    videoModel.getOriDoc(), videoModel.getCpMode(),
                    videoModel.getExtInfo(), videoModel.getChannelTraceInfo(), "", "",
                    useTotalDur, videoModel.getInteractionType(), videoModel.getAdStyleCode(),
                    videoModel.getBlockType(), videoModel.getAdId(), videoModel.isNewsFeedV2(),
                    videoModel.isInDetailPage(), videoModel.getCa(),
                    videoModel.getIndependentSum(), videoModel.getPageNumber(),
                    videoModel.getSectionType(), videoModel.getDType(), videoModel.getDocExtInfo(),
                    videoModel.getSourceId(), videoModel.getAcExtInfo(), videoModel.getAcTraceInfo(),
                    videoModel.getAcInnerPos(), ti, finalStartMode, videoModel.getPageType(),
                    videoModel.getAgreementTraceInfo(),
                    videoModel.getTrafficTraceInfo(), videoModel.getCpTrafficTraceInfo(), sourceDataForReport);
            reportType = "AP";

        } else {
            DocData docData = new DocData(videoModel.getDocId(), videoModel.getCType(),
                    videoModel.getDType(), videoModel.getSource(), tags, transId, cp,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()));
            String docJson = GsonUtils.instance().toJson(docData);
            eventData = new MetricsDataModel.VideoCardPlayData(adStr, videoModel.getChannelId(),
                    cpCode, docJson, transId, finalPlayTimeStr,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), style);
            eventId = 10013;
            eventDataV2 = new InfoFlowEventDataModel.VideoCardPlayData(inputStatus,
                    videoModel.getChannelId(), cp, videoModel.getDocId(),
                    finalPlayTimeStr, videoModel.getSource(), transId,
                    String.valueOf(videoModel.getRefreshNum()),
                    String.valueOf(videoModel.getPosition()), isAd,
                    String.valueOf(Math.round(videoModel.getPlayProgress())), style,
                    null, finalPlayDuration, finalAccDuration, finalUuid,
                    videoModel.getLogInfo(),
                    videoModel.getPipelineTraceInfo(), videoModel.getCpCh(),
                    FeedKitStatus.isFeedMode(), "", videoModel.getTagCode(),
                    videoModel.getOriCp(), videoModel.getOriDoc(), videoModel.getCpMode(),
                    "", videoModel.getChannelTraceInfo(), videoModel.getUserTags(),
                    videoModel.getDocTags(), finalTotalDur, "", "", "", "", false,
                    videoModel.isInDetailPage(), videoModel.getCa(),
                    videoModel.getIndependentSum(), videoModel.getPageNumber(),
                    videoModel.getSectionType(), videoModel.getDType(), videoModel.getDocExtInfo(),
                    videoModel.getSourceId(), videoModel.getAcExtInfo(),
                    videoModel.getAcTraceInfo(), videoModel.getAcInnerPos(), ti, finalStartMode, videoModel.getPageType(),
                    videoModel.getAgreementTraceInfo(),
                    videoModel.getTrafficTraceInfo(), videoModel.getCpTrafficTraceInfo(), sourceDataForReport);
            reportType = "DP";
        }
        // 发送third party的上报
        String apiStatus = inputStatus;
        MonitorReportManager.report(reportType, apiStatus,
                videoModel.getMonitors(),
                new MonitorReportMacroData(String.valueOf(Math.round(videoModel.getPlayProgress())), accDuration,
                        startMode, eventTime),
                new MonitorReportFailedData(apiStatus, cp,
                        videoModel.getOriCp(), videoModel.getOriDoc(), videoModel.getDocId(),
                        videoModel.getDType(), transId));
        // Both events always go out synchronously here, with the browser event first.
        NewsCylaVel.instance().doSyncReport(browserEventId, eventData);
        NewsCylaVel.instance().doSyncReport(eventId, eventDataV2, eventTime);
        // Here event 333 always drops the uuid, zeroes the stored play time and resets the
        // accumulator, regardless of removeTransId.
        if (333 == browserEventId) {
            NewsFeedPreferenceManager.getInstance().setVideoCardPlayTime(0);
            removeVideoUuid(transId);
            getInstance().getAccDurationDataForReport().resetData();
        }
    }
}
