/*
 * Turns a text view into a download and install button. Beneath its text it draws a rounded
 * background, a progress fill and a rounded outline, and it picks the label and colors from an
 * integer state. onFinishInflate loads colors from theme resources and styled attributes, then
 * builds the paints from them, so the state setters can run only after inflation finishes. State,
 * percent, resource id, small-package data and the advertisement flag go into a Bundle when the
 * view is saved and are replayed on restore. In advertisement mode the outline and progress fill
 * give way to a filled cover that switches color while the view is pressed.
 */
package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.PercentageConversionUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.widget.ad.DownloadCancelStateListener;
import com.huawei.feedskit.widget.ad.DownloadStateProvider;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Shared drawing state lives here: colors loaded from resources, two rectangles kept in step with
 * the view size, and four paints. The state setters change them and onDraw only reads them.
 */
public class DownloadProgressButton extends HwTextView implements DownloadStateProvider {

    private static final String TAG = "DownloadProgressButton";

    /**
     * Upper bound of a valid percent. drawProgress skips values outside 0..100 and divides by this
     * to get the filled fraction.
     */
    private static final int MAX_PERCENT = 100;

    protected int mTextColorBlue;

    protected int mTextColorBlack;

    protected int mTextColorDisable;

    protected int mColorPressedCover;

    protected int mColorBackgroundCover;

    protected int mColorDisableBackgroundCover;

    protected int mPercentColor;

    protected int mOutlineProgressColor;

    protected int mOutlineColor;

    /**
     * Radius for every rounded rectangle drawn here. It comes from the corners attribute and
     * defaults to 14dp.
     */
    protected float mOutlineCorner;

    /**
     * Outline width: 1dp normally, 0 in the INSTALLING state and in advertisement mode, and a
     * width of 0 makes drawOuterStroke draw nothing.
     */
    protected float mOutlineStroke;

    /**
     * Covers the whole view and is the shape for background, cover and progress fill.
     */
    private RectF mDisplayRectF = new RectF();

    /**
     * Inset by half the stroke width so the outline's full width stays inside the view bounds.
     */
    private RectF mOutlineRectF = new RectF();

    private Paint mOutlinePaint;

    private Paint mPercentPaint;

    private Paint mBackgroundPaint;

    private Paint mPressedPaint;

    private boolean mIsSmallPackage;

    private String mSmallPackageText;

    /**
     * Last progress value, stored without clamping; an out-of-range value only suppresses the
     * fill.
     */
    private int mPercent = 0;

    /**
     * Holds one of the DownloadButtonState values; the default 0 is IN_PROGRESS.
     */
    private int mCurrentState = 0;

    /**
     * Only stored, saved, restored and passed back into the state setters; the labels are chosen
     * from the state instead.
     */
    private int mInputResId = 0;

    /**
     * Set only by setAdCurrentState; while true, onDraw paints the cover instead of the background
     * and progress fill.
     */
    private boolean mIsAdvertisement = false;

    /**
     * Lets the WAITING state draw the progress fill as well.
     */
    private boolean mIsPPS = false;

    /**
     * Kept so styled attributes can be read again on a theme change or in updateDefaultColor.
     */
    @Nullable
    protected AttributeSet mAttrs;

    @Nullable
    private DownloadCancelStateListener downloadCancelStateListener;

    /**
     * onDraw, onRestoreInstanceState and setAdCurrentState also compare against the raw numbers 0,
     * 3 and 4, which equal IN_PROGRESS, INTERRUPTED and WAITING here.
     */
    public interface DownloadButtonState {
        int IN_PROGRESS = 0;

        int COMPLETE = 1;

        int CANCELLED = 2;

        int INTERRUPTED = 3;

        int WAITING = 4;

        int INSTALL = 5;

        int INSTALLING = 6;

        int INSTALL_SUCCESS = 7;

