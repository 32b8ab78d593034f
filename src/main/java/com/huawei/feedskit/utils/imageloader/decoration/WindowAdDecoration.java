/*
 * Binds an ad card view, its image view and the news list height, and hands all three to a new
 * WindowAdImageTransform each time a transformation is requested.
 */
package com.huawei.feedskit.utils.imageloader.decoration;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.feedskit.feedlist.widget.WindowAdImageTransform;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * Obtain window advertisement modification.
 */
class WindowAdDecoration implements Decoration {
    @NonNull
    private final NewsBigPicView windowAdView;
    @NonNull
    private final ImageView imageView;
    /**
     * Taken from the caller as is and forwarded untouched, with no unit conversion or bounds check
     * here.
     */
    private final int newsListHeight;

    public WindowAdDecoration(@NonNull NewsBigPicView windowAdView, @NonNull ImageView imageView, int newsListHeight) {
        this.windowAdView = windowAdView;
        this.imageView = imageView;
        this.newsListHeight = newsListHeight;
    }

    @Override
    public Transformation<?> transformation() {
        return new WindowAdImageTransform(windowAdView, imageView, newsListHeight);
    }
}
