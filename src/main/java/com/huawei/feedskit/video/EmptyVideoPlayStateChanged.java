/*
 * No-op VideoPlayStateChanged: every callback ignores its arguments and returns immediately.
 * Invoking any callback therefore has no effect on playback, reports or state, including
 * played-time updates and ad report URLs.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

class EmptyVideoPlayStateChanged implements VideoPlayStateChanged {
    @Override
    public void onPlayError(String extra) {
    }

    @Override
    public void onEnd(@NonNull VideoModel videoModel, boolean isAuth) {
    }

    @Override
    public void onReplay(@Nullable VideoModel videoModel, boolean isAuth) {
    }

    @Override
    public void onPause(int reason, @Nullable VideoModel videoModel, long timer) {
    }

    @Override
    public void onPlay(int reason, @Nullable VideoModel videoModel) {
    }

    @Override
    public void onResume(int reason, @Nullable VideoModel videoModel) {
    }

    @Override
    public void onFullScreen(@Nullable VideoModel videoModel) {
    }

    @Override
    public void onFullScreenBack(@NonNull VideoModel videoModel) {
    }

    @Override
    public void onProgressChanged(@Nullable VideoModel videoModel) {
    }

    @Override
    public void onUpdateVideoPlayedTime(double startVideoPlayedTimeMillis, long duration) {
    }

    @Override
    public void onReportVideoAd(@Nullable List<String> urls, @NonNull String cpId) {
    }
}
