/*
 * Supplies Glide drawable transition options that cross-fade only when the image was fetched from
 * the network, i.e. its data source is REMOTE.
 */
package com.huawei.hicloud.imageloader.transitions;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class FadeFromRemoteTransition implements Transition<Drawable> {
    @Override
    @NonNull
    public TransitionOptions<DrawableTransitionOptions, Drawable> getTransitionOptions() {
        return DrawableTransitionOptions.with((dataSource, isFirstResource) -> {
            if (dataSource == DataSource.REMOTE) {
                return new DrawableCrossFadeFactory.Builder()
                    .build()
                    .build(dataSource, isFirstResource);
            }
            // For any other data source the factory returns null, so Glide shows the image without
            // a fade.
            return null;
        });
    }
}
