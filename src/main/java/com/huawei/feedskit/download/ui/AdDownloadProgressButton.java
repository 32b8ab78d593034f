/*
 * Draws an ad download button as a rounded background, an optional horizontal progress fill and an
 * outline beneath its text, with colors and text chosen from an integer download state. Colors and
 * corner radius are read from styled attributes in the constructor. Paints and the stroke width
 * are built in onFinishInflate, and onSizeChanged sets the drawing and outline rectangles.
 * setCurrentState writes to those paints, so it needs inflation to have run first; it picks text,
 * text color, outline, stroke and background for each state, while setPercent updates the fill and
 * the percent text. State, percent and small-package data are saved to and restored from a Bundle
 * under fixed keys.
 */
package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.PercentageConversionUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.BaseAdTextDownloadView;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * Advertising download button
 */
public class AdDownloadProgressButton extends BaseAdTextDownloadView {
    /**
     * Upper bound for mPercent: drawProgress draws nothing outside 0..100 and scales the fill
     * width by percent / 100.
     */
    private static final int MAX_PERCENT = 100;

    /**
     * Download button status
     */
    public interface DownloadButtonState {
        /**
         * In progress
         */
        int IN_PROGRESS = 0;
        /**
         * Download completed
         */
        int COMPLETE = 1;
        /**
         * Cancelled
         */
        int CANCELLED = 2;
        /**
         * Interrupt Status
         */
        int INTERRUPTED = 3;
        /**
         * Download阻塞（等待）
         */
        int WAITING = 4;
        /**
         * To Install
         */
        int INSTALL = 5;
        /**
         * Installing
         */
        int INSTALLING = 6;
        /**
         * Installation success
         */
        int INSTALL_SUCCESS = 7;
        /**
         * Installation Failure
         */
        int INSTALL_FAIL = 8;
        /**
         * Default state
         */
        int DEFAULT = -1;
    }

    /**
     * When true, the default, complete, install and install-fail states use the install-and-open
     * string, or mSmallPackageText in its place when that text is non-empty.
     */
    private boolean mIsSmallPackage;

    /**
     * Passed to NewsAdUtils.getButtonDescription to choose the INSTALL_SUCCESS text, and kept
     * across instance-state save and restore.
     */
    private boolean mIsFaAd;

    /**
     * Label shown instead of the install-and-open string, set through setSmallPackageInfo; it is
     * applied only on the next setCurrentState.
     */
    @Nullable
    private String mSmallPackageText;

    /**
     * Background cover color while the progress is shown
     */
    private int mColorBackgroundCover;

    /**
     * Disabled state background color
     */
    private int mColorDisableBackgroundCover;

    /**
     * Disabled state font color
     */
    private int mTextColorDisable;

    /**
     * Background Color
     */
    private int mColorDefaultBackground;

    /**
     * Border fillet size
     */
    private float mOutlineCorner;

    /**
     * Edge width
     */
    private float mOutlineStroke;

    /**
     * Default edge width
     */
    private float mDefaultOutlineStroke;

    /**
     * Border color
     */
    private int mOutlineColor;

    /**
     * The color of the border during the progress bar display stage
     */
    private int mOutlineProgressColor;

    /**
     * Progress bar color
     */
    private int mPercentColor;

    /**
     * Font color
     */
    private int mTextColor;

    /**
     * Drawing range
     */
    private RectF mDisplayRectF = new RectF();

    /**
     * Border range
     */
    private RectF mOutlineRectF = new RectF();

    /**
     * Its width is fixed at the default stroke in initPaint, and its color is set again on every
     * state or custom-text change.
     */
    private Paint mOutlinePaint;

    /**
     * Fill paint for the progress part, which drawProgress clips to the percent width.
     */
    private Paint mPercentPaint;

    /**
     * Built as a copy of mPercentPaint so it shares anti-aliasing, then given its own color, which
     * setCurrentState changes per state.
     */
    private Paint mBackgroundPaint;

    /**
     * Progress percentage
     */
    private int mPercent = 0;

