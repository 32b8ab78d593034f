/*
 * Supplies a FrameLayout-based IVideoCardView whose interface methods do nothing or return neutral
 * defaults. It also holds static helpers for pilot (trial) playback that subclasses share.
 * initPilotDuration writes a pilot length into the VideoModel, and getPilotPlayTime reads it back
 * clamped at zero. currentInPilotPlay compares that length with the elapsed play time to tell
 * whether playback is still inside the trial segment. The helpers take the model and flags as
 * arguments and keep no state of their own.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.video.autoplay.VideoAutoPlayParams;
import com.huawei.feedskit.video.autoplay.VideoCardAutoPlayHelper;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegate;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

/**
 * 默认的VideoCardView实现。
 */
public class BaseVideoCardView extends FrameLayout implements IVideoCardView {
    protected static final long UPDATE_PROGRESS_INTERVAL = 1000L;
    protected static final long VIDEO_DURATION_DEFAULT_FOR_TIMER = 18000000L;

    private static final String TAG = "BaseVideoCardView";

    public BaseVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only while a positive pilot length shorter than the full duration has not yet been
     * passed. Example with duration 60000 and pilot 15000: elapsed 10000 gives true, 20000 gives
     * false. A pilot of 60000 or more, or of 0 or less, always gives false, and video-channel
     * cards never count as pilot play.
     */
    protected static boolean currentInPilotPlay(@Nullable VideoModel videoModel, boolean isVideoChannel,
                                                long timeElapsed) {
        if (isVideoChannel || videoModel == null) {
            Logger.i(TAG, "current is video channel");
            return false;
        }

        long initPilotTime = getPilotPlayTime(videoModel);
        // A pilot as long as the video, as set for ads, means the whole clip plays, so it is not a
        // trial.
        if (initPilotTime >= videoModel.getDuration()) {
            return false;
        }

        if (initPilotTime <= 0) {
            return false;
        }

        return initPilotTime >= timeElapsed;
    }

    /**
     * Negative stored values, including the -2 written by initPilotDuration, read back as 0.
     */
    protected static long getPilotPlayTime(@Nullable VideoModel videoModel) {
        if (videoModel == null) {
            return 0L;
        }

        long initPilotTime = videoModel.getPilotDuration();
        if (initPilotTime < 0) {
            Logger.i(TAG, "invalid pilot play duartion");
            return 0L;
        }

        return initPilotTime;
    }

    /**
     * delegate must be non-null whenever videoModel is, because it is dereferenced without a
     * check.
     */
    protected static void initPilotDuration(@Nullable VideoModel videoModel, boolean isVideoChannel,
                                            @NonNull VideoAutoPlayParams params, VideoCardViewDelegate delegate) {
        if (videoModel == null) {
            Logger.i(TAG, "mVideoModel is null");
            return;
        }

        if (!VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(isVideoChannel, params, delegate)
            || isVideoChannel) {
            Logger.i(TAG, "current video does not meet the requirements of auto play or video channel");
            // A negative value reads back as 0 through getPilotPlayTime, so currentInPilotPlay
            // returns false for this card.
            videoModel.setPilotDuration(-2L);
            return;
        }

        if (params.isAdvertisement()) {
            Logger.d(TAG, "isAdvertisement duration " + videoModel.getDuration());
            // Ads get the full duration, which currentInPilotPlay treats as not being in pilot
            // play.
            videoModel.setPilotDuration(videoModel.getDuration());
            return;
        }
        long pilotPlayDuration = videoModel.getDuration();
        // Starts from the full duration and shortens it only for a card started by auto play whose
        // pilot time, in seconds, is not -1. 10 s against a 60000 duration gives 10000; against
        // 8000 it stays 8000.
        if (delegate.isNonVideoChannelCardStartByAutoPlay(false)) {
            int mNonVideoChannelCardPilotTime = delegate.getNonVideoChannelCardPilotTime();
            if (mNonVideoChannelCardPilotTime != -1) {
                // 非视频频道卡片点击之前默认的试播时间
                pilotPlayDuration = Math.min(mNonVideoChannelCardPilotTime * 1000L, pilotPlayDuration);
            }
        }
        videoModel.setPilotDuration(pilotPlayDuration);
    }

