package com.huawei.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.glide.GlideHelper;
import com.huawei.browser.services.glide.GlideRequests;
import com.huawei.browser.widget.RoundCornerDrawable;
import com.huawei.browser.widget.RoundedCornersTransformation;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Facade for loading images with Glide.
 */
public final class ImageLoaderFacade {
    private static final String TAG = "ImageLoaderFacade";

    /**
     * Callback for image load results.
     */
    public interface ImageLoadCallback {
        /**
         * Called when load success with image resource.
         */
        void onLoadSuccess();

        /**
         * Called when load fail with image resource.
         */
        void onLoadFail();
    }

    /**
     * Download the file associated with the url. If that file is not already on disk it
     * will download it from the network.
     *
     * @param url URL string.
     * @param requestListener The listener will be called when the resource loading success and fail.
     */
    public static void downloadFile(@Nullable String url, RequestListener<File> requestListener) {
        // preload() fetches the file into the disk cache without displaying anything. DATA stores
        // the original bytes, and requestListener receives the file.
        GlideHelper.withContext(AppContextHolder.getAppContext())
                .download(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(requestListener)
                .preload();

    }

    /**
     * Load gif image file, with no disk and memory cache.
     *
     * @param imageView The imageView to display the gif
     * @param file file path
     * @param placeholderD placeholder to show if animation is not ready
     * @param errorD error image placeholder if url cannot access
     */
    public static void loadGifNoCache(ImageView imageView,
            @Nullable final String file, @Nullable Drawable placeholderD,
            @Nullable Drawable errorD) {
        // Both caches are skipped, so every call reads and decodes the file again, and a changed
        // file at the same path shows its new content.
        GlideHelper.withContext(AppContextHolder.getAppContext())
                .asGif()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(file)
                .error(errorD)
                .placeholder(placeholderD)
                .into(imageView);
    }

    /**
     * Load a image from file on the UI thread.
     *
     * @param imageView The imageView to display the image.
     * @param file The file whose contents will show in ImageView.
     */
    private static void setImageFromFile(final ImageView imageView, final File file) {
        // A null view or file is dropped with a log entry.
        if (imageView == null || file == null) {
            Logger.c(TAG, "set image error! imageView or file is null");
            return;
        }
        // Glide's into() must run on the main thread, so showing the file is posted there.
        ThreadUtils.postOnUiThread(() -> showFile(imageView, file));
    }

    /**
     * Load an ad image, verifying its SHA-256 when one is given.
     * The view's tag remembers the loaded image so that it is not loaded twice.
     */
    public static void loadAdImage(final String url,
            final String sha256, ImageView imageView, boolean forceLoad) {
        // forceLoad skips the tag check and always starts a new request.
        if (!forceLoad && isSameImage(imageView, url, sha256)) {
            Logger.p(TAG, "loadToolbarAdImage: imageView not need update.");
            return;
        }
        CustomViewTarget<ImageView, File> spec = new CustomViewTarget<ImageView, File>(imageView) {
            // Nothing to release here: the file is displayed by a separate Glide request in
            // showFile, not through this target.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Hashing the file is disk work, so it runs on the disk IO executor. With a hash
                // given, the image is shown only once the computed hash matches, ignoring case.
                if (StringUtils.isNotEmpty(sha256)) {
                    AppExecutors.getInstance().getDiskIo()
                            .promise(() -> computeSha256(resource))
                            .thenAccept((result) -> verifyAndShow(sha256, resource, imageView, url, result));
                } else {
                    // Without a hash the tag is the bare url, which is what isSameImage compares
                    // against when sha256 is empty.
                    if (imageView != null) {
                        imageView.setTag(url);
                    }
                    ImageLoaderFacade.setImageFromFile(imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Logger.k(TAG, "loadToolbarAdImage onLoadFailed: ", url);
            }

            private String computeSha256(File resource) throws Exception {
                return FileUtils.getFileSHA256(resource.getAbsolutePath());
            }

            private void verifyAndShow(final String sha256, File resource, ImageView imageView,
                    final String url, Promise.Result result) {
                // On a hash mismatch the downloaded file is deleted and the tag is left unchanged.
                // The next call with the same url and hash therefore downloads again instead of
                // being skipped by isSameImage.
                if (!sha256.equalsIgnoreCase((String) result.getResult())) {
                    Logger.p(TAG, "CheckAdImage invalid sha256, will not show");
                    if (!resource.delete()) {
                        Logger.p(TAG, "invalid AdImage delete failed");
                    }
                    return;
                }

                if (imageView != null) {
                    imageView.setTag(url + sha256);
                }
                // Display goes through setImageFromFile, which posts to the UI thread, because
                // this continuation follows work on the disk IO executor.
                setImageFromFile(imageView, resource);
            }
        };

        RequestOptions requestOptions = new RequestOptions().onlyRetrieveFromCache(false);
        // DATA caches the unmodified source bytes, so the file handed to the target is the
        // downloaded content whose hash is compared with sha256.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        GlideHelper.withContext(AppContextHolder.getAppContext())
                .asFile()
                .load(url)
                .apply(requestOptions)
                .into(spec);
    }

    /**
     * Load an image url into the view.
     * @param url string
     * @param targetImageView image view
     * @param requestOptions request options
     * @param loadCallback load callback
     * @throws IllegalArgumentException no arg error
     */
    private static void loadUrlInto(@Nullable String url, @NonNull ImageView targetImageView, @NonNull RequestOptions requestOptions,
            @Nullable ImageLoadCallback loadCallback) throws IllegalArgumentException {
        // The application context keeps this request independent of the lifecycle of the view's
        // screen, so it is not paused or cleared with it.
        GlideHelper.withContext(targetImageView.getContext().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .listener(new DrawableRequestListener(loadCallback))
                .into(targetImageView);
    }

    /**
     * load bitmap.
     * @param bitmap bmp
     * @param targetImageView image view
     * @param requestOptions request options
     * @param callback load callback
     * @throws IllegalArgumentException no arg error
     */
    private static void loadBitmapInto(@Nullable Bitmap bitmap, @NonNull ImageView targetImageView, @NonNull RequestOptions requestOptions,
            @Nullable ImageLoadCallback callback) throws IllegalArgumentException {
        GlideHelper.withContext(targetImageView.getContext().getApplicationContext())
                .load(bitmap)
                .apply(requestOptions)
                .listener(new DrawableRequestListener(callback))
                .into(targetImageView);
    }

    /**
     * Load a resource id into the view.
     * @param resID reource id
     * @param targetImageView img view
     * @param requestOptions request options
     * @throws IllegalArgumentException no arg error
     */
    private static void loadResourceInto(int resID, @NonNull ImageView targetImageView, @NonNull RequestOptions requestOptions)
            throws IllegalArgumentException {
        GlideHelper.withContext(targetImageView.getContext().getApplicationContext())
                .load(resID)
                .apply(requestOptions)
                .into(targetImageView);
    }

    /**
     * Fetch bitmap from a URL in background thread.
     * @param url the web imageurl
     * @param callback fetch done callback
     */
    public static void fetchBitmap(String url, final Action1<Bitmap> callback) {
        try {
            Glide.with(AppContextHolder.getAppContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<Bitmap> target, boolean isFirstResource) {
                            // The callback receives null on failure and the bitmap on success.
                            // Returning false keeps Glide's normal handling. Because submit() is
                            // given no size, the bitmap keeps its original dimensions.
                            callback.call(null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            callback.call(resource);
                            return false;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            // If building the request throws, the failure is only logged and the callback is never
            // called.
            Logger.c(TAG, "Exception in getBitMapFromUrl: " + e.getMessage());
        }
    }

    /**
     * Glide listener that forwards results to an ImageLoadCallback.
     */
    private static class DrawableRequestListener implements RequestListener<Drawable> {
        /**
         * May be null, in which case results are only logged.
         */
        @Nullable
        private final ImageLoadCallback mCallback;

        public DrawableRequestListener(@Nullable ImageLoadCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Logger.c(TAG, "onLoadFailed, exception: " + (e == null ? "" : e.toString()));
            if (mCallback != null) {
                mCallback.onLoadFail();
            }
            // Returning false lets Glide go on to put the error drawable into the view; the
            // callback only observes the outcome.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Logger.b(TAG, "Image source is ready.");
            if (mCallback != null) {
                mCallback.onLoadSuccess();
            }
            // Returning false lets Glide set the resource on the target as usual.
            return false;
        }
    }

    /**
     * Load an image resource into the view.
     *
     * @param errResId  Resource id of the image to load.
     * @param view     Img view
     */
    public static void loadResourceImage(int errResId, ImageView view) {
        // url is null, so errResId is loaded as the image itself. loadOne is true, so when
        // isNetworkAllowed returns true the request is limited to the cache.
        loadImageWithDefaults(null, errResId, view,
                getDrawable(R.color.black_alpha_5),
                getDrawable(R.color.black_alpha_5), true);
    }

    /**
     * Load resource with round corner.
     *
     * @param errResId   Resource id of the image to load.
     * @param view       Image view.
     * @param radius     Radius.
     */
    public static void loadResourceRounded(int errResId, final ImageView view, int radius) {
        loadImageRounded(null, errResId, view,
                getDrawable(R.drawable.black_alpha_bg),
                getDrawable(R.drawable.black_alpha_bg),
                false, radius);
    }

    /**
     * Load img from url.
     * @param url Url.
     * @param imageView Img view.
     */
    public static void loadUrl(String url, final ImageView imageView) {
        // Radius 0 means no rounding.
        loadRoundedUrl(url, imageView, 0);
    }

    /**
     * Load url with round corner.
     *
     * @param url      Url.
     * @param view     View, img view.
     * @param radius   Radius.
     */
    public static void loadRoundedUrl(String url, final ImageView view, int radius) {
        loadImageRounded(url, 0, view,
                getDrawable(R.drawable.black_alpha_bg),
                getDrawable(R.drawable.black_alpha_bg),
                false, radius);
    }

    /**
     * The result depends only on the no-image status. A status of 2 defers to whether a mobile
     * connection is present, 0 yields false, and any other value yields true.
     */
    private static boolean isNetworkAllowed() {
        return SmartNoImageUtils.getNoImageStatus() == 2
                ? NetworkUtils.isMobileConnected(AppContextHolder.getAppContext())
                : SmartNoImageUtils.getNoImageStatus() != 0;
    }

    /**
     * The tag formats here must match the ones written after a load: the bare url when no hash was
     * given, otherwise url followed by the hash. For example, url "a.png" with hash "ff01"
     * compares against "a.pngff01". An empty url, or a view without a String tag, never matches,
     * so such a call always reaches Glide.
     */
    private static boolean isSameImage(@Nullable ImageView imageView, @Nullable String icon, @Nullable String sha256) {
        if (imageView != null && imageView.getTag() instanceof String) {
            String tag = (String) imageView.getTag();
            if (StringUtils.isEmpty(icon)) {
                return false;
            }
            String url = !StringUtils.isEmpty(sha256) ? icon + sha256 : icon;
            return StringUtils.equals(tag, url);
        }
        return false;
    }

    private static void loadImageRounded(@Nullable final String url, final int resID,
            final ImageView imageView, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg,
            final boolean loadOne,
            int radius) {
        loadImageInternal(url, resID, imageView, defImg, errImg, loadOne, radius, null);
    }

    private static void loadImageWithDefaults(@Nullable final String url, final int resID,
            final ImageView imageView, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg, final boolean loadOne) {
        loadImageRounded(url, resID, imageView, defImg, errImg, loadOne, 0);
    }

    private static void loadImageInternal(@Nullable final String url, final int resID,
            final ImageView imageView, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg,
            final boolean loadOne,
            int radius, @Nullable ImageLoadCallback callback) {
        if (imageView == null) {
            Logger.u(TAG, "Imageview is null!");
            return;
        }
        try {
            // This context is used only for the dp conversion; loadUrlInto and loadResourceInto
            // take their own application context.
            Context context = imageView.getContext().getApplicationContext();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            boolean networkAllowed = isNetworkAllowed();
            // With loadOne set and isNetworkAllowed true, the request is served only from Glide's
            // caches and fails to errImg if nothing is cached. Otherwise it may go to the network.
            if (loadOne && networkAllowed) {
                options.onlyRetrieveFromCache(true);
            } else {
                options.onlyRetrieveFromCache(false);
            }
            if (defImg != null) {
                options.placeholder(defImg);
            }
            if (errImg != null) {
                options.error(errImg);
            }
            if (radius > 0) {
                // radius is in dp and is converted to pixels; zero or a negative value means no
                // rounding. For example, radius 8 on a screen with density 3 rounds by 24 px.
                options.transform(new RoundedCorners(UIUtils.dp2px(context, radius)));
            }
            // A null url selects the resource id path, so resID matters only when url is null. An
            // empty string still takes the url path.
            if (url == null) {
                loadResourceInto(resID, imageView, options);
            } else {
                loadUrlInto(url, imageView, options, callback);
            }

        } catch (IllegalArgumentException e) {
            // When Glide rejects the input, the error drawable is set directly and the callback is
            // told of the failure. This way callers still hear of it even though the request could
            // not be made.
            if (errImg != null) {
                imageView.setImageDrawable(errImg);
            }
            if (callback != null) {
                callback.onLoadFail();
            }
            Logger.c(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    public static void loadBigShadowImage(String url, final ImageView imageView) {
        loadImageWithDefaults(url, 0, imageView,
                getDrawable(R.drawable.browser_shadow_for_big),
                getDrawable(R.drawable.browser_shadow_for_big), false);
    }

    /**
     * Get shadow img by bigPicCard Flag.
     * @param url imgurl
     * @param imageView img view
     * @param bBigPicCard is BigPicCard
     */
    public static void loadShadowImage(String url, final ImageView imageView,
            boolean bBigPicCard) {
        if (bBigPicCard) {
            loadImageWithDefaults(url, 0, imageView,
                    getDrawable(R.drawable.browser_shadow_for_big),
                    getDrawable(R.drawable.browser_shadow_for_big),
                    true);
        } else {
            loadImageWithDefaults(url, 0, imageView,
                    getDrawable(R.drawable.browser_shadow_for_small),
                    getDrawable(R.drawable.browser_shadow_for_small),
                    true);
        }
    }

    /**
     * Loads gif image.
     * @param url imgurl
     * @param imageView img view
     * @param requestListener listener called when image is ready or loading is failed
     */
    public static void loadGifWithListener(String url, final ImageView imageView,
            RequestListener<GifDrawable> requestListener) {
        // This gif load keeps the memory cache on and applies the cache-only rule, since loadOne
        // is true.
        loadGifInternal(url, 0, imageView,
                getDrawable(R.drawable.browser_shadow_for_big),
                getDrawable(R.drawable.browser_shadow_for_big), true, 0, true, requestListener);
    }


    /**
     * Load img with gif.
     *
     * @param url          Url.
     * @param resID        ResID, used when url is null.
     * @param imageview    Imgview.
     * @param defImg       Placeholder: placeholder to show if url cannot access.
     * @param errImg       Error drawable
     * @param loadOne      Whether to load only from cache when image loading is restricted.
     * @param radius       Round corner (in dp).
     * @param isAddMemoryCache Whether to use the memory cache.
     * @param glideListener Listener for the gif request.
     */
    public static void loadGifInternal(@Nullable final String url, final int resID,
            @Nullable final ImageView imageview, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg, final boolean loadOne, int radius,
            final boolean isAddMemoryCache, @Nullable RequestListener<GifDrawable> glideListener) {
        if (imageview == null) {
            Logger.u(TAG, "Imageview is null!");
            return;
        }
        try {
            Context context = imageview.getContext().getApplicationContext();
            GlideRequests requestManager = GlideHelper.withContext(context);
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            boolean networkAllowed = isNetworkAllowed();
            // This uses the same cache-only rule as loadImageInternal.
            if (loadOne && networkAllowed) {
                requestOptions.onlyRetrieveFromCache(true);
            } else {
                requestOptions.onlyRetrieveFromCache(false);
            }
            if (defImg != null) {
                requestOptions.placeholder(defImg);
            }
            if (errImg != null) {
                requestOptions.error(errImg);
            }
            // The memory cache is skipped only when isAddMemoryCache is false; disk caching stays
            // at RESOURCE either way.
            if (!isAddMemoryCache) {
                requestOptions.skipMemoryCache(true);
            }
            if (radius > 0) {
                requestOptions.transform(new RoundedCorners(UIUtils.dp2px(context, radius)));
            }
            // A null url loads resID as a gif.
            if (url == null) {
                requestManager.asGif()
                        .load(resID)
                        .apply(requestOptions)
                        .listener(glideListener)
                        .into(imageview);
            } else {
                requestManager.asGif()
                        .load(url)
                        .apply(requestOptions)
                        .listener(glideListener)
                        .into(imageview);
            }

        } catch (IllegalArgumentException e) {
            if (errImg != null) {
                imageview.setImageDrawable(errImg);
            }
            Logger.c(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    private static void showFile(ImageView imageView, File file) {
        // The view is made visible here, once the image is ready to show.
        imageView.setVisibility(View.VISIBLE);
        GlideHelper.withContext(AppContextHolder.getAppContext()).load(file).into(imageView);
    }

    /**
     * Load a search engine logo with a blank placeholder.
     * @param imgUrl imgurl
     * @param imageView img view
     */
    public static void loadSearchEngineLogo(String imgUrl, final ImageView imageView) {
        loadImageWithDefaults(imgUrl, 0, imageView,
                getDrawable(R.drawable.search_engine_big_logo_blank),
                getDrawable(R.drawable.search_engine_big_logo_blank), false);
    }

    /**
     * Get the size of the image at the url asynchronously.
     * The callback receives {width, height}, or null on failure.
     * @param url imgurl
     * @param action Callback function.
     */
    public static void getImageSize(String url, final Action1<int[]> action) {
        try {
            GlideHelper.withContext(AppContextHolder.getAppContext())
                    .download(url)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException,
                                Object model, Target<File> target, boolean isFirstResource) {
                            Logger.p(TAG, "getImageBitMapFromUrl onLoadFailed");
                            // A null action is tolerated; the result is dropped after logging.
                            if (action == null) {
                                Logger.p(TAG, "action is null");
                                return false;
                            }
                            action.call(null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file, Object model,
                                Target<File> target, DataSource dataSource,
                                boolean isFirstResource) {
                            Logger.p(TAG, "getImageBitMapFromUrl onResourceReady");
                            if (action == null) {
                                Logger.c(TAG, "action is null");
                                return false;
                            }
                            // A missing file is reported as a failure with a null size.
                            if (file == null) {
                                Logger.c(TAG, "resource is null");
                                action.call(null);
                                return false;
                            }
                            // Decoding moves off the listener onto the network IO executor, and
                            // the listener returns at once.
                            AppExecutors.getInstance().getNetworkIo().submit(
                                    () -> decodeImageSize(file, action));
                            return false;
                        }

                        private void decodeImageSize(File file, Action1<int[]> action) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode reads the image header without allocating
                            // pixels. If decoding fails, the size fields are not positive, and the
                            // check below turns that into a null result.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            int width = options.outWidth;
                            int height = options.outHeight;
                            if ((width <= 0) || (height <= 0)) {
                                Logger.p(TAG, "getImageBitMapFromUrl width or height is 0.");
                                action.call(null);
                                return;
                            }
                            Logger.p(TAG, "onResourceReady Width = " + width + "; Height = " + height);
                            int[] size = {width, height};
                            action.call(size);
                        }
                    })
                    .submit();
        } catch (IllegalArgumentException e) {
            Logger.c(TAG, "getImageBitMapFromUrl failed, IllegalArgumentException");
            if (action != null) {
                action.call(null);
            }
        }
    }

    @Nullable
    private static Drawable getDrawable(int resId) {
        return ResUtils.getDrawable(AppContextHolder.getAppContext(), resId);
    }

    /**
     * Get favicon bitmap from its url.
     * @param faviconResult Favicon result.
     * @param displayedIconSize Displayed icon size
     * @return Icon bitmap.
     */
    @Nullable
    public static Bitmap getFaviconBitmap(@NonNull Favicon faviconResult, int displayedIconSize) {
        // Blocks the calling thread, the same as getBitmapFromUrl.
        return getBitmapFromUrl(faviconResult.getIconUrl(), displayedIconSize);
    }

    /**
     * Get img from url, blocking until it is loaded.
     * @param iconUrl imgurl
     * @param displayedIconSize img size
     * @return the bitmap, or null on failure
     */
    @Nullable
    public static Bitmap getBitmapFromUrl(@NonNull String iconUrl, int displayedIconSize) {
        // get() blocks the calling thread until the bitmap is decoded at displayedIconSize by
        // displayedIconSize. Glide rejects get() on the main thread, so call this from a
        // background thread. Interruption or a failed load yields null.
        Bitmap myBitmap = null;
        try {
            myBitmap = Glide.with(AppContextHolder.getAppContext())
                    .asBitmap()
                    .load(iconUrl)
                    .submit(displayedIconSize, displayedIconSize)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.c(TAG, "Exception in getImageBitMapFromUrl: " + e.getMessage());
        }
        return myBitmap;
    }

    /**
     * Create a round corner drawable for the resource, falling back to the plain drawable,
     * or to the default resource when resID is 0.
     * @param context Context.
     * @param resID Resource id.
     * @param roundRectCornerSize Round rect corner size.
     * @param resId2 Default resource id.
     * @return The drawable.
     */
    @Nullable
    private static Drawable getDrawableOrDefault(Context context, int resID, int roundRectCornerSize, int resId2) {
        Drawable result;
        // resID 0 means none was given, so the unrounded resId2 drawable is returned.
        if (resID != 0) {
            result = new RoundCornerDrawable(context, resID, roundRectCornerSize);
            // When RoundCornerDrawable has no bitmap, the plain, unrounded drawable for resID is
            // used instead.
            if (((RoundCornerDrawable) result).getBitmap() == null) {
                result = getDrawable(resID);
            }
        } else {
            result = getDrawable(resId2);
        }
        return result;
    }

    /**
     * Call img load with args.
     * @param url          Url.
     * @param resID        ResID, used when url is null.
     * @param defImg       Placeholder resource id.
     * @param errImg       Error resource id, 0 to use the placeholder.
     * @param view         Img view.
     * @param radius       Round corner (in dp).
     * @param loadCallback Load call back.
     */
    public static void loadImageWithFallback(String url, int resID, int defImg,
            int errImg, final ImageView view, int radius, @Nullable ImageLoadCallback loadCallback) {
        // A missing placeholder falls back to black_alpha_bg, and a missing error image to
        // ic_app_default.
        Drawable placeholderDrawable = getDrawableOrDefault(view.getContext(),
                defImg, radius, R.drawable.black_alpha_bg);

        // errImg 0 reuses the placeholder drawable instance as the error image, so both states
        // look the same.
        Drawable errDrawable = errImg == 0 ? placeholderDrawable
                : getDrawableOrDefault(view.getContext(), errImg, radius, R.drawable.ic_app_default);

        try {
            loadImageInternal(url, resID, view, placeholderDrawable, errDrawable, false, radius, loadCallback);
        } catch (IllegalArgumentException exception) {
            if (errDrawable != null) {
                view.setImageDrawable(errDrawable);
            }
            Logger.c(TAG, "IllegalArgumentException: Input argument is error! " + exception.getMessage());
        }
    }

    public static void loadBitmap(@Nullable Bitmap bitmap, @Nullable ImageView targetView, @Nullable Drawable placeholderDrawable,
            @Nullable Drawable errorDrawable, boolean oneCircleCrop, int roundRectCornerSize, int borderWidth,
            @Nullable ImageLoadCallback callback) {
        if (targetView == null) {
            Logger.u(TAG, "target is null!");
            return;
        }
        try {
            RequestOptions requestOptions = buildRequestOptions(placeholderDrawable, errorDrawable, oneCircleCrop,
                    roundRectCornerSize, borderWidth);
            loadBitmapInto(bitmap, targetView, requestOptions, callback);
        } catch (IllegalArgumentException exception) {
            Logger.c(TAG, "Input argument is error! " + exception.getMessage());
        }
    }

    @NonNull
    private static RequestOptions buildRequestOptions(@Nullable Drawable placeholderDrawable,
            @Nullable Drawable errorDrawable, boolean oneCircleCrop, int roundRectCornerSize, int borderWidth) {
        // Every option set built here caches the transformed RESOURCE on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderDrawable)
                .error(errorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (oneCircleCrop) {
            // Glide keeps only the last transformation that was set. So when roundRectCornerSize
            // is positive, the transform calls below replace this circle crop.
            requestOptions = requestOptions.circleCrop();
        }
        Context context = AppContextHolder.getAppContext();
        if (roundRectCornerSize > 0) {
            if (borderWidth > 0) {
                // The corner radius is converted from dp to pixels, but borderWidth is passed
                // through unconverted. CenterCrop runs first, so the corners are cut on the
                // already cropped bitmap.
                requestOptions = requestOptions.transform(new CenterCrop(),
                        new RoundedCornersTransformation(context, UIUtils.dp2px(context, roundRectCornerSize), 0,
                                borderWidth, ResUtils.getColor(context,
                                R.color.omnibox_results_direct_search_item_border)));
            } else {
                requestOptions = requestOptions.transform(new CenterCrop(),
                        new RoundedCorners(UIUtils.dp2px(context, roundRectCornerSize)));
            }
        }
        return requestOptions;
    }

    public static void loadUrlWithOptions(@Nullable String url, @Nullable ImageView targetView, @Nullable Drawable placeholderDrawable,
            @Nullable Drawable errorDrawable, boolean oneCircleCrop, int roundRectCornerSize, int borderWidth,
            @Nullable ImageLoadCallback callback) {
        if (targetView == null) {
            Logger.u(TAG, "target is null!");
            return;
        }
        try {
            RequestOptions requestOptions = buildRequestOptions(placeholderDrawable, errorDrawable, oneCircleCrop,
                    roundRectCornerSize, borderWidth);
            loadUrlInto(url, targetView, requestOptions, callback);
        } catch (IllegalArgumentException exception) {
            Logger.c(TAG, "Input argument is error! " + exception.getMessage());
        }
    }
}
