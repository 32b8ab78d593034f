/*
 * Renders the footer strip of a carousel item from an InfoFlowRecord. On the first bind it
 * inflates one of five layouts into itself, chosen by whether the item is a card, whether it is an
 * app ad the config allows, and whether its picture is big. bind is the entry point: it calls
 * setFooterView, then takes either the ad path (app icon, name and description) or the normal path
 * (logo, source, time, title and video mark views, exposed to CarouselInfoBind through the
 * accessor methods). Layout choice and useAppAdFooter carry over between binds, because inflation
 * only happens while footerView is null.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.carousel.CarouselInfoBind;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.SourceHanSerifCnTypeface;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.Optional;

/**
 * Every view field is null until bind has run with a non-null record. Since the layout is fixed at
 * first inflation, each later bind takes the same branch, so the ad fields and the normal fields
 * are never both filled.
 */
public class CarouselCardFooterView extends LinearLayout implements CarouselInfoBind {
    private static final String TAG = "CarouselCardFooterView";

    @Nullable
    private ImageView appIcon;

    @Nullable
    private TextView appName;

    @Nullable
    private TextView appDesc;

    @Nullable
    private LottieAnimationView videoMark;

    @Nullable
    private TextView displayTimePart;

    @Nullable
    private ImageView rectangleLogoView;

    @Nullable
    private ImageView roundLogoView;

    @Nullable
    private TextView sourcePart;

    @Nullable
    private TextView titlePart;

    @Nullable
    private View logoPart;

    @Nullable
    private View logoSourceWrap;


    /**
     * Holds the result of inflate with this view as root and attach enabled, which is this view
     * itself, so lookups on it search the inflated children. Once it is non-null it blocks any
     * further inflation.
     */
    @Nullable
    private View footerView;

    /**
     * Decided once, at the first card-style inflation. Progress-style footers leave it false,
     * which routes bind to the normal path.
     */
    private boolean useAppAdFooter;

    /**
     * Recomputed on every setTitlePartFont call. The font listener reads it again at callback
     * time, so a late font load is not applied to a title that no longer wants serif.
     */
    private boolean useSerifTitle;

    /**
     * Set once the title's original typeface and font padding are captured into the two fields
     * below. Later calls can then restore the layout's own style instead of a serif face applied
     * earlier.
     */
    private boolean titleFontSaved;

    @Nullable
    private Typeface defaultTitleTypeface;

    private boolean defaultTitleFontPadding;

    /**
     * Registered with the serif font provider when the font is not ready. When the font loads it
     * applies the serif face without font padding, but only if the title view exists and serif is
     * still wanted at that moment.
     */
    private SourceHanSerifCnTypeface.FontLoadedListener fontLoadedListener =
            new SourceHanSerifCnTypeface.FontLoadedListener() {
                @Override
                public void onFontLoaded() {
                    if (titlePart != null && useSerifTitle) {
                        titlePart.setIncludeFontPadding(false);
                        titlePart.setTypeface(NewsFeedUiSDK.getNewsFeedUiSDK().getSourceHanSerifCnTypeface().getTypeface());
                        titlePart.invalidate();
                    }
                }
            };

    public CarouselCardFooterView(Context context) {
        super(context);
    }

    public CarouselCardFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselCardFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing for a null record. Footer views are looked up again on every call, which keeps
     * the fields pointing at the current layout. setTitlePartFont must follow bindFooterView,
     * since it only acts once titlePart has been found.
     */
    public void bind(@Nullable InfoFlowRecord record, boolean showIndicator, boolean isCarouselCard) {
        if (record == null) {
            return;
        }
        setFooterView(record, showIndicator, isCarouselCard);
        if (useAppAdFooter) {
            Logger.i(TAG, "bind app ad footer");
            bindAdFooterView(footerView);
            bindAdFooterContent(record);
        } else {
            Logger.i(TAG, "bind normal footer");
            bindFooterView(footerView);
            setTitlePartFont(record, isCarouselCard);
            setFooterEmpty();
            bindLogoAndSourceByDocStyleConfig(record);
        }
    }

