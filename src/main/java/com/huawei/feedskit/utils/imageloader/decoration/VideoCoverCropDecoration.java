/*
 * Returns a new VideoCoverCropTransform per call; that transform's equals and hashCode make all
 * its instances equal for caching.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.utils.imageloader.decoration.transform.VideoCoverCropTransform;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * Video cover cropping graph.
 */
public class VideoCoverCropDecoration implements Decoration {
    @Override
    public Transformation<?> transformation() {
        return new VideoCoverCropTransform();
    }
}
