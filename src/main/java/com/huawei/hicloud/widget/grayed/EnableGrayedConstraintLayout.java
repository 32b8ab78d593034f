/*
 * Draws this ConstraintLayout's children in grayscale when the shared EnableGrayedHelper singleton
 * enables graying for this view's scenario, which starts as FULL. The constructor builds one paint
 * whose color filter drops saturation to zero. Every dispatchDraw asks the helper again and either
 * puts the view on a hardware layer drawn through that paint or sets the layer type back to none,
 * so a changed scenario, here or in the helper, is applied at the next draw.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

public class EnableGrayedConstraintLayout extends ConstraintLayout {

    private final Paint mPaint = new Paint();

    private int scenario = EnableGrayedHelper.Scenario.FULL;

    public EnableGrayedConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnableGrayedConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each color to a gray of matching luminance, which is what turns the
        // layer gray.
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void dispatchDraw(Canvas canvas) {
        if (!EnableGrayedHelper.getInstance().isEnableGrayed(scenario)) {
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
