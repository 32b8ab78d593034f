/*
 * Picks a carousel card's display time according to the card's kind. Non-ads use CONTENT, ads that
 * InfoFlowRecordUtils marks as carousel video ads use VID_AD, and all other ads use PIC_AD.
 * getCardShowSecond classifies the record with of() and calls that constant's
 * getCardShowSecondInternal. That method reads the unfolded settings when MultiWindowManager
 * reports an expanded fold screen, and the folded settings otherwise. A configured value from 1 to
 * 3600 inclusive is multiplied by 1000; a missing or out-of-range value falls back to
 * CarouselCardConfigManager's alternative time.
 */
package com.huawei.feedskit.data.feedstyleconfig.carousel;

import androidx.annotation.NonNull;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.model.VideoInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;

import java.util.Optional;

/**
 * 获取轮播卡片展示时长的策略.
 */
public enum CarouselCardShowSecondStrategy {

    CONTENT {
        @Override
        public long getCardShowSecondInternal(@NonNull CarouselCardConfig carouselCardConfig,
            @NonNull InfoFlowRecord infoFlowRecord) {
            // For example, a folded content value of 2.5 gives 2500, while 0.5 or 4000 fails the
            // range filter and yields the alternative time.
            return Optional.of(carouselCardConfig)
                .map(CarouselCardConfig::getCardShowControl)
                .flatMap(displayConfig -> (whetherApplyExpandConfig()
                    ? Optional.ofNullable(displayConfig.getUnfolded()).map(Unfolded::getContent)
                    : Optional.ofNullable(displayConfig.getFolded()).map(Folded::getContent)))
                .filter(displaySecond -> displaySecond >= 1.0 && displaySecond <= 3600.0)
                .map(displaySecond -> (long) (displaySecond * 1000.0))
                .orElseGet(() -> CarouselCardConfigManager.instance().getAlternativeCardShowSecond());
        }
    },
    PIC_AD {
        @Override
        public long getCardShowSecondInternal(@NonNull CarouselCardConfig carouselCardConfig,
            @NonNull InfoFlowRecord infoFlowRecord) {
            return Optional.of(carouselCardConfig)
                .map(CarouselCardConfig::getCardShowControl)
                .flatMap(displayConfig -> (whetherApplyExpandConfig()
                    ? Optional.ofNullable(displayConfig.getUnfolded()).map(Unfolded::getPicAd)
                    : Optional.ofNullable(displayConfig.getFolded()).map(Folded::getPicAd)))
                .filter(displaySecond -> displaySecond >= 1.0 && displaySecond <= 3600.0)
                .map(displaySecond -> (long) (displaySecond * 1000.0))
                .orElseGet(() -> CarouselCardConfigManager.instance().getAlternativeCardShowSecond());
        }
    },
    VID_AD {
        @Override
        public long getCardShowSecondInternal(@NonNull CarouselCardConfig carouselCardConfig,
            @NonNull InfoFlowRecord infoFlowRecord) {
            // A value of -1 uses the record's video duration as a long and skips the range check;
            // missing video info or a missing duration gives the alternative time. Any other value
            // goes through the same 1 to 3600 check and times-1000 conversion as the other
            // constants.
            return Optional.of(carouselCardConfig)
                .map(CarouselCardConfig::getCardShowControl)
                .flatMap(displayConfig -> (whetherApplyExpandConfig()
                    ? Optional.ofNullable(displayConfig.getUnfolded()).map(Unfolded::getVidAd)
                    : Optional.ofNullable(displayConfig.getFolded()).map(Folded::getVidAd)))
                // -1 表示按视频时长展示
                .flatMap(vidAdDisplaySecond -> (vidAdDisplaySecond.doubleValue() == -1.0
                    ? Optional.ofNullable(infoFlowRecord.getVideoInfo())
                    .map(VideoInfo::getVideoDuration)
                    .map(Integer::longValue)
                    : Optional.of(vidAdDisplaySecond)
                    .filter(displaySecond -> displaySecond >= 1.0 && displaySecond <= 3600.0)
                    .map(displaySecond -> (long) (displaySecond * 1000.0))))
                .orElseGet(() -> CarouselCardConfigManager.instance().getAlternativeCardShowSecond());
        }
    };

    /**
     * 获取卡片展示时长.
     *
     * @param carouselCardConfig 轮播卡配置
     * @param infoFlowRecord     卡片数据
     * @return 卡片展示时长
     */
    public static long getCardShowSecond(
        @NonNull CarouselCardConfig carouselCardConfig,
        @NonNull InfoFlowRecord infoFlowRecord) {
        // The fold state is read on each call, so the same record can get a different time if the
        // screen is expanded or folded between calls.
        return of(infoFlowRecord).getCardShowSecondInternal(carouselCardConfig, infoFlowRecord);
    }

    /**
     * 判断两条数据是否使用相同策略展示.
     * @param first 卡片数据
     * @param second 卡片数据
     * @return 是否使用相同策略展示
     */
    public static boolean isSameStrategy(@NonNull InfoFlowRecord first, @NonNull InfoFlowRecord second) {
        // compareTo on enum constants compares their declaration order, so a result of 0 means
        // both records map to the same constant.
        return of(first).compareTo(of(second)) == 0;
    }

    private static CarouselCardShowSecondStrategy of(@NonNull InfoFlowRecord infoFlowRecord) {
        // The advertisement check comes first, so a non-ad record is always CONTENT, even if it
        // would pass the video-ad check.
        if (!infoFlowRecord.isAdvertisement()) {
            return CONTENT;
        }
        if (InfoFlowRecordUtils.isCarouselVideoAdvertisement(infoFlowRecord)) {
            return VID_AD;
        }
        return PIC_AD;
    }

    private static boolean whetherApplyExpandConfig() {
        // Evaluated each time a strategy runs; the result is not cached.
        return MultiWindowManager.getInstance().isAppFoldScreenExpand();
    }

    /**
     * 按策略获取展示时长.
     *
     * @param carouselCardConfig 轮播卡配置
     * @param infoFlowRecord     卡片数据
     * @return 卡片展示时长
     */
    abstract long getCardShowSecondInternal(
        @NonNull CarouselCardConfig carouselCardConfig,
        @NonNull InfoFlowRecord infoFlowRecord);
}
