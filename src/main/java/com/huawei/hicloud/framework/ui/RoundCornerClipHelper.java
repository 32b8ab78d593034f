/*
 * Holds the rounded-rect path and layer bounds for a view, and erases drawing that falls outside
 * that shape. onSizeChanged sets the layer to the view size and rebuilds the path, inset by the
 * view's padding; invalidate rebuilds the path alone. dispatchDraw paints the region between the
 * layer edge and the path with a DST_OUT mode, which clears those pixels from the layer the caller
 * saved.
 */
package com.huawei.hicloud.framework.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundCornerClipHelper {

    private final RectF layerRectF = new RectF();

    private final Path clipPath = new Path();

    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private final float mRadii[];

    private final Paint paint;

    private RoundCornerClipHelper(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        paint = new Paint();

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        mRadii = new float[8];

        mRadii[0] = topLeft;
        mRadii[1] = topLeft;

        mRadii[2] = topRight;
        mRadii[3] = topRight;

        // Bottom-right is stored before bottom-left because the radii run clockwise, unlike the
        // parameter order.
        mRadii[4] = bottomRight;
        mRadii[5] = bottomRight;

        mRadii[6] = bottomLeft;
        mRadii[7] = bottomLeft;
    }

    public static RoundCornerClipHelper newInstance(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        return new RoundCornerClipHelper(topLeft, topRight, bottomLeft, bottomRight);
    }

    private void refreshRegion(View view) {
        RectF roundRect = new RectF();

        roundRect.left = view.getPaddingLeft();
        roundRect.top = view.getPaddingTop();
        // Right and bottom are measured from the layer size, so the path is empty until
        // onSizeChanged sets it; with 200x100 and 10px padding the rect is (10,10)-(190,90).
        roundRect.right = layerRectF.width() - view.getPaddingRight();
        roundRect.bottom = layerRectF.height() - view.getPaddingBottom();

        clipPath.reset();
        clipPath.addRoundRect(roundRect, mRadii, Path.Direction.CW);
    }

    public void dispatchDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever the opaque paint draws, so the colour only
        // matters through its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Path mAroundPath = new Path();
        mAroundPath.addRect(0, 0, layerRectF.width(), layerRectF.height(), Path.Direction.CW);
        // The full-layer rectangle minus the rounded path is the corner and padding area that gets
        // erased.
        mAroundPath.op(clipPath, Path.Op.DIFFERENCE);

        canvas.drawPath(mAroundPath, paint);
    }

    public Path getClipPath() {
        return clipPath;
    }

    public RectF getLayerRectF() {
        return layerRectF;
    }

    public void invalidate(View view) {
        refreshRegion(view);
    }

    public void onSizeChanged(View view, int w, int h) {
        // Layer bounds start at the origin because the canvas is already in view coordinates.
        layerRectF.set(0, 0, w, h);
        refreshRegion(view);
    }
}
