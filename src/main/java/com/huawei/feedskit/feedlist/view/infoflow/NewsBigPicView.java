/*
 * Renders a feed card with one large picture (a plain news picture, a picture gallery, a live or
 * ad video, or a window ad) and binds an InfoFlowRecord to it. onFinishInflate looks up the child
 * views once. bindData then picks which views show, sizes the picture area for the card type,
 * loads the image, adds touch tracking and sets margins for follow-style cards. For window ads,
 * showImage starts the load and registers a one-shot layout listener. After layout, that listener
 * picks CENTER_CROP or a translated matrix from the drawable, view and list heights, and
 * adjustWindowAdImageTranslate recomputes the offset later. refresh reloads the last bound URL.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.feedskit.video.videoplayinfra.HwViewOutlineProvider;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.Optional;

public class NewsBigPicView extends SupportAdAppView implements Refreshable {
    /**
     * Corner type returned by getCornerType unless a subclass overrides it. showImage treats only
     * the value 4 as a request to outline the top corners alone, so this default selects the fully
     * rounded outline.
     */
    protected static final int DEFAULT_CORNER_TYPE = 3;
    private static final String TAG = "NewsBigPicView";
    private View mNewItemMarginTopHolder;
    protected LinearLayout mNewsItemPicContainer;
    private FrameLayout mNewsItemLayout;
    @Nullable
    private ImageView mColumnImg;
    @Nullable
    private TextView mColumnValue;
    /**
     * Optional second image view. When both image views exist, setItemLayout always hides this one
     * and shows the single view.
     */
    @Nullable
    protected ImageView newsImageDouble;
    @Nullable
    protected ImageView newsImageSingle;
    protected TextView mNewsTitle;
    protected TextView mAdTitle;
    private LinearLayout mAdBody;
    private ImageView mPlayBtn;
    private LinearLayout mColumnLayout;
    /**
     * The image view every loading, scaling and translation step works on. onFinishInflate points
     * it at the single image view, and setItemLayout points it there again when both variants
     * exist.
     */
    @Nullable
    protected ImageView mNewsImage;
    /**
     * URL from the last setItemLayout call, kept so refresh can reload the same picture. It stays
     * null until a record with an image has been bound.
     */
    @Nullable
    private String mImageUrl;
    private LinearLayout mBottomBar;
    private TextView mSourceCardTitle;
    private ViewGroup mSourceCardTitleContainer;

    public NewsBigPicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsBigPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBigPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width and height are zero until the view is laid out, so the scale-type decision waits for
     * the first layout pass. The listener then removes itself, so each call decides only once.
     */
    private void addWindowAdOnLayoutChangeListener() {
        if (mNewsImage == null) {
            Logger.e(TAG, "addWindowAdOnLayoutChangeListener, mNewsImage is null");
            return;
        }
        mNewsImage.addOnLayoutChangeListener(
                new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View view,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        determineWindowAdImageScaleType();
                        if (mNewsImage != null) {
                            mNewsImage.removeOnLayoutChangeListener(this);
                        }
                    }
                });
    }

    /**
     * Decides how a window-ad drawable is placed. It first computes the drawable's height at the
     * view's width. If that height is more than 1.2 times the list height, or smaller than the
     * view, the image is center-cropped and reloaded. Otherwise the height is clamped to at most
     * the list height, and a translation-only matrix shifts it by the offset from
     * calcWindowAdImageTranslate.
     */
    private void determineWindowAdImageScaleType() {
        if (mNewsImage == null) {
            Logger.d(TAG, "determineWindowAdImageScaleType: null mNewsImage");
            return;
        }
        Drawable drawable = mNewsImage.getDrawable();
        if (drawable == null) {
            Logger.d(TAG, "determineWindowAdImageScaleType: null drawable");
            return;
        }
        int originalImageWidth = drawable.getIntrinsicWidth();
        int originalImageHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain color, gives nothing to scale, so the
        // view keeps its current scale type.
        if (originalImageWidth <= 0 || originalImageHeight <= 0) {
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "determineWindowAdImageScaleType, mAdapter is null");
            return;
        }
        int imageHolderWidth = mNewsImage.getWidth();
        int imageHolderHeight = mNewsImage.getHeight();
        int newsListHeight = mAdapter.getNewsListLayoutHeight();
        int scaledImageWidth = originalImageWidth;
        int scaledImageHeight = originalImageHeight;
        // When the width of the imported image is less than that of the ImageHolder, scaling is required.
        if (originalImageWidth < imageHolderWidth) {
            scaledImageHeight = originalImageHeight * imageHolderWidth / originalImageWidth;
        }
        if (Logger.isDebuggable()) {
            Logger.d(
                    TAG,
                    "determineWindowAdImageScaleType, "
                            + imageHolderWidth
                            + ", "
                            + imageHolderHeight
                            + ";  "
                            + scaledImageWidth
                            + ", "
                            + scaledImageHeight
                            + ", "
                            + newsListHeight);
        }
        // scaledImageHeight > 1.2 * newsListLayoutHeight or scaledImageHeight < imageHolderHeight
        if (scaledImageHeight > newsListHeight * 1.2f || scaledImageHeight < imageHolderHeight) {
            Logger.i(
                    TAG,
                    "determineWindowAdImageScaleType CENTER_CROP, invalid scaled image size:"
                            + scaledImageHeight);
            mNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The reload uses the record's own image URL rather than any URL passed to showImage.
            InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
            if (infoFlowRecord == null) {
                return;
            }
            boolean isVideoChannel = mAdapter.getIsVideoChannel();
            // The video channel and carousel cards draw square corners, as in showImage.
            int radiusPx = isVideoChannel || isCarouselCard() ? 0 : getRoundCornerPx();
            ImageLoaderFacade.loadWindowAdImage(
                    getContext(),
                    infoFlowRecord.getImage(),
                    mNewsImage,
                    this,
                    mAdapter.getNewsListLayoutHeight(),
                    getDocData(),
                    infoFlowRecord.getChannelId(),
                    infoFlowRecord.getCpId(),
                    mPosition,
                    isVideoChannel,
                    radiusPx, getCornerType(),
                    infoFlowRecord.getSectionType(),
                    infoFlowRecord.getDocExtInfo(),
                    infoFlowRecord.getRealCpId(),
                    infoFlowRecord.getOriDoc(),
                    String.valueOf(infoFlowRecord.getCpCooperationMode()));
            return;
        }

        // newsListHeight < scaledImageHeight < 1.2 * newsListLayoutHeight
        if (scaledImageHeight > newsListHeight && scaledImageHeight < newsListHeight * 1.2f) {
            Logger.i(TAG, "transform, scaledImageHeight LT newsListHeight");
            scaledImageHeight = newsListHeight;
        }
        // scaledImageHeight <= 1.2 * newsListLayoutHeight and
        // scaledImageHeight >= imageHolderHeight
        int scaleOffset =
                calcWindowAdImageTranslate(newsListHeight, scaledImageHeight, mNewsImage.getHeight());
        Logger.i(TAG, "determineWindowAdImageScaleType MATRIX, dy: " + scaleOffset);
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, scaleOffset);
        mNewsImage.setScaleType(ImageView.ScaleType.MATRIX);
        mNewsImage.setImageMatrix(matrix);
    }

    /**
     * Width of a single image across the indented card width, with the given horizontal padding
     * passed to ViewUtils.
     */
    private int getParamsWidth(int padding) {
        return ViewUtils.getImageWidth(padding, 1, getWidthWithIndentation());
    }

    /**
     * Shows the bottom bar for every card. Video cards also show the image and column badge; other
     * cards show the picture frame and hide the play button. Nothing changes when the record,
     * mTitle or mCardLayout is missing.
     */
    private void initView() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mTitle == null || mCardLayout == null) {
            Logger.e(TAG, "mInfoFlowRecord or mTitle or mCardLayout is null");
            return;
        }
        boolean isVideoCard =
                isVideoCard(infoFlowRecord.getCardType(), infoFlowRecord.getDisplayType());

        ViewUtils.setViewVisibility(mBottomBar, View.VISIBLE);
        if (isVideoCard) {
            ViewUtils.setViewVisibility(mNewsImage, View.VISIBLE);
            ViewUtils.setViewVisibility(mColumnLayout, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mNewsItemLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mPlayBtn, View.GONE);
        }
    }

    /**
     * A card counts as video when its card type is "video_live", or when it is "cpad" with display
     * type "21". A null card type or display type never matches.
     */
    private boolean isVideoCard(@Nullable String cardType, @Nullable String displayType) {
        if ("video_live".equals(cardType)) {
            Logger.i(TAG, "normal video");
            return true;
        }
        if ("cpad".equals(cardType) && String.valueOf(21).equals(displayType)) {
            Logger.i(TAG, "ad video");
            return true;
        }
        Logger.d(TAG, "is not video");
        return false;
    }

    /** DEFAULT */
    private void layoutDefaultCard(FrameLayout.LayoutParams params) {
        // set item image layout params
        if (mAdapter == null) {
            Logger.e(TAG, "layoutDefaultCard, mAdapter is null");
            return;
        }
        int width;
        if (mAdapter.getIsVideoChannel()) {
            if (MultiWindowManager.getInstance().isAppFoldScreenExpand()) {
                width = ViewUtils.dp2px(getContext(), UIUtils.getAppWindowWidth(getContext()));
            } else {
                width = getParamsWidth(0);
            }
        } else {
            width = getParamsWidth(32);
        }
        params.width = width;
        params.height = ViewUtils.getImageHeight(width, 16, 9);
        ViewUtils.setViewVisibility(mColumnLayout, View.INVISIBLE);
    }

    /**
     * PICTURE_GALLERY
     */
    private void layoutPictureGalleryCard(FrameLayout.LayoutParams params) {
        // set item image layout params
        int width = getParamsWidth(32);
        params.width = width;
        params.height = ViewUtils.getImageHeight(width, 16, 9);

        // show the num of the galleryItem in the mColumnValue
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        int galleryItem = infoFlowRecord.getGalleryItemCount();
        String textValue;
        // The badge always shows a count: the record's gallery count when positive, otherwise 1,
        // with a warning logged under the doc id.
        if (galleryItem > 0) {
            textValue =
                    ContextUtils.getApplicationContext()
                            .getResources()
                            .getString(R.string.feedskit_column_pic_name, galleryItem);
            ViewUtils.setText(mColumnValue, textValue);
            ViewUtils.setViewVisibility(mColumnLayout, View.VISIBLE);
        } else {
            // it shows 1 , when galleryItem is invalid.
            textValue =
                    ContextUtils.getApplicationContext()
                            .getResources()
                            .getString(R.string.feedskit_column_pic_name, 1);
            ViewUtils.setText(mColumnValue, textValue);
            ViewUtils.setViewVisibility(mColumnLayout, View.VISIBLE);
            Logger.w(TAG, " The picture_gallery is invalid. DocID:" + infoFlowRecord.getDocId());
        }
    }

    /**
     * VIDEO_LIVE
     */
    private void layoutVideoLiveCard(FrameLayout.LayoutParams params) {
        // set item image layout params
        int width =
                ViewUtils.getImageWidth(
                        32, 1, getWidthWithIndentation());
        params.width = width;
        params.height = ViewUtils.getImageHeight(width, 16, 9);

        // show the video time in the column layout
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // Logs the card identifiers when the layout has no play button for a video card.
        if (mPlayBtn == null && infoFlowRecord != null && mAdapter != null) {
            Logger.i(
                    TAG,
                    "cardType: " + infoFlowRecord.getCardType() +
                            "displayType: " + infoFlowRecord.getDisplayType() +
                            "adType: " + mAdType +
                            "business: " + mAdapter.getBusiness());
        }
        ViewUtils.setViewVisibility(mPlayBtn, View.VISIBLE);
        int videoTime = 0;
        if (infoFlowRecord != null) {
            videoTime = infoFlowRecord.getDuration();
        }
        Logger.d(TAG, "videoTime = " + videoTime);
        // The duration badge is text only, and is updated only for a positive duration. Otherwise
        // the column layout is hidden.
        if (videoTime > 0) {
            ViewUtils.setViewVisibility(mColumnLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mColumnImg, View.GONE);
            ViewUtils.setText(mColumnValue, toVideoDuration(videoTime));
        } else {
            ViewUtils.setViewVisibility(mColumnLayout, View.GONE);
        }
    }

    /**
     * Both listeners return false, so the touch still reaches normal click handling. They only
     * record which area ("2" for the image, "8" for the bottom bar) was touched before the click
     * is handled.
     */
    private void setAdTouchListener() {
        if (mNewsImage != null) {
            mNewsImage.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            setClickLoc("2");
                            return false;
                        }
                    });
        }
        if (mBottomBar != null) {
            mBottomBar.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            setClickLoc("8");
                            return false;
                        }
                    });
        }
    }

    /**
     * Clips the picture container to the outline from HwViewOutlineProvider with the given radius.
     * It does nothing when the container is absent.
     */
    private void setCardContainerTopCorner(int radius) {
        Optional.ofNullable(mNewsItemPicContainer).ifPresent(v -> {
            v.setOutlineProvider(new HwViewOutlineProvider(radius));
            v.setClipToOutline(true);
        });
    }

    /**
     * Both branches set every margin and the play-button offset. A later bind of another record
     * therefore replaces the values left by an earlier bind.
     */
    private void setExtraMargin() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        // Follow-style cards drop both top margins. They take a bottom margin of 16 dp for the
        // last item of an AC source and 8 dp otherwise, and lift the play button by 12 dp.
        if (InfoFlowUtils.isSupportFollow(infoFlowRecord)) {
            int marginTopOffSet = R.dimen.feedskit_cs_0_dp;
            setLayoutTopMargin(mNewItemMarginTopHolder, marginTopOffSet);
            setLayoutTopMargin(mNewsItemPicContainer, marginTopOffSet);
            int layoutBottomMarginOffSet =
                    InfoFlowUtils.isAcSourceLastItem(this)
                            ? R.dimen.feedskit_cs_16_dp
                            : R.dimen.feedskit_cs_8_dp;
            setLayoutBottomMargin(mCardLayout, layoutBottomMarginOffSet);
            int playBtnTranslationDistance = -ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.feedskit_cs_12_dp);
            setViewTranslationY(mPlayBtn, playBtnTranslationDistance);
        } else {
            setLayoutTopMargin(mNewsItemPicContainer, R.dimen.feedskit_cs_8_dp);
            setLayoutTopMargin(mNewItemMarginTopHolder, R.dimen.feedskit_cs_4_dp);
            setLayoutBottomMargin(mCardLayout, R.dimen.feedskit_cs_0_dp);
            setViewTranslationY(mPlayBtn, 0);
        }
    }

    /**
     * Sizes the picture area for the card type and loads the image.
     */
    private void setItemLayout() {
        // Card type decides the frame size: video first, then picture_gallery, and every other
        // type uses the default layout. The sizes are written only when the frame's params are
        // FrameLayout params.
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        String cardType = infoFlowRecord.getCardType();
        if (newsImageDouble != null && newsImageSingle != null) {
            newsImageSingle.setVisibility(View.VISIBLE);
            newsImageDouble.setVisibility(View.GONE);
            mNewsImage = newsImageSingle;
        }
        // setting item image width and height
        ViewGroup.LayoutParams layoutParams = null;
        // Sizes the outer frame when the layout has one, otherwise the image itself.
        // setItemLayoutParams writes back to the same choice.
        if (mNewsItemLayout != null) {
            layoutParams = mNewsItemLayout.getLayoutParams();
        } else if (mNewsImage != null) {
            layoutParams = mNewsImage.getLayoutParams();
        }
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            if (isVideoCard(cardType, infoFlowRecord.getDisplayType())) { /* VIDEO_LIVE */
                layoutVideoLiveCard(params);
            } else if ("picture_gallery".equals(cardType)) { /* PICTURE_GALLERY */
                layoutPictureGalleryCard(params);
            } else { /* DEFAULT */
                layoutDefaultCard(params);
            }
            setItemLayoutParams(params);
        }
        mImageUrl = infoFlowRecord.getImage();
        if (mNewsImage != null) {
            // Clears the background and scale type left by an earlier window-ad bind (outline
            // drawable, MATRIX). showImage then sets them again only if this record is a window
            // ad.
            mNewsImage.setBackground(null);
            mNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            showImage(mImageUrl);
        }
    }

    private void setItemLayoutParams(FrameLayout.LayoutParams params) {
        if (mNewsItemLayout != null) {
            mNewsItemLayout.setLayoutParams(params);
        } else if (mNewsImage != null) {
            mNewsImage.setLayoutParams(params);
        }
    }

    /**
     * Adjust the translation of the image to be vertically centered.
     */
    public void adjustWindowAdImageTranslate() {
        // Only acts after determineWindowAdImageScaleType chose MATRIX and the drawable and view
        // both have real sizes. Unlike that method, it scales the drawable to the view's width
        // before translating it.
        if (mNewsImage == null || mNewsImage.getScaleType() != ImageView.ScaleType.MATRIX) {
            Logger.d(TAG, "adjustWindowAdImageTranslate: !MATRIX");
            return;
        }
        Drawable drawable = mNewsImage.getDrawable();
        if (drawable == null) {
            Logger.d(TAG, "adjustWindowAdImageTranslate: null drawable");
            return;
        }
        int originalImageWidth = drawable.getIntrinsicWidth();
        int originalImageHeight = drawable.getIntrinsicHeight();
        if (originalImageWidth <= 0 || originalImageHeight <= 0) {
            Logger.d(TAG, "adjustWindowAdImageTranslate: incorrect image size");
            return;
        }
        int imageHolderWidth = mNewsImage.getWidth();
        int imageHolderHeight = mNewsImage.getHeight();
        if (imageHolderWidth <= 0 || imageHolderHeight <= 0) {
            Logger.d(TAG, "adjustWindowAdImageTranslate: incorrect ImageView size");
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "adjustWindowAdImageTranslate, mAdapter is null");
            return;
        }
        // Example: a 540x800 drawable in a 1080-pixel-wide view gives scale 2.0 and a scaled
        // height of 1600, which the offset is computed from.
        float scale = ((float) imageHolderWidth) / originalImageWidth;
        int scaledImageHeight = (int) (originalImageHeight * scale);
        int newsListHeight = mAdapter.getNewsListLayoutHeight();
        int scaleOffset = calcWindowAdImageTranslate(newsListHeight, scaledImageHeight, imageHolderHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, scaleOffset);
        mNewsImage.setScaleType(ImageView.ScaleType.MATRIX);
        mNewsImage.setImageMatrix(matrix);
    }

    /**
     * Move the scaledImage to the vertically center of the newsListLayoutView
     */
    public int calcWindowAdImageTranslate(int newsListHeight, int scaledImageHeight, int imageViewHeight) {
        int imageViewTop = getTop() + ViewUtils.getTopRelativeToRoot(this, mNewsImage);
        int imageViewBottom = imageViewTop + imageViewHeight;
        int scaledImageTop = (int) ((newsListHeight - scaledImageHeight) * 0.5f);
        int scaledImageBottom = scaledImageTop + scaledImageHeight;

        int vOffset;
        // scaledImageTop < imageViewTop && scaledImageBottom > imageViewBottom
        if (imageViewTop > scaledImageTop && imageViewBottom < scaledImageBottom) {
            vOffset = scaledImageTop - imageViewTop; // 把图片垂直居中，注意需要为负数
        } else if (imageViewBottom >= scaledImageBottom) {
            // A negative result means the image is taller than the view, which aligns the image's
            // bottom with the view's bottom.
            vOffset = imageViewHeight - scaledImageHeight; // 使图片显示完整
        } else { // 否则保持图片原样, 不要做Y轴平移
            vOffset = 0;
        }
        return vOffset;
    }

    @Override
    public void bindData() {
        Logger.d(TAG, "bindData");
        super.bindData();
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }
        initView();
        setItemLayout();
        setAdTouchListener();
        setExtraMargin();
        bindBottomDownloadComplianceLayout();
    }

    /**
     * Subclasses override this to change the outline and the corner type passed to the window-ad
     * loader.
     */
    protected int getCornerType() {
        return DEFAULT_CORNER_TYPE;
    }

    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        super.bindAcHeadView(infoFlowRecord);
        // Resource id of the 4 dp dimension, passed to setLayoutTopMargin for the top holder after
        // the AC head view is bound.
        int padding = R.dimen.comments_cs_4_dp;
        setLayoutTopMargin(mNewItemMarginTopHolder, padding);
    }

    @Override
    public void clickToSkipEvent() {
        // After the base handling, the adapter scrolls this card to its play position.
        super.clickToSkipEvent();
        if (mAdapter != null) {
            mAdapter.scrollViewToPlayPosition(this);
        }
    }

    @Nullable
    public ImageView getNewsImage() {
        return mNewsImage;
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mNewItemMarginTopHolder = findViewById(R.id.news_item_margin_top_holder);
        mNewsItemPicContainer = findViewById(R.id.news_item_pic_layout_container);
        mNewsItemLayout = findViewById(R.id.news_item_layout);
        // Both fields start on the same view, so code that uses only mNewsImage works even when
        // the layout has no double-image variant.
        mNewsImage = newsImageSingle = findViewById(R.id.news_item_image);
        newsImageDouble = findViewById(R.id.news_item_image_double);
        mColumnLayout = findViewById(R.id.column_layout);
        if (null != mColumnLayout) {
            mColumnImg = mColumnLayout.findViewById(R.id.column_img);
            mColumnValue = mColumnLayout.findViewById(R.id.column_value);
        }
        mPlayBtn = findViewById(R.id.play_btn);
        mBottomBar = findViewById(R.id.ad_linearlayout);
        mNewsTitle = findViewById(R.id.news_item_title);
        mAdTitle = findViewById(R.id.news_item_ad_title);
        mAdBody = findViewById(R.id.ad_main_body);
        mSourceCardTitle = findViewById(R.id.source_card_title);
        mSourceCardTitleContainer = findViewById(R.id.source_card_title_container);
    }

    @Override
    public void refresh() {
        // Reloads from mImageUrl so the picture follows the refreshed state. Before any bind,
        // showImage returns early because no record exists.
        super.refresh();
        showImage(mImageUrl);
    }

    @Override
    protected void selectTitleView() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        if (InfoFlowUtils.isSupportFollow(infoFlowRecord)) {
            mTitle = mSourceCardTitle;
            ViewUtils.setViewVisibility(mSourceCardTitleContainer, View.VISIBLE);
            ViewUtils.setViewVisibility(mSourceCardTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(mAdBody, View.GONE);
            ViewUtils.setViewVisibility(mNewsTitle, View.GONE);
            ViewUtils.setViewVisibility(mAdTitle, View.GONE);
        } else if (shouldShowVideoChannelTitle()) {
            mTitle = mVideoChannelTitle;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(mNewsTitle, View.GONE);
            ViewUtils.setViewVisibility(mAdTitle, View.GONE);
            ViewUtils.setViewVisibility(mSourceCardTitleContainer, View.GONE);
            ViewUtils.setViewVisibility(mAdBody, View.VISIBLE);
        } else if (NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
            mTitle = mAdTitle;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(mNewsTitle, View.GONE);
            ViewUtils.setViewVisibility(mSourceCardTitleContainer, View.GONE);
            ViewUtils.setViewVisibility(mAdBody, View.VISIBLE);
        } else {
            mTitle = mNewsTitle;
            ViewUtils.setViewVisibility(mTitle, View.VISIBLE);
            ViewUtils.setViewVisibility(mAdTitle, View.GONE);
            ViewUtils.setViewVisibility(mSourceCardTitleContainer, View.GONE);
            ViewUtils.setViewVisibility(mAdBody, View.VISIBLE);
        }
    }

    /**
     * Square corners (radius 0) are used in the video channel and on carousel cards; other cards
     * use getRoundCornerPx. Window ads load through the window-ad loader, which knows the list
     * height so it can be placed later. All other cards load through the common loader with a
     * placeholder chosen by BigPicType.
     */
    public void showImage(@Nullable String url) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();

        if (mNewsImage == null || infoFlowRecord == null || mAdapter == null) {
            return;
        }
        boolean isVideoChannel = mAdapter.getIsVideoChannel();
        int radiusPx = isVideoChannel || isCarouselCard() ? 0: getRoundCornerPx();
        int cornerType = getCornerType();

        if (InfoFlowUtils.isWindowAdCardType(infoFlowRecord.getCardType(), infoFlowRecord.getDisplayType())) {
            // The outline background plus clipToOutline rounds the image itself. The drawable
            // chosen depends on whether the radius equals 4 dp and whether only the top corners
            // are rounded.
            if (!isVideoChannel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int backgroundResId;
                boolean shouldCropTopCorner = 4 == cornerType;
                if (radiusPx == DensityUtil.dp2px(4f)) {
                    backgroundResId = shouldCropTopCorner ? R.drawable.feedskit_bigpic_top_corner_outline_four_radius
                        : R.drawable.feedskit_bigpic_round_corner_outline_four_radius;
                } else {
                    backgroundResId = shouldCropTopCorner ? R.drawable.feedskit_bigpic_top_corner_outline
                        : R.drawable.feedskit_bigpic_round_corner_outline;
                }
                mNewsImage.setBackgroundResource(backgroundResId);
                mNewsImage.setClipToOutline(true);
            }
            setCardContainerTopCorner(radiusPx);
            // Registered before the load so the first layout after this bind picks the scale type
            // for the new drawable.
            addWindowAdOnLayoutChangeListener();
            ImageLoaderFacade.loadWindowAdImage(
                getContext(),
                url,
                mNewsImage,
                this,
                mAdapter.getNewsListLayoutHeight(),
                getDocData(),
                infoFlowRecord.getChannelId(),
                infoFlowRecord.getCpId(),
                mPosition,
                isVideoChannel,
                radiusPx, cornerType,
                infoFlowRecord.getSectionType(),
                infoFlowRecord.getDocExtInfo(),
                infoFlowRecord.getRealCpId(),
                infoFlowRecord.getOriDoc(),
                String.valueOf(infoFlowRecord.getCpCooperationMode()));
        } else {
            BigPicType type = isVideoChannel
                ? BigPicType.VIDEO_CHANNEL
                : isCarouselCard() ? BigPicType.CAROUSEL_CARD : BigPicType.NORMAL;
            NewsFeedImageLoaderFacade.loadNewsListCommonImage(getContext(), mNewsImage, url,
                    type.getDefResId(isGridLayout()), getReportParams());
        }
    }

    /**
     * Default image resources for each kind of big picture. Each constant returns its no-image
     * variant when the CACHE_IN_NO_IMAGE_MODE strategy only retrieves from cache, and its normal
     * shadow otherwise.
     */
    enum BigPicType {
        NORMAL {
            @Override
            int getDefResId(boolean isGirdLayout) {
                // Only NORMAL depends on the grid flag: grid layouts use the plain shadow pair,
                // and lists use the four-radius pair.
                if (isGirdLayout) {
                    return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache() ?
                        R.drawable.feedskit_news_card_shadow_nomal : R.drawable.feedskit_news_card_shadow_for_big_no_image;
                }
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache() ?
                    R.drawable.feedskit_news_card_shadow_nomal_four_raduis : R.drawable.feedskit_news_card_shadow_for_big_no_image_four_radius;
            }
        },
        VIDEO_CHANNEL {
            @Override
            int getDefResId(boolean isGirdLayout) {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache() ?
                    R.drawable.feedskit_news_card_shadow_non_fillet_nomal : R.drawable.feedskit_news_card_shadow_for_non_fillet_big_no_image;
            }
        },
        CAROUSEL_CARD {
            @Override
            int getDefResId(boolean isGirdLayout) {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_nomal
                        : R.drawable.feedskit_news_card_shadow_for_big_no_image;
            }
        },
        /**
         * Uses the vertical no-image drawable in no-image mode, with the normal shadow otherwise.
         */
        PIC_6_7 {
            @Override
            int getDefResId(boolean isGirdLayout) {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache() ?
                    R.drawable.feedskit_news_card_shadow_nomal : R.drawable.feedskit_news_card_shadow_for_vertical_big_no_image;
            }
        };

        abstract int getDefResId(boolean isGirdLayout);
    }
}
