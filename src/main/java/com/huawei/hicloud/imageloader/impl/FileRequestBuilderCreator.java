/*
 * Builds a Glide request whose result is a File rather than a decoded image, then attaches the
 * request's transition and listeners through decorateRequestBuilder. ImageLoaderImpl submits it
 * without a view.
 */
package com.huawei.hicloud.imageloader.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

import java.io.File;

class FileRequestBuilderCreator implements RequestBuilderCreator<File> {
    @Override
    public RequestBuilder<File> create(@NonNull Context context, @NonNull ImageLoadRequest<File> request) {
        return decorateRequestBuilder(Glide.with(context).asFile(), request);
    }
}
