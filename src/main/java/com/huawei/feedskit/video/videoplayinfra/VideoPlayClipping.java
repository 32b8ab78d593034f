/*
 * Holds ClippingStrategy, which the video view passes to its texture view. setMatrix gets a Matrix
 * along with the view size, the video size and a rotation in degrees.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class VideoPlayClipping {
    public interface ClippingStrategy {
        boolean isNeedClip();

        void setMatrix(
                @NonNull Matrix matrix,
                int viewWidth,
                int viewHeight,
                float videoWidth,
                float videoHeight,
                float degrees);
    }
}
