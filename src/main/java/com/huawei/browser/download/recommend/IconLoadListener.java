/*
 * Glide listener for bitmap icon loads that only logs the outcome, tagged with the icon's index so
 * several concurrent loads can be told apart in the log.
 */
package com.huawei.browser.download.recommend;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.browser.log.Logger;

/**
 * 图标加载回调
 */
public class IconLoadListener implements RequestListener<Bitmap> {
    private static final String TAG = "IconLoadListener";
    private final int iconIndex;

    public IconLoadListener(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null) {
            Logger.warnLog(TAG, "onResourceReady - " + iconIndex + " : resource is null");
        } else {
            Logger.infoLog(TAG, "onResourceReady - " + iconIndex + " : resource is ready");
        }
        // Returning false tells Glide the listener did not handle the result, so Glide still
        // delivers the bitmap to the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Logger.warnLog(TAG, "onLoadFailed - " + iconIndex + " : " + (e != null ? e.getMessage() : ""));
        // False again, so Glide goes on with its normal failure handling for the target.
        return false;
    }
}
