/*
 * Keeps only a duration and a current time for a player, and hands back the gesture view it was
 * built with. The attach, detach, visibility, window and progress-update methods do nothing, and
 * getAttachedView returns null. The duration check returns false, and maximum brightness and
 * volume are both 1. Both times start at -1 as "unknown", and resetProgress sets them back to -1.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class SimpleProgressViewController implements VideoViewController {
    private static final String TAG = "SimpleProgressViewController";
    private static final int VIDEO_TIME = 240000;
    /**
     * -1 means no duration has been set yet, or it was reset.
     */
    private long mDuration = -1;
    private long mCurrentTime = -1;
    /**
     * Fixed at construction and returned as is by getGestureListenerView.
     */
    private final View mGestureListenerView;

    public SimpleProgressViewController(View mGestureListenerView) {
        this.mGestureListenerView = mGestureListenerView;
    }

    @Override
    public void attachedToViewGroup(ViewGroup viewGroup) {
    }

    @Override
    public void changeVolOrBrightView(boolean needSlide) {
    }

    /**
     * Always false here, whatever duration has been stored.
     */
    @Override
    public boolean checkDurationTimeIs4min() {
        return false;
    }

    @Override
    public void detachedFromViewGroup() {
    }

    @Nullable
    @Override
    public ViewGroup getAttachedView() {
        return null;
    }

    @Override
    public long getCurrentTime() {
        return mCurrentTime;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public View getGestureListenerView() {
        return mGestureListenerView;
    }

    /**
     * Fixed at 1, along with getMaxVolume, because no brightness or volume UI is driven here.
     */
    @Override
    public int getMaxBrightness() {
        return 1;
    }

    @Override
    public int getMaxVolume() {
        return 1;
    }

    @Override
    public void resetProgress() {
        Logger.i(TAG, "reset");
        mCurrentTime = -1;
        mDuration = -1;
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
    }

    /**
     * Takes currentTime first and duration second, the reverse of the field order; swapped
     * arguments would store a position as the duration.
     */
    @Override
    public void setDurationAndCurrentTime(long currentTime, long duration) {
        mDuration = duration;
        mCurrentTime = currentTime;
    }

    @Override
    public void setVideoProgressViewVisibility(int visibility) {
    }

    @Override
    public void setVolBrightVisibility(int visibility) {
    }

    @Override
    public void setWindow(Window window) {
    }

    @Override
    public void updateVideoProgressPercent(float distanceX) {
    }

    @Override
    public void updateVolOrBrightProgress(int volumeViewVisibility) {
    }
}