    private void bindFooterView(@Nullable View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "bindFooterView view is null");
            return;
        }
        logoSourceWrap = rootView.findViewById(R.id.carousel_card_footer_logo_source_wrap);
        logoPart = rootView.findViewById(R.id.carousel_card_footer_logo_part);
        rectangleLogoView = rootView.findViewById(R.id.carousel_card_footer_rectangle_logo);
        roundLogoView = rootView.findViewById(R.id.carousel_card_footer_round_logo);
        sourcePart = rootView.findViewById(R.id.carousel_card_footer_source_part);
        displayTimePart = rootView.findViewById(R.id.carousel_card_footer_display_time_part);
        titlePart = rootView.findViewById(R.id.carousel_card_footer_title_part);
        videoMark = rootView.findViewById(R.id.carousel_card_footer_video_mark);
    }

    private void bindAdFooterView(@Nullable View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "bindAdFooterView: footerView is null");
            return;
        }
        appIcon = rootView.findViewById(R.id.carousel_card_footer_app_icon);
        appName = rootView.findViewById(R.id.carousel_card_footer_app_name);
        appDesc = rootView.findViewById(R.id.carousel_card_footer_app_desc);
    }

    /**
     * Applies four checks in order and logs the first one that fails. The record must be an ad,
     * its interaction type must be supported for this footer, the config manager must enable that
     * type, and the app info must be complete.
     */
    private boolean isSupportAppAdFooter(@NonNull InfoFlowRecord record) {
        if (!NewsAdUtils.isAdvertisement(NewsAdUtils.getAdType(record))) {
            Logger.i(TAG, "not advertisement");
            return false;
        }
        int interactionType = NewsAdUtils.getInteractionType(record);
        if (!NewsAdUtils.isSupportCarouselCardAppAdFooter(interactionType)) {
            Logger.i(TAG, "not support interaction type, type=" + interactionType);
            return false;
        }
        if (!CarouselCardConfigManager.instance().isAppAdFooterEnabled(interactionType)) {
            Logger.i(TAG, "ad footer not enabled by cloud, type=" + interactionType);
            return false;
        }
        if (!isAppInfoValidForAppAdFooter(record)) {
            Logger.i(TAG, "appInfo is not valid");
            return false;
        }
        return true;
    }

    /**
     * Requires non-null app info whose icon, name and description are all non-empty. A missing
     * description alone is enough to fall back to the normal footer.
     */
    private boolean isAppInfoValidForAppAdFooter(@NonNull InfoFlowRecord record) {
        AppInfo appInfo = NewsAdUtils.getAppInfo(record);
        return appInfo != null
                && !TextUtils.isEmpty(appInfo.getIcon())
                && !TextUtils.isEmpty(appInfo.getName())
                && !TextUtils.isEmpty(appInfo.getAppDesc());
    }

    /**
     * Only reached when the ad layout was chosen at first inflation. Null app info here is logged
     * as an error and the views keep their previous content. The icon uses the same placeholder
     * drawable for both loading and failure.
     */
    private void bindAdFooterContent(@NonNull InfoFlowRecord record) {
        AppInfo appInfo = NewsAdUtils.getAppInfo(record);
        if (appInfo == null) {
            Logger.e(TAG, "appInfo is null, but should not be null");
            return;
        }
        if (appIcon != null) {
            ImageLoaderFacade.loadSourceCardLogoImage(appIcon, appInfo.getIcon(),
                    R.drawable.feedskit_carousel_app_icon_placeholder,
                    R.drawable.feedskit_carousel_app_icon_placeholder, false, 0, 0.0F, 0);
        }
        ViewUtils.setText(appName, appInfo.getName());
        ViewUtils.setText(appDesc, appInfo.getAppDesc());
    }

    /**
     * Runs the layout choice only while footerView is null. For example, a card with a big picture
     * that passes the ad checks gets the big-picture ad footer, while the same record failing the
     * checks gets the big-picture normal footer, whose title bottom margin is then set. The ad
     * decision is passed to CommercialUtils before inflating.
     */
    private void setFooterView(@NonNull InfoFlowRecord record, boolean hasProgressModule, boolean isCarouselCard) {
        Logger.i(TAG, "setFooterView, showProgress:" + hasProgressModule + ", isCarouselCard:" + isCarouselCard);
        if (footerView != null) {
            Logger.w(TAG, "footerView is not null, no need to inflate again");
            return;
        }
        // 非卡片样式（即带进度条模块样式）
        if (!isCarouselCard) {
            Logger.i(TAG, "show progress style");
            footerView = LayoutInflater.from(getContext())
                    .inflate(R.layout.feedskit_carousel_item_footer_layout, this);
            return;
        }
        // 卡片样式（含应用广告样式）
        useAppAdFooter = isSupportAppAdFooter(record);
        CommercialUtils.updateCarouselCardAdStyle(record, useAppAdFooter);
        boolean isBigPic = InfoFlowRecordUtils.isBigPicType(record);
        if (useAppAdFooter) {
            int resourceId;
            if (isBigPic) {
                resourceId = R.layout.feedskit_carousel_item_new_bigpic_ad_footer_layout;
            } else {
                resourceId = R.layout.feedskit_carousel_item_new_squarpic_ad_footer_layout;
            }
            footerView = LayoutInflater.from(getContext()).inflate(resourceId, this);
            return;
        }
        int resourceId;
        if (isBigPic) {
            resourceId = R.layout.feedskit_carousel_item_new_bigpic_footer_layout;
        } else {
            resourceId = R.layout.feedskit_carousel_item_new_squarpic_footer_layout;
        }
        footerView = LayoutInflater.from(getContext()).inflate(resourceId, this);
        // This local lookup shadows the field, which bindFooterView fills later. The margin is the
        // indicator height when a progress module is shown, otherwise the 12 dp dimension for big
        // pictures and the 16 dp dimension for square ones.
        TextView titlePart = footerView.findViewById(R.id.carousel_card_footer_title_part);
        if (hasProgressModule) {
            setViewBottomMargin(titlePart, ResUtils.getDimensionPixelSize(getContext(), R.dimen.indicator_height));
        } else if (isBigPic) {
            setViewBottomMargin(titlePart, ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.feedskit_cs_12_dp));
        } else {
            setViewBottomMargin(titlePart, ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.feedskit_cs_16_dp));
        }
    }

    /**
     * Changes only the bottom margin, and only when the view's layout params support margins. A
     * null view or any other params type is left untouched. Setting the params again requests a
     * new layout pass.
     */
    private void setViewBottomMargin(@Nullable View view, int bottomMargin) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Joins the text of the visible source, time and title views in that order, each followed by a
     * space, and skips views that are hidden or unbound. With source "A", time "B" and a hidden
     * title the result is "A B ". With nothing visible it is an empty builder rather than null.
     */
    @Nullable
    public CharSequence getFooterDescription() {
        CharSequence source = Optional.ofNullable(sourcePart)
                .filter(it -> it.getVisibility() == VISIBLE)
                .map(TextView::getText).orElse(null);
        CharSequence time = Optional.ofNullable(displayTimePart)
                .filter(it -> it.getVisibility() == VISIBLE)
                .map(TextView::getText).orElse(null);
        CharSequence title = Optional.ofNullable(titlePart)
                .filter(it -> it.getVisibility() == VISIBLE)
                .map(TextView::getText).orElse(null);

        StringBuilder description = new StringBuilder();
        CharSequence[] furnitures = {source, time, title};
        for (CharSequence furniture : furnitures) {
            if (furniture != null) {
                description.append(furniture).append(" ");
            }
        }
        return description;
    }

    /**
     * Accessors for CarouselInfoBind. Each returns null until a normal footer has been bound, and
     * stays null when the ad footer is in use.
     */
    @Override
    @Nullable
    public TextView displayTimePart() {
        return displayTimePart;
    }

    @Nullable
    @Override
    public View logoPart() {
        return logoPart;
    }

    @Nullable
    @Override
    public View logoSourceWrap() {
        return logoSourceWrap;
    }

    @Nullable
    @Override
    public ImageView rectangleLogoView() {
        return rectangleLogoView;
    }

    @Nullable
    @Override
    public ImageView roundLogoView() {
        return roundLogoView;
    }

    /**
     * True only for a non-null record whose section type equals 1.
     */
    private boolean isBrieflingSection(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return false;
        }
        boolean isBriefling = false;
        if (record.getSectionType() == 1) {
            isBriefling = true;
        }
        return isBriefling;
    }

    /**
     * Saves the title's default typeface and padding the first time the view is available, then
     * picks one of three outcomes. If serif is not wanted, the saved defaults are restored. If
     * serif is wanted and the font is ready, it is applied without font padding. If the provider
     * still returns Typeface.DEFAULT, the listener is registered and the current face stays until
     * it fires.
     */
    public void setTitlePartFont(@NonNull InfoFlowRecord record, boolean isCarouselCard) {
        boolean isBriefling = isBrieflingSection(record);
        useSerifTitle = isCarouselCard && isBriefling;
        if (titlePart != null && !titleFontSaved) {
            defaultTitleTypeface = titlePart.getTypeface();
            defaultTitleFontPadding = titlePart.getIncludeFontPadding();
            titleFontSaved = true;
        }
        if (titlePart != null && !useSerifTitle) {
            titlePart.setIncludeFontPadding(defaultTitleFontPadding);
            titlePart.setTypeface(defaultTitleTypeface);
        } else if (titlePart != null) {
            // Serif is used only when both conditions hold, so a briefing record shown in progress
            // style keeps the default title font.
            Typeface typeface = NewsFeedUiSDK.getNewsFeedUiSDK().getSourceHanSerifCnTypeface().getTypeface();
            if (typeface == Typeface.DEFAULT) {
                NewsFeedUiSDK.getNewsFeedUiSDK().getSourceHanSerifCnTypeface().addFontLoadedListeners(fontLoadedListener);
            } else {
                titlePart.setIncludeFontPadding(false);
                titlePart.setTypeface(typeface);
            }
        }
    }

    @Nullable
    @Override
    public TextView sourcePart() {
        return sourcePart;
    }

    @Nullable
    @Override
    public TextView titlePart() {
        return titlePart;
    }

    /**
     * Null for ad footers and before the first bind, like the other normal-footer accessors above.
     */
    @Nullable
    @Override
    public LottieAnimationView videoMark() {
        return videoMark;
    }
}
