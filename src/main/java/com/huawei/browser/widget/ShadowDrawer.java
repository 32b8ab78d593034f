package com.huawei.browser.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Draws a vertical shadow that fades from a dark edge at the top to transparent over the given
 * radius, as used by {@link FadingShadowView}.
 */
class ShadowDrawer {
    private static final int SHADOW_COLOR = 0x1F000000;

    private final int radius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int gradientTop = Integer.MIN_VALUE;

    ShadowDrawer(int radius) {
        this.radius = Math.max(radius, 0);
    }

    /**
     * Draws the shadow across the width of the view, from top to bottom (clipped to the radius).
     *
     * @param view the view drawn on
     * @param canvas the canvas of the view
     * @param top the y coordinate where the shadow starts
     * @param bottom the y coordinate where the shadow ends
     * @param alpha the opacity of the whole shadow, 0 to 1
     */
    void draw(View view, Canvas canvas, int top, int bottom, float alpha) {
        int end = Math.min(bottom, top + radius);
        if (radius == 0 || end <= top) {
            return;
        }
        if (gradientTop != top) {
            paint.setShader(new LinearGradient(0, top, 0, top + radius, SHADOW_COLOR, Color.TRANSPARENT,
                    Shader.TileMode.CLAMP));
            gradientTop = top;
        }
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        canvas.drawRect(0, top, view.getWidth(), end, paint);
    }
}
