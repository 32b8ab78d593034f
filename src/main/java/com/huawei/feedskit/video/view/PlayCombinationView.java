/*
 * Holds a countdown text and a melody view, both looked up after inflation. setCountdownTime shows
 * the time left (duration minus position), resetCountdownTime clears that text, and showMelody
 * makes the melody view visible and gives it the player. Each method logs and returns when its
 * view was not found.
 */
package com.huawei.feedskit.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.log.Logger;

/**
 *  Combination Player View
 *
 */
public class PlayCombinationView extends LinearLayout {
    private final static String TAG = "PlayCombinationView";

    @Nullable
    private TextView mCountDownView;

    @Nullable
    private MelodyView mMelodyView;

    public PlayCombinationView(Context context) {
        super(context);
    }

    public PlayCombinationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayCombinationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the inflated layout lacks these ids, findViewById returns null, and the null checks
        // below turn each call into a logged no-op.
        mMelodyView = (MelodyView) findViewById(R.id.melody);
        mCountDownView = (TextView) findViewById(R.id.countdown_play_time);

    }

    /**
     * Reset count down time text.
     */
    public void resetCountdownTime() {
        ViewUtils.setText(mCountDownView, "");
    }

    /**
     * Show end time : Duration - position
     *
     * @param position player position
     * @param duration player duration
     */
    public void setCountdownTime(long position, long duration) {
        // Skips the update when no countdown view was found during inflation.
        if (mCountDownView == null){
            Logger.e(TAG,"mCountDownView is null");
            return;
        }

        // Negative values are rejected, so the text keeps its previous value.
        if (position < 0 || duration < 0){
            Logger.e(TAG,"position or duration is invalidate ");
            return;
        }

        // A position past the end would give a negative remainder, so it is rejected.
        if (position > duration){
            Logger.e(TAG, "position > duration ");
            return;
        }
        // For position 30000 and duration 90000 this gives 60000, which VideoUtils.formatTime
        // turns into text.
        long playEndTime = duration - position;
        mCountDownView.setText(VideoUtils.formatTime(getContext(), playEndTime));
    }

    /**
     * Show melody.
     *
     * @param videoPlayer the video player
     */
    public void showMelody(@Nullable IVideoPlayer videoPlayer) {
        // Skips the call when the layout has no melody view.
        if (mMelodyView == null){
            Logger.e(TAG, "showMelody mMelodyView is null");
            return;
        }
        // The view is shown before the player is set. A null player is passed on as it is.
        mMelodyView.setVisibility(View.VISIBLE);
        mMelodyView.setVideoPlayer(videoPlayer);
    }


}
