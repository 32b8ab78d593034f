/*
 * Shows the text panel of an expanded carousel card: a summary, a background colour and a footer
 * of source, time, logo and video mark, all bound from one InfoFlowRecord. Child views are looked
 * up once in onFinishInflate and exposed through the CarouselInfoBind accessor overrides.
 * bindDescView stores the record, fills the summary, resolves the colour and then runs the
 * CarouselInfoBind footer steps. The stored record and an optional CarouselCardDelegate are shared
 * by the click and touch handlers. A click forwards the record to the delegate, and a touch pauses
 * the card's auto-turning until the finger lifts or the gesture is cancelled.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.view.CarouselCombineTagSpan;
import com.huawei.feedskit.feedlist.view.TagAndTitleSpan;
import com.huawei.feedskit.feedlist.view.carousel.CarouselInfoBind;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public class ExpandCarouselCombineCardDescView extends ConstraintLayout implements View.OnClickListener,
        CarouselInfoBind {

    private static final String TAG = "ExpandCarouselCombineCardDescView";

    /**
     * Optional; while null, clicks are logged but not forwarded, and touches pass through without
     * pausing auto-turning.
     */
    @Nullable
    private CarouselCardDelegate carouselCardDelegate;

    @Nullable
    private TextView sourcePart;

    @Nullable
    private TextView titlePart;

    /**
     * Not marked Nullable, yet it stays null until onFinishInflate runs init, which is why
     * bindDescView checks it.
     */
    private TextView summary;

    @Nullable
    private TextView displayTimePart;

    @Nullable
    private LottieAnimationView videoMark;

    @Nullable
    private View logoPart;

    @Nullable
    private ImageView rectangleLogoView;

    @Nullable
    private ImageView roundLogoView;

    /**
     * Set by bindDescView; until then onClick has nothing to forward.
     */
    @Nullable
    private InfoFlowRecord infoFlowRecord;

    @Nullable
    private View logoSourceWrap;


    public ExpandCarouselCombineCardDescView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandCarouselCombineCardDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCarouselCombineCardDescView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpandCarouselCombineCardDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The whole panel is its own click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    /**
     * Resolves the colour from three sources in turn: the record's bgColor, then the self-config
     * expand style's bgColor, then the feedskit_carouse_des_title_bg resource. A source is skipped
     * when it is empty or fails to parse. For example, a record value of "#12" is neither 6 nor 8
     * hex digits, so safeParseColor returns null and the config value is tried next.
     */
    private int getBgColor(@NonNull InfoFlowRecord infoFlowRecord) {

        // 优先取infoFlowRecord中bgColor字段
        String bgColor = infoFlowRecord.getBgColor();
        // An empty record value goes straight to the config value without a parse attempt.
        if (StringUtils.isNotEmpty(bgColor) && bgColor != null) {
            Integer parsedColor = safeParseColor(bgColor);
            if (parsedColor != null) {
                return parsedColor;
            }
        }

        // 其次取自身配置的字段
        bgColor = InfoFlowSelfCfgCache.instance().getCardExpandStyleConfig().getBgColor();
        Integer parsedColor = safeParseColor(bgColor);
        if (parsedColor != null) {
            return parsedColor;
        }

        // 默认值
        return ContextCompat.getColor(getContext(), R.color.feedskit_carouse_des_title_bg);
    }

    @Nullable
    private String getSummaryText(InfoFlowRecord infoFlowRecord) {
        // Question-and-answer cards show their summary field and every other card type shows its
        // introduction; either may be null.
        if (InfoFlowUtils.isQuestionAnswerCard(infoFlowRecord.getCardType())) {
            return infoFlowRecord.getSummary();
        } else {
            return infoFlowRecord.getIntroduction();
        }
    }

    /**
     * Runs from onFinishInflate, so the ids must exist in the inflated layout; an id that is not
     * found leaves its field null, and the Nullable accessors pass that null on.
     */
    private void init() {
        // 主标题
        titlePart = (TextView) findViewById(R.id.carousel_card_title_part);

        // 副标题
        summary = (TextView) findViewById(R.id.carousel_card_combine_summary);

        // 源字段
        sourcePart = (TextView) findViewById(R.id.carousel_card_footer_source_part);

        // 时间字段
        displayTimePart = (TextView) findViewById(R.id.carousel_card_footer_display_time_part);

        videoMark = (LottieAnimationView) findViewById(R.id.carousel_card_footer_video_mark);

        rectangleLogoView = (ImageView) findViewById(R.id.carousel_card_footer_rectangle_logo);

        roundLogoView = (ImageView) findViewById(R.id.carousel_card_footer_round_logo);

        logoPart = findViewById(R.id.carousel_card_footer_logo_part);

        logoSourceWrap = findViewById(R.id.carousel_card_footer_logo_source_wrap);
    }

    /**
     * Returns null instead of throwing on a malformed string, so callers read null as "try the
     * next source".
     */
    @Nullable
    private Integer safeParseColor(@NonNull String colorRgbStr) {
        try {
            return Color.parseColor(colorRgbStr);
        } catch (IllegalArgumentException e) {
            Logger.i(TAG, "IllegalArgumentException occurred while parsing " + colorRgbStr);
        }
        return null;
    }

    /**
     * Must run after inflation: before init the summary has not been looked up and the text is
     * skipped. The record is stored first so that a later click forwards this record.
     */
    public void bindDescView(@NonNull InfoFlowRecord infoFlowRecord) {
        this.infoFlowRecord = infoFlowRecord;
        if (summary != null) {
            summary.setText(getSummaryText(infoFlowRecord));
        }
        setBackgroundColor(getBgColor(infoFlowRecord));
        // Both footer steps come from CarouselInfoBind; the reset runs before logo and source are
        // bound for the record stored above.
        setFooterEmpty();
        bindLogoAndSourceByDocStyleConfig(this.infoFlowRecord);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (carouselCardDelegate == null) {
            return super.dispatchTouchEvent(ev);
        }
        // Only the masked action is compared, so extra pointers going down or up change nothing.
        // The gesture's first DOWN pauses, and its final UP or a CANCEL resumes.
        int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            carouselCardDelegate.pauseAutoTuring();
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            carouselCardDelegate.resumeAutoTuring();
        }
        // The event is always passed on, so child views and onClick still receive it.
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    @Override
    public TextView displayTimePart() {
        return displayTimePart;
    }

    @Override
    public TagAndTitleSpan getTagSpan(int padding, String showText) {
        CarouselCombineTagSpan span = new CarouselCombineTagSpan(getContext(), padding, showText);
        // Leaves a right margin of 9 after the tag, in dp by the setter's name.
        span.setRightMarginDpValue(9);
        return span;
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

    @Override
    public void onClick(View v) {
        Logger.i(TAG, "onClick");
        // A click before any bindDescView call has no record to report, so it is logged and
        // dropped.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        if (carouselCardDelegate != null) {
            carouselCardDelegate.invokeItemOnclick(infoFlowRecord);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup has to wait until inflation has added the children; an earlier call would
        // find none of them.
        init();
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
     * May be set or cleared at any time; onClick and dispatchTouchEvent read it on each event.
     */
    public void setCarouselCardDelegate(@Nullable CarouselCardDelegate carouselCardDelegate) {
        this.carouselCardDelegate = carouselCardDelegate;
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

    @Nullable
    @Override
    public LottieAnimationView videoMark() {
        return videoMark;
    }

}
