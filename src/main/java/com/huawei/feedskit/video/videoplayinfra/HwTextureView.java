/*
 * Sizes a TextureView to a video in one of two ways, and onMeasure chooses between them. When a
 * ClippingStrategy is set and reports isNeedClip, the view takes the parent's spec sizes as given,
 * and transformVideo builds a transform matrix from a cover scale that the strategy completes.
 * Otherwise an EXACTLY spec is filled with the video's aspect ratio via getExactlySize, and specs
 * with no exact mode shrink the video's own size to their AT_MOST bounds. setVideoSize and
 * setRotation request a layout when their value changes, while setClippingStrategy only takes
 * effect at the next measure pass.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.video.videoplayinfra.VideoPlayClipping.ClippingStrategy;
import com.huawei.hicloud.log.Logger;

public class HwTextureView extends TextureView {
    private static final String TAG = "HwTextureView";

    private int mVideoWidth = 0;

    private int mVideoHeight = 0;

    @Nullable
    private ClippingStrategy clippingStrategy = null;

    /**
     * Created on the first transform and reset on later ones, so one instance is reused and
     * transforms don't accumulate.
     */
    @Nullable
    private Matrix matrix;

    public HwTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HwTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HwTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HwTextureView(Context context) {
        super(context, null);
    }

    /**
     * Returns {width, height}. Both video dimensions must be positive, because the exact branches
     * divide by them.
     */
    private int[] getExactlySize(int defaultWidth, int defaultHeight, int widthSize, int heightSize,
                                 int widthMode, int heightMode) {
        int width;
        int height;
        // Both are EXACTLY: fit the video inside the view keeping its aspect ratio
        if ((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY)) {
            // For example, a 1080x1920 video in an exact 1080x1080 view gives 1,166,400 <
            // 2,073,600, so the result is 607 x 1080, with integer division dropping the .5.
            if (mVideoWidth * heightSize < widthSize * mVideoHeight) {
                // The video is narrower than the view: fill the height.
                width = heightSize * mVideoWidth / mVideoHeight;
                height = heightSize;
            } else if (mVideoWidth * heightSize > widthSize * mVideoHeight) {
                // The video is wider than the view: fill the width.
                width = widthSize;
                height = widthSize * mVideoHeight / mVideoWidth;
            } else {
                width = widthSize;
                height = heightSize;
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Only the width is exact: fill it horizontally
            width = widthSize;
            height = width * mVideoHeight / mVideoWidth;
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                // Too tall for the height bound: scale down to fit it.
                height = heightSize;
                width = height * mVideoWidth / mVideoHeight;
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Only the height is exact: fill it vertically
            height = heightSize;
            width = height * mVideoWidth / mVideoHeight;
            if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                width = widthSize;
                height = width * mVideoHeight / mVideoWidth;
            }
        } else {
            // neither
            width = defaultWidth;
            height = defaultHeight;
        }
        return new int[] {width, height};
    }

    /**
     * Falls back to the view's last measured width when no video width is set; getResizedHeight
     * does the same for the height.
     */
    private int getResizedWidth() {
        return mVideoWidth == 0 ? getMeasuredWidth() : mVideoWidth;
    }

    private int getResizedHeight() {
        return mVideoHeight == 0 ? getMeasuredHeight() : mVideoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // On the clipping path the measured size is the spec size whatever the video ratio, and
        // only the matrix decides how the video fills it. An UNSPECIFIED spec may give size 0,
        // which transformVideo skips.
        if (clippingStrategy != null && clippingStrategy.isNeedClip()) {
            transformVideo(clippingStrategy, widthSpecSize, heightSpecSize);
            setMeasuredDimension(widthSpecSize, heightSpecSize);
            return;
        }
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            Logger.i(TAG,
                    "widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
            Logger.i(TAG,
                    "heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");

            if (widthSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.EXACTLY) {
                int[] virtualSize = getExactlySize(width, height, widthSpecSize,
                        heightSpecSize, widthSpecMode, heightSpecMode);
                width = virtualSize[0];
                height = virtualSize[1];
            } else {
                width = mVideoWidth;
                height = mVideoHeight;
                // scale down to fit the AT_MOST bounds
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    width = width * heightSpecSize / height;
                    height = heightSpecSize;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    height = mVideoHeight * widthSpecSize / mVideoWidth;
                    width = widthSpecSize;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Customize video cutting settings
     *
     * @param clipping clipping strategy
     */
    public void setClippingStrategy(@Nullable ClippingStrategy clipping) {
        this.clippingStrategy = clipping;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. requestLayout
     * re-runs onMeasure, and with an active clipping strategy it re-runs transformVideo too.
     */
    @Override
    public void setRotation(float rotation) {
        // Re-layout only when the rotation actually changes.
        if (Float.compare(getRotation(), rotation) != 0) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    /**
     * Uses the spec sizes from onMeasure. A zero view side returns before the matrix is touched,
     * so the earlier transform stays applied.
     */
    private void transformVideo(@NonNull ClippingStrategy strategy, int viewWidth, int viewHeight) {
        Logger.i(TAG, "transformVideo");
        int videoWidth = getResizedWidth();
        int videoHeight = getResizedHeight();
        if (viewHeight == 0 || viewWidth == 0) {
            Logger.i(TAG, "not need transformVideo");
            return;
        }
        // The larger ratio makes the video cover the whole view. For example, 1920x1080 in
        // 1000x1000 gives max(0.52, 0.93) = 0.93, about 1777x1000, which is wider than the view.
        float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
        // The strategy receives the reset matrix with both sizes and the scale; the same matrix is
        // then applied by setTransform.
        strategy.setMatrix(matrix, videoWidth, videoHeight, (float) viewWidth, (float) viewHeight, scale);
        setTransform(matrix);
        postInvalidate();
        Logger.i(TAG,
                "transformVideo, videoWidth=" + videoWidth + ",videoHeight=" + videoHeight
                        + ",viewWith=" + viewWidth + ",viewHeight=" + viewHeight);
    }

    /**
     * A new size reaches transformVideo or the aspect fitting only through the onMeasure that
     * requestLayout triggers.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            Logger.i(TAG, "setVideoSize videoWidth = " + videoWidth + ", videoHeight = "
                    + videoHeight);
            requestLayout();
        }
    }
}
