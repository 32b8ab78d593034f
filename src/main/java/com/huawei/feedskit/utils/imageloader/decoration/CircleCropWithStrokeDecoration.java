/*
 * Carries a circle radius, stroke width and stroke colour and turns them into a new
 * CircleCropWithStroke transformation whenever one is requested.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.common.base.utils.CircleCropWithStroke;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 *
 * Circular graph with border.
 */
class CircleCropWithStrokeDecoration implements Decoration {
    private final int imageRadius;
    private final float strokeSize;
    private final int strokeColor;

    public CircleCropWithStrokeDecoration(int imageRadius, float strokeSize, int strokeColor) {
        this.imageRadius = imageRadius;
        this.strokeSize = strokeSize;
        this.strokeColor = strokeColor;
    }

    @Override
    public Transformation<?> transformation() {
        // Values pass through unchanged; strokeSize is the only float, so fractional widths are
        // kept.
        return new CircleCropWithStroke(imageRadius, strokeSize, strokeColor);
    }
}
