/*
 * Adds a download state and a percentage to the custom button. setCurrentState resets the stroke
 * and background, asks buildStyle for the text, text colour and outline, and applies them;
 * setPercent writes the number and stores it for drawing. drawContent picks the drawing by state:
 * the in-progress and interrupted states get a cover fill, a clipped progress fill and an outline,
 * and all other states get the plain background. The state, percent and resource id are saved into
 * a Bundle and reapplied on restore.
 */
package com.huawei.browser.download.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.feedskit.common.base.utils.PercentageConversionUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.Locale;

/**
 * Download Progress Button here
 *
 */
public class DownloadProgressButton extends DownloadCustomButton {
    /**
     * A percent outside 0..100 skips the progress fill but is still shown as text.
     */
    private static final int MAX_PERCENT = 100;

    private static final String TAG = "DownloadProgressButton";

    /**
     * DownloadButtonState.
     */
    public interface DownloadButtonState {
        /**
         * Plain int values; buildStyle, drawContent and the restore logic all compare against
         * them.
         */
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

    /**
     * A new button starts in progress, so it draws the cover and outline with an empty fill.
     */
    private int currentState = DownloadButtonState.IN_PROGRESS;
    private int percent = 0;
    /**
     * Stored so that onRestoreInstanceState can pass it back to setCurrentState.
     */
    private int inputResId = 0;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    /**
     * DownloadProgressButton
     *
     * @param context context of this thread
     * @param attrs attrs
     */
    public DownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制底色
     *
     * @param canvas
     */
    private void drawCoverBackground(Canvas canvas) {
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, coverPaint);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     */
    private void drawOuterStroke(Canvas canvas) {
        // strokeWidth is 0 after the installing style has been applied; the outline is then
        // skipped.
        if (strokeWidth == 0) {
            return;
        }
        // The width is applied again because strokeWidth may have changed since the paint was
        // built.
        outlinePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, outlinePaint);
    }

    /**
     * 绘制进度值
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        float wSum = contentRect.right - contentRect.left;
        if (percent < 0 || percent > MAX_PERCENT) {
            return;
        }
        // The rectangle is copied so that contentRect keeps the full bounds for the rounded shape
        // below.
        RectF progressRect = new RectF(contentRect);
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            // In right-to-left layout the fill grows from the right. For a width of 200 at 30%,
            // left becomes 140 and the fill covers 140..200; in left-to-right layout right becomes
            // 60.
            progressRect.left = wSum - (wSum * percent / MAX_PERCENT);
        } else {
            progressRect.right = wSum * percent / MAX_PERCENT;
        }

        // Save and restore keep the clip from affecting the text that super.onDraw draws
        // afterwards.
        canvas.save();
        canvas.clipRect(progressRect);
        // The full rounded shape is clipped, so a partial fill keeps its rounded outer corners but
        // has a straight leading edge.
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, progressPaint);
        canvas.restore();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The order is cover, then progress, then outline, so the outline is always on top.
        if (currentState == DownloadButtonState.IN_PROGRESS || currentState == DownloadButtonState.INTERRUPTED) {
            drawCoverBackground(canvas);
            drawProgress(canvas);
            drawOuterStroke(canvas);
        } else {
            drawBackgroundCover(canvas);
        }
    }

    /**
     * Build the style .
     *
     * @param state 下载状态
     * @param isNight 是否暗黑状态
     * @return ButtonStyle
     */
    @NonNull
    protected ButtonStyle buildStyle(int state, boolean isNight) {
        // By default the text colour follows the night flag and textResId is 0, which means
        // setCurrentState keeps the current text.
        ButtonStyle style = new ButtonStyle(isNight ? nightTextColor : dayTextColor, 0,
                outlineColor);
        switch (state) {
            case DownloadButtonState.COMPLETE:
            case DownloadButtonState.INSTALL_SUCCESS:
            case DownloadButtonState.INSTALL_FAIL:
                style.setTextResId(R.string.download_status_open);
                break;
            // No text resource is set for the in-progress state, so the percent text written by
            // setPercent stays visible.
            case DownloadButtonState.IN_PROGRESS:
                style.setTextColor(isNight ? openColorNight : openColorDay);
                style.setOutlineColor(highlightColor);
                break;
            case DownloadButtonState.INTERRUPTED:
                style.setTextResId(R.string.download_status_none);
                style.setTextColor(isNight ? retryColorNight : retryColorDay);
                style.setOutlineColor(highlightColor);
                break;
            case DownloadButtonState.CANCELLED:
                style.setTextResId(R.string.download_status_retry);
                break;
            case DownloadButtonState.WAITING:
                style.setTextResId(R.string.download_status_waiting);
                break;
            case DownloadButtonState.INSTALL:
                style.setTextResId(R.string.info_flow_ad_install);
                break;
            // This case changes the button itself, not just the style: it recolours
            // backgroundPaint and zeroes strokeWidth. setCurrentState resets both before each
            // buildStyle call, so the next state undoes it.
            case DownloadButtonState.INSTALLING:
                style.setTextResId(R.string.info_flow_ad_installing);
                style.setTextColor(isNight ? installingColorNight : installingColorDay);
                backgroundPaint.setColor(installingStrokeColor);
                strokeWidth = 0;
                break;
            default:
                break;
        }
        return style;
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle is passed to super unchanged, and the fields keep their
        // values.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The wrapped super state is taken out first, so the parent class gets back exactly
            // what it saved.
            state = IntentUtils.safeGetParcelable(bundle, "super_parcelable");
            currentState = bundle.getInt("current_state");
            percent = bundle.getInt("percent");
            inputResId = bundle.getInt("input_resid");
        }
        super.onRestoreInstanceState(state);
        // Restore always applies the day colours, because isNight is false here.
        setCurrentState(currentState, inputResId, false);

