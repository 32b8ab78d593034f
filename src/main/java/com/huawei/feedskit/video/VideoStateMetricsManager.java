/*
 * Holds process-wide play metrics in a lazily created singleton: a scene value, a start type and a
 * behavior value, which callers set and VideoStateObservers reads while reporting. The two
 * reportVideoAd methods pass ad monitor urls, together with the current player's position in
 * seconds, to the play-state-changed callback of VideoPlayManager. videoStateToMetrics hands a
 * state string to a StateObservers implementation, which decides what to report.
 */
package com.huawei.feedskit.video;

import androidx.annotation.Nullable;

import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * 在这里实现playState的回调，除了视频广告，其他状态不抛给channel，只是进行普通的streaming上报业务处理
 * 视频广告状态的回调，需要同时抛给channel，异步进行streamingSDK的上报，拍错查bug需要在这里注意。
 *
 */
public class VideoStateMetricsManager {
    private static final String TAG = "VideoStateMetricsManager";

    /**
     * Public and volatile; volatile makes the instance assigned under the lock visible to the
     * unsynchronized first check in getInstance.
     */
    @Nullable
    public static volatile VideoStateMetricsManager sVideoStateManager;

    // 新闻和广告视频播放测量自动播放 手动播放 循环播放
    private int mVideoScene = 1;// 广告场景用于视频测量判断feeds流、频道、详情页
    /**
     * Starts at 1; VideoStateObservers replays on 3 and turns 3 into 2 on pause.
     */
    private int mVideoPlayStartType = 1;
    /**
     * Starts at 0, which neither branch of the auto or manual report in VideoStateObservers
     * matches.
     */
    private int mVideoBehavior;

    public static VideoStateMetricsManager getInstance() {
        if (sVideoStateManager == null) {
            synchronized (VideoStateMetricsManager.class) {
                if (sVideoStateManager == null) {
                    sVideoStateManager = new VideoStateMetricsManager();
                }
            }
        }
        return sVideoStateManager;
    }

    public int getVideoBehavior() {
        return mVideoBehavior;
    }

    public int getVideoPlayStartType() {
        return mVideoPlayStartType;
    }

    public int getVideoScene() {
        return mVideoScene;
    }

    /**
     * 广告streaming上报
     *
     * @param model player model
     * @param eventName video play event name
     */
    public void reportVideoAd(@Nullable VideoModel model, String eventName) {
        if (model == null) {
            Logger.e(TAG, "mVideoModel is null");
            return;
        }

        if (!model.isAdvertisement()) {
            Logger.i(TAG, "cannot report, is not ad");
            return;
        }

        // The event name selects which of the model's monitor url lists is used; an empty result
        // ends the report here.
        List<String> videoAdMonitorUrls = model.getVideoAdMonitorUrls(eventName);
        if (ListUtil.isEmpty(videoAdMonitorUrls)) {
            Logger.e(TAG, "urls is empty");
            return;
        }

        IVideoPlayer currentVideoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        VideoPlayManager.instance().getVideoPlayStateChanged().onReportVideoAd(videoAdMonitorUrls,
                VideoUtils.getCurrentPositionInSecond(currentVideoPlayer));
    }

    /**
     * Sends the given ad monitor urls with the current player's position in seconds.
     *
     * @param urls ad monitor urls
     */
    public void reportVideoAd(@Nullable List<String> urls) {
        if (ListUtil.isEmpty(urls)) {
            Logger.e(TAG, "urls is empty");
            return;
        }
        VideoPlayManager.instance().getVideoPlayStateChanged().onReportVideoAd(urls,
                VideoUtils.getCurrentPositionInSecond(VideoPlayManager.instance().getCurrentVideoPlayer()));
    }

    public void setManualVideoBehavior(boolean autoPlayManual) {
        // true stores 4 and false stores 2; VideoStateObservers labels only 1 and 2, so after a
        // true call its auto or manual report uses an empty event name.
        int videoBehavior = autoPlayManual ? 4 : 2;
        getInstance().setVideoBehavior(videoBehavior);
    }

    public void setVideoBehavior(int videoBehavior) {
        mVideoBehavior = videoBehavior;
    }

    public void setVideoPlayStartType(int videoPlayStartType) {
        mVideoPlayStartType = videoPlayStartType;
    }

    public void setVideoScene(int videoScene) {
        mVideoScene = videoScene;
    }

    /**
     * 视频播放状态change的时候，抛给StateObservers，进行上报
     *
     * @param stateObservers observers state
     * @param videoState video player state
     * @param consumed can consume
     */
    public void videoStateToMetrics(@Nullable StateObservers stateObservers, String videoState, boolean consumed) {
        // A null observer set means the state change is dropped without logging.
        if (stateObservers != null) {
            stateObservers.videoStateChangeToMetrics(videoState, consumed);
        }
    }
}
