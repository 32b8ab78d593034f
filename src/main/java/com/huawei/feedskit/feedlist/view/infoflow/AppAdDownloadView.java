/*
 * Draws a download button for app ads and picks its label and colours from a numeric download
 * state. init reads the corner radius and text colours from styled attributes and creates the
 * pressed and background paints. onSizeChanged keeps a rectangle the size of the view, and onDraw
 * paints a rounded pressed overlay under the text while the view is pressed and pressing is
 * enabled. setCurrentState maps each state to a string resource, a percent label or
 * caller-supplied text, while setPercent changes the label only in percent states. refresh reads
 * the colours from resources again.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.LocalUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

public class AppAdDownloadView extends BaseAdTextDownloadView {

    /**
     * Default outline corner radius, in dp.
     */
    public static final int OUTLINE_CORNER = 4;

    /**
     * Last state set by setCurrentState or setCustomStateText; needShowPercentText and refresh
     * read it.
     */
    private int mAppDownloadState;

    /**
     * Corner radius in pixels for the pressed overlay, taken from the corners attribute or 4dp
     * converted by DensityUtil.
     */
    private float mOutlineCorner;

    /**
     * Last download percent; it is reset to 0 when the view enters state -1 or 4.
     */
    private int mPercent = 0;

    /**
     * When false, states 1 and 7 show the plain install text instead of the download-install or
     * small-package text.
     */
    private boolean mShowDownloadInstall = true;

    private boolean mNeedPressBackground = true;

    private Paint mPressedPaint;

    private Paint mBackgroundPaint;

    /**
     * Covers the whole view and is updated in onSizeChanged, so the overlay matches the current
     * size.
     */
    private RectF mDisplayRectF = new RectF();

    private boolean mIsFaAd;

    private boolean mIsSmallPackage;

    @Nullable
    private String mSmallPackageText;

    private int mColorBackgroundCover;

    private int mColorDisableBackgroundCover;

    private int mTextColorBlue;

    private int mTextColorDisable;

    @Nullable
    private String mCtaString;

    public AppAdDownloadView(Context context) {
        this(context, null);
    }

    public AppAdDownloadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppAdDownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mDisplayRectF.left = 0;
        mDisplayRectF.right = width;
        mDisplayRectF.top = 0;
        mDisplayRectF.bottom = height;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed changes are part of the drawable state, so invalidating here lets onDraw add or
        // remove the overlay as the press starts or ends.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay is drawn before super.onDraw so the text stays on top of it.
        drawBackgroundCover(canvas);
        super.onDraw(canvas);
    }

    private void drawBackgroundCover(Canvas canvas) {
        if (mNeedPressBackground && isPressed()) {
            canvas.drawRoundRect(mDisplayRectF, mOutlineCorner, mOutlineCorner, mPressedPaint);
        }
    }

    public void setShowDownloadInstall(boolean showDownloadInstall) {
        mShowDownloadInstall = showDownloadInstall;
    }

    /**
     * set need press background
     *
     * @param need whether to draw the pressed background
     */
    public void setNeedPressBackground(boolean need) {
        mNeedPressBackground = need;
    }

    @Override
    public int getCurrentState() {
        return mAppDownloadState;
    }

    /**
     * setCurrentState
     *
     * @param currentState currentState
     */
    @Override
    public void setCurrentState(int currentState) {
        // Every call first restores the blue text, the background colour and the pressed overlay,
        // so only state 5 ends up looking disabled.
        mAppDownloadState = currentState;
        setTextColor(mTextColorBlue);
        mBackgroundPaint.setColor(mColorBackgroundCover);
        setNeedPressBackground(true);
        String showText = "";
        // For example, state 8 with mPercent 45 shows getAdPercentText(45), state 5 shows the
        // installing text in the disabled colour with no press overlay, and an unknown state
        // leaves showText empty.
        switch (currentState) {
            case -1:
            case 4:
                showText = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_download_install)
                    .toUpperCase(Locale.US);
                // A later percent state therefore shows 0 until setPercent is called.
                mPercent = 0;
                break;
            case 0:
            case 8:
            case 12:
                showText = getAdPercentText(mPercent);
                break;
            case 1:
            case 7:
                if (!mShowDownloadInstall) {
                    showText = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_install)
                        .toUpperCase(Locale.US);
                } else {
                    // When the small-package text is empty, the label falls back to
                    // install-and-open for small packages or to download-install otherwise; a
                    // non-empty text is shown as given, without upper-casing.
                    if (StringUtils.isEmpty(mSmallPackageText)) {
                        showText = ResourcesUtil.getString(mIsSmallPackage
                                ? R.string.feedskit_info_flow_ad_install_and_open
                                : R.string.feedskit_info_flow_ad_download_install)
                            .toUpperCase(Locale.US);
                    } else {
                        showText = mSmallPackageText;
                    }
                }
                break;
            case 3:
            case 11:
                showText = ResourcesUtil.getString(R.string.feedskit_download_status_none);
                break;
            case 5:
                showText = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_installing);
                setTextColor(mTextColorDisable);
                setNeedPressBackground(false);
                break;
            case 6:
                showText = getButtonDescription();
                break;
            default:
                break;
        }
        // An empty label keeps the previous text, even though the state and colours have already
        // been changed above.
        if (StringUtils.isEmpty(showText)) {
            return;
        }
        setText(showText);
        requestLayout();
    }

    @Override
    public void setPercent(int percent) {
        // Stores the value and, while in a percent state (0, 8 or 12), shows it right away.
        mPercent = percent;
        if (needShowPercentText()) {
            setText(getAdPercentText(mPercent));
            requestLayout();
        }
    }

    @Override
    public int getPercent() {
        return mPercent;
    }

    @Override
    public void setSmallPackageInfo(boolean isSmallPackage, @NonNull String smallPackageText) {
        mIsSmallPackage = isSmallPackage;
        mSmallPackageText = smallPackageText;
    }

    @Override
    public void setFaAdType(boolean isFaAd) {
        mIsFaAd = isFaAd;
    }

    @Override
    public void setCustomStateText(int status, @Nullable String statusText) {
        // Empty text is ignored and leaves the state and colours unchanged; otherwise it works
        // like setCurrentState with the caller's text, but it does not reset the pressed-overlay
        // flag.
        if (TextUtils.isEmpty(statusText)) {
            return;
        }
        mAppDownloadState = status;
        setTextColor(mTextColorBlue);
        mBackgroundPaint.setColor(mColorBackgroundCover);
        setText(statusText);
        requestLayout();
    }

    @Override
    public void refresh() {
        Context context = getContext();
        // This uses alpha 0.3 for the disabled background cover where init uses 0.38, and takes
        // the cover from emui_white_bg where init uses emui_color_bg.
        mTextColorDisable = ColorUtils
            .getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_functional_blue), 0.3f);
        mTextColorBlue = ResourcesUtil.getColor(context, R.color.emui_functional_blue);
        mColorDisableBackgroundCover = ColorUtils.getColorWithAlpha(
            ResourcesUtil.getColor(context, R.color.feedskit_newsfeed_download_button_bg),
            0.3f);
        mColorBackgroundCover = ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_white_bg),
            0.3f);
        // The paints are assigned in init, which runs after the super constructor, so a refresh
        // before then only updates the colour fields.
        if (mPressedPaint != null && mBackgroundPaint != null) {
            mPressedPaint.setColor(ResourcesUtil.getColor(context, R.color.emui_clickeffic_default_color));
            mBackgroundPaint.setColor(mColorBackgroundCover);
            // State 5 gets the disabled text and background, as in setCurrentState; every other
            // state goes back to blue.
            if (mAppDownloadState == 5) {
                setTextColor(mTextColorDisable);
                mBackgroundPaint.setColor(mColorDisableBackgroundCover);
            } else {
                mBackgroundPaint.setColor(mColorBackgroundCover);
                setTextColor(mTextColorBlue);
            }
        }
    }

    @Override
    public void setCtaString(@Nullable String ctaString) {
        mCtaString = ctaString;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The disabled fallback is the functional blue at alpha 0.3 from the application context;
        // the enabled fallback is the same blue at full alpha from the view's context.
        int defaultBlueColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(ContextUtils.getApplicationContext(), R.color.emui_functional_blue), 0.3f);
        int blueColor = ResourcesUtil.getColor(context, R.color.emui_functional_blue);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_AppAdDownloadView);
        mOutlineCorner = typedArray.getDimension(R.styleable.Feedskit_AppAdDownloadView_corners,
                DensityUtil.dp2px(4.0f));
        mTextColorDisable = typedArray.getColor(R.styleable.Feedskit_AppAdDownloadView_text_color_disable,
            defaultBlueColor);
        mTextColorBlue = typedArray.getColor(R.styleable.Feedskit_AppAdDownloadView_text_color_blue, blueColor);

        mColorDisableBackgroundCover = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.feedskit_newsfeed_download_button_bg), 0.38f);
        mColorBackgroundCover = ColorUtils.getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_color_bg),
            0.3f);

        mPressedPaint = new Paint();
        mPressedPaint.setColor(ResourcesUtil.getColor(context, R.color.emui_clickeffic_default_color));
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mColorBackgroundCover);
        // Recycled only after all attributes have been read, because a TypedArray must not be used
        // once it is recycled.
        typedArray.recycle();
    }

    private boolean needShowPercentText() {
        // The percent states are 0, 8 and 12, the same set that setCurrentState labels with a
        // percent.
        return mAppDownloadState == 0
                || mAppDownloadState == 8
                || mAppDownloadState == 12;
    }

    private String getAdPercentText(int progress) {
        return LocalUtil.getNumberFormat(progress, 2, 0);
    }

    public void setTextColorBlue(int textColorBlue) {
        mTextColorBlue = textColorBlue;
    }

    public void setTextColorDisable(int textColorDisable) {
        // Unlike setTextColorBlue, this applies alpha 0.3. Neither setter recolours the text at
        // once: the value is used at the next state change, and refresh replaces it with the
        // resource colour.
        mTextColorDisable = ColorUtils.getColorWithAlpha(textColorDisable, 0.3f);
    }

    @NonNull
    private String getButtonDescription() {
        // Falls back to the open string when no CTA text was supplied; state 6 uses this label.
        if (mCtaString == null || StringUtils.isEmpty(mCtaString)) {
            return ResourcesUtil.getString(R.string.feedskit_download_status_open);
        }
        return mCtaString;
    }
}
