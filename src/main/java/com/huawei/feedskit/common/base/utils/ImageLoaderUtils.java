/*
 * Loads an image URL into an ImageView through Glide. It can crop the image to a circle or round
 * its corners, shows placeholder and error images, and can read only from Glide's cache. Each
 * public method returns at once when the view is null, builds a RequestOptions, and starts the
 * load with the caller's listener. The two stroke variants share getRequestOptions and differ only
 * in whether the placeholder and error images are resource ids or Drawables.
 */
package com.huawei.feedskit.common.base.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    /**
     * Picks the transformation for the stroke variants. With isCircleCrop, a stroke width above
     * zero selects CircleCropWithStroke with the given colors, and a width of zero or less falls
     * back to a plain CircleCrop. Without it, dontTransform turns off Glide's bitmap
     * transformations.
     */
    @NonNull
    private static RequestOptions getRequestOptions(boolean isCircleCrop, int circleCropStrokeColor, float circleCropStrokeWidth,
        int circleCropFillColor, boolean onlyRetrieveFromCache) {
        RequestOptions requestOptions = new RequestOptions();
        if (isCircleCrop) {
            // Replaces the options created above, so in the circle case only the cache flag set
            // afterwards carries over.
            requestOptions = RequestOptions.bitmapTransform(circleCropStrokeWidth > 0 ? new CircleCropWithStroke(circleCropStrokeColor,
                circleCropStrokeWidth, circleCropFillColor) : new CircleCrop());
        } else {
            requestOptions.dontTransform();
        }
        requestOptions.onlyRetrieveFromCache(onlyRetrieveFromCache);
        return requestOptions;
    }

    public static void loadImage(@Nullable ImageView imageView, @Nullable String url, int resPlaceHolder, int resError, boolean isCircleCrop,
        int roundedCornerRadius, boolean onlyRetrieveFromCache, @Nullable RequestListener<Drawable> requestListener) {
        if (imageView == null) {
            return;
        }
        // A radius of zero or less means no corner rounding. For example, 8 rounds each corner by
        // 8 pixels before any circle crop is added.
        RequestOptions requestOptions = roundedCornerRadius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(roundedCornerRadius))
            : new RequestOptions();
        if (isCircleCrop) {
            requestOptions = requestOptions.circleCrop();
        }

        requestOptions.onlyRetrieveFromCache(onlyRetrieveFromCache);
        requestOptions.placeholder(resPlaceHolder).error(resError);

        // Using the application context ties the request to the application's lifecycle rather
        // than to the activity holding the view.
        Glide.with(imageView.getContext().getApplicationContext())
            .load(url)
            .apply(requestOptions)
            .listener(requestListener)
            .into(imageView);
    }

    public static void loadImageWithCircleStroke(@Nullable ImageView imageView, @Nullable String url, int resPlaceHolder, int resError,
        boolean isCircleCrop, int circleCropStrokeColor, float circleCropStrokeWidth, int circleCropFillColor, boolean onlyRetrieveFromCache,
        RequestListener<Drawable> requestListener) {
        if (imageView == null) {
            return;
        }
        RequestOptions requestOptions = getRequestOptions(isCircleCrop, circleCropStrokeColor, circleCropStrokeWidth, circleCropFillColor,
            onlyRetrieveFromCache);
        requestOptions.placeholder(resPlaceHolder).error(resError);

        Glide.with(imageView.getContext().getApplicationContext())
            .load(url)
            .apply(requestOptions)
            .listener(requestListener)
            .into(imageView);
    }

    public static void loadImageWithCircleStroke(@Nullable ImageView imageView, @Nullable String url,
        @Nullable Drawable resPlaceHolder, @Nullable Drawable resError,
        boolean isCircleCrop, int circleCropStrokeColor, float circleCropStrokeWidth, int circleCropFillColor, boolean onlyRetrieveFromCache,
        RequestListener<Drawable> requestListener) {
        if (imageView == null) {
            return;
        }
        RequestOptions requestOptions = getRequestOptions(isCircleCrop, circleCropStrokeColor, circleCropStrokeWidth, circleCropFillColor,
                onlyRetrieveFromCache);
        requestOptions.placeholder(resPlaceHolder).error(resError);

        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .listener(requestListener)
                .into(imageView);
    }
}
