/*
 * Maps a request's expected result class to a Glide RequestBuilder of that type and attaches the
 * request's transition and listeners to it. The static of picks one implementation by checking the
 * class in a fixed order; each implementation calls Glide.with(context) with the matching as*
 * method and passes the builder to decorateRequestBuilder. Unsupported classes yield null.
 */
package com.huawei.hicloud.imageloader.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;
import com.huawei.hicloud.log.Logger;

import java.io.File;

interface RequestBuilderCreator<T> {
    String TAG = "RequestBuilderCreator";

    @SuppressLint("CheckResult")
    default RequestBuilder<T> decorateRequestBuilder(@NonNull RequestBuilder<T> requestBuilder, @NonNull ImageLoadRequest<T> request) {
        // The transition is applied only when the request carries one; otherwise Glide's default
        // is kept.
        Optional.ofNullable(request.getTransition())
            .ifPresent(transition -> requestBuilder.transition(transition.getTransitionOptions()));

        // Glide's listener call replaces any previously set listener, so one listener fans out to
        // all of the request's listeners in list order.
        requestBuilder.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                request.getListeners().forEach(listener -> listener.onLoadFailed(e, model, target, isFirstResource));
                // Returning false lets Glide go on to its default handling, showing the error
                // drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                request.getListeners().forEach(listener -> listener.onResourceReady(resource, model, target, dataSource, isFirstResource));
                // False again, so Glide still delivers the resource to the target after the
                // listeners run.
                return false;
            }
        });

        return requestBuilder;
    }

    RequestBuilder<T> create(@NonNull Context context, @NonNull ImageLoadRequest<T> request);

    @Nullable
    static <T> RequestBuilder<T> of(@NonNull Context context, @NonNull ImageLoadRequest<T> request) {
        Class<T> expect = request.getExpect();
        // Checks run in order and the first match wins, so a subclass is matched by the first
        // supertype listed that it extends.
        if (File.class.isAssignableFrom(expect)) {
            return (RequestBuilder<T>) new FileRequestBuilderCreator().create(context, (ImageLoadRequest<File>) request);
        } else if (Bitmap.class.isAssignableFrom(expect)) {
            return (RequestBuilder<T>) new BitmapRequestBuilderCreator().create(context, (ImageLoadRequest<Bitmap>) request);
        } else if (GifDrawable.class.isAssignableFrom(expect)) {
            return (RequestBuilder<T>) new GifRequestBuilderCreator().create(context, (ImageLoadRequest<GifDrawable>) request);
        } else if (Drawable.class.isAssignableFrom(expect)) {
            return (RequestBuilder<T>) new DrawableRequestBuilderCreator().create(context, (ImageLoadRequest<Drawable>) request);
        } else {
            Logger.e(TAG, "Unsupported expect class: " + expect.getCanonicalName());
            // Callers treat null as "do nothing"; no listener is notified of this failure.
            return null;
        }
    }
}
