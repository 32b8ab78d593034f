package com.huawei.browser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 具有渐变阴影的视图。
 */
public class FadingShadowView extends View {
    private float fadeAlpha = 1.0F;

    private ShadowDrawer shadowDrawer;

    private int fadeStart;

    public FadingShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置阴影。
     *
     * @param radius The radius of the shadow
     * @param fadingStart The y coordinate of the view at which the shadow is drawn from
     */
    public void setShadow(int radius, int fadingStart) {
        // Nothing is drawn until this is called. postInvalidateOnAnimation redraws on the next
        // animation frame.
        this.shadowDrawer = new ShadowDrawer(radius);
        this.fadeStart = fadingStart;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shadowDrawer != null) {
            // The shadow is drawn from fadeStart to the bottom of the view. fadeAlpha always stays
            // 1.
            shadowDrawer.draw(this, canvas, fadeStart, getHeight(), fadeAlpha);
        }
    }

}
