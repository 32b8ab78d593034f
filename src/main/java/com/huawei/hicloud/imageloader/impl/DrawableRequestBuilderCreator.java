/*
 * Builds a Glide request that decodes to a Drawable and attaches the request's transition and
 * listeners through decorateRequestBuilder. RequestBuilderCreator.of reaches it only for Drawable
 * types that are not GifDrawable.
 */
package com.huawei.hicloud.imageloader.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

class DrawableRequestBuilderCreator implements RequestBuilderCreator<Drawable> {
    @Override
    public RequestBuilder<Drawable> create(@NonNull Context context, @NonNull ImageLoadRequest<Drawable> request) {
        return decorateRequestBuilder(Glide.with(context).asDrawable(), request);
    }
}
