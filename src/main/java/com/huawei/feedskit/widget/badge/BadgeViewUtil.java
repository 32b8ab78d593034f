/*
 * Holds the paints, count, visibility and size state for a badge drawn onto a host view. The host
 * passes its size changes through onSizeChanged and calls draw from its own drawing. Each setter
 * that changes appearance invalidates the host so the next draw picks up the change. draw mirrors
 * the horizontal position for right-to-left layouts, measuring the padding from the left edge
 * instead of the right. Colors come from the default constants unless night mode or the explicit
 * setters replace them.
 */
package com.huawei.feedskit.widget.badge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Draws a badge for its view: a dot when there is no count, otherwise a pill with the count
 * ("99+" above 99), at the view's top end corner less the default paddings. Nothing is drawn while
 * the badge is hidden.
 */
class BadgeViewUtil {
    private static final int MAX_COUNT = 99;

    private static final int DEFAULT_BADGE_COLOR = Color.rgb(0xFA, 0x2A, 0x2D);

    private static final float DOT_RADIUS_DP = 4f;

    /**
     * Scaled with scaledDensity, so the text follows the user's font size setting.
     */
    private static final float TEXT_SIZE_SP = 10f;

    private static final float PILL_HEIGHT_DP = 16f;

    private static final float PILL_PADDING_DP = 4f;

    @NonNull
    private final View view;

    @NonNull
    private final Context context;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF pillRect = new RectF();

    private final float density;

    private int count;

    /**
     * The badge starts visible, and a count of zero still draws a dot.
     */
    private boolean shown = true;

    /**
     * Width and height stay 0 until onSizeChanged first runs, and draw returns early until then.
     */
    private int width;

    private int height;

    private int defaultRightPadding;

    private int defaultTopPadding;

    BadgeViewUtil(@NonNull View view, @NonNull Context context, @Nullable AttributeSet attrs) {
        this.view = view;
        this.context = context;
        Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;
        badgePaint.setColor(DEFAULT_BADGE_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TEXT_SIZE_SP * resources.getDisplayMetrics().scaledDensity);
    }

    /**
     * In night mode a zero resource id keeps that paint's current color. Leaving night mode
     * restores white text and the default badge color, which also drops colors set through
     * setBackgroundColor or setTextColor.
     */
    void setNightMode(@ColorRes int textColorRes, @ColorRes int badgeColorRes, boolean isNightMode) {
        if (isNightMode) {
            if (textColorRes != 0) {
                textPaint.setColor(ContextCompat.getColor(context, textColorRes));
            }
            if (badgeColorRes != 0) {
                badgePaint.setColor(ContextCompat.getColor(context, badgeColorRes));
            }
        } else {
            textPaint.setColor(Color.WHITE);
            badgePaint.setColor(DEFAULT_BADGE_COLOR);
        }
        view.invalidate();
    }

    /**
     * Takes a color value, while setTextColor takes a color resource id.
     */
    void setBackgroundColor(int color) {
        badgePaint.setColor(color);
        view.invalidate();
    }

    void setTextColor(@ColorRes int colorRes) {
        textPaint.setColor(ContextCompat.getColor(context, colorRes));
        view.invalidate();
    }

    void setCount(int count) {
        // Negative counts are clamped to 0, which draws the plain dot.
        this.count = Math.max(0, count);
        view.invalidate();
    }

    void setShown(boolean shown) {
        this.shown = shown;
        view.invalidate();
    }

    void setmDefaultRightPadding(int rightPadding) {
        this.defaultRightPadding = rightPadding;
        view.invalidate();
    }

    void setmDefaultTopPadding(int topPadding) {
        this.defaultTopPadding = topPadding;
        view.invalidate();
    }

    /**
     * Passing false stores the new size without asking for a redraw.
     */
    void onSizeChanged(int width, int height, boolean invalidate) {
        this.width = width;
        this.height = height;
        if (invalidate) {
            view.invalidate();
        }
    }

    void draw(@NonNull Canvas canvas) {
        if (!shown || width <= 0 || height <= 0) {
            return;
        }
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (count <= 0) {
            float radius = DOT_RADIUS_DP * density;
            // With density 2, width 100 and padding 10, the radius is 8 and the centre x is 82, or
            // 18 in RTL; the centre y is the top padding plus 8.
            float cx = rtl ? defaultRightPadding + radius : width - defaultRightPadding - radius;
            canvas.drawCircle(cx, defaultTopPadding + radius, radius, badgePaint);
            return;
        }
        // A count of 100 shows "99+", while 99 shows "99".
        String text = count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count);
        float pillHeight = PILL_HEIGHT_DP * density;
        // The pill is never narrower than it is tall, so a single digit gives a circle. At density
        // 2 the height is 32, and text 12 px wide plus 16 of padding is 28, so the width is 32.
        float pillWidth = Math.max(pillHeight, textPaint.measureText(text) + 2 * PILL_PADDING_DP * density);
        float right = rtl ? defaultRightPadding + pillWidth : width - defaultRightPadding;
        pillRect.set(right - pillWidth, defaultTopPadding, right, defaultTopPadding + pillHeight);
        canvas.drawRoundRect(pillRect, pillHeight / 2, pillHeight / 2, badgePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum from the centre
        // puts the glyphs' middle on the pill's middle.
        float baseline = pillRect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, pillRect.centerX(), baseline, textPaint);
    }
}
