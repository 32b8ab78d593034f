/*
 * Renders one feed card with a single picture next to the title. It also decides, from measured
 * sizes, whether the source row, ad row or download-compliance row stays beside the image or is
 * moved to another parent. bindData goes through bindDataInner, which binds the base data and
 * picks the title view. It then either applies the decision the adapter has cached under the
 * record's uuid, or posts autoAdapterLayout or autoAdapterDownloadComplianceLayout to run once
 * views are measured. Those passes compare text widths and heights with the image size and call
 * transferSourceLayout or transferDownloadComplianceLayout, which reparent views, reset margins
 * and write NEED_CHANGE or NOT_NEED_CHANGE back to the adapter. The image is sized from the
 * display type and crop mode, loaded through PicType, and reloaded on refresh from the URL kept in
 * mImageUrl.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.feedstyleconfig.FeedsDocStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

import java.util.Optional;

/**
 * News item for single picture layout.
 */
public class NewsSinglePicView extends SupportAdAppView implements Refreshable {

    private static final int PADDING = 12;
    /**
     * End padding in dp that bindDataInner puts on mDisplayTime for briefing-section records,
     * converted with DensityUtil.dp2px; other records get zero end padding.
     */
    private static final int PADDING_END = 12;
    private static final int MIN_HEIGHT = 47;
    /**
     * getImageRadio returns one of these three ratio strings. 3:2 goes to small square ad cards
     * outside grid layout and to every other card that is not display type 23, 1:1 to the
     * remaining small square cards, and 6:7 to display type 23.
     */
    private static final String OTHER_SINGLE_SMALL_IMAGE_RATIO = "3:2";
    private static final String SINGLE_SMALL_SQUARE_IMAGE_RATIO = "1:1";
    private static final String SINGLE_VERTICAL_IMAGE_RATIO = "6:7";
    private static final String TAG = "NewsSinglePicView";
    /**
     * Heights in dp of a small square card's right image: 57 when the ad image view is the visible
     * one, 86 otherwise. checkSmallSquareCardHeightNotEnough compares the text height against
     * them.
     */
    private static final int SINGLE_SMALL_SQUARE_IMAGE_HEIGHT = 86;
    private static final int SINGLE_SMALL_SQUARE_AD_IMAGE_HEIGHT = 57;
    /**
     * For ad cards outside crop mode and outside fold-screen expansion, a title with more lines
     * than this is moved; a three-line title therefore transfers the layout and a two-line title
     * does not.
     */
    private static final int NEWS_TITLE_DEFAULT_LINE_COUNT = 2;
    /**
     * Values cached per record uuid in the adapter. NOT_MEASURE (0) means no decision has been
     * stored yet, so bindDataInner posts a measuring pass. NEED_CHANGE and NOT_NEED_CHANGE replay
     * the stored decision without measuring again.
     */
    private static final int NEED_CHANGE = 1;
    private static final int NOT_NEED_CHANGE = 2;
    private static final int NOT_MEASURE = 0;
    /**
     * Pixel margins read once in the constructor. autoAdapterLayout adds the three margin_m values
     * into the width budget of the source row; mEnterReaderMargin is added to the reader entry's
     * width only when there is no delete button.
     */
    private final int mTagMargin;
    private final int mSourceMargin;
    private final int mTextViewMarginNextSource;
    private final int mEnterReaderMargin;

    /**
     * Chooses the placeholder drawable and the blur and left-crop flags handed to
     * NewsFeedImageLoaderFacade.loadSmallPictureImage. Each constant's getDefResId returns its
     * normal shadow drawable, or a no-image variant when the no-image cache strategy only
     * retrieves from cache.
     */
    enum PicType {
        PIC_3_2 {
            @Override int getDefResId() {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_nomal
                        : R.drawable.feedskit_news_card_shadow_for_small_no_image;
            }
        },
        PIC_4_3{
            @Override
            int getDefResId() {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_nomal_four_raduis
                        : R.drawable.feedskit_news_card_shadow_for_small_crop_no_image_four_radius;
            }

            // PIC_4_3 is the only type that can ask for a left crop, and it does so only when the
            // ad type counts as an advertisement.
            @Override boolean isNeedLeftCrop(int adType) {
                return NewsAdUtils.isAdvertisement(adType);
            }
        },
        SQUARE_PIC {
            @Override
            int getDefResId() {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_nomal
                        : R.drawable.feedskit_news_shadow_for_single_vertical_square_no_image;
            }
            // SQUARE_PIC is the only type that asks the loader to blur.
            @Override boolean isNeedBlur(){
                return true;
            }
        },
        VERTICAL_VIDEO {
            @Override
            int getDefResId() {
                return !NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_nomal
                        : R.drawable.feedskit_news_shadow_for_single_vertical_no_image;
            }
        };

        abstract int getDefResId();

        /**
         * Default for every type except SQUARE_PIC.
         */
        boolean isNeedBlur() {
            return false;
        }

        /**
         * Default for every type except PIC_4_3, which overrides it per ad type.
         */
        boolean isNeedLeftCrop(int adType) {
            return false;
        }
    }

    private LinearLayout mCardBottomAdLayout;

    private LinearLayout mAdBody;

    private FrameLayout mNewImageRootView;

    /**
     * The regular image view. mNewsImageAd is used in its place for small square cards that are
     * ads outside grid layout; setSmallSquareCardAdVisible shows one of the two and hides the
     * other.
     */
    private RoundCornerImageView mNewsImage;
    @Nullable
    private RoundCornerImageView mNewsImageAd;
    private LinearLayout mAdRelativeLayout;

    private TextView mColumnValue;

    private ImageView mColumnImg;

    private View mColumnLayout;

    private ImageView mAdDeleteButton;

    private TextView mTopAd;

    private ImageView mTagPlay;

    /**
     * URL resolved by the last bindImage call; refresh reloads the image from it without reading
     * the record again.
     */
    @Nullable
    private String mImageUrl;

    private ConstraintLayout mNewsCardLayout;

    @Nullable
    private NewsSearchView mNewsSearchView;

    private LinearLayout mTopLinearLayout;

