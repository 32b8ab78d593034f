/*
 * Grays out everything inside this LinearLayout while the global EnableGrayedHelper scenario
 * matches this view's own scenario, which starts as FULL. A zero-saturation color-matrix paint
 * made in the constructor serves as the layer paint. dispatchDraw checks the helper on every pass
 * and switches between a hardware layer with that paint and no layer at all.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class EnableGrayedLinearLayout extends LinearLayout {

    private Paint mPaint = new Paint();

    private int scenario = EnableGrayedHelper.Scenario.FULL;

    public EnableGrayedLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnableGrayedLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void dispatchDraw(Canvas canvas) {
        if (!EnableGrayedHelper.getInstance().isEnableGrayed(scenario)) {
            // Clearing the layer type on the normal path removes the gray hardware layer left by
            // an earlier grayed draw.
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.dispatchDraw(canvas);
            return;
        }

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
