/*
 * Static helpers that VideoCardView uses to play, report and control video. They cover following
 * the system music volume and the mute-tips popup (China service area only), building a DocData
 * record from a VideoModel, reading the player's duration and state defensively, deciding pilot
 * play, reporting play errors through VideoPlayManager, and scheduling show and hide messages on
 * the card's UI handler. Mute state moves from the card to VideoPlayManager, and the mute-tips
 * callbacks call back into followSystemVolume.
 */
package com.huawei.feedskit.video;

import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.anonymization.Anonymizer;

public class VideoCardViewHelper {
    private static final String TAG = "VideoCardViewHelper";

    /**
     * Reported as currentState in error messages when either the model or the player is null.
     */
    private static final int DEFAULT_STATE = -2;

    /**
     * Does nothing outside the China service area or outside video-channel mute mode. Otherwise it
     * passes the current music-stream volume to the card, hides the tips and copies the card's
     * mIsMute to VideoPlayManager. This order means setMuteMode reads mIsMute after
     * onSystemMediaVolumeChange has run.
     */
    static void followSystemVolume(VideoCardView videoCardview) {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.d(TAG, "in oversea server area, can not show muteTipsView");
            return;
        }
        if (!videoCardview.isVideoChannelMuteMode()) {
            return;
        }
        // Without an AudioManager, volume 0 is passed on.
        int curSystemVolume = 0;
        if (videoCardview.getAudioManager() != null) {
            curSystemVolume = videoCardview.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        Logger.i(TAG, "followSystemVolume, curSystemVolume is " + curSystemVolume);
        videoCardview.onSystemMediaVolumeChange(curSystemVolume);
        MuteTipsManager.getInstance().hide();
        VideoPlayManager.instance().setMuteMode(videoCardview.mIsMute);
    }

    /**
     * Tags are split on a literal '|' (escaped for the regex) and then decoded. For example, "a|b"
     * gives two parts. A null or empty string gives an empty array. refreshNum and position are
     * passed as strings.
     */
    static DocData getDocData(@NonNull final VideoModel videoData) {
        String tags = videoData.getTags();
        String[] tagList = (tags == null || StringUtils.isEmpty(tags)) ? new String[0] :
                InfoFlowRecordUtils.decodeTags(tags.split("\\|"));
        String cpId = videoData.getCpId();
        return new DocData(videoData.getDocId(), videoData.getCType(),
                videoData.getDType(), videoData.getSource(), tagList, videoData.getId(), cpId,
                String.valueOf(videoData.getRefreshNum()), String.valueOf(videoData.getPosition()));
    }

