/*
 * Supplies Glide's stock CenterCrop as a decoration, with a new instance per call.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.huawei.hicloud.imageloader.decoration.Decoration;

class CenterCropDecoration implements Decoration {
    @Override
    public Transformation<?> transformation() {
        return new CenterCrop();
    }
}
