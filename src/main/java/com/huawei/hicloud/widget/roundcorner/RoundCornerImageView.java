/*
 * An ImageView that clips its content to a rounded rectangle whose four corners are sized
 * independently. The constructor resolves each corner from XML attributes, falling back from the
 * most specific attribute to the general one. It then swaps left and right when RTL matters and
 * the layout is RTL. onLayout records the size and caps every radius at half the shorter side, and
 * onDraw rebuilds the outline and clips to it each frame. setCornerRadius changes radii at runtime
 * and redraws only when a value really changed.
 */
package com.huawei.hicloud.widget.roundcorner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.R;

import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {
    private static final String TAG = "RoundCornerImageView";
    /**
     * Reused outline, reset at the start of each onDraw so no segment from a previous frame
     * remains.
     */
    private final Path path = new Path();
    /**
     * Raw attribute values in pixels, 0 when unset; they are only read by the trySet methods
     * during construction.
     */
    private final float cornerRadius;
    private final float leftCornerRadius;
    private final float topCornerRadius;
    private final float rightCornerRadius;
    private final float bottomCornerRadius;

    private final float leftTopCornerRadius;
    private final float rightTopCornerRadius;
    private final float leftBottomCornerRadius;
    private final float rightBottomCornerRadius;

    /**
     * Effective radii used for drawing, already swapped for RTL when that applies.
     */
    private float leftTopRadius;
    private float rightTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;

    private int width;
    private int height;
    /**
     * Half the shorter side once laid out. Until then there is no cap, so setCornerRadius stores
     * values unclamped before the first layout.
     */
    private float maxRadius = Float.MAX_VALUE;
    /**
     * Read from is_rtl_matter; when false, the corners stay as declared even in RTL.
     */
    private final boolean isRtlMatter;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, defStyleAttr, 0);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_corner_radius, 0);
        leftCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_corner_radius, 0);
        rightCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_corner_radius, 0);
        topCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_top_corner_radius, 0);
        bottomCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_bottom_corner_radius, 0);
        leftTopCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_top_corner_radius, 0);
        rightTopCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_top_corner_radius, 0);
        leftBottomCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_bottom_corner_radius, 0);
        rightBottomCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_bottom_corner_radius, 0);
        isRtlMatter = typedArray.getBoolean(R.styleable.RoundCornerImageView_is_rtl_matter, false);
        // Corners resolve before the swap, since the swap exchanges the resolved values;
        // typedArray is recycled only after all reads.
        trySetLeftTopCornerRadius();
        trySetRightTopCornerRadius();
        trySetLeftBottomCornerRadius();
        trySetRightBottomCornerRadius();
        swapLeftAndRightInRtl();
        typedArray.recycle();
    }

    /**
     * Radii within 0.05 px count as equal, so tiny changes do not trigger a redraw.
     */
    private boolean isRadiusNotEquals(float src, float dest) {
        return Math.abs(src - dest) > 0.05f;
    }

    /**
     * Exchanges the left and right corner pairs. Applying it twice restores the original values,
     * which setCornerRadius relies on.
     */
    private void swapLeftAndRightInRtl() {
        if (isRtlMatter && RtlUtils.isRtl()) { // if needs to swap left and right in case of rtl
            Logger.d(TAG, "Swap left and right radius in case of rtl.");
            float tmp = leftTopRadius;
            leftTopRadius = rightTopRadius;
            rightTopRadius = tmp;

            tmp = leftBottomRadius;
            leftBottomRadius = rightBottomRadius;
            rightBottomRadius = tmp;
        }
    }

    /**
     * Each trySet method uses the same priority: the corner's own attribute, then its left or
     * right side, then its top or bottom side, then corner_radius, else 0. For example,
     * corner_radius 8 with left_corner_radius 12 gives left-top 12 and right-top 8.
     */
    private void trySetLeftBottomCornerRadius() {
        if (isRadiusValid(leftBottomCornerRadius)) {
            leftBottomRadius = leftBottomCornerRadius;
        } else if (isRadiusValid(leftCornerRadius)) {
            leftBottomRadius = leftCornerRadius;
        } else if (isRadiusValid(bottomCornerRadius)) {
            leftBottomRadius = bottomCornerRadius;
        } else if (isRadiusValid(cornerRadius)) {
            leftBottomRadius = cornerRadius;
        } else {
            leftBottomRadius = 0f;
        }
    }

    private void trySetLeftTopCornerRadius() {
        if (isRadiusValid(leftTopCornerRadius)) {
            leftTopRadius = leftTopCornerRadius;
        } else if (isRadiusValid(leftCornerRadius)) {
            leftTopRadius = leftCornerRadius;
        } else if (isRadiusValid(topCornerRadius)) {
            leftTopRadius = topCornerRadius;
        } else if (isRadiusValid(cornerRadius)) {
            leftTopRadius = cornerRadius;
        } else {
            leftTopRadius = 0f;
        }
    }

    private void trySetRightBottomCornerRadius() {
        if (isRadiusValid(rightBottomCornerRadius)) {
            rightBottomRadius = rightBottomCornerRadius;
        } else if (isRadiusValid(rightCornerRadius)) {
            rightBottomRadius = rightCornerRadius;
        } else if (isRadiusValid(bottomCornerRadius)) {
            rightBottomRadius = bottomCornerRadius;
        } else if (isRadiusValid(cornerRadius)) {
            rightBottomRadius = cornerRadius;
        } else {
            rightBottomRadius = 0f;
        }
    }

    private void trySetRightTopCornerRadius() {
        if (isRadiusValid(rightTopCornerRadius)) {
            rightTopRadius = rightTopCornerRadius;
        } else if (isRadiusValid(rightCornerRadius)) {
            rightTopRadius = rightCornerRadius;
        } else if (isRadiusValid(topCornerRadius)) {
            rightTopRadius = topCornerRadius;
        } else if (isRadiusValid(cornerRadius)) {
            rightTopRadius = cornerRadius;
        } else {
            rightTopRadius = 0f;
        }
    }

    /**
     * A radius of 0.05 px or less counts as unset, which lets a 0 default fall through to the next
     * attribute.
     */
    private boolean isRadiusValid(float radius) {
        return radius > 0.05F;
    }


    /**
     * Traces the outline clockwise from the end of the top-left arc, drawing each corner as a
     * quadratic curve whose control point is the rectangle's corner. With width 100 and all radii
     * 10, the top edge runs from (10,0) to (90,0) and curves to (100,10).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();

        path.moveTo(leftTopRadius, 0);
        path.lineTo(width - rightTopRadius, 0);

        path.quadTo(width, 0, width, rightTopRadius);
        path.lineTo(width, height - rightBottomRadius);

        path.quadTo(width, height, width - rightBottomRadius, height);
        path.lineTo(leftBottomRadius, height);

        path.quadTo(0, height, 0, height - leftBottomRadius);
        path.lineTo(0, leftTopRadius);

        path.quadTo(0, 0, leftTopRadius, 0);
        // Clipping before super.onDraw makes the image draw only inside the outline; a zero radius
        // turns its curve into a sharp corner.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // For a 200 by 80 view the cap is 40, so a radius of 60 becomes 40.
        maxRadius = Math.min(width, height) / 2f;
        leftTopRadius = Math.min(leftTopRadius, maxRadius);
        rightTopRadius = Math.min(rightTopRadius, maxRadius);
        leftBottomRadius = Math.min(leftBottomRadius, maxRadius);
        rightBottomRadius = Math.min(rightBottomRadius, maxRadius);
        Logger.d(TAG, String.format(Locale.ENGLISH,
                "Final round corner size: leftTop: %s, rightTop: %s, leftBottom: %s, rightBottom: %s",
                leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius));
    }

    /**
     * Uses one radius for all four corners, so RTL swapping has no visible effect.
     */
    @UiThread
    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    /**
     * Parameters are in unswapped left and right terms. The first swap returns the fields to that
     * orientation, and each value is capped at maxRadius and stored only if it differs by more
     * than 0.05. The second swap then restores the RTL order.
     */
    @UiThread
    public void setCornerRadius(float leftTopRadius, float rightTopRadius, float leftBottomRadius, float rightBottomRadius) {
        // Any negative radius rejects the whole call and leaves every corner unchanged.
        if (leftTopRadius < 0 || rightTopRadius < 0 || leftBottomRadius < 0 || rightBottomRadius < 0) {
            Logger.i(TAG, String.format("setCornerRadius: try t set invalid radius leftTop: %s, rightTop: %s, leftBottom: %s, rightBottom: %s", leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius));
            return;
        }
        boolean needInvalidate = false;
        swapLeftAndRightInRtl();
        leftTopRadius = Math.min(leftTopRadius, maxRadius);
        if (isRadiusNotEquals(this.leftTopRadius, leftTopRadius)) {
            needInvalidate = true;
            this.leftTopRadius = leftTopRadius;
        }
        rightTopRadius = Math.min(rightTopRadius, maxRadius);
        if (isRadiusNotEquals(this.rightTopRadius, rightTopRadius)) {
            needInvalidate = true;
            this.rightTopRadius = rightTopRadius;
        }

        leftBottomRadius = Math.min(leftBottomRadius, maxRadius);
        if (isRadiusNotEquals(this.leftBottomRadius, leftBottomRadius)) {
            needInvalidate = true;
            this.leftBottomRadius = leftBottomRadius;
        }
        rightBottomRadius = Math.min(rightBottomRadius, maxRadius);
        if (isRadiusNotEquals(this.rightBottomRadius, rightBottomRadius)) {
            needInvalidate = true;
            this.rightBottomRadius = rightBottomRadius;
        }

        swapLeftAndRightInRtl();
        // Skips invalidate when every corner stayed within tolerance, avoiding a redundant redraw.
        if (needInvalidate) {
            invalidate();
        }
    }
}
