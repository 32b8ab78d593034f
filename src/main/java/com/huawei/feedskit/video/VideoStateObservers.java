/*
 * Turns player state strings into reports for the VideoModel and ad type given to setData; without
 * a model every state is ignored. Each state can update the play timer, the model's progress and
 * the shared start type, notify VideoPlayManager's play-state callback, and choose a list of
 * monitor urls. After the switch, if the ad type counts as an ad, those urls go to AdMonitor with
 * the current position in seconds. buildReportPlayUrls, ignoreReportPlayTime and resetReportShow
 * share state through the card view that holds the current player, so the dwell-time url is added
 * once per exposure or ad page.
 */
package com.huawei.feedskit.video;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.data.report.timer.ConcreteEventTimeCount;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * VideoStateObserver: streamSDK 上报播放状态
 *
 */
public class VideoStateObservers implements StateObservers {
    private static final String TAG = "VideoStateObservers";
    private static final int MAX_VIDEO_PLAY_PROGRESS = 100;
    /**
     * Static, so it is shared by all instances; set on start, resume and restart and read when
     * AdMonitor builds the play-time url.
     */
    private static long startPlayTime = 0;
    @Nullable
    private VideoModel mVideoModel;
    private int mAdType;

    public long getCurrentPosition() {
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        return VideoUtils.getCurrentPosition(videoPlayer);
    }

    public long getDuration() {
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        return VideoCardViewHelper.getDuration(videoPlayer);
    }

    public void setData(@Nullable VideoModel videoModel, int adType) {
        this.mVideoModel = videoModel;
        this.mAdType = adType;
    }

    @Override
    public void videoStateChangeToMetrics(String videoState, boolean consumed) {
        if (mVideoModel == null) {
            Logger.e(TAG, "mVideoModel is null");
            return;
        }
        // Stays null for resume and for unknown states, so the ad report at the end is still made
        // but with null urls.
        List<String> urls = null;
        VideoStateMetricsManager videoStateMetricsManager = VideoStateMetricsManager.getInstance();
        if (videoStateMetricsManager == null) {
            Logger.e(TAG, "videoStateMetricsManager is null");
            return;
        }

        switch (videoState) {
            case "startToMetrics":
                startPlayTime = System.currentTimeMillis();
                urls = mVideoModel.getPlayStartUrls();
                // Runs before the auto or manual report, so a replay is reported ahead of it on
                // the same start.
                reportByVideoPlayStartType();
                reportAutoManualPlay();
                ConcreteEventTimeCount.getInstance().startTimeCount("video_card_play");

                // 保存当前播放的视频信息
                GlobalVideoPlayReporter.getInstance().saveVideoModelData(mVideoModel);
                break;
            case "pauseToMetrics":
                if (!mVideoModel.isAdvertisement()) {
                    VideoPlayManager.instance().getVideoPlayStateChanged().onPause(2, mVideoModel,
                            getCurrentPosition());
                }
                // After a pause a start type of 3 becomes 2, so the replay branch of
                // reportByVideoPlayStartType does not fire on a later start.
                if (videoStateMetricsManager.getVideoPlayStartType() == 3) {
                    videoStateMetricsManager.setVideoPlayStartType(2);
                }
                urls = buildReportPlayUrls(mVideoModel.getPlayPauseUrls(), mVideoModel, consumed);
                ConcreteEventTimeCount.getInstance().pauseTimeCount("video_card_play");
                break;
            case "resumeToMetrics":
                startPlayTime = System.currentTimeMillis();
                ConcreteEventTimeCount.getInstance().resumeTimeCount("video_card_play");
                break;
            case "restartToMetrics":
                startPlayTime = System.currentTimeMillis();
                if (!mVideoModel.isAdvertisement()) {
                    VideoPlayManager.instance().getVideoPlayStateChanged().onResume(0, mVideoModel);
                }
                // The start type is set to 2 whatever it was before, so a restart also leaves the
                // replay branch off.
                videoStateMetricsManager.setVideoPlayStartType(2);
                // 需要上报第 0s的url
                urls = mVideoModel.getPlayStartUrls();
                ConcreteEventTimeCount.getInstance().resumeTimeCount("video_card_play");
                break;
            case "completeToMetrics":
                // Progress is 100 while the end urls are built and onEnd runs, then reset to 0 so
                // the next play begins from zero.
                mVideoModel.setPlayProgress(MAX_VIDEO_PLAY_PROGRESS);
                urls = buildReportPlayUrls(mVideoModel.getPlayEndUrls(), mVideoModel, consumed);
                VideoPlayManager.instance().getVideoPlayStateChanged().onEnd(mVideoModel, true);
                mVideoModel.setPlayProgress(0.0);
                break;
            case "releaseToMetrics":
                // No base list is passed, so the result holds at most the play-time url.
                urls = buildReportPlayUrls(null, mVideoModel, consumed);
                break;
            case "errorToMetrics":
                urls = buildReportPlayUrls(mVideoModel.getPlayEndUrls(), mVideoModel, consumed);
                // The timer starts only on startToMetrics, so an error before any start reports a
                // failed start through onPlay before onEnd.
                if (!ConcreteEventTimeCount.getInstance().getCountStarted("video_card_play")) {
                    // 计时未开始时发生错误，上报启播失败
                    VideoPlayManager.instance().getVideoPlayStateChanged().onPlay(2, mVideoModel);
                }
                VideoPlayManager.instance().getVideoPlayStateChanged().onEnd(mVideoModel, true);
                mVideoModel.setPlayProgress(0.0);
                break;
            default:
                break;
        }
        // Uses the ad type from setData rather than the model's own advertisement flag.
        if (NewsAdUtils.isAdvertisement(mAdType)) {
            Logger.i(TAG, "report ad video monitor urls, videoState: " + videoState);
            String currentPositionInSecond = VideoUtils.getCurrentPositionInSecond(VideoPlayManager.instance().getCurrentVideoPlayer());
            AdMonitor.reportVideoAdShow(urls, currentPositionInSecond);
        }
    }

