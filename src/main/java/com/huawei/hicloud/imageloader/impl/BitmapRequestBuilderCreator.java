/*
 * Builds a Glide request that decodes to a Bitmap, then hands it to the shared
 * decorateRequestBuilder default so the request's transition and listeners are attached. Chosen by
 * RequestBuilderCreator.of for Bitmap expectations.
 */
package com.huawei.hicloud.imageloader.impl;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

class BitmapRequestBuilderCreator implements RequestBuilderCreator<Bitmap> {
    @Override
    public RequestBuilder<Bitmap> create(@NonNull Context context, @NonNull ImageLoadRequest<Bitmap> request) {
        return decorateRequestBuilder(Glide.with(context).asBitmap(), request);
    }
}