    /**
     * Holds a DownloadButtonState value that drives both the branch in onDraw and the styling
     * chosen in setCurrentState.
     */
    private int mCurrentState = DownloadButtonState.DEFAULT;

    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only colors and corner radius are set here; the paints stay null until onFinishInflate, so a
     * button built in code without inflation must not receive state calls.
     */
    public AdDownloadProgressButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultColor(context, attrs);
    }

    /**
     * Covers the whole view with the current background color and the configured corner radius.
     */
    private void drawBackgroundCover(Canvas canvas) {
        canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mBackgroundPaint);
    }

    private void drawOuterStroke(Canvas canvas) {
        // setCurrentState zeroes mOutlineStroke for states without an outline, so this check skips
        // the outline; the paint's own width stays at the default.
        if (mOutlineStroke == 0) {
            return;
        }
        canvas.drawRoundRect(mOutlineRectF, mOutlineCorner, mOutlineCorner, mOutlinePaint);
    }

    /**
     * Draw a progress bar
     * @param canvas canvas
     */
    private void drawProgress(Canvas canvas) {
        // An out-of-range percent draws no fill at all instead of being clamped.
        if (mPercent < 0 || mPercent > MAX_PERCENT) {
            return;
        }
        // The clip starts as the full view and is narrowed to the filled part. For a 200 px wide
        // view at 40 percent, left-to-right gives right = 80, and right-to-left gives left = 200 -
        // 80 = 120.
        RectF clipRect = new RectF(mDisplayRectF);
        float edgeWidth = mDisplayRectF.right - mDisplayRectF.left;
        if (RtlUtils.isRtl()) {
            clipRect.left = edgeWidth - mPercent * edgeWidth / MAX_PERCENT;
        } else {
            clipRect.right = (float)mPercent * edgeWidth / MAX_PERCENT;
        }
        // Saving and restoring the canvas limits the clip to the fill, so the outline and text
        // drawn after it are not cut.
        canvas.save();
        canvas.clipRect(clipRect);
        // The full rounded rectangle is drawn inside the clip, so the starting end keeps its
        // rounded corners and the moving end is a straight cut.
        canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mPercentPaint);
        canvas.restore();
    }

    private void initDefaultColor(Context context, @Nullable AttributeSet attrs) {
        // With a null context, every color and the corner radius stay at 0.
        if (context == null) {
            return;
        }
        int defaultAccentColor = ResourcesUtil.getColor(context, R.color.emui_accent);
        int defaultFgInverse = ResourcesUtil.getColor(context, R.color.emui_color_fg_inverse);
        // Disabled text uses the inverse foreground color at 38 percent alpha.
        int defaultTextDisableColor =
                ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context,
                        R.color.emui_color_fg_inverse), 0.38f);
        mColorBackgroundCover =
                ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_color_fg_inverse),
                        0.3f);

        // All attributes are read from this array before recycle() at the end, so that call must
        // stay last.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.Feedskit_AdDownloadProgressButton);

        mColorDefaultBackground =
                typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_default_background,
                        ResourcesUtil.getColor(context, R.color.emui_accent));
        // Derived from the resolved default background, so a custom default_background attribute
        // also changes the background used while installing.
        mColorDisableBackgroundCover =
                ColorUtils.getColorWithAlpha(mColorDefaultBackground, 0.38f);
        // Falls back to the small button corner dimension in whole pixels when the attribute is
        // absent.
        mOutlineCorner =
                typedArray.getDimension(R.styleable.Feedskit_AdDownloadProgressButton_corners,
                        context.getResources()
                                .getDimensionPixelOffset(R.dimen.feedskit_emui_corner_radius_button_small));
        int defaultOutlineColor =
                ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_accent_inverse), 0.2f);
        mOutlineProgressColor =
                typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_progress_outline_stroke_color,
                        defaultOutlineColor);
        mOutlineColor =
                typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_outline_stroke_color,
                        defaultAccentColor);
        int defaultPercentColor =
                ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_accent_inverse), 0.2f);
        mPercentColor =
                typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_progress_color,
                        defaultPercentColor);
        // Font default blue
        mTextColor = typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_text_color_blue,
                defaultFgInverse);
        // Font disabled styles
        mTextColorDisable =
                typedArray.getColor(R.styleable.Feedskit_AdDownloadProgressButton_text_color_disable,
                        defaultTextDisableColor);
        typedArray.recycle();
    }

    /**
     * Initialize the stroke width and paints
     */
    private void initPaint() {
        // Convert 1dp to pixels of equal value
        mOutlineStroke = DensityUtil.dp2px(1f);
        // Kept so setCurrentState can restore the outline after zeroing mOutlineStroke, and so
        // onSizeChanged can inset the outline rectangle.
        mDefaultOutlineStroke = mOutlineStroke;

        mOutlinePaint = new Paint();
        mOutlinePaint.setAntiAlias(true);
        mOutlinePaint.setStrokeWidth(mOutlineStroke);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setColor(mOutlineColor);

        mPercentPaint = new Paint();
        mPercentPaint.setAntiAlias(true);
        mPercentPaint.setColor(mPercentColor);

        mBackgroundPaint = new Paint(mPercentPaint);
        mBackgroundPaint.setColor(mColorDefaultBackground);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Requests a redraw so the canvas is repainted whenever the view's drawable state changes.
        postInvalidate();
    }

    @Override
    public int getCurrentState() {
        return this.mCurrentState;
    }

    @Override
    public int getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only in-progress, waiting and interrupted draw the progress fill; every other state,
        // DEFAULT included, draws the background alone.
        switch (mCurrentState) {
            case DownloadButtonState.IN_PROGRESS:
            case DownloadButtonState.WAITING:
            case DownloadButtonState.INTERRUPTED:
                // interrupted、in progress、waiting
                // Need to draw background and progress bar
                drawBackgroundCover(canvas);
                drawProgress(canvas);
                break;
            default:
                drawBackgroundCover(canvas);
                break;
        }
        // The outline is drawn after the fills so it sits on top, and super.onDraw runs last so
        // the text lands above everything.
        drawOuterStroke(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Centers the text, then creates the paints that the state setters and onDraw depend on.
        setGravity(Gravity.CENTER);
        initPaint();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The parent's state is unwrapped from the Bundle and passed on; any state that is not
            // a Bundle goes to the parent unchanged.
            Parcelable superState = IntentUtils.safeGetParcelable(bundle, "super_parcelable");
            mCurrentState = bundle.getInt("current_state");
            mIsSmallPackage = bundle.getBoolean("is_small_package");
            mSmallPackageText = bundle.getString("small_package_text");
            mPercent = bundle.getInt("percent");
            mIsFaAd = bundle.getBoolean("is_fa_ad");
            state = superState;
        }
        super.onRestoreInstanceState(state);
        // Replaying the state rebuilds the colors and text. IN_PROGRESS sets no string and
        // INTERRUPTED's string is replaced, so both then get the percent text through setPercent;
        // WAITING builds the percent text itself.
        setCurrentState(mCurrentState);
        if (mCurrentState == DownloadButtonState.IN_PROGRESS || mCurrentState == DownloadButtonState.INTERRUPTED) {
            setPercent(mPercent);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState. getCurrentState is used
        // here so a subclass override decides which code is saved.
        bundle.putParcelable("super_parcelable", super.onSaveInstanceState());
        bundle.putInt("current_state", getCurrentState());
        bundle.putBoolean("is_small_package", this.mIsSmallPackage);
        bundle.putString("small_package_text", this.mSmallPackageText);
        bundle.putInt("percent", this.mPercent);
        bundle.putBoolean("is_fa_ad", this.mIsFaAd);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline is inset by half the default stroke because a stroke is centered on its
        // path. With a 3 px stroke, the inset is 1.5, so a 200 x 60 view gets an outline from 1.5
        // to 198.5 across and 1.5 to 58.5 down.
        float tempDiff = mDefaultOutlineStroke / 2;
        mOutlineRectF.left = tempDiff;
        mOutlineRectF.right = w > tempDiff ? w - tempDiff : w;
        mOutlineRectF.right = w - tempDiff;
        mOutlineRectF.top = tempDiff;
        mOutlineRectF.bottom = h > tempDiff ? h - tempDiff : h;

        // The fill and background rectangle always covers the full view.
        mDisplayRectF.left = 0;
        mDisplayRectF.right = w;
        mDisplayRectF.top = 0;
        mDisplayRectF.bottom = h;
    }

    @Override
    public void setCurrentState(int currentState) {
        // Requires the paints from initPaint; every branch starts from the default text color,
        // outline color, no stroke and the default background.
        this.mCurrentState = currentState;

        // The current font color, border color, and background color in various states
        int currentTextColor = mTextColor;
        int currentOutlineColor = mOutlineColor;

        // Reset the stroke width and background color to the defaults
        mOutlineStroke = 0;
        mBackgroundPaint.setColor(mColorDefaultBackground);

        // A stringId of 0 leaves the current text unchanged, which is how in-progress keeps its
        // percent text.
        int stringId = 0;
        switch (this.mCurrentState) {
            case DownloadButtonState.IN_PROGRESS:
                // progressing
                currentOutlineColor = mOutlineProgressColor;
                // The border of the progress bar and the edge of the button are only divided by a line
                mOutlineStroke = mDefaultOutlineStroke;
                // Display background bar color
                mBackgroundPaint.setColor(mColorBackgroundCover);
                break;
            case DownloadButtonState.DEFAULT:
                // Download全部状态(包含失败)
                stringId = mIsSmallPackage ? R.string.feedskit_info_flow_ad_install_and_open
                        : R.string.feedskit_info_flow_ad_download_install;
                // Resets the percent, so the progress drawn later starts from zero until
                // setPercent is called.
                mPercent = 0;
                mBackgroundPaint.setColor(mColorDefaultBackground);
                break;
            case DownloadButtonState.COMPLETE:
                // Download compeleted
            case DownloadButtonState.INSTALL:
            case DownloadButtonState.INSTALL_FAIL:
                stringId = mIsSmallPackage ? R.string.feedskit_info_flow_ad_install_and_open
                        : R.string.feedskit_info_flow_ad_download_install;
                break;
            case DownloadButtonState.CANCELLED:
                // Cancelled
                stringId = R.string.feedskit_download_status_retry;
                break;
            case DownloadButtonState.INTERRUPTED:
                // Interrupt Status
                stringId = R.string.feedskit_download_status_none;
                mOutlineStroke = mDefaultOutlineStroke;
                mBackgroundPaint.setColor(mColorBackgroundCover);
                currentOutlineColor = mOutlineProgressColor;
                break;
            case DownloadButtonState.INSTALL_SUCCESS:
                // Installation completed
                stringId = NewsAdUtils.getButtonDescription(mIsFaAd);
                break;
            case DownloadButtonState.INSTALLING:
                // Installing
                stringId = R.string.feedskit_info_flow_ad_step_up;
                // When installing, the button style is disabled
                currentTextColor = mTextColorDisable;
                // When installing, the background color needs special handling
                mBackgroundPaint.setColor(mColorDisableBackgroundCover);
                break;
            case DownloadButtonState.WAITING:
                // Download阻塞（等待）状态
                // Same styling as in progress
                currentOutlineColor = mOutlineProgressColor;
                mOutlineStroke = mDefaultOutlineStroke;
                mBackgroundPaint.setColor(mColorBackgroundCover);
                // progress viewer
                setText(PercentageConversionUtils.placeholderPercentConversion(mPercent));
                break;
            default:
                break;
        }
        mOutlinePaint.setColor(currentOutlineColor);
        setTextColor(currentTextColor);
        // The small-package text replaces only the install-and-open string; every other non-zero
        // string id is set from resources.
        if (stringId == R.string.feedskit_info_flow_ad_install_and_open && StringUtils.isNotEmpty(mSmallPackageText)) {
            setText(mSmallPackageText);
        } else if (stringId != 0) {
            setText(stringId);
        }
        // requestLayout is needed because the new text can change the measured width, and
        // postInvalidate repaints with the new paint colors.
        requestLayout();
        postInvalidate();
    }

    @Override
    public void setCustomStateText(int currentState, @Nullable String customText) {
        // Null or empty text returns early, leaving the state, colors and text as they were.
        if (TextUtils.isEmpty(customText)) {
            return;
        }
        // Applies default colors and background for any state, and leaves mOutlineStroke as the
        // previous state set it.
        mCurrentState = currentState;
        // The current font color, border color, and background color in various states
        int currentOutlineColor = mOutlineColor;
        int currentTextColor = mTextColor;
        mOutlinePaint.setColor(currentOutlineColor);
        setTextColor(currentTextColor);
        mBackgroundPaint.setColor(mColorDefaultBackground);
        setText(customText);
        requestLayout();
        postInvalidate();
    }

    @Override
    public void setFaAdType(boolean isFaAd) {
        mIsFaAd = isFaAd;
    }

    @Override
    public void setPercent(int percent) {
        // Does not change the state, so the fill shows only while onDraw is in a progress-drawing
        // state, but the percent text replaces the label in any state.
        this.mPercent = percent;
        setText(PercentageConversionUtils.placeholderPercentConversion(percent));
        postInvalidate();
    }

    @Override
    public void setSmallPackageInfo(boolean isSmallPackage, @NonNull String smallPackageText) {
        // Only stores the values; the text changes at the next setCurrentState call.
        mIsSmallPackage = isSmallPackage;
        mSmallPackageText = smallPackageText;
    }
}
