/*
 * A CardView whose drawing is clipped to a rounded rectangle with a separate radius for each
 * corner. The radii come from four styleable dimensions that default to 0. setAllRadius can
 * replace them at runtime and triggers a redraw. onDraw rebuilds the clip path from the current
 * values on every pass.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.huawei.feedskit.R;

public class RadiusCardView extends CardView {

    private float mRadiusTopLeft;

    private float mRadiusTopRight;

    private float mRadiusBottomRight;

    private float mRadiusBottomLeft;

    public RadiusCardView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // CardView's single radius is zeroed so only the per-corner clip rounds the corners;
        // setting a background drawable also makes this view group run onDraw.
        setRadius(0);
        setBackground(new ColorDrawable());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        mRadiusTopLeft = typedArray.getDimension(R.styleable.RadiusCardView_radius_top_left, 0);
        mRadiusTopRight = typedArray.getDimension(R.styleable.RadiusCardView_radius_top_right, 0);
        mRadiusBottomRight = typedArray.getDimension(R.styleable.RadiusCardView_radius_bottom_right, 0);
        mRadiusBottomLeft = typedArray.getDimension(R.styleable.RadiusCardView_radius_bottom_left, 0);
        typedArray.recycle();
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // The drawing rect includes the scroll offset, so the clip follows the visible area.
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF f = getRectF();
        // addRoundRect takes x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, in that order.
        float[] rectF = new float[]{
                mRadiusTopLeft,
                mRadiusTopLeft,
                mRadiusTopRight,
                mRadiusTopRight,
                mRadiusBottomRight,
                mRadiusBottomRight,
                mRadiusBottomLeft,
                mRadiusBottomLeft
        };

        path.addRoundRect(f, rectF, Path.Direction.CW);
        // The clip is set before super.onDraw so the card's own drawing is cut to the rounded
        // shape.
        canvas.clipPath(path, Region.Op.INTERSECT);

        super.onDraw(canvas);
    }

    /**
     * Start maps to left and end to right whatever the layout direction. The arguments list
     * bottom-left before bottom-right, unlike the clip array.
     */
    public void setAllRadius(float topStart, float topEnd, float bottomStart, float bottomEnd) {
        mRadiusTopLeft = topStart;
        mRadiusTopRight = topEnd;
        mRadiusBottomLeft = bottomStart;
        mRadiusBottomRight = bottomEnd;

        invalidate();
    }
}
