/*
 * Callback interface through which the video layer reports playback events to its host: play,
 * pause, resume, replay, end, errors, progress, full-screen changes and ad end urls.
 * VideoPlayManager uses an empty implementation until init supplies one, and calls onEnd and
 * onReportVideoAd while releasing a player.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface VideoPlayStateChanged {
    void onEnd(@NonNull VideoModel videoModel, boolean isUserOperate);

    void onFullScreen(@Nullable VideoModel videoModel);

    void onFullScreenBack(@NonNull VideoModel videoModel);

    void onPause(int triggerReason, @Nullable VideoModel videoModel, long videoDurationMs);

    void onPlay(int triggerReason, @Nullable VideoModel videoModel);

    void onPlayError(String videoPlayShowState);

    void onProgressChanged(@Nullable VideoModel videoModel);

    void onReplay(@Nullable VideoModel videoModel, boolean eventByAuto);

    void onReportVideoAd(@Nullable List<String> videoEndUrls, @NonNull String videoPlayTime);

    void onResume(int triggerReason, @Nullable VideoModel videoModel);

    void onUpdateVideoPlayedTime(double videoPlayedTimeS, long videoTimeCurrentTimeMs);
}
