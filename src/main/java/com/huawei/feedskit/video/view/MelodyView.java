/*
 * Draws three rounded bars whose heights swing on a sine wave while a player is playing, driven by
 * a Runnable that reposts itself every 50 ms. Each frame advances a shared time value and redraws.
 * restart cancels any pending frame and reposts one only when the animation conditions hold; it
 * runs after the player, visibility or window attachment changes. onDraw checks the player state
 * on every draw, so a paused player is drawn with all bars at the minimum level. Detaching from
 * the window removes the pending frame.
 */
package com.huawei.feedskit.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;

/**
 * A small "music playing" mark: vertical bars that bounce while the given player plays and stand
 * still (low) otherwise.
 */
public class MelodyView extends View {
    private static final int BAR_COUNT = 3;

    private static final long FRAME_INTERVAL_MS = 50L;

    /**
     * Lowest bar height as a fraction of the content height, so a still bar fills 20% of it.
     */
    private static final float MIN_LEVEL = 0.2f;

    /**
     * Offsets added to each bar's sine argument so the three bars move out of step.
     */
    private static final float[] PHASES = {0f, 0.9f, 1.8f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bar = new RectF();

    @Nullable
    private IVideoPlayer videoPlayer;

    /**
     * Seconds of animation so far, raised by 0.05 each frame and never reset; it is only used as
     * input to sin.
     */
    private float time;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            time += FRAME_INTERVAL_MS / 1000f;
            invalidate();
            // The loop checks its conditions on every frame, so when the player pauses it stops
            // after one more redraw, and that redraw shows the low bars.
            if (isAnimating()) {
                postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public MelodyView(Context context) {
        this(context, null);
    }

    public MelodyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MelodyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    /**
     * The player whose state drives the bars; null stops them.
     */
    public void setVideoPlayer(@Nullable IVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        restart();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Removing first keeps at most one pending frame, so repeated restarts cannot stack loops
        // that would speed up the animation.
        removeCallbacks(frame);
        if (isAnimating()) {
            postDelayed(frame, FRAME_INTERVAL_MS);
        }
        invalidate();
    }

    private boolean isAnimating() {
        return videoPlayer != null && videoPlayer.isPlaying() && getVisibility() == VISIBLE && isAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each bar gets an equal slot and takes 60% of it, centred: a 30 px content width gives 10
        // px slots, 6 px bars and a 2 px inset on each side.
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        boolean playing = videoPlayer != null && videoPlayer.isPlaying();
        for (int i = 0; i < BAR_COUNT; i++) {
            // The sine term maps from -1..1 to 0..1, so the level runs from 0.2 to 1.0; sin = 0
            // gives 0.2 + 0.8 * 0.5 = 0.6.
            float level = playing
                ? MIN_LEVEL + (1f - MIN_LEVEL) * (0.5f + 0.5f * (float) Math.sin(time * 8f + PHASES[i]))
                : MIN_LEVEL;
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            float bottom = getPaddingTop() + height;
            bar.set(left, bottom - height * level, left + barWidth, bottom);
            // A corner radius of half the bar width makes both ends fully round.
            canvas.drawRoundRect(bar, barWidth / 2f, barWidth / 2f, paint);
        }
    }
}
