/*
 * Holds a context and four border settings, and builds a fresh GlideBorderTransformation from them
 * on every transformation() call, so one instance can serve many loads.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.widget.GlideBorderTransformation;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 *
 * Circular graph with border.
 */
class BorderDecoration implements Decoration {
    @NonNull
    private final Context context;
    private final int roundCorners;
    private final int margin;
    private final int borderWidth;
    private final int borderColor;

    public BorderDecoration(@NonNull Context context, int roundCorners, int margin, int borderWidth, int borderColor) {
        this.context = context;
        this.roundCorners = roundCorners;
        this.margin = margin;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public Transformation<?> transformation() {
        // The four ints share one type and go through in constructor order, so swapping arguments
        // at the call site compiles but changes the result.
        return new GlideBorderTransformation(context, roundCorners, margin, borderWidth, borderColor);
    }
}
