/*
 * Maps a player mode to its error processor: HW_MEDIA_PLAYER_MODE gives a
 * HwMediaPlayerErrorProcessor and MEDIA_PLAYER_MODE a MediaPlayerErrorProcessor, each a new
 * instance per call.
 */
package com.huawei.feedskit.video;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * video error processor factory.
 */
public class VideoErrorProcessorFactory {
    private static final String TAG = "VideoErrorProcessorFactory";
    public static final int MEDIA_PLAYER_MODE = 0;
    public static final int HW_MEDIA_PLAYER_MODE = 1;

    @Nullable
    public VideoErrorProcessor create(int mode) {
        VideoErrorProcessor videoErrorProcessor;
        switch (mode) {
            case HW_MEDIA_PLAYER_MODE:
                videoErrorProcessor = new HwMediaPlayerErrorProcessor();
                break;
            case MEDIA_PLAYER_MODE:
                videoErrorProcessor = new MediaPlayerErrorProcessor();
                break;
            // Any other mode yields null, so callers must check the result.
            default:
                Logger.d(TAG, "videoErrorProcessor is null!");
                videoErrorProcessor = null;
        }
        return videoErrorProcessor;
    }
}
