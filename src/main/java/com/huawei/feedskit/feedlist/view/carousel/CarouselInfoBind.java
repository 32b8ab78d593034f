/*
 * Fills a carousel card's footer (title with an optional tag, source text, display time, a round
 * or rectangle source logo, and a looping live-video mark) on views that the implementing class
 * supplies through nullable accessors. bindLogoAndSourceByDocStyleConfig is the entry point. It
 * sets the title first. For ads it shows the advertiser source; otherwise it walks the doc style's
 * bottom-left type list through handleBottomLeftType until one setter returns true, then adjusts
 * margins. The setters share one rule: false means the chosen text or logo data was empty, so the
 * next type is tried, and true ends the search. No state is kept here; all state lives in the
 * implementer's views.
 */
package com.huawei.feedskit.feedlist.view.carousel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.feedstyleconfig.FeedsDocStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.utils.FeedsListUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.TagAndTitleSpan;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.FormatUtils;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public interface CarouselInfoBind {
    /**
     * Right margin given to the tag span in getTagSpan, through setRightMarginDpValue.
     */
    int RIGHT_MARGIN_VALUE = 9;

    /**
     * String.split takes a regex, so the pipe must be escaped. An unescaped "|" would split
     * between every character. With the escape, "hot|new" splits into ["hot", "new"].
     */
    String SEPARATOR = "\\|";
    String TAG = "CarouselInfoBind";

    /**
     * Any view accessor may return null. The default methods either test for null or pass the view
     * straight to ViewUtils helpers.
     */
    @Nullable
    TextView titlePart();

    @Nullable
    View logoSourceWrap();

    @Nullable
    View logoPart();

    @Nullable
    TextView sourcePart();

    @Nullable
    TextView displayTimePart();

    @Nullable
    LottieAnimationView videoMark();

    /**
     * Used for dimensions, colors, dp conversion, display-time formatting and the tag span.
     */
    Context getContext();

    @Nullable
    ImageView roundLogoView();

    @Nullable
    ImageView rectangleLogoView();

    /**
     * Placeholder drawable matching the logo shape. The logo loaders pass it as both of their
     * drawable arguments.
     */
    default int getCarouselLogoHolderDrawable(boolean isRoundLogo) {
        if (isRoundLogo) {
            return R.drawable.feedskit_source_carousel_round_logo_placeholder;
        }
        return R.drawable.feedskit_source_carousel_rect_logo_placeholder;
    }

    /**
     * Returns false only when source is empty, so the caller's loop moves to the next bottom-left
     * type. Its steps match setSourceOrProductName: show the text and time, and hide the logo
     * part.
     */
    default boolean setSourceLabel(@Nullable String source, @Nullable String cType,
                                   @NonNull String displayTime) {
        if (StringUtils.isEmpty(source)) {
            Logger.i(TAG, "empty source");
            return false;
        }
        View logoPart = logoPart();
        TextView mSourceView = sourcePart();
        TextView mDisplayTimeView = displayTimePart();
        View logoSourceWrap = logoSourceWrap();
        // Returning true here ends the bottom-left loop even though no view was changed.
        if (mSourceView == null || mDisplayTimeView == null || logoSourceWrap == null || logoPart == null) {
            return true;
        }
        mSourceView.setText(source);
        mSourceView.setVisibility(View.VISIBLE);
        // An empty time hides the time view, and its old text is left in place.
        if (StringUtils.isEmpty(displayTime)) {
            mDisplayTimeView.setVisibility(View.GONE);
        } else {
            mDisplayTimeView.setText(displayTime);
            mDisplayTimeView.setVisibility(View.VISIBLE);
        }
        logoSourceWrap.setVisibility(View.VISIBLE);
        logoPart.setVisibility(View.GONE);
        // The mark becomes visible only when cType is "video_live".
        doVideoMarkAnimation(cType, true);
        return true;
    }

    /**
     * An empty logoUrl falls back to a text-only footer, whose result is returned. Otherwise the
     * method always returns true, even if some views are null.
     */
    default boolean setRoundLogoSource(@Nullable String logoUrl, @Nullable String source,
                                       @Nullable String cType, @NonNull String displayTime) {
        if (StringUtils.isEmpty(logoUrl)) {
            Logger.i(TAG, "empty round logo");
            return setSourceOrProductName(source, cType, displayTime);
        }
        int placeHolderRes = getCarouselLogoHolderDrawable(true);
        int logoHeight = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_24_dp);
        // Half the logo height, so a square logo is rounded into a circle. For example, if the
        // dimension resolves to 72 px, the radius is 36.
        int radius = logoHeight / 2;
        ImageLoaderFacade.loadSourceCardLogoImage(roundLogoView(), logoUrl, placeHolderRes,
                placeHolderRes, true, radius, 0.0f,
                ResourcesUtil.getColor(getContext(), R.color.feedskit_ac_logo_placeholder_bg));

        View mRectangleLogoView = rectangleLogoView();
        View mRoundLogoView = roundLogoView();
        View logoPart = logoPart();
        TextView mSourceView = sourcePart();
        TextView mDisplayTimeView = displayTimePart();
        View logoSourceWrap = logoSourceWrap();

        // Visibility changes only when all three views exist. The round logo is shown and the
        // rectangle one hidden, so only one logo is ever visible.
        if (mRoundLogoView != null && mRectangleLogoView != null && logoPart != null) {
            mRoundLogoView.setVisibility(View.VISIBLE);
            mRectangleLogoView.setVisibility(View.GONE);
            logoPart.setVisibility(View.VISIBLE);
        }
        // The round logo sits beside the source text. Only logoUrl was checked, so source may be
        // empty here.
        if (mSourceView != null && mDisplayTimeView != null) {
            mSourceView.setText(source);
            if (StringUtils.isEmpty(displayTime)) {
                mDisplayTimeView.setVisibility(View.GONE);
            } else {
                mDisplayTimeView.setText(displayTime);
                mDisplayTimeView.setVisibility(View.VISIBLE);
            }
            mSourceView.setVisibility(View.VISIBLE);
            doVideoMarkAnimation(cType, true);
        }
        if (logoSourceWrap != null) {
            logoSourceWrap.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * A rectangle logo replaces the text. Source and time are cleared and hidden, and the video
     * mark is hidden. The method returns true whenever logoUrl is non-empty.
     */
    default boolean setRectangleLogoSource(@Nullable String logoUrl, @Nullable String source,
                                           @Nullable String cType, @NonNull String displayTime) {
        if (StringUtils.isEmpty(logoUrl)) {
            Logger.i(TAG, "empty rectangle logo");
            return setSourceOrProductName(source, cType, displayTime);
        }

        int placeHolderRes = getCarouselLogoHolderDrawable(false);
        ImageLoaderFacade.loadSourceCardLogoImage(rectangleLogoView(), logoUrl, placeHolderRes,
                placeHolderRes, false, 0, 0.0f,
                ResourcesUtil.getColor(getContext(), R.color.feedskit_ac_logo_placeholder_bg));

        View mRectangleLogoView = rectangleLogoView();
        View mRoundLogoView = roundLogoView();
        View logoPart = logoPart();
        TextView mSourceView = sourcePart();
        TextView mDisplayTimeView = displayTimePart();
        View logoSourceWrap = logoSourceWrap();

        if (mRectangleLogoView != null && mRoundLogoView != null && logoPart != null) {
            mRectangleLogoView.setVisibility(View.VISIBLE);
            mRoundLogoView.setVisibility(View.GONE);
            logoPart.setVisibility(View.VISIBLE);
        }
        if (mSourceView != null) {
            mSourceView.setText("");
            mSourceView.setVisibility(View.GONE);
            // Passing false hides the mark even when cType is "video_live".
            doVideoMarkAnimation(cType, false);
        }
        if (mDisplayTimeView != null) {
            mDisplayTimeView.setText("");
            mDisplayTimeView.setVisibility(View.GONE);
        }
        if (logoSourceWrap != null) {
            logoSourceWrap.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Shared by the "source", "productName" and "virtualSource" types, and used as the fallback
     * when a logo URL is empty.
     */
    default boolean setSourceOrProductName(@Nullable String param, @Nullable String cType,
                                           @NonNull String displayTime) {
        if (StringUtils.isEmpty(param)) {
            Logger.i(TAG, "empty source or product");
            return false;
        }

        View logoPart = logoPart();
        TextView mSourceView = sourcePart();
        TextView mDisplayTimeView = displayTimePart();
        View logoSourceWrap = logoSourceWrap();

        if (mSourceView == null || logoSourceWrap == null
                || logoPart == null || mDisplayTimeView == null) {
            return true;
        }
        mSourceView.setText(param);
        mSourceView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(displayTime)) {
            mDisplayTimeView.setVisibility(View.GONE);
        } else {
            mDisplayTimeView.setText(displayTime);
            mDisplayTimeView.setVisibility(View.VISIBLE);
        }
        logoSourceWrap.setVisibility(View.VISIBLE);
        logoPart.setVisibility(View.GONE);
        doVideoMarkAnimation(cType, true);
        return true;
    }

    /**
     * Clears and hides every footer part, including the title and the video mark.
     */
    default void setFooterEmpty() {
        TextView mTitle = titlePart();
        ViewUtils.setText(mTitle, "");
        ViewUtils.setViewVisibility(mTitle, View.GONE);
        TextView mSourceView = sourcePart();
        ViewUtils.setText(mSourceView, "");
        ViewUtils.setViewVisibility(mSourceView, View.GONE);
        TextView mDisplayTimeView = displayTimePart();
        ViewUtils.setText(mDisplayTimeView, "");
        ViewUtils.setViewVisibility(mDisplayTimeView, View.GONE);

        ViewUtils.setViewVisibility(logoSourceWrap(), View.GONE);
        ViewUtils.setViewVisibility(logoPart(), View.GONE);
        ViewUtils.setViewVisibility(videoMark(), View.GONE);
    }

    /**
     * An empty title returns early and leaves the title view as it was. The tag decision reads
     * opTagC, but the span itself reads the opTags list.
     */
    default void setTitle(@NonNull InfoFlowRecord record) {
        String title = record.getTitle();
        if (StringUtils.isEmpty(title)) {
            Logger.i(TAG, "empty title");
            return;
        }
        // If the opTags list yields no usable tag, setTagAndTitleSpan falls back to the plain
        // title.
        if (needShowTag(getOpTagData(record))) {
            setTagAndTitleSpan(record);
        } else {
            ViewUtils.setText(titlePart(), title);
        }
        ViewUtils.setViewVisibility(titlePart(), View.VISIBLE);
    }

    /**
     * True only when the first element is non-empty. For example, "|x" splits to ["", "x"], which
     * gives false.
     */
    default boolean needShowTag(String[] tagArray) {
        return tagArray != null && tagArray.length > 0 && !StringUtils.isEmpty(tagArray[0]);
    }

    /**
     * Never returns null. An empty array comes back for a null record, or when
     * StringUtils.isEmpty(opTagC, true) reports the string empty.
     */
    default String[] getOpTagData(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return new String[0];
        }
        String opTagC = infoFlowRecord.getOpTagC();
        if (opTagC == null || StringUtils.isEmpty(opTagC, true)) {
            return new String[0];
        }
        // Java's split drops trailing empty strings, so "a|" gives ["a"].
        return opTagC.split(SEPARATOR);
    }

    default void bindLogoAndSourceByDocStyleConfig(@NonNull InfoFlowRecord record) {
        setTitle(record);
        // The ad path returns before adjustMargin. bindAdSource hides the time view.
        if (NewsAdUtils.isAdvertisement(NewsAdUtils.getAdType(record))) {
            bindAdSource(record);
            // 轮播视频卡片直播角标
            if (InfoFlowRecordUtils.isCarouselVideoCard(record)) {
                // The live badge is forced for carousel video ad cards, whatever the record's own
                // card type is.
                doVideoMarkAnimation("video_live", true);
            }
            return;
        }
        String docStyleId = record.getDocStyleId();
        // Without a doc style id, the source, time and logo views keep their earlier state; only
        // the title has been refreshed.
        if (StringUtils.isEmpty(docStyleId)) {
            Logger.i(TAG, "docStyleId is empty");
            return;
        }
        String[] bottomLeft = FeedsDocStyleConfigManager.instance().getBottomLeft(docStyleId);
        if (ArrayUtils.isEmpty(bottomLeft)) {
            Logger.i(TAG, "empty bottomLeft");
            return;
        }
        // The first type that returns true wins. For example, with ["sourceRoundLogo", "source"]
        // and an empty icon URL, the round setter already falls back to the source text. If the
        // source is also empty, both types return false.
        for (String bottomLeftType : bottomLeft) {
            boolean result = handleBottomLeftType(bottomLeftType, record);
            if (result) {
                break;
            }
        }
        // Runs after the loop even when no type succeeded.
        adjustMargin();
    }

    /**
     * Margins depend on whether the time view is visible. If it is, the source gets 8 dp and the
     * time 6 dp, both in the third margin argument. Otherwise only the source is set, to 6 dp.
     */
    default void adjustMargin() {
        TextView sourcePart = sourcePart();
        TextView displayTimePart = displayTimePart();
        if (displayTimePart != null && displayTimePart.getVisibility() == View.VISIBLE) {
            ViewUtils.setMarginLayoutParams(sourcePart, 0, 0,
                    ViewUtils.dp2px(getContext(), 8.0F), 0);
            ViewUtils.setMarginLayoutParams(displayTimePart, 0, 0,
                    ViewUtils.dp2px(getContext(), 6.0F), 0);
        } else {
            ViewUtils.setMarginLayoutParams(sourcePart, 0, 0,
                    ViewUtils.dp2px(getContext(), 6.0F), 0);
        }
    }

    /**
     * The display time is formatted from getRealDateUTC only when needShowDisplayTime allows it.
     * Otherwise it stays empty, which every setter treats as "hide the time". An unknown type
     * returns false, so the loop keeps going. The "_recommend" types go through setSourceLabel.
     */
    default boolean handleBottomLeftType(@Nullable String bottomLeftType,
                                         @NonNull InfoFlowRecord infoFlowRecord) {
        String logoUrl = infoFlowRecord.getIconOfSource();
        String source = infoFlowRecord.getSource();
        String productName = infoFlowRecord.getProductName();
        String virtualSource = infoFlowRecord.getVirtualSource();
        String cType = infoFlowRecord.getCardType();
        boolean isShowDisplayTime = InfoFlowUtils.needShowDisplayTime(infoFlowRecord);
        String displayTime = "";
        if (isShowDisplayTime) {
            long realDateUTC = infoFlowRecord.getRealDateUTC();
            displayTime = FormatUtils.formatDisplayTime(this.getContext(), realDateUTC);
        }
        boolean result = false;
        if ("sourceRoundLogo".equals(bottomLeftType)) {
            result = setRoundLogoSource(logoUrl, source, cType, displayTime);
        } else if ("sourceRectangleLogo".equals(bottomLeftType)) {
            result = setRectangleLogoSource(logoUrl, source, cType, displayTime);
        } else if ("source".equals(bottomLeftType)) {
            result = setSourceOrProductName(source, cType, displayTime);
        } else if ("productName".equals(bottomLeftType)) {
            result = setSourceOrProductName(productName, cType, displayTime);
        } else if ("virtualSource".equals(bottomLeftType)) {
            result = setSourceOrProductName(virtualSource, cType, displayTime);
        } else if ("source_recommend".equals(bottomLeftType)) {
            result = setSourceLabel(source, cType, displayTime);
        } else if ("productName_recommend".equals(bottomLeftType)) {
            result = setSourceLabel(productName, cType, displayTime);
        } else if ("virtualSource_recommend".equals(bottomLeftType)) {
            result = setSourceLabel(virtualSource, cType, displayTime);
        }
        return result;
    }

    /**
     * Shows the advertiser source text, hides the time and logo, and shows the wrapper. The video
     * mark is not touched here; the caller shows it for carousel video ad cards.
     */
    default void bindAdSource(@NonNull InfoFlowRecord record) {
        String adSource = NewsAdUtils.getAdvertiserSource(record);
        ViewUtils.setText(sourcePart(), adSource);
        ViewUtils.setText(displayTimePart(), "");
        ViewUtils.setViewVisibility(sourcePart(), View.VISIBLE);
        ViewUtils.setViewVisibility(displayTimePart(), View.GONE);
        ViewUtils.setViewVisibility(logoSourceWrap(), View.VISIBLE);
        ViewUtils.setViewVisibility(logoPart(), View.GONE);
    }

    /**
     * code is the tag background resource id chosen in setTagAndTitleSpan.
     */
    default TagAndTitleSpan getTagSpan(int code, String text) {
        TagAndTitleSpan tagAndTitleSpan = new TagAndTitleSpan(this.getContext(), code, text);
        tagAndTitleSpan.setRightMarginDpValue(RIGHT_MARGIN_VALUE);
        return tagAndTitleSpan;
    }

    /**
     * Returns at once if there is no mark view. Any other cType, or show set to false, hides the
     * mark.
     */
    default void doVideoMarkAnimation(@Nullable String cType, boolean show) {
        LottieAnimationView videoMark = videoMark();
        if (videoMark == null) {
            return;
        }
        if ("video_live".equals(cType) && show) {
            videoMark.setVisibility(View.VISIBLE);
            // Clears earlier animator listeners before the mark starts playing again.
            videoMark.removeAllAnimatorListeners();
            // 无限循环播放
            videoMark.setRepeatCount(-1);
            videoMark.playAnimation();
        } else {
            videoMark.setVisibility(View.GONE);
        }
    }

    /**
     * Builds tag text followed by the title in one spannable. It falls back to the plain title
     * when the opTag at positions "0"/"1" has blank content or a background resource id of 0.
     */
    default void setTagAndTitleSpan(@NonNull InfoFlowRecord record) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TextView mTitle = titlePart();
        if (mTitle == null) {
            return;
        }
        String title = record.getTitle();
        // A blank title returns without touching the title view.
        if (StringUtils.isEmpty(title, true)) {
            Logger.e(TAG, "title is null");
            return;
        }
        String tagText = null;
        int tagBackgroundResId = 0;
        OpTag opTag = InfoFlowRecordUtils.getOpTagByPosition(record.getOpTags(), "0", "1");
        if (opTag != null) {
            tagText = opTag.getContent();
            tagBackgroundResId = FeedsListUtils.getTagBackgroundResId(opTag);
        }
        if (tagText == null || StringUtils.isEmpty(tagText, true)) {
            mTitle.setText(title);
            Logger.e(TAG, "tag is null");
            return;
        }
        // The tag is appended before the resource-id check. On failure the builder is simply
        // dropped.
        builder.append(tagText);
        if (tagBackgroundResId == 0) {
            Logger.e(TAG, "code is null or error.");
            mTitle.setText(title);
            return;
        }
        // If span setup throws, the error is logged and the title view keeps its previous text.
        try {
            builder.setSpan(new AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.feedskit_cs_text_size_12sp)), 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The builder holds only the tag at this point, so this range is 0 to the tag length.
            // For tag "Hot" and title "News" both spans cover 0..3. Because the spans are
            // EXCLUSIVE_EXCLUSIVE, the title appended next stays outside them.
            builder.setSpan(getTagSpan(tagBackgroundResId, tagText), builder.length() - tagText.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(title);
            mTitle.setText(builder, TextView.BufferType.NORMAL);
        } catch (RuntimeException e) {
            Logger.e(TAG, "setTagAndTitleSpan RuntimeException");
        } catch (Exception e) {
            Logger.e(TAG, "setTagAndTitleSpan is error");
        }
    }
}
