/*
 * Immutable holder of the per-video values read by the auto-play checks: duration, whether the
 * video is an ad, a dType value and the aspect ratio.
 */
package com.huawei.feedskit.video.autoplay;

/**
 * 自动播放所需参数
 */
public class VideoAutoPlayParams {
    private final int duration;
    private final boolean isAdvertisement;
    private final int dType;
    /**
     * VideoCardAutoPlayHelper treats a negative value as unknown, which lets the aspect-ratio
     * check pass.
     */
    private final float aspectRatio;

    public VideoAutoPlayParams(int duration, boolean isAdvertisement, int dType, float aspectRatio) {
        this.duration = duration;
        this.isAdvertisement = isAdvertisement;
        this.dType = dType;
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getDType() {
        return dType;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isAdvertisement() {
        return isAdvertisement;
    }
}