        // The percent text is restored only for states that show progress, and it replaces any
        // text set by setCurrentState.
        if (currentState == DownloadButtonState.IN_PROGRESS || currentState == DownloadButtonState.INTERRUPTED) {
            setPercent(percent);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The keys must match those read in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable("super_parcelable", parcelable);
        bundle.putInt("current_state", getCurrentState());
        bundle.putInt("percent", percent);
        bundle.putInt("input_resid", inputResId);
        return bundle;
    }

    /**
     * 设置所需显示的按钮样式
     *
     * @param state current state.
     * @param resId resId
     * @param isNight isNight
     */
    public void setCurrentState(int state, int resId, boolean isNight) {
        // Every call resets strokeWidth to 1dp and the background colour, which undoes any earlier
        // installing style.
        inputResId = resId;
        currentState = state;
        strokeWidth = dp2px(1);
        backgroundPaint.setColor(isNight ? backgroundColorNight : backgroundColorDay);
        // The button is disabled only in the installing state.
        setEnabled(state != DownloadButtonState.INSTALLING);
        ButtonStyle style = buildStyle(state, isNight);
        setTextColor(style.getTextColor());
        outlinePaint.setColor(style.getOutlineColor());
        // A resource id of 0 leaves the current text as it is.
        if (style.getTextResId() != 0) {
            setText(style.getTextResId());
        }
        setGravity(Gravity.CENTER);
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置按钮上显示的百分比
     *
     * @param percent percent
     */
    public void setPercent(int percent) {
        // There is no range check here; 42 shows as "42" followed by the locale's percent sign,
        // and drawProgress fills 42% of the width.
        this.percent = percent;
        String percentText =
                String.format(Locale.getDefault(), "%d%s", percent, PercentageConversionUtils.getPercentSign());
        setText(percentText);
        postInvalidate();
    }

    /**
     * 获取内置的按钮样式
     *
     */
    protected static class ButtonStyle {
        /**
         * A mutable holder filled by buildStyle. A textResId of 0 means no text change.
         */
        int textColor;
        int textResId;
        int outlineColor;

        public ButtonStyle(int textColor, int textResId, int outlineColor) {
            this.textColor = textColor;
            this.textResId = textResId;
            this.outlineColor = outlineColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getOutlineColor() {
            return outlineColor;
        }

        public int getTextResId() {
            return textResId;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setOutlineColor(int outlineColor) {
            this.outlineColor = outlineColor;
        }

        public void setTextResId(int textResId) {
            this.textResId = textResId;
        }
    }
}