    /**
     * The text view beside the image whose line count and size drive the layout decisions: the
     * summary when one is shown, otherwise the title. selectTitleView sets it.
     */
    @Nullable
    private TextView mImageLeftPart;

    @Nullable
    private TextView mTitleWithoutSummary;

    @Nullable
    private TextView mTitleWithSummary;

    /**
     * Set in bindImage; true only for cards that are neither small square nor display type 23, in
     * crop mode, whose ad type is an advertisement.
     */
    private boolean isLeftCrop;
    /**
     * One of the two parents that mTopLinearLayout and mAdRelativeLayout are moved into when the
     * source row stays beside the image.
     */
    private LinearLayout mLinearInConstraint;

    /**
     * Delegates to the two-argument constructor with no attributes, which in turn passes a default
     * style attribute of 0.
     */
    public NewsSinglePicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsSinglePicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsSinglePicView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The margins are resolved here because the fields are final and are read on every layout
        // pass.
        mTagMargin = ResUtils.getDimensionPixelSize(context, R.dimen.margin_m);
        mSourceMargin = ResUtils.getDimensionPixelSize(context, R.dimen.margin_m);
        mTextViewMarginNextSource = ResUtils.getDimensionPixelSize(context, R.dimen.margin_m);
        mEnterReaderMargin = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_14_dp);
    }

    /**
     * Placement modes passed to updateAdLayout. autoAdapterAdLayout picks one by checking how much
     * height the title leaves beside the image.
     */
    public @interface AdModeCode {
        // Bottom right corner of the widget button.
        int MODE_RIGHT_BOTTOM = 1;
        // Align with the bottom layer of the image.
        int MODE_IMAGE_BOTTOM = 2;
        // 标题下方图文之间.
        int MODE_BELOW_TITLE_RIGHT_IMAGE = 3;
    }

    /**
     * Small square cards and display type 23 use the field mRoundCornerPx; all other cards use the
     * superclass's no-argument getRoundCornerPx.
     */
    private int getRoundCornerPx(int dType) {
        return ((InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())) ||(dType == 23))
                ? mRoundCornerPx : getRoundCornerPx();
    }

    /**
     * The ad check comes first. A small square ad outside grid layout gets 3:2 even though it is a
     * small square card; any other small square card gets 1:1.
     */
    private String getImageRadio(int dType) {
        if (InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())
                && isAdvertisement()
                && !isGridLayout()) {
            return OTHER_SINGLE_SMALL_IMAGE_RATIO;
        }
        if (InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())) {
            return SINGLE_SMALL_SQUARE_IMAGE_RATIO;
        }
        return dType == 23
                ? SINGLE_VERTICAL_IMAGE_RATIO
                : OTHER_SINGLE_SMALL_IMAGE_RATIO;
    }

    /**
     * Prefers the record's image field. If it is empty, falls back to the first '|'-separated
     * entry of imageUrls, base64-decoded through InfoFlowRecordUtils; for "a|b" only "a" is
     * decoded. Returns null without a record, and the empty image value unchanged when both fields
     * are empty.
     */
    @Nullable
    private String getImageUrl() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return null;
        }
        String image = record.getImage();
        if (TextUtils.isEmpty(image)) {
            String imageUrls = record.getImageUrls();
            if (TextUtils.isEmpty(imageUrls)) {
                Logger.w(TAG, "image url and urls are both empty.");
                return image;
            }
            // Image urls are separated by '|', the first one is used.
            String[] urls = imageUrls.split("\\|");
            if (urls.length > 0) {
                image = InfoFlowRecordUtils.getBase64DecodeValue(urls[0]);
            }
        }
        return image;
    }

    /**
     * Loads into the ad image view under the same condition as isSmallSquareCardAdVisible,
     * otherwise into the regular view. Returns without loading when there is no record or the
     * chosen view was not inflated.
     */
    private void showImage(@Nullable String imageUrl) {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        // A missing or non-numeric display type parses to 0, which matches none of the special
        // types below.
        int dType = StringUtils.parseInt(record.getDisplayType(), 0);
        RoundCornerImageView smallSquareImage;
        if (!isGridLayout() && isAdvertisement() && InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())) {
            smallSquareImage = mNewsImageAd;
        } else {
            smallSquareImage = mNewsImage;
        }
        if (smallSquareImage == null) {
            return;
        }
        loadImage(record, dType, smallSquareImage, imageUrl);
    }

    /**
     * Looks up every child view once after inflation. The image root and column views are found
     * under mNewsCardLayout, so that lookup has to come first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNewsCardLayout = findViewById(R.id.ll_news_content);
        mTopLinearLayout = findViewById(R.id.linearLayout);
        mNewImageRootView = mNewsCardLayout.findViewById(R.id.news_item_image_root);
        FrameLayout newImageLayout = mNewsCardLayout.findViewById(
                R.id.news_item_image_layout);
        mNewsImage = mNewImageRootView.findViewById(R.id.news_item_image);
        mNewsImageAd = mNewImageRootView.findViewById(R.id.news_item_image_ad);
        mLinearInConstraint = mNewsCardLayout.findViewById(R.id.linear_in_constraint);
        mColumnLayout = mNewImageRootView.findViewById(R.id.column_layout);
        mColumnImg = mColumnLayout.findViewById(R.id.column_img);
        mColumnValue = mColumnLayout.findViewById(R.id.column_value);
        mTagPlay = mColumnLayout.findViewById(R.id.tag_play);
        mAdRelativeLayout = findViewById(R.id.ad_linearlayout);
        mCardBottomAdLayout = findViewById(R.id.feedskit_news_card_bottom_ad_layout);
        mAdBody = findViewById(R.id.ad_main_body);
        mTopAd = mAdRelativeLayout.findViewById(R.id.news_item_set_ad);
        mAdDeleteButton = mAdRelativeLayout.findViewById(R.id.ad_delete);
        // The close icon follows the system dark mode at inflation time.
        SkinManager.getInstance().setImageDrawable(mAdDeleteButton,
            DarkModeManager.isSystemDarkMode()
                ? R.drawable.feedskit_negative_feedback_ic_close_normal_new_dark
                : R.drawable.feedskit_negative_feedback_ic_close_normal_new);
        SkinManager.setImageResource(mTagPlay, getTagPlayViewDrawable(RtlUtils.isUrdo()));
        // The shared ad-label field points at this card's top ad label, so superclass ad binding
        // writes into it.
        mAdLabel = mTopAd;
        // Under RtlUtils.isUrdo() the image layout is forced left to right, matching the
        // Urdu-specific play tag drawable chosen above; otherwise it follows the locale.
        int layoutDirection = RtlUtils.isUrdo()
                ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LOCALE;
        newImageLayout.setLayoutDirection(layoutDirection);
        mNewsSearchView = findViewById(R.id.news_search_view);
        mTitleWithSummary = findViewById(R.id.news_item_title_with_summary);
        mTitleWithoutSummary = findViewById(R.id.news_item_title);
    }

    private int getTagPlayViewDrawable(boolean isUrdo) {
        return isUrdo
                ? R.drawable.feedskit_ic_news_tag_play_urdo
                : R.drawable.ic_news_tag_play;
    }

    /**
     * Order matters: display type 23 is checked first, then small square, then crop. For example,
     * display type 35 outside crop mode still gets PIC_4_3 because it is a forced-crop type, while
     * a normal card outside crop mode gets PIC_3_2.
     */
    private void loadImage(@NonNull InfoFlowRecord record, int dType, @NonNull ImageView target,
            @Nullable String url) {
        boolean isForcedCrop = dType == 1006 || dType == 35;
        PicType picType;
        if (dType == 23) {
            picType = PicType.VERTICAL_VIDEO;
        } else if (InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())) {
            picType = PicType.SQUARE_PIC;
        } else if (!InfoFlowSelfCfgCache.instance().isCropMode() && !isForcedCrop) {
            picType = PicType.PIC_3_2;
        } else {
            picType = PicType.PIC_4_3;
        }
        NewsFeedImageLoaderFacade.loadSmallPictureImage(getContext(), target,
                url, picType.getDefResId(), picType.isNeedBlur(),
                picType.isNeedLeftCrop(mAdType), getReportParams());
    }

    /**
     * Same condition showImage uses. A missing record is read as display type "0", which is not a
     * small square type, so the ad image stays hidden.
     */
    private boolean isSmallSquareCardAdVisible() {
        int dType = StringUtils.parseInt(Optional.ofNullable(getInfoFlowRecord())
                .map(InfoFlowRecord::getDisplayType).orElse("0"), 0);
        return !isGridLayout() && isAdvertisement() && InfoFlowUtils.isSmallSquareCard(dType, isGridLayout());
    }

    /**
     * After the superclass binds the head view, the card content gets a 12dp top padding.
     */
    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord record) {
        super.bindAcHeadView(record);
        setViewPaddingTop(mNewsCardLayout, R.dimen.feedskit_cs_12_dp);
    }

    @Override
    protected void bindData() {
        bindDataInner(false);

    }

    /**
     * isNeedAutoAdapted true ignores the cached decision and always posts a fresh measuring pass.
     * The end padding of mDisplayTime is set before super.bindData, so the measurements see it.
     */
    private void bindDataInner(boolean isNeedAutoAdapted) {
        ViewUtils.setPaddingEnd(mDisplayTime,
                isBrieflingSection(getInfoFlowRecord()) ? DensityUtil.dp2px(PADDING_END) : 0);
        super.bindData();
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null || mAdapter == null) {
            return;
        }
        // Both compliance layouts are hidden first and shown again only when this record needs
        // them, so a previous bind of this view cannot leave them visible.
        ViewUtils.setViewVisibility(bottomDownLoadComplianceButtonLayout, View.GONE);
        ViewUtils.setViewVisibility(bottomDownLoadComplianceLayout, View.GONE);
        // 自适应ad和正常文件合规下载原生广告的源标签与图片的对齐逻辑
        int displayType = mAdapter.getSourceAndDeleteDisplayType(record.getUuid());
        if (isShowAdCompliance()) {
            ViewUtils.setViewVisibility(bottomDownLoadComplianceButtonLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(bottomDownLoadComplianceLayout, View.VISIBLE);
            // The measuring passes are posted because they read measured widths, heights and line
            // counts, which are only valid after the next layout.
            if (displayType == NOT_MEASURE || isNeedAutoAdapted) {
                this.post(this::autoAdapterDownloadComplianceLayout);
            } else {
                transferDownloadComplianceLayout(displayType == NEED_CHANGE);
            }
            bindBottomDownloadComplianceLayout();
        } else {
            if (displayType == NOT_MEASURE || isNeedAutoAdapted) {
                this.post(this::autoAdapterLayout);
            } else {
                transferSourceLayout(displayType == NEED_CHANGE);
            }
        }
        // Defaults for a non-ad card; bindAdvertisement flips these two for ad or business
        // records.
        mAdRelativeLayout.setVisibility(View.GONE);
        mTopLinearLayout.setVisibility(View.VISIBLE);
        bindColumnView();
        bindImage();
        bindAdvertisement();
        resetItemDeleteHeight(mAdDeleteButton);
        bindAdEnterHwReader();
        setExtraMargin();
        Optional.ofNullable(mNewsSearchView).ifPresent(view ->
            view.bindData(mAdapter, record));
    }

    @Override
    protected void selectTitleView() {
        // The summary variant is used only when both the title-with-summary view and the summary
        // view exist and the record should show a summary.
        if (mTitleWithSummary != null && mSummary != null && shouldShowSummary(getInfoFlowRecord())) {
            ViewUtils.setViewVisibility(mTitleWithSummary, View.VISIBLE);
            ViewUtils.setViewVisibility(mTitleWithoutSummary, View.GONE);
            mTitle = mTitleWithSummary;
            mImageLeftPart = mSummary;
            return;
        }
        ViewUtils.setViewVisibility(mTitleWithoutSummary, View.VISIBLE);
        ViewUtils.setViewVisibility(mTitleWithSummary, View.GONE);
        mTitle = mTitleWithoutSummary;
        // The superclass selection runs only in this branch, after mTitle has been pointed at the
        // plain title view.
        super.selectTitleView();
        mImageLeftPart = mTitle;
    }

    /**
     * Resolves and loads the image, then sizes the image root for every card except small square
     * cards, which keep the size from the layout XML. Height follows width with ratio 6:7 for
     * display type 23, 3:2 outside crop mode for non-forced types, and 4:3 otherwise; these ratios
     * match the PicType that loadImage picks for the same card.
     */
    private void bindImage() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        int dType = StringUtils.parseInt(record.getDisplayType(), 0);
        boolean isSmallSquare = InfoFlowUtils.isSmallSquareCard(dType, isGridLayout());
        boolean isVerticalVideo = (dType == 23);
        boolean isForcedCrop = dType == 1006 || dType == 35;
        isLeftCrop =
                !isSmallSquare
                        && !isVerticalVideo
                        && InfoFlowSelfCfgCache.instance().isCropMode()
                        && NewsAdUtils.isAdvertisement(mAdType);
        mImageUrl = getImageUrl();
        showImage(mImageUrl);
        if (!isSmallSquare) {
            ViewGroup.LayoutParams imageLayoutParams = mNewImageRootView.getLayoutParams();

            int imageWidth = ViewUtils.getImageWidth(40, 3, getWidthWithIndentation());
            imageLayoutParams.width = imageWidth;
            if (isVerticalVideo) {
                imageLayoutParams.height = ViewUtils
                        .getImageHeight(imageWidth, 6, 7);
            } else {
                if (!InfoFlowSelfCfgCache.instance().isCropMode() && !isForcedCrop) {
                    imageLayoutParams.height = ViewUtils
                            .getImageHeight(imageLayoutParams.width, 3, 2);
                } else {
                    imageLayoutParams.height = ViewUtils
                            .getImageHeight(imageLayoutParams.width, 4, 3);
                }
            }
            mNewImageRootView.setLayoutParams(imageLayoutParams);
        }
        // Runs after showImage so that the view the image was just loaded into is the one that
        // becomes visible.
        setSmallSquareCardAdVisible(isSmallSquareCardAdVisible());
        mNewImageRootView.setVisibility(View.VISIBLE);
        setAdTouchListener();
    }

    /**
     * Method for adapting colors in night mode.
     */
    @Override
    public void refresh() {
        // Reloading makes loadImage choose the placeholder drawable again, so it follows the
        // current mode.
        super.refresh();
        showImage(mImageUrl);
    }

    /**
     * When both views exist, exactly one of them is visible.
     */
    private void setSmallSquareCardAdVisible(boolean isAdVisible) {
        if (mNewsImageAd != null) {
            mNewsImageAd.setVisibility(isAdVisible ? View.VISIBLE : View.GONE);
        }
        if (mNewsImage != null) {
            mNewsImage.setVisibility(isAdVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void rebindWhenAppInstallStateChange() {
        Logger.i(TAG, "rebind data when app install state change.");
        bindDataInner(true);
    }

    /**
     * Each touch on either image view, or on the ad row, records a click location code with
     * setClickLoc before any click fires. Returning false leaves the event unconsumed, so normal
     * click handling still runs. Binding again replaces the earlier listeners.
     */
    private void setAdTouchListener() {
        if (mNewsImage != null) {
            mNewsImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setClickLoc("2");
                    return false;
                }
            });
        }
        if (mNewsImageAd != null) {
            mNewsImageAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setClickLoc("2");
                    return false;
                }
            });
        }
        if (mAdRelativeLayout != null) {
            mAdRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setClickLoc("8");
                    return false;
                }
            });
        }
    }

    /**
     * The column badge starts INVISIBLE, keeping its space, and is shown only for video cards with
     * a positive duration or for picture galleries.
     */
    private void bindColumnView() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        String newsCardType = record.getCardType();
        mColumnLayout.setVisibility(View.INVISIBLE);
        Logger.d(TAG, "cardType = " + newsCardType);
        if (TextUtils.equals(newsCardType, "video_live")
                || TextUtils.equals(newsCardType, "cpad")) {
            int videoTime = record.getDuration();
            Logger.d(TAG, "videoTime = " + videoTime);
            if (videoTime <= 0) {
                return;
            }
            mColumnLayout.setVisibility(View.VISIBLE);
            mColumnImg.setVisibility(View.GONE);
            // Duration is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
            // without int overflow, so 90 becomes 90000.
            mColumnValue.setText(VideoUtils.formatTime(getContext(), videoTime * 1000L));
            mColumnValue.setVisibility(View.VISIBLE);
            mTagPlay.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(newsCardType, "picture_gallery")) {
            int imageCount = record.getGalleryItemCount();
            // A gallery count below 1 is logged and shown as 1 rather than hidden.
            if (imageCount < 1) {
                Logger.w(TAG, "PICTURE_GALLERY is invalid!");
                imageCount = 1;
            }
            mColumnLayout.setVisibility(View.VISIBLE);
            mColumnImg.setVisibility(View.VISIBLE);

            String numPlus = getContext().getString(R.string.feedskit_column_pic_name, imageCount);
            mColumnValue.setText(numPlus);
            mColumnValue.setVisibility(View.VISIBLE);
            mTagPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Only ad or business records switch from the top row to the ad row and bind the ad label and
     * the ad delete button.
     */
    private void bindAdvertisement() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        if (!NewsAdUtils.isAdOrBusinessNews(record)) {
            return;
        }
        mTopLinearLayout.setVisibility(View.GONE);
        mAdRelativeLayout.setVisibility(View.VISIBLE);
        // The regular delete button is made invisible and stops responding unless the compliance
        // row is shown, leaving mAdDeleteButton as the delete control.
        if (mDeleteButton != null && !isShowAdCompliance()) {
            mDeleteButton.setVisibility(View.INVISIBLE);
            mDeleteButton.setOnClickListener(null);
        }
        bindAd(mTopAd);
        enableDeleteClickListener(mAdDeleteButton, true);
        bindBottomDownloadComplianceLayout();
    }

    /**
     * Small square cards never show the compliance row. An unparsable display type becomes -1 here
     * and falls through to the superclass result.
     */
    @Override
    protected boolean isShowAdCompliance() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.w(TAG, "isShowAdCompliance record == null");
            return false;
        }
        final int type = ParseUtil.parseInt(infoFlowRecord.getDisplayType(), -1);
        return super.isShowAdCompliance() && !InfoFlowUtils.isSmallSquareCard(type);
    }

    @Override
    protected void exposeInfoFlow(@NonNull InfoFlowRecord record) {
        // The search view, when inflated, reports its own exposure each time the card is exposed.
        super.exposeInfoFlow(record);
        Optional.ofNullable(mNewsSearchView).ifPresent(NewsSearchView::doExposeReport);
    }

    /**
     * Automatically adjusts the location of source tags and images.
     */
    @Override
    protected void autoAdapterLayout() {
        if (mImageLeftPart == null) {
            return;
        }
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        int dType = StringUtils.parseInt(record.getDisplayType(), 0);
        // Display type 23 gets the measuring branch through alignSourceInlineToImageByConfig, but
        // it always keeps the source beside the image.
        boolean statusView = (dType == 23);
        // When the app is expanded on a fold screen.
        boolean isFoldScreenExpand =  MultiWindowManager.getInstance().isAppFoldScreenExpand();
        // Unlike bindImage and loadImage, this also counts global crop mode as forced crop.
        boolean isForcedCrop = InfoFlowSelfCfgCache.instance().isCropMode()
                || dType == 1006 || dType == 35;
        // Only these cards measure the content; all others transfer the source layout directly.
        if (alignSourceInlineToImageByConfig(statusView)
                || InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())
                || isFoldScreenExpand || isForcedCrop) {
            int textLineCount = mImageLeftPart.getLineCount();
            int imageLeftPartWidth = mImageLeftPart.getMeasuredWidth();
            int adWidth = ViewUtils.getMeasuredWidth(
                    NewsAdUtils.isAdOrBusinessNews(record) ? mAdLabel : mTopOrAdLabel);
            int sourceWidth = getSourceRealWidth();
            int displayWidth = getTextViewRealWidthNextSource(record);
            int readerWidth = ViewUtils.getMeasuredWidth(NewsAdUtils.isAdOrBusinessNews(record)
                ? mAdEnterHwReader :  mEnterHwReader);
            int downloadWidth = ViewUtils.getMeasuredWidth(mDownloadLinearLayout);
            // Vertical video cards never transfer the source layout.
            if (statusView) {
                transferSourceLayout(false);
                return;
            }

            int deleteWidth = getDeleteRealWidth();
            // Without a delete button, the reader entry needs its own margin.
            if (readerWidth != 0 && deleteWidth == 0) {
                readerWidth += mEnterReaderMargin;
            }
            boolean sumWidthExceeds = (adWidth + mTagMargin + sourceWidth + mSourceMargin + displayWidth
                    + mTextViewMarginNextSource + readerWidth + downloadWidth + deleteWidth)
                    > imageLeftPartWidth;
            if (InfoFlowUtils.isSmallSquareCard(dType, isGridLayout())) {
                transferSourceLayout(checkSmallSquareCardHeightNotEnough()
                    || (sumWidthExceeds && !isGridLayout()));
            } else if (!NewsAdUtils.isAdOrBusinessNews(record)) {
                transferSourceLayout(sumWidthExceeds || checkSourceHeightNotEnough());
            } else {
                if (isForcedCrop) {
                    transferSourceLayout(checkSmallCropCardHeightNotEnough() || sumWidthExceeds);
                } else {
                    // On an expanded fold screen the height check replaces the title line-count
                    // check.
                    transferSourceLayout((isFoldScreenExpand ? checkSmallCardHeightNotEnough()
                                    : textLineCount > NEWS_TITLE_DEFAULT_LINE_COUNT) || sumWidthExceeds);
                }
            }
            return;
        }
        // Cards outside the measured set always move the source row without measuring.
        transferSourceLayout(true);
    }

    /**
     * Returns true for display type 23, and for records whose doc style config sets the small
     * picture position to 1; false when there is no record or no doc style id.
     */
    private boolean alignSourceInlineToImageByConfig(boolean statusView) {
       InfoFlowRecord record = getInfoFlowRecord();
       if (record == null) {
            return false;
       }
       if (statusView) {
            return true;
       }
       // 配置型, source与source / timeAgo底部对齐， 否则参考原逻辑走不对齐分支
       String docStyleId = record.getDocStyleId();
       if (!StringUtils.isEmpty(docStyleId)
               && FeedsDocStyleConfigManager.instance().getSmallPicPosition(docStyleId)
               == 1) {
            return true;
       }
       return  false;
    }

    /**
     * Adjusts the position of the advertisement layout.
     */
    private void autoAdapterAdLayout(boolean isTopLayout) {
        if (mAdRelativeLayout == null
                || mCardLayout == null
                || mNewImageRootView == null
                || topAdDescLayout == null) {
            return;
        }
        resetAdMargin();
        if (!ViewUtils.isViewVisible(topAdDescLayout)) {
            if (isTopLayout) {
                ViewUtils.addViewToParent(mCardLayout, mAdRelativeLayout);
            } else {
                ViewUtils.addViewToParent(mLinearInConstraint, mAdRelativeLayout);
            }
            return;
        }

        ViewUtils.addViewToParent(mNewsCardLayout, mAdRelativeLayout);

        int imageHeight = ViewUtils.getMeasuredHeight(mNewImageRootView);

        // Text height of the part left of the image plus a 6dp margin.
        int titleLayoutHeight = getImageLeftPartTextHeight()
                + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_6_dp);

        int mAdRl = ViewUtils.getMeasuredHeight(
            this.mAdRelativeLayout) - ResUtils.getDimensionPixelSize(getContext(),
            R.dimen.feedskit_cs_12_dp);

        int mAdText = ViewUtils.getMeasuredHeight(
            this.topAdDescLayout) - ResUtils.getDimensionPixelSize(getContext(),
            R.dimen.feedskit_cs_6_dp);

        if (titleLayoutHeight + mAdRl < imageHeight) {
            updateAdLayout(isTopLayout ? AdModeCode.MODE_IMAGE_BOTTOM : AdModeCode.MODE_RIGHT_BOTTOM);
        } else if (titleLayoutHeight + mAdText < imageHeight) {
            updateAdLayout(AdModeCode.MODE_IMAGE_BOTTOM);
        } else {
            updateAdLayout(AdModeCode.MODE_BELOW_TITLE_RIGHT_IMAGE);
        }

    }

    private void resetAdMargin() {
        ViewUtils.setMarginLayoutParams(mAdRelativeLayout, 0, 0, 0, 0);
        ViewUtils.setMarginLayoutParams(topAdDescLayout, 0, 0, 0, 0);
        ViewUtils.setMarginLayoutParams(mCardBottomAdLayout, 0, 0, 0, 0);
    }

    /**
     * Every mode constrains the ad row to the parent's start. The first two place it below the
     * image root and pull it up with a negative top margin; the third places it below
     * image_left_part. End margins of at least the image width plus 16dp keep the ad text clear of
     * the image, and a negative 6dp bottom margin on the description pulls the following content
     * up.
     */
    private void updateAdLayout(@AdModeCode int adUseMode) {
        Logger.d(TAG, "updateAdLayout mode = " + adUseMode);
        int imageWidth = ViewUtils.getMeasuredWidth(mNewImageRootView);
        int cs16dp = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_16_dp);
        int cs6dpTop = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_6_dp);
        int cs6dpBottom = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_6_dp);
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adUseMode == AdModeCode.MODE_RIGHT_BOTTOM) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = R.id.news_item_image_root;
            mAdRelativeLayout.setLayoutParams(layoutParams);

            int height = ViewUtils.getMeasuredHeight(this.mAdRelativeLayout);
            // Width of the bottom ad layout not taken by the ad body; it is added to the
            // description's end margin so the description also clears it.
            int bottomImageWidth = ViewUtils.getMeasuredWidth(mCardBottomAdLayout)
                    - ViewUtils.getMeasuredWidth(mAdBody);
            // The image comes first and the advertisement below it.
            ViewUtils.setMarginLayoutParams(mAdRelativeLayout, 0, cs16dp - height,
                    0, 0);
            ViewUtils.setMarginLayoutParams(topAdDescLayout, 0, 0,
                    bottomImageWidth + imageWidth + cs16dp, -cs6dpBottom);
            ViewUtils.setMarginLayoutParams(mCardBottomAdLayout,
                    0, 0, imageWidth + cs16dp, 0);
        } else if (adUseMode == AdModeCode.MODE_IMAGE_BOTTOM) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = R.id.news_item_image_root;
            mAdRelativeLayout.setLayoutParams(layoutParams);

            int height = ViewUtils.getMeasuredHeight(this.topAdDescLayout);

            ViewUtils.setMarginLayoutParams(mAdRelativeLayout, 0, cs6dpBottom - height,
                    0, 0);
            ViewUtils.setMarginLayoutParams(topAdDescLayout,
                    0, 0, imageWidth + cs16dp, -cs6dpBottom);
        } else {
            // Below the title: fallback when there is not enough space.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = R.id.image_left_part;
            mAdRelativeLayout.setLayoutParams(layoutParams);
            ViewUtils.setMarginLayoutParams(mAdRelativeLayout, 0, cs6dpTop, 0, 0);
            ViewUtils.setMarginLayoutParams(topAdDescLayout,
                    0, 0, imageWidth + cs16dp, -cs6dpBottom);
        }
    }

    /**
     * Detect whether the height of the image, title and summary is too high
     * and must be transferred the source.
     *
     * @return Insufficient height must be transferred.
     */
    private boolean checkSourceHeightNotEnough() {
        if (mNewImageRootView == null) {
            return true;
        }
        int imageHeight = mNewImageRootView.getHeight();
        // 高度集合 = title + summary + source + margins + bottom
        int heightSum = getImageLeftPartHeight()
            + (getSourceRealHeight()
                + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_4_dp));
        return heightSum > imageHeight;
    }

    /**
     * For ad cards in forced-crop mode only the text beside the image is compared with the image
     * height; the source height is not included.
     */
    private boolean checkSmallCropCardHeightNotEnough() {
        if (mNewImageRootView == null) {
            return true;
        }
        int imageHeight = mNewImageRootView.getHeight();
        return getImageLeftPartHeight() > imageHeight;
    }

    private boolean checkSmallCardHeightNotEnough() {
        if (mNewImageRootView == null) {
            return true;
        }
        int imageHeight = mNewImageRootView.getHeight();
        return checkHeightNotEnough(imageHeight);
    }

    /**
     * Uses the fixed dp height of the visible small square image rather than a measured one.
     */
    private boolean checkSmallSquareCardHeightNotEnough() {
        return checkHeightNotEnough(getSmallSquareCardRightImageHeight());
    }

    private int getSmallSquareCardRightImageHeight() {
        if (isSmallSquareCardAdVisible()) {
            return DensityUtil.dp2px(SINGLE_SMALL_SQUARE_AD_IMAGE_HEIGHT);
        }
        return DensityUtil.dp2px(SINGLE_SMALL_SQUARE_IMAGE_HEIGHT);
    }

    /**
     * Allows the text and source to run 15dp past the image before reporting a shortage; with a
     * 200 px image and a 45 px 15dp, a sum of 240 fits and 250 does not.
     */
    private boolean checkHeightNotEnough(int imageHeight) {
        // 高度集合 = title + summary + source + margins + bottom
        int heightSum = getImageLeftPartHeight() + getSourceRealHeight();

        // 空间集合 = height + divider
        int spaceSum = imageHeight
                + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_15_dp);
        return heightSum > spaceSum;
    }

    /**
     * Outside grid layout this is the measured height. In grid layout it has a side effect: the
     * text view is given a fixed height of three line heights, each line being baseline plus font
     * bottom, so grid cards reserve three lines whatever the text length.
     */
    private int getImageLeftPartHeight() {
        if (mImageLeftPart == null) {
            return 0;
        }
        if (!isGridLayout()) {
            return mImageLeftPart.getMeasuredHeight();
        }
        int realLineHeight = mImageLeftPart.getBaseline()
                + mImageLeftPart.getPaint().getFontMetricsInt().bottom;
        ViewGroup.LayoutParams layoutParams = mImageLeftPart.getLayoutParams();
        int maxLines = 3;
        layoutParams.height = realLineHeight * maxLines;
        mImageLeftPart.setLayoutParams(layoutParams);
        return layoutParams.height;
    }

    /**
     * Approximates each line's height by the first line's baseline plus font bottom; a 40 px
     * baseline, a 10 px bottom and 3 lines give 150.
     */
    private int getImageLeftPartTextHeight() {
        if (mImageLeftPart == null) {
            return 0;
        }
        int textHeight = mImageLeftPart.getBaseline()
            + mImageLeftPart.getPaint().getFontMetricsInt().bottom;
        int lineCount = mImageLeftPart.getLineCount();
        return textHeight * lineCount;
    }

    /**
     * Ad or business records use the ad delete button, others the regular one; the width is 0 when
     * there is no record or no such view.
     */
    private int getDeleteRealWidth() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return 0;
        }
        ImageView deleteView = NewsAdUtils.isAdOrBusinessNews(record)
                ? mAdDeleteButton : mDeleteButton;
        if (deleteView == null) {
            return 0;
        }
        return deleteView.getMeasuredWidth();
    }

    /**
     * Measures the text itself with the view's paint and adds mSourceSpanWidth, so the result does
     * not depend on how the source view was laid out.
     */
    private int getSourceRealWidth() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return 0;
        }
        TextView sourceView = NewsAdUtils.isAdOrBusinessNews(record)
                ? mAdNameTextView : mSource;
        if (sourceView == null) {
            return 0;
        }
        return (int) sourceView.getPaint().measureText(sourceView.getText().toString())
                + mSourceSpanWidth;
    }

    /**
     * For ad or business records the whole ad row counts as the source height.
     */
    private int getSourceRealHeight() {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return 0;
        }
        View sourceView = NewsAdUtils.isAdOrBusinessNews(record)
                ? mAdRelativeLayout : mSource;
        if (sourceView == null) {
            return 0;
        }
        return sourceView.getMeasuredHeight();
    }

    /**
     * Ebook cards measure mSubSource, ad or business records the ad time text, and all others
     * mDisplayTime, using the same paint measurement as the source width.
     */
    private int getTextViewRealWidthNextSource(@NonNull InfoFlowRecord record) {
        TextView sourceView;
        if (InfoFlowUtils.isEbookCard(record.getCardType())) {
            sourceView = mSubSource;
        } else if(NewsAdUtils.isAdOrBusinessNews(record)) {
            sourceView = mAdDisplayTimeTextView;
        } else {
            sourceView = mDisplayTime;
        }
        if (sourceView == null) {
            return 0;
        }
        return (int) sourceView.getPaint().measureText(sourceView.getText().toString());
    }

    /**
     * For ad or business records isTransfer is passed to autoAdapterAdLayout as its top-layout
     * flag; for others it picks the parent of the top row. The decision is stored under the
     * record's uuid so the next bind can apply it directly. Transferring clears the image's bottom
     * margin and gives the delete button a 4dp end margin; not transferring gives the image a 12dp
     * bottom margin and clears the delete button's margins.
     */
    private void transferSourceLayout(boolean isTransfer) {
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (NewsAdUtils.isAdOrBusinessNews(record)) {
            autoAdapterAdLayout(isTransfer);
        } else {
            setTopLinearLayout(isTransfer);
        }
        if (isTransfer) {
            mAdapter.setSourceAndDeleteDisplayType(record.getUuid(), NEED_CHANGE);
            ViewUtils.setMarginLayoutParams(mNewImageRootView, 0, 0, 0, 0);
            int endMargin = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_4_dp);
            ViewUtils.setMarginLayoutParams(NewsAdUtils.isAdOrBusinessNews(record)
                            ? mAdDeleteButton : mDeleteButton,
                    0, 0, endMargin, 0);
        } else {
            mAdapter.setSourceAndDeleteDisplayType(record.getUuid(), NOT_NEED_CHANGE);
            int imageBottomMargin = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp);
            ViewUtils.setMarginLayoutParams(mNewImageRootView, 0, 0, 0, imageBottomMargin);
            ViewUtils.setMarginLayoutParams(NewsAdUtils.isAdOrBusinessNews(record)
                            ? mAdDeleteButton : mDeleteButton,
                    0, 0, 0, 0);
        }
    }

    private void setTopLinearLayout(boolean isTransfer) {
        if (mTopLinearLayout == null || mCardLayout == null) {
            return;
        }
        // A view can have only one parent, so it is detached before being added to the chosen
        // parent.
        ViewUtils.removeViewFromParent(mTopLinearLayout);
        if (isTransfer) {
            ViewUtils.addView(mCardLayout, mTopLinearLayout);
        } else {
            ViewUtils.addView(mLinearInConstraint, mTopLinearLayout);
        }
    }

    private void setExtraMargin() {
        InfoFlowRecord info = getInfoFlowRecord();
        if (info == null) {
            return;
        }
        // Only a followable record that is the last item of its source group gets the 4dp bottom
        // margin; every other card resets it to 0, so a reused view does not keep it.
        if (InfoFlowUtils.isSupportFollow(info) && InfoFlowUtils.isAcSourceLastItem(this)) {
            setLayoutBottomMargin(mCardLayout, R.dimen.feedskit_cs_4_dp);
        } else {
            setLayoutBottomMargin(mCardLayout, R.dimen.feedskit_cs_0_dp);
        }
    }

    /**
     * Here isTransfer means there is enough room beside the image. True puts the button row into
     * the download-factor button layout and gives the image a 12dp bottom margin; false puts it
     * into the layout under the image with no image margin. The choice is cached in the adapter
     * like the source-row decision.
     */
    private void transferDownloadComplianceLayout(boolean isTransfer) {
        Logger.i(TAG, "autoAdapterDownloadComplianceLayout transfer : " + isTransfer);
        LinearLayout buttonLinearLayout = findViewById(R.id.ad_download_factor_button_linear_layout);
        LinearLayout imageBottomLayout = findViewById(R.id.linear_bottom_image);
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null || mAdapter == null) {
            Logger.i(TAG, "transferDownloadComplianceLayout record == null || mAdapter == null ");
            return;
        }
        ViewUtils.removeViewFromParent(bottomDownLoadComplianceButtonLayout);
        if (isTransfer) {
            mAdapter.setSourceAndDeleteDisplayType(record.getUuid(), NEED_CHANGE);
            ViewUtils.addView(buttonLinearLayout, bottomDownLoadComplianceButtonLayout);
            int imageBottomMargin = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp);
            ViewUtils.setMarginLayoutParams(mNewImageRootView, 0, 0, 0, imageBottomMargin);
        } else {
            mAdapter.setSourceAndDeleteDisplayType(record.getUuid(), NOT_NEED_CHANGE);
            ViewUtils.addView(imageBottomLayout, bottomDownLoadComplianceButtonLayout);
            ViewUtils.setMarginLayoutParams(mNewImageRootView, 0, 0, 0, 0);
        }

    }

    @Override
    protected void autoAdapterOnPackageChange() {
        Logger.i(TAG, "auto adapter layout when package changed.");
        if (isShowAdCompliance()) {
            ThreadUtils.runOnUiThread(this::autoAdapterDownloadComplianceLayout);
        } else {
            ThreadUtils.runOnUiThread(this::autoAdapterLayout);
        }
    }

    /**
     * Adjust the location of download compliance tags and images.
     */
    private void autoAdapterDownloadComplianceLayout() {
        Logger.i(TAG, "autoAdapterDownloadComplianceLayout");
        if (downloadFactorInfoView == null || bottomDownLoadComplianceButtonLayout == null
                || mImageLeftPart == null || mNewImageRootView == null) {
            Logger.i(TAG, "autoAdapterDownloadComplianceLayout has layout = null");
            return;
        }
        int titleClauseLayoutHeight = downloadFactorInfoView.getMeasuredHeight();
        int titleHeight = mImageLeftPart.getMeasuredHeight();
        int imageHeight = mNewImageRootView.getMeasuredHeight();
        // Height needed = download factor info + title.
        boolean isHeightEnough = (titleClauseLayoutHeight + titleHeight) < imageHeight;
        // Width needed = download text + separator + delete button.
        boolean isWidthEnough = true;
        // Reserved app ads skip the width check.
        if (!isReservedAppAd()) {
            int totalWidth = ViewUtils.getMeasuredWidth(this);
            int imageRootWidth = ViewUtils.getMeasuredWidth(mNewImageRootView);
            int separatorWidth = ResUtils.getDimensionPixelSize(this.getContext(),
                    R.dimen.feedskit_cs_10_dp);
            // A missing download view or null text measures as width 0 instead of failing.
            int adSourceWidth = Optional.ofNullable(appAdDownloadView).map(TextView::getPaint)
                    .map(paint -> paint.measureText(Optional.ofNullable(
                                    appAdDownloadView.getText())
                            .map(CharSequence::toString)
                            .orElse("")))
                    .map(Float::intValue)
                    .orElse(0);
            separatorWidth = separatorWidth + adSourceWidth;
            int deleteNativeWidth = ViewUtils.getMeasuredWidth(complianceDeleteView);
            int margin = ResUtils.getDimensionPixelSize(this.getContext(), R.dimen.feedskit_cs_4_dp);
            isWidthEnough = (separatorWidth + deleteNativeWidth)
                    < (totalWidth - imageRootWidth - ResUtils.getDimensionPixelSize(this.getContext(),
                            R.dimen.feedskit_cs_16_dp) - margin) * 2 / 5;
        }
        Logger.i(TAG, "heightEnough:" + isHeightEnough + ", widthEnough:" + isWidthEnough);
        transferDownloadComplianceLayout(isHeightEnough && isWidthEnough);
    }

    /**
     * The reader entry is shown only when the record has a book detail URL that FastViewUtil
     * accepts; otherwise it is hidden. Its end margin becomes 14dp when the ad delete button is
     * not visible.
     */
    private void bindAdEnterHwReader() {
        if (mAdEnterHwReader == null) {
            Logger.e(TAG, "mAdEnterHwReader is null");
            return;
        }
        InfoFlowRecord record = getInfoFlowRecord();
        if (record == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return;
        }
        String bookDetailUrl = record.getBookDetailUrl();
        if (bookDetailUrl == null) {
            Logger.w(TAG, "bookDetailUrl is null.");
            mAdEnterHwReader.setVisibility(View.GONE);
            return;
        }
        if (!FastViewUtil.isFastViewUrl(bookDetailUrl)) {
            Logger.w(TAG, "bookDetailUrl is not fast view url.");
            mAdEnterHwReader.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = ClassCastUtils.cast(mAdEnterHwReader.getLayoutParams(),
                LinearLayout.LayoutParams.class);
        if (layoutParams != null && mAdDeleteButton != null && mAdDeleteButton.getVisibility() != View.VISIBLE) {
            layoutParams.setMarginEnd(ViewUtils.dp2px(getContext(), 14f));
            mAdEnterHwReader.setLayoutParams(layoutParams);
            Logger.i(TAG, "setMarginEnd end");
        }
        mAdEnterHwReader.setVisibility(VISIBLE);
        mAdEnterHwReader.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "enter Ad huawei reader.");
                // The day or night value is read at click time, so the launched page follows the
                // current mode even if it changed after binding.
                String nightMode = NightModeManager.isNightMode() ? "night" : "day";
                Uri.Builder builder = Uri.parse(bookDetailUrl).buildUpon();
                builder.appendQueryParameter("browserMode", nightMode);
                FastViewUtil.startFastView(getContext(), builder.build().toString(),
                        FastAppInfo.SceneType.NEWS_FEED_LIST, null);
                // The click is reported after the fast view launch has been requested.
                doClickInfoReport();
            }
        });
    }

}
