/*
 * Shows a large GIF ad image with a "GIF" label, and loads either the animated image or a still
 * preview depending on network type and touches. bindData takes the GIF URL and still-image URL
 * from the first ad material, sizes the image 16:9 and applies corners. Loading itself starts only
 * in onWindowVisibilityChanged. When the view becomes visible on network type 2 the GIF is fetched
 * at once; on other types a still preview is shown and its bitmap copied into mPreBitmap, and a
 * tap then fetches the GIF with that copy as placeholder. mIsLoadCompletion records a finished GIF
 * load and gates the tap. Hiding the window recycles the copy, resets the flag and reverts to the
 * still image.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.network.NetworkStatusManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

import java.util.List;

/**
 * 信息流有标题有图非聚合娱乐头gif大图广告
 */
public class NewsAdGifView extends SupportAdAppView {
    private static final String TAG = "NewsAdGifView";
    /**
     * Title top padding in dp: VIDEO_TITLE_PADDING applies in the video channel and PADDING
     * elsewhere.
     */
    protected static final int VIDEO_TITLE_PADDING = 8;
    protected static final int PADDING = 12;
    private RoundCornerImageView mNewsImage;
    private LinearLayout mGifAdClickView;
    private TextView mColumnValue;
    /**
     * True only after a GIF request succeeds. It is reset on each bind, on a failed load and when
     * the window is hidden.
     */
    private boolean mIsLoadCompletion;
    /**
     * URL of the animated image. It is empty when the material has no GIF, and it keeps the
     * previous bind's value when a bind finds no material.
     */
    private String mImageGifUrl = "";
    @Nullable private String mImageUrl = "";

    /**
     * Owned copy of the still preview. It serves as the GIF placeholder and is recycled when the
     * window is hidden.
     */
    @Nullable
    private Bitmap mPreBitmap = null;

    /**
     * Taken from the adapter in bindData and read by initView and getRoundCorners, so it must be
     * set before they run.
     */
    protected boolean mIsVideoChannel;

    public NewsAdGifView(@NonNull Context context) {
        super(context);
    }

    public NewsAdGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAdGifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected boolean useTopCornerType() {
        return false;
    }

    /**
     * Lets a tap on the image start the GIF load. onDown decides whether the press is claimed: it
     * returns true only while no GIF has finished loading and the network type is not 0. When it
     * returns false, the touch listener does not consume the press and leaves it to the view's own
     * touch handling.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // 图片还未加载完成，无网络和WiFi不自动加载图片样式
            return !mIsLoadCompletion && NetworkStatusManager.getNetworkType() != 0;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A user tap passes false, which selects the AUTO cache strategy instead of the one
            // used for automatic playback.
            loadGifImageUrl(false);
            return true;
        }
    });

    /**
     * Shared success handler for both listener types. It marks the GIF as loaded and hides the
     * label, then returns false so Glide still delivers the drawable to its target.
     */
    private boolean onResourceReady(Drawable resource, Object model, Target<? extends Drawable> target,
                                    DataSource dataSource, boolean isFirstResource) {
        Logger.d(TAG, "onResourceReady:");
        mIsLoadCompletion = true;
        changeGifVisible(false);

        return false;
    }

    @SuppressWarnings("unchecked")
    private void loadGifImageUrl(boolean isAutoPlay) {
        // Two listeners are needed because the result may arrive as a GifDrawable or as a plain
        // Drawable. Both forward to the same handlers, with an unchecked cast widening the target
        // type.
        RequestListener<GifDrawable> gifListener = new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                    boolean isFirstResource) {
                return NewsAdGifView.this.onLoadFailed(e, model, (Target<? extends Drawable>) target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                return NewsAdGifView.this.onResourceReady(resource, model, (Target<? extends Drawable>) target, dataSource, isFirstResource);
            }
        };
        RequestListener<Drawable> drawableListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return NewsAdGifView.this.onLoadFailed(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return NewsAdGifView.this.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        };
        // The automatic load from loadImages passes true and uses CACHE_IN_NO_IMAGE_MODE; a tap
        // passes false and uses AUTO.
        NewsfeedCacheStrategy strategy = isAutoPlay ? NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE : NewsfeedCacheStrategy.AUTO;
        Drawable preDrawable;
        // A captured preview keeps the still frame on screen while the GIF loads. Without one, the
        // default shadow drawable is shown instead.
        if (null != mPreBitmap) {
            preDrawable = new BitmapDrawable(getContext().getResources(), mPreBitmap);
        } else {
            preDrawable = ResourcesUtil.getDrawable(getContext(), getDefResId());
        }

