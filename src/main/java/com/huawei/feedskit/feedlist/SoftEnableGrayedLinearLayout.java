/*
 * A LinearLayout that draws its children in grayscale only while the global grayed mode is on. A
 * saturation-zero color matrix is built once into a paint. On every draw pass, dispatchDraw picks
 * either a software layer with that paint or no layer at all.
 */
package com.huawei.feedskit.feedlist;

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

import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

/**
 * 只在开启灰阶化的情况下，才使用带灰度画笔的软件绘制层。 适用于灰阶化相关变色Icon。
 */
public class SoftEnableGrayedLinearLayout extends LinearLayout {
    /**
     * paint
     */
    private Paint mPaint = new Paint();

    public SoftEnableGrayedLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public SoftEnableGrayedLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftEnableGrayedLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置灰度
        ColorMatrix grayscaleMatrix = new ColorMatrix();
        // Saturation 0 removes all color, so each pixel keeps only its luminance.
        grayscaleMatrix.setSaturation(0);
        ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(grayscaleMatrix);
        mPaint.setColorFilter(grayscaleFilter);
    }

    /**
     * dispatchDraw
     *
     * @param canvas canvas
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void dispatchDraw(Canvas canvas) {
        // The flag is checked on every draw, so switching the grayed mode takes effect on the next
        // redraw without recreating the view.
        if (!EnableGrayedHelper.getInstance().isEnableGrayed()) {
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.dispatchDraw(canvas);
            return;
        }
        // A software layer is used so the filtered paint applies to everything the children draw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
        super.dispatchDraw(canvas);
    }
}
