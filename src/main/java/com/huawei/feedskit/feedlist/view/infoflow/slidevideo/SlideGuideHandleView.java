/*
 * Draws a chevron, two stroked segments running from top center to a tip at mid height and back to
 * bottom center. The tip moves sideways by the slide distance given to setMoveDistance. initPaint
 * takes the stroke color from the current night mode. A display-mode observer, registered on
 * attach and removed on detach, rebuilds the paint and redraws when the mode changes. onMeasure
 * caches the size that onDraw needs, and the tip moves toward the start edge, mirrored for RTL.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

/**
 * 滑动指示条View
 */
public class SlideGuideHandleView extends View {
    private static final String TAG = "SlideGuideHandleView";

    // 笔刷画线宽度
    private static final int PAINT_WIDTH = DensityUtil.dp2px(2);
    // Path的上下边距（以画布坐标为准）
    private static final int PATH_TOP_MARGIN_CANVAS = DensityUtil.dp2px(4);
    private static final int PATH_BOTTOM_MARGIN_CANVAS = DensityUtil.dp2px(4);
    // Canvas起点微调1dp
    private static final int PATH_START_MARGIN_CANVAS = DensityUtil.dp2px(1);

    @NonNull
    private final Path path;
    /**
     * Read once in the constructor, so a later change of layout direction is not picked up.
     */
    private final boolean isRtl;
    @Nullable
    private Paint linePaint;
    private int width;
    private int height;
    /**
     * Pixels the tip has moved from center; onDraw clamps the result to the view's edges.
     */
    private int slideDistance = 0;
    private boolean isDarkMode;
    @Nullable private DisplayModeObserver displayModeObserver;

    public SlideGuideHandleView(Context context) {
        this(context, null);
    }

    public SlideGuideHandleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideGuideHandleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Allocated once and reset on each draw instead of being recreated.
        this.path = new Path();
        initPaint();
        this.isRtl = RtlUtils.isRtl();
    }

    private void addNightModeObserver() {
        if (displayModeObserver == null) {
            // Created only once, so the same instance is registered on each attach and can be
            // removed on detach.
            displayModeObserver = isDarkMode -> {
                // Compared with the mode stored by the last initPaint, which refreshes isDarkMode
                // as it rebuilds the paint.
                if (this.isDarkMode != isDarkMode) {
                    initPaint();
                    invalidate();
                }
            };
        }
        DisplayModeManager.getInstance().addDisplayModeListener(displayModeObserver);
    }

    /**
     * Builds a new Paint each time and records the night mode used, which the observer compares
     * against.
     */
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // 开启颜色抖动
        linePaint.setDither(true);
        isDarkMode = NightModeManager.isShowDarkMode();
        linePaint.setColor(getContext().getColor(
                isDarkMode ? R.color.feedskit_progress_bg_color : R.color.feedskit_black_alpha_20));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(PAINT_WIDTH);
        // 设置线帽
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void removeNightModeObserver() {
        Optional.ofNullable(displayModeObserver).ifPresent(
            observer -> DisplayModeManager.getInstance().removeDisplayModeListener(observer));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addNightModeObserver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeNightModeObserver();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height stay 0 until onMeasure has run.
        if (width == 0 || height == 0) {
            Logger.w(TAG, "width or height is 0");
            return;
        }

        float centerWidth = width / 2.0f;
        float centerHeight = height / 2.0f;

        path.reset();
        path.moveTo(centerWidth, PATH_TOP_MARGIN_CANVAS);
        // Example: width 100 and LTR with slideDistance 30 puts the tip at x = max(start margin,
        // 50 - 30) = 20; a distance of 50 or more pins the tip to the start margin. RTL mirrors
        // this, with the tip moving right and capped at width minus the margin.
        if (isRtl) {
            if (slideDistance > centerWidth) {
                path.lineTo(width - PATH_START_MARGIN_CANVAS, centerHeight);
            } else {
                float targetDisRtl = Math.min(width - PATH_START_MARGIN_CANVAS, centerWidth + slideDistance);
                path.lineTo(targetDisRtl, centerHeight);
            }
        } else {
            if (slideDistance < centerWidth) {
                float targetDis = Math.max(PATH_START_MARGIN_CANVAS, centerWidth - slideDistance);
                path.lineTo(targetDis, centerHeight);
            } else {
                path.lineTo(PATH_START_MARGIN_CANVAS, centerHeight);
            }
        }
        path.lineTo(centerWidth, height - PATH_BOTTOM_MARGIN_CANVAS);
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which returns early while these are 0.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * 为刷新Path设置滑动距离
     *
     * @param moveDistance 滑动距离
     */
    public void setMoveDistance(int moveDistance) {
        // Any value is accepted, since onDraw clamps the tip; invalidate schedules a redraw with
        // the new distance.
        this.slideDistance = moveDistance;
        invalidate();
    }
}