    @Nullable
    private static List<String> buildReportPlayUrls(@Nullable List<String> urls, @Nullable VideoModel mVideoModel, boolean consumed) {
        // 广告曝光和广告页停留时间上报只能上报一个，consumed为true说明广告曝光已经消耗
        if (ignoreReportPlayTime(consumed)) {
            Logger.i(TAG, "buildReportPlayUrls no report ad show or adPage has report," +
                    " no need report playTimeUrl");
            // When reporting is skipped the base urls come back unchanged and the card view's
            // report state is left as it is.
            return urls;
        }
        // 重置
        resetReportShow();
        return AdMonitor.buildReportPlayUrls(urls, mVideoModel, startPlayTime);
    }

    /**
     * return true 不需要上报playTimeUrl
     *
     * @param consumed：true已计算过广告曝光
     * @return true 不需要上报playTimeUrl
     */
    private static boolean ignoreReportPlayTime(boolean consumed) {
        IVideoCardView videoCardView = getCurrentCardView();
        if (videoCardView == null) {
            // With no card view, the play-time url is always added and nothing is reset.
            return false;
        }
        if (videoCardView.isAdVideoPage()) {
            return videoCardView.hasAdVideoPageReportTime();
        } else {
            // Outside an ad page, the url is added only when consumed is true; false returns true
            // and skips it.
            return !consumed;
        }
    }

    @Nullable
    private static IVideoCardView getCurrentCardView() {
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        if (videoPlayer == null) {
            Logger.e(TAG, "resetReportShow videoPlayer is null");
            return null;
        }

        ViewGroup containerView = videoPlayer.getContainerView();
        // The player's container must itself implement IVideoCardView; any other container counts
        // as no card.
        if (!(containerView instanceof IVideoCardView)) {
            Logger.e(TAG, "resetReportShow not instanceof videoCarView");
            return null;
        }
        return (IVideoCardView) containerView;
    }

    private void reportAutoManualPlay() {
        VideoStateMetricsManager videoStateMetricsManager = VideoStateMetricsManager.getInstance();
        // 手动自动播放上报
        String autoManualPlay = "";
        int videoBehavior = videoStateMetricsManager.getVideoBehavior();
        // Only 1 and 2 have labels; any other behavior value, including 4 from
        // setManualVideoBehavior, passes an empty event name.
        if (videoBehavior == 1) {
            autoManualPlay = "type_video_ad_auto_play";
        } else if (videoBehavior == 2) {
            autoManualPlay = "type_video_ad_manual_play";
        }
        Logger.i(TAG, "report auto or manual play: " + autoManualPlay);
        videoStateMetricsManager.reportVideoAd(mVideoModel, autoManualPlay);
    }

    private void reportByVideoPlayStartType() {
        VideoStateMetricsManager videoStateMetricsManager = VideoStateMetricsManager.getInstance();
        if (videoStateMetricsManager.getVideoPlayStartType() == 3) {
            // onReplay is sent only for a replay the user started, but the ad replay urls are
            // reported in both cases.
            if (!VideoPlayManager.instance().isCurrentVideoAutoStarted()) {
                VideoPlayManager.instance().getVideoPlayStateChanged().onReplay(mVideoModel, true);
            }
            // 循环播放上报
            Logger.i(TAG, "report video replay urls");
            videoStateMetricsManager.reportVideoAd(mVideoModel, "type_video_ad_rePlayUrls");
        }
    }

    private static void resetReportShow() {
        IVideoCardView videoCardView = getCurrentCardView();
        if (videoCardView == null) {
            return;
        }
        // On an ad page this marks dwell time as reported; elsewhere it clears the
        // exposure-consumed flag, so the next report needs a fresh exposure.
        if (videoCardView.isAdVideoPage()) {
            videoCardView.setHasAdVideoPageReportTime();
        } else {
            videoCardView.resetAdExposeConsumed();
        }
    }
}
