/*
 * Fallback VideoPlaySetting with fixed answers: inside China, no simple-player full screen, report
 * timer not started and no dark mode. Network-setting changes are ignored, and null is returned
 * instead of a full-screen card view.
 */
package com.huawei.feedskit.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class EmptyVideoPlaySetting implements VideoPlaySetting {
    @Override
    public boolean isInChina() {
        return true;
    }

    @Override
    public boolean isEnableSimplePlayerFullScreen() {
        return false;
    }

    @Override
    public boolean isReportTimerStarted() {
        return false;
    }

    @Override
    public void onVideoAutoPlayNetworkSettingChanged(int nwSetting) {
    }

    @Override
    public boolean isShowDarkMode(Context context) {
        return false;
    }

    @Nullable
    @Override
    public IVideoCardView createFullScreenVideoCardView(@NonNull Context context) {
        return null;
    }
}
