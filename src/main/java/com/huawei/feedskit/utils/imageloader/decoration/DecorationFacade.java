package com.huawei.feedskit.utils.imageloader.decoration;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.hicloud.imageloader.decoration.Decoration;

/**
 * Expose the methods of providing decoration.
 */
public final class DecorationFacade {
    /**
     * Simulate center crop.
     *
     * @return simulateCenterCrop decoration
     */
    public static Decoration centerCrop() {
        // Every factory here returns a new instance on each call; nothing is cached or shared.
        return new CenterCropDecoration();
    }

    /**
     * Crop images according to certain requirements.
     *
     * @param imageRadius Circular radius
     * @param strokeSize The border size, in dp
     * @param strokeColor Border color
     * @return CenterCropWithStroke decoration
     */
    public static Decoration centerCropWithStroke(int imageRadius, float strokeSize, int strokeColor) {
        // Returns the stroke decoration; all three arguments are forwarded as given.
        return new CircleCropWithStrokeDecoration(imageRadius, strokeSize, strokeColor);
    }

    /**
     * Simulate left crop.
     *
     * @return leftCrop decoration
     */
    public static Decoration leftCrop() {
        return new LeftCropDecoration();
    }

    /**
     * Get the rounded corner type.
     *
     * @param radiusInPx radius
     * @param cornerType type of rounded corner
     * @return roundCorner decoration
     */
    @Deprecated
    public static Decoration roundCorner(int radiusInPx, int cornerType) {
        // Still functional despite the deprecation; the radius is taken as pixels with no density
        // conversion.
        return new RoundCornerDecoration(radiusInPx, cornerType);
    }

    /**
     * Set the blur effect for a picture.
     *
     * @return blur decoration
     */
    public static Decoration blur() {
        // Leaves the radius at -1, so BlurTransform picks the blur strength.
        return new BlurDecoration();
    }

    /**
     * Set the blur effect for a picture. The blur intensity can be customized.
     *
     * @param radius blur intensity
     * @return blur decoration
     */
    public static Decoration blur(int radius) {
        return new BlurDecoration(radius);
    }

    /**
     * Get advertisement pictures.
     *
     * @param windowAdView windowAdView
     * @param imageView imageView
     * @param newsListHeight newsListHeight
     * @return windowAd decoration
     */
    public static Decoration windowAd(
            @NonNull NewsBigPicView windowAdView, @NonNull ImageView imageView, int newsListHeight) {
        // The decoration holds both views until its transformation is built, so it keeps them
        // reachable.
        return new WindowAdDecoration(windowAdView, imageView, newsListHeight);
    }

    public static Decoration videoCardCrop() {
        // Unlike the other factories, this one returns a public type that can also be built
        // directly.
        return new VideoCoverCropDecoration();
    }

    /**
     * Content of a circle.
     *
     * @param context Context
     * @param roundCorners Rounded corners
     * @param margin edge
     * @param borderWidth Border width
     * @param borderColor Border color
     * @return border decoration
     */
    public static Decoration border(@NonNull Context context, int roundCorners, int margin, int borderWidth,
                                    int borderColor) {
        // The context is retained by the decoration, so pass one whose lifetime covers the image
        // load.
        return new BorderDecoration(context, roundCorners, margin, borderWidth, borderColor);
    }
}
