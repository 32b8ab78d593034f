/*
 * Runs an ImageLoadRequest through Glide along one of two paths chosen by the expected result
 * class. File requests are submitted in the background by URL with only the cache option. Every
 * other request needs a target ImageView and gets cache, placeholder, error-image and
 * transformation options before loading into that view. In both paths RequestBuilderCreator.of
 * supplies the typed builder with transition and listeners, and applyResource sets the URL or
 * resource id. An IllegalArgumentException from Glide is logged instead of propagating.
 */
package com.huawei.hicloud.imageloader.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.imageloader.ImageLoader;
import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;
import com.huawei.hicloud.imageloader.decoration.Decoration;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoaderImpl implements ImageLoader {
    private static final String TAG = "NewsFeedImageLoaderImpl";

    @SuppressLint("CheckResult")
    private void applyCacheStrategy(@NonNull ImageLoadRequest<?> request, @NonNull RequestOptions options) {
        // Assumes getLoadStrategy() is non-null; only the cache strategy is optional here.
        CacheStrategy cacheStrategy = request.getLoadStrategy().getCacheStrategy();
        // Always sets the flag, so a missing strategy explicitly allows network and disk loads
        // rather than inheriting an earlier value.
        options.onlyRetrieveFromCache(cacheStrategy != null && cacheStrategy.onlyRetrieveFromCache());
    }

    @SuppressLint("CheckResult")
    private void applyErrorImage(@NonNull ImageLoadRequest<?> request, @NonNull RequestOptions options) {
        Context context = request.getContext();

        // A positive resource id wins only if ResUtils can resolve it to a drawable; otherwise the
        // drawable object is used, and with neither no error image is set.
        if (request.getResource().getErrResId() > 0
            && ResUtils.getDrawable(context, request.getResource().getErrResId()) != null) {
            options.error(request.getResource().getErrResId());
        } else if (request.getResource().getErrImage() != null) {
            options.error(request.getResource().getErrImage());
        }
    }

    @SuppressLint("CheckResult")
    private void applyPlaceHolder(@NonNull ImageLoadRequest<?> request, @NonNull RequestOptions options) {
        Context context = request.getContext();

        // Same precedence as the error image: a resolvable positive id first, then the drawable
        // object, else no placeholder.
        if (request.getResource().getDefResId() > 0
            && ResUtils.getDrawable(context, request.getResource().getDefResId()) != null) {
            options.placeholder(request.getResource().getDefResId());
        } else if (request.getResource().getDefImage() != null) {
            options.placeholder(request.getResource().getDefImage());
        }
    }

    @SuppressLint("CheckResult")
    private <T> void applyResource(@NonNull ImageLoadRequest<T> request, @NonNull RequestBuilder<T> builder) {
        String url = request.getResource().getUrl();
        // A non-empty URL takes priority; otherwise the resource id is loaded whatever its value.
        if (StringUtils.isNotEmpty(url)) {
            builder.load(url);
        } else {
            builder.load(request.getResource().getResId());
        }
    }

    @SuppressLint("CheckResult")
    private <T> void applyTransformation(@NonNull ImageLoadRequest<T> request, @NonNull RequestOptions options) {
        List<Decoration> decorations = request.getDecorations();
        // With no decorations the options keep Glide's default transformations.
        if (decorations.isEmpty()) {
            return;
        }

        // Raw list: decorations may supply transformations of differing resource types
        List transformations = new ArrayList<>();
        decorations.forEach(decoration -> transformations.add(decoration.transformation()));
        // MultiTransformation applies the list in order, each output feeding the next: for
        // decorations [A, B] the image becomes B(A(image)).
        options.transform(new MultiTransformation(transformations));

        if (request.getLoadStrategy().isEnableWebp()) {
            // Animated WebP results are WebpDrawable, which needs its own wrapper registered for
            // that class so every frame gets the same chain.
            options.transform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<>(transformations)));
        }
    }

    /**
     * Only the cache option applies, since a file result has no view for placeholders, error
     * images or transformations.
     */
    private RequestOptions buildFileRequestOptions(@NonNull ImageLoadRequest<File> request) {
        RequestOptions options = new RequestOptions();
        applyCacheStrategy(request, options);
        return options;
    }

    @Nullable
    private <T> RequestBuilder<T> buildRequestBuilder(@NonNull Context context, @NonNull ImageLoadRequest<T> request) {
        RequestBuilder<T> requestBuilder = RequestBuilderCreator.of(context, request);
        // Null means the expected type is unsupported; of has already logged it.
        if (requestBuilder == null) {
            return null;
        }

        // Sets only the model; callers apply options afterwards through apply.
        applyResource(request, requestBuilder);
        return requestBuilder;
    }

    private RequestOptions buildRequestOptions(@NonNull ImageLoadRequest<?> request) {
        RequestOptions options = new RequestOptions();

        // Each step mutates the same options object, so all four settings are combined.
        applyCacheStrategy(request, options);
        applyPlaceHolder(request, options);
        applyErrorImage(request, options);
        applyTransformation(request, options);

        return options;
    }

    private void loadFile(@NonNull Context context, @NonNull ImageLoadRequest<File> request) {
        String url = request.getResource().getUrl();
        // The URL is required because the file is fetched by load(url) below.
        if (StringUtils.isEmpty(url)) {
            Logger.e(TAG, "loadFile with empty url!");
            return;
        }

        try {
            RequestBuilder<File> requestBuilder = buildRequestBuilder(context, request);
            if (requestBuilder == null) {
                return;
            }

            requestBuilder.apply(buildFileRequestOptions(request))
                .load(url)
                .submit();
        } catch (IllegalArgumentException e) {
            // Glide throws IllegalArgumentException for cases such as starting a load for a
            // destroyed activity; the load is dropped after logging.
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    private <T> void loadImage(@NonNull Context context, @NonNull ImageLoadRequest<T> request) {
        ImageView imageView = request.getTarget();
        // Image loads always need a view to load into.
        if (imageView == null) {
            Logger.e(TAG, "Invalid request for null target imageView!");
            return;
        }

        try {
            RequestBuilder<T> requestBuilder = buildRequestBuilder(context, request);
            if (requestBuilder == null) {
                return;
            }

            requestBuilder.apply(buildRequestOptions(request))
                .into(imageView);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Input argument is error! " + e.getMessage());
            // Glide never ran, so the error image is set on the view directly; unlike
            // applyErrorImage, the id is not checked with ResUtils first.
            if (request.getResource().getErrResId() > 0) {
                imageView.setImageResource(request.getResource().getErrResId());
            } else if (request.getResource().getErrImage() != null) {
                imageView.setImageDrawable(request.getResource().getErrImage());
            }
        }
    }

    @Override
    public <T> void load(@NonNull ImageLoadRequest<T> request) {
        Context context = request.getContext();

        // File and its subclasses take the file path; every other type, unsupported ones included,
        // goes to loadImage, where of returns null and nothing loads.
        if (File.class.isAssignableFrom(request.getExpect())) {
            loadFile(context, (ImageLoadRequest<File>) request);
        } else {
            loadImage(context, request);
        }
    }
}
