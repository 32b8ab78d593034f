/*
 * Renders this FrameLayout's children desaturated whenever EnableGrayedHelper.getInstance()
 * reports graying for this view's scenario, FULL by default and changeable through setScenario.
 * One paint with a zero-saturation color filter is built in the constructor and reused. Each
 * dispatchDraw re-checks the helper, then either sets a hardware layer drawn through that paint or
 * resets the layer type to none before drawing the children.
 */
package com.huawei.hicloud.widget.grayed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class EnableGrayedFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint();

    private int scenario = EnableGrayedHelper.Scenario.FULL;

    public EnableGrayedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnableGrayedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!EnableGrayedHelper.getInstance().isEnableGrayed(scenario)) {
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.dispatchDraw(canvas);
            return;
        }

        // The layer paint's color filter is applied when the layer is composited, so everything
        // super.dispatchDraw draws into the layer comes out gray.
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        super.dispatchDraw(canvas);
    }

    public int getScenario() {
        return scenario;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }
}