    /**
     * get video time length of videoPlayer
     *
     * @param videoPlayer IVideoPlayer
     * @return time length
     */
    public static long getDuration(@Nullable final IVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return 0;
        }
        long duration = 0;
        try {
            duration = videoPlayer.getDuration();
        } catch (Exception e) {
            Logger.e(TAG, "getDuration exception");
            return 0;
        }
        // A negative duration is reported as 0, as is a thrown exception, so callers never see a
        // value below 0.
        return duration < 0 ? 0 : duration;
    }

    public static boolean isConsistentWith(@Nullable IVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            return false;
        }
        // Only state value 2 counts as consistent. Any other state is logged and yields false.
        int currentState = videoPlayer.getCurrentState();
        if (videoPlayer.getCurrentState() != 2) {
            com.huawei.feedskit.data.log.Logger.w(TAG, "error occurs, no such state " + currentState);
            return false;
        }
        return true;
    }

    /**
     * Determine whether the video play url is valid
     *
     * @param videoData video model
     * @return if the video url is valid, return true; or else, return false.
     */
    public static boolean isVideoUrlValid(@Nullable final VideoModel videoData) {
        if (videoData == null) {
            Logger.i(TAG, "video model is null, url not exist");
            return false;
        } else if (StringUtils.isEmpty(videoData.getPlayVideoUrl())) {
            Logger.i(TAG, "video url is empty");
            return false;
        }
        return true;
    }

    static void pause(@Nullable IVideoPlayer videoPlayer) {
        if (videoPlayer == null) {
            Logger.e(TAG, "pause videoplayer is null");
            return;
        }
        videoPlayer.pause();
        // Saves the play state right after pausing so VideoPlayManager records the paused
        // position.
        VideoPlayManager.instance().saveCurrentState();
    }

    /**
     * Determine whether the video should be played as a pilot play.
     *
     * @return true if a pilot play time is set and it is shorter than the video duration
     */
    public static boolean satisfiedPilotPlay(@Nullable final VideoModel videoData, final boolean isVideoChannel) {
        // Cards in the video channel never use pilot play.
        if (isVideoChannel) {
            return false;
        }

        long pilotPlayTime = BaseVideoCardView.getPilotPlayTime(videoData);
        // A pilot time of 0 or less means no pilot play is configured.
        if (pilotPlayTime <= 0) {
            return false;
        } if (videoData == null) {
                Logger.i(TAG, "videoModel is null");
                return false;
            }

        // If the duration is longer than videoModel duration, it's better to play the video from beginning to end.
        return pilotPlayTime < videoData.getDuration();
    }

    static void sendErrorMessage(@Nullable VideoModel videoData, @Nullable IVideoPlayer iVideoPlayer) {
        Logger.d(TAG, "sendErrorMessge when video can't play");
        StringBuilder sb = new StringBuilder();
        String videoId = "";
        int currentState = DEFAULT_STATE;
        long expireTime = 0;
        String functionId = "";
        // Only when both the model and the player are present are the real values filled in.
        // Otherwise the defaults stay: empty id, state -2, expire time 0 and empty function id.
        if (videoData != null && iVideoPlayer != null) {
            // The video id is masked before it goes into the error text.
            videoId = Anonymizer.maskImeiImsi(videoData.getId());
            currentState = iVideoPlayer.getCurrentState();
            expireTime = videoData.getExpireTime();
            functionId = videoData.getFunctionId();
        }
        // Produces text such as
        // "videoId:…|currentState:-2|functionId:|expireTime:0|currentTime:<epoch ms>".
        sb.append("videoId:").append(videoId)
                .append("|currentState:").append(currentState)
                .append("|functionId:").append(functionId)
                .append("|expireTime:").append(expireTime)
                .append("|currentTime:").append(System.currentTimeMillis());
        VideoPlayManager.instance().getVideoPlayStateChanged().onPlayError(sb.toString());
    }

    /**
     * Returns true only when the tips popup is shown. The popup callbacks are mute, unmute and
     * follow system volume.
     */
    static boolean showMuteTipsView(VideoCardView videoCardView, final boolean isAutoReplay, final boolean isVideoChannel) {
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.d(TAG, "in oversea server area, can not show muteTipsView");
            return false;
        }
        if (!videoCardView.isVideoChannelMuteMode()) {
            return false;
        }

        boolean autoPlaySetting = videoCardView.isSatisfyAutoPlayAccordSettingAndConfig();
        Logger.i(TAG, "showMuteTipsView, autoPlaySetting:" + autoPlaySetting
                + ", isAutoReplay:" + isAutoReplay);
        // Playback counts as click-started when neither the auto-play setting nor auto replay
        // applies.
        boolean isClickPlaying = !autoPlaySetting && !isAutoReplay;
        boolean isHeadsetConnected = HeadsetManager.getInstance().isHeadsetConnected();
        // Tips are shown only for automatic playback without a headset, and only when they are
        // already showing or the user's switch is on. In every other case of this branch, the
        // method falls through to false and changes nothing.
        if (!isClickPlaying && !isHeadsetConnected) {
            boolean userMuteTipsSettingValue = MuteTipsManager.getInstance().getSwitch();
            if ((MuteTipsManager.getInstance().isShowing()
                    || userMuteTipsSettingValue)) {
                MuteTipsManager.getInstance().show(() -> videoCardView.setMuteMode(true),
                        () -> videoCardView.setMuteMode(false),
                        () -> VideoCardViewHelper.followSystemVolume(videoCardView));
                return true;
            }
        } else {
            // For click-started playback or a connected headset, the tips switch is turned off,
            // the popup and its listeners are removed, and the card follows the system volume.
            MuteTipsManager.getInstance().setSwitch(false);
            MuteTipsManager.getInstance().hideAndRemoveListener();
            VideoCardViewHelper.followSystemVolume(videoCardView);
            return false;
        }
        return false;
    }

    /**
     * Each message type is removed before it is posted again, so at most one of each is pending.
     */
    static void toggleTopAndBottom(@NonNull Handler uiHandler, boolean isShowTopAndBottom, long delayMs) {
        if (isShowTopAndBottom) {
            uiHandler.removeMessages(VideoCardViewUIHandler.MSG_SHOW_TOP_AND_BOTTOM);
            uiHandler.sendEmptyMessageDelayed(VideoCardViewUIHandler.MSG_SHOW_TOP_AND_BOTTOM, delayMs);

            uiHandler.removeMessages(VideoCardViewUIHandler.MSG_HIDE_TOP_AND_BOTTOM);
            // The hide message follows the show message by 3000. For example, delayMs 500 shows at
            // 500 and hides at 3500.
            uiHandler.sendEmptyMessageDelayed(VideoCardViewUIHandler.MSG_HIDE_TOP_AND_BOTTOM, delayMs + 3000);
        } else {
            // uihandle hide action
            uiHandler.removeMessages(VideoCardViewUIHandler.MSG_HIDE_TOP_AND_BOTTOM);
            uiHandler.sendEmptyMessageDelayed(VideoCardViewUIHandler.MSG_HIDE_TOP_AND_BOTTOM, delayMs);
        }
    }

}
