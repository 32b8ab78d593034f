package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.feedlist.widget.LeftCropTransform;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * This class is used to crop the left edge of an image.
 */
class LeftCropDecoration implements Decoration {

    /**
     * No parameters; every call returns an equivalent LeftCropTransform.
     */
    @Override
    public Transformation<?> transformation() {
        return new LeftCropTransform();
    }
}
