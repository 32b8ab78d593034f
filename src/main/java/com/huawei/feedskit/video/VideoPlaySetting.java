package com.huawei.feedskit.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Host-supplied settings. When init has not supplied one, VideoPlayManager answers with
 * EmptyVideoPlaySetting.
 */
public interface VideoPlaySetting {
    /**
     * create full screen video card view
     *
     * @param context container's context
     * @return IVideoCardView entity
     */
    @Nullable
    IVideoCardView createFullScreenVideoCardView(@NonNull Context context);

    boolean isEnableSimplePlayerFullScreen();

    boolean isInChina();

    /**
     * False makes VideoPlayManager skip the play-time report on release.
     */
    boolean isReportTimerStarted();

    boolean isShowDarkMode(Context context);

    /**
     * Called when the video auto play network setting changes.
     *
     * @param mode VideoAutoPlayMode
     */
    void onVideoAutoPlayNetworkSettingChanged(int mode);
}
