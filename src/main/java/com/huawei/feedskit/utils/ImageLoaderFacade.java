/*
 * Loads feed-card images into ImageViews through Glide, with a placeholder and error drawable
 * picked from a fixed resource set. The choice depends on card size, the view's id, crop mode,
 * layout direction, corner radius and whether the no-image setting is on. The static entry points
 * converge on the loadCommonImage overloads, which build RequestOptions (cache-only mode, blur,
 * left crop and corner transforms, also applied to animated WebP) and attach listeners. Window ads
 * follow their own path with a WindowAdImageTransform. The instance path takes an
 * ImageLoaderFacadeConfig, overwrites some of its fields, then goes through loadCommonImageV2 and
 * CommonRequestListener. Load failures that carry channel, CP and doc context are reported to
 * InfoFlowModuleReport, classified by root-cause message.
 */
package com.huawei.feedskit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ImageLoaderUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.feedskit.feedlist.widget.BlurTransform;
import com.huawei.feedskit.feedlist.widget.CornerTransform;
import com.huawei.feedskit.feedlist.widget.LeftCropTransform;
import com.huawei.feedskit.feedlist.widget.WindowAdImageTransform;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.widget.GlideBorderTransformation;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of image-loading helpers. The only values read across calls are the
 * SmartImageLoadingManager flags and the crop-mode flag, fetched fresh on each call so a setting
 * change applies to the next load.
 */
@Deprecated
public final class ImageLoaderFacade {
    private static final String TAG = "ImageLoaderFacade";
    /**
     * Matched as substrings of each root cause's message in handleImageLoadFail to choose the
     * reported error code, so the exception's class name must appear in its message text for a
     * match.
     */
    private static final String FILE_NOT_FOUND_EXCEPTION = "FileNotFoundException";
    private static final String SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException";

    /**
     * Convenience overload that forwards an empty image ratio with blur and left crop both off.
     * With an empty ratio, only the video, corner-type and radius rules decide the default
     * drawable.
     */
    public static void loadDefaultBgColorImageLoadOnData(Context context, @Nullable String url,
            @Nullable final ImageView imageView, boolean bBigPicCard,
            @Nullable String channelID, @Nullable String cpID,
            @Nullable DocData docData, int position, boolean isVideoChannel, int roundCorners, int cornerType,
            int sectionType, @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc,
            @Nullable String cpMode) {
        loadDefaultBgColorImageLoadOnData(context, url, imageView, bBigPicCard, channelID, cpID, docData, position,
                isVideoChannel, roundCorners, cornerType, sectionType, docExtInfo, oriCp, oriDoc, cpMode, "", false,
                false);
    }

    /**
     * One drawable, picked by card kind, serves as both placeholder and error image. It loads with
     * loadOnData true, so the no-load setting turns this into a cache-only request. The resource
     * id and border width are both 0, and the report context is kept so a failed load can be
     * reported.
     */
    public static void loadDefaultBgColorImageLoadOnData(Context context, @Nullable String url,
            @Nullable final ImageView imageView, boolean bBigPicCard,
            @Nullable String channelID, @Nullable String cpID,
            @Nullable DocData docData, int position, boolean isVideoChannel, int roundCorners, int cornerType,
            int sectionType, @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc,
            @Nullable String cpMode, String imageRatio, boolean needBlur, boolean isLeftCropMode) {
        // Returns before any resource lookup or Glide request, because both the small-card
        // drawable choice and the request target need the view.
        if (imageView == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }
        boolean isNoImageEnable = SmartImageLoadingManager.instance().isNoImageEnable();
        // Big cards use the large-card rules with a rounded background (isBgWithOutRoundCorner
        // false). Other cards choose by the view's id, so the three images of a three-picture card
        // each get their own left, middle or right background.
        int defaultImageId = bBigPicCard
                ? getDrawableBigId(isNoImageEnable, isVideoChannel, imageRatio, cornerType, roundCorners, false)
                : getDrawableSmallId(imageView, isNoImageEnable, imageRatio, roundCorners);
        Drawable d = ResourcesUtil.getDrawable(context, defaultImageId);
        // Resource id 0 is what Glide loads if url is null. The extra 0 is the border width, so no
        // border transform is added here.
        loadCommonImage(context, url, 0, imageView, d, roundCorners, channelID, cpID, docData, position, sectionType,
                docExtInfo, oriCp, oriDoc, cpMode, 0,
                getCommonImageRequestOptions(imageView, d, d, true, roundCorners, cornerType, needBlur, isLeftCropMode));
    }

