/*
 * Renders one page of a tile carousel. init inflates one of three layouts chosen by card type and
 * finds the content view, the footer and the corner mask image. bindData then fills the footer and
 * decides what appears in the top corner. The corner shows either a top tag, for ads with a tag or
 * records carrying a style "3" op tag, or the mask image, which holds a card logo loaded from a
 * URL, a today seal for briefing-section records, or nothing. init must run before bindData,
 * because every view field stays null until then and bindData only logs and returns.
 */
package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.CarouselCardTopTagContainer;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselCardFooterView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

public class TileCarouselItemView extends FrameLayout {
    private static final String TAG = "TileCarouselItemView";
    /**
     * Found by id in init. The adapter reads it through getInfoFlowView to bind the record, and
     * setTagViewEnableClickListener needs it to attach delete clicks.
     */
    @Nullable
    protected InfoFlowView infoFlowView;
    @Nullable
    protected CarouselCardFooterView mCarouselFootView;
    @Nullable
    private ImageView maskImageView;
    @Nullable
    private CarouselCardTopTagContainer carouselCardTopTagContainer;

    /**
     * Saved by init so bindData can pass the same value to updateMaskTag as the inner card type.
     */
    private int cardType;

    public TileCarouselItemView(@NonNull Context context) {
        super(context);
    }

    public TileCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TileCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null record counts as not being in the briefing section.
     */
    private boolean isBrieflingSection(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }

        // section type 1 is the briefing section
        return infoFlowRecord.getSectionType() == 1;
    }

    /**
     * Makes the visible top tag open the delete flow. Ad records use the ad tag view and all
     * others use the normal tag view; a missing view or a null infoFlowView leaves the tag without
     * a listener.
     */
    private void setTagViewEnableClickListener(@NonNull InfoFlowRecord itemViewData,
                                               @NonNull CarouselCardTopTagContainer carouselCardTopTagContainer) {
        if (infoFlowView == null) {
            return;
        }

        if (NewsAdUtils.isAdWithTag(itemViewData)) {
            if (carouselCardTopTagContainer.getCarouselCardTopAdTagView() == null) {
                return;
            }
            infoFlowView.enableDeleteClickListener(carouselCardTopTagContainer.getCarouselCardTopAdTagView(),
                    itemViewData, true);
        } else {
            if (carouselCardTopTagContainer.getCarouselCardTopNormalTagView() == null) {
                return;
            }
            infoFlowView.enableDeleteClickListener(carouselCardTopTagContainer.getCarouselCardTopNormalTagView(),
                    itemViewData, true);
        }
    }

    /**
     * Binds only the footer and the corner decoration. The caller binds the content view itself
     * through getInfoFlowView before this runs.
     */
    public void bindData(InfoFlowRecord infoFlowRecord) {
        if (mCarouselFootView == null || infoFlowView == null) {
            Logger.e(TAG, "footView or infoFlowView is null");
            return;
        }
        mCarouselFootView.bind(infoFlowRecord, false, true);
        updateMaskTag(infoFlowRecord, cardType);
    }

    @Nullable
    public InfoFlowView getInfoFlowView() {
        return infoFlowView;
    }

    /**
     * Big-picture types get the bigpic layout, 4:3 types get the w4h3pic layout, and any other
     * type falls back to the square layout. Each one is inflated directly into this view.
     */
    public void init(int cardType) {
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_item_bigpic, this, true);
        } else if (InfoFlowRecordUtils.isW4H3Pic(cardType)) {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_item_w4h3pic, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_item_squarepic, this, true);
        }

        this.cardType = cardType;

        // findViewById returns null for an id missing from the chosen layout. The later binding
        // steps then log and skip.
        infoFlowView = findViewById(R.id.carousel_item_layout);
        mCarouselFootView = findViewById(R.id.carousel_card_footer_layout);
        maskImageView = findViewById(R.id.news_item_water_mask);
        carouselCardTopTagContainer = new CarouselCardTopTagContainer(this);
    }

    /**
     * The tag path hides the mask and every other path hides all tag views, so tags and mask never
     * show together.
     */
    public void updateMaskTag(@Nullable InfoFlowRecord infoFlowRecord, int innerCardType) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }

        if (maskImageView == null) {
            Logger.e(TAG, "maskImageView is null");
            return;
        }

        Logger.i(TAG, "updateMaskTag position = " + infoFlowRecord.getAcInnerPos());

        // An ad with a tag, or any op tag of style "3", takes the tag path. For example, an
        // ordinary record with a card logo URL and no such tag falls through to the logo branch.
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)
                || InfoFlowRecordUtils.getOpTagByStyle(infoFlowRecord.getOpTags(), "3", true) != null) {
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(carouselCardTopTagContainer -> {
                carouselCardTopTagContainer.bindTag(infoFlowRecord, innerCardType, false);
                setTagViewEnableClickListener(infoFlowRecord, carouselCardTopTagContainer);
            });
            maskImageView.setVisibility(View.GONE);
        } else {
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(CarouselCardTopTagContainer::setAllViewGone);
            String cardLogoUrl = infoFlowRecord.getCardLogoUrl();
            if (StringUtils.isNotEmpty(cardLogoUrl)) {
                maskImageView.setVisibility(View.VISIBLE);
                // The mask is made visible before the image arrives. Both listener callbacks
                // return false, so Glide still applies the loaded image or its own error handling
                // to the target.
                NewsFeedImageLoaderFacade.loadCardLogoImage(getContext(), maskImageView, cardLogoUrl, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.w(TAG, "load cardLogoUrl failed: " + (e == null ? "" : e.getMessage()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            } else if (isBrieflingSection(infoFlowRecord)) {
                if (InfoFlowRecordUtils.isW4H3Pic(ParseUtil.parseInt(infoFlowRecord.getDisplayType()))) {
                    maskImageView.setVisibility(View.GONE);
                } else {
                    maskImageView.setVisibility(View.VISIBLE);
                    maskImageView.setImageDrawable(
                            ResUtils.getDrawable(getContext(), R.drawable.feedskit_tag_today_seal));
                }
            } else {
                maskImageView.setVisibility(View.GONE);
            }
        }
    }
}
