/*
 * Supplies one Glide transformation per decoration, chained into a request's options.
 */
package com.huawei.hicloud.imageloader.decoration;

import com.bumptech.glide.load.Transformation;

public interface Decoration {
    Transformation<?> transformation();
}
