/*
 * Sizes a SurfaceView to a video's aspect ratio. setVideoSize stores the video dimensions and
 * requests a layout, and onMeasure then turns the parent's measure specs into a measured size.
 * When a spec is EXACTLY, getExactlySize fits the video's ratio into the exact bound and caps it
 * by any AT_MOST bound. Otherwise the video's own size is shrunk to the AT_MOST bounds. Until both
 * video dimensions are positive, the view measures through getDefaultSize alone.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

import com.huawei.hicloud.log.Logger;

public class HwSurfaceView extends SurfaceView {
    private static final String TAG = "HwSurfaceView";

    /**
     * Video size in pixels from setVideoSize; zero means unknown, and onMeasure then skips the
     * aspect fitting.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    public HwSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HwSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HwSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HwSurfaceView(Context context) {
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
        // Compares videoW/videoH with viewW/viewH by cross-multiplying. For example, a 1920x1080
        // video in an exact 1000x1000 view gives 1,920,000 > 1,080,000, so the second branch
        // yields 1000 x 562, with integer division dropping the .5.
        if ((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY)) {
            // both sizes are exact: fit the video inside the view keeping its aspect ratio
            if (mVideoWidth * heightSize < widthSize * mVideoHeight) {
                // video is narrower than the view: fill the height
                width = heightSize * mVideoWidth / mVideoHeight;
                height = heightSize;
            } else if (mVideoWidth * heightSize > widthSize * mVideoHeight) {
                // video is wider than the view: fill the width
                width = widthSize;
                height = widthSize * mVideoHeight / mVideoWidth;
            } else {
                width = widthSize;
                height = heightSize;
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // only the width is exact
            width = widthSize;

            // For example, width 1000 with a 1080x1920 video gives height 1777; an AT_MOST height
            // of 800 then gives 800 x 450.
            height = width * mVideoHeight / mVideoWidth;
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                height = heightSize;
                width = height * mVideoWidth / mVideoHeight;
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // only the height is exact
            height = heightSize;
            width = height * mVideoWidth / mVideoHeight;
            if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                width = widthSize;
                height = width * mVideoHeight / mVideoWidth;
            }
        } else { // neither is exact
            width = defaultWidth;
            height = defaultHeight;
        }
        return new int[] {width, height};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED; these values stand when no video size is set.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // The widthSpec locals read the height spec and the heightSpec locals read the width
            // spec, and each use below follows that crossing.
            int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            Logger.i(TAG, "widthMeasureSpec  ["
                    + MeasureSpec.toString(widthMeasureSpec) + "]");
            Logger.i(TAG, "heightMeasureSpec ["
                    + MeasureSpec.toString(heightMeasureSpec) + "]");
            int wt, ht;
            if (heightSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.EXACTLY) {
                int[] virtualSize = getExactlySize(width, height, heightSpecSize,
                        widthSpecSize, heightSpecMode, widthSpecMode);
                width = virtualSize[0];
                height = virtualSize[1];
            } else {
                // With no exact spec, the video's own size shrinks to each AT_MOST bound in turn,
                // keeping its ratio. For example, 1920x1080 within 960x960 becomes 1706x960, then
                // 960x540.
                wt = mVideoWidth;
                ht = mVideoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && ht > widthSpecSize) {
                    wt = wt * widthSpecSize / ht;
                    ht = widthSpecSize;
                }
                if (heightSpecMode == MeasureSpec.AT_MOST && wt > heightSpecSize) {
                    ht = mVideoHeight * heightSpecSize / mVideoWidth;
                    wt = heightSpecSize;
                }
                width = wt;
                height = ht;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Only a real change requests a layout, so repeating the same size does nothing. A zero
     * dimension sends onMeasure back to plain getDefaultSize.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }
}
