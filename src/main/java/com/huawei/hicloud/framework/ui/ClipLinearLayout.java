/*
 * Rounds the corners of a LinearLayout and everything drawn inside it, with the radii read from
 * XML attributes. The constructor builds a RoundCornerClipHelper only when attributes are given;
 * without one, every override falls through to plain LinearLayout behaviour. onSizeChanged and
 * invalidate keep the helper's rounded path in step with the view's size and padding. draw clips
 * to that path, and dispatchDraw draws the children into a separate layer and then erases
 * everything outside the rounded shape.
 */
package com.huawei.hicloud.framework.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.common.ui.framework.R;

/**
 * 对整个View实现圆角的剪切
 * 具体剪切的圆角在设置属性即可
 */
public class ClipLinearLayout extends LinearLayout {

    /**
     * Stays null during the superclass constructor, so the null checks matter if invalidate runs
     * that early.
     */
    @Nullable
    private RoundCornerClipHelper clipHelper;

    public ClipLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClipLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // A view created in code without attributes gets no helper and is never clipped.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipLinearLayout);

        // round_corner is only the fallback for the four corner attributes; with round_corner 8px
        // and round_corner_top_left 0, the top-left corner is square and the others use 8px.
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.ClipLinearLayout_round_corner, 0);

        int topLeft = typedArray.getDimensionPixelSize(R.styleable.ClipLinearLayout_round_corner_top_left, roundCorner);
        int topRight = typedArray.getDimensionPixelSize(R.styleable.ClipLinearLayout_round_corner_top_right, roundCorner);
        int bottomLeft = typedArray.getDimensionPixelSize(R.styleable.ClipLinearLayout_round_corner_bottom_left, roundCorner);
        int bottomRight = typedArray.getDimensionPixelSize(R.styleable.ClipLinearLayout_round_corner_bottom_right, roundCorner);

        typedArray.recycle();

        clipHelper = RoundCornerClipHelper.newInstance(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // saveLayer without a helper would be wasted work, so the plain path is taken.
        if (clipHelper == null) {
            super.dispatchDraw(canvas);
            return;
        }

        //创建该图层，layerRectF 即为该图层的RectF
        canvas.saveLayer(clipHelper.getLayerRectF(), null);

        super.dispatchDraw(canvas);

        //在需要Clip 的Child 之上绘制区域，这样可以将子Child多余部分进行剪切
        clipHelper.dispatchDraw(canvas);

        // Restoring composites the layer, with the area erased by the helper left transparent,
        // back onto the canvas.
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipHelper == null) {
            super.draw(canvas);
            return;
        }

        //clipPath 之后所有的绘制都将受到影响
        canvas.save();
        // Clipping covers this view's own background and foreground; children are handled by the
        // layer erase in dispatchDraw.
        canvas.clipPath(clipHelper.getClipPath());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void invalidate() {
        if (clipHelper == null) {
            super.invalidate();
            return;
        }

        // Rebuilds the rounded path before redrawing, so padding changes followed by invalidate
        // are reflected.
        clipHelper.invalidate(this);
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (clipHelper == null) {
            return;
        }

        // Gives the helper the new layer bounds; before this first call the layer rect is empty.
        clipHelper.onSizeChanged(this, w, h);
    }
}
