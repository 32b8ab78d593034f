/*
 * Binds an info-flow record to a card showing up to three pictures, an optional picture count, an
 * optional search area and an ad download compliance area. After inflation, onFinishInflate
 * collects the three image views in order and sets their aspect ratio. bindData then splits the
 * record's pipe-separated image string, decodes each part and hands it to the image loader, with a
 * placeholder chosen by the view's on-screen position. The URL last bound to each image view is
 * kept in imageViewMap, so refresh can reload the same pictures without rebinding the record.
 * Touch listeners added during binding record which area was touched, then let the click go on.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * News card with 3 pictures
 *
 */
public class NewsThreePicView extends SupportAdAppView implements Refreshable {
    private static final String TAG = "NewsThreePicView";

    /**
     * Aspect ratio given to every picture in crop mode; RATIO_DEFAULT is used otherwise.
     */
    private static final String RATIO_SMALLPIC = "4:3";
    private static final String RATIO_DEFAULT = "3:2";
    /**
     * Number of picture slots; bindImageView loops exactly this many times, so mNewsImages must
     * already hold three views when binding starts.
     */
    private static final int PIC_SIZE = 3;
    private static final int ONE_PIC = 1;
    private static final int DEFAULT_TITLE_MAX_LINES = 3;

    private View mAdalayout;

    /**
     * 3 Picture imageview for infoFlowRecord
     */
    private final List<ImageView> mNewsImages = new ArrayList<>(PIC_SIZE);

    private TextView mColumnValue;

    /**
     * URL last bound to each image view, null for a slot that had no URL; refresh reads it back to
     * reload the pictures.
     */
    private final Map<ImageView, String> imageViewMap = new HashMap<>();

    private View mNewsItemsLayout;

    @Nullable
    private NewsSearchView mNewsSearchView;

    public NewsThreePicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsThreePicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsThreePicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void adjustLayoutWhenHideSummary() {
        super.adjustLayoutWhenHideSummary();
        if (mTitle != null) {
            mTitle.setMaxLines(DEFAULT_TITLE_MAX_LINES);
        }
    }

    @Override
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        super.bindAcHeadView(infoFlowRecord);
        setViewPaddingTop(mTitle,R.dimen.feedskit_cs_12_dp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: entries 0 to 2 of mNewsImages are matched to parts 0 to 2 of the URL
        // string in bindImageView.
        mNewsImages.add((ImageView) this.findViewById(R.id.news_item_image1));
        mNewsImages.add((ImageView) this.findViewById(R.id.news_item_image2));
        mNewsImages.add((ImageView) this.findViewById(R.id.news_item_image3));

        mColumnValue = (TextView) this.findViewById(R.id.column_value);
        mNewsItemsLayout = this.findViewById(R.id.news_items_layout);
        mAdalayout = this.findViewById(R.id.ad_linearlayout);
        mNewsSearchView = findViewById(R.id.news_search_view);
        // The ratio is set once here from the crop-mode setting at inflation time, not again on
        // each bind.
        setImageRatio();
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Images, column value and search view all need both the record and the adapter, so
        // nothing below is bound until both exist.
        if (getInfoFlowRecord() == null || mAdapter == null) {
            return;
        }
        /*
         * Bind Images
         */
        bindImageView();

        /*
         * Bind Column Value
         */
        bindColumnValue();

        Optional.ofNullable(mNewsSearchView)
                .ifPresent(view -> view.bindData(mAdapter, getInfoFlowRecord()));

        /*
         * Bind Download Compliance Layout
         */
        bindBottomDownloadComplianceLayout();
    }

    @Override
    protected void exposeInfoFlow(@NonNull InfoFlowRecord infoFlowRecord) {
        super.exposeInfoFlow(infoFlowRecord);
        Optional.ofNullable(mNewsSearchView).ifPresent(NewsSearchView::doExposeReport);
    }

