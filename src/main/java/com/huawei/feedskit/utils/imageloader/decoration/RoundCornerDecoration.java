/*
 * Deprecated decoration that keeps a pixel radius and a corner type and builds a CornerTransform
 * from them for each request.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.feedlist.widget.CornerTransform;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * Rounded corner graph.
 */
@Deprecated
class RoundCornerDecoration implements Decoration {
    private final int radiusInPx;
    private final int cornerType;

    public RoundCornerDecoration(int radiusInPx, int cornerType) {
        this.radiusInPx = radiusInPx;
        this.cornerType = cornerType;
    }

    @Override
    public Transformation<?> transformation() {
        // No range check on either value happens here.
        return new CornerTransform(radiusInPx, cornerType);
    }
}