    /**
     * From here on, interface methods do nothing, and getters return false, 0 or null, so a
     * subclass overrides only what it supports.
     */
    @Override
    public void autoPlay() {
    }

    @Override
    public boolean compare(IVideoCardView newVideoCardView) {
        return false;
    }

    @Nullable
    @Override
    public AdDownloadProgress getAdDownloadProgressButton() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Nullable
    @Override
    public String getAllowFollow() {
        return null;
    }

    @Nullable
    @Override
    public String getDataUniqueId() {
        return null;
    }

    @Nullable
    @Override
    public String getFollowStatus() {
        return null;
    }

    @Nullable
    @Override
    public String getLogoShowStatus() {
        return null;
    }

    @Override
    public int getNonVideoChannelCornerType() {
        return 3;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Nullable
    @Override
    public StateObservers getStateObservers() {
        return null;
    }

    @Nullable
    @Override
    public VideoModel getVideoModel() {
        return null;
    }

    @Nullable
    @Override
    public IVideoPlayer getVideoPlayer() {
        return null;
    }

    /**
     * Outside full-screen mode there is no previous card, so the base logs a warning and returns
     * null.
     */
    @Nullable
    @Override
    public IVideoCardView getVideoCardViewBeforeEnter() {
        Logger.w(TAG, "Invoke getVideoCardViewBeforeEnter in non-full-screen mode!");
        return null;
    }

    @Override
    public boolean hasAdExposeConsumed() {
        return false;
    }

    @Override
    public boolean hasAdVideoPageReportTime() {
        return false;
    }

    @Override
    public void initMuteMode() {
    }

    @Override
    public void initVideoPlayer() {
    }

    @Override
    public boolean isAdVideoPage() {
        return false;
    }

    @Override
    public boolean isAdvertisement() {
        return false;
    }

    @Override
    public boolean isInDetailPage() {
        return false;
    }

    @Override
    public boolean isInFullScreenMode() {
        return false;
    }

    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public boolean isSameOwner(Context context) {
        return false;
    }

    @Override
    public boolean isVideoChannel() {
        return false;
    }

    @Override
    public void onSystemMediaVolumeChange(int currentVolume) {
    }

    @Override
    public void onVolumeKeyClick() {
    }

    @Override
    public void processOnIdle() {
    }

    @Override
    public void resetAdExposeConsumed() {
    }

    @Override
    public void setDownloadViewEnable(boolean enable) {
    }

    @Override
    public void setDownButtonClickListener(View.OnClickListener onClickListener,
                                           @Nullable Action1<Object> onDownloadProgressUpdate) {
    }

    @Override
    public void setHasAdVideoPageReportTime() {
    }

    @Override
    public void setIsSimpleStyle(boolean isSimpleStyle) {
    }

    @Override
    public void setVideoCardBottomBar(@Nullable IVideoCardBottomBar videoCardBottomBar) {
    }

    @Override
    public void setVideoCardViewBeforeEnter(@Nullable IVideoCardView videoCardViewBeforeEnter) {
    }

    /**
     * Like getVideoCardViewBeforeEnter, this has an effect only in full-screen subclasses; the
     * base just warns.
     */
    @Override
    public void exitVideoInFullScreen() {
        Logger.w(TAG, "Invoke exitVideoInFullScreen in non-full-screen mode!");
    }

    @Override
    public void setVideoCoverViewVisible(boolean isVisible) {
    }

    @Override
    public void showPlayProgressAndHideOther() {

    }

    @Override
    public void showTrafficHintView() {

    }

    @Override
    public void transferMediaFlowFrom(IVideoCardView preVideoCardView) {

    }

    @Override
    public void updateMultiWindowMode(boolean hasWindowFocus) {

    }
}
