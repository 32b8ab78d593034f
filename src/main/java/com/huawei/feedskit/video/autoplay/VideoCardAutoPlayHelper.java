/*
 * Decides whether a video card may auto-play. It combines the user auto-play setting, the channel,
 * the ad flag and the delegate's per-card switches. For dType 21 it also checks an aspect-ratio
 * range from MediaPlayerConfigManager. It has only static methods and keeps no state.
 */
package com.huawei.feedskit.video.autoplay;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegate;

public class VideoCardAutoPlayHelper {
    private static final String TAG = "VideoCardAutoPlayHelper";

    /**
     * Fails open: an unknown (negative) ratio or a negative config bound allows auto play.
     * Otherwise the ratio must lie within the inclusive min–max range. For example, 1.5 passes a
     * range of 1.0 to 1.78, but 2.0 does not.
     */
    private static boolean isAspectRatioSupport(@NonNull VideoAutoPlayParams videoAutoPlayParams) {
        float aspectRatio = videoAutoPlayParams.getAspectRatio();
        if (aspectRatio < 0) {
            Logger.i(TAG, "aspectRatio invalid");
            return true;
        }
        Pair<Float, Float> autoPlayProportion = MediaPlayerConfigManager.instance().getNonVideoChannelPilotProportion();
        if (autoPlayProportion.first < 0 || autoPlayProportion.second < 0) {
            Logger.i(TAG, "aspectRatio from config invalid");
            return true;
        }
        boolean supportVideoPilot = aspectRatio >= autoPlayProportion.first && aspectRatio <= autoPlayProportion.second;
        if (!supportVideoPilot) {
            Logger.i(TAG, "aspectRatio not support auto play, aspectRatio=" + aspectRatio + " "
                    + "minProportion=" + autoPlayProportion.first + " maxProportion=" + autoPlayProportion.second);
        }
        return supportVideoPilot;
    }

    /**
     * 判断指定条件下自动播放是否可行
     *
     * @param isInVideoChannel 是否在视频频道
     * @param videoAutoPlayParams 视频自动播放所需参数
     * @param videoCardViewDelegate ViewCardViewDelegate
     * @return 是否满足自动播放条件
     */
    public static boolean isSatisfyAutoPlayAccordSettingAndConfig(boolean isInVideoChannel, @Nullable VideoAutoPlayParams videoAutoPlayParams,
        @Nullable VideoCardViewDelegate videoCardViewDelegate) {
        boolean isSatisfyAutoPlaySetting = VideoUtils.isSatisfyAutoPlaySetting();
        if (!isSatisfyAutoPlaySetting) {
            return false;
        }
        // In the video channel only the setting matters, and the params and delegate are never
        // consulted.
        if (isInVideoChannel) {
            return true;
        }
        if (videoAutoPlayParams == null) {
            return false;
        }
        // 广告
        if (videoAutoPlayParams.isAdvertisement()) {
            // Ads skip the aspect-ratio check and depend only on the delegate's ad switch. A
            // missing delegate means no auto play.
            return videoCardViewDelegate != null && videoCardViewDelegate.isNonVideoChannelAdStartByAutoPlay();
        }
        // 非广告
        boolean isAspectRatioSupport = true;
        // The ratio limit applies only to dType 21; every other type skips it.
        if (videoAutoPlayParams.getDType() == 21) {
            isAspectRatioSupport = isAspectRatioSupport(videoAutoPlayParams);
        }
        return isAspectRatioSupport && videoCardViewDelegate != null
            && videoCardViewDelegate.isNonVideoChannelCardStartByAutoPlay();
    }

    /**
     * 判断视频频道是否处在自动播放条件下
     *
     * @return 是否满足自动播放条件
     */
    public static boolean isSatisfyAutoPlayInVideoChannel() {
        return VideoUtils.isSatisfyAutoPlaySetting();
    }
}