    private void bindColumnValue() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        String cardType = infoFlowRecord.getCardType();
        int pictureCount = infoFlowRecord.getGalleryItemCount();
        // Only gallery cards show a count, and a count of zero or less is shown as 1. A gallery
        // reporting 0 pictures reads as one picture, while one reporting 5 reads as 5.
        if ("picture_gallery".equals(cardType)) {
            String content = ContextUtils
                    .getApplicationContext()
                    .getResources()
                    .getString(
                            R.string.feedskit_column_pic_name,
                            pictureCount <= 0 ? ONE_PIC : pictureCount);
            mColumnValue.setText(content);
            mColumnValue.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout doesn't shift
            // between card types.
            mColumnValue.setVisibility(View.INVISIBLE);
        }
    }

    private void bindImageView() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        /*
         * NewsFeed url string format: url1 | url2 | url3
         */
        String[] splitsImageUrls = getSplitsImageUrls(infoFlowRecord.getImageUrls());
        int urlCount = splitsImageUrls.length;

        ViewGroup.LayoutParams lp = mNewsItemsLayout.getLayoutParams();
        // The width is reset on every bind, so the image row always spans the card's full width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mNewsItemsLayout.setLayoutParams(lp);

        for (int i = 0; i < PIC_SIZE; i++) {
            ImageView imageView = mNewsImages.get(i);
            int index = i + 1;
            // Slots past the number of parts get null. For "a|b" the third slot is null; parts
            // after the third are ignored.
            String url =
                    index > urlCount
                            ? null
                            : InfoFlowRecordUtils.getBase64DecodeValue(splitsImageUrls[i]);
            // Stored before loading, so refresh replays exactly this value, including null.
            imageViewMap.put(imageView, url);
            showImage(imageView, url);
        }
        setAdTouchListener();
    }

    private String[] getSplitsImageUrls(@Nullable String urlsStr) {
        String[] splitsImageUrls; // Split news feed image urls string
        // Null or empty input yields three null entries, so every slot gets a null URL and shows
        // its placeholder.
        if (null != urlsStr && !TextUtils.isEmpty(urlsStr)) {
            splitsImageUrls = urlsStr.split("\\|");
        } else {
            // 若图片地址为空，显示为灰色占位图
            Logger.w(TAG, "The urls is empty. Will show default gray color.");
            splitsImageUrls = new String[PIC_SIZE];
        }
        return splitsImageUrls;
    }

    private void setAdTouchListener() {
        if (mNewsItemsLayout != null) {
            mNewsItemsLayout.setOnTouchListener(
                    new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false leaves the touch unconsumed, so the normal click
                            // handling still runs after the location is recorded.
                            setClickLoc("2");
                            return false;
                        }
                    });
        }
        if (mAdalayout != null) {
            mAdalayout.setOnTouchListener(
                    new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            setClickLoc("8");
                            return false;
                        }
                    });
        }
    }

    private void setImageRatio() {
        boolean isCrop = InfoFlowSelfCfgCache.instance().isCropMode();
        String ratio = isCrop ? RATIO_SMALLPIC : RATIO_DEFAULT;
        // Null image views and layout params that the cast returns as null are skipped, so only
        // ConstraintLayout params get the ratio.
        mNewsImages.stream()
                .filter(Objects::nonNull)
                .map(image -> ClassCastUtils.cast(image.getLayoutParams(), ConstraintLayout.LayoutParams.class))
                .filter(Objects::nonNull)
                .forEach(layoutParams -> layoutParams.dimensionRatio = ratio);
    }

    private void showImage(ImageView imageView, @Nullable String url) {
        // Cleared first so a reused view doesn't keep the previous record's picture, even when the
        // method returns early.
        imageView.setImageDrawable(null);
        final InfoFlowRecord record = getInfoFlowRecord();
        if (null == record) {
            return;
        }
        ThreePicPosition pos = ThreePicPosition.of(imageView.getId());

        // Crop at load time applies only to ads in crop mode, while setImageRatio uses the
        // crop-mode setting alone.
        boolean isCrop = InfoFlowSelfCfgCache.instance().isCropMode() && NewsAdUtils.isAdvertisement(mAdType);

        NewsFeedImageLoaderFacade.loadThreePictureImage(
                getContext(),
                imageView,
                url,
                pos.getDefResId(),
                isCrop,
                getReportParams());
    }

    /**
     * Placeholder drawables for each visual slot. Each getDefResId returns the normal shadow
     * unless the no-image cache strategy reads only from cache. In that case it returns the crop
     * or small no-image variant, depending on crop mode.
     */
    enum ThreePicPosition {
        LEFT {
            @Override
            public int getDefResId() {
                if (!NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()) {
                    return R.drawable.feedskit_news_card_three_left_shadow_nomal_four_radius;
                }
                if (InfoFlowSelfCfgCache.instance().isCropMode()) {
                    return R.drawable.feedskit_news_card_shadow_for_three_left_crop_no_image_four_radius;
                }
                return R.drawable.feedskit_news_card_shadow_for_three_left_small_no_image_four_radius;
            }
        },
        MIDDLE {
            @Override
            public int getDefResId() {
                if (!NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()) {
                    return R.drawable.feedskit_news_card_three_middle_shadow_nomal;
                }
                if (InfoFlowSelfCfgCache.instance().isCropMode()) {
                    return R.drawable.feedskit_news_card_shadow_for_three_middle_crop_no_image;
                }
                return R.drawable.feedskit_news_card_shadow_for_three_middle_small_no_image;
            }
        },
        RIGHT {
            @Override
            public int getDefResId() {
                if (!NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()) {
                    return R.drawable.feedskit_news_card_three_right_shadow_nomal_four_radius;
                }
                if (InfoFlowSelfCfgCache.instance().isCropMode()) {
                    return R.drawable.feedskit_news_card_shadow_for_three_right_crop_no_image_four_radius;
                }
                return R.drawable.feedskit_news_card_shadow_for_three_right_small_no_image_four_radius;
            }
        };

        /**
         * Maps a view id to its on-screen side. In right-to-left layouts the first image sits on
         * the right and the third on the left. Any other id, including the second image, maps to
         * MIDDLE.
         */
        static ThreePicPosition of(int id) {
            if (id == R.id.news_item_image1) {
                return RtlUtils.isRtl() ? RIGHT : LEFT;
            } else if (id == R.id.news_item_image3) {
                return RtlUtils.isRtl() ? LEFT : RIGHT;
            } else {
                return MIDDLE;
            }
        }

        abstract int getDefResId();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads from the stored URLs, so placeholders are chosen again against the current crop
        // and cache settings.
        for (Map.Entry<ImageView, String> entry : imageViewMap.entrySet()) {
            showImage(entry.getKey(), entry.getValue());
        }
    }
}
