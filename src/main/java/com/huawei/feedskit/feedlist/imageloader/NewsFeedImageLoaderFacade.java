/*
 * Static entry points that each build one ImageLoadRequest for the given ImageView and hand it to
 * the shared ImageLoader instance. The methods differ in decoded type (GifDrawable, Bitmap or
 * Drawable), cache strategy, WebP setting, attached listener and added decorations. The four
 * news-list variants share one template. It uses a default drawable resource as both holder and
 * fallback, the CACHE_IN_NO_IMAGE_MODE strategy and a log-reporting listener from
 * RequestListenerFacade. Each variant can add a crop or blur before building.
 */
package com.huawei.feedskit.feedlist.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.huawei.feedskit.feedlist.imageloader.listeners.ReportParams;
import com.huawei.feedskit.feedlist.imageloader.listeners.RequestListenerFacade;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.imageloader.decoration.DecorationFacade;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.hicloud.imageloader.ImageLoader;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;

/**
 *Newsfeed模块imageLoader统一门面类
 */
public final class NewsFeedImageLoaderFacade {

    /**
     * 加载GIF广告图标
     */
    public static void loadAdGifImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @Nullable final Drawable defDrawable,
        @Nullable final Drawable errDrawable, @NonNull final NewsfeedCacheStrategy cacheStrategy,
        @NonNull RequestListener<GifDrawable> gifRequestListener,
        @NonNull RequestListener<Drawable> normalRequestListener) {
        // Only a URL ending in lowercase .gif is decoded as GifDrawable with the GIF listener. A
        // null URL, or one ending in .GIF or .png, takes the Drawable branch, so the suffix also
        // decides which listener runs.
        if (url != null && url.endsWith(".gif")) {
            ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, GifDrawable.class)
                .load(url)
                .holder(defDrawable)
                .fallback(errDrawable)
                .cacheStrategy(cacheStrategy.cacheStrategy())
                .listen(gifRequestListener)
                .into(imageView)
                .build();
            // Loading starts only when the built request is handed to the loader instance.
            ImageLoader.instance().load(request);
        } else {
            // Apart from the decoded type and the listener, this branch has the same settings as
            // the GIF branch, so both honour the caller's cache strategy and drawables.
            ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Drawable.class)
                .load(url)
                .holder(defDrawable)
                .fallback(errDrawable)
                .cacheStrategy(cacheStrategy.cacheStrategy())
                .listen(normalRequestListener)
                .into(imageView)
                .build();
            ImageLoader.instance().load(request);
        }
    }

    /**
     * 加载GIF广告预览图
     */
    public static void loadAdGifPreviewImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable,
        @NonNull RequestListener<Bitmap> previewRequestListener) {
        // The preview is decoded as a Bitmap. The default resource is resolved twice, once for the
        // holder and once for the fallback, and the cache strategy is fixed rather than taken from
        // the caller.
        ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Bitmap.class)
            .load(url)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .listen(previewRequestListener)
            .into(imageView)
            .build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载卡片类型logo图标
     */
    public static void loadCardLogoImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @NonNull RequestListener<Drawable> requestListener) {
        // Logos get no holder or fallback drawable and use the AUTO cache strategy. The other
        // methods use either CACHE_IN_NO_IMAGE_MODE or the caller's strategy.
        ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .cacheStrategy(NewsfeedCacheStrategy.AUTO.cacheStrategy())
            .listen(requestListener)
            .into(imageView)
            .build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载通用图片
     */
    public static void loadCommonImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable) {
        // No listener is attached here, so the outcome of this load reaches no caller-supplied or
        // log-reporting listener.
        ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .into(imageView)
            .build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载新闻列表通用图片
     */
    public static void loadNewsListCommonImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable, @Nullable final ReportParams logReportParams) {
        // The listener is built by RequestListenerFacade.logReport from the report parameters,
        // which may be null.
        ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .listen(RequestListenerFacade.logReport(logReportParams))
            .into(imageView)
            .build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载新闻列表视频封面图片
     */
    public static void loadNewsListVideoCoverImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable, @Nullable final ReportParams logReportParams,
        boolean needCrop) {
        // The builder is kept in a variable so a decoration can be added conditionally before
        // build. With needCrop false the image loads undecorated.
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .listen(RequestListenerFacade.logReport(logReportParams))
            .into(imageView);
        if (needCrop) {
            builder.decorate(DecorationFacade.videoCardCrop());
        }
        ImageLoadRequest request = builder.build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载新闻列表小图模式图片
     */
    public static void loadSmallPictureImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable, boolean needBlur, boolean needCrop,
        @Nullable final ReportParams logReportParams) {
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .listen(RequestListenerFacade.logReport(logReportParams))
            .into(imageView);
        // When both flags are set, blur is added before the left crop, so the request carries both
        // decorations in that order.
        if (needBlur) {
            builder.decorate(DecorationFacade.blur());
        }
        if (needCrop) {
            builder.decorate(DecorationFacade.leftCrop());
        }
        ImageLoadRequest request = builder.build();
        ImageLoader.instance().load(request);
    }

    /**
     * 加载新闻列表三图模式图片
     */
    public static void loadThreePictureImage(@NonNull final Context context, @NonNull final ImageView imageView,
        @Nullable final String url, @DrawableRes int defDrawable,
        boolean needCrop, @Nullable final ReportParams logReportParams) {
        // Matches the small-picture variant without the blur option, so only the left crop can be
        // added.
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder<>(context, Drawable.class)
            .load(url)
            .enableWebp(true)
            .holder(ResourcesUtil.getDrawable(context, defDrawable))
            .fallback(ResourcesUtil.getDrawable(context, defDrawable))
            .cacheStrategy(NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy())
            .listen(RequestListenerFacade.logReport(logReportParams))
            .into(imageView);
        if (needCrop) {
            builder.decorate(DecorationFacade.leftCrop());
        }
        ImageLoadRequest request = builder.build();
        ImageLoader.instance().load(request);
    }

}
