/*
 * Records where each touch starts, before normal dispatch. When onClickWithBeatHeart is called, it
 * adds a heart record at the last touch point, or at the centre if there was none, and animates it
 * with its own ValueAnimator. Each animation frame changes that record's scale, alpha and rise and
 * invalidates the view. dispatchDraw paints the listed hearts over the children using one path
 * built at construction. A record leaves the list when its animation reaches the end.
 */
package com.huawei.feedskit.widget.heart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Transparent overlay that lets touches through and, on {@link #onClickWithBeatHeart()}, shows a
 * heart popping up at the place last touched: it grows, tilts a little, rises and fades.
 */
public class HeartFrameLayout extends FrameLayout implements BeatHeartClickListener {
    private static final long BEAT_DURATION_MS = 800L;

    private static final int HEART_SIZE_DP = 80;

    private static final int MAX_TILT_DEGREES = 20;

    private static final int RISE_DP = 60;

    private static final int HEART_COLOR = Color.rgb(0xFF, 0x3D, 0x5A);

    private final List<HeartBean> hearts = new ArrayList<>();

    private final Random random = new Random();

    private final Path heartPath = new Path();

    private final float density;

    /**
     * -1 means no touch yet, and onClickWithBeatHeart then falls back to the centre.
     */
    private int lastTouchX = -1;

    private int lastTouchY = -1;

    public HeartFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Not clickable, so the layout itself does not claim touches.
        setClickable(false);
        density = context.getResources().getDisplayMetrics().density;
        buildHeartPath(HEART_SIZE_DP * density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down events are recorded, and this happens before normal dispatch, so children
        // still get the event unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) ev.getX();
            lastTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickWithBeatHeart() {
        final HeartBean heart = new HeartBean();
        heart.x = lastTouchX >= 0 ? lastTouchX : getWidth() / 2;
        heart.y = lastTouchY >= 0 ? lastTouchY : getHeight() / 2;
        // nextInt(41) minus 20 gives a tilt from -20 to 20 degrees inclusive.
        heart.degrees = random.nextInt(2 * MAX_TILT_DEGREES + 1) - MAX_TILT_DEGREES;
        heart.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        heart.paint.setColor(HEART_COLOR);
        heart.alpha = 255;
        heart.scale = 0.5f;
        hearts.add(heart);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(BEAT_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // Grows from 0.5 to 1.2 over the first 30% of the progress, then shrinks to 1.0:
            // fraction 0.3 gives 1.2, and fraction 1 gives 1.0.
            heart.scale = fraction < 0.3f ? 0.5f + fraction / 0.3f * 0.7f : 1.2f - (fraction - 0.3f) / 0.7f * 0.2f;
            // Fully opaque for the first half, then fades in a straight line: fraction 0.75 gives
            // 127.
            heart.alpha = fraction < 0.5f ? 255 : (int) (255 * (1f - (fraction - 0.5f) / 0.5f));
            // A negative offset moves the heart up, reaching 60 dp at the end, which is -120 px at
            // density 2.
            heart.translateY = (int) (-RISE_DP * density * fraction);
            heart.count++;
            // Removed on the final value so the list does not grow; the invalidate that follows
            // clears the heart from the screen.
            if (fraction >= 1f) {
                hearts.remove(heart);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Iterating over a copy keeps the loop valid if the list changes during drawing.
        for (HeartBean heart : new ArrayList<>(hearts)) {
            if (heart.paint == null) {
                continue;
            }
            heart.paint.setAlpha(heart.alpha);
            // Save and restore keep each heart's transform from adding onto the next.
            int save = canvas.save();
            // The path is centred on the origin, so after the move the rotation and scaling happen
            // about the heart's own centre.
            canvas.translate(heart.x, heart.y + heart.translateY);
            canvas.rotate(heart.degrees);
            canvas.scale(heart.scale, heart.scale);
            canvas.drawPath(heartPath, heart.paint);
            canvas.restoreToCount(save);
        }
    }

    /**
     * A heart of the given size centred on (0, 0).
     */
    private void buildHeartPath(float size) {
        // The path runs from the bottom tip at 0.45 × size around two lobes to the top notch at
        // -0.225 × size, then back.
        float half = size / 2f;
        heartPath.reset();
        heartPath.moveTo(0, half * 0.9f);
        heartPath.cubicTo(-size * 0.9f, half * 0.1f, -half * 0.6f, -half * 1.1f, 0, -half * 0.45f);
        heartPath.cubicTo(half * 0.6f, -half * 1.1f, size * 0.9f, half * 0.1f, 0, half * 0.9f);
        heartPath.close();
    }
}
