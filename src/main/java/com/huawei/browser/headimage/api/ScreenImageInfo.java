/*
 * Mutable holder that pairs an image file path with a Drawable and a GIF flag. Each of the three
 * is set on its own, so nothing keeps the path and the drawable in step.
 */
package com.huawei.browser.headimage.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Screen image info.
 *
 */
public class ScreenImageInfo {
    /**
     * Stays false until setGif is called.
     */
    private boolean gif;

    @Nullable
    private Drawable imageDrawable;

    @Nullable
    private String imageFilePath;

    @Nullable
    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    @Nullable
    public String getImageFilePath() {
        return imageFilePath;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public void setImageDrawable(@Nullable Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setImageFilePath(@Nullable String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
}
