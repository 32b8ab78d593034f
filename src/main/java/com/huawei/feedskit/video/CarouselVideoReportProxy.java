/*
 * Builds and sends playback reports for one carousel video using a shared
 * CarouselVideoReportContext. reportVideoStartPlay measures the delay from card visibility to play
 * start and reports it at most once per visibility window, because it zeroes the stored visible
 * time after reading it. reportCarouselAdVideoEvents handles only advertisement videos. It reads
 * the player position on the UI thread, then builds and sends a CarouselAdVideoPlayBundle on the
 * db executor, where the channel cp id database lookup runs.
 */
package com.huawei.feedskit.video;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.report.bundle.CarouselAdVideoPlayBundle;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.data.report.model.VideoStartPlayData;
import com.huawei.feedskit.data.report.utils.VideoPlayReportHelper;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class CarouselVideoReportProxy {
    /**
     * Sentinel returned by getAndResetStartPlayMillis when the visible time has already been
     * cleared.
     */
    private static final long INVALID_MILLIS = -1L;

    private static final String TAG = "CarouselVideoReportProxy";

    @NonNull
    private final CarouselVideoReportContext reportContext;

    public CarouselVideoReportProxy(@NonNull CarouselVideoReportContext reportContext) {
        this.reportContext = reportContext;
    }

    /**
     * Example: a card visible at uptime 10,000 ms and a call at 10,750 returns 750 and stores 0. A
     * second call then returns INVALID_MILLIS until resetCardVisibleMillis runs. A current time at
     * or before the visible time only logs a warning and still returns the difference.
     */
    private long getAndResetStartPlayMillis() {
        long cardVisibleMillis = reportContext.getCardVisibleMillis();
        if (cardVisibleMillis <= 0) {
            Logger.i(TAG, "videoStartPlay already report once, not report");
            return INVALID_MILLIS;
        }

        final long curUpTimeMillis = SystemClock.uptimeMillis();
        if (curUpTimeMillis <= cardVisibleMillis) {
            Logger.w(TAG, "curUpTimeMillis is less than visibleMillis, plz check");
        }

        // 清空可见时刻， 避免重复上报
        reportContext.setCardVisibleMillis(0L);

        return curUpTimeMillis - cardVisibleMillis;
    }

    @NonNull
    private String getAutoPlaySelectStr() {
        // Maps auto-play network mode 0 to "1" and mode 1 to "2". Any other mode puts an empty
        // string in the start-play report.
        int nwSetting = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
        switch (nwSetting) {
            case 0:
                return "1";
            case 1:
                return "2";
            default:
                return "";
        }
    }

    /**
     * Only report ids 330 and 333 carry the player's current time, formatted by
     * VideoPlayReportHelper.getDurationStr. Other ids and a null player give an empty string.
     */
    @NonNull
    private static String getCurPlayTime(@Nullable com.huawei.hicloud.player.logic.VideoPlayer videoPlayer,
            int biReportId) {
        if (videoPlayer == null) {
            Logger.w(TAG, "videoPlayer is null");
            return "";
        }

        String curPlayTime = "";
        if (isPausedOrCompletedEvent(biReportId)) {
            curPlayTime = VideoPlayReportHelper.getDurationStr(videoPlayer.getCurrentTime());
        }
        return curPlayTime;
    }

    /**
     * Returns early for a null player or a non-advertisement model. The VideoModelForReport is
     * built on the caller's thread, so it reflects the model at call time. The same curPlayTime
     * string fills the duration, max, accumulated and total duration fields.
     */
    public void reportCarouselAdVideoEvents(
            @Nullable com.huawei.hicloud.player.logic.VideoPlayer videoPlayer, int biReportId,
            @NonNull String metricsPlayStatus) {
        if (videoPlayer == null) {
            Logger.w(TAG, "videoPlayer is null");
            return;
        }
        VideoModel videoModel = reportContext.getVideoModel();
        if (!videoModel.isAdvertisement()) {
            Logger.i(TAG, "video is not ad type, just exit");
            return;
        }

        VideoModelForReport report = new VideoModelForReport(videoModel);
        // The player time is read on the UI thread before the hand-off, so the db task only sees a
        // captured string and never touches the player.
        ThreadUtils.runOnUiThread(
                () -> {
                    final String curPlayTime = getCurPlayTime(videoPlayer, biReportId);
                    FeedsKitExecutors.instance()
                            .db()
                            .submit(
                                    () -> {
                                        // Each report gets a fresh monitor UUID but uses the
                                        // context's transId, so events sent through the same
                                        // context carry the same uuid until resetTransId is
                                        // called.
                                        VideoPlayReportHelper.reportCarouselAdVideo(
                                                biReportId,
                                                new CarouselAdVideoPlayBundle(report)
                                                        .setUuid(reportContext.getTransId())
                                                        .setPlayPosition(VideoPlayReportHelper.getPlayPosition(report, "0"))
                                                        .setPlayPosType("0")
                                                        .setCardType(VideoPlayReportHelper.getCardType(report))
                                                        .setChannelCpId(VideoPlayReportHelper.queryChannelCpIdFromDB(report))
                                                        .setExDocList(VideoPlayReportHelper.getExDocList(report, metricsPlayStatus))
                                                        .setPlayStatus(metricsPlayStatus)
                                                        .setMonitorUuid(StringUtils.generateUUID())
                                                        .setVideoStartMode("1")
                                                        .setDuration(curPlayTime)
                                                        .setMaxDuration(curPlayTime)
                                                        .setAccDuration(curPlayTime)
                                                        .setTotalDuration(curPlayTime),
                                                false);
                                    });
                });
    }

    /**
     * 视频开播
     *
     * @param videoType 视频类型
     */
    public void reportVideoStartPlay(@Nullable String videoType) {
        // A null or empty type exits before the visible time is consumed, so a later call with a
        // valid type can still report.
        if (videoType == null || StringUtils.isEmpty(videoType)) {
            Logger.i(TAG, "videoType is invalid, just exit");
            return;
        }

        final long playMillis = getAndResetStartPlayMillis();
        if (playMillis == INVALID_MILLIS) {
            Logger.d(TAG, "playMillis is invalid, just exit");
            return;
        }

        // 开播数据上报
        VideoStartPlayData videoStartPlayData =
                new VideoStartPlayData(videoType, "1", playMillis, getAutoPlaySelectStr());
        // Sends the measured delay under report id 20004, together with the selection string from
        // getAutoPlaySelectStr.
        NewsCylaVel.instance().doReport(20004, videoStartPlayData);
    }

    private static boolean isPausedOrCompletedEvent(int biReportId) {
        return biReportId == 330 || biReportId == 333;
    }
}
