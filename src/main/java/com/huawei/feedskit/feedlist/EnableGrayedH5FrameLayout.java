/*
 * Draws its child views in grayscale whenever the shared EnableGrayedHelper reports grayed mode,
 * and in normal color otherwise. A zero-saturation color filter is built once in the constructor,
 * and each draw pass picks the layer type from the helper's current flag.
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

/**
 * FrameLayout that draws its children in grayscale while grayed mode is enabled.
 */
public class EnableGrayedH5FrameLayout extends FrameLayout {
    private Paint paint = new Paint();

    public EnableGrayedH5FrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnableGrayedH5FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnableGrayedH5FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every color to its luminance, which gives the gray look.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!EnableGrayedHelper.getInstance().isEnableGrayed()) {
            // Dropping the layer restores normal colors and keeps no offscreen buffer while grayed
            // mode is off.
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.dispatchDraw(canvas);
        } else {
            // Drawing the children into a hardware layer with this paint applies the color filter
            // to the whole composited content at once.
            setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            super.dispatchDraw(canvas);
        }
    }
}