        int INSTALL_FAIL = 8;
    }

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAttrs = attrs;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setIsPPS(boolean isNtpPPS) {
        this.mIsPPS = isNtpPPS;
    }

    /**
     * Replaces the label with the converted percent and schedules a redraw so the fill width
     * follows; the state is left unchanged.
     */
    public void setPercent(int percent) {
        mPercent = percent;
        setText(PercentageConversionUtils.placeholderPercentConversion(percent));
        postInvalidate();
    }

    /**
     * Reapplies the in-progress look (black text, progress outline color, percent label) without
     * changing mCurrentState. It does nothing before initPaint has run.
     */
    public void changeDownLoadButtonWhenWaiting() {
        if (mOutlinePaint == null) {
            return;
        }
        setText(PercentageConversionUtils.placeholderPercentConversion(mPercent));
        int color = mTextColorBlack;
        int colorOutLine = mOutlineProgressColor;
        setTextColor(color);
        mOutlinePaint.setColor(colorOutLine);
        requestLayout();
        postInvalidate();
    }

    /**
     * Shows the continue string, with the current percent filled into its placeholder by
     * setAdPercentText.
     */
    public void changeDownloadButtonWhenInterrupted() {
        setAdPercentText(getContext().getString(R.string.feedskit_info_flow_ad_continue), mPercent);
    }

