/*
 * Wraps one page of the expanded carousel: an InfoFlowView plus a footer and a top tag container,
 * taken from a big-picture or a square-picture layout chosen by card type. init must run before
 * anything else; until then the children are null and bindData only logs. bindData fills the
 * footer from the record, then updates the top tag and mask image. A tagged ad, or a record with
 * an op tag of style "3", shows the top tag with a delete click listener and hides the mask. Any
 * other record hides the tags and shows the mask only for section type 1.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.CarouselCardTopTagContainer;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselCardFooterView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;

import java.util.Optional;

public class ExpandCarouselItemView extends FrameLayout {

    private static final String TAG = "FoldExpandCarouselItemView";

    /**
     * Stored by init and reused by bindData when updating the mask tag.
     */
    private int cardType;

    @Nullable
    private CarouselCardTopTagContainer carouselCardTopTagContainer;

    @Nullable
    protected InfoFlowView infoFlowView;

    @Nullable
    protected CarouselCardFooterView mCarouselFootView;

    @Nullable
    private ImageView maskImageView;

    public ExpandCarouselItemView(@NonNull Context context) {
        super(context);
    }

    public ExpandCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Section type 1 is the only value that makes the mask image visible in updateMaskTag; a null
     * record does not match.
     */
    private boolean isBrieflingSection(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        return infoFlowRecord.getSectionType() == 1;
    }

    /**
     * Attaches InfoFlowView's delete click listener to the ad tag view for tagged ads and to the
     * normal tag view otherwise. It does nothing when infoFlowView or the chosen tag view is
     * absent.
     */
    private void setTagViewEnableClickListener(@NonNull InfoFlowRecord infoFlowRecord,
            @NonNull CarouselCardTopTagContainer carouselCardTopTagContainer) {
        if (infoFlowView == null) {
            return;
        }
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)) {
            if (carouselCardTopTagContainer.getCarouselCardTopAdTagView() == null) {
                return;
            }
            infoFlowView.enableDeleteClickListener(carouselCardTopTagContainer.getCarouselCardTopAdTagView(),
                    infoFlowRecord, true);
        } else {
            if (carouselCardTopTagContainer.getCarouselCardTopNormalTagView() == null) {
                return;
            }
            infoFlowView.enableDeleteClickListener(carouselCardTopTagContainer.getCarouselCardTopNormalTagView(),
                    infoFlowRecord, true);
        }
    }

    public void bindData(InfoFlowRecord infoFlowRecord) {
        if (mCarouselFootView == null || infoFlowView == null) {
            Logger.e(TAG, "footView or infoFlowView is null");
            return;
        }
        // The footer is filled first, then the top tag and mask, using the cardType stored by
        // init.
        mCarouselFootView.bind(infoFlowRecord, false, true);
        updateMaskTag(infoFlowRecord, cardType);
    }

    @Nullable
    public InfoFlowView getInfoFlowView() {
        return infoFlowView;
    }

    /**
     * The layout is inflated and attached to this view before any lookup, because the ids live in
     * that layout; the adapter calls this once per view in onCreateViewHolder.
     */
    public void init(int cardType) {
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_fold_expand_card_item_bigpic, this,
                    true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_fold_expand_card_item_squarepic, this,
                    true);
        }
        this.cardType = cardType;
        infoFlowView = (InfoFlowView) findViewById(R.id.carousel_item_layout);
        mCarouselFootView = (CarouselCardFooterView) findViewById(R.id.carousel_card_footer_layout);
        maskImageView = (ImageView) findViewById(R.id.news_item_water_mask);
        // Created last, once the inflated children exist under this view.
        carouselCardTopTagContainer = new CarouselCardTopTagContainer(this);
    }

    /**
     * A null record or a missing mask view ends the call early with an error log, leaving tag and
     * mask as they were.
     */
    public void updateMaskTag(@Nullable InfoFlowRecord infoFlowRecord, int cardType) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        if (maskImageView == null) {
            Logger.e(TAG, "maskImageView is null");
            return;
        }
        Logger.i(TAG, "updateMaskTag" + " position = " + infoFlowRecord.getAcInnerPos());
        // A non-null result from getOpTagByStyle with style "3" sends the record down the same
        // top-tag path as a tagged ad.
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)
                || InfoFlowRecordUtils.getOpTagByStyle(infoFlowRecord.getOpTags(), "3", true) != null) {
            // The container is Nullable, so binding and the click listener run only when it
            // exists; the mask is hidden either way.
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(container -> {
                container.bindTag(infoFlowRecord, cardType, false);
                setTagViewEnableClickListener(infoFlowRecord, container);
            });
            maskImageView.setVisibility(View.GONE);
        } else {
            // Without a tag, every tag view is hidden before the mask is decided, so a reused view
            // keeps no tag from its previous record.
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(CarouselCardTopTagContainer::setAllViewGone);
            if (isBrieflingSection(infoFlowRecord)) {
                maskImageView.setVisibility(View.VISIBLE);
            } else {
                maskImageView.setVisibility(View.GONE);
            }

        }
    }
}
