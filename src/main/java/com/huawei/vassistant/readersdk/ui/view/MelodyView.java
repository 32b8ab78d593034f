/*
 * Animates a row of rounded, gradient-filled bars as a playback indicator. A main-looper
 * RefreshHandler, holding the view only weakly, calls refreshBars about every 180 ms while the
 * view is visible and the controller's view model reports playing. Each tick perturbs a per-view
 * byte array with random steps and scales it into bar heights. When not playing, the bars come
 * from a static array shared by all instances, so paused views show identical, still bars.
 * Attaching while visible, becoming visible or setVisibility(VISIBLE) start the loop, and
 * detaching clears queued messages.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.vassistant.readerbase.ReaderController;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.SecureRandomHolder;
import com.huawei.vassistant.readersdk.R;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

/**
 * 阅读播放时的旋律动画
 *
 */
public class MelodyView extends View {
    /**
     * Four gradient colors; each bar is painted with one adjacent pair picked by waveColorsFor.
     */
    private static final int[] waveColors = new int[]{Color.parseColor("#FFDF80"), Color.parseColor("#FF809F"),
        Color.parseColor("#9F80FF"), Color.parseColor("#80BFFF")};
    /**
     * Static and shared by every instance: any view's playing update resets it to null, and the
     * next paused update points it at that view's random array.
     */
    private static byte[] sharedLevels;
    private static final SecureRandom sRandom = SecureRandomHolder.getSecureRandom();
    private Paint paint;
    private int color;
    /**
     * Holds the scaled, clamped bar heights in pixels; after the first update barHeights refers to
     * this same array.
     */
    private byte[] barLevels;
    /**
     * Eight random bytes seeded at construction. The playing branch changes the first barCount of
     * them in place, so heights drift from their previous values rather than being redrawn from
     * scratch.
     */
    private byte[] randomLevels;
    private byte[] barHeights;
    private Handler refreshHandler;
    private ReaderController controlPresenter;
    private int barCount;
    private float barWidth;
    private float barGap;
    private float maxHeight;
    /**
     * Pixels per level unit; initDimensions sets it to maxHeight / 128 so a level magnitude of up
     * to 128 maps onto the full bar height.
     */
    private float levelScale;
    private byte minLevel;
    private boolean visible;

    public MelodyView(Context context) {
        super(context);
        this.barLevels = new byte[7];
        this.levelScale = 0.4f;
        this.paint = new Paint();
        this.randomLevels = new byte[8];
        this.barCount = 6;
        this.visible = false;
        initDimensions(context);
    }

