/*
 * Shows the tag strip on top of a carousel card. It picks either an ad layout (an ad tag plus an
 * optional promote description) or a normal tag layout; each is found once in the card's root
 * view. bindTag(record, cardType, isFadeWithAnim) asks NewsAdUtils.isAdWithTag which layout
 * applies, shows it unless an animation will fade it in, sets its margins by card type and hides
 * the other layout. It then fills the tag text through the per-layout bindTag and, for ads,
 * bindAdDesc. The four layout fields may be null when the root view lacks them, and the code
 * checks them before use.
 */
package com.huawei.feedskit.feedlist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * CarouselCardTopTagContainer.
 *
 */
public class CarouselCardTopTagContainer {
    private static final String TAG = "CarouselCardTopTagContainer";

    /**
     * Each layout is looked up once in the constructor and stays null if the root view has no view
     * with that id.
     */
    @Nullable
    private final LinearLayout carouselCardTopNormalTagView;
    @Nullable
    private final LinearLayout carouselCardTopAdTagView;
    @Nullable
    private final LinearLayout carouselCardTopAdDescTagView;
    @Nullable
    private final LinearLayout carouselCardTopAdAndDescTagView;

    public CarouselCardTopTagContainer(@NonNull View rootView) {
        carouselCardTopNormalTagView = rootView.findViewById(R.id.carousel_card_top_normal_layout);
        carouselCardTopAdTagView = rootView.findViewById(R.id.carousel_card_top_ad_layout);
        carouselCardTopAdDescTagView = rootView.findViewById(R.id.carousel_card_top_ad_desc_layout);
        carouselCardTopAdAndDescTagView = rootView.findViewById(R.id.carousel_card_top_ad_and_desc_layout);
    }