    /**
     * Scales by the system display density; for example, with a density of 3.0, an input of 14
     * gives 42 px.
     */
    protected float dp2px(int dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setSmallPackageInfo(boolean isSmallPackage,
            @NonNull String smallPackageText) {
        this.mIsSmallPackage = isSmallPackage;
        this.mSmallPackageText = smallPackageText;
    }

    /**
     * A redraw on every drawable-state change lets drawBackgroundCover switch between the pressed
     * and normal paint as the view is pressed and released.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    /**
     * Order of painting: background or cover first, then the outline, and the text from super last
     * so it sits on top. Outside advertisement mode, only IN_PROGRESS and INTERRUPTED get the
     * background plus fill. WAITING gets a fill without background only when mIsPPS is set. The
     * null check skips fills if the view draws before initPaint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsAdvertisement) {
            drawBackgroundCover(canvas);
        } else if (mBackgroundPaint != null) {
            if (mCurrentState == 0 || mCurrentState == 3) {
                canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mBackgroundPaint);
                drawProgress(canvas);
            }
            if (mCurrentState == 4 && mIsPPS) {
                drawProgress(canvas);
            }
        }
        drawOuterStroke(canvas);
        super.onDraw(canvas);
    }

    /**
     * Colors must be loaded first because initPaint copies the current color fields into new
     * paints.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initDefaultColor(getContext(), mAttrs);
        setGravity(Gravity.CENTER);
        initPaint();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The view's own superclass state is nested under this key; it must be unwrapped
            // before super.onRestoreInstanceState sees it.
            state = IntentUtils.safeGetParcelable(bundle, "super_parcelable");
            this.mCurrentState = bundle.getInt("current_state");
            this.mIsSmallPackage = bundle.getBoolean("is_small_package");
            this.mSmallPackageText = bundle.getString("small_package_text");
            this.mPercent = bundle.getInt("percent");
            this.mInputResId = bundle.getInt("input_resid");
            this.mIsAdvertisement = bundle.getBoolean("is_advertisement");
        }
        super.onRestoreInstanceState(state);
        // Order matters: setCurrentState applies the plain styling first, then setAdCurrentState
        // overrides it with advertisement styling (zero outline stroke, hidden progress fill,
        // mIsAdvertisement true) when the button was saved in advertisement mode.
        setCurrentState(mCurrentState, mInputResId);
        if (mIsAdvertisement) {
            setAdCurrentState(mCurrentState, mInputResId, true);
        }

        // For IN_PROGRESS and INTERRUPTED, this overwrites whatever label the setters chose with
        // the bare percent text.
        if (mCurrentState == 0 || mCurrentState == 3) {
            setPercent(mPercent);
        }
    }

    /**
     * Saves the state of the progress so it can be restored later.
     *
     * @return Parcelable
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The keys written below must match those read back in onRestoreInstanceState.
        final Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_parcelable", superState);
        bundle.putInt("current_state", getCurrentState());
        bundle.putBoolean("is_small_package", mIsSmallPackage);
        bundle.putString("small_package_text", mSmallPackageText);
        bundle.putInt("percent", mPercent);
        bundle.putInt("input_resid", mInputResId);
        bundle.putBoolean("is_advertisement", mIsAdvertisement);
        return bundle;
    }

    /**
     * Uses the stroke width current at resize time. For example, with a 3 px stroke, a 300x90 view
     * gets an outline rect from 1.5 to 298.5 wide and 1.5 to 88.5 high. Later stroke changes do
     * not move it until the next resize.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        float halfStroke = mOutlineStroke / 2;
        mOutlineRectF.left = halfStroke;
        mOutlineRectF.right = w - halfStroke;
        mOutlineRectF.top = halfStroke;
        mOutlineRectF.bottom = h - halfStroke;

        mDisplayRectF.left = 0;
        mDisplayRectF.right = w;
        mDisplayRectF.top = 0;
        mDisplayRectF.bottom = h;
    }

    /**
     * While pressed, the pressed paint replaces the background paint rather than being layered
     * over it.
     */
    private void drawBackgroundCover(Canvas canvas) {
        if (isPressed()) {
            canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mPressedPaint);
        } else {
            canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mBackgroundPaint);
        }
    }

    /**
     * The width is reapplied on each draw because the state setters change mOutlineStroke after
     * the paint was built.
     */
    private void drawOuterStroke(Canvas canvas) {
        if (mOutlineStroke == 0) {
            return;
        }
        mOutlinePaint.setStrokeWidth(mOutlineStroke);
        canvas.drawRoundRect(mOutlineRectF, mOutlineCorner, mOutlineCorner, mOutlinePaint);
    }

    /**
     * The whole rounded rectangle is drawn through a clip, so the leading end keeps its rounded
     * corners while the moving edge stays straight. For a width of 200 at 30%, the clip's right
     * edge becomes 60 in left-to-right layouts; in right-to-left layouts its left edge becomes 200
     * - 60 = 140. This relies on mDisplayRectF.left being 0, as onSizeChanged sets it. save and
     * restore keep the clip from cutting the outline and text drawn afterwards.
     */
    private void drawProgress(Canvas canvas) {
        final float displayWidth = mDisplayRectF.right - mDisplayRectF.left;
        if (mPercent < 0 || mPercent > MAX_PERCENT) {
            return;
        }
        RectF rOut = new RectF(mDisplayRectF);
        if (RtlUtils.isRtl()) {
            rOut.left = displayWidth - displayWidth * mPercent / MAX_PERCENT;
        } else {
            rOut.right = displayWidth * mPercent / MAX_PERCENT;
        }
        canvas.save();
        canvas.clipRect(rOut);
        canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mPercentPaint);
        canvas.restore();
    }

    /**
     * Picks the progress outline color for IN_PROGRESS and INTERRUPTED and the normal outline
     * color otherwise.
     */
    private int getOutlineColor() {
        int color = mOutlineColor;
        if (mCurrentState == DownloadButtonState.IN_PROGRESS
                || mCurrentState == DownloadButtonState.INTERRUPTED) {
            color = mOutlineProgressColor;
        }
        return color;
    }

    /**
     * Advertisement-mode labels. IN_PROGRESS and unknown states yield an empty string, which
     * setAdCurrentState ignores, so the current text stays. For INSTALL, non-empty small-package
     * text wins; otherwise the resource string is uppercased with Locale.US so the result does not
     * depend on the device locale.
     */
    private String getStateText() {
        String text;
        switch (mCurrentState) {
            case DownloadButtonState.COMPLETE:
            case DownloadButtonState.INSTALL_SUCCESS:
            case DownloadButtonState.INSTALL_FAIL:
                text = getContext().getString(R.string.feedskit_info_flow_ad_entry_application);
                break;
            case DownloadButtonState.CANCELLED:
                text = getContext().getString(R.string.feedskit_download_status_retry);
                break;
            case DownloadButtonState.INTERRUPTED:
                text = getContext().getString(R.string.feedskit_info_flow_ad_continue);
                break;
            case DownloadButtonState.WAITING:
                text = getContext().getString(R.string.feedskit_download_status_waiting);
                break;
            case DownloadButtonState.INSTALL:
                if (mSmallPackageText != null
                        && !StringUtils.isEmpty(mSmallPackageText)) {
                    text = mSmallPackageText;
                } else {
                    text = getContext().getString(mIsSmallPackage
                            ? R.string.feedskit_info_flow_ad_install_and_open
                            : R.string.feedskit_info_flow_ad_download_install).toUpperCase(
                                    Locale.US);
                }
                break;
            case DownloadButtonState.INSTALLING:
                text = getContext().getString(R.string.feedskit_info_flow_ad_step_up);
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    /**
     * Background and pressed paints are copied from the anti-aliased percent paint and given their
     * own colors. The outline paint strokes at 1dp in the loaded outline color.
     */
    private void initPaint() {
        mOutlineStroke = dp2px(1);
        mOutlinePaint = new Paint();
        mOutlinePaint.setAntiAlias(true);
        mOutlinePaint.setStrokeWidth(mOutlineStroke);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setColor(mOutlineColor);

        mPercentPaint = new Paint();
        mPercentPaint.setAntiAlias(true);
        mPercentPaint.setColor(mPercentColor);

        mBackgroundPaint = new Paint(mPercentPaint);
        mBackgroundPaint.setColor(mColorBackgroundCover);

        mPressedPaint = new Paint(mPercentPaint);
        mPressedPaint.setColor(mColorPressedCover);
    }

    /**
     * Advertisement counterpart of setCurrentState, reached only from onRestoreInstanceState. It
     * removes the outline and makes the progress paint fully transparent, and it does not notify
     * the cancel listener. It logs and returns early if the paints are not built yet.
     */
    private void setAdCurrentState(int state, int inputResId, boolean isAd) {
        if (mBackgroundPaint == null || mOutlinePaint == null) {
            Logger.e(TAG, "setAdCurrentState: mBackgroundPaint is null or mOutlinePaint is null!");
            return;
        }

        mIsAdvertisement = isAd;
        mInputResId = inputResId;
        mCurrentState = state;
        int textColor = mTextColorBlue;
        mOutlineStroke = 0;
        mBackgroundPaint.setColor(mColorBackgroundCover);
        String text = getStateText();
        int colorOutLine = getOutlineColor();
        if (mCurrentState == DownloadButtonState.INSTALLING) {
            mOutlineStroke = 0;
            textColor = mTextColorDisable;
            mBackgroundPaint.setColor(mColorDisableBackgroundCover);
        }
        setTextColor(textColor);
        mOutlinePaint.setColor(colorOutLine);
        if (mPercentPaint != null) {
            mPercentPaint.setAlpha(0);
        }
        // IN_PROGRESS leaves the current text; INTERRUPTED gets the continue string with the
        // percent filled in, and every other state gets its plain label.
        if (mCurrentState != 0 && StringUtils.isNotEmpty(text)) {
            if (mCurrentState == 3) {
                setAdPercentText(text, mPercent);
            } else {
                setText(text);
            }
        }
        requestLayout();
    }

    /**
     * Labels the button with the downloaded string, the percent filled in, and schedules a redraw.
     */
    public void setAdPercent(int percent) {
        mPercent = percent;
        setAdPercentText(getContext().getString(R.string.feedskit_info_flow_ad_downloaded),
                mPercent);
        postInvalidate();
    }

    /**
     * Uses text as a String.format template with the converted percent as its only argument. If
     * the conversion gives an empty string, the label is left unchanged; empty text also leaves it
     * unchanged.
     */
    public void setAdPercentText(String text, int percent) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        String textPercent = PercentageConversionUtils.placeholderPercentConversion(percent);
        if (StringUtils.isNotEmpty(textPercent) && StringUtils.isNotEmpty(text)) {
            textPercent = String.format(text, textPercent);
        }
        if (StringUtils.isNotEmpty(textPercent)) {
            setText(textPercent);
        }
    }

    /**
     * The listener stored here is called by setCurrentState on every state change.
     */
    @Override
    public void setCancelStateChangeListener(
            DownloadCancelStateListener downloadCancelStateListener) {
        this.downloadCancelStateListener = downloadCancelStateListener;
    }

    /**
     * Resets to blue text, the normal outline color, a 1dp stroke and the normal background, then
     * adjusts per state. IN_PROGRESS sets no label, so the percent text shown stays. The paints
     * must exist, so this runs only after inflation.
     */
    public void setCurrentState(int state, int inputResId) {
        mInputResId = inputResId;
        this.mCurrentState = state;
        int textColor = mTextColorBlue;
        int outlineColor = mOutlineColor;
        mOutlineStroke = dp2px(1);
        mBackgroundPaint.setColor(mColorBackgroundCover);

        int resId = 0;
        boolean isCancelState = false;
        switch (mCurrentState) {
            case DownloadButtonState.IN_PROGRESS:
                textColor = mTextColorBlack;
                outlineColor = mOutlineProgressColor;
                break;
            case DownloadButtonState.CANCELLED:
                resId = R.string.feedskit_download_status_retry;
                break;
            case DownloadButtonState.INTERRUPTED:
                isCancelState = true;
                resId = R.string.feedskit_download_status_none;
                textColor = mTextColorBlack;
                outlineColor = mOutlineProgressColor;
                break;
            case DownloadButtonState.INSTALL:
                if (mIsSmallPackage) {
                    resId = R.string.feedskit_info_flow_ad_install_and_open;
                } else {
                    resId = R.string.feedskit_info_flow_ad_download_install;
                }
                break;
            case DownloadButtonState.COMPLETE:
            case DownloadButtonState.INSTALL_SUCCESS:
            case DownloadButtonState.INSTALL_FAIL:
                resId = R.string.feedskit_download_status_open;
                break;
            case DownloadButtonState.WAITING:
                resId = R.string.feedskit_download_status_waiting;
                break;
            case DownloadButtonState.INSTALLING:
                mOutlineStroke = 0;
                resId = R.string.feedskit_info_flow_ad_installing;
                textColor = mTextColorDisable;
                mBackgroundPaint.setColor(mColorDisableBackgroundCover);
                break;
            default:
                break;
        }

        setTextColor(textColor);
        mOutlinePaint.setColor(outlineColor);
        // Only the install-and-open case may swap in non-empty small-package text instead of the
        // resource string.
        if (resId == R.string.feedskit_info_flow_ad_install_and_open && StringUtils.isNotEmpty(
                mSmallPackageText)) {
            setText(mSmallPackageText);
        } else {
            if (resId != 0) {
                setText(resId);
            }
        }

        // The listener receives true only for INTERRUPTED and false for every other state.
        if (downloadCancelStateListener != null) {
            downloadCancelStateListener.onCancelStateChange(isCancelState);
        }
        requestLayout();
        postInvalidate();
    }

    /**
     * Builds fallback colors from theme resources, and any matching styled attribute overrides
     * them. In dark mode the outline colors use accent at 0.38 alpha instead of 0.2. The pressed,
     * background and disabled cover colors have no attribute and always come from resources. It
     * does nothing when the context is null.
     */
    public void initDefaultColor(Context context, @Nullable AttributeSet attrs) {
        if (context == null) {
            return;
        }
        // 默认初始颜色
        Boolean isDarkMode = NightModeManager.isShowDarkMode();
        int colorOutLine = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent),
                isDarkMode ? (float) 0.38 : (float) 0.2);
        int colorOutLineProgress = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent),
                isDarkMode ? (float) 0.38 : (float) 0.2);
        int colorPercent = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent), (float) 0.2);
        int colorTextBlack = ResourcesUtil.getColor(context, R.color.emui_color_text_primary);
        int colorTextBlue = ResourcesUtil.getColor(context, R.color.emui_functional_blue);
        int colorTextDisable = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_functional_blue), (float) 0.3);
        mColorPressedCover = ResourcesUtil.getColor(context, R.color.emui_clickeffic_default_color);
        mColorBackgroundCover =
                ResourcesUtil.getColor(context, R.color.feedskit_newsfeed_download_button_bg);
        mColorDisableBackgroundCover = ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(
                getContext(), R.color.emui_accent), (float) 0.38);
        // The TypedArray is recycled once all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Feedskit_DownloadProgressButton);
        mOutlineCorner = typedArray.getDimension(R.styleable.Feedskit_DownloadProgressButton_corners,
                dp2px(14));
        mOutlineProgressColor = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_progress_outline_stroke_color,
                colorOutLineProgress);
        mOutlineColor = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_outline_stroke_color, colorOutLine);
        mPercentColor = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_progress_color, colorPercent);

        mTextColorBlack = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_black, colorTextBlack);
        mTextColorBlue = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_blue, colorTextBlue);
        mTextColorDisable = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_disable, colorTextDisable);
        typedArray.recycle();
    }

    /**
     * Loads a second palette: full-opacity accent outline, text from the gray resource and a white
     * background cover at 0.3 alpha. Attributes still override these. Only the outline and percent
     * paints are updated at once; text and background colors show after the next state setter
     * call. initPaint must have run already.
     */
    public void updateDefaultColor() {
        // 默认初始颜色
        int colorTextBlack = ResourcesUtil.getColor(getContext(), R.color.emui_color_gray_10);
        int colorTextBlue = ResourcesUtil.getColor(getContext(), R.color.emui_functional_blue);
        int colorTextDisable = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(getContext(), R.color.emui_functional_blue), (float) 0.3);

        int colorOutLine = ResourcesUtil.getColor(getContext(), R.color.emui_accent);
        int colorOutLineProgress = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(getContext(), R.color.emui_accent), (float) 0.2);
        int colorPercent = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(getContext(), R.color.emui_accent), (float) 0.2);
        mColorBackgroundCover =
                ColorUtils.getColorWithAlpha(
                        ResourcesUtil.getColor(getContext(), R.color.emui_white_bg),
                        (float) 0.3);

        TypedArray typedArray = getContext().obtainStyledAttributes(mAttrs,
                R.styleable.Feedskit_DownloadProgressButton);
        mTextColorBlack = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_black, colorTextBlack);
        mTextColorBlue = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_blue, colorTextBlue);
        mTextColorDisable = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_text_color_disable, colorTextDisable);

        mOutlineProgressColor = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_progress_outline_stroke_color,
                colorOutLineProgress);
        mOutlineColor = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_outline_stroke_color, colorOutLine);
        mPercentColor = typedArray.getColor(R.styleable.
                Feedskit_DownloadProgressButton_progress_color, colorPercent);
        typedArray.recycle();
        mOutlinePaint.setColor(mOutlineColor);
        mPercentPaint.setColor(mPercentColor);
    }

    /**
     * Reloads the theme colors and reapplies the current state so text, outline and background
     * pick them up. It passes 0, which resets mInputResId, and it applies the non-advertisement
     * styling.
     */
    public void updateLayoutByNightModeChange() {
        initDefaultColor(getContext(), mAttrs);
        setCurrentState(mCurrentState, 0);
    }
}