    public MelodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.barLevels = new byte[7];
        this.levelScale = 0.4f;
        this.paint = new Paint();
        this.randomLevels = new byte[8];
        this.barCount = 6;
        this.visible = false;
        initDimensions(context);
    }

    public MelodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.barLevels = new byte[7];
        this.levelScale = 0.4f;
        this.paint = new Paint();
        this.randomLevels = new byte[8];
        this.barCount = 6;
        this.visible = false;
        initDimensions(context);
    }

    /**
     * Needs a controller with a view model and an existing handler; if any is missing, no further
     * message is posted and the loop stops. Removing message 1 before reposting keeps at most one
     * tick pending.
     */
    private void refreshBars() {
        if (this.controlPresenter == null) {
            return;
        }

        if (this.controlPresenter.getReaderViewModel() == null) {
            return;
        }

        if (refreshHandler == null) {
            return;
        }

        boolean playing = this.controlPresenter.getReaderViewModel().isPlaying();
        updateBars(playing);
        refreshHandler.removeMessages(1);
        if (visible && playing) {
            refreshHandler.sendEmptyMessageDelayed(1, 180);
        }
    }

    private void initDimensions(Context context) {
        Resources resources = getResources();
        this.maxHeight = resources.getDimension(R.dimen.reader_panel_melody_height);
        // Example: a 32-pixel melody height gives levelScale 0.25, so a level of 100 becomes a
        // 25-pixel bar.
        this.levelScale = this.maxHeight / 128.0f;
        this.barWidth = getResources().getDimension(R.dimen.reader_panel_melody_width);
        this.barGap = getResources().getDimension(R.dimen.reader_panel_melody_gap);
        // The minimum bar height is taken from the gap dimension in whole pixels and narrowed to a
        // byte.
        this.minLevel = (byte) getResources().getDimensionPixelSize(R.dimen.reader_panel_melody_gap);
        this.paint.setAntiAlias(true);
        sRandom.nextBytes(this.randomLevels);
    }

    /**
     * Returns at once while hidden, so invisible views neither consume randomness nor invalidate.
     */
    private void updateBars(boolean playing) {
        if (!this.visible) {
            return;
        }

        byte[] levels;
        if (playing) {
            MelodyView.setSharedLevels(null);
            levels = this.randomLevels;
            // Each step adds or subtracts a random 0 to 63 from the magnitude of the previous
            // level and narrows the result to a byte. Values therefore wrap: 100 + 50 = 150 is
            // stored as -106, whose magnitude 106 feeds the next tick.
            for (int i = 0; i < this.barCount; i++) {
                boolean positive = sRandom.nextBoolean();
                int randomLevel = sRandom.nextInt(64);
                if (positive) {
                    levels[i] = (byte) (Math.abs(levels[i]) + randomLevel);
                } else {
                    levels[i] = (byte) (Math.abs(levels[i]) - randomLevel);
                }
            }
        } else {
            // The first paused update after play stops adopts this view's current levels as the
            // shared array, so every paused view shows the same bars.
            if (MelodyView.sharedLevels == null) {
                MelodyView.setSharedLevels(this.randomLevels);
            }
            levels = MelodyView.sharedLevels;
        }

        if (levels == null) {
            return;
        }

        // Level magnitudes are scaled to pixels and raised to at least minLevel.
        this.barLevels[0] = (byte) (Math.abs(levels[0]) * this.levelScale);
        if (this.barLevels[0] < this.minLevel) {
            this.barLevels[0] = this.minLevel;
        }
        for (int i = 1; i < this.barCount; i++) {
            this.barLevels[i] = (byte) (Math.abs(levels[i]) * this.levelScale);
            if (this.barLevels[i] < this.minLevel) {
                this.barLevels[i] = this.minLevel;
            }
        }
        this.barHeights = this.barLevels;
        invalidate();
    }

    private static void setSharedLevels(byte[] levels) {
        sharedLevels = levels;
    }

    /**
     * Bar 0 uses the first two colors, bars 1 and 2 the middle pair, and every later bar the last
     * pair.
     */
    private int[] waveColorsFor(int index) {
        int[] colors = new int[2];
        switch (index) {
            case 0:
                colors[0] = MelodyView.waveColors[0];
                colors[1] = MelodyView.waveColors[1];
                break;
            case 1:
            case 2:
                colors[0] = MelodyView.waveColors[1];
                colors[1] = MelodyView.waveColors[2];
                break;
            default:
                colors[0] = MelodyView.waveColors[2];
                colors[1] = MelodyView.waveColors[3];
                break;
        }
        return colors;
    }

    /**
     * Creates the handler lazily and posts an immediate tick only if none is queued, so repeated
     * attach or visibility events do not start parallel loops.
     */
    private void scheduleRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new RefreshHandler(this);
        }

        if (!refreshHandler.hasMessages(1)) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    public int getColor() {
        return this.color;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        scheduleRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshHandler == null) {
            return;
        }
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any tick has produced heights, a draw tries one synchronous update. If the view
        // is still flagged hidden or has no controller, nothing is drawn.
        if (this.barHeights == null) {
            if (this.controlPresenter != null && this.controlPresenter.getReaderViewModel() != null) {
                updateBars(this.controlPresenter.getReaderViewModel().isPlaying());
            }
            if (this.barHeights == null) {
                return;
            }
        }

        // Centers the bar row horizontally: with width 100, six 4-pixel bars and 2-pixel gaps take
        // 24 + 10 = 34 pixels, giving a start x of 33.
        float sx = ((float) getWidth() - (((float) this.barCount * this.barWidth) + ((float) (this.barCount - 1) * this.barGap))) / 2.0f;
        // The baseline sits at the bottom of a maxHeight band centered vertically; a height of 60
        // and maxHeight 40 give baseline 50.
        float baseline = ((float) getHeight()) - ((((float) getHeight()) - this.maxHeight) / 2.0f);
        for (int i = 0; i < this.barCount; i++) {
            float startX = sx + (((float) i) * (this.barWidth + this.barGap));
            // The gradient runs from each bar's top-left to its bottom-right, with the first color
            // held solid up to 1/(barCount - i). For six bars, bar 0 starts blending at 1/6, while
            // bar 5's stop is 1, so it stays entirely in its first color.
            this.paint.setShader(new LinearGradient(startX, baseline - ((float) this.barHeights[i]), startX + this.barWidth, baseline, waveColorsFor(i), new float[]{1.0f / ((float) (this.barCount - i)), 1.0f}, Shader.TileMode.CLAMP));
            RectF rectF = new RectF();
            rectF.left = startX;
            rectF.right = startX + this.barWidth;
            rectF.top = baseline - ((float) this.barHeights[i]);
            rectF.bottom = baseline;
            // A corner radius of half the bar width rounds both ends into semicircles.
            canvas.drawRoundRect(rectF, this.barWidth / 2.0f, this.barWidth / 2.0f, this.paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only restarts ticking on becoming visible; when hidden, the loop stops at its next tick
        // because refreshBars reposts only while visible.
        this.visible = visibility == View.VISIBLE;
        if (this.visible) {
            scheduleRefresh();
        }
    }

    public void setColor(int paintColor) {
        this.color = paintColor;
        this.paint.setColor(paintColor);
    }

    /**
     * Takes effect at the next update and draw.
     */
    public void setMelodyCount(int value) {
        this.barCount = value;
    }

    public void setReaderControlPresenter(ReaderController readerControlPresenter) {
        this.controlPresenter = readerControlPresenter;
    }

    @Override
    public void setVisibility(int visibility) {
        // Cancels any pending tick and, when becoming visible, posts an immediate one before the
        // superclass applies the visibility; the visible flag itself is updated in
        // onVisibilityChanged.
        if (MelodyView.this.refreshHandler != null) {
            MelodyView.this.refreshHandler.removeMessages(1);
        }
        if (visibility == View.VISIBLE) {
            if (MelodyView.this.refreshHandler == null) {
                MelodyView.this.refreshHandler = new RefreshHandler(this);
            }
            MelodyView.this.refreshHandler.sendEmptyMessage(1);
        }
        super.setVisibility(visibility);
    }

    /**
     * Treats every message as a refresh tick on the main looper. The weak reference keeps queued
     * ticks from holding the view alive after it is gone.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<MelodyView> viewRef;
        RefreshHandler(MelodyView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            MelodyView view = this.viewRef.get();
            if (view == null) {
                ReaderLog.info("MelodyView", "view is null");
                return;
            }
            view.refreshBars();
        }
    }
}
