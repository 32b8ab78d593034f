/*
 * Declares, without implementing, what a video view controller offers: a window and gesture view,
 * attaching to a ViewGroup, progress and time display, and volume or brightness indicators with
 * their maximums.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

public interface VideoViewController {
    void setWindow(Window window);

    View getGestureListenerView();

    void changeVolOrBrightView(boolean isOpen);

    /**
     * Marked nullable, so callers must handle a controller with no attached view.
     */
    @Nullable
    ViewGroup getAttachedView();

    boolean checkDurationTimeIs4min();

    void updateVideoProgressPercent(float percent);

    void resetProgress();

    void updateVolOrBrightProgress(int vol);

    int getMaxVolume();

    int getMaxBrightness();

    void setDurationAndCurrentTime(long duration, long currentTime);

    void setVolBrightVisibility(int visibility);

    void setVideoProgressViewVisibility(int visibility);


    void attachedToViewGroup(ViewGroup viewGroup);

    void detachedFromViewGroup();

    long getDuration();

    long getCurrentTime();
}