        Drawable defDrawable = ResourcesUtil.getDrawable(getContext(), getDefResId());
        NewsFeedImageLoaderFacade.loadAdGifImage(getContext(), mNewsImage, mImageGifUrl,
                preDrawable, defDrawable, strategy, gifListener, drawableListener);
    }

    /**
     * Grid layouts get the plain shadow drawables and other layouts the four-radius ones. Within
     * each pair, the no-image variant is chosen when the CACHE_IN_NO_IMAGE_MODE strategy reports
     * cache-only retrieval.
     */
    private int getDefResId() {
        if (isGridLayout()) {
            return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                    ? R.drawable.feedskit_news_card_shadow_nomal : R.drawable.feedskit_news_card_shadow_for_big_no_image;
        } else {
            return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                    ? R.drawable.feedskit_news_card_shadow_nomal_four_raduis
                    : R.drawable.feedskit_news_card_shadow_for_big_no_image_four_radius;
        }
    }

    /**
     * Clears the completion flag so a later tap can retry. Returning true tells Glide the failure
     * is handled, so the target's own failure handling does not run.
     */
    private boolean onLoadFailed(@Nullable GlideException e, Object model, Target<? extends Drawable> target,
                                 boolean isFirstResource) {
        Logger.e(TAG, "onLoadFailed: " + (e == null ? "" : e.getMessage()));
        mIsLoadCompletion = false;
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAdTouchListener() {
        // The image records click location "2" and passes the event to the gesture detector. The
        // ad layout records "8" and returns false, so its normal click handling still runs.
        if (mNewsImage != null) {
            mNewsImage.setOnTouchListener((v, event) -> {
                setClickLoc("2");
                return gestureDetector.onTouchEvent(event);
            });
        }
        if (mGifAdClickView != null) {
            mGifAdClickView.setOnTouchListener((v, event) -> {
                setClickLoc("8");
                return false;
            });
        }
    }

    private int getParamsWidth(int indentationDp) {
        return ViewUtils.getImageWidth(indentationDp, 1, getWidthWithIndentation());
    }

    /**
     * Runs on every bind. If the image has no layout params, MATCH_PARENT by WRAP_CONTENT ones are
     * built, and their width and height are then overwritten by the 16:9 sizing.
     */
    private void setImageLayout() {
        if (mAdapter == null) {
            Logger.e(TAG, "setImageLayout, mAdapter is null");
            return;
        }
        ViewGroup.LayoutParams layoutParams = mNewsImage.getLayoutParams();
        if (layoutParams == null) {
            Logger.e(TAG, "ViewGroup LayoutParams is null.");
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setImageLayoutParam(layoutParams, mAdapter.getIsVideoChannel());
        mNewsImage.setLayoutParams(layoutParams);
        setAdTouchListener();
    }

    private void setSwipeToLoadView() {
        if (mAdapter == null) {
            Logger.e(TAG, "setImageLayout, mAdapter is null");
            return;
        }

        if (swipeToLoadView == null) {
            return;
        }

        // The same LayoutParams instance that mNewsImage holds is passed to swipeToLoadView, so
        // both views share one identically sized object. Unlike setImageLayout, missing params end
        // the method instead of falling back.
        ViewGroup.LayoutParams layoutParams = mNewsImage.getLayoutParams();
        if (layoutParams == null) {
            Logger.e(TAG, "ViewGroup LayoutParams is null.");
            return;
        }
        setImageLayoutParam(layoutParams, mAdapter.getIsVideoChannel());
        swipeToLoadView.setLayoutParams(layoutParams);
        swipeToLoadView.setBackgroundResource(R.drawable.feedskit_swipe_to_load_bg_gif);
    }

    private void setImageLayoutParam(@NonNull ViewGroup.LayoutParams layoutParams, boolean isVideoChannel) {
        // 模版素材尺寸 16:9
        int imageWidth;
        // In the video channel the width is the full app window width when MultiWindowManager
        // reports an expanded fold screen, and otherwise no indentation is used. Other channels
        // use a 32 dp indentation.
        if (isVideoChannel) {
            if (MultiWindowManager.getInstance().isAppFoldScreenExpand()) {
                imageWidth = ViewUtils.dp2px(getContext(), UIUtils.getAppWindowWidth(getContext()));
            } else {
                imageWidth = getParamsWidth(0);
            }
        } else {
            imageWidth = getParamsWidth(32);
        }
        layoutParams.width = imageWidth;
        layoutParams.height = ViewUtils.getImageHeight(imageWidth, 16, 9);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Reset before the early returns, so a recycled view never reports an earlier GIF as
        // loaded.
        mIsLoadCompletion = false;
        InfoFlowRecord mNewsFeedModel = getInfoFlowRecord();
        if (null == mNewsFeedModel) {
            return;
        }
        if (null == mAdapter) {
            return;
        }

        // Set before initView and the layout helpers because they read it.
        mIsVideoChannel = mAdapter.getIsVideoChannel();
        initView();
        setImageLayout();
        setSwipeToLoadView();

        mColumnValue.setText("GIF");
        List<AdMaterial> adMaterialList = mNewsFeedModel.getAdMaterialList();
        // A null or empty list, or a null first item, returns here. The URLs keep their values
        // from the previous bind, and the corner radius and compliance layout are skipped.
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList) || adMaterialList.get(0) == null) {
            return;
        }

        AdMaterial mMapInfo = adMaterialList.get(0);
        List<String> imageUrls = mMapInfo.getImageUrls();
        // The still-image URL is stored even when the GIF comes from imageUrls, because the
        // preview load and the static reload on hide use it.
        mImageUrl = mMapInfo.getImage();

        // The first URL in imageUrls wins. Otherwise the single image is used only if it ends with
        // ".gif", and the check is case-sensitive. If neither applies, mImageGifUrl is cleared.
        if (imageUrls != null && !ListUtil.isEmpty(imageUrls)) {
            // gif 广告
            mImageGifUrl = imageUrls.get(0);
        } else {
            if (!TextUtils.isEmpty(mImageUrl) && mImageUrl.endsWith(".gif")) {
                mImageGifUrl = mImageUrl;
                Logger.i(TAG, "image is gif");
            } else {
                mImageGifUrl = "";
                Logger.w(TAG, "image is not gif");
            }
        }
        mNewsImage.setCornerRadius(DensityUtil.dp2px(this.getRoundCorners()));

        bindBottomDownloadComplianceLayout();
    }

    /**
     * Hook that bindData calls. It sets only the title's top padding, to 8 dp in the video channel
     * or 12 dp elsewhere, and keeps the other three paddings.
     */
    protected void initView() {
        if (null == mTitle) {
            Logger.e(TAG, "mTitle is null");
            return;
        }

        int paddingSize;

        if (mIsVideoChannel) {
            paddingSize = DensityUtil.dp2px(VIDEO_TITLE_PADDING);
        } else {
            paddingSize = DensityUtil.dp2px(PADDING);
        }
        mTitle.setPaddingRelative(mTitle.getPaddingStart(), paddingSize, mTitle.getPaddingEnd(),
                mTitle.getPaddingBottom());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mColumnValue = findViewById(R.id.column_value);
        mNewsImage = findViewById(R.id.news_item_image);
        // mTitle is an inherited field; initView and the subclass read it after this lookup.
        mTitle = findViewById(R.id.news_item_title);
        mGifAdClickView = findViewById(R.id.ad_linearlayout);
    }

    private int getRoundCorners() {
        // 沉浸式视频暂时不显示圆角设置
        return mIsVideoChannel ? 0 : getRoundCornerPx();
    }

    private void loadImages() {
        // Network type 2 fetches the GIF immediately and hides the label. Any other type shows the
        // label and loads only the still preview, leaving the GIF to a tap.
        if (NetworkStatusManager.getNetworkType() == 2) {
            changeGifVisible(false);
            loadGifImageUrl(true);
        } else {
            changeGifVisible(true);
            loadPreImageUrl();
        }
    }

    private void changeGifVisible(boolean isVisible) {
        if (isVisible) {
            ViewUtils.setViewVisibility(mColumnValue, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mColumnValue, View.GONE);
        }
    }

    private void loadPreImageUrl() {
        RequestListener<Bitmap> previewListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
            Logger.e(TAG, "loadPreImageUrl onLoadFailed: " + (e == null ? "" : e.getMessage()));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (resource != null) {
                    // An immutable copy is kept because Glide owns the delivered bitmap and may
                    // reuse it. The copy belongs to this view, which recycles it when hidden.
                    // Returning false lets Glide display the preview as usual.
                    mPreBitmap = resource.copy(resource.getConfig(), false);
                }
                return false;
            }
        };

        NewsFeedImageLoaderFacade.loadAdGifPreviewImage(getContext(), mNewsImage,
                mImageUrl, getDefResId(), previewListener);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible starts loading, and being hidden undoes it so no GIF stays in the
        // image.
        if (visibility == View.VISIBLE) {
            loadImages();
        } else {
            // 回收pic
            if (mPreBitmap != null && !mPreBitmap.isRecycled()) {
                mPreBitmap.recycle();
                mPreBitmap = null;
            }
            // The flag is reset and the label shown before the record check, so both happen even
            // when no record is bound.
            mIsLoadCompletion = false;
            changeGifVisible(true);

            InfoFlowRecord mNewsFeedModel = getInfoFlowRecord();
            if (null == mNewsFeedModel) {
                return;
            }
            // Replaces any GIF with the still-image URL through the common loader.
            NewsFeedImageLoaderFacade.loadCommonImage(getContext(), mNewsImage,
                    mImageUrl, getDefResId());
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public void updateForNightMode() {
        if (mNewsImage == null) {
            return;
        }

        // Night mode tints the image with the feedskit_black_alpha_50 colour. Colour 0 is fully
        // transparent, so the day filter leaves the pixels unchanged.
        if (NightModeManager.isNightMode()) {
            mNewsImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.feedskit_black_alpha_50));
        } else {
            mNewsImage.setColorFilter(0);
        }
    }
}
