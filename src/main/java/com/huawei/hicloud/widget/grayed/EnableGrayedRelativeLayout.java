/*
 * Draws this RelativeLayout in grayscale only while EnableGrayedHelper is on and its global
 * scenario equals this view's scenario, initially FULL. The constructor prepares a single paint
 * whose color filter sets saturation to zero. dispatchDraw queries the helper each time, giving
 * the view a hardware layer with that paint when graying applies and removing any layer otherwise.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class EnableGrayedRelativeLayout extends RelativeLayout {

    private final Paint mPaint = new Paint();

    private int scenario = EnableGrayedHelper.Scenario.FULL;

    public EnableGrayedRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnableGrayedRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs,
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

    /**
     * The new value is read at the next dispatchDraw; this setter does not itself trigger a
     * redraw.
     */
    public void setScenario(int scenario) {
        this.scenario = scenario;
    }
}