    /**
     * Looks up the description container and its TextView inside vg. Android's findViewById also
     * matches vg itself, so bindTag can pass the description container directly. The text is shown
     * only when NewsAdUtils.isClickAreaJumpToThirdAppAd accepts the record and its interaction
     * type. Empty promote text or a rejected record hides the container.
     */
    public void bindAdDesc(@Nullable InfoFlowRecord infoFlowRecord,
                                    @NonNull ViewGroup vg) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "bindAdDesc:infoFlowRecord is null");
            return;
        }
        LinearLayout targetView = (LinearLayout) vg.findViewById(R.id.carousel_card_top_ad_desc_layout);
        TextView targetTv = (TextView) vg.findViewById(R.id.carousel_card_top_ad_desc);
        String promoteText = infoFlowRecord.getPromoteText();
        if (StringUtils.isEmpty(promoteText)) {
            Logger.i(TAG, "promoteText is empty");
            ViewUtils.setViewVisibility(targetView, View.GONE);
            return;
        }
        int interactionType = NewsAdUtils.getInteractionType(infoFlowRecord);

        if (NewsAdUtils.isClickAreaJumpToThirdAppAd(infoFlowRecord, interactionType, vg.getContext())) {
            ViewUtils.setViewVisibility(targetView, View.VISIBLE);
            ViewUtils.setText(targetTv, promoteText);
        } else {
            ViewUtils.setViewVisibility(targetView, View.GONE);
        }
    }

    public void bindTag(@Nullable InfoFlowRecord infoFlowRecord, int cardType, boolean isFadeWithAnim) {
        if (infoFlowRecord == null) {
            return;
        }
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)) {
            // An ad record needs both the ad tag layout and the combined ad-and-desc layout. If
            // either is missing, nothing changes, not even the normal layout's visibility.
            if (carouselCardTopAdTagView == null) {
                return;
            }
            if (carouselCardTopAdAndDescTagView == null) {
                return;
            }
            // When isFadeWithAnim is true, visibility is left to the caller's animation, and only
            // margins, texts and background are prepared here.
            if (!isFadeWithAnim) {
                carouselCardTopAdAndDescTagView.setVisibility(View.VISIBLE);
            }
            setSpecialMargins(cardType, carouselCardTopAdAndDescTagView);
            if (carouselCardTopNormalTagView != null) {
                carouselCardTopNormalTagView.setVisibility(View.GONE);
            }
            // false selects the ad tag TextView inside the ad tag layout, which gets no text
            // shadow.
            bindTag(infoFlowRecord, carouselCardTopAdTagView, false);
            if (carouselCardTopAdDescTagView != null) {
                bindAdDesc(infoFlowRecord, carouselCardTopAdDescTagView);
            }

            carouselCardTopAdTagView.setBackgroundResource(R.drawable.feedskit_carousel_card_ad_tag_bg);
        } else {
            // A normal record needs only the normal layout; the ad-and-desc layout is hidden
            // afterwards if present.
            if (carouselCardTopNormalTagView == null) {
                return;
            }
            if (!isFadeWithAnim) {
                carouselCardTopNormalTagView.setVisibility(View.VISIBLE);
            }
            setSpecialMargins(cardType, carouselCardTopNormalTagView);
            // true selects the normal tag TextView, which also gets a text shadow.
            bindTag(infoFlowRecord, carouselCardTopNormalTagView, true);
            carouselCardTopNormalTagView.setBackgroundResource(R.drawable.feedskit_carousel_card_normal_tag_bg);
            if (carouselCardTopAdAndDescTagView != null) {
                carouselCardTopAdAndDescTagView.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    public LinearLayout getCarouselCardTopAdAndDescTagView() {
        return carouselCardTopAdAndDescTagView;
    }

    @Nullable
    public LinearLayout getCarouselCardTopAdTagView() {
        return carouselCardTopAdTagView;
    }

    @Nullable
    public LinearLayout getCarouselCardTopNormalTagView() {
        return carouselCardTopNormalTagView;
    }

    /**
     * Only the two top-level containers are hidden; the ad tag and ad description layouts keep
     * their own visibility.
     */
    public void setAllViewGone() {
        if (carouselCardTopNormalTagView != null) {
            carouselCardTopNormalTagView.setVisibility(View.GONE);
        }
        if (carouselCardTopAdAndDescTagView != null) {
            carouselCardTopAdAndDescTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Big picture card types get 8dp top, left and right margins, and all other types get 12dp.
     * The bottom margin is never touched. Params that are not MarginLayoutParams leave the view
     * unchanged.
     */
    public void setSpecialMargins(int cardType, @NonNull ViewGroup target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int margin8 = ResUtils.getDimensionPixelSize(target.getContext(), R.dimen.feedskit_cs_8_dp);
        int margin12 = ResUtils.getDimensionPixelSize(target.getContext(), R.dimen.feedskit_cs_12_dp);
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.topMargin = margin8;
            marginParams.leftMargin = margin8;
            marginParams.rightMargin = margin8;
        } else {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.topMargin = margin12;
            marginParams.leftMargin = margin12;
            marginParams.rightMargin = margin12;
        }
        // Setting the params back makes the view apply the new margins and request a new layout.
        target.setLayoutParams(params);
    }

    /**
     * isNormal chooses which TextView in vg receives the text. The text is the content of the op
     * tag that InfoFlowRecordUtils.getOpTagByStyle returns for style "3". When it returns null,
     * the TextView keeps whatever it showed before.
     */
    public void bindTag(@Nullable InfoFlowRecord infoFlowRecord, @NonNull ViewGroup vg, boolean isNormal) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "bindTag:infoFlowRecord is null");
            return;
        }
        TextView targetTv;
        if (isNormal) {
            targetTv = vg.findViewById(R.id.carousel_card_top_normal_tag);
            if (targetTv != null) {
                // Shadow radius 4 with a 1px downward offset and no horizontal offset.
                targetTv.setShadowLayer(4, 0, 1, ResourcesUtil.getColor(vg.getContext(),
                        R.color.feedskit_carousel_ad_shadow_color));
            }
        } else {
            targetTv = vg.findViewById(R.id.carousel_card_top_ad);
        }
        OpTag opTag = InfoFlowRecordUtils.getOpTagByStyle(infoFlowRecord.getOpTags(), "3", true);
        if (opTag == null) {
            return;
        }
        String opTagC = opTag.getContent();
        Logger.i(TAG, "bindTitle() called with: opTagC = [" + opTagC + "]");
        ViewUtils.setText(targetTv, opTagC);
    }
}
