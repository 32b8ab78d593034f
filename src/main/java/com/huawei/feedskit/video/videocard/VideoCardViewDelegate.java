package com.huawei.feedskit.video.videocard;

import androidx.annotation.Nullable;

import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayClipping;

/**
 * 视频卡片协议
 */
public interface VideoCardViewDelegate {
    /**
     * get dType
     *
     * @return int
     */
    int getDType();

    /**
     * Whether the non video channel card should be played automatically（AD or CP）
     *
     * @param isAdvertisement if isAdvertisement is true，use isNonVideoChannelAdStartByAutoPlay,otherwise
     *                        use isNonVideoChannelCardStartByAutoPlay
     * @return boolean
     */
    default boolean isNonVideoChannelCardStartByAutoPlay(boolean isAdvertisement) {
        // Ads and content cards read separate autoplay switches, so a caller holding only the
        // advertisement flag can pass it here instead of branching itself. This default only
        // chooses between the two no-argument methods and adds no rule of its own.
        return isAdvertisement ? isNonVideoChannelAdStartByAutoPlay() : isNonVideoChannelCardStartByAutoPlay();
    }

    /**
     * get adStyleCode
     *
     * @return String
     */
    @Nullable
    String getAdStyleCode();

    /**
     * Whether the non video channel cards play videos automatically
     *
     * @return boolean
     */
    boolean isNonVideoChannelCardStartByAutoPlay();

    /**
     * Whether the non video channel ads play videos automatically
     *
     * @return boolean
     */
    boolean isNonVideoChannelAdStartByAutoPlay();

    /**
     * get Video play Cropping Strategy
     *
     * @return ClippingStrategy
     */
    @Nullable
    VideoPlayClipping.ClippingStrategy getVideoPlayClipping();

    /**
     * whether cover is need crop
     *
     * @return boolean
     */
    boolean isNeedCoverNeedCrop();

    /**
     * Whether the video needs to play in a loop
     *
     * @return boolean
     */
    boolean isNeedPlayLoop();

    /**
     * get the pilot time of not video channel card
     *
     * @return int
     */
    int getNonVideoChannelCardPilotTime();

    /**
     * set videoModel
     *
     * @param videoModel VideoModel
     */
    void setVideoModel(@Nullable VideoModel videoModel);
}
