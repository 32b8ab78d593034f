/*
 * Chooses per-video behaviour for the carousel from whether a model is an advertisement. Each
 * constant supplies the playable URL, whether auto-play settings allow playing, and the type
 * string used in reports. AD uses the ad video URL and the global auto-play setting check. NORMAL
 * uses the preview URL and always allows auto-play. Missing URLs become empty strings.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;

import com.huawei.feedskit.video.utils.VideoUtils;

import java.util.Optional;

/**
 * 轮播中的视频类型
 */
public enum CarouselVideoType {
    /**
     * 广告视频
     */
    AD {
        @NonNull
        @Override
        public String getVideoUrl(@NonNull VideoModel videoModel) {
            // A null ad URL becomes an empty string, keeping the @NonNull contract.
            return Optional.ofNullable(videoModel.getAdVideoUrl()).orElse("");
        }

        @Override
        public boolean isSatisfyAutoPlaySetting() {
            return VideoUtils.isSatisfyAutoPlaySetting();
        }

        @NonNull
        @Override
        public String getReportType() {
            return "1";
        }
    },

    /**
     * 正常视频
     */
    NORMAL {
        @NonNull
        @Override
        public String getVideoUrl(@NonNull VideoModel videoModel) {
            return Optional.ofNullable(videoModel.getVideoPreviewUrl()).orElse("");
        }

        @NonNull
        @Override
        public String getReportType() {
            return "2";
        }

        @Override
        public boolean isSatisfyAutoPlaySetting() {
            // 正常视频无自动播放设置
            return true;
        }
    };

    /**
     * of
     *
     * @param isAdvertisement isAdvertisement
     * @return CarouselVideoType
     */
    public static CarouselVideoType of(boolean isAdvertisement) {
        // true maps to AD and false to NORMAL; the enum has only these two constants.
        return isAdvertisement ? CarouselVideoType.AD : CarouselVideoType.NORMAL;
    }

    /**
     * 获取视频url
     *
     * @param videoModel videoModel
     * @return String
     */
    @NonNull
    public abstract String getVideoUrl(@NonNull VideoModel videoModel);

    /**
     * 是否满足自动播放设置
     *
     * @return boolean
     */
    public abstract boolean isSatisfyAutoPlaySetting();

    /**
     * 获取上报类型
     *
     * @return String
     */
    @NonNull
    public abstract String getReportType();
}
