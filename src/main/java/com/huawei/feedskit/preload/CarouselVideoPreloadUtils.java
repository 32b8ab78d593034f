/*
 * Static helpers that ask the shared PlayerManager to preload a video for carousel cards. Both
 * overloads pass through needPreload: nothing is preloaded while NewsFeedUiSDK reports running in
 * the background, or when VideoUtils.isSatisfyAutoPlaySetting returns false. The record overload
 * also requires a carousel video card and picks a single URL, preferring the full video URL over
 * the preview URL. The string overload preloads the URL it is given.
 */
package com.huawei.feedskit.preload;

import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.player.task.PreloadTask;

/**
 * 轮播图预加载视频工具类。
 *
 */
public class CarouselVideoPreloadUtils {
    private static final String TAG = "CarouselVideoPreloadUtils";

    /**
     * The background check comes first, so the auto-play setting is consulted only while the UI is
     * in the foreground.
     */
    private static boolean needPreload() {
        if (NewsFeedUiSDK.getNewsFeedUiSDK().isRunningBackground()) {
            Logger.i(TAG, "NewsFeed is running background.");
            return false;
        }
        return VideoUtils.isSatisfyAutoPlaySetting();
    }

    public static void preloadVideo(@Nullable InfoFlowRecord record) {
        // A null record returns silently, before the preload gate or any logging.
        if (record == null) {
            return;
        }
        if (!needPreload()) {
            Logger.d(TAG, "no need preload video");
            return;
        }
        if (!InfoFlowRecordUtils.isCarouselVideoCard(record)) {
            Logger.d(TAG, "is not carousel video card. no need preload.");
            return;
        }
        // Only one URL is ever submitted. If both are set, only the video URL is preloaded. If
        // neither is set, nothing is preloaded and nothing is logged.
        if (StringUtils.isNotEmpty(record.getVideoUrl())) {
            Logger.d(TAG, "video url is not empty. Need preload.");
            PlayerManager.getInstance().preload(new PreloadTask(record.getVideoUrl()));
        } else if (StringUtils.isNotEmpty(record.getVideoPreviewUrl())) {
            Logger.d(TAG, "video preview url is not empty. Need preload.");
            PlayerManager.getInstance().preload(new PreloadTask(record.getVideoPreviewUrl()));
        }
    }

    /**
     * Skips the carousel-card check entirely. An empty or null URL returns before needPreload is
     * evaluated.
     */
    public static void preloadVideo(@Nullable String videoUrl) {
        if (StringUtils.isEmpty(videoUrl)) {
            Logger.d(TAG, "video url is null. no need preload.");
            return;
        }
        if (!needPreload()) {
            Logger.d(TAG, "no need preload video");
            return;
        }
        PlayerManager.getInstance().preload(new PreloadTask(videoUrl));
    }
}
