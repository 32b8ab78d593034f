/*
 * Wraps a blur radius and hands it to a new BlurTransform each time the image loader asks this
 * decoration for its Glide transformation.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.feedlist.widget.BlurTransform;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * Blur Image Transformation.
 */
class BlurDecoration implements Decoration {
    private final int radius;

    public BlurDecoration() {
        // With no radius given, -1 is stored and passed on unchanged.
        this.radius = -1;
    }

    public BlurDecoration(int radius) {
        this.radius = radius;
    }

    @Override
    public Transformation<?> transformation() {
        return new BlurTransform(radius);
    }
}
