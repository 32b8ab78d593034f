/*
 * Draws and labels an app download button whose look follows one of fifteen integer states.
 * Binding a DownloadItem does three things: it turns the item's progress into a percent, maps its
 * ItemState to a state code and calls setState, which stores the code and runs applyState to pick
 * text, text color, outline and background colors and the enabled flag. onDraw then draws one of
 * two looks under the text that the superclass draws. In the waiting, downloading and paused
 * states it draws a progress bar with an outline; in the other states it draws a plain or pressed
 * rounded fill. Colors and paints are built in onFinishInflate, so setState needs that to have run
 * first. State, percent and inputResId are kept across instance-state save and restore.
 */
package com.huawei.browser.search.appsearch.widget;

import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.COMPLETE;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.DOWNLOADING;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.FAIL;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.GET_WEB_LINK;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.GO_TO_MARKET;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.IDLE;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.INSTALLING;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.INSTALL_FAIL;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.INSTALL_SUC;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.OPEN_FAST_APP;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.PAUSE;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.PAUSE_WAIT_WIFI;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.RESERVED;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.UNRESERVED;
import static com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn.SearchAppDownloadBtnState.WAITING;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.browser.R;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.feedskit.widget.ad.DownloadCancelStateListener;
import com.huawei.feedskit.widget.ad.DownloadStateProvider;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SearchAppDownloadBtn extends HwTextView implements DownloadStateProvider {

    /**
     * Fill drawn in place of backgroundPaint while the view is pressed and drawPressed is true.
     */
    private Paint pressedCoverPaint;

    /**
     * Its color is chosen per state by applyState, and its width is applied just before each
     * outline is drawn.
     */
    protected Paint strokePaint;

    protected Paint backgroundPaint;

    /**
     * Fill for the completed part of the bar; drawProgress clips it to the percent width.
     */
    private Paint progressPaint;

    /**
     * Translucent white base drawn under the progress bar in the downloading states.
     */
    private Paint fillPaint;

    private static final int MAX_PERCENT = 100;

    private static final String TAG = "SearchAppDownloadBtn";

    private int progressColor;

    protected int highlightColor;

    protected int strokeColor;

    private int textBlackColor;

    private int textBlackNightColor;

    private int textBlueColor;

    private int textBlueDarkColor;

    /**
     * Saved and restored with instance state; applyState sets it back to 0 on every call.
     */
    protected int inputResId = 0;

    /**
     * Outline width in pixels: 1dp normally and 0 while INSTALLING, which makes drawOuterStroke
     * skip drawing.
     */
    protected float strokeWidth;

    protected int bgColor;

    /**
     * Progress from 0 to 100; drawProgress draws nothing for values outside that range.
     */
    protected int percent = 0;

    /**
     * Holds one of the SearchAppDownloadBtnState codes; it is assigned only in setState and in
     * onRestoreInstanceState.
     */
    protected int currentState = 0;

    private int coverColor;

    private int pressedBgColor;

    protected int installingBgColor;

    protected int installingTextColor;

    @Nullable
    private DownloadCancelStateListener cancelStateListener;

    /**
     * Shared by every rounded rect drawn here; it defaults to the styled value or 14dp and can be
     * replaced through setOutlineCorner.
     */
    private float cornerRadius;

    /**
     * Full view bounds, refreshed in onSizeChanged; the fill, pressed and progress shapes all use
     * it.
     */
    private RectF backgroundRect = new RectF();

    /**
     * View bounds inset by half the stroke width, so the outline is drawn fully inside the view.
     */
    private RectF strokeRect = new RectF();

    /**
     * When false, a pressed button keeps its normal fill.
     */
    private boolean drawPressed = true;

    /**
     * Set on each bind; together with isWebRecommend and a preference, it decides whether
     * in-progress text shows a view label instead of the percent.
     */
    private boolean showViewBtn = false;

    private boolean isWebRecommend = false;

    /**
     * Kept from the constructor because styled attributes are read later, in onFinishInflate.
     */
    @Nullable
    private AttributeSet attrs;

    /**
     * Download button status interface.
     */
    public interface SearchAppDownloadBtnState {

        /**
         * Button status: IDLE.
         */
        int IDLE = 0;

        /**
         * Button status: WAITING.
         */
        int WAITING = 1;

        /**
         * Button status: DOWNLOADING.
         */
        int DOWNLOADING = 2;

        /**
         * Button status: PAUSE.
         */
        int PAUSE = 3;

        /**
         * Button status: COMPLETE.
         */
        int COMPLETE = 4;

        /**
         * Button status: FAIL.
         */
        int FAIL = 5;

        /**
         * Button status: INSTALLING.
         */
        int INSTALLING = 6;

        /**
         * Button status: INSTALL_SUC.
         */
        int INSTALL_SUC = 7;

        /**
         * Button status: INSTALL_FAIL.
         */
        int INSTALL_FAIL = 8;

        /**
         * Button status: GO_TO_MARKET.
         */
        int GO_TO_MARKET = 9;

        /**
         * Button status: GET_WEB_LINK.
         */
        int GET_WEB_LINK = 10;

        /**
         * Button status: OPEN_FAST_APP.
         */
        int OPEN_FAST_APP = 11;

        /**
         * Button status: PAUSE_WAIT_WIFI.
         */
        int PAUSE_WAIT_WIFI = 12;

        /**
         * Button status: RESERVED.
         */
        int RESERVED = 13;

        /**
         * Button status: UNRESERVED.
         */
        int UNRESERVED = 14;
    }

    public SearchAppDownloadBtn(Context context) {
        this(context, null);
    }

    public SearchAppDownloadBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchAppDownloadBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Only stores attrs here; paints and colors do not exist until onFinishInflate.
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
    }

    private void drawBackgroundCover(Canvas canvas) {
        // backgroundPaint is used unless the view is pressed with drawPressed enabled; in that
        // case pressedCoverPaint gives the pressed look.
        if (!isPressed() || !drawPressed) {
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        } else {
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, pressedCoverPaint);
        }
    }

    private void drawOuterStroke(Canvas canvas) {
        // A zero width, as set for INSTALLING, means no outline; otherwise the current width is
        // applied before drawing.
        if (strokeWidth == 0) {
            return;
        }
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
    }

    private void drawProgress(Canvas canvas) {
        // Example: with width 200 and percent 30, the clip rect runs from 0 to 60 in LTR, and its
        // left edge moves to 140 in RTL.
        float width = backgroundRect.right - backgroundRect.left;
        if ((percent >= 0) && (percent <= MAX_PERCENT)) {
            RectF rect = new RectF(backgroundRect);
            if (LocaleDirectionUtils.isRtlLayoutDirection()) {
                rect.left = width - (percent * width / (float) MAX_PERCENT);
            } else {
                rect.right = percent * width / (float) MAX_PERCENT;
            }
            // Drawing the full rounded rect through a clip, rather than shrinking it, makes the
            // bar follow the button's rounded outline.
            canvas.save();
            canvas.clipRect(rect);
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        }
    }

    private void updateProgress(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        // AGD and PPS downloads report their own progress number, which is used as is.
        if (downloadItem.isAgdEnabled() || downloadItem.isPpsDownload()) {
            percent = downloadItem.getProgressNum();
        } else {
            long length = downloadItem.getTotalLength();
            if (length > 0) {
                // The 100L product is computed in long before the division, so large byte counts
                // do not overflow int. Example: 512 of 1024 bytes gives 50, and the result is
                // capped at 100.
                this.percent =
                    Math.min((int) (downloadItem.getBytesReceived() * 100L / length), MAX_PERCENT);
            } else {
                // A total length of zero or less leaves the previous percent in place.
                Logger.errorLog(TAG, "totalLength is <= 0, direct appInfo is error");
            }
        }
    }

    /**
     * These four states use the progress drawing path in onDraw, and applyState skips the
     * background update for them.
     */
    private boolean isDownloadingState(int state) {
        return (state == DOWNLOADING) || (state == PAUSE) || (state == WAITING)
            || (state == PAUSE_WAIT_WIFI);
    }

    /**
     * A null or unlisted ItemState maps to IDLE; this method never returns the codes from
     * GO_TO_MARKET through UNRESERVED, which only setState can set.
     */
    private int toStateCode(@Nullable ItemState state) {
        if (state == ItemState.INIT) {
            return IDLE;
        } else if (state == ItemState.WAITING) {
            return WAITING;
        } else if (state == ItemState.IN_PROGRESS) {
            return DOWNLOADING;
        } else if (state == ItemState.PAUSE) {
            return PAUSE;
        } else if (state == ItemState.COMPLETE) {
            return COMPLETE;
        } else if (state == ItemState.FAIL) {
            return FAIL;
        } else if (state == ItemState.INSTALLING) {
            return INSTALLING;
        } else if (state == ItemState.INSTALL_FAIL) {
            return INSTALL_FAIL;
        } else if (state == ItemState.INSTALL_SUC) {
            return INSTALL_SUC;
        } else if (state == ItemState.PAUSED_WAIT_WIFI) {
            return PAUSE_WAIT_WIFI;
        } else {
            return IDLE;
        }
    }

    private void drawFillCover(Canvas canvas) {
        // Clears any drawable that updateBackground set for the dark theme, so only the layers
        // drawn here show.
        super.setBackground(null);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint);
    }

    private String getAppDownloadPercentText() {
        // If the formatted value is not non-empty, it is replaced with an empty string.
        String percentStr = LocaleUtils.formatNumber(percent, 2, 0);
        if (!StringUtils.isNotEmpty(percentStr)) {
            percentStr = "";
        }
        return percentStr;
    }

    private String getDownloadBtnText() {
        // The view label is shown only when the preference is on, showViewBtn is set and the item
        // is not a web recommendation; otherwise the percent is shown.
        return BrowserPreferenceManager.getInstance().isShowViewButtonEnabled() && showViewBtn && !isWebRecommend
            ? getViewBtnText()
            : getAppDownloadPercentText();
    }

    private String getViewBtnText() {
        return ResUtils.getString(getContext(), R.string.direct_search_view_btn);
    }

    private void initDefaultColor(Context context, @Nullable AttributeSet attrs) {
        int black;
        int complete;
        // With no context, all colors keep their zero defaults.
        if (context == null) {
            return;
        }

        final TypedValue layerValue = new TypedValue();
        // The highlight alpha is stored as a dimension resource and read as a raw float.
        getResources().getValue(R.dimen.emui_highlight_bg_alpha, layerValue, true);
        final float highlightAlpha = layerValue.getFloat();

        // The default outline color is black with zero alpha, so no outline shows unless the
        // attributes supply a color.
        black = ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.emui_black), 0);
        complete =
            ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.emui_accent), highlightAlpha);
        final int progress_color_default =
            ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.emui_accent), highlightAlpha);
        final int text_black_default = ContextCompat.getColor(context, R.color.emui_color_text_primary);
        final int text_blue_default =
            ContextCompat.getColor(context, R.color.hwbutton_selector_text_normal_emui);

        int installingDefault =
            ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.emui_functional_blue), 0.4f);

        // The night text variants come from the application context, not from the view's context.
        textBlueDarkColor =
            ContextCompat.getColor(AppContextHolder.getAppContext(),
                R.color.hwbutton_selector_text_normal_emui_dark);

        textBlackNightColor =
            ContextCompat.getColor(AppContextHolder.getAppContext(),
                R.color.emui_color_text_primary_night);

        pressedBgColor = ContextCompat.getColor(context, R.color.download_button_pressed_bg);
        bgColor = ContextCompat.getColor(context, R.color.download_button_bg);
        // The installing background is the normal background at 40% alpha.
        installingBgColor = ColorUtil.withAlpha(bgColor, 0.4f);

        coverColor = ColorUtil.withAlpha(ContextCompat.getColor(context, R.color.const_white), 0.3f);

        // Each attribute is read by its index in the DownloadCustomButton styleable and falls back
        // to the default computed above; the array is recycled once read.
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DownloadCustomButton);
        cornerRadius =
            typedArray.getDimension(3,
                DensityUtil.dpToPx(14.0F));
        highlightColor =
            typedArray.getColor(8, complete);
        strokeColor =
            typedArray.getColor(5, black);
        progressColor =
            typedArray.getColor(7,
                progress_color_default);
        textBlackColor =
            typedArray.getColor(9,
                text_black_default);
        textBlueColor =
            typedArray.getColor(10,
                text_blue_default);
        installingTextColor =
            typedArray.getColor(13,
                installingDefault);
        typedArray.recycle();
    }

    private void initPaint() {
        // The width is reset to 1dp here; applyState resets it again on every state change.
        strokeWidth = DensityUtil.dpToPx(1.0F);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        // The three fill paints copy progressPaint to keep its anti-aliasing and then take their
        // own colors.
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(bgColor);

        pressedCoverPaint = new Paint(progressPaint);
        pressedCoverPaint.setColor(pressedBgColor);

        fillPaint = new Paint(progressPaint);
        fillPaint.setColor(coverColor);
    }

    private boolean needsViewButton(@NonNull DownloadItem info) {
        // For PPS downloads, the view button depends only on the source value "1"; other downloads
        // get it unless their install type is an AG landing-page type.
        if (info.isPpsDownload()) {
            return StringUtils.equals(info.getFrom(), "1");
        }

        return !AgInstallType.isAgLandingPageInstallType(info.getInstallType());
    }

    /**
     * Bind to an item by its download item.
     *
     * @param item Download item
     */
    public void bindDownloadItem(@Nullable DownloadItem item) {
        // Passes needRecommend as false, so only the guid check can mark the item as a web
        // recommendation.
        bindDownloadItemWithRecommend(item, false);
    }

    /**
     * Bind to an item by its download item.
     *
     * @param item Download item
     */
    public void bindDownloadItemWithRecommend(@Nullable DownloadItem item, boolean needRecommend) {
        // A null item is ignored, and the previous state and text stay.
        if (item == null) {
            return;
        }
        ItemState state = item.getState();
        // The progress is updated before setState, so text written after the state change uses the
        // new percent.
        updateProgress(item);
        int stateCode = toStateCode(state);
        setState(stateCode);
        // These flags are set after setState and before the text below, which reads them.
        showViewBtn = needsViewButton(item);
        isWebRecommend = RecommendAppHelper.isRecommendAppGuid(item.getGuid()) || needRecommend;
        // applyState writes no text for WAITING and DOWNLOADING, so the percent or view label is
        // written here; every other state gets its label from applyState.
        if ((state == ItemState.IN_PROGRESS) || (state == ItemState.WAITING)) {
            setText(getDownloadBtnText());
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws when the pressed state changes, so the pressed fill follows touch.
        postInvalidate();
    }

    /**
     * Get the download button status.
     *
     * @return download state
     */
    public int getState() {
        return currentState;
    }

    protected int getTextBlackColor() {
        // Picks the night or day variant from NightModeUtils.isNightModeEnabled.
        if (isNightMode()) {
            return textBlackNightColor;
        } else {
            return textBlackColor;
        }
    }

    protected int getTextBlueColor() {
        if (isNightMode()) {
            return textBlueDarkColor;
        } else {
            return textBlueColor;
        }
    }

    protected boolean isNightMode() {
        return NightModeUtils.isNightModeEnabled();
    }

    protected boolean isEmuiDarkTheme() {
        return NightModeUtils.isNightModeActive();
    }

    protected void updateBackground() {
        // In the dark theme a button drawable supplies the background, and onDraw then skips
        // drawBackgroundCover.
        if (isEmuiDarkTheme()) {
            super.setBackground(ResUtils
                .getDrawable(getContext(), R.drawable.hwbutton_default_small_emui_dark));
        } else {
            super.setBackground(null);
        }
    }

    protected void applyState(int state) {
        // Each call first resets text color, outline color, outline width and background color, so
        // no value from the previous state carries over.
        inputResId = 0;
        int textColor = getTextBlueColor();
        int strokeColor = this.strokeColor;
        int textResId = 0;
        strokeWidth = DensityUtil.dpToPx(1.0F);
        backgroundPaint.setColor(bgColor);

        // The button is disabled only while INSTALLING; any other state enables it again.
        setEnabled(!(state == INSTALLING));

        boolean changeIcon = false;

        switch (state) {
            case IDLE:
            case COMPLETE:
            case FAIL:
            case INSTALL_FAIL: {
                textResId = R.string.info_flow_ad_install;
                break;
            }
            // No text resource is set here; the caller writes the percent or view label.
            case WAITING:
            case DOWNLOADING: {
                textColor = getTextBlackColor();
                strokeColor = highlightColor;
                break;
            }
            // The paused states show the resume label and set changeIcon, which is passed to the
            // cancel-state listener.
            case PAUSE_WAIT_WIFI:
            case PAUSE: {
                textColor = getTextBlackColor();
                strokeColor = highlightColor;
                textResId = R.string.download_notification_resume_button;
                changeIcon = true;
                break;
            }
            case INSTALLING: {
                // A zero width removes the outline; the text and background take the dimmed
                // installing colors.
                strokeWidth = 0;
                textColor = installingTextColor;
                backgroundPaint.setColor(installingBgColor);
                textResId = R.string.info_flow_ad_installing;
                break;
            }
            case INSTALL_SUC:
            case OPEN_FAST_APP: {
                textResId = R.string.app_banner_open;
                break;
            }
            case GO_TO_MARKET: {
                textResId = R.string.download_goto;
                break;
            }
            case GET_WEB_LINK: {
                textResId = R.string.direct_search_get;
                break;
            }
            case RESERVED: {
                textResId = R.string.download_button_status_reserved;
                break;
            }
            case UNRESERVED: {
                textResId = R.string.download_button_status_reserve;
                break;
            }
            // An unknown code leaves the current text unchanged.
            default: {
                textResId = 0;
                break;
            }
        }

        if (cancelStateListener != null) {
            // The listener hears on every state change, with true only for the paused states.
            cancelStateListener.onCancelStateChange(changeIcon);
        }

        // The downloading states keep their background as is, and drawFillCover clears it at draw
        // time.
        if (!isDownloadingState(state)) {
            updateBackground();
        }

        setTextColor(textColor);
        strokePaint.setColor(strokeColor);

        if (0 != textResId) {
            setText(textResId);
        }

        setGravity(Gravity.CENTER);
        // The label may change width, so layout is requested as well as a redraw.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Shifting by the scroll offset keeps the shapes on the view bounds if the text content is
        // scrolled; the canvas is restored before the text is drawn.
        canvas.translate(getScrollX(), getScrollY());

        if (isDownloadingState(currentState)) {
            drawFillCover(canvas);
            drawProgress(canvas);
            drawOuterStroke(canvas);
        } else if (!isEmuiDarkTheme()) {
            drawBackgroundCover(canvas);
        }
        canvas.restore();
        // Text is drawn last, on top of the shapes.
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Colors must come before paints, because initPaint reads them. Android calls this only
        // for views inflated from layout.
        initDefaultColor(getContext(), attrs);
        setGravity(Gravity.CENTER);
        initPaint();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable innerState = state;
        // A state that is not a Bundle goes to the superclass unchanged, and the fields keep their
        // current values.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            innerState = IntentUtils.safeGetParcelable(bundle, "super_parcelable");
            currentState = bundle.getInt("current_state");
            percent = bundle.getInt("percent");
            inputResId = bundle.getInt("input_resid");
        }
        super.onRestoreInstanceState(innerState);
        // Runs applyState again, so colors, enabled flag and label match the restored state.
        setState(currentState);
        // These two states get no label from applyState, so the percent or view text is set again.
        if (currentState == DOWNLOADING || currentState == WAITING) {
            setText(getDownloadBtnText());
            postInvalidate();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The keys here must match those read in onRestoreInstanceState.
        bundle.putParcelable("super_parcelable", super.onSaveInstanceState());
        bundle.putInt("current_state", getState());
        bundle.putInt("percent", percent);
        bundle.putInt("input_resid", inputResId);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        // Uses strokeWidth as it is at resize time. Example: with a 2px width, a 100x40 view gets
        // a strokeRect of (1, 1, 99, 39).
        float inset = strokeWidth / 2;
        strokeRect.left = inset;
        strokeRect.right = w - inset;
        strokeRect.top = inset;
        strokeRect.bottom = h - inset;

        backgroundRect.left = 0;
        backgroundRect.right = w;
        backgroundRect.top = 0;
        backgroundRect.bottom = h;
    }

    @Override
    public void setCancelStateChangeListener(DownloadCancelStateListener listener) {
        cancelStateListener = listener;
    }

    protected void setDrawPressed(boolean drawPressed) {
        // Takes effect at the next redraw.
        this.drawPressed = drawPressed;
    }

    public void setOutlineCorner(float outlineCorner) {
        // No redraw is requested here; the new radius shows on the next draw.
        cornerRadius = outlineCorner;
    }

    /**
     * Set states.
     *
     * @param state States
     */
    public void setState(int state) {
        // The code is stored before applyState, so anything read during or after the update sees
        // the new state.
        currentState = state;
        applyState(state);
    }
}
