/*
 * Builds a Glide request restricted to GIF decoding, returning a GifDrawable, then attaches the
 * request's transition and listeners through decorateRequestBuilder. Data that is not a GIF fails
 * and reaches onLoadFailed.
 */
package com.huawei.hicloud.imageloader.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

class GifRequestBuilderCreator implements RequestBuilderCreator<GifDrawable> {
    @Override
    public RequestBuilder<GifDrawable> create(@NonNull Context context, @NonNull ImageLoadRequest<GifDrawable> request) {
        return decorateRequestBuilder(Glide.with(context).asGif(), request);
    }
}