    /**
     * Public wrapper that loads with loadOnData true and corner type 3, but passes no channel, CP
     * or doc (position -1). A failed load is therefore only logged, because handleImageLoadFail
     * returns early when those ids are null.
     */
    public static void loadDefaultDrawableImage(Context context, @Nullable final String url, final int resID,
            final ImageView imageview, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg, int roundCorners, int sectionType, @Nullable String docExtInfo,
            int borderWidth) {
        loadCommonImage(context, url, resID, imageview, defImg, errImg, true, roundCorners, sectionType, docExtInfo,
                borderWidth);
    }

    /**
     * Window-ad image loader. Its single transform gets the ad view, the target view and the list
     * height, and the same transform is applied to animated WebP. The default comes from the short
     * getDrawableBigId overload: empty ratio, rounded background.
     */
    public static void loadWindowAdImage(@NonNull Context context, @Nullable String url, @NonNull final ImageView imageView,
            @NonNull NewsBigPicView windowAdView, int newsListHeight,
            @Nullable DocData docData, @Nullable String channelId, @Nullable String cpId,
            int position, boolean isVideoChannel, int roundCorners, int cornerType, int sectionType,
            @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc,
            String cpMode) {
        // Read on each call, so toggling the no-image setting changes which default drawable the
        // next load shows.
        boolean isNoImageEnable = SmartImageLoadingManager.instance().isNoImageEnable();
        int drawableBigId = getDrawableBigId(isNoImageEnable, isVideoChannel, cornerType, roundCorners);
        Drawable defaultDrawable = ResourcesUtil.getDrawable(context, drawableBigId);
        // With no url the default drawable is set directly. No Glide request is made and no
        // failure is reported.
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "loadWindowAdImage: empty url");
            imageView.setImageDrawable(defaultDrawable);
            return;
        }
        try {
            // The default drawable is passed as both placeholder and error image, and loadOnData
            // is true, so the no-load setting restricts the request to the cache.
            RequestOptions options = getWindowAdImageRequestOptions(imageView, windowAdView, newsListHeight,
                    defaultDrawable, defaultDrawable, true, roundCorners, cornerType);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        // Sets the default drawable explicitly and reports the failure. Returning
                        // false still lets Glide run its own failure handling, which shows the
                        // error drawable from the options.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                                                    boolean b) {
                            Logger.e(TAG, "onLoadFailed: " + (e != null ? e.getMessage() : ""));
                            imageView.setImageDrawable(defaultDrawable);
                            handleImageLoadFail(e, channelId, cpId, docData, position, sectionType, docExtInfo, oriCp,
                                    oriDoc, cpMode);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                                       DataSource dataSource, boolean b) {
                            // Only logs. Returning false lets Glide put the drawable on the view
                            // as usual.
                            if (drawable == null) {
                                Logger.w(TAG, "onResourceReady: null drawable");
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide.with rejects some contexts with IllegalArgumentException. In that case the
            // view still gets the default drawable so it is not left blank.
            imageView.setImageDrawable(defaultDrawable);
            Log.e(TAG, "Input argument error! " + e.getMessage());
        }
    }

    /**
     * Shorter overload that always turns left-crop mode off.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getCommonImageRequestOptions(final ImageView imageview, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg, final boolean loadOnData, int roundCorners, int cornerType,
            boolean shouldBlur) {
        return getCommonImageRequestOptions(imageview, defImg, errImg, loadOnData, roundCorners, cornerType,
                shouldBlur, false);
    }

    /**
     * Builds fresh options on each call. This matters because loadCommonImage later adds a border
     * transform to the object it receives.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getCommonImageRequestOptions(final ImageView imageview, @Nullable final Drawable defImg,
            @Nullable final Drawable errImg, final boolean loadOnData, int roundCorners, int cornerType, boolean shouldBlur,
            boolean isLeftCropMode) {
        RequestOptions options = new RequestOptions();
        // 只从缓存中读取图片，不从网络加载图片
        options.onlyRetrieveFromCache(loadOnData && SmartImageLoadingManager.instance().isNoLoadImage());
        if (defImg != null) {
            options.placeholder(defImg);
        }
        if (errImg != null) {
            options.error(errImg);
        }
        // Two lists are kept. The first holds every transform for ordinary images. The second
        // holds only Bitmap transforms for WebpDrawable, so BlurTransform is never applied to
        // animated WebP frames.
        List<Transformation> transformations = new ArrayList<>();
        List<Transformation<Bitmap>> bitmapTransformations = new ArrayList<>();
        if (shouldBlur) {
            transformations.add(new BlurTransform());
        }
        if (isLeftCropMode) {
            LeftCropTransform leftCropTransform = new LeftCropTransform();
            transformations.add(leftCropTransform);
            bitmapTransformations.add(leftCropTransform);
        }
        // Only a positive radius adds CornerTransform. A radius of 0 or less leaves the corners
        // square, and no transform is added for them.
        if (roundCorners > 0) {
            // 添加圆角
            CornerTransform cornerTransform = new CornerTransform(roundCorners, cornerType);
            transformations.add(cornerTransform);
            bitmapTransformations.add(cornerTransform);
        }
        // MultiTransformation runs its parts in list order: blur, then left crop, then corners.
        // Example: shouldBlur true, left crop off, roundCorners 12 gives [Blur, Corner] for
        // ordinary images and [Corner] for WebP.
        if (transformations.size() > 0) {
            options.transform(new MultiTransformation(transformations));
        }
        // Skipped when both blur is the only transform and left crop and corners are off, so
        // animated WebP then gets no transform at all.
        if (bitmapTransformations.size() > 0) {
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(bitmapTransformations);
            options.transform(WebpDrawable.class, new WebpDrawableTransformation(multiTransformation));
        }
        return options;
    }

    /**
     * Same cache-only, placeholder and error handling as the common options, but one
     * WindowAdImageTransform replaces all the blur, crop and corner transforms. The roundCorners
     * and cornerType parameters are not applied to it.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getWindowAdImageRequestOptions(@NonNull final ImageView imageview,
            @NonNull final NewsBigPicView windowAdView, int newsListHeight,
            @Nullable final Drawable defImg, @Nullable final Drawable errImg, final boolean loadOnData,
            int roundCorners, int cornerType) {
        RequestOptions options = new RequestOptions();
        // 只从缓存中读取图片，不从网络加载图片
        options.onlyRetrieveFromCache(loadOnData && SmartImageLoadingManager.instance().isNoLoadImage());
        if (defImg != null) {
            options.placeholder(defImg);
        }
        if (errImg != null) {
            options.error(errImg);
        }
        WindowAdImageTransform windowAdImageTransform = new WindowAdImageTransform(windowAdView, imageview,
                newsListHeight);
        options.transform(windowAdImageTransform);
        // The same transform instance also serves animated WebP frames, so static and animated ads
        // are shaped the same way.
        options.transform(WebpDrawable.class, new WebpDrawableTransformation(windowAdImageTransform));
        return options;
    }

    /**
     * Chooses the small-card default drawable. The view id is checked first, then the ratio
     * ("6:7", then "1:1"), then whether the radius is exactly 4 dp. Returns 0 for a null view.
     */
    private static int getDrawableSmallId(@Nullable ImageView imageView, boolean isNoImageEnable,
                                          @Nullable String imageRatio, int roundCorners) {
        if (imageView == null) {
            Logger.e(TAG, "imageView is null");
            return 0;
        }
        int resourceId = 0;
        int imageViewId = imageView.getId();
        boolean isCropMode = InfoFlowSelfCfgCache.instance().isCropMode();
        // Exact pixel comparison with the 4-dp value. Any other radius, 0 included, takes the
        // plain variants.
        boolean is4dpRound = roundCorners == DensityUtil.dp2px(4f);
        // The first and third pictures of a three-picture card go to getThreePicId, which decides
        // left or right by layout direction.
        if (imageViewId == R.id.news_item_image1 || imageViewId == R.id.news_item_image3) {
            resourceId = getThreePicId(isNoImageEnable, imageViewId, roundCorners, isCropMode);
        } else if (imageViewId == R.id.news_item_image2) {
            // The crop or small no-image variant is chosen first, then replaced by the normal
            // shadow when the no-image setting is off. The crop flag therefore matters only while
            // the setting is on.
            resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_three_middle_crop_no_image :
                    R.drawable.feedskit_news_card_shadow_for_three_middle_small_no_image;
            if (!isNoImageEnable) {
                resourceId = R.drawable.feedskit_news_card_three_middle_shadow_nomal;
            }
        } else if (StringUtils.equals(imageRatio, "6:7")) {
            resourceId = isNoImageEnable
                    ? R.drawable.feedskit_news_shadow_for_single_vertical_no_image
                    : R.drawable.feedskit_news_card_shadow_nomal;
        } else if (StringUtils.equal(imageRatio, "1:1")) {
            resourceId = isNoImageEnable
                    ? R.drawable.feedskit_news_shadow_for_single_vertical_square_no_image
                    : R.drawable.feedskit_news_card_shadow_nomal;
        } else {
            // Generic small card: the 4-dp radius picks the four-radius family, and the same
            // crop-then-override pattern applies.
            if (is4dpRound) {
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_small_crop_no_image_four_radius :
                        R.drawable.feedskit_news_card_shadow_for_small_no_image_four_radius;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_shadow_nomal_four_raduis;
                }
            } else {
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_small_crop_no_image :
                        R.drawable.feedskit_news_card_shadow_for_small_no_image;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_shadow_nomal;
                }
            }
        }
        return resourceId;
    }

    /**
     * Picks the outer background for a three-picture card. The same pattern repeats for each side:
     * the radius chooses the family, the crop flag chooses the no-image variant, and the no-image
     * setting off overrides with the normal shadow.
     */
    private static int getThreePicId(boolean isNoImageEnable, int imageViewId, int roundCorners, boolean isCropMode) {
        int resourceId = 0;
        // In left-to-right layouts the first picture is on the left. In RTL the third is. Example:
        // image3 under RTL gives isLeft true, and image1 under RTL gives the right-side
        // background.
        boolean isLeft = (imageViewId == R.id.news_item_image1 && !RtlUtils.isRtl())
                || (imageViewId == R.id.news_item_image3 && RtlUtils.isRtl());
        boolean is4dpRound = roundCorners == DensityUtil.dp2px(4f);
        if (isLeft) {
            if (is4dpRound){
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_three_left_crop_no_image_four_radius :
                        R.drawable.feedskit_news_card_shadow_for_three_left_small_no_image_four_radius;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_three_left_shadow_nomal_four_radius;
                }
            } else {
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_three_left_crop_no_image :
                        R.drawable.feedskit_news_card_shadow_for_three_left_small_no_image;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_three_left_shadow_nomal;
                }
            }
        } else {
            if (is4dpRound){
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_three_right_crop_no_image_four_radius :
                        R.drawable.feedskit_news_card_shadow_for_three_right_small_no_image_four_radius;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_three_right_shadow_nomal_four_radius;
                }
            } else {
                resourceId = isCropMode ? R.drawable.feedskit_news_card_shadow_for_three_right_crop_no_image :
                        R.drawable.feedskit_news_card_shadow_for_three_right_small_no_image;
                if (!isNoImageEnable) {
                    resourceId = R.drawable.feedskit_news_card_three_right_shadow_nomal;
                }
            }
        }
        return resourceId;
    }

    /**
     * Short overload using an empty ratio and a rounded background.
     */
    private static int getDrawableBigId(boolean isNoImageEnable, boolean isVideoChannel, int cornerType, int roundCorners) {
        return getDrawableBigId(isNoImageEnable, isVideoChannel, "", cornerType, roundCorners, false);
    }

    /**
     * Precedence for the large-card default: the video channel wins first, then ratio "6:7", then
     * corner type 4, then a 4-dp radius, then isBgWithOutRoundCorner, then the plain rounded
     * shadow. With corner type 4, isBgWithOutRoundCorner is never consulted.
     */
    private static int getDrawableBigId(boolean isNoImageEnable, boolean isVideoChannel,
            @Nullable String imageRatio, int cornerType, int roundCorners, boolean isBgWithOutRoundCorner) {
        int resourceId = 0;
        boolean is4dpRound = roundCorners == DensityUtil.dp2px(4f);
        // Video cards always use the non-fillet background, whatever the ratio, corner type or
        // radius.
        if (isVideoChannel) {
            resourceId = isNoImageEnable
                    ? R.drawable.feedskit_news_card_shadow_for_non_fillet_big_no_image
                    : R.drawable.feedskit_news_card_shadow_non_fillet_nomal;
        } else if (StringUtils.equals(imageRatio, "6:7")) {
            resourceId = isNoImageEnable
                    ? R.drawable.feedskit_news_card_shadow_for_vertical_big_no_image
                    : R.drawable.feedskit_news_card_shadow_nomal;
        } else {
            // corner type 4: only the top corners are rounded
            if (cornerType == 4) {
                // With corner type 4, a non-4-dp radius picks the top-radius set. Example: an 8-dp
                // radius gives the top_radius resources, not the top_four ones.
                if (!is4dpRound) {
                    resourceId = isNoImageEnable
                            ? R.drawable.feedskit_news_card_shadow_for_big_no_image_top_radius
                            : R.drawable.feedskit_news_card_shadow_nomal_top_raduis;
                } else {
                    resourceId = isNoImageEnable
                            ? R.drawable.feedskit_news_card_shadow_for_big_no_image_top_four_radius
                            : R.drawable.feedskit_news_card_shadow_nomal_top_four_raduis;
                }
            } else {
                // The 4-dp check comes before isBgWithOutRoundCorner. A 4-dp card asking for no
                // corners still gets the four-radius background.
                if (is4dpRound) {
                    resourceId = isNoImageEnable
                            ? R.drawable.feedskit_news_card_shadow_for_big_no_image_four_radius
                            : R.drawable.feedskit_news_card_shadow_nomal_four_raduis;
                } else if (isBgWithOutRoundCorner) {
                    resourceId = isNoImageEnable
                            ? R.drawable.feedskit_news_card_shadow_for_big_no_image_no_corners
                            : R.drawable.feedskit_news_card_shadow_nomal_no_corners;
                } else {
                    resourceId = isNoImageEnable
                            ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                            : R.drawable.feedskit_news_card_shadow_nomal;
                }
            }
        }
        return resourceId;
    }

    /**
     * Fills the report context with nulls and position -1 and uses corner type 3 with blur off.
     * Failures through this path are logged, not reported.
     */
    private static void loadCommonImage(Context context, @Nullable final String url, final int resID,
            final ImageView imageview, @Nullable final Drawable defImg, @Nullable final Drawable errImg,
            final boolean loadOnData, int roundCorners, int sectionType, @Nullable String docExtInfo, int borderWidth) {
        loadCommonImage(context, url, resID, imageview, defImg, errImg, loadOnData, roundCorners, null, null, null, -1,
                3, sectionType, docExtInfo, null, null, null, borderWidth, false);
    }

    /**
     * Guards the view before building options, because the options builder receives it. defImg is
     * used only as the placeholder inside the options.
     */
    private static void loadCommonImage(Context context, @Nullable final String url, final int resID,
            @Nullable final ImageView imageview, @Nullable final Drawable defImg, @Nullable final Drawable errImg,
            final boolean loadOnData, int roundCorners, @Nullable String channelId,
            @Nullable String cpId, @Nullable DocData docData, int position, int cornerType, int sectionType,
            @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc,
            @Nullable String cpMode, int borderWidth, boolean shouldBlur) {
        if (imageview == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }
        // errImg is passed on separately so the catch block in the next overload can show it if
        // Glide rejects the arguments.
        loadCommonImage(context, url, resID, imageview, errImg, roundCorners, channelId, cpId, docData, position,
                sectionType, docExtInfo, oriCp, oriDoc, cpMode, borderWidth, getCommonImageRequestOptions(imageview,
                        defImg, errImg, loadOnData, roundCorners, cornerType, shouldBlur));
    }

    /**
     * Core loader. It uses resID when url is null, otherwise it loads the url with a reporting
     * listener. It changes the requestOptions it is given by adding the border transform.
     */
    private static void loadCommonImage(Context context, @Nullable final String url, final int resID,
            @NonNull final ImageView imageview, @Nullable final Drawable errImg, int roundCorners,
            @Nullable String channelId, @Nullable String cpId, @Nullable DocData docData, int position,
            int sectionType, @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc,
            @Nullable String cpMode, int borderWidth, RequestOptions requestOptions) {
        try {
            // The resource path has no listener and no border, so failures there are neither
            // logged nor reported.
            if (url == null) {
                Glide.with(context).load(resID).apply(requestOptions).into(imageview);
            } else {
                RequestBuilder<Drawable> load = Glide.with(context).load(url);
                // A border is added only for a positive width. roundCorners goes through
                // UIUtils.dp2px, and the stroke colour comes from the logo stroke colour resource.
                if (borderWidth > 0) {
                    GlideBorderTransformation borderTransformation = new GlideBorderTransformation(context,
                            UIUtils.dp2px(context, roundCorners),
                            0, borderWidth, context.getResources().getColor(R.color.feedskit_logo_stroke_color));
                    requestOptions.transform(borderTransformation);
                }
                // The listener only reports and logs. Both callbacks return false, so Glide still
                // shows the loaded image or the error drawable itself.
                load.apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                                    boolean b) {
                                handleImageLoadFail(e, channelId, cpId, docData, position, sectionType, docExtInfo,
                                        oriCp, oriDoc, cpMode);
                                Logger.e(TAG, "Load image failed.");
                                Logger.d(TAG, url);
                                if (e != null) {
                                    Logger.e(TAG, "Detail message is: " + e.toString());
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                    DataSource dataSource, boolean b) {
                                return false;
                            }
                        }).into(imageview);
            }
        } catch (IllegalArgumentException e) {
            // Without an error drawable the view keeps whatever it was showing before.
            if (errImg != null) {
                imageview.setImageDrawable(errImg);
            }
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    /**
     * Uses asGif only when the url ends exactly with ".gif". Example: "a.gif" gives a GIF builder,
     * while "a.GIF" or "a.gif?x=1" gives the plain drawable builder.
     */
    private static RequestBuilder<? extends Drawable> handleImgRequestBuilder(@NonNull Context context,
            @Nullable String url) {
        RequestBuilder<? extends Drawable> requestBuilder = Glide.with(context).asDrawable();
        if (url != null && url.endsWith(".gif")) {
            requestBuilder = Glide.with(context).asGif();
        }
        return requestBuilder;
    }

    /**
     * Reports a failed load only when channel id, CP id, doc and exception are all present.
     * Otherwise it returns without reporting. The report code is chosen from the exception's
     * causes.
     */
    private static void handleImageLoadFail(@Nullable GlideException glideException,
            @Nullable String channelId, @Nullable String cpId, @Nullable DocData docData, int position, int sectionType,
            @Nullable String docExtInfo, @Nullable String oriCp, @Nullable String oriDoc, @Nullable String cpMode) {
        if (channelId == null || cpId == null || docData == null) {
            Logger.e(TAG, "handleImageLoadFail parameter is null");
            return;
        }
        if (glideException == null) {
            return;
        }
        List<Throwable> rootCauses = glideException.getCauses();
        // No causes available: the failure is reported with code "99", the same code used when no
        // message matches.
        if (ListUtil.isEmpty(rootCauses)) {
            InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(channelId, cpId, docData,
                    "1",
                    "99", position, sectionType, docExtInfo, oriCp, oriDoc, cpMode);
            return;
        }
        String cause;
        // Causes are scanned in order and the first match wins. Within one message,
        // FileNotFoundException is checked before SocketTimeoutException. Example: causes
        // [socket-timeout message, file-not-found message] report "0"; a match on file-not-found
        // reports "1".
        for (Throwable rootCause : rootCauses) {
            cause = rootCause.getMessage();
            if (cause != null && !StringUtils.isEmpty(cause)) {
                if (cause.contains(FILE_NOT_FOUND_EXCEPTION)) {
                    InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(channelId, cpId, docData,
                            "1",
                            "1", position, sectionType, docExtInfo, oriCp, oriDoc, cpMode);
                    return;
                } else if (cause.contains(SOCKET_TIMEOUT_EXCEPTION)) {
                    InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(channelId, cpId, docData,
                            "1",
                            "0", position, sectionType, docExtInfo, oriCp, oriDoc, cpMode);
                    return;
                }
            }
        }
        // others
        InfoFlowModuleReport.getInstance().infoFlowImageLoadErrorReport(channelId, cpId, docData,
                "1",
                "99", position, sectionType, docExtInfo, oriCp, oriDoc, cpMode);
    }

    /**
     * Logo loader taking drawable resource ids. It hands the view, the stroke and crop settings
     * and the current no-load flag to ImageLoaderUtils, with a listener that only logs.
     */
    public static void loadSourceCardLogoImage(@Nullable ImageView imageView, @Nullable String logoUrl,
                                               int defaultDrawable,
                                               int errorDrawable,
                                               boolean circleCrop, int cornerRadius,
                                               float strokeWidth, int strokeColor) {
        RequestListener<Drawable> requestListener = getDrawableRequestListener();
        ImageLoaderUtils.loadImageWithCircleStroke(
                imageView, logoUrl, defaultDrawable, errorDrawable, circleCrop,
                cornerRadius, strokeWidth, strokeColor, SmartImageLoadingManager.instance().isNoLoadImage(),
                requestListener);
    }

    /**
     * Same as the resource-id overload, but with Drawable placeholder and error images.
     */
    public static void loadSourceCardLogoImage(@Nullable ImageView imageView, @Nullable String logoUrl,
                                               @Nullable Drawable defaultDrawable,
                                               @Nullable Drawable errorDrawable,
                                               boolean circleCrop, int cornerRadius,
                                               float strokeWidth, int strokeColor) {
        RequestListener<Drawable> requestListener = getDrawableRequestListener();
        ImageLoaderUtils.loadImageWithCircleStroke(
                imageView, logoUrl, defaultDrawable, errorDrawable, circleCrop,
                cornerRadius, strokeWidth, strokeColor, SmartImageLoadingManager.instance().isNoLoadImage(),
                requestListener);
    }

    @NonNull
    private static RequestListener<Drawable> getDrawableRequestListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                                        boolean b) {
                if (e != null) {
                    Logger.e(TAG, "load round image failed: " + e.toString());
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource,
                                           boolean b) {
                Logger.d(TAG, "Image source is ready.");
                return false;
            }
        };
    }

    /**
     * 加载默认图-有占位图的地方用
     * @param config imageLoaderFacadeConfig
     */
    public void loadDefaultBgImageLoadOnDataV2(@NonNull ImageLoaderFacadeConfig config){
        // Overwrites fields on the caller's config before loading: empty ratio, no blur, resource
        // id 0, no border and loadOnData true. The caller's values for these are lost after this
        // call.
        config.setImageRatio("");
        config.setShouldBlur(false);
        config.setResID(0);
        config.setBorderWidth(0);
        config.setLoadOnData(true);
        // Read fresh, so the default drawable follows the current no-image setting.
        boolean isNoImageEnable = SmartImageLoadingManager.instance().isNoImageEnable();
        int defaultImageId;
        // The default drawable is always chosen with an 8-dp radius, independent of
        // config.getRoundCorners(), which is still what shapes the loaded image. The 4-dp
        // background variants are therefore not picked here.
        int roundCorners = DensityUtil.dp2px(8F);
        // 大图默认图
        defaultImageId = getDrawableBigId(isNoImageEnable, config.isVideoChannel(),
                config.getImageRatio(), config.getCornerType(), roundCorners,
                config.isBgWithOutRoundCorner());
        // Computed even for big cards. For a null view it logs and yields 0, and loadCommonImageV2
        // then returns early before using it.
        int smallImageDrawableId = getDrawableSmallId(config.getImageview(), isNoImageEnable,
                config.getImageRatio(), roundCorners);
        if (!config.isBigPicCard()){
            defaultImageId = smallImageDrawableId;
        }
        // Placeholder and error are two separate Drawables from the same resource id.
        config.setDefImage(ResourcesUtil.getDrawable(config.getContext(), defaultImageId));
        config.setErrImg(ResourcesUtil.getDrawable(config.getContext(), defaultImageId));
        loadCommonImageV2(config);
    }

    /**
     * Config-based counterpart of loadCommonImage. It builds options without left crop, loads
     * resID when the url is null, otherwise adds the border if one is set and hands off to
     * loadCommonImageWithConfig.
     */
    @SuppressLint("CheckResult")
    private void loadCommonImageV2(@NonNull ImageLoaderFacadeConfig config) {
        if (config.getImageview() == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }
        try {
            RequestOptions requestOptions = getCommonImageRequestOptions(config.getImageview(), config.getDefImage(),
                    config.getErrImg(), config.isLoadOnData(),
                    config.getRoundCorners(), config.getCornerType(), config.isShouldBlur());
            // From the V2 entry the resource id has just been set to 0, so a null url loads
            // resource 0.
            if (config.getImgUrl() == null) {
                Glide.with(config.getContext()).load(config.getResID()).apply(requestOptions).into(config.getImageview());
            } else {
                // Border width was zeroed by loadDefaultBgImageLoadOnDataV2, so this branch
                // applies only to callers that reach this method another way.
                if (config.getBorderWidth() > 0){
                    GlideBorderTransformation borderTransformation = new GlideBorderTransformation(config.getContext(),
                            UIUtils.dp2px(config.getContext(), config.getRoundCorners()), 0, config.getBorderWidth(),
                            config.getContext().getResources().getColor(R.color.feedskit_logo_stroke_color));
                    requestOptions.transform(borderTransformation);
                }
                loadCommonImageWithConfig(requestOptions, config);
            }
        } catch (IllegalArgumentException e) {
            // The view is re-read and checked, so a null view never reaches setImageDrawable here.
            ImageView imageview = config.getImageview();
            if (imageview != null && config.getErrImg() != null) {
                imageview.setImageDrawable(config.getErrImg());
            }
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    /**
     * Chooses a GIF or a plain drawable builder from the url first, then applies the options and a
     * CommonRequestListener tied to the config, and loads the url last.
     */
    @SuppressLint("CheckResult")
    private void loadCommonImageWithConfig(@NonNull RequestOptions requestOptions,
                                           @NonNull ImageLoaderFacadeConfig config) {
        if (config.getImageview() == null) {
            return;
        }
        RequestBuilder<? extends Drawable> requestBuilder = handleImgRequestBuilder(config.getContext(), config.getImgUrl());
        requestBuilder.apply(requestOptions)
                .listener(new CommonRequestListener<>(config))
                .load(config.getImgUrl()).into(config.getImageview());
    }

    /**
     * 通用的listener，获取handleImageLoadFail必要参数
     */
    private static class CommonRequestListener<T extends Drawable> implements RequestListener<T> {
        /**
         * Kept so the failure callback can read the report context, and the success callback the
         * animatable hook, when Glide calls back later.
         */
        @NonNull
        private final ImageLoaderFacadeConfig config;

        private CommonRequestListener(@NonNull ImageLoaderFacadeConfig config) {
            this.config = config;
        }

        /**
         * Reports the failure using the context fields from the config, then logs. Returning false
         * lets Glide show the error drawable.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<T> target,
                                    boolean b) {
            handleImageLoadFail(e, config.getChannelId(), config.getCpId(), config.getDocData(),
                    config.getPosition(), config.getSectionType(), config.getDocExtInfo(), config.getOriCpId(),
                    config.getOriDoc(), config.getCpMode());
            Logger.e(TAG, "Load image failed.");
            if (e != null) {
                Logger.e(TAG, "Detail message is: " + e);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(T drawable, Object o, Target<T> target, DataSource dataSource,
                                           boolean b) {
            // When a hook is set and the result is Animatable (for example a GIF), the hook's
            // answer becomes the return value. A true answer stops Glide from setting the drawable
            // on the view itself.
            Function<Animatable,Boolean> callback = config.getExAnimatableRequestListenerCallback();
            if (callback != null && drawable instanceof Animatable){
                return SafeUnbox.unbox(callback.apply((Animatable) drawable));
            }
            return false;
        }
    }
}
